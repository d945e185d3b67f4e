/*
 * A one-argument callback for AboOptionsActivity: type 0 shows the value, cast to String, in a
 * message dialog; any other type ignores it and dismisses the loading dialog.
 */
package ch.mnc.zvv.oneapp.business.abos

import app.offer.OfferUtils

class AboOptionsCallback(val activity: AboOptionsActivity, val type: Int) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (this.type) {
            0 -> {
                OfferUtils.showMessageDialog(activity, value as String)
            }
            else -> {
                activity.dismissLoadingDialog()
            }
        }
    }
}
