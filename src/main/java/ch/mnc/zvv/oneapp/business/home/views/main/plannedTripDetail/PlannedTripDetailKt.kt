/*
 * Shows one trip stop's track and its time relative to now. showStopTime picks the stop's
 * real-time or planned time and the flag for a changed track, then passes them to StopRow inside a
 * ContentCard. showSavedTrip finds the hosting BaseActivity from the composition's context and
 * reads the saved trip's origin and destination as simple stops.
 */
package ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail

import android.text.format.DateUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import utils.ContextUtils
import app.extras.IntentContract
import androidx.activity.compose.rememberLauncherForActivityResult
import ch.mnc.zvv.oneapp.api.hafas.toSimpleStop
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.compose.AppTheme
import ui.ContentCard

@Composable
public fun showStopTime(
  stop: TripResponse.Stop
) {
  // the real-time track differs from the planned one
  val isTrueRT: Boolean = stop.rtTrack != null && stop.track != null && stop.track != stop.rtTrack
  // The real-time time wins and the planned one is the fallback; if both are null, date stays null
  // and the time text renders empty.
  val dateTime = stop.rtOrDepDateTime ?: stop.dateTime
  val date: CharSequence? = if (dateTime != null) {
    // The time is measured against the current clock from DateUtils2.createCalendar(), so dateTime
    // must hold epoch milliseconds; minResolution 0 lets the text go down to the smallest unit.
    DateUtils.getRelativeTimeSpanString(
      dateTime.toLong(),
      DateUtils2.createCalendar().timeInMillis,
      0L,
      DateUtils.FORMAT_ABBREV_RELATIVE
    )
  } else null
  ContentCard {
    StopRow(date, stop, isTrueRT)
  }
}

@Composable
private fun StopRow(
  date: CharSequence?,
  stop: TripResponse.Stop,
  isTrueRT: Boolean
): Unit {

  // Box puts both Rows at the same spot, so the track text and the large time overlap rather than
  // stack.
  Box {
    Row(
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Center
    ) {

      Text(
        text = (if (isTrueRT) stop.rtTrack else stop.track)?.toString().orEmpty(),
        fontWeight = FontWeight.W700
      )
    }

    Row {

      Text(text = date?.toString().orEmpty(), fontSize = 36.sp, fontWeight = FontWeight.W400)
    }
  }
}

@Composable
public fun showSavedTrip(savedTrip: SavedTrip) {
  // The safe cast yields null when the found activity is not a BaseActivity.
  val activity: BaseActivity? = ContextUtils.findActivity(LocalContext.current) as? BaseActivity
  val saveTrip: TripResponse.Trip = savedTrip.trip
  val departureStop: Stop = saveTrip.origin.toSimpleStop()
  val arrivalStop: Stop = saveTrip.destination.toSimpleStop()
  val launcher = rememberLauncherForActivityResult(IntentContract(9)) {
  }
  AppTheme.Theme(false) {
  }
}
