/*
 * Receives fingerprint authentication callbacks and shows them in the dialog's icon and status
 * text. Failure, help and non-cancelled error messages show an error state, which resetRunnable
 * clears after 1600 ms. Success shows the recognized state and, 1300 ms later, finishes the
 * activity through FingerprintResetRunnable mode 1. The dialog's onResume sets cancellation and
 * cancelled, and stopListening changes them again.
 */
package ch.sbb.swisspass.mobile

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat.AuthenticationCallback
import androidx.core.hardware.fingerprint.FingerprintManagerCompat.AuthenticationResult
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import androidx.core.os.CancellationSignal

class FingerprintUiHelper(val fingerprintHelper: FingerprintManagerCompat, val icon: ImageView, val statusText: TextView, val dialogFragment: FingerprintDialogFragment) : AuthenticationCallback() {
  var cancellation: CancellationSignal? = null
  /**
   * Set by stopListening so that the error reported for its own cancel is not shown.
   */
  var cancelled = false
  val defaultIcon: Drawable = icon.drawable
  val defaultTextColor: Int = statusText.currentTextColor
  val resetRunnable = FingerprintResetRunnable(this, 0)

  override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
    LOGGER.error("fingerprint authentication error")
    // Errors caused by stopListening are ignored. Any other error shows its message, then errMsgId
    // and errString go to FingerprintErrorRunnable after 1600 ms.
    if (!cancelled) {
      showStatus(errString)
      icon.postDelayed(FingerprintErrorRunnable(this, errMsgId, errString), 1600)
    }
  }

  override fun onAuthenticationFailed() {
    LOGGER.error("fingerprint authentication failed")
    showStatus(icon.resources.getString(R.string.screen_lock_ios_fingerprint_error))
  }

  override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
    LOGGER.info("fingerprint authentication help")
    showStatus(helpString)
  }

  override fun onAuthenticationSucceeded(result: AuthenticationResult) {
    LOGGER.info("fingerprint authentication ok")
    // A reset still pending would otherwise put the prompt back over the success message before
    // the activity finishes.
    statusText.removeCallbacks(resetRunnable)
    icon.setImageResource(R.drawable.ic_fingerprint_success)
    statusText.setTextColor(statusText.resources.getColor(R.color.fingerprint_success, null))
    statusText.text = statusText.resources.getString(R.string.screen_lock_ios_fingerprint_recognized)
    icon.postDelayed(FingerprintResetRunnable(this, 1), 1300)
  }

  fun showStatus(status: CharSequence) {
    icon.setImageResource(R.drawable.ic_fingerprint_error)
    statusText.text = status
    statusText.setTextColor(statusText.resources.getColor(R.color.warning_color, null))
    // Removing the reset before posting restarts the 1600 ms timer, so only the last of several
    // quick messages triggers the reset.
    statusText.removeCallbacks(resetRunnable)
    statusText.postDelayed(resetRunnable, 1600)
  }

  fun stopListening() {
    LOGGER.info("stop fingerprint authentication")
    if (cancellation != null) {
      cancelled = true
      cancellation!!.cancel()
      cancellation = null
    }
  }

  companion object {
    val LOGGER: Logger = LoggerFactory.getLogger(FingerprintUiHelper::class.java)
  }
}
