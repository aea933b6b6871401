/*
 * Playback source kinds; pause and finalizePlayer choose stopping or releasing by it.
 */
package com.velvenex.modules.player

enum class PlayerChannel { LOCAL_PODCAST, REMOTE_PODCAST, STREAMING }
