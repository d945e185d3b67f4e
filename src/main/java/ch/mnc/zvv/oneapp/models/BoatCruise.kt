package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import androidx.annotation.StringRes
import ch.mnc.zvv.oneapp.R
import kotlinx.parcelize.Parcelize

/**
 * The boat cruises sold as tickets, grouped by lake region and shown by priority inside a group.
 */
object BoatCruise {
    enum class Group {
        Zurich,
        Rapperswil,
        Museum,
    }

    enum class Category(@StringRes val titleRes: Int) {
        ZurichMiniCruise(R.string.boatCruise_category_zurich_mini_title),
        ZurichSmallCruise(R.string.boatCruise_category_zurich_small_title),
        ZurichBigCruise(R.string.boatCruise_category_zurich_big_title),
        ViaRapperswilLake(R.string.boatCruise_category_rapperswil_lake_title),
        ViaRapperswilSeaRound(R.string.boatCruise_category_rapperswil_round_title),
        ViaRapperswilShuttle(R.string.boatCruise_category_rapperswil_shuttle_title),
        RiverCruise(R.string.boatCruise_category_river_title),
    }

    /**
     * A departure stop of a cruise with the stops (by didok) the ticket goes from, to and via;
     * didokVia is 0 when there is no via stop.
     */
    @Parcelize
    data class Stop(
        val name: String? = null,
        val didokFrom: Int = 0,
        val didokTo: Int = 0,
        val didokVia: Int = 0,
    ) : Parcelable

    /**
     * One cruise. The restriction dates are epoch milliseconds as text, restrictionHour the hour
     * of day the ticket becomes valid.
     */
    @Parcelize
    data class Item(
        val category: Category,
        val group: Group,
        val priorityLevel: Int = 0,
        val duration: String? = null,
        val priceFrom: String? = null,
        val stops: List<Stop>? = null,
        val restrictionDateFrom: String? = null,
        val restrictionDateTo: String? = null,
        val restrictionHour: String? = null,
        val onlyWeekendOrHoliday: Boolean = false,
    ) : Parcelable
}
