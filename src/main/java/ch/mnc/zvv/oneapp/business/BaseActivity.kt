package ch.mnc.zvv.oneapp.business

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.context.AppUtils
import androidx.viewbinding.ViewBinding
import butterknife.ButterKnife
import butterknife.Unbinder
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.cico.SmartStopCountdownFragment
import ch.mnc.zvv.oneapp.business.cico.services.BeOutServiceHandler
import ch.mnc.zvv.oneapp.business.cico.services.CicoUtils
import ch.mnc.zvv.oneapp.business.common.RequestActivity
import ch.mnc.zvv.oneapp.business.common.FakeActionBar
import ch.mnc.zvv.oneapp.business.common.ProductRefundOverviewActivity
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.HomeDrawerSheet
import ch.mnc.zvv.oneapp.business.multicards.MyMulticardsActivity
import ch.mnc.zvv.oneapp.extensions.EventBusRegistry
import ch.mnc.zvv.oneapp.extensions.startTripOrder
import ch.mnc.zvv.oneapp.extensions.requestAppReview
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripLauncherKt
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import androidx.activity.result.ActivityResultLauncher
import ch.mnc.zvv.oneapp.helpers.ApiErrorHolder
import ch.mnc.zvv.oneapp.helpers.GoToMulticardFromTicketEvent
import ch.mnc.zvv.oneapp.helpers.ReceivedJourneyEvent
import ch.mnc.zvv.oneapp.helpers.SnackbarMessageEvent
import ch.mnc.zvv.oneapp.helpers.SnackbarRessourceIdEvent
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.isNightMode
import ch.sbb.swisspass.mobile.ActivityLauncherObserver
import ch.sbb.swisspass.mobile.ContextHolder
import com.zalririx.sdk.api.services.beout.BeOutState
import com.google.android.material.snackbar.Snackbar
import locale.LocaleHelper
import app.creditcard.DelegatingClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.offer.OfferUtils
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.get
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import ch.sbb.swisspass.mobile.BrowserOpenerHolder
import timber.log.Timber
import app.util.AppHelpers

/**
 * Base class for all activities.
 */
@SuppressLint("Registered")
abstract class BaseActivity : AppCompatActivity() {
    companion object {

        @JvmField
        val DEFAULT_FLAG = 0

        /** Opens the home screen; flag bit 1 drops [showTourGuide], flag bit 4 drops [ticketOwnerFlow]. */
        fun openHome(
            flags: Int,
            activity: BaseActivity,
            ticketOwnerFlow: String?,
            showTourGuide: Boolean
        ) {
            // Example: flags 5 (bits 1 and 4) opens home without the tour guide and with a null
            // ticketOwnerFlow.
            val firstStart = if ((flags and 1) != 0) false else showTourGuide
            val travel = if ((flags and 4) != 0) null else ticketOwnerFlow
            HomeActivity.navigate(
                activity,
                null,
                false,
                null,
                firstStart,
                false,
                travel
            )
        }

        /** Shows the drawer sheet; flag bit 1 drops [selectedId], bit 2 drops [resetTickets], bit 4 clears showAll. */
        fun showTicketInDrawer(
            flags: Int,
            activity: BaseActivity,
            selectedId: String?,
            resetTickets: Boolean
        ) {
            // Example: flags 6 (bits 2 and 4) keeps selectedId, forces reset to false and sets
            // showAll to false.
            val ticketId = if ((flags and 1) != 0) null else selectedId
            val reset = if ((flags and 2) != 0) false else resetTickets
            val showAll = (flags and 4) == 0

            // The sheet is one lazy instance per activity, so calls made while it is already added
            // do nothing.
            if (!activity.tripLazy.value.isAdded) {
                try {
                    activity.tripLazy.value.show(
                        activity.supportFragmentManager,
                        activity.tripLazy.value.tag
                    )
                    // These values are assigned only if show() did not throw.
                    activity.tripLazy.value.resetTickets = reset
                    activity.tripLazy.value.selectedId = ticketId
                    activity.tripLazy.value.showAll = showAll
                } catch (exception: WindowManager.BadTokenException) {
                    Timber.wtf(
                        """${exception.stackTraceToString()}
                        |BadTokenException when trying to display the ticket in the drawer even though we check beforehand if the activity is not finishing. 
                        |Status of the activity: is finishing: ${activity.isFinishing} and is destroyed: ${activity.isDestroyed}""".trimMargin()
                    )
                } catch (exception: Exception) {
                    Timber.wtf(exception.stackTraceToString())
                }
            }
        }
    }

    /**
     * SYNCHRONIZED resolves the view model once, even if it is first read from several threads.
     */
    val mainViewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceSupplier(this, 0))

    val mainViewModel: RequestActivity
        get() = mainViewModelLazy.value as RequestActivity

    /**
     * Reused by showTicketInDrawer, which checks isAdded before showing it again.
     */
    val tripLazy = lazy {
        HomeDrawerSheet()
    }

    /**
     * Resolved from Koin while the activity is constructed, before onCreate runs.
     */
    val tracker: SwissPassSession = get()

    /** Backed by Butterknife. */
    var unbinder: Unbinder? = null

    /** Current dialog to show progress. */
    var loadingDialog: androidx.appcompat.app.AlertDialog? = null

    /** Whether the live chat events are collected while the activity exists. */
    val startCollector = true

    /** Keeping track of content/night mode. */
    var nightMode = isNightMode()

    init {
        // Version label; the result is not used
        String.format("%s/%s/%s", "2.10.0", "prod".replace("_", ""), "release")
    }

    open fun getTitleText(): String? = getScreenTitle() ?: getToolbarTitle() ?: getHeaderTitle() ?: getActivityTitle() ?: getTitle2() ?: getTitleRes() ?: screenTitle() ?: toolbarTitle()
    /**
     * Subclasses override this to skip the live chat collector started in onCreate.
     */
    open fun shouldStartCollector(): Boolean = startCollector
    fun getFakeActionBar(): FakeActionBar? = findViewById<FakeActionBar>(R.id.const_title_bar)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSnackbarMessageEvent(event: SnackbarRessourceIdEvent) {
        val resId = event.resId
        val message = baseContext.getString(resId)
        showSnackbar(message)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSnackbarMessageEvent(event: SnackbarMessageEvent) {
        showSnackbar(event.message)
    }

    fun dismissLoadingDialog() {
        OfferUtils.dismissDialog(loadingDialog)
    }

    fun attachJob(job: Job, onCancel: (() -> Unit)?) {
        // A plain dialog is used only for a live job without onCancel. Otherwise cancelling the
        // dialog cancels the job and then runs onCancel.
        loadingDialog = if (!job.isCancelled && onCancel == null) {
            OfferUtils.showErrorDialog(this, null)
        } else {
            OfferUtils.showErrorDialog(this) { dialog ->
                job.cancel()
                onCancel?.invoke()
            }
        }
        // The loader stays up until the job ends (KukoActivity.onClickSave), then closes.
        val shown = loadingDialog
        lifecycleScope.launch { job.join(); OfferUtils.dismissDialog(shown) }
    }

    fun showSnackbar(message: String) {
        val viewContainer = findViewById<View>(android.R.id.content)
        // 10000 is a duration in milliseconds (10 s). maxLines lets long messages wrap to four
        // lines.
        val snackbar = Snackbar.make(viewContainer, message, 10000)
        val textView = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
        textView?.maxLines = 4
        snackbar.show()
    }

    fun showLoadingDialog() {
        loadingDialog = OfferUtils.showErrorDialog(this, null)
    }

    final override fun attachBaseContext(base: Context?) {
        // A null base is passed on as is instead of going through LocaleHelper.wrap.
        if (base == null) {
            super.attachBaseContext(base)
            return
        }

        val wrappedContext = LocaleHelper.wrap(base)
        super.attachBaseContext(wrappedContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = " "

        if (shouldStartCollector()) {
            // lifecycleScope cancels the collector when the activity is destroyed.
            lifecycleScope.launch {
                LiveChatCollector(this@BaseActivity).collect()
            }
        }
    }

    override fun onDestroy() {
        // Views are unbound and any loading dialog is dismissed, so neither outlives the activity.
        super.onDestroy()
        unbinder?.unbind()
        OfferUtils.dismissDialog(loadingDialog)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventApiException(event: ApiErrorHolder) {
        // Errors are shown only while resumed. Events arriving in any other state are dropped, not
        // queued.
        if (lifecycle.currentState >= Lifecycle.State.RESUMED) {
            dismissLoadingDialog()
            OfferUtils.showApiError(this, event.error)
        }
    }

    /**
     * Opens the multicards screen and passes the access token of the transaction to scroll to.
     */
    @Subscribe
    open fun onGoToMulticardFromTicketEvent(event: GoToMulticardFromTicketEvent) {
        // The transaction token to scroll to
        val multicardTransactionAccessTokenToScrollTo =
            event.multicardTransactionAccessTokenToScrollTo

        val fromTicketIntent = Intent(this, MyMulticardsActivity::class.java)
        fromTicketIntent.putExtras(
            AppUtils.toBundle(
                Pair("BUNDLE_MFK_TAT_TO_SCROLL_TO", multicardTransactionAccessTokenToScrollTo)
            )
        )

        this.startActivity(fromTicketIntent)
    }

    @Subscribe
    fun onJourneyWillEndEvent(event: CicoUtils) {
        // The first read resolves BeOutServiceHandler. A countdown appears only for a Planned
        // be-out state.
        val state = (cicoServiceLazy.value as BeOutServiceHandler).viewModel.beOutState
        if (state is BeOutState.Planned) {
            val fragment = SmartStopCountdownFragment(state)
            fragment.show(supportFragmentManager, fragment.tag)
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with register in onResume, so bus events are handled only between resume and
        // pause.
        EventBusRegistry.unregister(EventBus.getDefault(), this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedJourneyEvent(event: ReceivedJourneyEvent) {
        val viewContainer = findViewById<View>(android.R.id.content)
        Snackbar.make(viewContainer, R.string.new_request_received, 10000)
            .setAction(R.string.general_show, DelegatingClickListener(3, this, event))
            .show()
    }

    final override fun onRestart() {
        super.onRestart()
        // Recreates if night mode changed while the activity was stopped, then records the new
        // mode.
        if (isNightMode() != nightMode) {
            recreate()
            nightMode = isNightMode()
        }
    }

    override fun onResume() {
        super.onResume()
        getFakeActionBar()?.run {
            // Left area closes the screen (action 0); right image opens home (action 1).
            leftArea?.setOnClickListener(NavigationClickListener(this@BaseActivity, 0))
            setTitle(this@BaseActivity.getTitleText())
            rightImage?.setOnClickListener(NavigationClickListener(this@BaseActivity, 1))
        }
        EventBusRegistry.register(EventBus.getDefault(), this)

        // Show the pending refund message once
        if (ProductRefundOverviewActivity.refundPending) {
            // The flag is cleared before showing, so only the first activity to resume shows the
            // message.
            ProductRefundOverviewActivity.refundPending = false

            OfferUtils.showMessageDialogWithResource(
                this@BaseActivity,
                R.string.refund_overview_notification_shown_after_cancellation,
            )
        }
    }

    override fun onStart() {
        super.onStart()

        AppHelpers.getKoinDependency(ContextHolder::class.java, null)
        val logger: Logger = LoggerFactory.getLogger(ActivityLauncherObserver::class.java)

        // Hand this activity's result registry and lifecycle to the spc library,
        // detaching its observer from the previously registered lifecycle
        val activityResultRegistry = activityResultRegistry
        val lifecycle = lifecycle
        val previous = ActivityLauncherObserver.holder
        // Only the previously stored lifecycle loses the observer. Its weak reference may already
        // be cleared.
        if (previous != null) {
            val previousLifecycle = (previous.lifecycleRef as WeakReference<*>).get() as Lifecycle?
            previousLifecycle?.removeObserver(ActivityLauncherObserver)
        }
        // Weak references let the stored registry and lifecycle be collected once this activity is
        // gone.
        ActivityLauncherObserver.holder = BrowserOpenerHolder(WeakReference(activityResultRegistry), WeakReference(lifecycle))
        lifecycle.addObserver(ActivityLauncherObserver)
    }

    /**
     * Lazy, so BeOutServiceHandler is resolved only when onJourneyWillEndEvent first needs it.
     */
    val cicoServiceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceSupplier(this, 1))

    private var contentBinding: ViewBinding? = null

    /** The dialog a screen shows at the moment, kept so it can be dismissed later. */
    var currentDialog: AlertDialog? = null

    /** The binding set as content, null before it is set. */
    open val binding: ViewBinding?
        get() = contentBinding

    val viewBinding: ViewBinding?
        get() = binding

    /** Title hooks: the action bar shows the first one a screen overrides (see [getTitleText]). */
    open fun getScreenTitle(): String? = null
    open fun getToolbarTitle(): String? = null
    open fun getHeaderTitle(): String? = null
    open fun getActivityTitle(): String? = null
    open fun getTitle2(): String? = null
    open fun getTitleRes(): String? = null
    open fun screenTitle(): String? = null
    open fun toolbarTitle(): String? = null

    /** Hook for a screen that acts once it is set up; nothing by default. */
    open fun onInitialized() = Unit

    /** Shows the smart-stop countdown as the journey-will-end event does (the screen was opened from that notification). */
    fun maybeShowSmartStopCountdown() = onJourneyWillEndEvent(CicoUtils())

    /** Asks for an in-app review; [requestAppReview] shows it at most once. */
    fun handleInAppRating() = requestAppReview()

    /**
     * Opens the ticket drawer for the check-in journey [tracker] is tracking. Its ticket is stored
     * among the tickets (TicketCreation) under an id of its own, so none is preselected.
     */
    fun showDrawer(@Suppress("UNUSED_PARAMETER") tracker: com.zalririx.sdk.api.services.tracking.Tracker?) =
        showTicketInDrawer(1, this, null, false)

    /**
     * Sets the binding's root as the content view. A data binding gets this activity as its
     * lifecycle owner, and the views are bound for the activity's click and focus handlers.
     */
    open fun setContentBinding(binding: ViewBinding) {
        contentBinding = binding
        if (binding is ViewDataBinding) binding.lifecycleOwner = this
        setContentView(binding.root)
        unbinder = ButterKnife.bind(this)
    }

    /** Sets the binding's root as the content, as [setContentBinding] does (its callers inflate it without a parent). */
    fun attachBinding(binding: ViewBinding) = setContentBinding(binding)

    /** Sets a view that is not a binding as the content, bound like [setContentBinding]. */
    fun setBindingView(view: View) {
        setContentView(view)
        unbinder = ButterKnife.bind(this)
    }

    /** Shows the loading dialog while [job] runs; see [attachJob]. */
    fun showLoadingDialog(job: Job, onCancel: (() -> Unit)?) = attachJob(job, onCancel)
    fun trackJob(job: Job, onCancel: (() -> Unit)?) = attachJob(job, onCancel)
    fun registerJob(job: Job, onCancel: (() -> Unit)?) = attachJob(job, onCancel)

    /** Loads the refund offers of [leistungId] and opens the refund overview, as [showRefundOffer] does. */
    suspend fun requestRefundOffer(leistungId: String, dialog: androidx.fragment.app.DialogFragment, product: ch.mnc.zvv.oneapp.models.Product) =
        ch.mnc.zvv.oneapp.business.common.showRefundOffer(leistungId, this, product, dialog)

    /** Shows [message] in a dialog with an OK button. */
    fun showErrorDialog(message: String) {
        currentDialog = OfferUtils.showMessageDialog(this, message)
    }

    fun showErrorDialog(message: Int) = showErrorDialog(getString(message))

    fun showLoading() = showLoadingDialog()
    fun hideLoading() = dismissLoadingDialog()

    /** Opens the trip's timetable screen. */
    fun openTrip(trip: TripResponse.Trip, origin: Stop, destination: Stop) =
        TimetableTripLauncherKt().start(this, trip, origin, destination)

    /** Starts the ticket order for a planned trip; [launcher] receives the order's result. */
    fun onTripSelected(origin: Stop, destination: Stop, trip: TripResponse.Trip, launcher: ActivityResultLauncher<Intent>?, savedTrip: SavedTrip) =
        startTripOrder(origin, destination, trip, SaleFunnel.Timetable, launcher)
}

/** See [BaseActivity.openHome]. */
fun openHome(flags: Int, activity: BaseActivity, ticketOwnerFlow: String?, showTourGuide: Boolean) =
    BaseActivity.openHome(flags, activity, ticketOwnerFlow, showTourGuide)

/** See [BaseActivity.showTicketInDrawer]. */
fun showTicketInDrawer(flags: Int, activity: BaseActivity, selectedId: String?, resetTickets: Boolean) =
    BaseActivity.showTicketInDrawer(flags, activity, selectedId, resetTickets)
