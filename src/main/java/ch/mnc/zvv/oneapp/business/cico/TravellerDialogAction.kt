/*
 * A callable action whose behaviour is fixed by which constructor built it. In one mode it opens
 * the traveller selection sheet, with limits taken from the pending companion errors. In the other
 * it shows a message dialog.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.appcompat.app.AppCompatActivity
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.tickets.CicoLimits
import ch.mnc.zvv.oneapp.business.tickets.TicketSelectionSheet
import com.zalririx.sdk.api.domains.SupportedCompanionConfiguration
import app.offer.OfferUtils

class TravellerDialogAction : () -> Unit {
    // 0 opens the traveller selection, 1 shows the message dialog
    private val mode: Int
    private val activity: AppCompatActivity?
    private val viewModel: CicoViewModel

    /**
     * Activity first sets mode 1, the message dialog; the viewModel-first constructor sets mode 0.
     * Only the argument order tells the two apart.
     */
    constructor(activity: AppCompatActivity?, viewModel: CicoViewModel) {
        mode = 1
        this.activity = activity
        this.viewModel = viewModel
    }

    constructor(viewModel: CicoViewModel, activity: AppCompatActivity?) {
        mode = 0
        this.viewModel = viewModel
        this.activity = activity
    }

    override fun invoke() {
        when (mode) {
            0 -> {
                // Nothing happens while pendingError is null. The first error of each companion
                // type supplies that type's limit.
                viewModel.pendingError.value?.let { errors ->
                    val numHumans = errors.firstOrNull { e -> e is SupportedCompanionConfiguration.Human }
                        ?.let { it.maximumCompanions + 1 }

                    val numDogs = errors.firstOrNull { e -> e is SupportedCompanionConfiguration.Dog }
                        ?.maximumCompanions

                    val numBikes = errors.firstOrNull { e -> e is SupportedCompanionConfiguration.Bike }
                        ?.maximumCompanions

                    TicketSelectionSheet(
                        viewModel.companions.value,
                        CicoLimits(
                            numHumans ?: 9,
                            numDogs ?: 9,
                            numBikes ?: 9
                        ),
                        "REQUEST_TRAVELLERS"
                    ).apply { this@TravellerDialogAction.activity?.supportFragmentManager?.let { show(it, tag) } }
                }
            }
            else -> {
                // Every mode other than 0 ends here, and without an activity nothing is shown.
                activity?.let {
                    OfferUtils.showMessageDialogWithResource(
                        it,
                        R.string.cancel,
                        action = CicoActionLambda(viewModel, 2)
                    )
                }
            }
        }
    }
}
