/*
 * Wraps one ExoPlayer that plays the live stream, a delayed copy of it, a one-off ad clip, or a
 * local or remote podcast, and reports progress to OnAirFragment and to registered callbacks. Each
 * play method first calls finalizePlayer, then rebuilds the player through initializePlayer when a
 * context is given, builds a progressive media source and prepares it. finalizePlayer only stops
 * and rewinds for a local podcast and releases otherwise, reading playerChannel as it stands when
 * called. The class is also its own ExoPlayer listener, turning loading and ready events into
 * OnAirFragment calls and errors into callback notifications.
 */
package com.velvenex.modules.player

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.velvenex.entities.response.PodcastResponse
import com.velvenex.helpers.rest.RestConstants
import com.velvenex.modules.onair.OnAirFragment
import com.velvenex.modules.retardo.RetardoDialog

class Player(context: Context) : IPlayback, com.google.android.exoplayer2.Player.Listener {

    /**
     * The single instance keeps the Context from its first creation for the life of the process.
     */
    @SuppressLint("StaticFieldLeak")
    companion object{

        private lateinit var mInstance: Player

        /**
         * The first call builds the Player; every later call returns that same one.
         */
        fun getInstance(ctx: Context): Player {
            // A context passed on later calls is not used.
            if (!::mInstance.isInitialized) mInstance = Player(ctx)
            return mInstance
        }
    }

    private var ctx: Context? = null
    /**
     * Read by finalizePlayer and pause; playStreaming, playAudioInicial and both podcast methods
     * set it, while playDiferido keeps the previous value.
     */
    override var playerChannel: PlayerChannel = PlayerChannel.STREAMING
    private var mainHandler: Handler? = null
    /**
     * Only completion and error events go to these callbacks; play status and loading go to
     * OnAirFragment.
     */
    private val mCallbacks: MutableList<IPlayback.Callback> = ArrayList(2)
    /**
     * Null after releasePlayer until the next initializePlayer.
     */
    var mPlayer: ExoPlayer? = null
    var streamingSource: MediaSource? = null
    private var bandWidthMeter: DefaultBandwidthMeter.Builder? = null
    private var trackSelector: TrackSelector? = null
    /**
     * Replaced by playDiferido with a load control sized to the delay.
     */
    var loadControl: DefaultLoadControl? = null
    private var isPaused = false
    /**
     * Mirrors the last onLoadingChanged value.
     */
    private var currentlyLoading = false

    var prueba = true

    init {
        this.ctx = context
        // Field initializers run before init, so mPlayer is still null here and a player is built
        // on every construction.
        if (mPlayer==null){
            this.mainHandler = Handler(Looper.getMainLooper())
            initializePlayer(this.ctx!!)
        }
    }

    /**
     * For a local podcast the instance is kept and rewound to 0; for any other channel it is
     * released and OnAirFragment is paused.
     */
    private fun finalizePlayer(){
        isPaused = true
        if (playerChannel == PlayerChannel.LOCAL_PODCAST){
            mPlayer?.stop()
            mPlayer?.seekTo(0)
        } else
            releasePlayer()
    }

    private fun initializePlayer(ctx: Context) {
        // A player kept by finalizePlayer (a local podcast) is released before it is replaced.
        mPlayer?.release()
        bandWidthMeter = DefaultBandwidthMeter.Builder(ctx)
        trackSelector = DefaultTrackSelector(ctx)

        loadControl = DefaultLoadControl.Builder().apply {
            // Playback may start with 0 ms buffered and the buffer is kept between 15 and 50 ms,
            // keeping the live stream close to real time.
            setBufferDurationsMs(15, 50, 0, 0)
            setAllocator(DefaultAllocator(true, 1))
        }.build()

        mPlayer = ExoPlayer.Builder(ctx)
            .setTrackSelector(trackSelector!!)
            .setLoadControl(loadControl!!)
            .build()

        mPlayer!!.addListener(this)
        // Any source prepared later starts as soon as it is ready without a separate play call.
        mPlayer!!.playWhenReady = true
    }

    /**
     * Does nothing when no player exists, so OnAirFragment is paused only once per release.
     */
    override fun releasePlayer() {
        if (mPlayer !=null){
            mPlayer?.release()
            mPlayer = null
            trackSelector = null
            OnAirFragment.getInstance().onPause()
        }
    }

    /**
     * Only flips playWhenReady; with no player, or when it is already true, nothing is notified.
     */
    override fun play(ctx: Context?) {
        mPlayer?.let {
            if (!it.playWhenReady){
                it.playWhenReady=true
                notifyPlayStatusChanged(true)
            }
        }
    }

    override fun pause() {
        // Only a local podcast outside delayed mode keeps its position; example: LOCAL_PODCAST
        // with diferido set goes to finalizePlayer and is stopped and rewound to 0.
        if (playerChannel!=PlayerChannel.STREAMING && playerChannel != PlayerChannel.REMOTE_PODCAST && !RestConstants.diferido) {
            val manager = mPlayer!!
            if (manager.playWhenReady) {
                manager.playWhenReady = false
            }
        } else {
            try {
                finalizePlayer()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Runs in both branches, as does the notification below.
        OnAirFragment.getInstance().diferido = false

        notifyPlayStatusChanged(false)
    }

    /**
     * The stream address is read from RestConstants.clientData, not from streamingURL.
     */
    override fun playStreaming(ctx: Context?, streamingURL: String?) {
        try {
            // Runs while playerChannel still holds the previous value, so a local podcast is
            // stopped here and released by initializePlayer.
            finalizePlayer()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        playerChannel = PlayerChannel.STREAMING

        // With a null ctx no player is built; if the old one was released, mPlayer!! below throws
        // and the catch prints it.
        ctx?.let {
            initializePlayer(ctx)
         }

        try {

            mPlayer?.pauseAtEndOfMediaItems = true

            streamingSource = ProgressiveMediaSource.Factory(DefaultHttpDataSource.Factory())
                .createMediaSource(MediaItem.fromUri(Uri.parse(RestConstants.clientData?.url_streaming)))


            OnAirFragment.getInstance().showDelayIcon()
            mPlayer!!.playWhenReady = true
            // This overload sets the source and prepares in one call.
            mPlayer!!.prepare(streamingSource!!)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun playAudioInicial(ctx: Context?, ads: String?) {

        mPlayer?.pauseAtEndOfMediaItems = true

        playerChannel = PlayerChannel.STREAMING

        // These OnAirFragment calls, with blockDelay below, lock the seek and delay controls while
        // the clip plays.
        OnAirFragment.getInstance().disableCircleSeek()

        try {
            finalizePlayer()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        ctx?.let {
            initializePlayer(ctx)
        }

        try {

            prueba = false
            streamingSource = ProgressiveMediaSource.Factory(DefaultHttpDataSource.Factory())
                .createMediaSource(MediaItem.fromUri(Uri.parse(ads)))

            mPlayer?.playWhenReady = true
            // false keeps the current position instead of resetting it; on a freshly built player
            // that is 0.
            mPlayer?.setMediaSource(streamingSource!!,false)
            OnAirFragment.getInstance().blockDelay()
            mPlayer?.prepare()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun playLocalPodcast(ctx: Context?, podcast: PodcastResponse?) {

        mPlayer?.pauseAtEndOfMediaItems = true

        playerChannel = PlayerChannel.LOCAL_PODCAST

        try {
            finalizePlayer()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        ctx?.let {
            initializePlayer(ctx)
        }

        try {

             streamingSource = ctx?.let {
                // DefaultDataSource reads file and content URIs as well as HTTP; a null ctx makes
                // the !! throw, and the catch prints it.
                ProgressiveMediaSource.Factory(DefaultDataSource.Factory(ctx))
                    .createMediaSource(MediaItem.fromUri(
                        Uri.parse(podcast?.mp3URL)
                    ))
            }!!

            mPlayer?.setMediaSource(streamingSource!!,false)

            mPlayer?.prepare()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun playRemotePodcast(ctx: Context?, podcast: PodcastResponse?) {

        mPlayer?.pauseAtEndOfMediaItems = true

        playerChannel = PlayerChannel.REMOTE_PODCAST

        try {
            finalizePlayer()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // All source setup sits inside this block, so a null ctx leaves the player without a
        // source.
        ctx?.let {
            initializePlayer(ctx)

            try {

                streamingSource = ProgressiveMediaSource.Factory(DefaultHttpDataSource.Factory())
                    .createMediaSource(MediaItem.fromUri(
                        Uri.parse(podcast?.mp3URL)
                    ))

                mPlayer?.setMediaSource(streamingSource!!,false)

                mPlayer?.prepare()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * time is in seconds; the stream is buffered for that long before playback starts.
     */
    override fun playDiferido(ctx: Context?, streamingURL: String?, time: Float) {
        try {
            finalizePlayer()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        ctx?.let {
            initializePlayer(ctx)
        }

        try {

            mPlayer?.clearMediaItems()


            // Makes pause release the player instead of only pausing it.
            RestConstants.diferido = true
            // Example: time 2.5 gives delay 2500, so min 2500 ms, max 5000 ms, and 2500 ms needed
            // before playback and after a rebuffer.
            val delay = (time * 1000).toInt()

            loadControl = DefaultLoadControl.Builder().apply {
                setBufferDurationsMs(delay, delay * 2, delay, delay)
                setAllocator(DefaultAllocator(true, 1))
            }.build()

             streamingSource = ProgressiveMediaSource.Factory(DefaultHttpDataSource.Factory())
                .createMediaSource(MediaItem.fromUri(Uri.parse(RestConstants.clientData?.url_streaming)))

            // Built directly instead of through initializePlayer so the delay-sized load control
            // is used; the player that initializePlayer just created is released first.
            mPlayer?.release()
            // This builder does not set playWhenReady, so playback waits for the delayed play()
            // below.
            mPlayer = ExoPlayer.Builder(ctx!!)
                .setTrackSelector(trackSelector!!)
                .setLoadControl(loadControl!!)
                .build()

            mPlayer?.let {
                it.addListener(this@Player)
                it.setMediaSource(streamingSource!!,false)
                it.prepare()

                // Start playback only once the delay has been buffered
                Handler(ctx.mainLooper).postDelayed({
                    it.play()
                }, delay.toLong())
            }

            // Paired with setStartSound(true) in timerCountDownAds, which runs before playDiferido
            // is requested.
            RetardoDialog.instance.setStartSound(false)


        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Reports the intent to play, so it is also true while buffering.
     */
    override val isPlaying: Boolean get() {
        if (mPlayer != null){
            if(mPlayer!!.playWhenReady){
                return true
            }
        }
        return false
    }

    val isLoading get() = mPlayer != null && currentlyLoading

    /**
     * -1 means no player exists.
     */
    override val progress: Long get() {
        return if (mPlayer !=null)
            mPlayer!!.currentPosition
        else
            -1L
    }

    /**
     * Requires a player to exist.
     */
    override val duration: Long get() {
        return mPlayer!!.duration
    }

    override fun seekTo(progress: Long) {
        // progress is a percentage: duration 200000 ms and progress 25 seek to 50000 ms.
        mPlayer!!.seekTo(((duration.toFloat()*progress)/100).toLong())
    }

    override fun seekToDelay(progress: Long) {
        // Unlike seekTo, progress here is an absolute position in milliseconds.
        mPlayer!!.seekTo(progress)
    }

    fun timerCountDownAds(time: Float){
        // Waits time seconds (time 3 gives 3000 ms) with empty one-second ticks, then starts
        // delayed playback through OnAirFragment with the same time.
        object  : CountDownTimer((time*1000).toLong(),1000){
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                RetardoDialog.instance.setStartSound(true)
                OnAirFragment.getInstance().playDiferido(time)
            }

        }.start()
    }

    override fun registerCallback(callback: IPlayback.Callback) {
        // The list accepts the same callback twice; unregisterCallback removes only the first
        // match.
        mCallbacks.add(callback)
    }

    override fun unregisterCallback(callback: IPlayback.Callback) {
        mCallbacks.remove(callback)
    }

    override fun removeCallbacks() {
        mCallbacks.clear()
    }

    private fun notifyPlayStatusChanged(isPlaying: Boolean) {
        OnAirFragment.getInstance().onPlayStatusChanged(isPlaying)
    }

    private fun notifyComplete() {
        // Callbacks run in registration order.
        for (callback in mCallbacks) {
            callback.onComplete()
        }
    }

    private fun notifyPlayerStarted() {
        OnAirFragment.getInstance().playerStarted()
    }

    private fun notifyPlayerStartedLoading() {
        OnAirFragment.getInstance().playerStartedLoading()
    }

    private fun notifyPlayerFinishedLoading() {
        OnAirFragment.getInstance().playerSimpleFinishedLoading()
    }

    override fun onPlayerError(error: PlaybackException) {
        // Each registered callback gets the error message.
        for (callback in mCallbacks) {
            callback.notifyError(error.message)
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // Stored so isLoading can answer between events.
        currentlyLoading = isLoading
        if (isLoading){
            notifyPlayerStartedLoading()
        } else
            notifyPlayerFinishedLoading()
    }

    /**
     * Empty; position jumps need no handling here.
     */
    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            com.google.android.exoplayer2.Player.STATE_READY -> {
                // Only READY with playWhenReady set reports a start; other states are ignored.
                if (playWhenReady && playbackState != com.google.android.exoplayer2.Player.STATE_BUFFERING){
                    notifyPlayerStarted()
                    notifyPlayStatusChanged(true)
                }
            }
        }
    }

    /**
     * Empty; each source is set as a single item, so shuffle and repeat changes are ignored.
     */
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    /**
     * Empty and not an override here.
     */
    fun onSeekProcessed() {
    }
}
