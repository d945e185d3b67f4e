/*
 * Builds the home drawer view: it inflates the binding, attaches the Koin-provided
 * AboListViewModel and wires the view model's LiveData events to navigation, dialogs and coroutine
 * helpers. Every observer is bound to viewLifecycleOwner, so each is active only while the view
 * exists. Refreshing goes through RefreshCoroutine on lifecycleScope. It runs when the view is
 * created, on every resume and whenever an activity started through launcher returns.
 * OpenBonusPassCalendarCoroutine starts the calendar screen through launcher, so coming back from
 * that screen also triggers a refresh.
 */
package ch.mnc.zvv.oneapp.business.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.DataBindingDialogFragment
import ch.mnc.zvv.oneapp.business.abos.AboListViewModel
import ch.mnc.zvv.oneapp.business.abos.AboNavigationAction
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusNavigator
import androidx.lifecycle.Observer
import ch.mnc.zvv.oneapp.business.common.ProductRefundOverviewActivity
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import app.databinding.AboItemBinding
import dialogs.showMessageDialog
import kotlinx.coroutines.launch
import app.util.AppHelpers

class HomeFragment : DataBindingDialogFragment<AboItemBinding>() {
    /**
     * Resolved from the Koin container when the fragment is constructed; it is public because
     * OpenBonusPassCalendarCoroutine reads it through the fragment.
     */
    val aboViewModel: AboListViewModel = AppHelpers.getKoinDependency(AboListViewModel::class.java, null)
    /**
     * Registered at construction, before the fragment is created, as registerForActivityResult
     * requires; the result itself is ignored, so any return, whatever its result code, launches
     * RefreshCoroutine.
     */
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            lifecycleScope.launch {
                RefreshCoroutine(fragment = this@HomeFragment).invoke()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context =
            DataBindingUtil
                .inflate<AboItemBinding>(inflater, R.layout.drawer_swisspass_fragment, container, false)!!
                .also {
                    // The binding is handed to the DataBindingDialogFragment base before the view
                    // model is assigned and the observers are set up.
                    bind(it)
                }.run {
                    // Set item view model
                    abo = aboViewModel
                    // The cast throws ClassCastException if the hosting activity is not a
                    // BaseActivity; every navigation observer below depends on this activity.
                    val mainActivity = requireActivity() as BaseActivity
                    // These observers are tied to the fragment view's lifecycle, so they are
                    // removed when the view is destroyed.
                    aboViewModel.refundLiveData
                        .observe(
                            viewLifecycleOwner,
                            Observer {
                                // A tapped family row opens that traveller's abos.
                                if (it != null) {
                                    AboNavigationAction(mainActivity, 1)(it)
                                }
                            },
                        )
                    // Open the bonus pass calendar
                    aboViewModel.expandedLiveData
                        .observe(
                            viewLifecycleOwner,
                            Observer { bonusPassFlex ->
                                this@HomeFragment.lifecycleScope.launch {
                                    // Launched on the fragment's lifecycleScope rather than the
                                    // view's, so a lookup already in progress keeps running until
                                    // the fragment itself is destroyed.
                                    OpenBonusPassCalendarCoroutine(
                                        fragment = this@HomeFragment,
                                        bonusPassFlex = bonusPassFlex,
                                        activity = mainActivity,
                                    ).invoke()
                                }
                            },
                        )
                    aboViewModel.validityLiveData
                        .observe(
                            viewLifecycleOwner,
                            Observer {
                                // A tapped half-fare plus item opens the screen its contract state calls for.
                                HalftaxPlusNavigator.startByContractState(mainActivity, it)
                            },
                        )
                    // The first refresh runs in its own coroutine, and onResume launches another
                    // one, so two refreshes can overlap when the fragment first appears.
                    this@HomeFragment.lifecycleScope.launch {
                        RefreshCoroutine(
                            fragment = this@HomeFragment,
                        ).invoke()
                    }
                    // Show success of refund
                    if (ProductRefundOverviewActivity.refundPending) {
                        // The flag is a static value on ProductRefundOverviewActivity; clearing it
                        // before the dialog is shown makes the success message appear once, not
                        // again on every view recreation.
                        ProductRefundOverviewActivity.refundPending = false
                        mainActivity.showMessageDialog(R.string.refund_success)
                    }
                    aboViewModel.selectedLiveData
                        .observe(
                            viewLifecycleOwner,
                            // A tapped abo opens its detail for the main traveller.
                            Observer(HomeDrawerProductCallback(this@HomeFragment, mainActivity)::invoke),
                        )
                    // A new login method reloads the abos; the main traveller's card fills the
                    // bottom compose view.
                    LoginStateHolder.loginState.observe(viewLifecycleOwner, Observer(HomeObserver(this@HomeFragment, 1)::invoke))
                    // The same observer type, built with argument 0, reacts to changes in the view
                    // model's phone number state.
                    aboViewModel.phoneNumberState.observe(viewLifecycleOwner, Observer(HomeObserver(this@HomeFragment, 0)::invoke))
                    // The binding root is the result of run, and onCreateView returns it as the
                    // fragment's view.
                    root
                }
        return context
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreateView, which has
        // already launched its own refresh.
        this.lifecycleScope.launch {
            RefreshCoroutine(fragment = this@HomeFragment).invoke()
        }
    }
}
