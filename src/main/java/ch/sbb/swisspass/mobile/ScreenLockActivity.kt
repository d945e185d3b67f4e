/*
 * Runs a device re-authentication for one request. Extras in the starting intent choose between
 * the system device-credential screen and a FingerprintDialogFragment. The result goes back to the
 * caller as an intent with requestId, success, errorCode and message. The credential path ends in
 * onActivityResult, while the fingerprint path hands control to the fragment, which gets this
 * activity as its fingerprintListener. When neither path can start, the activity sets a failure
 * result and finishes at once.
 */
package ch.sbb.swisspass.mobile

import android.app.Activity
import android.app.KeyguardManager
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import org.slf4j.LoggerFactory

/**
 * Activity for showing the System Lockscreen
 */
class ScreenLockActivity : FragmentActivity() {
    /**
     * If both flags are set, the screen lock wins, because onCreate returns after starting it.
     */
    var useScreenLock = false
    var useFingerprintLock = false
    private var requestId: String? = null
    private var screenLockText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LOG.info("Screenlock activity")
        useScreenLock = intent.getBooleanExtra("USE_SCREEN_LOCK", false)
        useFingerprintLock = intent.getBooleanExtra("USE_FINGERPRINT_LOCK", false)
        requestId = intent.getStringExtra("REQUEST_ID")
        screenLockText = intent.getStringExtra("SCREEN_LOCK_INO_TEXT")

        // onSaveInstanceState always writes this flag, so any restore from saved state skips
        // starting a second prompt.
        if (savedInstanceState != null && savedInstanceState.getBoolean("REQUEST_PAUSED", false)) {
            return
        }

        if (useScreenLock) {
            // An empty requestId skips the screen lock and falls through to the fingerprint check.
            if (requestId!!.isNotEmpty()) {
                val manager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
                // createConfirmDeviceCredentialIntent returns null when the device has no secure
                // lock set up, which leads to error 20006 below.
                val intent = manager.createConfirmDeviceCredentialIntent(
                        getString(R.string.screenlock_fallback_title),
                        screenLockText
                )

                var success = false
                if (intent != null) {
                    // Request code 23 ties the result to the check in onActivityResult.
                    @Suppress("DEPRECATION")
                    startActivityForResult(intent, 23)
                    success = true
                }

                if (!success) {
                    setResultData(requestId!!, 20006, "Failed to show screen lock", success)
                    finish()
                }
                return
            }
        }

        if (useFingerprintLock) {
            if (requestId!!.isNotEmpty()) {
                LOG.info("open fingerprint fragment")
                val fragment = FingerprintDialogFragment()
                val bundle = Bundle()
                bundle.putString("REQUEST_ID", requestId)
                bundle.putString("SCREEN_LOCK_INO_TEXT", screenLockText)
                fragment.arguments = bundle
                fragment.fingerprintListener = this
                fragment.show(supportFragmentManager, "FingerprintFragment")
                return
            }
        }

        // Reached when neither method is enabled or when requestId is empty.
        setResultData(requestId!!, 20005, "Reauth method not available", false)
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("REQUEST_PAUSED", true)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, responseCode: Int, data: Intent?) {
        // Any result code other than RESULT_OK, cancel included, is reported as 20002, and every
        // path ends by finishing the activity.
        if (requestCode == 23) {
            if (responseCode == Activity.RESULT_OK) {
                setResultData(requestId!!, 0, null, true)
            } else {
                setResultData(requestId!!, 20002, "user cancelled the action", false)
            }
        } else {
            super.onActivityResult(requestCode, responseCode, data)
        }
        finish()
    }

    /**
     * The activity result code is always RESULT_OK, so callers must read the success and errorCode
     * extras to learn the outcome.
     */
    fun setResultData(requestId: String, errorCode: Int, errorMessage: String?, success: Boolean) {
        val intent = Intent()
        intent.putExtra("requestId", requestId)
        intent.putExtra("success", success)
        intent.putExtra("errorCode", errorCode)
        intent.putExtra("message", errorMessage)
        setResult(Activity.RESULT_OK, intent)
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(CustomTabActivity::class.java)
    }
}
