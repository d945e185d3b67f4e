/*
 * Full-screen incoming-call activity. It shows itself over the lock screen and turns the screen
 * on, then asks for the keyguard to be dismissed. If the intent carries extras, it subscribes to
 * call events and sets its Compose content. That content nests IncomingCallThemedContent,
 * IncomingCallScreen and IncomingCallContent, and each layer holds this activity to read
 * backgroundState.
 */
package com.ralderel.sdk.core.internal.notification.call.activity

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.google.gson.Gson
import com.ralderel.sdk.core.internal.utils.Logger
import common.RgbaColor
import incomingcall.IncomingCallData
import incomingcall.IncomingCallEvents
import io.reactivex.rxjava3.internal.functions.Functions

class RalderelIncomingCallActivity : ComponentActivity() {

    /**
     * The composables reach this state through their activity reference, and IncomingCallScreen
     * uses its payload as the background colour.
     */
    val backgroundState = ScreenColorState().also {
        it.payload = RgbaColor(240, 240, 240, 1.0f)
        RgbaColor(255, 255, 255, 1.0f)
        RgbaColor(255, 255, 255, 1.0f)
    }

    val gson = Gson()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Below O_MR1 the window flags show the activity over the lock screen, turn the screen on and keep it on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }

        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

        // This asks the system to remove the keyguard so the call screen can be used at once; the
        // null callback means the outcome is not reported.
        keyguardManager.requestDismissKeyguard(this, null)

        intent.extras?.let {
            val inputDataString = it.getString("incomingCallData")
            val inputData: IncomingCallData = gson.fromJson(inputDataString, IncomingCallData::class.java)
        }

        // Without extras the activity logs and finishes before it subscribes or sets content, so
        // neither step runs.
        if (intent.extras == null) {
            Logger.log(
                "RalderelIncomingCallActivity",
                "Could not start incoming call activity. No input data was found"
            )
            finish()
            return
        }

        // Each callEvents item goes to CallEventConsumer(this, 0). Errors go to
        // Functions.ON_ERROR_MISSING, and completion and subscription use empty handlers.
        IncomingCallEvents.callEvents.subscribe(
            io.reactivex.rxjava3.internal.observers.LambdaObserver(
                CallEventConsumer(this, 0),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
        )

        setContent {
            IncomingCallThemedContent(this)
        }
    }

}
