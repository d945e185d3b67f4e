/*
 * Turns the form's state into a MulticardRefundRequest and starts
 * MulticardRefundRequestIbanActivity with that request and the amount as extras. Because the class
 * is a function object, Compose can use it directly as a button's onClick. The state holders are
 * read only when invoke runs.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf

class MulticardRefundSubmitAction(
    val context: Context,
    val mfkLeistungsId: String?,
    val firstname: MutableState<String?>,
    val lastname: MutableState<String?>,
    val birthdate: MutableState<Long?>,
    val street: MutableState<String?>,
    val zipCode: MutableState<String?>,
    val city: MutableState<String?>,
    val countryCode: MutableState<Country>,
    val phone: MutableState<String?>,
    val email: MutableState<String?>,
    val amount: Int,
) : () -> Unit {
    override fun invoke() {
        // Null strings become empty strings. The birthdate must already be set, since it is
        // unwrapped with !!. Spaces are removed from the phone, so "+41 79 000 00 00" is sent as
        // "+41790000000".
        val request = MulticardRefundRequest(
            mfkLeistungsId ?: "",
            firstname.value ?: "",
            lastname.value ?: "",
            birthdate.value!!,
            street.value ?: "",
            zipCode.value ?: "",
            city.value ?: "",
            countryCode.value.code,
            (phone.value ?: "").replace(" ", ""),
            email.value ?: "",
        )
        val intent = Intent(context, MulticardRefundRequestIbanActivity::class.java)
        // The request travels in the bundle, so its type must be one that bundleOf accepts, such
        // as Parcelable or Serializable.
        intent.putExtras(
            bundleOf(
                MulticardRefundRequestIbanActivity.REFUND_REQUEST_KEY to request,
                MulticardRefundRequestIbanActivity.AMOUNT_KEY to amount,
            )
        )
        context.startActivity(intent)
    }
}
