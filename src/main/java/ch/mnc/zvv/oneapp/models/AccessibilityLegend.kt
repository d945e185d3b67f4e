/*
 * Pairs a drawable icon id with legend text for accessibility notes. Two fixed legends, low floor
 * and elevator, take their text from string resources. from builds a legend from a trip note, and
 * the list-level hasBaimLegend reports whether any entry's text differs from both fixed strings.
 */
package ch.mnc.zvv.oneapp.models

import androidx.compose.runtime.Stable
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.CommonUtils
import app.context.AppUtils.getAppContext

@Stable
data class AccessibilityLegend(
    val iconId: Int,
    val text: String,
) {

    /**
     * True unless the text is the one of the static low floor or elevator legend.
     */
    private fun hasBaimLegend(): Boolean =
        this.text != getAppContext().getString(R.string.import_search_launch_notification_low_floor) && this.text != getAppContext().getString(R.string.import_search_launch_notification_elevator)

    companion object {

        val lowFloor = AccessibilityLegend(
            R.drawable.ic_legend_low_floor,
            CommonUtils.getString(R.string.import_search_launch_notification_low_floor)
        )
        val elevator = AccessibilityLegend(
            R.drawable.ic_connection_accessibility_elevator,
            CommonUtils.getString(R.string.import_search_launch_notification_elevator)
        )

        // Returns null unless the note has both a baimNoteKey and a value; the key supplies the
        // icon and the value the text.
        fun from(note: TripResponse.Note): AccessibilityLegend? {
            val key = note.baimNoteKey
            val value = note.value

            if (key != null && value != null)
                return AccessibilityLegend(
                    key.icon,
                    value
                )
            return null
        }

        fun hasBaimLegend(legends: List<AccessibilityLegend>): Boolean {
            if (legends.isEmpty()) return false
            legends.forEach {
                // Returns on the first legend whose text matches neither fixed string; for
                // example, a list holding just lowFloor and elevator yields false.
                if (it.hasBaimLegend()) return true
            }
            return false
        }
    }
}
