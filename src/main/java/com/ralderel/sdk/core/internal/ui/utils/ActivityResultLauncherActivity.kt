package com.ralderel.sdk.core.internal.ui.utils

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import ch.mnc.zvv.oneapp.business.traffic.CallbackAdapter

/**
 * Starts the intent handed in extra [u] (the web view's file chooser) for a result; the result
 * goes to the pending file-chooser callbacks (CallbackAdapter kind 11), which finishes this
 * activity.
 */
class ActivityResultLauncherActivity : ComponentActivity() {

    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        CallbackAdapter(this, 11).handleFileChooserResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val target = IntentCompat.getParcelableExtra(intent, u, Intent::class.java)
            if (target == null) {
                finish()
                return
            }
            launcher.launch(target)
        }
    }

    companion object {
        /** The intent to start. */
        const val u = "launchIntent"

        /** The request code the caller uses for the launch. */
        const val v = "requestCode"
    }
}
