/*
 * Starts one of two halftax-plus steps for an offer when called with no arguments, picking the
 * step by an integer mode fixed at construction: either the contract-signing screen or the payment
 * flow, both through the same result launcher.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResultLauncher
import app.util.launchHalftaxPlusPayment
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign.HalftaxPlusSignContractActivity
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer

class PaymentAction private constructor(
    private val mode: Int,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Any?, *>,
    private val offer: HtaPlusContractOffer?,
) : () -> Unit {

    /**
     * Requires a non-null offer and sets mode 1, so the offer!! in the payment branch cannot fail
     * for actions built here.
     */
    constructor(
        context: Context,
        launcher: ManagedActivityResultLauncher<Any?, *>,
        offer: HtaPlusContractOffer,
    ) : this(1, context, launcher, offer)

    /**
     * Only the parameter order sets this overload apart from the other one; it sets mode 0 and
     * accepts a null offer.
     */
    constructor(
        offer: HtaPlusContractOffer?,
        context: Context,
        launcher: ManagedActivityResultLauncher<Any?, *>,
    ) : this(0, context, launcher, offer)

    override fun invoke() {
        when (mode) {
            0 -> {
                // With a null offer nothing is launched and the call does nothing.
                if (offer != null) {
                    val intent = Intent(context, HalftaxPlusSignContractActivity::class.java).apply {
                        putExtra("OFFER", offer)
                    }
                    launcher.launch(intent)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                launchHalftaxPlusPayment(context, launcher as ActivityResultLauncher<Intent>, offer!!)
            }
        }
    }
}
