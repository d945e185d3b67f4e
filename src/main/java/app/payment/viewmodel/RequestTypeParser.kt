/*
 * Picks the RequestType whose identifier equals the reqtype string in the request JSON, defaulting
 * to NORMAL.
 */
package app.payment.viewmodel

import functions.ButtonAction
import android.util.Log
import app.context.AppUtils
import app.payment3.RequestType

class RequestTypeParser(@JvmField val source: PaymentRequest) : ButtonAction {
    override fun invoke(): RequestType {
        val reqType = AppUtils.optString(source.json, "reqtype")
        val defaultReq = RequestType.NORMAL
        // A null reqtype skips the lookup and uses the default without logging anything.
        return if (reqType != null) {
            val foundRequest = RequestType.entries.find { it.identifier == reqType }
            // A value that matches no entry's identifier is logged as an error and falls back to
            // the default instead of failing.
            if (foundRequest == null) {
                Log.e("DTPL", "Unsupported reqtype: $reqType, using: NOA")
                defaultReq
            } else {
                foundRequest
            }
        } else {
            defaultReq
        }
    }
}
