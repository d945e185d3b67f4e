/*
 * Delayed task posted by FingerprintUiHelper. Mode 0 restores the default prompt, colour and icon
 * after a status message. Any other mode completes a successful authentication.
 */
package ch.sbb.swisspass.mobile

class FingerprintResetRunnable(val helper: FingerprintUiHelper, val mode: Int) : Runnable {
  override fun run() {
    when (mode) {
      0 -> {
        helper.statusText.setTextColor(helper.defaultTextColor)
        helper.statusText.text = helper.statusText.resources.getString(R.string.screen_lock_ios_fingerprint_prompt)
        helper.icon.setImageDrawable(helper.defaultIcon)
        return
      }
      else -> {
        val dialogFragment: FingerprintDialogFragment = helper.dialogFragment
        // Cleared first, so onDismiss, if it runs while the activity closes, does not also cancel
        // the result.
        dialogFragment.finishOnDismiss = false
        dialogFragment.fingerprintListener.setResultData(dialogFragment.requestId!!, 0, null, true)
        dialogFragment.fingerprintListener.finish()
        return
      }
    }
  }
}
