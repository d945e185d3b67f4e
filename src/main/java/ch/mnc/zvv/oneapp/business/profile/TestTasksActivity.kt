/*
 * Developer test screen that mirrors four companion flags into view-model switches and offers
 * buttons that each fire one debug action. onCreate seeds each switch LiveData from its companion
 * flag and only then attaches its observer. The flags are process-wide statics, so each new
 * instance of this screen starts from their current values until the process ends. Click handlers
 * run view-model work in coroutines, set global flags, copy identifiers to the clipboard, show a
 * countdown sheet or deliberately crash.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.api.interceptor.ApiClient
import butterknife.OnClick
import callbacks.BeOutCallback
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.abos.ObserverWrapper
import ch.mnc.zvv.oneapp.business.cico.SmartStopCountdownFragment
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.CallbackDispatcher
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.start
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel2 as ProfileViewModel
import ch.mnc.zvv.oneapp.business.map.MapViewModelProvider
import ch.mnc.zvv.oneapp.business.map.SwitchLambda
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.helpers.PaymentUtils
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutState
import com.zalririx.sdk.api.services.beout.BeOutTransition
import app.databinding.ProfileSwitchesBinding
import kotlinx.coroutines.launch
import timber.log.Timber
import utils.ContextUtils

class TestTasksActivity : BaseActivity2() {

    companion object {
        const val flagOne = 0
        var switchOn = false
        var switchOn2 = false
        var switchOn3 = false
        var switchOn4 = false
    }

    override fun getToolbarTitle(): String {
        return "Test tasks"
    }

    /**
     * Lazy with no locking: every access in this class happens on the main thread, in onCreate,
     * click handlers or coroutines on lifecycleScope and viewModelScope, which both dispatch to
     * the main thread.
     */
    val viewModel: ProfileViewModel by lazy(LazyThreadSafetyMode.NONE) {
        MapViewModelProvider(this, 12)() as ProfileViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ProfileSwitchesBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        attachBinding(binding)

        viewModel.loaded.observe(this, ObserverWrapper(CallbackDispatcher(this, 19), 16))
        // Each LiveData gets its value before observe is called, so the observer's first delivery
        // already carries the stored flag rather than the view model's initial value.
        viewModel.travellers2.value = switchOn
        viewModel.travellers2.observe(this, ObserverWrapper(SwitchLambda(6), 16))
        viewModel.hasOtherTravellers.value = switchOn2
        viewModel.hasOtherTravellers.observe(this, ObserverWrapper(SwitchLambda(7), 16))
        viewModel.loading.value = switchOn3
        viewModel.loading.observe(this, ObserverWrapper(SwitchLambda(8), 16))
        viewModel.pushEnabled.value = switchOn4
        viewModel.pushEnabled.observe(this, ObserverWrapper(SwitchLambda(9), 16))
    }

    /** The stored travellers changed (see removeAllTravellers): the main traveller is read again. */
    suspend fun reloadTasks() = viewModel.refresh()

    @OnClick
    fun sendSmartStopBeOutEvent() {
        // Plans the event five minutes ahead: 5 * 60 * 1000 = 300000 ms added to the current time
        // from DateUtils2's calendar.
        val state = BeOutState.Planned(
            Instant.ofEpochMilli(DateUtils2.createCalendar().timeInMillis).add(Duration.ofMillis(5 * 60 * 1000L)),
            BeOutCallback(28)
        )
        val beout = BeOutTransition.Scheduled(state)
        // The sheet is built from the transition's target state, which is the planned state
        // created above.
        val smartCountdown = SmartStopCountdownFragment(beout.targetState)
        smartCountdown.show(supportFragmentManager, smartCountdown.tag)
    }

    @OnClick
    fun onZalririxSubject() {
        Timber.d("zalririx subject: ${viewModel.zalririxSubject}")
        // Both copy handlers share the same steps: log the value, put it on the clipboard as plain
        // text under a label, then confirm with a toast.
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText("Zalririx subject", viewModel.zalririxSubject)
        clipboard.setPrimaryClip(clip)
        ContextUtils.showToast("Zalririx subject copied to clipboard")
    }

    @OnClick
    fun onZalririxUser() {
        Timber.d("zalririx user: ${viewModel.zalririxUser}")
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText("Zalririx user", viewModel.zalririxUser)
        clipboard.setPrimaryClip(clip)
        ContextUtils.showToast("Zalririx user copied to clipboard")
    }

    @OnClick
    fun deleteZalririxCompanionData() {
        // Runs on viewModelScope, so the deletion keeps going if this activity is destroyed and
        // stops only when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.deleteZalririxCompanionData()
        }
    }

    @OnClick
    fun onForceLogout() {
        // Unlike the other handlers, this uses lifecycleScope, so the logout is cancelled if the
        // activity is destroyed first.
        lifecycleScope.launch {
            viewModel.forceLogout()
        }
    }

    @OnClick
    fun onExpireAllValidTickets() {
        viewModel.viewModelScope.launch {
            viewModel.expireAllValidTickets()
        }
        // HomeActivity is started right after launch returns, without waiting for the expiry
        // coroutine to finish.
        HomeActivity.start(this)
    }

    @OnClick
    fun deleteExpiredPm() {
        // The lambda is only built here and holds this activity; deleteExpiredPaymentMethods
        // decides whether and when it runs.
        val callback: () -> Unit = { DeferredProvider(this, 5)() }
        viewModel.viewModelScope.launch {
            viewModel.deleteExpiredPaymentMethods(callback)
        }
    }

    @OnClick
    fun onPaymentErrorForNextPayment() {
        PaymentUtils.isProcessing = true
    }

    @OnClick
    fun onDataTimeoutForNextApi() {
        ApiClient.needsReset = true
        HomeActivity.start(this)
    }

    @OnClick
    fun onRemoveAllTravellersAndUnlinkSwisspass() {
        viewModel.viewModelScope.launch {
            viewModel.removeAllTravellers()
        }
    }

    @OnClick
    fun onForceGetSettings() {
        viewModel.lastSuccessfulSettingsApiCall = 0L // delete last call for settings
        HomeActivity.start(this)
    }

    @OnClick
    fun uncaughtException() {
        // Nothing catches this, so it leaves the click handler on the main thread; the current
        // time in the message tells one test crash from another.
        throw Exception("This is an uncaughtException test at ${DateUtils2.createCalendar().time}")
    }
}
