/*
 * Chooses between two results by index. Index 0 opens the view model's notices value as a URL when
 * one is set and returns Unit. Any other index reads the Nova offers and order from the intent
 * extras and wraps them as Koin parameters. The return type is Any because the two branches return
 * different kinds of value.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import ch.mnc.zvv.oneapp.models.NovaOrder
import compat.getNovaOffers
import compat.getNovaOrderModel
import org.koin.core.parameter.parametersOf

/**
 * Actions for [MulticardOptionsActivity]:
 * index 0 opens the URL in a browser; any other index builds the parameters
 * from the offers and the order in the intent extras.
 */
internal class MulticardOptionsAction(
    private val activity: MulticardOptionsActivity,
    private val index: Int,
) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> {
            activity.viewModel.notices.get()?.let { url ->
                activity.startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })
            }
            Unit
        }
        else -> {
            val offers = activity.intent.extras!!.let {
                // Below API 33 the deprecated untyped getters are used; from API 33 on, the compat
                // extensions read the extras instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                    @Suppress("DEPRECATION") it.getParcelableArrayList<Parcelable>("BUNDLE_NOVA_OFFERS")
                else it.getNovaOffers()
            }!!
            val order = activity.intent.extras!!.let {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                    @Suppress("DEPRECATION") it.getParcelable<Parcelable>("BUNDLE_NOVA_ORDER")
                else it.getNovaOrderModel()
            }!!
            // The parameters are positional: offers come first and the order second, cast to
            // NovaOrder.
            parametersOf(offers, order as NovaOrder)
        }
    }
}
