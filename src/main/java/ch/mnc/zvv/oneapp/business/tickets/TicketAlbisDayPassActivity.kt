/*
 * Builds the order screen for the ZVV Albis day card. onCreate inflates a form bound to
 * TicketFlagsViewModel. When a form field gains focus, a stop search starts through
 * searchStopLauncher. onContinue reads the stop selection from the same view model and passes it
 * to startBonusOrder, and that selection decides the sale funnel.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import butterknife.OnClick
import butterknife.OnFocusChange

import app.ui.bridge.CallbackDispatcher
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.common.CommonHelper
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import ch.mnc.zvv.oneapp.extensions.startBonusOrder
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import app.extras.IntentContract
import app.databinding.TicketFormBinding

class TicketAlbisDayPassActivity : BaseActivity2() {

    /**
     * Created on first access, which must happen on the main thread. ViewModelProvider returns the
     * same instance after configuration changes.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[TicketFlagsViewModel::class.java]
    }

    /**
     * Registered as a field initializer so registration happens before the activity is started,
     * which registerForActivityResult requires.
     */
    val searchStopLauncher = registerForActivityResult(
        IntentContract(2), CallbackDispatcher(this, 25)
    )

    override fun getScreenTitle(): String = getString(R.string.shop_ticket_albis)

    @OnClick
    fun onContinue() {
        // The selection is read only while the loading flag is true; otherwise the order goes out
        // with no stop.
        val selectedStop = if (viewModel.loading.get()) viewModel.observableSelections.get() else null
        // A stop such as the chosen origin gives RouteRequest and the stop also becomes fromStop;
        // a null stop gives QuickSelection and no fromStop.
        startBonusOrder(
            novaOrderParams = NovaOrderParams(ProductType.ZVV_ALBIS_DAYCARD, selectedStop),
            sale_funnel = if (selectedStop != null) SaleFunnel.RouteRequest else SaleFunnel.QuickSelection,
            fromStop = selectedStop
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.inflate<TicketFormBinding>(layoutInflater, 2131558446, null, false)
        // The view model is set before setContentBinding so the bound views see its state from the
        // start.
        binding.setViewModel(viewModel)

        setContentBinding(binding)
    }

    @OnFocusChange
    fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Dropping focus right away lets the next tap fire a focus change again and reopen the
            // search.
            view.clearFocus()
            CommonHelper.launchRequest(searchStopLauncher, StopRequestType.ZVV_ORIGIN_REQUEST, null)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TicketAlbisDayPassActivity::class.java))
        }
    }
}
