/*
 * Serves as a callback whose argument type depends on variant. Variant 0 shows the argument as an
 * alert message, and any other variant treats it as a Boolean flag.
 */
package ch.mnc.zvv.oneapp.business.home

import dialogs.showAlert

class DepartureBoardCallback(
    val activity: DepartureBoardSearchActivity,
    val variant: Int
) : (Any?) -> Any? {
    override fun invoke(any: Any?): Any? {
        when (variant) {
            0 -> {
                // A null resource id passes this nullable cast, but the !! on the next line
                // throws.
                val messageRes = any as Int?
                val message = activity.getString(messageRes!!)
                activity.showAlert(message)
            }
            else -> {
                if (any as Boolean) {
                    activity.showResultFragment()

                    // The flag is cleared after the result fragment is shown.
                    activity.viewModel.stopSelectedLiveData.setValue(false)
                }
            }
        }
        return Unit
    }
}
