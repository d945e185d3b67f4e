/*
 * Routes clicks by an integer mode to one of several behaviours, casting target and payload to
 * whatever that mode needs; a mismatched pairing fails with ClassCastException at click time. Mode
 * 0 submits the card form. Modes 1 and 2 run a payment method row action, guarded by a shared
 * SessionGuard flag. Mode 3 opens journey details. Mode 4 runs a Snackbar action and then
 * dismisses the bar. Mode 5 shows the cobrowsing indicator dialog. Mode 6 opens the country picker
 * sheet. Any other mode forwards a country row click.
 */
package app.creditcard

import android.content.Intent
import android.view.View
import android.view.autofill.AutofillManager
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.compose.screens.AppUtils
import app.core.ButtonEnabler
import app.payment.ui.OnDccResultHandler
import app.payment.ui.OnFailureHandler
import app.payment.ui.PaymentOption
import app.payment2.FormStatus
import app.payment2.PaymentMethodKind
import app.payment2.PaymentRequest
import app.paymentselection.AdapterItemClickAction
import app.paymentselection.GooglePayViewHolder
import app.paymentselection.PaymentItemClickAction
import app.paymentselection.PaymentMethodAdapter
import app.paymentselection.PaymentMethodViewHolder
import app.paymentselection.SessionGuard
import app.state.AppState
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.cico.CicoJourneyDetailActivity
import ch.mnc.zvv.oneapp.helpers.ReceivedJourneyEvent
import com.google.android.material.snackbar.Snackbar
import com.ralderel.sdk.module.mobilecobrowsing.internal.ShowIndicatorDialogAction
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.CobrowsingIndicatorView
import me.ibrahimsn.lib.CountryPickerCallback
import me.ibrahimsn.lib.internal.ui.CountryPickerArguments
import me.ibrahimsn.lib.internal.ui.CountryPickerBottomSheet
import me.ibrahimsn.lib.internal.ui.CountryPickerListenerHolder
import me.ibrahimsn.lib.internal.ui.CountryViewHolder

/**
 * The mode picks the branch, and target and payload are cast to the types that branch expects.
 */
class DelegatingClickListener(
    val mode: Int,
    val target: Any?,
    val payload: Any?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val fragment = payload as CardPaymentFragment
                val button = target as Button
                // Taps during the next 400 ms reach a disabled button, because
                // ButtonEnabler(button, 3) is only posted to run on the button after that delay.
                button.isEnabled = false
                button.postDelayed(ButtonEnabler(button, 3), 400L)

                val viewModel = fragment.paymentViewModel()
                val callbackInfo = AppState.callback

                // The branches are tried in order and only the first match runs. A NEEDED form
                // status posts a DCC retry. An ERROR status with callback info that has a merchant
                // id and supports the selected method type sends a payment request.
                if (AppState.profile.formStatus == FormStatus.NEEDED) {
                    viewModel.retryEvent.postValue(PaymentOption.DCC)
                } else if (callbackInfo != null &&
                    callbackInfo.merchantId != null &&
                    callbackInfo.supportsPaymentMethod(AppState.mode.cardType.paymentMethodType) &&
                    AppState.profile.formStatus == FormStatus.ERROR) {

                    viewModel.loading.postValue(true)
                    val modeModel = AppState.mode
                    val successCallback = modeModel.cardNumber
                    // The !! throws NullPointerException when the selected card type has no
                    // payment method type.
                    val methodType = modeModel.cardType.paymentMethodType!!
                    val onFailure = OnFailureHandler(viewModel)
                    val onDcc = OnDccResultHandler(viewModel)
                    val paymentKind = PaymentMethodKind.CARD

                    // The request carries the callback info, the CARD kind, the method type, a
                    // null fourth argument, the mode's cardNumber, and two handlers built on this
                    // view model. It is sent through completionEvent.
                    viewModel.completionEvent.postValue(
                        PaymentRequest(callbackInfo, paymentKind, methodType, null, successCallback, onFailure, onDcc)
                    )
                } else if (viewModel.hasCvvOnlyCard()) {
                    val cvv = viewModel.cvvLoading
                    // The check throws IllegalStateException when the config model is invalid, so
                    // the number reaches cvvLoading only after passing it.
                    check(AppState.config.isValid())
                    cvv.postValue(AppState.config.number)
                } else {
                    viewModel.postCardDetails()
                }

                // The autofill commit follows whichever branch completed, and it is skipped when
                // getSystemService returns null.
                val systemService = button.context.getSystemService(AutofillManager::class.java)
                if (systemService != null) {
                    systemService.commit()
                }
            }
            1 -> {
                val adapter = target as PaymentMethodAdapter
                val viewHolder = payload as GooglePayViewHolder
                val action = AdapterItemClickAction(adapter, viewHolder)
                // compareAndSet lets only the click that flips claimed from false to true run its
                // action. Later clicks in mode 1 or 2 do nothing until claimed is false again.
                if (SessionGuard.claimed.compareAndSet(false, true)) {
                    action.invoke()
                }
            }
            2 -> {
                val adapter = target as PaymentMethodAdapter
                val viewHolder = payload as PaymentMethodViewHolder
                val action = PaymentItemClickAction(adapter, viewHolder)
                if (SessionGuard.claimed.compareAndSet(false, true)) {
                    action.invoke()
                }
            }
            3 -> {
                val activity = target as BaseActivity
                val event = payload as ReceivedJourneyEvent
                val journey = event.journey
                // The journey reaches CicoJourneyDetailActivity as an extra under the key
                // BUNDLE_JOURNEY.
                val args = arrayOf(Pair("BUNDLE_JOURNEY", journey))
                val intent = Intent(activity, CicoJourneyDetailActivity::class.java)
                intent.putExtras(AppUtils.toBundle(*args))
                activity.startActivity(intent)
            }
            4 -> {
                // Snackbar's own action click (private in the library): the listener runs, then
                // the bar is dismissed.
                (payload as View.OnClickListener).onClick(view)
                (target as Snackbar).dismiss()
            }
            5 -> {
                ShowIndicatorDialogAction(payload as CobrowsingIndicatorView).invoke()
            }
            6 -> {
                val cityPicker = target as me.ibrahimsn.lib.j_2
                val context = payload as AppCompatActivity
                val args = CountryPickerArguments(
                    2131559153,
                    false,
                    emptyList(),
                    emptyList()
                )
                val bottomSheet = CountryPickerBottomSheet()
                // The sheet gets its arguments in a bundle keyed by CountryPickerArguments' class
                // name, and its picker wraps the j_2 target in a CountryPickerCallback.
                val pairs = arrayOf(Pair(CountryPickerArguments::class.java.name, args))
                bottomSheet.arguments = AppUtils.toBundle(*pairs)
                bottomSheet.picker = CountryPickerCallback(cityPicker)

                val fragmentManager = context.supportFragmentManager
                // The sheet is shown on the activity's support fragment manager under the tag
                // countryPickerBottomSheet.
                bottomSheet.show(fragmentManager, "countryPickerBottomSheet")
            }
            else -> {
                // Any mode not matched above, including negative values, takes this branch.
                val controller = target as CountryViewHolder
                val listenerHolder = payload as CountryPickerListenerHolder
                val city = controller.country
                // Nothing is invoked when country is null or when onClickListener is unset.
                if (city != null) {
                    listenerHolder.onClickListener?.invoke(city)
                }
            }
        }
    }
}
