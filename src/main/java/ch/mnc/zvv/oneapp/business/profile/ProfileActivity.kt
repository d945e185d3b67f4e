/*
 * Profile screen that binds ProfileInfoViewModel to its layout and routes tile, header and button
 * clicks to other screens. Kuko, travels and bonus open only when the view model's loggedIn value
 * is true, so a false or null value ignores the click. The login status reloads on every resume
 * and on every change of LoginStateHolder's state, each time in a new coroutine on the main
 * context. The login button picks either the SwissPass login coroutine or the removal coroutine
 * from the current login method.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.databinding.ProfileBinding2 as ProfileBinding
import utils.ContextUtils
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.swisspass.SwissPassAccountInfoActivity
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.helpers.LoginMethod
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.support2.SharedUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileActivity : BaseActivity2() {

    /**
     * Koin resolves this on first access, and onCreate hands the same instance to the binding.
     */
    val viewModel: ProfileInfoViewModel by viewModel()

    override fun getTitleText() = getString(2131953057)

    @OnClick(R.id.profile_kuko)
    fun onClickKuko() {
        // Without a safe call, value may be null here, and the == true test treats null like
        // false.
        viewModel.loggedIn.value.let {
            if (it == true) {
                val intent = Intent(this, KukoActivity::class.java)
                intent.putExtras(bundleOf())
                startActivity(intent)
            }
        }
    }

    @OnClick(R.id.profile_travels)
    fun onClickTravels() {
        viewModel.loggedIn.value?.let {
            if (it == true) {
                val intent = Intent(this, TravelsActivity::class.java)
                // The travels screen opens filtered to the current month.
                intent.putExtras(bundleOf("filter" to TravelPeriod.CURRENT_MONTH))
                startActivity(intent)
            }
        }
    }

    @OnClick(R.id.profile_travellers)
    fun onClickTravellers() {
        // Travellers open without a login check, unlike kuko and travels.
        val intent = Intent(this, TravellersActivity::class.java)
        intent.putExtras(bundleOf())
        startActivity(intent)
    }

    @OnClick(R.id.settings)
    fun onClickSettings() {
        SettingsActivity.start(this)
    }

    @OnClick(R.id.button_login_logout)
    fun onClickLoginLogoutButton() {
        // Only WITH_SWISSPASS_AND_SPM removes the SwissPass login (log out). Every other state,
        // including null, shows it. The return keeps both launches from running.
        if (LoginStateHolder.loginState.value != LoginMethod.WITH_SWISSPASS_AND_SPM) {
            lifecycleScope.launch {
                showSwissPassLogin()
            }
            return
        }
        lifecycleScope.launch {
            removeSwissPassLogin()
        }
    }

    @OnClick(R.id.yourDetails)
    fun onClickPaymentMethod() {
        // Payment methods also open without a login check.
        val intent = Intent(this, PaymentMethodsActivity::class.java)
        intent.putExtras(bundleOf())
        startActivity(intent)
    }

    @OnClick(R.id.test)
    fun onClickTest() {
        val intent = Intent(this, TestTasksActivity::class.java)
        intent.putExtras(bundleOf())
        startActivity(intent)
    }

    @OnClick(R.id.zvv_bonus)
    fun onClickZvvBonus() {
        viewModel.loggedIn.value.let {
            if (it == true) {
                // Opening the bonus screen is left to SharedUtils, with this activity as context.
                SharedUtils.openBonusScreen(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated without a parent, and the view model is set before the binding is
        // installed.
        val binding = DataBindingUtil.inflate<ProfileBinding>(layoutInflater, 2131559245, null, false)
        binding.viewModel = viewModel
        setContentBinding(binding)
        // refresh the login status whenever the login state changes
        LoginStateHolder.loginState.observe(this) {
            // LiveData also delivers its current value when the activity starts, so if a state is
            // already held, opening the screen runs the check from here and from onResume.
            lifecycleScope.launch(CoroutineHelpers.getMainContext()) {
                loadLoginStatus()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, in addition to the observer's runs, so a check may overlap
        // one still in progress.
        lifecycleScope.launch(CoroutineHelpers.getMainContext()) {
            loadLoginStatus()
        }
    }

    @OnClick(R.id.header_right_icon)
    fun onClickHeaderRightIcon() {
        val intent = Intent(this, SwissPassAccountInfoActivity::class.java)
        intent.putExtras(bundleOf())
        startActivity(intent)
    }

    @OnClick(R.id.version_container)
    fun onClickVersionText() {
        // Shows a fixed build stamp string as a toast.
        ContextUtils.showToast("Built on 2025-08-08 16:40:06+0200")
    }

    /** Refreshes the profile data and reports a logged-in traveller whose user id went missing. */
    private suspend fun loadLoginStatus() = LoggedInUserCheckCoroutine(this)()

    /** The login method is known: the traveller card is loaded for it, on the main thread (the callback runs on IO). */
    suspend fun finishCheckLoginMethod(method: LoginMethod) = withContext(Dispatchers.Main) {
        // The callback tells the view model once the traveller for this method is loaded.
        viewModel.loadTraveller(method) { viewModel.onTravellerLoaded() }
    }

    /**
     * Invoking the coroutine object runs the SwissPass login flow for this activity.
     */
    private suspend fun showSwissPassLogin() = SwissPassLoginCoroutine(this)()

    /**
     * Invoking ProfileDialogCoroutine runs the flow that removes the SwissPass login.
     */
    private suspend fun removeSwissPassLogin() = ProfileDialogCoroutine(this)()
}
