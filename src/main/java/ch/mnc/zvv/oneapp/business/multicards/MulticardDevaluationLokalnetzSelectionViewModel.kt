/*
 * Builds the state of a screen for choosing a local network at a stop. Each name passed in becomes
 * one LokalnetzViewModel, and all of them share the same stop. The title naming the stop is
 * formatted once, at construction.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.app.Application
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.business.AppContext
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.Stop

class MulticardDevaluationLokalnetzSelectionViewModel(
    application: Application,
    from: Stop,
    lokalnetze: List<String>
) : AbstractViewModel(application) {
    val title3 = AppContext.get().getString(R.string.stop_has_locals, from.name)

    val stop = from
    val lokalnetzItems = MyObservableArrayList<LokalnetzViewModel>()

    init {
        // The map keeps the order of lokalnetze and makes one item per name, duplicates included.
        lokalnetzItems.replaceAll(lokalnetze.map { lokalnetz ->
            LokalnetzViewModel(
                getApplication(),
                stop,
                lokalnetz
            )


        })
    }
}
