/*
 * Final step of a subscription purchase: it shows the order held by AboOrderViewModel, handles
 * promotion codes and the buy button, and saves the result. The purchase flow inherited from
 * PreorderBaseActivity calls saveTickets after a preorder. saveTickets submits the subscription
 * and then either leads to the refund of a subscription being exchanged or navigates home. Loading
 * state, coupon validity and acceptance of the terms arrive through LiveData observed in onCreate.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.databinding.AboEditBinding
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.common.PreorderBaseActivity
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.LastPurchasesActivity
import ch.mnc.zvv.oneapp.extensions.openBrowser
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.TicketsResponse
import dialogs.showInputDialog
import dialogs.showMessageDialogWithResource
import app.dispatch.SwitchInvoker
import lambdas.TaskLambda
import text.applyTextStyle

class AboPurchaseOverviewActivity : PreorderBaseActivity() {

    override val viewModel: AboOrderViewModel by lazy(LazyThreadSafetyMode.NONE, SwitchInvoker(18, this, TaskLambda(this, 22)) as () -> AboOrderViewModel)

    override fun getScreenTitle(): String = getString(R.string.act_abo)

    /**
     * When the order replaces a subscription (savOfferForExchange is set) and the traveller is the
     * main one, confirming the dialog opens the refund reasons for the old subscription. In every
     * other case, navigation goes straight home.
     */
    override suspend fun saveTickets(preorderResponse: PreorderResponse, ticketsResponse: TicketsResponse) {
        viewModel.submitAbo(preorderResponse, ticketsResponse, this)
        val savSwitch = viewModel.order.savOfferForExchange
        if (savSwitch != null) {
            if (viewModel.traveller.isMain) {
                showMessageDialogWithResource(R.string.abo_dialog_title_prolong, R.string.abo_dialog_intro_prolong) {
                    val intent = Intent(this, AboRefundReasonActivity::class.java)
                    intent.putExtras(bundleOf("BUNDLE_NOVA_SAV_OFFER" to savSwitch))
                    startActivity(intent)
                }
            } else {
                showHomeOrLastPurchases()
            }
        } else {
            showHomeOrLastPurchases()
        }
    }

    /**
     * Home opens with the task cleared and shows the drawer only for the main traveller. For any
     * other traveller, the last purchases screen is started on top of home.
     */
    fun showHomeOrLastPurchases() {
        HomeActivity.navigate(
            this,
            showDrawer = viewModel.traveller.isMain,
            clearTask = true,
            message = getString(R.string.productsaved_success_message))
        if (!viewModel.traveller.isMain) {
            val intent = Intent(this, LastPurchasesActivity::class.java)
            intent.putExtras(bundleOf("MESSAGE" to null))
            startActivity(intent)
        }
    }

    @OnClick(R.id.action_buy)
    fun onBuy() {
        onPurchaseClicked()
    }

    @OnFocusChange(R.id.checkbox_validity)
    fun onFocusChange(view: View, hasFocus: Boolean) {
        // The total is hidden while the validity checkbox has focus or a submit is running;
        // otherwise it shows the price-to-be-determined text.
        if (hasFocus || viewModel.submitting.get() == true) {
            viewModel.ticketTotal.set(null)
        } else {
            viewModel.ticketTotal.set(R.string.price_tbd)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bindings: AboEditBinding = DataBindingUtil.inflate(layoutInflater, R.layout.abo_edit, null, false)
        bindings.setViewModel(viewModel)
        setContentBinding(bindings)
        (binding as AboEditBinding?)?.headerText?.applyTextStyle(R.color.link) { url -> openBrowser(this, url) }
        // Binds against the decor view, so it must come after setContentBinding or the annotated
        // views would not exist yet.
        unbinder = ButterKnife.bind(this, window.decorView)
        // Mirrors the view model's loading flag into the inherited loading indicator.
        viewModel.loading.observe(this) {
            if (it) showLoading() else hideLoading()
        }
        // Each coupon check result updates the promotion views through the binding.
        viewModel.couponsValid.observe(this) {
            handlePromotionCodesUserEvent(it, viewModel, binding as AboEditBinding, this)
        }
        viewModel.acceptedTermsLive.observe(this) { event ->
            AboPurchaseOverviewHandler(this, 4)(event)
        }
    }

    /**
     * Show a dialog to enter a promotion code.
     */
    @OnClick(R.id.code_edit)
    fun onPromoCode() {
        val hint = getString(R.string.enter_voucher)
        showInputDialog(this, R.string.voucher_code, hint, InputType.TYPE_CLASS_TEXT, onConfirm = { code -> AboPurchaseOverviewHandler(this, 1)(code) })
    }

    /**
     * Clear the current promocode
     */
    @OnClick(R.id.promotion_close)
    fun onPromoCodeRemoved() {
        viewModel.clearCoupons()
    }

}
