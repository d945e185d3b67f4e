/*
 * Routes card-scan outcomes back to CardScanController: activity results go to one of two handlers
 * chosen by mode, while cancellation and failure both turn scanning off.
 */
package app.cardscan

import android.util.Log

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener

class CardScanResultListener(val scannerHelper: CardScanController, val mode: Int) : OnFailureListener, OnCanceledListener, ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            // Mode 2 is handled as a card.io result; any other mode goes to the recognition
            // handler.
            2 -> scannerHelper.handleCardIoResult(result)
            else -> scannerHelper.handleRecognitionResult(result)
        }
    }

    override fun onCanceled() {
        scannerHelper.updateScanState(false)
    }

    override fun onFailure(e: Exception) {
        // The exception is logged under tag "DTPL" before scanning is disabled.
        Log.e("DTPL", "Payment card ocr not available.", e)
        scannerHelper.updateScanState(false)
    }
}
