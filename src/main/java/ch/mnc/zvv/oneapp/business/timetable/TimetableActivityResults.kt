package ch.mnc.zvv.oneapp.business.timetable

import android.view.View
import androidx.databinding.ObservableField
import ch.mnc.zvv.oneapp.business.common.CommonHelper
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import ch.mnc.zvv.oneapp.models.Stop
import com.google.android.material.snackbar.Snackbar

/**
 * The stop picked in the stop search (IntentContract(2) hands it over) goes into [field] and the
 * timetable is searched again; a cancelled search (null) changes nothing.
 */
internal fun TimetableActivity.onStopRequestResult(
    requestType: StopRequestType,
    extraType: CommonHelper.ExtraType,
    field: ObservableField<Stop?>,
    result: Any?,
) {
    val stop = result as Stop? ?: return
    updateStop(stop, field)
}

/** An indefinite snackbar on this view whose [action] button runs [onAction]. */
internal fun View.showSnackbar(message: String, action: String, onAction: () -> Unit) {
    Snackbar.make(this, message, Snackbar.LENGTH_INDEFINITE)
        .setAction(action) { onAction() }
        .show()
}
