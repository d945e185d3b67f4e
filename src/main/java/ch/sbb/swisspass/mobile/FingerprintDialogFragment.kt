/*
 * Fingerprint prompt dialog shown for ScreenLockActivity. onCreate reads the request id, the
 * prompt text and the night mode. onCreateView builds the view binding, and onViewCreated colours
 * it and creates the FingerprintUiHelper. onResume starts authentication through that helper and
 * onPause stops it. Dismissing the dialog cancels the activity with RESULT_CANCELED unless
 * finishOnDismiss has already been cleared.
 */
package ch.sbb.swisspass.mobile

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.os.CancellationSignal
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import views.ViewLookup

class FingerprintDialogFragment : DialogFragment() {
  /**
   * FingerprintResetRunnable clears this on success, so onDismiss does not replace that result
   * with RESULT_CANCELED.
   */
  var finishOnDismiss = true
  /**
   * Non-null only between onCreateView and onDestroyView. onViewCreated and onResume unwrap it
   * with !!.
   */
  var binding: FingerprintDialogViews? = null
  /**
   * Must be set by the code that shows the dialog. onDismiss and the success runnable call it
   * without any check.
   */
  lateinit var fingerprintListener: ScreenLockActivity
  /**
   * Assigned in onViewCreated. Reading it earlier, for example in onPause or onDismiss, throws
   * UninitializedPropertyAccessException.
   */
  lateinit var fingerprintUIHelper: FingerprintUiHelper
  var isDarkTheme = false
  var requestId: String? = null
  var screenLockInfoText: String? = null
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Keeps this instance, together with its helper and flags, across configuration changes.
    retainInstance = true
    setStyle(STYLE_NORMAL, R.style.FingerprintDialog)
    requestId = requireArguments().getString("REQUEST_ID")
    screenLockInfoText = requireArguments().getString("SCREEN_LOCK_INO_TEXT")
    // Only the night bits of uiMode are compared. An undefined night mode matches neither branch
    // and leaves isDarkTheme false.
    when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
      Configuration.UI_MODE_NIGHT_NO -> {
        isDarkTheme = false
        return
      }
      Configuration.UI_MODE_NIGHT_YES -> {
        isDarkTheme = true
        return
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view: View = inflater.inflate(2131558832, null, false)
    // Look up each required child view; the id of the first missing one is reported.
    var id = 2131362035
    if ((ViewLookup.findChildView(2131362035, view) as LinearLayout?) != null) {
      id = 2131362049
      val cancelButton = ViewLookup.findChildView(2131362049, view) as Button?
      if (cancelButton != null) {
        id = 2131362423
        if ((ViewLookup.findChildView(2131362423, view) as RelativeLayout?) != null) {
          id = 2131362424
          val titleView = ViewLookup.findChildView(2131362424, view) as TextView?
          if (titleView != null) {
            // The root layout is passed twice, as the first and the fourth argument of
            // FingerprintDialogViews.
            val root = view as LinearLayout
            id = 2131362427
            val iconView = ViewLookup.findChildView(2131362427, view) as ImageView?
            if (iconView != null) {
              id = 2131362428
              val statusView = ViewLookup.findChildView(2131362428, view) as TextView?
              if (statusView != null) {
                id = 2131362937
                val progressBar = ViewLookup.findChildView(2131362937, view) as ProgressBar?
                if (progressBar != null) {
                  binding = FingerprintDialogViews(root, cancelButton, titleView, root, iconView, statusView, progressBar)
                  return root
                }
              }
            }
          }
        }
      }
    }
    // id holds the last lookup attempted, so the message names the first view that was not found,
    // as a resource name rather than a number.
    val resourceName: String = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onDismiss(dialog: DialogInterface) {
    // Any dismissal, including a back press, stops listening and cancels the activity, unless the
    // success runnable cleared the flag first.
    if (finishOnDismiss) {
      fingerprintUIHelper.stopListening()
      fingerprintListener.setResult(Activity.RESULT_CANCELED)
      fingerprintListener.finish()
    }
  }

  override fun onPause() {
    super.onPause()
    // Cancels the running authentication while the dialog is not in the foreground; onResume
    // starts a new one.
    fingerprintUIHelper.stopListening()
  }

  override fun onResume() {
    super.onResume()
    val binding = binding!!
    binding.title.text = screenLockInfoText
    val helper: FingerprintUiHelper = fingerprintUIHelper
    val fingerprintHelper: FingerprintManagerCompat = helper.fingerprintHelper
    // Listening starts only when fingerprint hardware is present and a fingerprint is enrolled.
    val isAvailable: Boolean = fingerprintHelper.isHardwareDetected &&
      fingerprintHelper.hasEnrolledFingerprints()
    FingerprintUiHelper.LOGGER.info("fingerprint isAvailable $isAvailable")
    if (!isAvailable) {
      return
    }
    FingerprintUiHelper.LOGGER.info("listen fingerprint authentication")
    // A new signal is created for each session, because stopListening cancels the previous one and
    // discards it.
    val cancellation = androidx.core.os.CancellationSignal()
    helper.cancellation = cancellation
    // Reset so that errors from this session are shown. stopListening sets it to true to hide the
    // error caused by its own cancel.
    helper.cancelled = false
    // Called with no crypto object, flags 0 and no handler, so every result goes to the helper's
    // callbacks.
    fingerprintHelper.authenticate(null, 0, cancellation, helper, null)
    // Clears any success or error icon left over from the previous session.
    helper.icon.setImageDrawable(helper.defaultIcon)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val dialog: Dialog = getDialog()!!
    dialog.setTitle(getString(R.string.back_side_card_fingerprint))
    val binding = binding!!
    binding.button.setOnClickListener(SdkClickListener(this, 12))
    // The base colour is used for the text and status in dark theme, and for the background in
    // light theme. Every other slot takes its own colour.
    val baseColor: Int = resources.getColor(2131100519, null)
    var textColor: Int = resources.getColor(2131100510, null)
    if (isDarkTheme) {
      textColor = baseColor
    }
    val backgroundColor: Int = if (isDarkTheme) resources.getColor(2131100511, null) else baseColor
    val statusColor: Int = if (!isDarkTheme) resources.getColor(2131100512, null) else baseColor
    val iconResource: Int = if (isDarkTheme) R.drawable.ic_fab_background_dark else R.drawable.ic_fab_background
    val icon: Drawable = resources.getDrawable(iconResource, null)
    binding.icon.setImageDrawable(icon)
    binding.title.setTextColor(textColor)
    binding.button.setTextColor(textColor)
    binding.container.setBackgroundColor(backgroundColor)
    binding.status.setTextColor(statusColor)
    // Created last so that it records the icon drawable and the status colour just set; it
    // restores these defaults after each message.
    fingerprintUIHelper = FingerprintUiHelper(FingerprintManagerCompat.from(requireActivity()), binding.icon, binding.status, this)
  }
}
