/*
 * Routes one untyped callback to one of four actions chosen by caseIndex: submitting a promo code,
 * showing a message dialog, recording terms acceptance, or opening the terms URL in a browser.
 * Each path casts its argument to the type it expects, so an argument of the wrong type throws
 * ClassCastException.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.common.OrderType
import kotlinx.coroutines.launch
import app.offer.OfferUtils

class MulticardOptionsCallback constructor(private val activity: MulticardOptionsActivity, private val caseIndex: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {

        // Any index other than 0, 1 or 2, including a negative one, falls through to path3.
        when (this.caseIndex) {
            0 -> path0().invoke(p1)
            1 -> path1().invoke(p1)
            2 -> path2().invoke(p1)
            else -> path3().invoke(p1)
        }
        return Unit
    }

    fun path0(): (Any?) -> Unit = { it: Any? ->
        val code = it as String
        activity.trackJob(activity.lifecycleScope.launch {
            activity.viewModel.submitPromoCode(OrderType.MULTICARD, code)
            // The loading dialog is dismissed only after submitPromoCode has returned.
            activity.dismissLoadingDialog()
        }, null)
    }

    fun path1(): (Any?) -> Unit = { it: Any? ->
        OfferUtils.showMessageDialog(activity, it as String)
    }

    fun path2(): (Any?) -> Unit = { it: Any? ->
        activity.viewModel.acceptedTerms = (it as Boolean)
    }

    fun path3(): (Any?) -> Unit = { it: Any? ->
        activity.lifecycleScope.launch {
            activity.viewModel.fetchTermsUrl()?.let { url ->
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.data = Uri.parse(url)
                activity.startActivity(browserIntent)
            }
        }
    }
}
