/*
 * Options screen for buying a multicard, built on PreorderBaseActivity. onCreate lays out the
 * period buttons from the number of offer groups, wires observers on the view model's states, and
 * copies any preselected class, duration and fare type from the order into the view model's
 * selections. The radio-button handlers write the user's choices into the same view model fields.
 * The pay button calls the base class's onPurchaseClicked. After that, saveTickets stores the card
 * and then either runs a SwitchedAction on the first purchase or opens the home screen with the
 * multicard list scrolled to the new card.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.View
import android.widget.RadioButton
import androidx.core.os.bundleOf
import butterknife.OnCheckedChanged
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.ObserverWrapper
import ch.mnc.zvv.oneapp.business.common.PreorderBaseActivity
import ch.mnc.zvv.oneapp.business.common.ViewModelCreator
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.views.main.SwitchedAction
import ch.mnc.zvv.oneapp.business.map.MapZonesStopsActivity
import ch.mnc.zvv.oneapp.extensions.ActivityExtensions
import ch.mnc.zvv.oneapp.extensions.observeWithLifecycle
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.TicketsResponse
import ch.mnc.zvv.oneapp.models.enums.FareType
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import databinding.MultiCardsBinding
import app.offer.OfferUtils
import app.extras.BundleExtras
import handlers.StateSourceHandler
import app.payment2.DispatchingObserver
import timber.log.Timber
import ui.makeLinksClickable

class MulticardOptionsActivity : PreorderBaseActivity() {

    /**
     * Lazy with NONE: the view model is created on first access without locking, so it must only
     * be read from the main thread.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, MulticardOptionsAction(this, 1), 9))

    override fun getToolbarTitle(): String = getString(R.string.zvv_multicard)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = MultiCardsBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        setContentBinding(binding)
        (this.binding as MultiCardsBinding?)?.let {
            it.acceptTermsTextView.makeLinksClickable(R.color.colorPrimary, MulticardOptionsCallback(this, 3))
            // We need to display maximum 2 segments
            when (viewModel.offerGroups.size) {
                1 -> {
                    it.periodLeftButton.visibility = View.GONE
                    it.periodRightButton.visibility = View.GONE
                    it.periodSingleButton.visibility = View.VISIBLE
                    it.periodSingleButton.text = viewModel.offerGroups.first().display()
                }
                2 -> {
                    it.periodLeftButton.visibility = View.VISIBLE
                    it.periodRightButton.visibility = View.VISIBLE
                    it.periodSingleButton.visibility = View.GONE
                    val first = viewModel.offerGroups.first()
                    val last = viewModel.offerGroups.last()
                    it.periodLeftButton.text = first.display()
                    it.periodRightButton.text = last.display()
                }
                else -> {
                    Timber.wtf("Should never happen")
                }
            }
        }
        // Throws NullPointerException if the activity was started without extras, or, two lines
        // down, without BUNDLE_NOVA_ORDER.
        val extras = intent.extras!!
        val parcelable = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            extras.getParcelable<Parcelable>("BUNDLE_NOVA_ORDER")
        } else {
            BundleExtras.getNovaOrder(extras) as Parcelable?
        }
        // This check reads the order from the intent, while the preselections below read
        // viewModel.order.
        if ((parcelable!! as NovaOrder).preselectedFareType == null) { // Do not modify preselected or forced fare type
            viewModel.phoneNumberState.observeWithLifecycle(this, DispatchingObserver(this, 10))
        }
        for (source in viewModel.stateList) {
            // Each state source gets its own handler instance, all observed with the activity as
            // lifecycle owner.
            source.observe(this, ObserverWrapper(StateSourceHandler(this, 18), 13))
        }
        viewModel.errorMessage.observe(this, ObserverWrapper(MulticardOptionsCallback(this, 1), 13))
        viewModel.acceptedTermsState.observe(this, ObserverWrapper(MulticardOptionsCallback(this, 2), 13))
        val purchaseViewModel = viewModel
        val order = purchaseViewModel.order
        val preselectedClass = order.preselectedClass
        if (preselectedClass != null) {
            // Surcharge is not written as a product class: it only sets selectedFlag, leaving
            // selectedProductClass at its default.
            if (preselectedClass == ProductOptionsClass.Surcharge) {
                purchaseViewModel.selectedFlag.value = true
            } else {
                purchaseViewModel.selectedProductClass.value = preselectedClass
            }
        }
        // Each preselection is applied only when non-null, so a missing duration or fare type
        // keeps the view model's default.
        order.preselectedDuration?.let {
            purchaseViewModel.selectedSegment.value = it
        }
        order.preselectedFareType?.let {
            purchaseViewModel.selectedFareType.value = it
        }
    }

    override suspend fun saveTickets(order: PreorderResponse, preorderResponse: TicketsResponse) {
        // The card is stored first, and only then does either navigation branch run.
        viewModel.storeMulticard(order, preorderResponse)
        // The flag is consumed once, otherwise the purchased multicard is opened directly
        if (viewModel.isFirstPurchase) {
            viewModel.isFirstPurchase = false
            ActivityExtensions.runAction(this, SwitchedAction(5, this, order))
        } else {
            openMyMulticards(order.transactionAccessToken)
        }
    }

    @OnCheckedChanged(R.id.fareFull, R.id.fareHalve)
    fun onFareCheck(radioButton: RadioButton, checked: Boolean) {
        // Switching radio buttons fires an unchecked event for the old one and a checked event for
        // the new one; ignoring the unchecked event writes the selection once.
        if (!checked) {
            return
        }
        // Any id other than fareHalve, including fareFull, maps to FULL_FARE.
        viewModel.selectedFareType.value = if (radioButton.id == R.id.fareHalve) FareType.HALF_FARE else FareType.FULL_FARE
    }

    @OnCheckedChanged(R.id.class1, R.id.class2)
    fun onClassCheck(radioButton: RadioButton, checked: Boolean) {
        if (!checked) {
            return
        }
        viewModel.selectedProductClass.value = if (radioButton.id == R.id.class1) ProductOptionsClass.Class1 else ProductOptionsClass.Class2
    }

    @OnCheckedChanged(R.id.passOption4, R.id.passOption5)
    fun onPeriodCheck(radioButton: RadioButton, checked: Boolean) {
        if (!checked) {
            return
        }
        // passOption4 maps to the first offer group and any other id to the last; with a single
        // group both give the same segment.
        viewModel.selectedSegment.value = if (radioButton.id == R.id.passOption4) viewModel.offerGroups.first() else viewModel.offerGroups.last()
    }

    fun openMyMulticards(transactionAccessToken: String) {
        // Home is navigated to first, so the multicard list opens on top of it with the token as
        // its scroll target.
        HomeActivity.navigate(this)
        val intent = Intent(this, MyMulticardsActivity::class.java)
        intent.putExtras(bundleOf("BUNDLE_MFK_TAT_TO_SCROLL_TO" to transactionAccessToken))
        startActivity(intent)
    }

    @OnClick(R.id.pay)
    fun onContinue() {
        onPurchaseClicked()
    }

    @OnClick(R.id.promocode)
    fun onPromoCode() {
        OfferUtils.showInputDialog(this, R.string.enter_code, getString(R.string.submit), InputType.TYPE_CLASS_TEXT, null,
                MulticardOptionsCallback(this, 0))
    }

    @OnClick(R.id.promocode_delete)
    fun onPromoCodeRemoved() {
        viewModel.clearCoupons()
    }

    @OnClick(R.id.infoButton)
    fun onInfo() {
        // The dialog is shown only when messages holds a value.
        viewModel.messages.get()?.let {
            OfferUtils.showMessageDialog(this, it, getString(R.string.ok), null, getString(R.string.more),
                    MulticardOptionsAction(this, 0))
        }
    }

    @OnClick(R.id.mapButton)
    fun onOpenMap() {
        // The map opens only once zonesFilterState has a value, which is passed under
        // ZONES_DISPLAY.
        viewModel.zonesFilterState.value?.let {
            val intent = Intent(this, MapZonesStopsActivity::class.java)
            intent.putExtras(bundleOf(ZONES_DISPLAY to it))
            startActivity(intent)
        }
    }

    companion object {
        /**
         * Extras key under which onOpenMap passes the zones filter to MapZonesStopsActivity.
         */
        const val ZONES_DISPLAY = "zones display"
    }

    /**
     * Narrows the base class's view model by cast; it throws ClassCastException if the creator
     * yields another type.
     */
    override val viewModel: MulticardPurchaseViewModel get() = viewModelLazy.value as MulticardPurchaseViewModel
}
