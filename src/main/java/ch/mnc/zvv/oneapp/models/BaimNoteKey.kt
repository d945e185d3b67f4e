package ch.mnc.zvv.oneapp.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.mnc.zvv.oneapp.R

/**
 * The boarding categories that a stop's BAIM note gives (how a wheelchair user gets on and off),
 * keyed by the note's key.
 */
enum class BaimNoteKey(
    val key: String,
    @DrawableRes val icon: Int,
    @StringRes val accessibility: Int,
) {
    BOARDING_ALIGHTING_SELF_HELP("BOARDING_ALIGHTING_SELF_HELP", R.drawable.ic_baim_self_help, R.string.baim_boarding_self_help),
    BOARDING_ALIGHTING_BY_CREW("BOARDING_ALIGHTING_BY_CREW", R.drawable.ic_baim_by_crew, R.string.baim_boarding_by_crew),
    BOARDING_ALIGHTING_BY_NOTIFICATION("BOARDING_ALIGHTING_BY_NOTIFICATION", R.drawable.ic_baim_by_notification, R.string.baim_boarding_by_notification),
    BOARDING_ALIGHTING_NOT_POSSIBLE("BOARDING_ALIGHTING_NOT_POSSIBLE", R.drawable.ic_baim_not_possible, R.string.baim_boarding_not_possible),
    ;

    companion object {
        fun from(key: String?): BaimNoteKey? = entries.firstOrNull { it.key == key }
    }
}
