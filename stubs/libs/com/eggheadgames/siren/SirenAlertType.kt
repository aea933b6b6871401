// Stands in for Siren's SirenAlertType (com.eggheadgames.siren), written from this app's calls.
package com.eggheadgames.siren

/**
 * What Siren does when it finds a newer version at a given level.
 */
enum class SirenAlertType {
    /** An alert whose only button updates; it cannot be dismissed. */
    FORCE,

    /** An alert with an update button and a "not now" button. */
    OPTION,

    /** No alert: the listener hears onDetectNewVersionWithoutAlert. */
    NONE,
}
