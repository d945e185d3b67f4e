/*
 * Shows the check-in/check-out requirements screen, where the user can add a phone number and a
 * payment method, open the location settings and continue. onCreate binds the layout to
 * CicoRequirementsViewModel, registers that view model as a lifecycle observer and listens for
 * REQUEST_PAYMENT_METHOD fragment results. The button handlers are wired through @OnClick.
 * Continue marks the view model as processing. It then either checks in through the session's
 * journey model or, once the zalririx-configured preference is true, runs OnboardingErrorHandler.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.ui.bridge.CallbackDispatcher
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.common.ProductOptionsPaymentMethodsFragment
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import app.databinding.CicoRequirementsBindingBase
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.makeLinksClickable

class OnboardingCicoActivity : BaseActivity2() {
    val viewModel by viewModel<CicoRequirementsViewModel>()

    override fun getScreenTitle() = resources.getString(R.string.title_welcome_cico)

    /**
     * This flag is backed by a stored preference that defaults to false, and it alone decides
     * which branch onContinue takes.
     */
    private var zalririxConfigured by BooleanPreference("zalririx configured", false)

    @OnClick
    fun onAddPhone() {
        RegisterPhoneNumberActivity.start(this)
    }

    @OnClick
    fun onAddPayment() {
        // OnboardingStartCico suspends, so it runs in lifecycleScope and is cancelled if the
        // activity is destroyed.
        lifecycleScope.launch {
            OnboardingStartCico().invoke(this@OnboardingCicoActivity)
        }
    }

    @OnClick
    fun onContinue() {
        // Processing is raised before branching, so it covers both the check-in path and the
        // error-handler path.
        viewModel.processing.set(true)
        if (!zalririxConfigured) {
            viewModel.sessionState.value.journeyModel.checkIn((CicoOnboardingAction(this, 0)))
        } else {
            lifecycleScope.launch {
                OnboardingErrorHandler().invoke(this@OnboardingCicoActivity)
            }
        }
    }

    @OnClick
    fun openSettings() {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    @OnClick
    fun onPaymentClicked() {
        val newFragment = ProductOptionsPaymentMethodsFragment(forPurchase = true)

        // A result that this dialog posts under REQUEST_PAYMENT_METHOD reaches the listener
        // registered in onCreate.
        newFragment.show(supportFragmentManager, newFragment.getTag())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: CicoRequirementsBindingBase =
            DataBindingUtil.inflate(layoutInflater, R.layout.cico_requirements, null, false)
        binding.viewModel = viewModel
        setContentBinding(binding)
        // The view model is registered after binding, so from here on it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(viewModel)
        binding.titleText?.makeLinksClickable(
            R.color.link_color,
            CicoOnboardingCallback(this, 0)
        )
        // This activity is the lifecycle owner, so results are delivered only while it is at least
        // started, and the listener is dropped when it is destroyed.
        supportFragmentManager.setFragmentResultListener(
            "REQUEST_PAYMENT_METHOD",
            this,
            CallbackDispatcher(this, 16),
        )
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, OnboardingCicoActivity::class.java))
        }
    }
}
