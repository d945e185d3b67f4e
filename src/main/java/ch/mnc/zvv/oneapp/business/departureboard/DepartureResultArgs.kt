package ch.mnc.zvv.oneapp.business.departureboard

import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.models.Stop

/**
 * The board the departure board search shows for [stop] from [timePoint] (epoch millis),
 * optionally towards [direction]. The arguments are the ones DepartureArgsProvider hands to the
 * view model; a [products] filter of 0 or null means all products.
 */
fun DepartureBoardFragment.Companion.newInstance(
    stop: Stop,
    timePoint: Long,
    original: Boolean,
    direction: Stop?,
    arrival: Boolean,
    products: Int?
) = DepartureBoardFragment().apply {
    arguments = bundleOf(
        "stop" to stop,
        "departure datetime" to timePoint,
        "original" to original,
        "direction" to direction,
        "arrival" to arrival,
        "departure products" to (products ?: 0),
    )
}
