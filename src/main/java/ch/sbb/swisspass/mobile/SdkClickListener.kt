package ch.sbb.swisspass.mobile

import android.app.Activity
import android.view.View

/**
 * The SDK's button clicks: kind 12 cancels the fingerprint dialog (the lock screen ends
 * cancelled), kind 13 closes the info box of the back page and remembers that it was accepted.
 */
class SdkClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            12 -> {
                val dialog = target as FingerprintDialogFragment
                dialog.binding?.progressBar?.visibility = View.VISIBLE
                dialog.fingerprintUIHelper.stopListening()
                val listener = dialog.fingerprintListener
                listener.setResult(Activity.RESULT_CANCELED)
                listener.finish()
            }
            13 -> {
                val backView = target as SwissPassMobileBackView
                backView.binding.infoContainer.visibility = View.GONE
                val securityStorage = SwissPassMobileManager.instance.securityStorage!!
                synchronized(securityStorage) {
                    securityStorage.sharedPreferences.edit()
                        .putBoolean("default_user" + SwissPassStorage.INFO_DIALOG_ACCEPTED, true)
                        .apply()
                }
            }
        }
    }
}
