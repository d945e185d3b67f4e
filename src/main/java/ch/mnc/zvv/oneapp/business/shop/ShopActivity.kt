/*
 * Runs a three-tab shop screen and turns a picked pair of stops, with an optional via stop, into
 * an order launch. The tab bar swaps one of three fragment instances into a content container.
 * Focusing the stop field clears the view model's from, to and via stops and opens the stop
 * search. Each search result fills the next empty slot and reopens the search until both ends are
 * set. findConnections then picks a product type from the current tab and calls the matching order
 * extension. The starting tab must arrive as an intent extra, and an optional refund extra is read
 * back only for the travelcard order.
 */
package ch.mnc.zvv.oneapp.business.shop

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import butterknife.OnCheckedChanged
import butterknife.OnClick
import butterknife.OnFocusChange

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.common.BaseBindingActivity
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.extensions.startAboOrder
import ch.mnc.zvv.oneapp.extensions.startBonusOrder
import ch.mnc.zvv.oneapp.extensions.startProductOrder
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.helpers.LoginMethod
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TravelcardRefundParams

import com.google.android.material.tabs.TabLayout

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import composables.AddSwissPassInformationComposable
import app.extras.IntentContract
import databinding.ShopBinding
import dialogs.showMessage

class ShopActivity : BaseBindingActivity<ShopBinding>() {

    val viewModel by viewModel<ShopViewModel>()
    /**
     * Assigned only inside replaceTabFragment when a binding exists; request codes and
     * findConnections read it, so a tab must have been displayed before any stop result arrives.
     */
    private lateinit var currentDisplayTab: ShopTab
    /**
     * The three fragments are created once per activity instance, so each tab switch re-attaches
     * the same object instead of a fresh one.
     */
    private val ticketsFragment = ShopTicketsFragment()
    private val multicardsFragment = ShopMulticardsFragment()
    private val abosFragment = ShopTravelcardsFragment()

    /**
     * Stop search result. A null result or a stop without hafasId is ignored; otherwise the stop
     * goes into the first empty slot, in the order from, to, via.
     */
    private val searchStopResult: ActivityResultLauncher<Any?> = registerForActivityResult(IntentContract(2)) { result: Any? -> val stop = result as Stop?
        if (stop != null && stop.hafasId != null) {
            if (viewModel.fromStop.value == null) {
                viewModel.fromStop.value = stop
                // With only the origin set, the search opens again right away for the destination,
                // using request type 1 with the current tab.
                SearchStopActivity.launch(searchStopResult, viewModel.getRequestCodeFor(1, currentDisplayTab), null)
            } else if (viewModel.toStop.value == null) {
                viewModel.toStop.value = stop
                // Stops are compared with ==. The destination stays stored even when the error is
                // shown, so the next result falls into the last branch.
                if (stop == viewModel.fromStop.value) {
                    showMessage(this, getString(R.string.ticket_shop_same_from_to_error))
                } else {
                    // isLoading holds the via checkbox state set in switchVia. When it is true, a
                    // third search opens with request type 2; otherwise ordering starts at once.
                    if (viewModel.isLoading.value == true) {
                        SearchStopActivity.launch(searchStopResult, viewModel.getRequestCodeFor(2, currentDisplayTab), null)
                    } else {
                        findConnections()
                    }
                }
            } else {
                // With both ends set, a result is used only while isLoading is true and only if it
                // differs from both ends; otherwise it is dropped.
                if (viewModel.isLoading.value == true) {
                    if (stop != viewModel.fromStop.value && stop != viewModel.toStop.value) {
                        viewModel.viaStop.value = stop
                        findConnections()
                    } else {
                        showMessage(this, getString(R.string.ticket_shop_same_via_other_error))
                    }
                }
            }
        }
    }

    companion object {
        const val SHOP_TAB = "SHOP_TAB"
        const val REFUND_TRAVELCARD = "TRAVELCARD_REFUND_PARAMS"

        /**
         * Both extras are always put, and the refund extra may hold null. The tab defaults to
         * TICKETS.
         */
        fun show(context: Context, selectedShop: ShopTab = ShopTab.TICKETS, refundParams: TravelcardRefundParams? = null) {
            val intent = Intent(context, ShopActivity::class.java)
            intent.putExtras(bundleOf(
                    SHOP_TAB to selectedShop,
                    REFUND_TRAVELCARD to refundParams))
            context.startActivity(intent)
        }
    }

    /**
     * The enum's declaration order must match the tab bar's tab order, because from() and
     * displayTab map tab positions to constants by index. It is parcelled by its name, and valueOf
     * throws on a name that is not a constant.
     */
    enum class ShopTab(val tabIdRes: Int) : Parcelable {
        TICKETS(R.id.tickets_button),
        MULTICARDS(R.id.multicards_button),
        TRAVELCARDS(R.id.abo_button);

        override fun describeContents(): Int  = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        class Creator : Parcelable.Creator<ShopTab> {
            override fun createFromParcel(parcel: Parcel): ShopTab = ShopTab.valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<ShopTab?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShopTab> = Creator()

            /**
             * Maps a tab position to a constant: position 2 gives TRAVELCARDS, and position 3 or
             * above gives null.
             */
            fun from(position: Int): ShopTab? { return values().getOrNull(position) }
        }
    }

    override fun getActivityTitle(): String {
        return getString(R.string.shop_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bindingSp = ShopBinding.inflate(layoutInflater, null, false).apply {
            viewModel = this@ShopActivity.viewModel
            errorLayout.setContent {
                AddSwissPassInformationComposable {
                    // hasError turns true here only when login mode is WITHOUT_SWISSPASS;
                    // otherwise it is set to false.
                    this@ShopActivity.viewModel.hasError.value = LoginStateHolder.getModeIdentification() == LoginMethod.WITHOUT_SWISSPASS
                }
            }
        }
        setContentBinding(bindingSp)

        // Both the extras and the tab extra are force-unwrapped, so starting this activity without
        // the extras put by show() throws.
        val extras = intent.extras!!
        // From API 33 the typed getParcelable overload is used; older versions use the untyped
        // call.
        val shopTab = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            extras.getParcelable<ShopTab>(SHOP_TAB)
        } else {
            extras.getParcelable(SHOP_TAB, ShopTab::class.java)
        }
        setupUI(shopTab!!)
    }

    private fun displayTab(currentTab: ShopTab) {
        // If the tab is already selected, TabLayout reports a reselection, which the listener
        // ignores, so the direct replaceTabFragment call below is what shows the fragment in that
        // case.
        binding?.tabBar?.getTabAt(ShopTab.values().indexOf(currentTab))?.select()
        replaceTabFragment(currentTab)
    }

    private fun replaceTabFragment(currentTab: ShopTab) {
        // Matches on tabIdRes rather than the constant itself; any unmatched id falls back to the
        // tickets fragment.
        val fragment = when (currentTab.tabIdRes) {
            R.id.tickets_button -> ticketsFragment
            R.id.multicards_button -> multicardsFragment
            R.id.abo_button -> abosFragment
            else -> ticketsFragment
        }

        binding?.let {
            supportFragmentManager.beginTransaction()
                    .replace(it.tabContent.id, fragment)
                    .commit()
            currentDisplayTab = currentTab
        }
    }

    private fun setupUI(intentTab: ShopTab) {
        binding?.tabBar?.let { tabBar ->
            tabBar.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    ShopTab.from(tab.position)?.let { tab ->
                        replaceTabFragment(tab)
                        // Only the travelcards tab combined with WITHOUT_SWISSPASS raises the
                        // error; selecting any other tab clears it.
                        viewModel.hasError.value = tab == ShopTab.TRAVELCARDS && LoginStateHolder.getModeIdentification() == LoginMethod.WITHOUT_SWISSPASS
                    }
                }
                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
        // The listener is registered first, so selecting the initial tab also runs through it.
        displayTab(intentTab)

        binding?.stopPicker?.let { stopPicker ->
            // The end icon opens the via stop input
            stopPicker.setEndIconOnClickListener { viewModel.isValid.value = true }
            (stopPicker.endIconDrawable as? Animatable)?.apply {
                if (this is AnimatedVectorDrawableCompat) {
                    registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable?) {
                            start()
                        }
                    })
                }
            }
        }
    }

    private fun findConnections() {
        // Saving the favorite runs in the lifecycle scope without being awaited, so the order
        // launch below does not wait for it.
        lifecycleScope.launch {
            viewModel.saveFavoriteConnection()
        }

        if (binding != null) {
            val productType = when (currentDisplayTab) {
                ShopTab.TICKETS -> ProductType.ZVV_ZPASS_TICKET_AND_SURCHARGE
                ShopTab.MULTICARDS -> ProductType.MULTICARD_ZVV_ZPASS_AND_SURCHARGE
                ShopTab.TRAVELCARDS -> ProductType.ZVV_RELATION_ABO
            }
            // The via stop becomes an empty list when unset. Bicycle carriage is requested only on
            // the tickets tab.
            val orderParams = NovaOrderParams(productType, viewModel.fromStop.value, viewModel.toStop.value, listOfNotNull(viewModel.viaStop.value), withBicycle = currentDisplayTab == ShopTab.TICKETS)

            when (currentDisplayTab) {
                ShopTab.TICKETS -> {
                    startBonusOrder(orderParams, SaleFunnel.RouteRequest, fromStop = viewModel.fromStop.value, toStop = viewModel.toStop.value, targetStop = viewModel.viaStop.value)
                }
                ShopTab.MULTICARDS -> {
                    startProductOrder(orderParams, SaleFunnel.RouteRequest, fromStop = viewModel.fromStop.value, toStop = viewModel.toStop.value, paymentMethodType = viewModel.viaStop.value?.didok?.toString())
                }
                ShopTab.TRAVELCARDS -> {
                    // Refund params are passed only on the travelcards path; they are read back
                    // from the launching intent.
                    startAboOrder(orderParams, SaleFunnel.RouteRequest, fromStop = viewModel.fromStop.value, toStop = viewModel.toStop.value, refundParams = getTravelcardRefundParams())
                }
            }
        }
    }

    private fun showStopSelector() {
        // All three slots are cleared so the next search result lands in the origin slot.
        viewModel.fromStop.value = null
        viewModel.toStop.value = null
        viewModel.viaStop.value = null
        SearchStopActivity.launch(searchStopResult, viewModel.getRequestCodeFor(ShopViewModel.DEFAULT_REQUEST_TYPE, currentDisplayTab), null)
    }

    @OnCheckedChanged(R.id.with_via_checkbox)
    fun switchVia(isChecked: Boolean) {
        // This checkbox state is the flag the stop result handler reads to decide whether to ask
        // for a via stop.
        viewModel.isLoading.value = isChecked
    }

    @OnClick(R.id.close_via_button)
    fun closeVia() {
        // Counterpart of the stop picker's end icon, which sets isValid to true.
        viewModel.isValid.value = false
    }

    @OnFocusChange(R.id.stop_editext)
    fun onTimetable(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Focus is dropped first, so the next tap can focus the field again and reopen the
            // selector.
            view.clearFocus()
            showStopSelector()
        }
    }

    /**
     * Returns null when the intent has no extras or the refund key holds nothing.
     */
    fun getTravelcardRefundParams(): TravelcardRefundParams? {
        intent.extras?.let {
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(REFUND_TRAVELCARD) as TravelcardRefundParams?
            } else {
                it.getParcelable(REFUND_TRAVELCARD, TravelcardRefundParams::class.java)
            }
        }
        return null
    }
}
