/*
 * Builds the two deferred dependencies of the departure board fragment, chosen by kind. Kind 0
 * reads the fragment arguments into the Koin parameters for its view model. Any other kind builds
 * the list adapter from that view model. The fragment casts each instance to the function type its
 * delegate expects.
 */
package ch.mnc.zvv.oneapp.business.departureboard

import android.os.Build
import android.os.Parcelable
import ch.mnc.zvv.oneapp.models.Stop
import org.koin.core.parameter.parametersOf

class DepartureArgsProvider(
    private val fragment: DepartureBoardFragment,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val a = fragment.requireArguments().getBoolean("arrival")
                val b = fragment.requireArguments().getBoolean("original")
                val args = fragment.requireArguments()
                val stop = (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) args.getParcelable<Parcelable>("stop") else args.getParcelable(
                    "stop",
                    Stop::class.java
                ))!!
                val args2 = fragment.requireArguments()
                val direction =
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) args2.getParcelable<Parcelable>("direction") else args2.getParcelable(
                        "direction",
                        Stop::class.java
                    )
                val date = fragment.requireArguments().getLong("departure datetime")
                val limit = fragment.requireArguments().getInt("departure products")
                // The six values reach the view model definition as Koin parameters in this order.
                // Keys missing from the bundle read as false, 0 or null, except stop, whose !!
                // makes it required.
                parametersOf(a, b, stop, direction, date, limit)
            }

            else -> {
                // Because of the !! on stop, the adapter can only be built once the view model
                // holds a stop.
                DepartureAdapter(fragment.viewModel.arrival, fragment, fragment.viewModel.stop.get()!!)
            }
        }
    }
}
