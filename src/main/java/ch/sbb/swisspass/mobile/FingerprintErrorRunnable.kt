package ch.sbb.swisspass.mobile

import android.view.View

/**
 * Ends a fingerprint request after an authentication error, once the error has been shown:
 * reports error 20006 with [errorMessage] for the dialog's request and closes the lock screen.
 * Nothing happens once the helper was cancelled.
 */
class FingerprintErrorRunnable(
    private val helper: FingerprintUiHelper,
    private val errorCode: Int,
    private val errorMessage: CharSequence?,
) : Runnable {
    override fun run() {
        if (helper.cancelled) {
            return
        }
        val dialog = helper.dialogFragment
        dialog.binding?.progressBar?.visibility = View.VISIBLE
        helper.stopListening()
        dialog.finishOnDismiss = false
        FingerprintUiHelper.LOGGER.info("fingerprint error $errorCode")
        val message = errorMessage?.toString() ?: "Fingerprint authentication failed"
        dialog.fingerprintListener.setResultData(dialog.requestId!!, 20006, message, false)
        dialog.fingerprintListener.finish()
    }
}
