/*
 * Declares the playback contract: starting live, delayed or podcast audio, transport control and
 * position queries, and registered Callback listeners that receive loading, start, completion,
 * status and error events.
 */
package com.velvenex.modules.player

import android.content.Context

import com.velvenex.entities.response.PodcastResponse

interface IPlayback {
  var playerChannel: PlayerChannel

  fun playStreaming(ctx:Context?, streamingURL: String?)
  fun playDiferido(ctx: Context?, streamingURL: String?, time: Float)
  fun playLocalPodcast(ctx: Context?, podcast: PodcastResponse?)
  fun playRemotePodcast(ctx: Context?, podcast: PodcastResponse?)
  fun play(ctx: Context?)
  fun pause()
  val isPlaying : Boolean
  fun seekTo(progress: Long)
  fun seekToDelay(progress: Long)
  val progress: Long
  val duration: Long
  fun playAudioInicial(ctx: Context?, ads: String?)
  fun removeCallbacks()

  fun registerCallback(callback: Callback)
  fun unregisterCallback(callback: Callback)
  fun releasePlayer()

  /**
   * Only onComplete and notifyError must be implemented; the other events default to doing
   * nothing.
   */
  interface Callback {
    fun playerStartedLoading(){}

    fun playerStarted(){}

    fun playerSimpleFinishedLoading(){}

    fun onComplete()

    fun onPlayStatusChanged(isPlaying: Boolean){} //Status Player

    fun notifyError(error : String?)

  }
}
