/*
 * Acts as a one-argument callback whose responseCode picks how the payload o is used. Code 0
 * fetches the terms URL and opens it in a viewer. Code 1 submits o as an abo promo code in a
 * tracked job. Code 2 shows o in a message dialog. Code 3 takes the receipt email from a
 * traveller. Any other code stores o as the accepted-terms flag. Each cast throws if o has a
 * different type.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.common.OrderType
import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.launch
import app.offer.OfferUtils

class AboPurchaseOverviewHandler(private val activity: AboPurchaseOverviewActivity, private val responseCode: Int) : (Any?) -> Unit
{
    override fun invoke(o: Any?) {
        when (responseCode) {
            0 -> activity.lifecycleScope.launch {
                val termsUrl: String? = activity.viewModel.loadTermsUrl()
                // A null URL opens nothing.
                if (termsUrl != null) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(termsUrl)
                    activity.startActivity(intent)
                } }
            1 -> {
                // Both the promo code and, in case 2, the message must be strings.
                val code = o as String
                activity.trackJob(activity.lifecycleScope.launch {
                    activity.viewModel.submitPromoCode(OrderType.ABO, code)
                    // The loading dialog is dismissed only after submitPromoCode returns.
                    activity.dismissLoadingDialog() }, null) }
            2 -> OfferUtils.showMessageDialog(activity, o as String)
            // A null traveller or a null email leaves the receipt email unchanged.
            3 -> (o as Traveller?)?.email?.let {
                activity.viewModel.receiptEmail.set(it)
            }
            else -> activity.viewModel.acceptedTerms = o as Boolean
        }
    }
}
