/*
 * Runs the app's main screen, which shows content in a navigation host between two side drawers: a
 * menu on the left and local and remote podcast lists on the right. onCreate observes a
 * client-data request from the view model. The SUCCESS branch caches the data in prefs and may
 * start a timed video ad. The ERROR branch falls back to that cached copy. Both branches then
 * initialise the on-air fragment, reload remote podcasts and rebuild the left menu. Podcast state
 * is shared through remotePodcastsAdapter, remotePodcastsPage, the two segment flags and
 * RestConstants, and the drawer listener reshapes the content view as either drawer slides.
 */
package com.velvenex.modules.main

import android.Manifest.permission
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.pedant.SweetAlert.SweetAlertDialog
import com.bumptech.glide.Glide
import com.eggheadgames.siren.ISirenListener
import com.eggheadgames.siren.Siren
import com.eggheadgames.siren.SirenAlertType
import com.eggheadgames.siren.SirenVersionCheckType
import com.github.javiersantos.appupdater.AppUpdaterUtils
import com.github.javiersantos.appupdater.enums.AppUpdaterError
import com.github.javiersantos.appupdater.objects.Update
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.velvenex.RadioApplication
import com.velvenex.customviews.endlessrecyclerview.EndlessRecyclerViewScrollListener
import com.velvenex.entities.Resource
import com.velvenex.entities.response.Attribute
import com.velvenex.entities.response.ClientData
import com.velvenex.entities.response.PodcastResponse
import com.velvenex.helpers.CentralVariablesHelper
import com.velvenex.helpers.ConstantsHelper
import com.velvenex.helpers.PodcastsHelper
import com.velvenex.helpers.VelvenexGeneralHelper
import com.velvenex.helpers.prefs
import com.velvenex.helpers.rest.RESTHelper
import com.velvenex.helpers.rest.RestConstants
import com.velvenex.helpers.twitter.MyTwitterApiClient
import com.velvenex.modules.adapters.MenuAdapter
import com.velvenex.modules.adapters.PodcastsAdapter
import com.velvenex.modules.adapters.RemotePodcastsAdapter
import com.velvenex.modules.onair.OnAirFragment
import com.velvenex.radiomarcagranada.R
import com.velvenex.radiomarcazaragoza.databinding.ActivityMainBinding
import com.velvenex.tooolsdialog.DialogHelper
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient
import com.twitter.sdk.android.core.models.User
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.Locale
import java.util.Stack

/**
 * Implements Player.Listener so setUrlVideo can register the activity itself on the ad player and
 * receive onIsPlayingChanged.
 */
class MainActivity : AppCompatActivity(), Player.Listener {
    //region PROPIEDADES
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    var podcasts: MutableList<PodcastResponse> = mutableListOf()
    var page = 1
    /**
     * Page of the remote podcast list to request next. refreshingPodcastsRecyclerView resets it to
     * 1 and every endless-scroll onLoadMore adds 1 before calling retrieveRemotePodcasts.
     */
    private var remotePodcastsPage = 1
    /**
     * Replaced on every loadMenuIspot call with the client data's attributes, or with an empty
     * list when none exist.
     */
    var listAttributes = mutableListOf<Attribute>()
    /**
     * Set to true only by timerCountDownAds when the client data's skip flag is not "1".
     */
    var finAnuncio = false
    var paused = false
    /**
     * When true, the toolbar navigation button calls onBackPressed instead of toggling the left
     * drawer. The value is also handed to the current screen's IOnBackPressed handler.
     */
    var showingBack: Boolean = false
    /**
     * widthContent and heightContent are filled after the first layout pass, and onDrawerClosed
     * restores binding.holder to that size. A value of 0 means layout has not happened yet.
     */
    var widthContent = 0
    var heightContent = 0
    /**
     * Filled by a second post in loadViews with the same measured content size.
     */
    var contentWidth = 0
    var contentHeight = 0
    private var currentSection: Int = 0
    private var menuAdapter: MenuAdapter? = null
    var mTwitterAuthClient: TwitterAuthClient? = null
    lateinit var binding: ActivityMainBinding
    /**
     * Segment that podcastsSegmentedControlValueChanged showed last. downloadFinishedOK uses it to
     * decide which segment to end on after reloading.
     */
    private var showingLocalPodcasts: Boolean = false
    /**
     * Tracks the selected segment so showPodcastsEmptyView only changes the lists of the segment
     * that is visible.
     */
    private var remotePodcastsSegmentSelected: Boolean = false
    /**
     * Created once by setPodcasts for the remote list and reused after that.
     * showRemotePodcastsLoading with clearing set to true nulls it, so the next page-1 result
     * builds a new adapter.
     */
    private var remotePodcastsAdapter: RemotePodcastsAdapter? = null
    private var remoteLinearLayoutManager: LinearLayoutManager? = null
    /**
     * Created on the main looper the first time checkIntent needs it, then reused. notifRunnable
     * holds the last posted notification action.
     */
    private var notifHandler: Handler? = null
    private var notifRunnable: Runnable? = null
    /**
     * Target of a tap on the fullscreen ad. It stays null when prefs hold no link, and a tap then
     * does nothing.
     */
    var adFullscreenUrl: String? = null

    /**
     * Video-ad player. It is released before timeVideoAds builds a replacement and again in
     * onDestroy.
     */
    var simplePlayer: ExoPlayer? = null
    /**
     * Timestamp in milliseconds taken by timeVideoAds and compared with the stored last-shown
     * time.
     */
    var savedMs: Long? = null

    //region PERMISOS ACTUALIZACION APP
    private val listPermissions: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arrayOf(permission.POST_NOTIFICATIONS)
        else arrayOf()

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity is started. The callback receives a map from each requested permission
     * to whether it was granted.
     */
    val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
            isGranted.entries.forEach { perm ->
                if (perm.key == permission.POST_NOTIFICATIONS) {
                }
            }
        }

    /**
     * Requests listPermissions when any of the given permissions is not granted. With an empty
     * argument list, all() returns true, so on API levels below 33 nothing is launched.
     */
    fun checkNotificationPermission(vararg perm: String) {
        val havePermissions = perm.toList().all {
            ContextCompat.checkSelfPermission(
                this,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }

        if (!havePermissions) {
            requestPermissionLauncher.launch(listPermissions)
        }
    }

    /**
     * Created lazily, on first use in onCreate, and scoped to this activity so it survives
     * configuration changes.
     */
    private val viewModel: ClientDataViewModel by lazy {
        ViewModelProvider(this).get(ClientDataViewModel::class.java)
    }

    companion object {
        /**
         * Assigned in onCreate after loadViews. Because the property is lateinit, calling
         * getInstance before that assignment throws UninitializedPropertyAccessException. Later
         * activities overwrite it.
         */
        private lateinit var mInstance: MainActivity
        fun getInstance(): MainActivity {
            return mInstance
        }
    }
    //endregion

    //region SIREN
    private val TAG = "MainActivity"
    /**
     * Version document that Siren reads in checkCurrentAppVersion.
     */
    private val SIREN_JSON_DOCUMENT_URL = "http://apps.example/jsonApps"

    /**
     * Receives Siren's version-check events. Every callback only logs, and onError also prints the
     * stack trace.
     */
    var sirenListener: ISirenListener = object : ISirenListener {
        override fun onShowUpdateDialog() {
            Log.d(TAG, "onShowUpdateDialog")
        }

        override fun onLaunchGooglePlay() {
            Log.d(TAG, "onLaunchGooglePlay")
        }

        override fun onSkipVersion() {
            Log.d(TAG, "onSkipVersion")
        }

        override fun onCancel() {
            Log.d(TAG, "onCancel")
        }

        override fun onDetectNewVersionWithoutAlert(message: String) {
            Log.d(TAG, "onDetectNewVersionWithoutAlert: $message")
        }

        override fun onError(e: Exception) {
            Log.d(TAG, "onError")
            e.printStackTrace()
        }
    }
    //endregion SIREN
    //endregion

    //region ON APP UPDATES
    fun checkUpdate() {
        // Asks Play Core for the update state of this package. The dialog appears only on
        // UPDATE_AVAILABLE, and other states do nothing.
        val manager = AppUpdateManagerFactory.create(this@MainActivity )
        val appUpdateInfoTask = manager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                DialogHelper.getInstance().showTwoButtonsAlert(
                    this@MainActivity,
                    R.string.update_available_title,
                    R.string.update_available_descr,
                    null,
                    R.string.update,
                    {
                        // The market: URI is tried first. If no store app can handle it,
                        // ActivityNotFoundException is thrown and the store's web page is opened
                        // in a browser instead.
                        try {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW, Uri.parse(
                                        "market://details?id=" + this@MainActivity.packageName
                                    )
                                )
                            )
                        } catch (anfe: ActivityNotFoundException) {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW, Uri.parse(
                                        "https://play.google.com/store/apps/details?id=" + this@MainActivity.packageName
                                    )
                                )
                            )
                        }
                    },
                    R.string.update_available_cancel
                )
            }
        }
        // A failed update-info lookup is only logged and never shown to the user.
        appUpdateInfoTask.addOnFailureListener { it ->
            Log.e("listenererror", "$it")
        }
    }
    //endregion

    //region METODOS APP
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // LiveData delivers to this observer only once the lifecycle is at least STARTED. By then
        // binding has been inflated below and loadViews has run, and the observer's branches need
        // both.
        viewModel.clientDataReceived.observe(this, clientDataObserver)
        viewModel.callClientData("90")

        // Must happen before loadViews, initialSetUp and manageSlidingMenu, which all read
        // binding.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        loadViews()
        initialSetUp()
        manageSlidingMenu()
        // Set before checkUpdate, but after loadViews. Code reached from loadViews therefore
        // cannot use getInstance yet.
        mInstance = this@MainActivity
        checkUpdate()

        // Spreads the array into the vararg. The same array is then requested if any entry is
        // missing.
        checkNotificationPermission(*listPermissions)
    }

    /**
     * Wires every view of the main layout: the fullscreen ad, navigation targets, drawer buttons,
     * Twitter login, notification intent, version checks, the first podcast load and the drawer
     * listener.
     */
    fun loadViews() {
        // FULLSCREEN AD //
        val share: SharedPreferences = RadioApplication.instance.getSharedPreferences(RadioApplication.instance.packageName, Context.MODE_PRIVATE)

        // A stored image address is loaded into the ad view. Without one the whole fullscreen
        // container is hidden, so no ad shows.
        share.getString(ConstantsHelper.ON_AIR_FULLSCREEN_IMAGE, null)?.let {
            Glide.with(this)
                .load(it)
                .into(binding.adFullscreenImageView)
        }?: run {
            binding.adFullscreenContainer.isVisible = false
        }
        share.getString(ConstantsHelper.ON_AIR_FULLSCREEN_IMAGE_URL, null)?.let { url ->
            adFullscreenUrl = url
        }
        // The tap opens the stored link with ACTION_VIEW. It does nothing if no link was stored.
        binding.adFullscreenContainer.setOnClickListener {
            adFullscreenUrl?.let { url ->
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                startActivity(i)
            }
        }
        binding.closeImageFullScreen.setOnClickListener {
            Log.e("imagen cerrar", "click")
            binding.adFullscreenContainer.isVisible = false
        }
        // FULLSCREEN AD //

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        val navController: NavController = navHostFragment.navController
        // The branding view stays hidden until a drawer starts sliding, and simpleDrawerListener
        // shows it then.
        binding.byVelvenexContent.setVisibility(View.GONE)

        // The flag is read once here, so later changes to it do not affect the menu.
        if (CentralVariablesHelper.hideWAMenu) {
            hideWAMenu()
        }

        // The on-air screen is always the first destination after loadViews runs.
        navController.navigate(R.id.onAirFragment)

        // The logo closes the left drawer and returns to the on-air screen.
        binding.toolbar.toolbarLogo.setOnClickListener {
            binding.drawerLayout.closeDrawer(binding.navigationViewLeft)
            binding.fragmentContainer.findNavController().navigate(R.id.onAirFragment)
        }

        binding.navleft.recyclerMenu.layoutManager = LinearLayoutManager(this@MainActivity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        // Disabling change animations makes item updates redraw in place instead of cross-fading.
        binding.navleft.recyclerMenu.setHasFixedSize(true)
        (binding.navleft.recyclerMenu.getItemAnimator() as SimpleItemAnimator).supportsChangeAnimations = false

        // login(), called further down, sets a new listener on this same button, which replaces
        // this one.
        binding.navleft.btnLoginTwitterMain.setOnClickListener { login() }

        binding.navleft.navDirecto.setOnClickListener {
            binding.drawerLayout.closeDrawer(binding.navigationViewLeft)
            // The fragment is told about the press before navigating, through its static instance.
            OnAirFragment.getInstance().onAirButtonPressed()
            binding.fragmentContainer.findNavController().navigate(R.id.onAirFragment)
        }

        // Opening podcasts closes the left drawer and opens the right one that holds the podcast
        // lists.
        binding.navleft.navPodcasts.setOnClickListener {
            binding.drawerLayout.closeDrawer(binding.navigationViewLeft)
            binding.drawerLayout.openDrawer(binding.navigationViewRight)
        }

        binding.navleft.navNews.setOnClickListener {
            binding.drawerLayout.closeDrawer(binding.navigationViewLeft)

            // The news address is passed to the web view destination under the "newsUrl" key.
            val args = Bundle().apply {
                putString("newsUrl", CentralVariablesHelper.newsUrl)
            }

            findNavController(R.id.fragmentContainer).navigate(R.id.webViewFragment, args)
        }

        binding.navleft.navTwitter.setOnClickListener {
            binding.drawerLayout.closeDrawer(binding.navigationViewLeft)
            navController.navigate(R.id.twitterFragment)
        }

        binding.navleft.navWhatsapp.setOnClickListener {
            binding.drawerLayout.closeDrawer(binding.navigationViewLeft)
            navController.navigate(R.id.whatsappFragment)
        }

        binding.navleft.navContacto.setOnClickListener {
            binding.drawerLayout.closeDrawer(binding.navigationViewLeft)
            contacto()
        }

        // The toolbar's right button toggles the podcast drawer.
        binding.toolbar.slidingMenuRightButton.setOnClickListener {
            if (binding.drawerLayout.isDrawerOpen(binding.navigationViewRight)) {
                binding.drawerLayout.closeDrawer(binding.navigationViewRight)
            } else {
                binding.drawerLayout.openDrawer(binding.navigationViewRight)
            }
        }

        // versionName is app_name formatted with the package's version name, followed by " _ " and
        // the version code. For example, version code 12 gives a suffix of " _ 12". The long code
        // is truncated to Int.
        var versionName = ""
        var versionCode = 0
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            versionName = String.format(getString(R.string.app_name), packageInfo.versionName)
            versionCode = PackageInfoCompat.getLongVersionCode(packageInfo).toInt()
            versionName += " _ $versionCode"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the content lay out under the status bar with stable insets.
            binding.content.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        // post runs after the view has been measured. Reading width and height directly here would
        // give 0.
        binding.content.post {
            heightContent = binding.content.height
            widthContent = binding.content.width
        }

        // ---------- OBTENEMOS EL OBJETO DE FIREBASE PARA LOS APPEVENT ----------
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@MainActivity)

        // ---------- COMPROBAMOS PARA MOSTRAR LA MINITARJETA DE TWITTER DEl LATERAL IZQ --------
        login()

        // Handles a notification payload carried by the launching intent. The update check runs
        // only when no such payload exists.
        if (intent != null) {
            checkIntent(intent)
        }
        checkCurrentAppVersion()
        // Starts loading page 1 of remote podcasts as soon as the views exist.
        refreshingPodcastsRecyclerView()

        binding.content.post {
            contentHeight = binding.content.height
            contentWidth = binding.content.width
        }

        // A transparent scrim and zero elevation keep the content unshaded, so the listener's
        // scale and translate effects are what the user sees.
        binding.drawerLayout.setScrimColor(0)
        binding.drawerLayout.setDrawerElevation(0f)
        binding.drawerLayout.addDrawerListener(simpleDrawerListener)
    }

    /**
     * Hides both the WhatsApp menu entry and its decoration line.
     */
    fun hideWAMenu() {
        binding.navleft.navWhatsapp.visibility = View.GONE
        binding.navleft.decorationWA.visibility = View.GONE
    }

    /**
     * Sets the toolbar as the action bar and attaches a drawer toggle that shows the hamburger
     * indicator.
     */
    fun initialSetUp() {

        //  ------  ESTABLECEMOS LA Toolbar COMO ACTIONBAR EN LA ACTIVITY ---------
        setSupportActionBar(binding.toolbar.toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayShowTitleEnabled(false)

        binding.byVelvenexContent.setVisibility(View.GONE)

        // ---------- INICIALIZAMOS EL MCOCK MENU -----------------
        val toggle = ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar.toolbar, R.string.drawer_opened, R.string.drawer_closed)
        binding.drawerLayout.addDrawerListener(toggle)

        val arrowDrawable = DrawerArrowDrawable(this)
        binding.toolbar.toolbar.setNavigationIcon(arrowDrawable)

        toggle.isDrawerIndicatorEnabled = false

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        actionBar?.setDisplayHomeAsUpEnabled(false)

        // show the default icon (hamburger icon)
        toggle.isDrawerIndicatorEnabled = true

        // Brings the indicator in line with whether the drawer is currently open.
        toggle.syncState()

        // Replaces the toggle's default click handling. In back mode it acts as Back, otherwise it
        // opens or closes the left drawer.
        binding.toolbar.toolbar.setNavigationOnClickListener {
            if (showingBack) {
                onBackPressed()
            } else {
                if (binding.drawerLayout.isDrawerOpen(binding.navigationViewLeft)) {
                    binding.drawerLayout.closeDrawer(binding.navigationViewLeft)
                } else {
                    binding.drawerLayout.openDrawer(binding.navigationViewLeft)
                }
            }
        }
    }

    /**
     * A missing clientData or attributes list counts as no attributes: the menu list is hidden.
     */
    private fun loadMenuIspot() {
        binding.navleft.recyclerMenu.setVisibility(View.GONE)
        val attributes = RestConstants.clientData?.attributes
        listAttributes = attributes ?: mutableListOf()
        if (listAttributes.size > 0) {
            binding.navleft.recyclerMenu.setVisibility(View.VISIBLE)
        }

        // On later calls the existing adapter gets the new list and is set again. Only the first
        // call creates the adapter with its click handler.
        if (menuAdapter != null) {
            menuAdapter!!.setList(listAttributes)
            binding.navleft.recyclerMenu.setAdapter(menuAdapter)
        } else {
            // Clicking an item stores the attribute's value in RestConstants.menuUrl and opens the
            // web view without arguments, so the value reaches that screen only through
            // RestConstants.
            menuAdapter = MenuAdapter(this, listAttributes) { attribute ->
                RestConstants.menuUrl = attribute.value
                val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
                val navController: NavController = navHostFragment.navController
                binding.drawerLayout.closeDrawer(binding.navigationViewLeft)
                navController.navigate(R.id.webViewFragment)
            }
            binding.navleft.recyclerMenu.setAdapter(menuAdapter)
        }
    }


    /**
     * Reads the app's version name for the contact dialog, using "?" when the package lookup
     * fails. Either way the dialog is shown. A thrown ActivityNotFoundException becomes a long
     * toast.
     */
    fun contacto() {
        var version = ""
        try {
            try {
                val pInfo = RadioApplication.instance.packageManager.getPackageInfo(RadioApplication.instance.packageName, 0)
                version = pInfo.versionName!!
            } catch (error: PackageManager.NameNotFoundException) {
                version = "?"

                showContactDialog(version)
                return
            }
            showContactDialog(version)
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
            Toast.makeText(this@MainActivity, R.string.error_email_intent_problem, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Offers two mail targets. The first button writes to the radio contact address and the second
     * to the app contact address. The cancel action does nothing.
     */
    fun showContactDialog(version: String) {
        DialogHelper.getInstance().showThreeButtonsAlert(
            this@MainActivity,
            getString(R.string.contacta),
            getString(R.string.contacta_descr),
            R.drawable.dialog_default,
            getString(R.string.app_name),
            { sendEmail(true, version) },
            getString(R.string.app),
            { sendEmail(false, version) }, getString(R.string.cancelar),
        )
        {}
    }

    /**
     * The body is the email_extra template filled with the device model and the given version.
     * Recipients depend on radio: true picks email_contact and false picks email_contact_app.
     */
    private fun sendEmail(radio: Boolean, version: String) {
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "*/*"
        val emailTo = arrayOf(getString(if (radio) R.string.email_contact else R.string.email_contact_app))
        emailIntent.putExtra(Intent.EXTRA_EMAIL, emailTo)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject))
        val extra = String.format(getString(R.string.email_extra), Build.MODEL, version)
        emailIntent.putExtra(Intent.EXTRA_TEXT, extra)
        startActivity(createEmailOnlyChooserIntent(emailIntent, getString(R.string.mailto_title)))
    }

    /**
     * Finds every app that handles an ACTION_SENDTO mail URI and makes one copy of source bound to
     * each app's package. The first copy becomes the chooser's main target and the others go in
     * EXTRA_INITIAL_INTENTS. For example, three mail apps give one main target plus two extra
     * ones. With no mail app, the chooser wraps source itself and lists every app that accepts it.
     */
    fun createEmailOnlyChooserIntent(source: Intent?, chooserTitle: CharSequence?): Intent? {
        val intents: Stack<Intent> = Stack()
        val i = Intent(
            Intent.ACTION_SENDTO,
            Uri.fromParts(
                getString(R.string.mailto),
                getString(R.string.mailto_generic),
                null
            )
        )
        val activities: List<ResolveInfo> = packageManager.queryIntentActivities(i, 0)
        for (ri in activities) {
            val target = Intent(source)
            target.setPackage(ri.activityInfo.packageName)
            intents.add(target)
        }
        val chooserIntent: Intent?
        if (!intents.isEmpty()) {
            // removeAt(0) takes the first copy out so that it is not listed twice.
            chooserIntent = Intent.createChooser(intents.removeAt(0), chooserTitle)
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray<Parcelable>())
        } else {
            chooserIntent = Intent.createChooser(source, chooserTitle)
        }
        return chooserIntent
    }

    fun checkIntent(intent: Intent?) {
        // Check for intents
        if (intent != null && intent.extras != null && intent.extras!!.containsKey("url")) {
            val url = intent.extras!!.getString("url")
            val banner = intent.extras!!.getString("title")
            if (url != null) {
                if (notifHandler == null) {
                    notifHandler = Handler(Looper.getMainLooper())
                }
                // The URL opens 250 ms later on the main thread. A second intent replaces
                // notifRunnable but does not cancel a runnable that was already posted.
                notifRunnable = Runnable { urlNotifPressed(url, banner) }
                notifHandler!!.postDelayed(notifRunnable!!, 250)
            }
        } else {
            checkForUpdates()
        }
    }

    /**
     * Opens the URL with ACTION_VIEW. A malformed URI or a missing handler is caught and only
     * printed.
     */
    fun urlNotifPressed(url: String?, title: String?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Configures Siren to show an optional alert for every kind of version change, with the app
     * name and logo, and checks the version document immediately.
     */
    private fun checkCurrentAppVersion() {
        val siren = Siren.getInstance(this.applicationContext)
        siren.setSirenListener(sirenListener)
        siren.setMajorUpdateAlertType(SirenAlertType.OPTION)
        siren.setMinorUpdateAlertType(SirenAlertType.OPTION)
        siren.setPatchUpdateAlertType(SirenAlertType.OPTION)
        siren.setRevisionUpdateAlertType(SirenAlertType.OPTION)
        siren.setVersionCodeUpdateAlertType(SirenAlertType.OPTION)
        siren.setmDesc(getString(R.string.app_name))
        siren.setmImagen(BitmapFactory.decodeResource(resources, R.drawable.big_radio_logo))
        siren.checkVersion(this, SirenVersionCheckType.IMMEDIATELY, SIREN_JSON_DOCUMENT_URL)
    }

    /**
     * A second update check through AppUpdaterUtils. The dialog shows only when an update exists
     * and the activity is not finishing. Failures are ignored.
     */
    private fun checkForUpdates() {
        val appUpdaterUtils = AppUpdaterUtils(this)
            .withListener(object : AppUpdaterUtils.UpdateListener {
                override fun onSuccess(update: Update, isUpdateAvailable: Boolean) {
                    if (!isFinishing && isUpdateAvailable) {
                        SweetAlertDialog(this@MainActivity, SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText(getString(R.string.update_available_title))
                            .setContentText(
                                String.format(
                                    Locale.getDefault(),
                                    getString(R.string.update_available_descr),
                                    update.latestVersion
                                )
                            )
                            .setConfirmText(getString(R.string.update_available_go_on))
                            .setCancelText(getString(R.string.update_available_cancel))
                            .setConfirmClickListener { dialog ->
                                dialog.dismiss()
                                // Same store fallback as checkUpdate: the market: URI first, then
                                // the web page.
                                val appPackageName = packageName
                                try {
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                                } catch (anfe: ActivityNotFoundException) {
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
                                }
                            }
                            .setCancelClickListener { dialog -> dialog.dismissWithAnimation() }
                            .show()
                    }
                }

                override fun onFailed(error: AppUpdaterError?) {}
            })
        appUpdaterUtils.start()
    }

    private fun manageSlidingMenu() {
        // Each segment sets remotePodcastsSegmentSelected before loading the chosen list, because
        // showPodcastsEmptyView depends on that flag.
        binding.navright.segmentedSelector.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.misPodcastsOption -> {
                    remotePodcastsSegmentSelected = false
                    podcastsSegmentedControlValueChanged(true)
                }
                R.id.remotePodcastsOption -> {
                    remotePodcastsSegmentSelected = true
                    podcastsSegmentedControlValueChanged(false)
                }
                else -> {}
            }
        }

        // The remote segment is the initial selection.
        binding.navright.segmentedSelector.check(R.id.remotePodcastsOption)
        val layoutManager = LinearLayoutManager(this)
        // Kept in a field because podcastDownloadPercentChanged and the endless-scroll listener
        // need the remote list's visible rows.
        remoteLinearLayoutManager = LinearLayoutManager(this)
        binding.navright.slidingRightLocalRecyclerView.layoutManager = layoutManager
        binding.navright.slidingRightRecyclerView.layoutManager = remoteLinearLayoutManager

        // Only the remote list supports pull to refresh, and a pull restarts from page 1.
        binding.navright.localSwipeRefreshLayout.isEnabled = false
        binding.navright.remoteSwipeRefreshLayout.setOnRefreshListener { refreshingPodcastsRecyclerView() }

        binding.navright.remoteSwipeRefreshLayout.setColorSchemeColors(
            VelvenexGeneralHelper.getColor(this, R.color.colorPrimary),
            VelvenexGeneralHelper.getColor(this, R.color.colorSecondary)
        )

        //Listener para scrolling infinito
        binding.navright.slidingRightRecyclerView.addOnScrollListener(object:
                                                                          EndlessRecyclerViewScrollListener(remoteLinearLayoutManager) {
            // The listener's own page argument is ignored. The next page comes from
            // remotePodcastsPage, so a refresh that resets it to 1 also restarts the scroll
            // paging.
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                remotePodcastsPage += 1
                showRemotePodcastsLoading(true, false)
                PodcastsHelper.getInstance(this@MainActivity).retrieveRemotePodcasts(remotePodcastsPage)
            }
        })
    }

    /**
     * Shows or hides the remote spinner. With shouldClearAdapter set, the adapter is emptied and
     * dropped, so the next remote setPodcasts builds a new one from its list.
     */
    fun showRemotePodcastsLoading(show: Boolean, shouldClearAdapter: Boolean) {
        binding.navright.remoteSwipeRefreshLayout.isRefreshing = show
        if (shouldClearAdapter && remotePodcastsAdapter != null) {
            remotePodcastsAdapter!!.setList(ArrayList())
            remotePodcastsAdapter = null
        }
    }


    /**
     * A null or empty list changes nothing. The local list gets a new adapter on every call. The
     * remote list reuses an existing adapter and ignores the passed list, which is why refreshing
     * clears the adapter before page 1 arrives.
     */
    fun setPodcasts(local: Boolean, podcasts: List<PodcastResponse>?) {
        if (podcasts != null && podcasts.size > 0) {
            //region LOCAL LIST
            if (local) {
                binding.navright.slidingRightLocalRecyclerView.adapter = PodcastsAdapter(
                    this
                    , podcasts
                    , { holder ->
                        RestConstants.localBool = true
                        podcastDownloadSelected(true, holder.absoluteAdapterPosition)
                    }
                    , { holder ->
                        RestConstants.localBool = true
                        podcastSelected(true, holder.absoluteAdapterPosition)
                    }
                )
            }
            //endregion  LOCAL LIST

            //region REMOTE LIST
            else {
                if (remotePodcastsAdapter == null) {
                    remotePodcastsAdapter = RemotePodcastsAdapter(
                        this
                        , podcasts
                        , { podcast, position ->
                            RestConstants.localBool = false
                            podcastDownloadSelected(
                                false,
                                position
                            )
                        }
                        , { podcast, position ->
                            RestConstants.localBool = false
                            podcastSelected(false, position)
                        }
                    )
                }
                binding.navright.slidingRightRecyclerView.adapter = remotePodcastsAdapter
            }
            //endregion  REMOTE LIST
        }
    }

    /**
     * Acts only when the list type matches the selected segment. For example, a remote result that
     * arrives while the local segment is showing changes no views.
     */
    fun showPodcastsEmptyView(show: Boolean, local: Boolean) {
        if (local && !remotePodcastsSegmentSelected) {
            binding.navright.slidingRightLocalRecyclerView.visibility = if (show) View.GONE else View.VISIBLE
            binding.navright.localEmptyDataSetView.visibility = if (show) View.VISIBLE else View.GONE
        } else if (!local && remotePodcastsSegmentSelected) {
            binding.navright.slidingRightRecyclerView.visibility = if (show) View.GONE else View.VISIBLE
            binding.navright.remoteEmptyDataSetView.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Hands a later page to the adapter's setList. Without an adapter the page is dropped.
     */
    fun insertRemotePodcasts(pods: List<PodcastResponse>) {
        if (remotePodcastsAdapter != null) {
            remotePodcastsAdapter!!.setList(pods.toMutableList())
        }
    }

    /**
     * Hides both the list and the empty view of one segment, so that the other segment can be
     * shown alone.
     */
    fun hidePodcastsRecyclerView(local: Boolean) {
        if (local) {
            binding.navright.localEmptyDataSetView.visibility = View.GONE
            binding.navright.slidingRightLocalRecyclerView.visibility = View.GONE
        } else {
            binding.navright.remoteEmptyDataSetView.visibility = View.GONE
            binding.navright.slidingRightRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Rows are found as layout-manager children, whose index is the adapter position minus
     * firstVisible. For example, with firstVisible 4 and position 6, child 2 gets the progress.
     * Rows before it are reset to the download icon, and rows after it are left as they are. If
     * position is not visible, every visible row is reset.
     */
    fun podcastDownloadPercentChanged(position: Int, percent: Float) {
        // Shows the progress on the downloading row and resets the other visible rows
        val firstVisible: Int = remoteLinearLayoutManager?.findFirstVisibleItemPosition()!!
        val lastVisible: Int =
            remoteLinearLayoutManager?.findLastVisibleItemPosition()!!
        var i = firstVisible
        while (i <= lastVisible) {
            if (i == position) {
                val holder: View = remoteLinearLayoutManager!!.getChildAt(i - firstVisible)!!
                val fechaView: TextView = holder.findViewById(R.id.fechaText)!!
                // The percentage is truncated, so 45.7 is shown as 45.
                fechaView.text = String.format(
                    getString(R.string.downloading_percentage),
                    percent.toInt()
                )
                holder.findViewById<View>(R.id.downloadImage)!!.visibility = View.GONE
                holder.findViewById<View>(R.id.downloadingView)!!.visibility = View.VISIBLE

                break
            } else {
                val holder: View = remoteLinearLayoutManager!!.getChildAt(i - firstVisible)!!
                holder.findViewById<View>(R.id.downloadImage)!!.visibility = View.VISIBLE
                holder.findViewById<View>(R.id.downloadingView)!!.visibility = View.GONE
            }
            i++
        }
    }

    /**
     * For local podcasts the button deletes the item and reports the result, then redraws the
     * local list or its empty view. For remote podcasts it starts a download unless the helper
     * reports that the item was already downloaded.
     */
    fun podcastDownloadSelected(isLocal: Boolean, position: Int) {
        if (isLocal) {
            if (!PodcastsHelper.getInstance(this@MainActivity).deleteLocalPodcast(position, this@MainActivity)) {
                Toast.makeText(this@MainActivity, R.string.local_podcast_deleted_ko, Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this@MainActivity, R.string.local_podcast_deleted_ok, Toast.LENGTH_LONG).show()
            }

            // The list is read after the delete, so it no longer holds the removed item.
            val list = PodcastsHelper.getInstance(this@MainActivity).getLocalPodcasts()!!
            if (list.size > 0) {
                setPodcasts(true, list)
                showPodcastsEmptyView(false, true)
            } else {
                showPodcastsEmptyView(true, true)
            }
        } else {
            if (PodcastsHelper.getInstance(this@MainActivity).isRemotePodcastDownloaded(position)) {
                Toast.makeText(this@MainActivity, R.string.podcast_already_downloaded, Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this@MainActivity, R.string.download_started, Toast.LENGTH_LONG).show()
                PodcastsHelper.getInstance(this@MainActivity).downloadRemote(this@MainActivity, position)
            }
        }
    }

    /**
     * The toast includes the name when one is given, otherwise it uses the generic text.
     */
    fun downloadFinishedOK(podcastName: String?) {
        if (podcastName != null) {
            Toast.makeText(
                this
                , String.format(
                    Locale.getDefault(), getString(R.string.podcast_download_ok)
                    , podcastName
                )
                , Toast.LENGTH_LONG
            ).show()
        } else {
            Toast.makeText(
                this
                , getString(R.string.podcast_download_ok_2)
                , Toast.LENGTH_LONG
            ).show()
        }
        // Switching segments away and back reloads the segment that was showing and leaves
        // showingLocalPodcasts as it was. For example, while local is shown, the order is remote
        // then local.
        if (showingLocalPodcasts) {
            podcastsSegmentedControlValueChanged(false)
            podcastsSegmentedControlValueChanged(true)
        } else {
            podcastsSegmentedControlValueChanged(true)
            podcastsSegmentedControlValueChanged(false)
        }
    }

    /**
     * A failed download only shows a toast, and the lists are left unchanged.
     */
    fun downloadFinishedKO(podcastName: String?) {
        if (podcastName != null) {
            Toast.makeText(
                this,
                String.format(
                    Locale.getDefault(), getString(R.string.podcast_download_ko)
                    , podcastName
                )
                , Toast.LENGTH_LONG
            ).show()
        } else {
            Toast.makeText(
                this,
                getString(R.string.podcast_download_ko_2)
                , Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Stops the spinner and shows the remote empty view. The empty view appears only if the remote
     * segment is selected. The error text is not used.
     */
    fun remotePodcastsKO(error: String?) {
        run {
            showRemotePodcastsLoading(false, false)
            showPodcastsEmptyView(true, false)
        }
    }

    fun remotePodcastsOK(newPodcasts: List<PodcastResponse>, page: Int) {
        run {
            showRemotePodcastsLoading(false, false)
            // Emptiness is judged from the helper's stored remote list, not from newPodcasts
            // alone.
            var remotePodcasts = PodcastsHelper.getInstance(this@MainActivity).getRemotePodcasts()!!
            // Page 1 replaces the list, while later pages go to insertRemotePodcasts,
            // which does nothing if no adapter exists yet.
            if (remotePodcasts.size > 0) {
                showPodcastsEmptyView(false, false)
                if (page == 1) {
                    setPodcasts(false, remotePodcasts)
                } else {
                    insertRemotePodcasts(newPodcasts)
                }
            } else {
                showPodcastsEmptyView(true, false)
            }
        }
    }

    /**
     * The position indexes the helper's local or remote list. Nothing plays while the on-air
     * fragment has no playback service. Remote playback also requires connectivity. The podcast
     * drawer closes in every case.
     */
    fun podcastSelected(local: Boolean, position: Int) {
        if (local) {
            if (OnAirFragment.getInstance().mPlaybackService != null) {
                val list: List<PodcastResponse> =
                    PodcastsHelper.getInstance(this@MainActivity).getLocalPodcasts()!!
                OnAirFragment.getInstance().mPlaybackService!!.playLocalPodcast(this@MainActivity, list[position])
            }
        } else {
            if (OnAirFragment.getInstance().mPlaybackService != null) {
                if (RESTHelper.getInstance().checkConnectivity(this@MainActivity)) {
                    val list: List<PodcastResponse> = PodcastsHelper.getInstance(this@MainActivity).getRemotePodcasts()!!
                    OnAirFragment.getInstance().mPlaybackService!!.playRemotePodcast(this@MainActivity, list[position])
                } else {
                    Toast.makeText(
                        this@MainActivity, R.string.error_no_connection,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
        binding.drawerLayout.closeDrawer(binding.navigationViewRight)
    }

    /**
     * Records the shown segment and hides the other segment's views first. For local, the stored
     * list is drawn, or the empty view if there is none. For remote, the cached list is drawn with
     * the spinner stopped, and an empty cache shows the empty view.
     */
    fun podcastsSegmentedControlValueChanged(local: Boolean) {
        showingLocalPodcasts = local
        if (local) {
            hidePodcastsRecyclerView(false)
            val list = PodcastsHelper.getInstance(this@MainActivity).getLocalPodcasts()!!
            if (list.size > 0) {
                setPodcasts(true, list)
                showPodcastsEmptyView(false, true)
            } else {
                showPodcastsEmptyView(true, true)
            }
        } else {
            hidePodcastsRecyclerView(true)
            val checker: List<PodcastResponse> =
                PodcastsHelper.getInstance(this@MainActivity).getRemotePodcasts()!!
            if (checker == null) {
                showRemotePodcastsLoading(true, false)
                PodcastsHelper.getInstance(this@MainActivity).retrieveRemotePodcasts(remotePodcastsPage)
            } else if (checker.isEmpty()) {
                showPodcastsEmptyView(true, false)
            } else {
                showPodcastsEmptyView(false, false)
                showRemotePodcastsLoading(false, false)
                setPodcasts(false, checker)
            }
        }
    }

    /**
     * Restarts remote paging: the page goes back to 1, the spinner shows, the adapter is discarded
     * and page 1 is requested.
     */
    fun refreshingPodcastsRecyclerView() {
        remotePodcastsPage = 1
        showRemotePodcastsLoading(true, true)
        PodcastsHelper.getInstance(this@MainActivity).retrieveRemotePodcasts(remotePodcastsPage)
    }

    /**
     * Shows a fixed streaming-error dialog unless the activity is finishing. The passed text is
     * not used.
     */
    fun showError(error: String?) {
        if (!isFinishing) {
            SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(getString(R.string.ups))
                .setContentText(getString(R.string.no_streaming_error))
                .setConfirmText("OK")
                .show()
        }
    }

    /**
     * Creates a new auth client on each call and points the login button at it. An existing active
     * session is loaded at once. The close button clears the session, hides the user card and
     * restores the default avatar.
     */
    fun login() {
        mTwitterAuthClient = TwitterAuthClient()
        binding.navleft.btnLoginTwitterMain.setOnClickListener {
            // authorize starts a separate sign-in screen. Its result comes back through
            // onActivityResult, which forwards it to this same client.
            mTwitterAuthClient!!.authorize(this, object: com.twitter.sdk.android.core.Callback<TwitterSession>() {
                override fun success(twitterSessionResult: Result<TwitterSession>) {
                    cargarLoginTwitter(twitterSessionResult.data)
                }

                override fun failure(e: TwitterException) {}
            })
        }

        val twitterSession: TwitterSession? = TwitterCore.getInstance().sessionManager.activeSession
        if (twitterSession != null) {
            cargarLoginTwitter(twitterSession)
        }

        binding.navleft.imgCloseLogin.setOnClickListener {
            TwitterCore.getInstance().sessionManager.clearActiveSession()
            binding.navleft.textHashtagLeftDrawer.visibility = View.GONE
            binding.navleft.contentBordeLogin.visibility = View.GONE
            binding.navleft.textNameLeftDrawer.visibility = View.GONE
            binding.navleft.imgCloseLogin.visibility = View.GONE
            Glide.with(this)
                .load(R.drawable.default_user)
                .circleCrop()
                .into(binding.navleft.imgLoginLeftDrawer)
            binding.navleft.btnLoginTwitterMain.visibility = View.VISIBLE
        }
    }

    /**
     * The login views switch right away. The avatar loads later, only if the user lookup returns a
     * body. Failures and empty bodies leave the default image.
     */
    private fun cargarLoginTwitter(twitterSession: TwitterSession) { // AQUI CARGAMOS LA SESIÓN CZONFIGURADO CON TWITTER API PARA OBTENER LA INFO DEL USUARIO--
        val twitterApiClient = MyTwitterApiClient(twitterSession)
        val twitterApi = twitterApiClient.serviceTwitter
        // twitterApi and the call may be null, and then no request is made.
        val callUser = twitterApi?.show(twitterSession.userId)

        callUser?.enqueue(object: Callback<User> { override fun onFailure(call: Call<User>, t: Throwable) {}
                                                   override fun onResponse(call: Call<User>, response: Response<User>) {
                                                       val user: User = response.body() ?: return
                                                       Glide
                                                           .with(this@MainActivity)
                                                           .load(user.profileImageUrl)
                                                           .into(binding.navleft.imgLoginLeftDrawer)
                                                   }
        })

        binding.navleft.btnLoginTwitterMain.visibility = View.GONE
        binding.navleft.contentBordeLogin.visibility = View.VISIBLE
        binding.navleft.imgCloseLogin.visibility = View.VISIBLE
    }

    /**
     * The current screen's handler sees the back press first. If it returns false, the activity
     * does nothing more. Otherwise, or when the screen has no handler, the nav stack is popped
     * while it holds more than one entry. With one entry or none, the task moves to the background
     * instead of finishing.
     */
    override fun onBackPressed() {
        // The screens and their back stack live in the nav host's own fragment manager.
        val screens = supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager
        val fragment = screens.primaryNavigationFragment
        val backKey: IOnBackPressed? =
            if (fragment is IOnBackPressed) fragment else null
        if (backKey != null) {
            val consumed = backKey.onBackPressed(showingBack)
            if (consumed) {
                // For example, with backStackEntryCount equal to 1, moveTaskToBack runs and the
                // activity stays alive.
                if (screens.backStackEntryCount > 1) {
                    super.onBackPressed()
                } else {
                    moveTaskToBack(true)
                }
            } else {
                return
            }
        } else {
            if (screens.backStackEntryCount > 1) {
                super.onBackPressed()
            } else {
                moveTaskToBack(true)
            }
        }
    }

    override fun onDestroy() {
        // Frees the ad player's resources before the activity goes away.
        simplePlayer?.release()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Twitter login flow finishes only when its client receives this result.
        if (mTwitterAuthClient != null) {
            mTwitterAuthClient!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * LOADING only logs. ERROR and SUCCESS both end by initialising the on-air fragment, reloading
     * remote podcasts and rebuilding the menu. SUCCESS also caches the data and may start the
     * video ad.
     */
    private val clientDataObserver = Observer<Resource<ClientData>> { resource ->
        when (resource.status) {
            Resource.Status.LOADING -> {
                Log.e("Client Data", "CARGANDO...")
            }
            Resource.Status.ERROR -> {
                Log.e("Client Data", "ERROR")
                // Fallback when the request fails. With nothing cached, Gson returns null for a
                // null string, so clientData becomes null and loadMenuIspot hides the menu.
                val jsonIspot = Gson().fromJson(prefs.getString(ConstantsHelper.ISPOT_DATA, null), ClientData::class.java)
                // The error path never starts the video ad.
                RestConstants.clientData = jsonIspot
                OnAirFragment.getInstance().initialized(this)
                refreshingPodcastsRecyclerView()
                loadMenuIspot()
            }
            Resource.Status.SUCCESS -> {
                Log.e("Client Data", "ÉXITO")
                RestConstants.clientData = resource.data
                // The JSON written here is what the ERROR branch reads on a later failure.
                prefs
                    .edit()
                    .putString(ConstantsHelper.ISPOT_DATA, Gson().toJson(resource.data))
                    ?.apply()

                // The video ad is started only when url_anuncio is non-null and non-empty.
                if (RestConstants.clientData?.url_anuncio.isNullOrEmpty()) { }
                else { timeVideoAds() }
                OnAirFragment.getInstance().initialized(this)
                refreshingPodcastsRecyclerView()
                loadMenuIspot()
            }
            else -> {}
        }
    }

    /**
     * Sets up the ad's skip control. Skip flag "1" with a wait time counts down in whole seconds
     * and then shows the close button. For example, a wait of 5 gives a 5000 ms timer that ticks
     * every 1000 ms. Flag "1" without a time shows the close button at once. Any other flag hides
     * both controls and sets finAnuncio.
     */
    fun timerCountDownAds() {
        val tiempoAnuncio = RestConstants.clientData?.tiempo_espera?.toLong()

        if (RestConstants.clientData?.saltar_anuncio == "1" && tiempoAnuncio != null) {

            object: CountDownTimer(tiempoAnuncio * 1000, 1000) {
                override fun onFinish() {
                    binding.numAdsTextView.isVisible = false
                    binding.cerrarAdsImageView.isVisible = true
                }

                override fun onTick(millisUntilFinished: Long) {
                    binding.cerrarAdsImageView.isVisible = false
                    binding.numAdsTextView.isVisible = true
                    // The remaining milliseconds are divided by 1000 and rounded down, so 3400 is
                    // shown as 3.
                    binding.numAdsTextView.text = (millisUntilFinished / 1000).toInt().toString()
                }
            }.start()

        } else if (RestConstants.clientData?.saltar_anuncio == "1" && tiempoAnuncio == null) {

            binding.cerrarAdsImageView.isVisible = true
            binding.numAdsTextView.isVisible = false
        } else {
            finAnuncio = true
            binding.numAdsTextView.isVisible = false
            binding.cerrarAdsImageView.isVisible = false
        }
        // An empty listener makes the player view clickable, so taps are consumed by it and do not
        // pass through.
        binding.videoAdsExoplayer.setOnClickListener { }
    }

    /**
     * Builds a new ad player, sets up the skip control, and decides from the stored last-shown
     * time whether to play the ad now. The ad plays when no time is stored, when the stored text
     * is "null", or when more than two hours have passed. Each time it plays, the stored time is
     * updated.
     */
    fun timeVideoAds() {
        binding.videoAdsExoplayer.useController = false
        val dataSourceFactory =
            DefaultDataSourceFactory(
                this@MainActivity,
                getString(R.string.app_name)
            )

        val mediaSourceFactory =
            DefaultMediaSourceFactory(dataSourceFactory)
                .setAdViewProvider(binding.videoAdsExoplayer)

        simplePlayer?.release()
        // The media source factory uses the player view as its ad view provider.
        simplePlayer = ExoPlayer.Builder(this@MainActivity)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
        binding.videoAdsExoplayer.controllerAutoShow = true
        binding.videoAdsExoplayer.controllerHideOnTouch = true
        binding.videoAdsExoplayer.player = simplePlayer

        timerCountDownAds()

        // Closing stops playback and hides the ad container. The player is kept until it is
        // rebuilt or the activity is destroyed.
        binding.cerrarAdsImageView.setOnClickListener {
            simplePlayer!!.stop()
            binding.videoAdsCL.visibility = View.GONE
        }

        val share: SharedPreferences = RadioApplication.instance.getSharedPreferences(RadioApplication.instance.packageName, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = share.edit()

        savedMs = System.currentTimeMillis()  //AHORA

        share.getString(ConstantsHelper.timeShared, null)?.let {
            // The second read uses a "" default, but this branch only runs when the first read
            // found a value.
            val noTime = share.getString(ConstantsHelper.timeShared, "")

            if (noTime == "null") {
                editor.putString(ConstantsHelper.timeShared, savedMs.toString())
                editor.apply()
                RestConstants.clientData?.url_anuncio?.let { url ->
                    setUrlVideo(url)
                }
                binding.videoAdsCL.visibility = View.VISIBLE

            } else {
                // The ad is shown again two hours after the last time
                val savedShared = noTime!!.toLong() + 7200000
                if (savedShared < savedMs!!) {
                    editor.putString(ConstantsHelper.timeShared, savedMs.toString())
                    editor.apply()
                    RestConstants.clientData?.url_anuncio?.let { url ->
                        setUrlVideo(url)
                    }
                    binding.videoAdsCL.visibility = View.VISIBLE

                } else { binding.videoAdsCL.visibility = View.GONE }
            }
        } ?: run {
            editor.putString(ConstantsHelper.timeShared, savedMs.toString())
            editor.apply()
            RestConstants.clientData?.url_anuncio?.let { url ->
                setUrlVideo(url)
            }
            binding.videoAdsCL.visibility = View.VISIBLE
        }
    }

    /**
     * Loads the URL into the current player, registers this activity as its listener and prepares
     * it. playWhenReady starts playback as soon as the media is ready.
     */
    fun setUrlVideo(urlVideo: String) {
        val mediaItem = MediaItem.Builder()
            .setUri(Uri.parse(urlVideo))
            .setMimeType(getMimeType(this@MainActivity, Uri.parse(urlVideo)))
            .build()

        simplePlayer?.apply {
            setMediaItem(mediaItem)
            addListener(this@MainActivity)
            prepare()
        }
        simplePlayer!!.playWhenReady = true
    }

    /**
     * isPlaying becomes false when the ad ends and also when it pauses. In each of those cases
     * playback stops and the ad container closes.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (!isPlaying) {
            simplePlayer!!.stop()
            binding.videoAdsCL.visibility = View.GONE
        }
    }

    /**
     * Non-file URIs always get "video/mp4". For file URIs the value comes from the content
     * resolver's type passed through MimeTypeMap.
     */
    fun getMimeType(context: Context, uri: Uri): String? {
        return if (uri.scheme == "file") {
            MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
        } else {
            "video/mp4"
        }
    }

    //region barra deslizante
    private val simpleDrawerListener =
        object: DrawerLayout.SimpleDrawerListener() {
            // Panel scale is max(1.5 - offset, 1). For example, offset 0.2 gives 1.3 and any
            // offset of 0.5 or more gives 1.0, so the panel settles at its normal size.
            var scale = 0F
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // The branding view stays visible while either drawer moves and is hidden again in
                // onDrawerClosed.
                binding.byVelvenexContent.visibility = View.VISIBLE
                scale = maxOf((1.5F - slideOffset), 1.0F)

                if (drawerView.id == binding.navigationViewLeft.id) {
                    // For the left drawer the content follows the drawer's edge and shrinks by up
                    // to 22% on each side. For example, with a drawer 2000 high, offset 1 gives a
                    // content height of 1560 and a top margin of 220, which centers it.
                    binding.content.x = binding.navigationViewLeft.width * slideOffset
                    val lp: ViewGroup.LayoutParams = binding.content.layoutParams
                    (lp as RelativeLayout.LayoutParams).height = binding.drawerLayout.height - (binding.drawerLayout.height * slideOffset * 0.22f).toInt()
                    lp.topMargin = (binding.drawerLayout.height - lp.height) / 2
                    lp.width = binding.drawerLayout.width - (binding.drawerLayout.width * slideOffset * 0.22f).toInt()
                    binding.content.layoutParams = lp

                    binding.navigationViewLeft.scaleX = scale
                    binding.navigationViewLeft.scaleY = scale
                    binding.navigationViewLeft.alpha = slideOffset + 0.1F

                } else if (drawerView.id == binding.navigationViewRight.id) {
                    // For the right drawer the content moves left by the drawer's width and back
                    // right by 22% of the layout width. For example, a drawer 800 wide in a layout
                    // 1000 wide gives x = -800 + 220 = -580 at offset 1.
                    binding.content.x = -binding.navigationViewRight.width * slideOffset + (binding.drawerLayout.width * slideOffset * 0.22f).toInt()
                    val lp: ViewGroup.LayoutParams = binding.content.layoutParams
                    (lp as RelativeLayout.LayoutParams).height = binding.drawerLayout.height - (binding.drawerLayout.height * slideOffset * 0.22f).toInt()
                    lp.width = binding.drawerLayout.width - (binding.drawerLayout.width * slideOffset * 0.22f).toInt()
                    lp.topMargin = (binding.drawerLayout.height - lp.height) / 2
                    binding.content.layoutParams = lp

                    binding.navigationViewRight.scaleX = scale
                    binding.navigationViewRight.scaleY = scale
                    binding.navigationViewRight.alpha = slideOffset + 0.1F
                }

                // Branding scale goes from 2.25 when closed to 1.25 when fully open. Alpha runs
                // from 0.1 to 1.1, which Android treats as 1.
                binding.byVelvenexContent.scaleX = 2.25F - slideOffset
                binding.byVelvenexContent.scaleY = 2.25F - slideOffset
                binding.byVelvenexContent.alpha = slideOffset + 0.1F
            }

            // Restores binding.holder to the size measured in loadViews. The restore is skipped
            // while that size is still 0.
            override fun onDrawerClosed(drawerView: View) {
                binding.byVelvenexContent.visibility = View.GONE
                if (heightContent != 0) {
                    val lp: ViewGroup.LayoutParams = binding.holder.layoutParams
                    lp.height = heightContent
                    lp.width = widthContent
                    binding.holder.layoutParams = lp
                }
            }
        }
//endregion barra deslizante

    //endregion

    interface IOnBackPressed {
        /**
         * Return false to consume the back press, so the activity does nothing. Return true to let
         * MainActivity pop the back stack or move the task to the background.
         */
        fun onBackPressed(showingBack: Boolean): Boolean
    }
}
