/*
 * Chains two dialog callbacks for phone registration. A non-empty number reopens the input dialog
 * with that number filled in and RegisterPhoneCallback attached. The code entered there is
 * verified in the activity's lifecycle scope while a loading dialog shows.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.offer.OfferUtils
import ch.mnc.zvv.oneapp.R
import kotlinx.coroutines.launch

internal class PhoneNumberDialogCallback(private val activity: RegisterPhoneNumberActivity) : (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        // An empty entry does nothing, so no second dialog follows.
        if (!TextUtils.isEmpty(phoneNumber)) {
            // ask again with the number filled in
            OfferUtils.showInputDialog(activity, R.string.installation_phone_number_title, activity.getString(R.string.installation_phone_number_message), 2, phoneNumber, RegisterPhoneCallback(activity))
        }
    }
}

internal class RegisterPhoneCallback(private val activity: RegisterPhoneNumberActivity) : (String) -> Unit {
    override fun invoke(code: String) {
        // verify code
        activity.showLoadingDialog(activity.lifecycleScope.launch {
            activity.verifyPhoneCode(code)
        }, null)
    }
}
