/*
 * Does one of three things when called with one value, depending on mode, and reads its typed
 * inputs from four untyped captured fields whose roles change from mode to mode. Mode 0 handles
 * the activity result of the contract step, mode 1 handles a chosen destination stop, and any
 * other mode fills in a pass-number form view and attaches it to a container. Each branch casts
 * the captures back to the types it expects, so the argument order given to the primary
 * constructor must match the branch that will read them.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import text.applyTextStyle
import app.util.launchHalftaxPlusPayment
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.common.CommonHelper
import ch.mnc.zvv.oneapp.business.profile.SettingsClickAction
import ch.mnc.zvv.oneapp.business.shop.StopPosition
import ch.mnc.zvv.oneapp.business.shop.TicketShopBaseViewModel
import ch.mnc.zvv.oneapp.business.timetable.DispatchingFunction
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Stop
import com.google.android.material.textfield.TextInputEditText

/**
 * The roles of the captures depend on mode: captureC, for example, is the offer in mode 0, the
 * view model in mode 1 and the form view otherwise.
 */
class ShopCallback(
    private val captureC: Any?,
    private val captureD: Any?,
    private val captureE: Any?,
    private val captureB: Any?,
    private val mode: Int,
) : (Any?) -> Unit {

    /**
     * showConnection is stored in captureE and viaStopRequest in captureB, which matches the casts
     * in branch 1.
     */
    constructor(
        viewModel: TicketShopBaseViewModel,
        viaActivated: MutableState<*>,
        viaStopRequest: ManagedActivityResultLauncher<*, *>,
        showConnection: (Any?, Any?, Any?) -> Unit
    ) : this(viewModel, viaActivated, showConnection, viaStopRequest, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val result = value as ActivityResult
                val onReload = captureD as () -> Unit
                val context = captureE as Context
                val paymentLauncher = captureB as ManagedActivityResultLauncher<Intent, *>
                // Payment starts only on RESULT_OK with an offer present; a non-OK result or a
                // null offer both fall back to onReload.
                if (result.resultCode == Activity.RESULT_OK) {
                    val offer = captureC as HtaPlusContractOffer?
                    if (offer != null) {
                        launchHalftaxPlusPayment(
                            context,
                            paymentLauncher,
                            offer,
                        )
                    } else {
                        onReload.invoke()
                    }
                } else {
                    onReload.invoke()
                }
            }
            1 -> {
                val stop = value as Stop
                val viewModel = captureC as TicketShopBaseViewModel
                val viaActivated = captureD as MutableState<*>
                val viaStopRequest = captureB as ManagedActivityResultLauncher<*, *>
                val showConnection = captureE as (Any?, Any?, Any?) -> Unit
                // The destination is set before the branch, so the via request and showConnection
                // both see the new stop.
                viewModel.destination = stop
                // When via is active, a via-stop request is launched instead of a connection;
                // otherwise the connection is shown only if an origin is already set.
                if (viaActivated.value as Boolean) {
                    CommonHelper.launchRequest(
                        viaStopRequest,
                        viewModel.getRequestType(StopPosition.VIA),
                        null,
                    )
                } else {
                    val origin = viewModel.origin
                    if (origin != null) {
                        showConnection.invoke(origin, stop, null)
                    }
                }
            }
            else -> {
                val viewGroup = value as ViewGroup
                val context = captureD as BaseActivity2
                val view = captureC as View
                view.findViewById<TextInputEditText>(R.id.et_pass_nr).hint =
                    context.getString(R.string.pass_nr_hint_card_only)
                // A null string resource hides the help text; otherwise the text is set and styled
                // with colorPrimary and a click handler built from the SettingsClickAction in
                // captureB.
                val integer = captureE as Int?
                if (integer != null) {
                    val textView = view.findViewById<TextView>(R.id.tv_help)
                    textView.text = context.getString(integer)
                    val view2 = view.findViewById<View>(R.id.tv_help)
                    (view2 as TextView).applyTextStyle(
                        R.color.colorPrimary,
                        DispatchingFunction(captureB as SettingsClickAction, 3),
                    )
                } else {
                    view.findViewById<View>(R.id.tv_help).visibility = View.GONE
                }
                // The view is added to the container only after its hint and help text are set.
                viewGroup.addView(view)
            }
        }
    }
}
