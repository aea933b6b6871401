/*
 * Runs the on-air player screen. It binds to PlayerService and registers as the service's playback
 * callback, then turns loading, start, status and error events into the play/pause icon, the
 * loading animation and the circular seek bar. A SeekBarHandler task, started when playback
 * begins, feeds the service's position into updateProgress, which formats the times and switches
 * to the live stream once a track reaches its end. The delay buttons change the shared
 * RestConstants.delayTotal and restart a delayed stream, and prev/next step through local or
 * remote podcast lists by matching mp3URL. A Timer rotates circular ads into the album art every
 * six seconds through the static instance, and a tap on the art opens the link of the ad being
 * shown.
 */
package com.velvenex.modules.onair

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.github.stefanodp91.android.circularseekbar.CircularSeekBar
import com.github.stefanodp91.android.circularseekbar.OnCircularSeekBarChangeListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velvenex.RadioApplication
import com.velvenex.entities.response.DirectAd
import com.velvenex.entities.response.DirectAdType
import com.velvenex.entities.response.PodcastResponse
import com.velvenex.helpers.AdsHelper
import com.velvenex.helpers.ConstantsHelper
import com.velvenex.helpers.PodcastsHelper
import com.velvenex.helpers.rest.RESTHelper
import com.velvenex.helpers.rest.RestConstants
import com.velvenex.helpers.rest.SeekBarHandler
import com.velvenex.modules.main.MainActivity
import com.velvenex.modules.player.IPlayback
import com.velvenex.modules.player.PlayerChannel
import com.velvenex.modules.player.PlayerService
import com.velvenex.radiomarcagranada.R
import com.velvenex.radiomarcazaragoza.databinding.FragmentOnAirBinding

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask

/**
 * Implements IPlayback.Callback so the bound PlayerService can report loading, start, status and
 * error events. The instance whose view was created most recently is also kept in the companion
 * object for the ad timer.
 */
class OnAirFragment : Fragment(), IPlayback.Callback {
    /**
     * The last positive duration, in milliseconds, passed to updateProgress; it stays null until a
     * track with a known length reports progress.
     */
    var tiempoTotal: Long? = null
    /**
     * Cleared in onResume and set in onPause.
     */
    var paused: Boolean = false
    /**
     * Set right after bindService in loadViews; finish checks it so unbindService runs at most
     * once per bind.
     */
    var mIsServiceBound: Boolean = false
    /**
     * Filled when the service connects and cleared on disconnect. Every player action checks it
     * first, so before the connection exists they do nothing or show a toast.
     */
    var mPlaybackService: PlayerService? = null
    /**
     * Drives the circular ad rotation; paintAds replaces it, while onStop and finish cancel it.
     */
    private var timer: Timer? = null
    /**
     * Index in circularAds of the next ad to show; increaseCircularAdCounter wraps it to 0 when it
     * reaches the list size.
     */
    private var circularAdCounter: Int = 0
    /**
     * Host activity, set in onAttach and cleared in onDetach. Most methods return early while it
     * is null, so callbacks that arrive while the fragment is detached are dropped.
     */
    private var act: Activity? = null
    /**
     * The list the ad timer rotates through, set by paintAds.
     */
    var circularAds: List<DirectAd>? = null
    private var binding: FragmentOnAirBinding? = null
    var delayPulsado: Float = 0.0f
    /**
     * Toggled by the delay icon; true while the four delay step buttons are shown.
     */
    var delayShowed: Boolean = false
    /**
     * The section this fragment takes to be current. onStart and onResume set it to
     * FRAGMENT_ON_AIR, and callers can change it through setCurFrag, which makes most UI updates
     * here skip their work.
     */
    var currentSection: Int = 0
    /**
     * Direct ads from RestConstants.directAds. getCircularImages keeps only the circular ones, and
     * falls back to stored ads when this is null or empty.
     */
    var listaAds: List<DirectAd>? = ArrayList<DirectAd>()
    /**
     * While true, seek bar moves do not seek. disableCircleSeek sets it, and reaching 100 percent
     * in updateProgress clears it.
     */
    var disable: Boolean = false
    /**
     * Mirrors the last value passed to showLoadingPointsAnimation, so playerSimpleFinishedLoading
     * only hides an animation that is actually showing.
     */
    private var showingLoadingAnimation: Boolean = false

    var progress: Int = 0

    /**
     * On connect, takes the service from its LocalBinder and registers this fragment for
     * callbacks; on disconnect, unregisters it and drops the reference.
     */
    private val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            mPlaybackService = (service as PlayerService.LocalBinder).getService()
            if (mPlaybackService != null) {
                mPlaybackService!!.registerCallback(this@OnAirFragment)
            }
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            if (mPlaybackService != null) {
                mPlaybackService!!.unregisterCallback(this@OnAirFragment)
            }
            mPlaybackService = null
        }
    };

    var diferido: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching; the fragment manager adds the returned root to the
        // container.
        binding = FragmentOnAirBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadViews()
        // Stored statically so MyAddsTimer, which holds no reference to the fragment, can reach
        // it.
        mInstance = this

        // The pulse animation runs from view creation until pauseVisualizer stops it.
        val p = binding!!.pulsator
        p.start()
    }

    fun showDelayIcon() {
        binding?.delayIcon?.visibility = View.VISIBLE
    }

    /**
     * Binds to PlayerService (BIND_AUTO_CREATE creates the service if needed), shows the slogan,
     * hides the delay controls, styles the circular seek bar and wires every click and touch
     * listener. It does nothing unless both the activity and the binding exist, which onAttach and
     * onCreateView have ensured by the time onViewCreated calls it.
     */
    fun loadViews(){
        if (act==null || binding == null)return
        val act = this.act!!
        binding!!.delayIcon.visibility = View.GONE
        // A TextView set up for marquee scrolling only scrolls while it is selected.
        binding!!.detailsTitle.isSelected = true
        val intent = Intent(act, PlayerService::class.java)
        act.bindService(intent, connection, Context.BIND_AUTO_CREATE)

        this.listaAds = RestConstants.directAds?.imagenes

        updateRadioSlogan(RestConstants.clientData?.slogan)
        hideDelay()
        // Recorded after bindService so that finish knows an unbind is due.
        mIsServiceBound = true

        // Both gradient stops are white, so the progress arc draws in a single colour.
        val progressColor = intArrayOf(
            resources.getColor(R.color.white),
            resources.getColor(R.color.white)
        )
        binding!!.circularSeekBar.progress = 0F
        binding!!.circularSeekBar.arcWidth = 15F
        binding!!.circularSeekBar.progressWidth = 15F
        binding!!.circularSeekBar.setColorList(progressColor)
        binding!!.circularSeekBar.setOnRoundedSeekChangeListener(object :
            OnCircularSeekBarChangeListener {
            // While disabled, the change is ignored and the bar loses focus. Otherwise the float
            // is truncated to a Long and handed unchanged to progressChanged as a seek position.
            override fun onProgressChange(bar: CircularSeekBar, progreso: Float) {
                if (disable) {
                    bar.isFocusable = false
                } else {
                    progressChanged(progreso.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: CircularSeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: CircularSeekBar) {

            }
        })
        binding!!.playPause.setOnClickListener { view: View? -> playButtonPressed() }
        binding!!.next.setOnClickListener { view: View? -> nextButtonPressed() }
        binding!!.prev.setOnClickListener { view: View? -> prevButtonPressed() }
        // Tapping the on-air label shows the delay area and restarts the live feed.
        binding!!.onairTextview.setOnClickListener { view: View? ->
            binding!!.delayContainer.visibility = View.VISIBLE
            onAirButtonPressed()
        }
        // circularAdTag holds the index of the ad shown in the art, so a tap opens that ad's link.
        binding!!.albumArt.setOnClickListener { view: View? ->
            try {
                onAnouncementPressed(true, this.circularAdTag)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }

        // Returning true consumes the touch, so taps in the corners of the square view, outside
        // the circle, never reach the click listener. Taps inside return false and fall through to
        // it.
        binding!!.albumArt.setOnTouchListener(View.OnTouchListener { v, event ->
            val touchedPoint =
                Point(Math.round(event.x), Math.round(event.y))
            !isInsideCircle(v, touchedPoint)
        })

        // Toggles the delay panel. refreshDelayButtons runs before showDelay so the disabled
        // overlays already match delayTotal when the buttons appear.
        binding!!.delayIcon.setOnClickListener {
            if (!delayShowed) {
                refreshDelayButtons()
                showDelay()
                delayShowed = true
            } else {
                hideDelay()
                delayShowed = false
            }
        }

        //DELAY BUTTONS RES
        binding!!.delayMinus5TextView.setOnClickListener { calculateDelay("1") }
        // The four views send these codes: delayMinus5 sends "1" (adds 5), delayMinus1 sends "2"
        // (adds 1), delayPlus1 sends "3" (subtracts 1) and delayPlus5 sends "4" (subtracts 5), as
        // calculateDelay shows.
        binding!!.delayMinus1TextView.setOnClickListener { calculateDelay("2") }
        binding!!.delayPlus1TextView.setOnClickListener { calculateDelay("3") }
        binding!!.delayPlus5TextView.setOnClickListener { calculateDelay("4") }
    }

    /**
     * Formats milliseconds as HH:mm:ss. updateProgress sets GMT, so 3 725 000 ms shows as 01:02:05
     * whatever the device's time zone.
     */
    private val sdf: SimpleDateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    /**
     * Index of the circular ad shown in the art. It stays -1 until the first ad appears, and
     * onAnouncementPressed treats that as out of range.
     */
    private var circularAdTag: Int = -1

    /**
     * Keeps delayTotal within 0 to 60. Adding 5 is allowed only at 55 or below, adding 1 at 59 or
     * below, subtracting 1 at 1 or above, and subtracting 5 at 5 or above. Each accepted step
     * refreshes the overlays, shows the new whole number and restarts a delayed stream. For
     * example, at 57 code "1" is refused, while code "2" gives 58. Unknown codes do nothing.
     */
    fun calculateDelay(code:String){
        when(code){
            "1" -> {
                if (code == "1" && RestConstants.delayTotal <= 55) {
                    RestConstants.delayTotal = RestConstants.delayTotal + 5
                    refreshDelayButtons()
                    binding?.delayCountTV?.text = RestConstants.delayTotal.toInt().toString()
                    // Every accepted press pauses playback and requests a new delayed stream at
                    // the new total.
                    playDiferido(RestConstants.delayTotal)
                }
            }

            "2" -> {
                if (code == "2" && RestConstants.delayTotal <= 59) {
                    RestConstants.delayTotal = RestConstants.delayTotal + 1
                    refreshDelayButtons()
                    binding?.delayCountTV?.text = RestConstants.delayTotal.toInt().toString()
                    playDiferido(RestConstants.delayTotal)
                }
            }

            "3" -> {
                if (code == "3" && RestConstants.delayTotal >= 1) {
                    RestConstants.delayTotal = RestConstants.delayTotal - 1
                    refreshDelayButtons()
                    binding?.delayCountTV?.text = RestConstants.delayTotal.toInt().toString()
                    playDiferido(RestConstants.delayTotal)
                }
            }

            "4" -> {
                if (code == "4" && RestConstants.delayTotal >= 5) {
                    RestConstants.delayTotal = RestConstants.delayTotal - 5
                    refreshDelayButtons()
                    binding?.delayCountTV?.text = RestConstants.delayTotal.toInt().toString()
                    playDiferido(RestConstants.delayTotal)
                }
            }
        }
    }

    /**
     * Hides the delay icon and shows it again after RestConstants.delayBlockTime milliseconds,
     * posted to the main looper.
     */
    fun blockDelay(){
        binding?.let {bind->
            bind.delayIcon.visibility = View.GONE
            Handler(Looper.getMainLooper()).postDelayed({ bind.delayIcon.visibility = View.VISIBLE }, RestConstants.delayBlockTime.toLong())
        }
    }

    /**
     * Sets the four disabled overlays from delayTotal, with later checks overriding the first
     * block. For whole-number totals, the net result is: the minus5 overlay is shown from 56, the
     * minus1 overlay at 60, the plus1 overlay only at exactly 0, and the plus5 overlay below 5.
     * These are the same limits calculateDelay refuses. For example, at 3 the plus1 overlay is
     * hidden, the plus5 overlay is shown and both minus overlays are hidden.
     */
    fun refreshDelayButtons(){
        binding?.let { bind ->
            if(RestConstants.delayTotal == 0F){
                bind.delayPlus1DisabledTextView.visibility = View.VISIBLE
                bind.delayPlus5DisabledTextView.visibility = View.VISIBLE
                bind.delayMinus1DisabledTextView.visibility = View.GONE
                bind.delayMinus5DisabledTextView.visibility = View.GONE
            }else if(RestConstants.delayTotal == 60F){
                bind.delayPlus1DisabledTextView.visibility = View.GONE
                bind.delayPlus5DisabledTextView.visibility = View.GONE
                bind.delayMinus1DisabledTextView.visibility = View.VISIBLE
                bind.delayMinus5DisabledTextView.visibility = View.VISIBLE
            }

            if(RestConstants.delayTotal <= 55){
                bind.delayMinus5DisabledTextView.visibility = View.GONE
            } else if (RestConstants.delayTotal >= 56){
                bind.delayMinus5DisabledTextView.visibility = View.VISIBLE
            }

            if(RestConstants.delayTotal <= 59){
                bind.delayMinus1DisabledTextView.visibility = View.GONE
            } else if (RestConstants.delayTotal >= 60){
                bind.delayMinus1DisabledTextView.visibility = View.VISIBLE
            }

            if (RestConstants.delayTotal > 0) {
                bind.delayPlus1DisabledTextView.visibility = View.GONE
            }

            if (RestConstants.delayTotal == 0F) {
                bind.delayPlus1DisabledTextView.visibility = View.VISIBLE
            }

            if (RestConstants.delayTotal > 4) {
                bind.delayPlus5DisabledTextView.visibility = View.GONE
            }

            if (RestConstants.delayTotal < 5) {
                bind.delayPlus5DisabledTextView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Removes the panel border and hides all eight step and overlay views. The total counter is
     * hidden only when delayTotal is 0, so an active delay keeps its count visible.
     */
    fun hideDelay(){
        binding?.let { bind ->
            bind.delayContainer.background = null
            bind.delayMinus5TextView.visibility = View.GONE
            bind.delayMinus1TextView.visibility = View.GONE
            bind.delayPlus5TextView.visibility = View.GONE
            bind.delayPlus1TextView.visibility = View.GONE

            bind.delayMinus5DisabledTextView.visibility = View.GONE
            bind.delayMinus1DisabledTextView.visibility = View.GONE
            bind.delayPlus5DisabledTextView.visibility = View.GONE
            bind.delayPlus1DisabledTextView.visibility = View.GONE

            if (RestConstants.delayTotal == 0F) {
                bind.delayTotalContainer.visibility = View.GONE
            }

        }
    }

    /**
     * Shows the border, the four active step buttons and the total counter; the overlays are left
     * to refreshDelayButtons.
     */
    fun showDelay(){
        binding?.let { bind ->
            bind.delayContainer.setBackgroundResource(R.drawable.rounded_border)
            bind.delayMinus5TextView.visibility = View.VISIBLE
            bind.delayMinus1TextView.visibility = View.VISIBLE
            bind.delayPlus5TextView.visibility = View.VISIBLE
            bind.delayPlus1TextView.visibility = View.VISIBLE
            bind.delayTotalContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Any value other than FRAGMENT_ON_AIR makes most callbacks here skip their UI updates.
     */
    fun setCurFrag(index: Int) {
        this.currentSection = index
    }

    /**
     * Uses the server's clientData slogan when it is non-empty. Otherwise it uses the text stored
     * under MAIN_TEXT in app-private preferences named after the package, or the dial_radio string
     * if nothing is stored.
     */
    fun initialized(ctx: Context) {
        val sharedPreferences = ctx.getSharedPreferences(
            RadioApplication.instance.packageName,
            Context.MODE_PRIVATE
        )
        if (RestConstants.clientData?.slogan.isNullOrEmpty()) {
            val txt = sharedPreferences.getString(ConstantsHelper.MAIN_TEXT, ctx.getString(R.string.dial_radio))
            updateRadioSlogan(txt)
        } else {
            updateRadioSlogan(RestConstants.clientData?.slogan)
        }
    }

    /**
     * Treats the view as a circle centred in the view, with a radius of half its width, and
     * compares the squared distance with the squared radius so no square root is needed. For a 200
     * by 200 view, r² is 10000; a touch at (190,100) gives 8100 and counts as inside, while (0,0)
     * gives 20000 and counts as outside.
     */
    private fun isInsideCircle(v: View, touchedPoint: Point): Boolean {
        val circleCenterPoint = Point(v.width / 2, v.height / 2)
        val d =
            Math.pow((touchedPoint.x - circleCenterPoint.x).toDouble(), 2.0) + Math.pow(
                (touchedPoint.y - circleCenterPoint.y).toDouble(),
                2.0
            )
        val r = Math.pow(((v.width / 2).toDouble()), 2.0)
        return Math.round(d).toInt() < r
    }

    /**
     * Repaints the controls from the service's state. Prev/next are enabled only for a podcast
     * channel whose list has more than one episode, the loader follows isLoading, and the pause
     * icon shows when the service is playing with progress above zero or RestConstants.diferido is
     * set. Without a service, it only disables prev/next. Nothing is repainted unless the on-air
     * section is current.
     */
    fun requestStatusUpdate() {
        if (act == null) return
        if (mPlaybackService != null) {
            var listaPodcast: List<PodcastResponse>? = null
            if (mPlaybackService!!.playerChannel == PlayerChannel.REMOTE_PODCAST) {
                listaPodcast = PodcastsHelper.getInstance(act!!).getRemotePodcasts()
            } else if (mPlaybackService!!.playerChannel == PlayerChannel.LOCAL_PODCAST) {
                listaPodcast = PodcastsHelper.getInstance(act!!).getLocalPodcasts()
            }
            if (currentSection == ConstantsHelper.FRAGMENT_ON_AIR) {
                rePaintPrevNextButtons(
                    !(listaPodcast == null
                            || listaPodcast.size <= 1)
                )
                showLoadingPointsAnimation(mPlaybackService != null && mPlaybackService!!.isLoading)
                val playing =
                    ((mPlaybackService != null && mPlaybackService!!.isPlaying && (mPlaybackService?.progress!! > 0))
                            || RestConstants.diferido)

                updatePlayToggle(playing)
            }
        } else {
            if (currentSection == ConstantsHelper.FRAGMENT_ON_AIR) rePaintPrevNextButtons(false)
        }
    }

    /**
     * Must be called only while the view binding exists.
     */
    fun updateRadioSlogan(text: String?) {
        binding?.detailsTitle!!.text = text
    }

    /**
     * If the loading animation had hidden the button, this restores the button and hides the
     * loader before setting the icon. Passing true shows the pause icon, the action the button
     * would then perform.
     */
    fun updatePlayToggle(play: Boolean) {
        if (binding != null && this.isAdded) {
            if (binding!!.playPause.visibility == View.GONE) {
                binding!!.playPause.visibility = View.VISIBLE
                binding!!.loadingView.visibility = View.GONE
            }
            binding!!.playPause.setImageResource(if (play) R.drawable.ic_pause else R.drawable.ic_play)
        }
    }

    override fun onComplete() {
        TODO("Not yet implemented")
    }

    /**
     * When playback starts, this launches a progress task and recomputes prev/next availability
     * the same way requestStatusUpdate does.
     */
    override fun onPlayStatusChanged(isPlaying: Boolean) {
        if (act == null) return
        if (this.currentSection == ConstantsHelper.FRAGMENT_ON_AIR) {
            updatePlayToggle(isPlaying)
        }
        if (isPlaying) {
            startSeekbarHandler()
            if (mPlaybackService != null) {
                var listaPodcast: List<PodcastResponse>? = null
                if (mPlaybackService!!.playerChannel == PlayerChannel.REMOTE_PODCAST) {
                    listaPodcast = PodcastsHelper.getInstance(act!!).getRemotePodcasts()
                } else if (mPlaybackService!!.playerChannel == PlayerChannel.LOCAL_PODCAST) {
                    listaPodcast = PodcastsHelper.getInstance(act!!).getLocalPodcasts()
                }
                if (this.currentSection == ConstantsHelper.FRAGMENT_ON_AIR) {
                    rePaintPrevNextButtons(!(listaPodcast == null || listaPodcast.size <= 1))
                }
            }
        }
    }

    /**
     * Launches a SeekBarHandler AsyncTask on the thread pool; each call starts another task. Its
     * progress updates run on the UI thread and become a percentage: progress 30 000 of duration
     * 120 000 gives 25.
     */
    fun startSeekbarHandler() {
        act?.let { act ->
            object : SeekBarHandler(act) {
                override fun onProgressUpdate(vararg values: Void) {
                    // Updates are skipped once the fragment no longer has a context.
                    if (this@OnAirFragment.context == null) return
                    act.runOnUiThread {
                        try {
                            if (currentSection == ConstantsHelper.FRAGMENT_ON_AIR) {
                                updateProgress(
                                    100f * mPlaybackService!!.progress / mPlaybackService!!.duration,
                                    mPlaybackService!!.progress,
                                    mPlaybackService!!.duration,
                                    0f,
                                    mPlaybackService!!.playerChannel == PlayerChannel.STREAMING
                                )
                            }
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        }
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
    }

    /**
     * Only stops the animation while the fragment is attached.
     */
    fun pauseVisualizer() {
        if (this.isAdded) {
            binding?.pulsator?.stop()
        }
    }

    /**
     * Releases playback in this order: stopSelf on the service, a single unbind, callback removal,
     * then cancelling and purging the ad timer. onDestroy calls it only when the activity is not
     * changing configuration.
     */
    fun finish() {
        if (act == null) return
        if (currentSection == ConstantsHelper.FRAGMENT_ON_AIR) {
            pauseVisualizer()
        }
        mPlaybackService?.stopSelf()
        if (mIsServiceBound) {
            this.act!!.unbindService(connection)
            mIsServiceBound = false
        }
        if (mPlaybackService != null) {
            mPlaybackService!!.unregisterCallback(this)
        }

        if (timer != null) {
            timer!!.cancel()
        }
        if (timer != null) {
            timer!!.purge()
        }
        timer = null
    }

    /**
     * Shows the error through the MainActivity singleton, then resets the button to play when the
     * on-air section is current.
     */
    override fun notifyError(error: String?) {
        if (act == null) return
        MainActivity.getInstance().showError(error)

        if (this.currentSection == ConstantsHelper.FRAGMENT_ON_AIR) {
            playerFinishedLoadingWithError()
        }
    }

    /**
     * Stores the list and cancels any previous timer so only one rotation runs. The new timer
     * first fires after 200 ms and then every 6000 ms, on the timer's own thread.
     */
    private fun paintAds(circulars: List<DirectAd>?, rectangulares: List<DirectAd>?) {
        this.circularAds = circulars
        if (timer != null) timer!!.cancel()
        timer = Timer("CircularAdsTimer")
        val timerTask: TimerTask = MyAddsTimer()
        timer!!.schedule(timerTask, 200, (1000 * 6).toLong()) // 6 segundos cada anuncio
    }

    /**
     * White means enabled and black means disabled. Enabled prev/next imply podcast playback, so
     * the delay area is hidden. When they are disabled, the delay area is shown unless
     * RestConstants.localBool is set.
     */
    fun rePaintPrevNextButtons(prevNextEnabled: Boolean) {
        if (binding != null && this.isAdded) {
            if (prevNextEnabled) {
                binding!!.prev.setColorFilter(Color.WHITE)
                binding!!.next.setColorFilter(Color.WHITE)
                binding!!.delayContainer.visibility = View.GONE
                binding!!.delayTotalContainer.visibility = View.GONE
            } else {
                binding!!.prev.setColorFilter(Color.BLACK)
                binding!!.next.setColorFilter(Color.BLACK)
                if (RestConstants.localBool){
                    binding!!.delayContainer.visibility = View.GONE
                    binding!!.delayTotalContainer.visibility = View.GONE
                }else {
                    binding!!.delayContainer.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Runs on the Timer thread. It reads the list and counter through the static instance and
     * passes the current ad to adsTimerNotified, which advances the counter on the UI thread.
     */
    private class MyAddsTimer : TimerTask() {
        override fun run() {
            val lista = OnAirFragment.getInstance().circularAds

            if (lista != null) {
                val add: DirectAd? = lista[OnAirFragment.getInstance().circularAdCounter]

                if (add != null) {
                    OnAirFragment.getInstance().adsTimerNotified(
                        add,
                        OnAirFragment.getInstance().circularAdCounter,
                        null,
                        -1
                    )
                }
            }
        }
    }

    /**
     * Records the index shown so a tap opens the matching link, then loads the image with Glide
     * cropped to a circle. An ad with the title checked here shows the bundled big_radio_logo
     * drawable instead. Finally, the counter advances.
     */
    fun adsTimerNotified(
        circular: DirectAd,
        circularAdCounter: Int,
        rectangular: DirectAd?,
        rectangularAdCounter: Int
    ) {
        if (act == null) return
        if (binding == null || !this.isAdded) return
        act!!.runOnUiThread {
            this@OnAirFragment.circularAdTag = circularAdCounter
            if (circular.titulo == "VELVENEX") {
                Glide.with(act!!).load(R.drawable.big_radio_logo).circleCrop()
                    .into(binding!!.albumArt)
            } else {
                Glide.with(act!!).load(circular.img).circleCrop().into(binding!!.albumArt)
            }

            increaseCircularAdCounter()
        }
    }

    /**
     * Wraps at the list size: with 3 ads the counter goes 0, 1, 2, 0. It expects circularAds to be
     * non-null, which MyAddsTimer checks before triggering it.
     */
    fun increaseCircularAdCounter() {
        circularAdCounter++
        val n: Int? = circularAds?.size
        if (n!! <= circularAdCounter) {
            circularAdCounter = 0
        }
    }

    /**
     * Shows the pause icon together with the loader, only while on air and attached.
     */
    override fun playerStartedLoading() {
        if (act == null) return
        if (binding == null || this.currentSection != ConstantsHelper.FRAGMENT_ON_AIR || !this.isAdded) return
        act!!.runOnUiThread {
            if (binding?.playPause != null) {
                binding!!.playPause.setImageResource(R.drawable.ic_pause)
                showLoadingPointsAnimation(true)
            }
        }
    }

    /**
     * Player finished loading -- hides the loading animation if it is showing.
     */
    override fun playerSimpleFinishedLoading() {
        // Acts only while the on-air section is current and the fragment is added; unlike
        // playerFinishedLoading, it leaves the icon as it was.
        if (act == null) return
        if (this.currentSection != ConstantsHelper.FRAGMENT_ON_AIR) return
        if (!this.isAdded) return
        act!!.runOnUiThread {
            if (showingLoadingAnimation) {
                showLoadingPointsAnimation(false)
            }
        }
    }

    /**
     * Has no section check of its own; playerStarted checks the section before calling it.
     */
    fun playerFinishedLoading() {
        if (act == null) return
        if (!this.isAdded) return
        act!!.runOnUiThread {
            binding?.playPause?.setImageResource(R.drawable.ic_pause)
            showLoadingPointsAnimation(false)
        }
    }

    /**
     * Hides the loader and starts a progress task, but only when on air.
     */
    override fun playerStarted() {
        if (this.currentSection == ConstantsHelper.FRAGMENT_ON_AIR) {
            playerFinishedLoading()
            startSeekbarHandler()
        }
    }

    /**
     * Puts the play icon back after an error so the user can try again.
     */
    fun playerFinishedLoadingWithError() {
        if (act == null) return
        if (!this.isAdded) return
        act!!.runOnUiThread {
            binding?.playPause?.setImageResource(R.drawable.ic_play)
            showLoadingPointsAnimation(false)
        }
    }

    /**
     * When total is zero or negative, as for a stream of unknown length, the total label repeats
     * the current time. The percentage drives the seek bar, and a known total is stored in
     * tiempoTotal.
     */
    fun updateProgress(
        percent: Float,
        currentMillis: Long,
        total: Long,
        adsDiameter: Float,
        streaming: Boolean
    ) {
        if (act == null) return
        if (binding == null || !this.isAdded) return
        // GMT keeps Date(ms) formatting as elapsed time rather than as the local time of day.
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        binding!!.currentTimeTextview.text = sdf.format(Date(currentMillis))
        if (total > 0) {
            binding!!.totalTimeTextview.text = sdf.format(Date(total))
            tiempoTotal = total
        } else {
            binding!!.totalTimeTextview.text = binding!!.currentTimeTextview.text
        }
        binding!!.circularSeekBar.progress = percent

        // Once the percentage rounds to 100 or more, for example 99.6 (the position can pass the
        // duration slightly at the end), the end of the track is treated as reached, and the
        // player switches to the live stream from clientData.
        if (Math.rint(percent.toDouble()).toFloat() >= 100f) {
            // Seeking is enabled again once the live stream takes over.
            disable = false
            if (mPlaybackService != null) {
                mPlaybackService!!.playStreaming(act!!, RestConstants.clientData?.url_streaming)
            }
            binding?.circularSeekBar?.visibility = View.VISIBLE
        }
    }

    /**
     * Swaps the play button for the loading view. It posts to the UI thread, so service threads
     * can call it.
     */
    fun showLoadingPointsAnimation(show: Boolean) {
        if (act == null) return
        if (binding == null || !this.isAdded) return
        act!!.runOnUiThread {
            showingLoadingAnimation = show
            binding!!.playPause.visibility = if (show) View.GONE else View.VISIBLE
            binding!!.loadingView.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Seeks only while playing with progress above zero, so bar moves before playback starts or
     * while paused are ignored.
     */
    fun progressChanged(progress: Long) {
        if ((mPlaybackService != null) && (mPlaybackService!!.isPlaying)) {
            if (mPlaybackService?.progress!! > 0) {
                if (mPlaybackService != null) {
                    mPlaybackService!!.seekTo(progress)
                }
            }
        }
    }

    /**
     * Every press resets the delay to 0 and hides the delay panel. It then pauses when playing
     * with progress, or when playDiferido is set, and clears both delayed flags. The middle
     * condition reduces to being offline on a channel that is not a local podcast, which shows a
     * toast, so local podcasts still play offline. Every other case plays. Without a service, it
     * shows not_binded.
     */
    fun playButtonPressed() {
        if (act == null) return
        RestConstants.delayTotal = 0F
        binding?.delayCountTV?.text = "0"
        hideDelay()
        if (mPlaybackService != null) {
            if (((mPlaybackService!!.isPlaying) && (mPlaybackService?.progress!! > 0))
                || RestConstants.playDiferido) {
                if (mPlaybackService != null) mPlaybackService!!.pause()
                RestConstants.playDiferido = false
                RestConstants.diferido = false
            } else if ((mPlaybackService!!.playerChannel == PlayerChannel.LOCAL_PODCAST
                        || !RESTHelper.getInstance().checkConnectivity(act!!))
                        && mPlaybackService!!.playerChannel != PlayerChannel.LOCAL_PODCAST) {
                Toast.makeText(act, R.string.error_no_connection, Toast.LENGTH_LONG).show()
            } else {
                if (mPlaybackService != null) mPlaybackService!!.play(act!!)
            }
        } else {
            Toast.makeText(act, R.string.not_binded, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Finds the playing episode by mp3URL and plays the next one, wrapping from last to first:
     * with 4 episodes, index 3 goes to 0. If no episode matches, pos ends at the list size, which
     * also starts from the first. Lists with one episode or none, and non-podcast channels, do
     * nothing.
     */
    fun nextButtonPressed() {
        if (act == null) return
        if (mPlaybackService != null) {
            var pos = 0
            var episodio: PodcastResponse? = null
            if (mPlaybackService!!.playerChannel == PlayerChannel.LOCAL_PODCAST) {
                val listaPodcast = PodcastsHelper.getInstance(act!!).getLocalPodcasts()
                if (listaPodcast!!.size > 1) {
                    episodio = mPlaybackService?.playingPodcast
                    for (p in listaPodcast) {
                        if (p.mp3URL == episodio!!.mp3URL) break
                        pos++
                    }
                    if (pos >= 0 && pos < listaPodcast.size - 1) {
                        if (mPlaybackService != null) {
                            mPlaybackService!!.playLocalPodcast(
                                act!!,
                                listaPodcast[pos + 1]
                            )
                        }
                    } else if (pos >= 0) {
                        if (mPlaybackService != null) {
                            mPlaybackService!!.playLocalPodcast(act!!, listaPodcast[0])
                        }
                    }
                }
            } else if (mPlaybackService!!.playerChannel == PlayerChannel.REMOTE_PODCAST) {
                val listaPodcast = PodcastsHelper.getInstance(act!!).getRemotePodcasts()
                if (listaPodcast!!.size > 1) {
                    episodio = mPlaybackService?.playingPodcast
                    for (p in listaPodcast) {
                        if (p?.mp3URL.equals(episodio!!.mp3URL)) break
                        pos++
                    }
                    if (pos >= 0 && pos < listaPodcast.size - 1) {
                        if (mPlaybackService != null) {
                            mPlaybackService!!.playRemotePodcast(
                                act!!,
                                listaPodcast[pos + 1]
                            )
                        }
                    } else {
                        if (mPlaybackService != null) {
                            mPlaybackService!!.playRemotePodcast(act!!, listaPodcast[0])
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirrors nextButtonPressed in reverse: with 4 episodes, index 0 wraps to 3. An episode that
     * no entry matches leaves pos at the list size, which fails pos < size, so the last episode
     * plays.
     */
    fun prevButtonPressed() {
        if (act == null) return
        if (mPlaybackService != null) {
            var pos = 0
            var episodio: PodcastResponse? = null
            if (mPlaybackService!!.playerChannel == PlayerChannel.LOCAL_PODCAST) {
                val listaPodcast = PodcastsHelper.getInstance(act!!).getLocalPodcasts()
                if (listaPodcast!!.size > 1) {
                    episodio = mPlaybackService?.playingPodcast
                    for (p in listaPodcast) {
                        if (p.mp3URL == episodio!!.mp3URL) break
                        pos++
                    }
                    if (pos >= 1 && pos < listaPodcast.size) {
                        if (mPlaybackService != null) {
                            mPlaybackService!!.playLocalPodcast(
                                act!!,
                                listaPodcast[pos - 1]
                            )
                        }
                    } else if (pos >= 0) {
                        if (mPlaybackService != null) {
                            mPlaybackService!!.playLocalPodcast(
                                act!!,
                                listaPodcast[listaPodcast.size - 1]
                            )
                        }
                    }
                }
            } else if (mPlaybackService!!.playerChannel == PlayerChannel.REMOTE_PODCAST) {
                val listaPodcast = PodcastsHelper.getInstance(act!!).getRemotePodcasts()
                if (listaPodcast != null && listaPodcast.size > 1) {
                    episodio = mPlaybackService?.playingPodcast
                    for (p in listaPodcast) {
                        if (p?.mp3URL == episodio!!.mp3URL) break
                        pos++
                    }
                    if (pos >= 1 && pos < listaPodcast.size) {
                        if (mPlaybackService != null) {
                            mPlaybackService!!.playRemotePodcast(
                                act!!,
                                listaPodcast[pos - 1]
                            )
                        }
                    } else {
                        if (mPlaybackService != null) {
                            mPlaybackService!!.playRemotePodcast(
                                act!!,
                                listaPodcast[listaPodcast.size - 1]
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears diferido, pauses any playback, and when online starts either the initial audio or the
     * stream. Only an empty audio_inicial goes straight to url_streaming; any other value, null
     * included, goes to playAudioInicial.
     */
    fun onAirButtonPressed() {
        if (act == null || RestConstants.clientData == null || mPlaybackService==null) return
        RestConstants.diferido = false
        if (mPlaybackService!!.isPlaying) {
            mPlaybackService!!.pause()
        }
        if (RESTHelper.getInstance().checkConnectivity(act!!)) {
            if (RestConstants.clientData?.audio_inicial == "") {
                if (mPlaybackService != null) {
                    mPlaybackService!!.playStreaming(
                        act!!,
                        RestConstants.clientData?.url_streaming
                    )
                }
            } else {
                if (mPlaybackService != null) {
                    mPlaybackService!!.playAudioInicial(
                        act!!,
                        RestConstants.clientData?.audio_inicial
                    )
                }
            }
        } else {
            Toast.makeText(act, R.string.error_no_connection, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Pauses playback, then asks the service for url_streaming delayed by time, which is the
     * current delayTotal. When offline it shows a toast and leaves playback paused.
     */
    fun playDiferido(time:Float){
        if (act == null || mPlaybackService==null) return
        if (mPlaybackService!!.isPlaying) {
            mPlaybackService!!.pause()
        }
        if (RESTHelper.getInstance().checkConnectivity(act!!)) {
            if (mPlaybackService != null)
                mPlaybackService!!.playDiferido(
                    act!!,
                    RestConstants.clientData?.url_streaming,
                    time
                )
        }else{
            Toast.makeText(act, R.string.error_no_connection, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Circular indexes come from circularAdTag. An index outside the list (-1 before the first ad
     * shows) opens a fixed page instead of an ad link.
     */
    fun onAnouncementPressed(circular: Boolean, index: Int) {
        if (circular) {
            // Rebuilt on each tap with the same rules paintAds used in onStart, so tag indexes
            // line up while listaAds is unchanged.
            val listA = ArrayList(getCircularImages())
            if (index in listA.indices) {
                val intent1 = Intent(Intent.ACTION_VIEW)
                intent1.data = Uri.parse(listA[index].enlace)
                if (act != null) act?.startActivity(intent1)
            } else {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("http://www.radio-ads.example")
                if (act != null) act?.startActivity(intent)
            }
        } else {
            // Rectangular ads come from AdsHelper; an index not below its size does nothing.
            val listB = AdsHelper.getInstance().rectangularImages
            if (listB.size > index) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(listB[index]?.enlace)
                if (act != null) act?.startActivity(intent)
            }
        }
    }

    /**
     * With server ads, keeps those whose orden is CIRCULAR, or the default ad if none are. Without
     * server ads, it parses the JSON stored under ON_AIR_CIRCULAR_IMAGES with Gson; a missing key,
     * or a stored string of 10 characters or fewer, gives the default ad instead.
     */
    fun getCircularImages(): List<DirectAd> {
        if (listaAds == null || listaAds!!.isEmpty()) {
            val preferences = RadioApplication.instance.getSharedPreferences(
                RadioApplication.instance.packageName, Context.MODE_PRIVATE
            )
            return if (!preferences.contains(ConstantsHelper.ON_AIR_CIRCULAR_IMAGES)) {
                val img: MutableList<DirectAd> = ArrayList()
                img.add(DirectAd.defaultCircularDirectAd())
                img
            } else {
                val g = Gson()
                val json = preferences.getString(
                    ConstantsHelper.ON_AIR_CIRCULAR_IMAGES,
                    ""
                )
                // The length check screens out short stored values such as "[]" before parsing.
                if (json?.length!! > 10) g.fromJson(
                    json,
                    object : TypeToken<ArrayList<DirectAd>>() {}.type
                ) else {
                    val img: MutableList<DirectAd> = ArrayList()
                    img.add(DirectAd.defaultCircularDirectAd())
                    img
                }
            }
        } else {
            val selected: MutableList<DirectAd > = ArrayList()
            for (ad in listaAds!!) {
                if (ad.orden == DirectAdType.CIRCULAR) selected.add(ad)
            }
            if (selected.size == 0) selected.add(DirectAd.defaultCircularDirectAd())
            return ArrayList(selected)
        }
    }

    /**
     * updateProgress clears this again when a track reaches its end.
     */
    fun disableCircleSeek() {
        disable = true
    }

    /**
     * Marks on air as current and repaints from the service, since callbacks may have been skipped
     * while another section was current.
     */
    override fun onResume() {
        paused = false
        super.onResume()
        setCurFrag(ConstantsHelper.FRAGMENT_ON_AIR)
        requestStatusUpdate()
    }

    override fun onStart() {
        super.onStart()
        setCurFrag(ConstantsHelper.FRAGMENT_ON_AIR)
        // Sets circleContainer's width to its laid-out height, making it square, then removes the
        // listener so its own relayout does not trigger it again.
        binding!!.circleContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val layoutParams =
                    binding?.circleContainer!!.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = binding?.circleContainer!!.height
                layoutParams.height = binding?.circleContainer!!.height
                binding?.circleContainer!!.layoutParams = layoutParams
                binding?.circleContainer!!.requestLayout()
                binding?.circleContainer!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // The rotation restarts on every start, paired with the cancel in onStop.
        paintAds(getCircularImages(), null)
        requestStatusUpdate()
    }

    override fun onStop() {
        super.onStop()
        // The rotation drives whichever fragment is current, so a stopped one must end its own.
        timer?.cancel()
    }

    override fun onPause() {
        paused = true
        super.onPause()
    }

    override fun onDestroy() {
        // Leaving the screen for good releases the service; one recreated for a configuration
        // change binds again at once, so the stream goes on.
        if (act?.isChangingConfigurations == false) finish()
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        // Once act is null, later service callbacks return early.
        act = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only an Activity host is kept; any other context leaves act null and most actions inert.
        if (context is Activity) act = context
    }

    /**
     * Resets only the seek bar's drawing, not the player position.
     */
    fun seekToStart(){
        binding?.circularSeekBar?.progress = 0F
    }


    /**
     * mInstance is lateinit, so getInstance throws UninitializedPropertyAccessException before any
     * view has been created.
     */
    companion object {
        private lateinit var mInstance: OnAirFragment

        fun getInstance(): OnAirFragment {
            return mInstance
        }
    }
}
