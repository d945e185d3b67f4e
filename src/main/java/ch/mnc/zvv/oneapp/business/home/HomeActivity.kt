/*
 * Hosts the home screen. onCreate inflates the data-bound layout and puts the Compose HomeScreen
 * into it, opened on the tab from the "HOME TAB" extra. It also sets up the fake action bar and
 * observes the login state and the view model's message, alert and motd streams. Intents are
 * handled in two ways: a NotificationType extra is read once in onCreate, and only when there is
 * no saved state, while a Push extra is read in onResume and onNewIntent and then removed. The
 * companion builds the intents that open this screen, and the extra keys it writes are the ones
 * the activity reads.
 */
package ch.mnc.zvv.oneapp.business.home

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.context.AppUtils.toBundle
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.BundleArgs
import ch.mnc.zvv.oneapp.business.abos.ObserverWrapper
import ch.mnc.zvv.oneapp.business.common.RequestActivity
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterActivity
import ch.mnc.zvv.oneapp.business.profile.clearApi
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import android.view.LayoutInflater
import ch.mnc.zvv.oneapp.extensions.requestAppReview
import ch.mnc.zvv.oneapp.fcm.NotificationType
import ch.mnc.zvv.oneapp.fcm.entities.Push
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.repository.AboPushNotificationRepository
import ch.mnc.zvv.oneapp.business.timetable.ButtonAccessibilityDelegate
import app.concurrency.IntListPreference
import app.databinding.HomeActionsBinding
import app.extras.IntentContract
import kotlinx.coroutines.launch
import app.offer.OfferUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.bridge.CallbackDispatcher
import java.util.Calendar
import java.util.Date

class HomeActivity : RequestActivity() {

    override var request = StopRequestType.DESTINATION_REQUEST
    val viewModel: HomeMotdViewModel by viewModel()
    val viewModelSyncDelegate: Lazy<AboPushNotificationRepository> = inject()
    /**
     * Delegated to IntListPreference with the given key string, so every read and write of this
     * property goes through that delegate rather than a plain field.
     */
    var displayedWarningLog: List<Int> by IntListPreference("displayed warning PMS", 1)
    /**
     * Registered in a field initializer because AndroidX requires registerForActivityResult to be
     * called before the activity reaches STARTED.
     */
    val resultLauncher = registerForActivityResult(IntentContract(9)) { CallbackDispatcher(this, 20).onResult(it) }
    /**
     * Created on the first showDrawerMotd call and reused afterwards; the isInitialized check
     * there keeps it from being built twice.
     */
    lateinit var drawerMotd: PopupWindow

    /**
     * Required by RequestActivity; home takes no action when a location arrives.
     */
    override fun onLocationReady() {
    }

    /**
     * Reads a Push from the current intent's extras. Before Android 13 it uses the deprecated
     * getParcelable, and from then on BundleArgs.getPush. Only CommuterRoutePush leads to any
     * action, and it is launched in lifecycleScope, so it is cancelled if the activity is
     * destroyed first.
     */
    private fun handlePushIntent() {
        intent.extras?.let { bundle ->
            val push = (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) bundle.getParcelable<Parcelable>("Push")
                else BundleArgs.getPush(bundle)) as Push?

            push?.let {
                // Removed before acting because both onResume and onNewIntent call this method.
                // Without it, every later resume would handle the same push again.
                intent.removeExtra("Push")

                when (push) {
                    is Push.CommuterRoutePush -> {
                        lifecycleScope.launch {
                            commuterRoutePushHandler(this@HomeActivity, push)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Fills a full-window popup built from R.layout.home_message. After the first call only the
     * title, message and close listener are rewritten. LinkMovementMethod makes links in a spanned
     * additionalText clickable. HomeActivityTask is posted before the views are filled, but a
     * posted runnable runs on a later main-thread pass, so it sees the new content. When binding
     * is null, nothing is posted.
     */
    private fun showDrawerMotd(text: String, additionalText: CharSequence, closeAction: (View) -> Unit) {
        if (!::drawerMotd.isInitialized) {
            val inflater = LayoutInflater.from(this)
            val layout = inflater.inflate(R.layout.home_message, null)
            drawerMotd = PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                isOutsideTouchable = false
                isFocusable = true
                setBackgroundDrawable(
                    ColorDrawable(
                        this@HomeActivity.getColor(R.color.medium_gray3)
                    )
                )
            }
        }
        binding?.root?.post(HomeActivityTask(this, 0))
        drawerMotd.contentView.let { contentView ->
            contentView.findViewById<TextView>(R.id.title).setText(text)

            contentView.findViewById<TextView>(R.id.message).let { tv ->
                tv.setText(additionalText)
                tv.movementMethod = LinkMovementMethod.getInstance()
            }

            contentView.findViewById<View>(R.id.close).setOnClickListener(closeAction)
        }
    }

    /** Shows the message popup; the close button runs [closeAction]. */
    fun showInfoDialog(title: String, message: CharSequence, closeAction: (View) -> Any?) {
        // The lambda drops closeAction's Any? result so it fits the Unit-returning listener type
        // that showDrawerMotd takes.
        showDrawerMotd(title, message) { closeAction(it) }
    }

    /**
     * Only a loggedIn value of exactly false shows the drawer icon and hides the text field. True
     * and null (not loaded yet) both take the else branch: leftImage is hidden and the text field
     * shows drawerTitle. Both states keep the menu content description. Nothing changes when
     * getFakeActionBar returns null.
     */
    private fun updateActionBar() {
        getFakeActionBar()?.apply {
            if (viewModel.loggedIn.value == false) {
                leftImage?.apply {
                    setImageResource(R.drawable.ic_drawer)
                    contentDescription = getString(R.string.menu)
                    visibility = View.VISIBLE
                }

                loggedInTextFieldColorsWithIcon?.visibility = View.GONE
            } else {
                leftImage?.visibility = View.GONE
                loggedInTextFieldColorsWithIcon?.apply {
                    accessibilityDelegate = ButtonAccessibilityDelegate(2)
                    contentDescription = getString(R.string.menu)
                    visibility = View.VISIBLE
                    text = viewModel.drawerTitle.value
                }
            }
        }
    }

    /** Runs once the login state is loaded: the action bar follows it. */
    fun handleResumeAction() = updateActionBar()

    /** The login state may have changed while the screen was stopped. */
    private fun refreshOnStart() {
        if (binding != null) {
            updateActionBar()
        }
    }

    @OnClick
    protected fun onClickTopLeftImage() {
        // navigateToProfile is a suspend call, so it runs in lifecycleScope and stops if the
        // activity is destroyed.
        lifecycleScope.launch {
            navigateToProfile(this@HomeActivity)
        }
    }

    @OnClick
    protected fun onClickTopLeftSecondaryImage() {
        // params is empty, so InteractionCenterActivity is started with an empty extras bundle.
        val params = arrayOf<Pair<String, Any?>>()
        val intent = Intent(this, InteractionCenterActivity::class.java)
        intent.putExtras(toBundle(*params))
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.inflate<HomeActionsBinding>(getLayoutInflater(), R.layout.activity_new_home, null, false)
        setContentView(binding.root)
        binding.viewModel = viewModel
        setContentBinding(binding)

        binding.composeHost.setContent {
            // Without any extras, the tab passed is null. With a bundle that lacks the key, getInt
            // returns 0.
            HomeScreen(intent.extras?.getInt("HOME TAB"))
        }

        if (this.binding != null) {
            updateActionBar()
            getFakeActionBar()?.run {
                leftSecondaryImage?.run {
                    setImageResource(R.drawable.ic_speechbubble)
                    contentDescription = this@HomeActivity.getString(R.string.incidentStatusList_event_title)
                }

                leftText?.visibility = View.GONE
            }
        }

        // Each stream is observed with this activity as the lifecycle owner. Updates arrive only
        // while it is at least started, and observation ends when it is destroyed.
        LoginStateHolder.loginState.observe(this, ObserverWrapper(HomeActivityCallback(this, 1), 8))
        viewModel.messageLiveData.observe(this, ObserverWrapper(HomeActivityCallback(this, 2), 8))
        viewModel.alertLiveData.observe(this, ObserverWrapper(HomeActivityCallback(this, 3), 8))
        viewModel.motdsLiveData.observe(this, ObserverWrapper(HomeActivityCallback(this, 4), 8))
        val intent = intent
        val bundle = intent?.extras
        // Read only when savedInstanceState is null, so a recreated activity, for example after
        // rotation, does not show the welcome or start dialog a second time. Before Android 13 the
        // deprecated getSerializable is used.
        val type = if (intent != null && bundle != null && savedInstanceState == null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) bundle.getSerializable("NOTIFICATION TYPE") as NotificationType?
            else BundleArgs.getNotificationType(bundle) as NotificationType?
        } else null

        if (type != null) {
            type.toString()
            when (type) {
                NotificationType.WELCOME -> {
                    OfferUtils.showMessageDialogWithResource(
                        activity = this,
                        message = R.string.signupSuccess
                    )
                }

                NotificationType.START -> {
                    OfferUtils.showMessageDialogWithResource(
                        activity = this,
                        message = R.string.appSession1Message
                    )
                }

                // RENEWAL and EXPIRY differ only in the flag passed to showAboNotification: true
                // for renewal, false for expiry. Both need a "leistungId" extra and do nothing
                // without one.
                NotificationType.RENEWAL -> {
                    val leistungId = intent.getStringExtra("leistungId")
                    leistungId?.let {
                        lifecycleScope.launch {
                            showAboNotification(this@HomeActivity, leistungId, true)
                        }
                    }
                }

                NotificationType.EXPIRY -> {
                    val leistungId = intent.getStringExtra("leistungId")
                    leistungId?.let {
                        lifecycleScope.launch {
                            showAboNotification(this@HomeActivity, leistungId, false)
                        }
                    }
                }

                NotificationType.REFUND -> {
                    type.name
                }

                NotificationType.TICKET -> {
                    type.name
                }

                // The other notification types open nothing here.
                else -> {}
            }
        }

        // Launched on every creation, recreations included, and cancelled with the activity.
        lifecycleScope.launch {
            checkPaymentExpiry(this@HomeActivity)
        }
    }

    @OnClick
    protected fun onDrawer() {
        // Opens the ticket drawer with no ticket selected and without resetting its tickets.
        BaseActivity.showTicketInDrawer(7, this, selectedId = null, resetTickets = false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, getIntent would keep returning the first intent, and this
        // handlePushIntent call and later onResume calls would not see the new extras.
        setIntent(intent)
        handlePushIntent()
    }

    override fun onResume() {
        super.onResume()
        val homeViewModel = viewModel
        val profileRepository = homeViewModel.profileRepository2
        // The stored value is read as epoch milliseconds. A value of 0 maps to 1970, so the check
        // below passes and clearApi runs.
        val date = Date(profileRepository.lastSuccessfulSettingsApiCall)
        val calendar = DateUtils2.createCalendar()
        calendar.time = date
        // If settings were updated at 09:00, the limit is 11:00, and a resume after that
        // launches ClearApiCoroutine.
        calendar.add(Calendar.HOUR, 2)
        // Calendar.add rolls the larger fields, so the limit crosses midnight correctly: a call at
        // 23:30 gives a limit of 01:30 the next day.
        if (calendar.before(DateUtils2.createCalendar())) {
            // Launched in the repository's own viewModelScope, so the clear is tied to that
            // object's lifetime rather than to this activity's.
            profileRepository.viewModelScope.launch {
                profileRepository.clearApi()
            }
        }

        homeViewModel.viewModelScope.launch {
            ForcedUpdateCheck(homeViewModel).run()
        }
        // Reapplied on every resume: leftArea and rightImage stop taking clicks, and rightImage
        // gets the close description.
        this.apply{ getFakeActionBar()?.run {
            leftArea?.setClickable(false)
            rightImage?.setClickable(false)
            rightImage?.contentDescription = this@apply.getString(R.string.close)
        }}

        // Skipped while the activity is finishing, so neither the task nor the review prompt is
        // started on the way out.
        if (!this.isFinishing) {
            binding?.root?.post(HomeActivityTask(this, 1))

            intent.extras?.let {
                // getBoolean defaults to false when the key is missing. The extra is removed after
                // the request so the next resume does not ask again.
                if (it.getBoolean("SHOW APP REVIEW")) {
                    requestAppReview()
                    intent.removeExtra("SHOW APP REVIEW")
                }
            }
        }

        viewModel.let { kotlinViewModel ->
            kotlinViewModel.viewModelScope.launch {
                // UpdateTravellersCoroutine is invoked as a function and runs each resume in the
                // view model's scope.
                UpdateTravellersCoroutine(kotlinViewModel)()
            }
        }

        // Runs last in onResume, so a Push in the launch intent is handled here, since onCreate
        // does not read it. A Push from onNewIntent is handled there and removed, so this call
        // then finds none.
        handlePushIntent()
    }

    override fun onStart() {
        super.onStart()
        refreshOnStart()
    }

    companion object {

        /**
         * HOME TAB is always written: homeTab when given, otherwise the stored "pref home tab"
         * value, which defaults to 0. The ticket uuid, Push, NOTIFICATION TYPE and leistungId keys
         * are put even when their values are null. SHOW DRAWER and SHOW APP REVIEW are put only
         * when true, and MESSAGE only when non-null.
         */
        fun createHomeActivityIntent(
            context: Context, clearTask: Boolean = false, uuid: String? = null, showDrawer: Boolean = false, showAppReview: Boolean = false,
            message: String? = null, homeTab: Int? = null, push: Push? = null,
            leistungId: String? = null, notificationType: NotificationType? = null
        ): Intent {
            return Intent(context, HomeActivity::class.java).apply {
                if (clearTask) {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                putExtra("ticket uuid", uuid)
                if (showDrawer) {
                    putExtra("SHOW DRAWER", true)
                }
                if (showAppReview) {
                    putExtra("SHOW APP REVIEW", true)
                }
                message?.let { putExtra("MESSAGE", message) }
                val tabPosition = homeTab ?: ch.mnc.zvv.oneapp.helpers.sharedPreferences().getInt("pref home tab", 0)
                putExtra("HOME TAB", tabPosition)
                putExtra("Push", push)
                putExtra("NOTIFICATION TYPE", notificationType)
                putExtra("leistungId", leistungId)
            }
        }

        fun navigate(
            activity: Activity, logo: AppCompatImageView? = null, clearTask: Boolean = false,
            uuid: String? = null, showDrawer: Boolean = false, showAppReview: Boolean = false, message: String? = null
        ) {
            // With a logo, a shared-element scene transition keyed "logoTransition" is used.
            // Without one, the options are null and the default animation plays. Neither a tab nor
            // a push is passed, so the tab comes from the stored preference.
            val options = if (logo != null) {
                ActivityOptions.makeSceneTransitionAnimation(activity, android.util.Pair.create<View, String>(logo, "logoTransition"))
            } else null
            activity.startActivity(
                    createHomeActivityIntent(activity, clearTask, uuid, showDrawer, showAppReview, message),
                    options?.toBundle()
            )
        }

        /**
         * Opens home on the tickets, at the ticket [uuid] when given. [fixedTicketsMaxed] tells
         * that the multicard's fixed tickets reached the maximum of six; home has no use for it yet.
         */
        @Suppress("UNUSED_PARAMETER")
        fun openTickets(activity: Activity, uuid: String?, fixedTicketsMaxed: Boolean) {
            // Only the uuid is passed on, and it ends up under the "ticket uuid" extra.
            navigate(activity, uuid = uuid)
        }

        /**
         * Never clears the task. A null selectedTab falls back to the stored tab preference.
         */
        fun getHandleNotificationIntent(
            context: Context, selectedTab: Int? = null, payload: Push? = null,
            navigateToForegroundCicoNotification: NotificationType? = null
        ): Intent = createHomeActivityIntent(
            context, homeTab = selectedTab, push = payload, notificationType = navigateToForegroundCicoNotification
        )
    }
}
