/*
 * Runs audio playback as an Android service that passes IPlayback calls on to the shared Player
 * and keeps a foreground media notification in step with it. Bound clients reach it through
 * LocalBinder. The notification's buttons send PendingIntents that come back into onStartCommand,
 * keyed by action. Each podcast start records the podcast in playingPodcast and makes sure the
 * service is a Player callback, so onPlayStatusChanged, onComplete and playerStarted rebuild the
 * notification. Next and previous step through the PodcastsHelper list for the current channel,
 * finding the playing entry by its mp3URL. onCreate must run before anything else here, since
 * several getters assert that mPlayer is non-null.
 */
package com.velvenex.modules.player

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.velvenex.entities.response.PodcastResponse
import com.velvenex.helpers.PodcastsHelper
import com.velvenex.helpers.rest.RestConstants
import com.velvenex.modules.main.MainActivity
import com.velvenex.radiomarcagranada.R

class PlayerService : Service(), IPlayback, IPlayback.Callback {

    /**
     * mInstance holds the most recently created service. getInstance throws Kotlin's
     * UninitializedPropertyAccessException if it is called before any onCreate has run.
     */
    companion object {
        private val ACTION_PLAY_TOGGLE = "radio.marca.zaragoza.ACTION.PLAY_TOGGLE"
        private val ACTION_PLAY_LAST = "radio.marca.zaragoza.ACTION.PLAY_LAST"
        private val ACTION_PLAY_NEXT = "radio.marca.zaragoza.ACTION.PLAY_NEXT"
        private val ACTION_STOP_SERVICE = "radio.marca.zaragoza.ACTION.STOP_SERVICE"
        private val NOTIFICATION_CHANNEL_ID = "channel_id"
        private val NOTIFICATION_CHANNEL_NAME = "id_product"
        private val NOTIFICATION_CHANNEL_DESC = "canal para el audio de la app"
        private val NOTIFICATION_ID = 1
        private lateinit var mInstance: PlayerService
        fun getInstance(): PlayerService {
            return mInstance
        }
    }

    var mPlayer: Player? = null
    private var mContentViewBig: RemoteViews? = null
    private var mContentViewSmall: RemoteViews? = null
    private val mBinder = LocalBinder()
    /**
     * Set only through registerCallback and unregisterCallback. The direct registration in
     * onCreate leaves it false, so the first play call still goes through registerCallback.
     */
    private var registered: Boolean = false
    /**
     * Set only by playLocalPodcast and playRemotePodcast, and never cleared here. It gives the
     * notification its title and is the reference point for next and previous.
     */
    var playingPodcast: PodcastResponse? = null

    override fun onCreate() {
        super.onCreate()
        mInstance = this

        // Player.getInstance returns the app's one shared player; the service registers
        // itself to refresh the notification on status changes.
        mPlayer = Player.getInstance(this)
        mPlayer?.registerCallback(this)

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With START_STICKY the system may restart the service with a null intent. The action is
        // then null, no branch matches, and the service only returns.
        val action = intent?.action
        if (ACTION_PLAY_TOGGLE == action) {
            if (isPlaying) pause() else play(this)
        } else if (ACTION_PLAY_NEXT == action) {

            // Next and previous act only when the current channel's list has at least two entries.
            // For STREAMING, or a list of 0 or 1, both flags stay false and the click does
            // nothing.
            var playerEnabled = playerChannel == PlayerChannel.REMOTE_PODCAST && PodcastsHelper.getInstance(this@PlayerService).getRemotePodcasts() != null && PodcastsHelper.getInstance(this@PlayerService).getRemotePodcasts()?.size!! > 1
            playerEnabled =
                playerEnabled || (playerChannel == PlayerChannel.LOCAL_PODCAST && PodcastsHelper.getInstance(this@PlayerService).getLocalPodcasts() != null && PodcastsHelper.getInstance(this@PlayerService).getLocalPodcasts()?.size!! > 1)

            if (playerEnabled) {
                if (playerChannel == PlayerChannel.LOCAL_PODCAST) {
                    // index of the podcast currently playing (size if not found)
                    var pos = 0
                    for (podcast in PodcastsHelper.getInstance(this@PlayerService).getLocalPodcasts()!!) {
                        if (podcast?.mp3URL.equals(playingPodcast?.mp3URL, ignoreCase = false)) {
                            break
                        }
                        pos++
                    }

                    // Wraps to the start. With 3 podcasts and the playing one at index 2, pos = 2
                    // is not < 2, so index 0 plays. If the playing URL is absent, pos ends at 3
                    // and index 0 also plays.
                    if (pos >= 0 && pos < PodcastsHelper.getInstance(this@PlayerService).getLocalPodcasts()?.size!! - 1) {
                        playLocalPodcast(this, PodcastsHelper.getInstance(this@PlayerService).getLocalPodcasts()?.get(pos + 1)!!)
                    } else if (pos >= 0) {
                        playLocalPodcast(this, PodcastsHelper.getInstance(this@PlayerService).getLocalPodcasts()?.get(0)!!)
                    }
                } else if (playerChannel == PlayerChannel.REMOTE_PODCAST) {
                    var pos = 0
                    for (podcast in PodcastsHelper.getInstance(this@PlayerService).getRemotePodcasts()!!) {
                        if (podcast?.mp3URL.equals(playingPodcast?.mp3URL, ignoreCase = false)) {
                            break
                        }
                        pos++
                    }

                    // The remote branch has no pos >= 0 guard in its else. pos starts at 0 and
                    // only grows, so its behaviour matches the local branch.
                    if (pos >= 0 && pos < PodcastsHelper.getInstance(this@PlayerService).getRemotePodcasts()?.size!! - 1) {
                        playRemotePodcast(this@PlayerService, PodcastsHelper.getInstance(this@PlayerService).getRemotePodcasts()?.get(pos + 1)!!)
                    } else {
                        playRemotePodcast(this@PlayerService, PodcastsHelper.getInstance(this@PlayerService).getRemotePodcasts()?.get(0)!!)
                    }
                }
            }
        } else if (ACTION_PLAY_LAST == action) {
            var playerEnabled = playerChannel == PlayerChannel.REMOTE_PODCAST && PodcastsHelper.getInstance(this@PlayerService).getRemotePodcasts() != null && PodcastsHelper.getInstance(this@PlayerService).getRemotePodcasts()?.size!! > 1
            playerEnabled =
                playerEnabled || (playerChannel == PlayerChannel.LOCAL_PODCAST && PodcastsHelper.getInstance(this@PlayerService).getLocalPodcasts() != null && PodcastsHelper.getInstance(this@PlayerService).getLocalPodcasts()?.size!! > 1)

            if (playerEnabled) {
                if (playerChannel == PlayerChannel.LOCAL_PODCAST) {
                    var pos = 0
                    for (podcast in PodcastsHelper.getInstance(this@PlayerService).getLocalPodcasts()!!) {
                        if (podcast?.mp3URL.equals(playingPodcast?.mp3URL, ignoreCase = false)) {
                            break
                        }
                        pos++
                    }

                    // Wraps to the end. With 3 podcasts and the playing one at index 0, index 2
                    // plays. From index 1, index 0 plays. A URL not found gives pos = 3, which
                    // fails pos < 3, so the last entry plays.
                    if (pos >= 1 && pos < PodcastsHelper.getInstance(this@PlayerService).getLocalPodcasts()?.size!!) {
                        playLocalPodcast(this, PodcastsHelper.getInstance(this@PlayerService).getLocalPodcasts()?.get(pos - 1)!!)
                    } else if (pos >= 0) {
                        playLocalPodcast(this, PodcastsHelper.getInstance(this@PlayerService).getLocalPodcasts()?.get(PodcastsHelper.getInstance(this@PlayerService).getLocalPodcasts()?.size!! - 1)!!)
                    }
                } else if (playerChannel == PlayerChannel.REMOTE_PODCAST) {
                    var pos = 0
                    for (podcast in PodcastsHelper.getInstance(this@PlayerService).getRemotePodcasts()!!) {
                        if (podcast?.mp3URL.equals(playingPodcast?.mp3URL, ignoreCase = false)) {
                            break
                        }
                        pos++
                    }

                    if (pos >= 1 && pos < PodcastsHelper.getInstance(this@PlayerService).getRemotePodcasts()?.size!!) {
                        playRemotePodcast(this@PlayerService, PodcastsHelper.getInstance(this@PlayerService).getRemotePodcasts()?.get(pos - 1)!!)
                    } else {
                        playRemotePodcast(this@PlayerService, PodcastsHelper.getInstance(this@PlayerService).getRemotePodcasts()?.get(PodcastsHelper.getInstance(this@PlayerService).getRemotePodcasts()?.size!! - 1)!!)
                    }
                }
            }
        } else if (ACTION_STOP_SERVICE == action) {
            // Pauses, removes the foreground notification and detaches the callback. The service
            // itself keeps running until the system or a client stops it.
            if (isPlaying) pause()
            stopForeground(true)
            unregisterCallback(this)
        }
        // START_STICKY asks the system to recreate the service after it is killed for memory.
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        return mBinder
    }

    /**
     * Lets a client in the same process that binds to the service call its methods directly on the
     * returned instance.
     */
    inner class LocalBinder : Binder() {
        fun getService(): PlayerService {
            return this@PlayerService
        }
    }

    /**
     * Drops the foreground state and the callback before delegating the stop request to Context.
     */
    override fun stopService(name: Intent): Boolean {
        stopForeground(true)
        unregisterCallback(this)
        return super.stopService(name)
    }

    override fun onDestroy() {
        releasePlayer()
        // The player is shared and outlives this service.
        unregisterCallback(this)
        super.onDestroy()
    }

    /**
     * The getter asserts mPlayer is non-null, so reading the channel before onCreate throws. The
     * setter does nothing while there is no player.
     */
    override var playerChannel: PlayerChannel
        get() = mPlayer!!.playerChannel
        set(channel) {
            if (mPlayer != null) mPlayer?.playerChannel = channel
        }

    override fun play(ctx: Context?) {
        var playing = false
        // Branches are tried in order. A local podcast resumes through Player.play. Live streaming
        // runs only when diferido is off. A remote podcast restarts from its URL. Diferido mode
        // only raises the playDiferido flag on RestConstants.
        if (mPlayer != null && mPlayer?.playerChannel == PlayerChannel.LOCAL_PODCAST) {
            playing = true
            mPlayer?.play(ctx)
        } else if (playerChannel == PlayerChannel.STREAMING && !RestConstants.diferido) {
            playing = true
            // A missing or empty audio_inicial goes straight to url_streaming. Otherwise
            // audio_inicial is played instead of the stream.
            if (RestConstants.clientData?.audio_inicial == null || RestConstants.clientData?.audio_inicial?.length == 0) {
                playStreaming(ctx, RestConstants.clientData?.url_streaming)
            } else {
                playAudioInicial(ctx, RestConstants.clientData?.audio_inicial)
            }
        } else if (playerChannel == PlayerChannel.REMOTE_PODCAST && playingPodcast != null && playingPodcast!!.mp3URL!!.startsWith("http")) {
            playing = true
            playRemotePodcast(ctx, playingPodcast!!)
        } else if (RestConstants.diferido) {
            playing = true
            RestConstants.playDiferido = true
        }
        // The notification is rebuilt even when no branch matched, so it still reflects the
        // current state.
        if (playing && !registered) registerCallback(this)
        showNotification()
    }

    override fun pause() {
        if (mPlayer != null) {
            mPlayer?.pause()
            // Outside LOCAL_PODCAST, a pause removes the notification entirely. A local podcast
            // keeps it, redrawn with the play icon, so it can be resumed from there.
            if (mPlayer?.playerChannel != PlayerChannel.LOCAL_PODCAST) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.cancel(NOTIFICATION_ID)
                    stopForeground(true)
                } else stopForeground(true)
            } else showNotification()
        }
    }

    /**
     * Asserts a player exists, and updateRemoteViews relies on it as well. Unlike isLoading, there
     * is no false fallback.
     */
    override val isPlaying: Boolean get() {
        return mPlayer?.isPlaying!!
    }

    override val progress: Long get() {
        return mPlayer!!.progress
    }

    override val duration: Long get() {
        return mPlayer!!.duration
    }

    override fun playStreaming(ctx: Context?, streamingURL: String?) {
        mPlayer?.playStreaming(this, streamingURL)
        if (!registered) registerCallback(this)
    }

    override fun playAudioInicial(ctx: Context?, ads: String?) {
        mPlayer?.playAudioInicial(this, ads)
        if (!registered) registerCallback(this)
    }

    override fun playLocalPodcast(ctx: Context?, podcast: PodcastResponse?) {
        playingPodcast = podcast
        mPlayer?.playLocalPodcast(this, podcast)
        if (!registered) registerCallback(this)
        showNotification()
    }

    override fun playRemotePodcast(ctx: Context?, podcast: PodcastResponse?) {
        playingPodcast = podcast
        mPlayer?.playRemotePodcast(this, podcast)
        if (!registered) registerCallback(this)
        showNotification()
    }

    override fun playDiferido(ctx: Context?, streamingURL: String?, time: Float) {
        mPlayer?.playDiferido(this, streamingURL, time)
        if (!registered) registerCallback(this)
    }

    override fun seekTo(progress: Long) {
        if (mPlayer != null) mPlayer?.seekTo(progress)
    }

    override fun seekToDelay(progress: Long) {
        if (mPlayer != null) mPlayer?.seekToDelay(progress)
    }

    val isLoading: Boolean get() {
        // Unlike isPlaying, this falls back to false when there is no player.
        return mPlayer?.let { return it.isLoading } ?: false
    }

    /**
     * The flag is set before the Player is asked, so it reads true even while mPlayer is null.
     */
    override fun registerCallback(callback: IPlayback.Callback) {
        registered = true
        mPlayer?.registerCallback(callback)
    }

    override fun unregisterCallback(callback: IPlayback.Callback) {
        registered = false
        mPlayer?.unregisterCallback(callback)

    }

    override fun removeCallbacks() {
        mPlayer?.removeCallbacks()
    }

    override fun releasePlayer() {
        if (mPlayer != null) mPlayer?.releasePlayer()
        super.onDestroy()
    }

    override fun onComplete() {
        showNotification()
    }

    override fun onPlayStatusChanged(isPlaying: Boolean) {
        showNotification()
    }

    /**
     * Only leaves foreground state. The notification is rebuilt later by showNotification on the
     * next status change or play call.
     */
    override fun notifyError(error: String?) {
        stopForeground(true)
    }

    private fun showNotification() {

        val notificationIntent = Intent(this, MainActivity::class.java)
        // Tapping the notification body opens MainActivity. Android 12+ requires FLAG_IMMUTABLE or
        // FLAG_MUTABLE.
        val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)

        // The constructor's channel argument is NOTIFICATION_CHANNEL_NAME, but setChannelId below
        // replaces it. The notification is therefore posted on NOTIFICATION_CHANNEL_ID, the same
        // id the channel is created with.
        val builder = NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL_NAME)
                .setSmallIcon(R.drawable.ic_notif)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
                .setContentIntent(pendingIntent)
                .setCustomContentView(getSmallContentView())
                .setCustomBigContentView(getBigContentView())
                .setChannelId(NOTIFICATION_CHANNEL_ID)
                .setOngoing(true)
                .setNumber(1)
                .setWhen(System.currentTimeMillis())
        val notification: Notification = builder.build()
        // Channels exist only on Android 8.0+. The channel is created on every call, but
        // re-creating an existing channel updates its name and description without changing its
        // importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_NAME, importance).apply {
                description = NOTIFICATION_CHANNEL_DESC
            }
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        // Reusing NOTIFICATION_ID replaces the earlier notification instead of adding another.
        // Each refresh passes through startForeground again, which keeps the service in
        // foreground.
        startForeground(NOTIFICATION_ID, notification)

    }

    private fun getSmallContentView(): RemoteViews? {

        // The RemoteViews is built only once and then reused. Each notification sets its buttons
        // again, so prev/next follow the current channel and list, and refreshes the title, artist
        // and play/pause icon.
        if (mContentViewSmall == null) {
            mContentViewSmall = RemoteViews(packageName, R.layout.remote_view_music_player_small)
        }
        setUpRemoteView(mContentViewSmall!!)
        updateRemoteViews(mContentViewSmall!!)
        return mContentViewSmall

    }

    /**
     * Works like getSmallContentView, but with the expanded layout used by
     * setCustomBigContentView.
     */
    private fun getBigContentView(): RemoteViews? {

        if (mContentViewBig == null) {
            mContentViewBig = RemoteViews(packageName, R.layout.remote_view_music_player)
        }
        setUpRemoteView(mContentViewBig!!)
        updateRemoteViews(mContentViewBig!!)
        return mContentViewBig
    }

    private fun setUpRemoteView(remoteView: RemoteViews) {
        // Prev/next icons are grayed out under the same rule the PLAY_NEXT and PLAY_LAST handlers
        // use, as the lists stand when the notification is shown.
        var enabled = playerChannel == PlayerChannel.REMOTE_PODCAST && PodcastsHelper.getInstance(this@PlayerService).getRemotePodcasts() != null && PodcastsHelper.getInstance(this@PlayerService).getRemotePodcasts()?.size!! > 1
        enabled = enabled || (playerChannel == PlayerChannel.LOCAL_PODCAST && PodcastsHelper.getInstance(this@PlayerService).getLocalPodcasts() != null && PodcastsHelper.getInstance(this@PlayerService).getLocalPodcasts()?.size!! > 1)
        // The same four PendingIntents are attached to both layouts, so either the collapsed or
        // the expanded notification can send every action.
        remoteView.setImageViewResource(R.id.image_view_close, R.drawable.ic_remote_view_close)
        remoteView.setImageViewResource(R.id.image_view_play_last, if (enabled) R.drawable.ic_remote_view_play_last else R.drawable.ic_remote_view_play_last_gray)
        remoteView.setImageViewResource(R.id.image_view_play_next, if (enabled) R.drawable.ic_remote_view_play_next else R.drawable.ic_remote_view_play_next_gray)
        remoteView.setOnClickPendingIntent(R.id.button_close, getPendingIntent(ACTION_STOP_SERVICE))
        remoteView.setOnClickPendingIntent(R.id.button_play_last, getPendingIntent(ACTION_PLAY_LAST))
        remoteView.setOnClickPendingIntent(R.id.button_play_next, getPendingIntent(ACTION_PLAY_NEXT))
        remoteView.setOnClickPendingIntent(R.id.button_play_toggle, getPendingIntent(ACTION_PLAY_TOGGLE))

    }

    private fun updateRemoteViews(remoteView: RemoteViews) {

        // Neither streaming nor a recorded podcast leaves both text fields empty. A podcast with a
        // null name throws here.
        var name = ""
        var artist = ""

        if (mPlayer?.playerChannel == PlayerChannel.STREAMING) {
            name = getString(R.string.streaming)
            artist = getString(R.string.onair)
        } else if (playingPodcast != null) {
            name = playingPodcast!!.name!!
            artist = "PODCAST"
        }

        remoteView.setTextViewText(R.id.text_view_name, name)
        remoteView.setTextViewText(R.id.text_view_artist, artist)
        // The toggle icon shows the action a tap will take: pause while audio plays, play
        // otherwise.
        if (isPlaying) {
            remoteView.setImageViewResource(R.id.image_view_play_toggle, R.drawable.ic_remote_view_pause)
        } else {
            remoteView.setImageViewResource(R.id.image_view_play_toggle, R.drawable.ic_remote_view_play)
        }

    }

    private fun getPendingIntent(action: String?): PendingIntent? {
        // All four intents share request code 0. They stay distinct because Intent.filterEquals
        // compares actions, so each button keeps its own action instead of overwriting the others.
        val pendingIntent = PendingIntent.getService(this, 0, Intent(this, PlayerService::class.java).setAction(action), PendingIntent.FLAG_IMMUTABLE)
        return pendingIntent
    }

    /**
     * Loading events need no notification change. Only playerStarted redraws it, once audio has
     * actually begun.
     */
    override fun playerStartedLoading() {}
    override fun playerSimpleFinishedLoading() {}
    override fun playerStarted() {
        showNotification()
    }

}
