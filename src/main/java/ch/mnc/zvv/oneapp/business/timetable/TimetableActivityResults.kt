package ch.mnc.zvv.oneapp.business.timetable

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.databinding.ObservableField
import ch.mnc.zvv.oneapp.business.common.CommonHelper
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import ch.mnc.zvv.oneapp.models.Stop
import com.google.android.material.snackbar.Snackbar

/**
 * The stop picked in the stop search ("stop" extra) goes into [field] and the timetable is
 * searched again; a cancelled search changes nothing.
 */
internal fun TimetableActivity.onStopRequestResult(
    requestType: StopRequestType,
    extraType: CommonHelper.ExtraType,
    field: ObservableField<Stop?>,
    resultCode: Int,
    data: Intent?,
) {
    if (resultCode != Activity.RESULT_OK || data == null) return
    val stop = if (Build.VERSION.SDK_INT < 33) {
        @Suppress("DEPRECATION")
        data.getParcelableExtra<Stop>("stop")
    } else {
        data.getParcelableExtra("stop", Stop::class.java)
    } ?: return
    updateStop(stop, field)
}

/** An indefinite snackbar on this view whose [action] button runs [onAction]. */
internal fun View.showSnackbar(message: String, action: String, onAction: () -> Unit) {
    Snackbar.make(this, message, Snackbar.LENGTH_INDEFINITE)
        .setAction(action) { onAction() }
        .show()
}
