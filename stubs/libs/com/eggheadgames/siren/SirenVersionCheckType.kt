// Stands in for Siren's SirenVersionCheckType (com.eggheadgames.siren), written from this app's calls.
package com.eggheadgames.siren

/**
 * When Siren.checkVersion checks.
 */
enum class SirenVersionCheckType {
    /** Check now, on every call. */
    IMMEDIATELY,
}
