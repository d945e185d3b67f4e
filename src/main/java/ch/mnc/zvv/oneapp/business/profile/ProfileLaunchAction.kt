/*
 * Runs one of two profile actions when invoked, chosen by which constructor was used, since the
 * private mode field picks the branch. Each branch shows a dialog, launches a coroutine in the
 * view model's scope and passes that dialog and the activity to a ProfileActionCallback.
 */
package ch.mnc.zvv.oneapp.business.profile

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.offer.OfferUtils
import kotlinx.coroutines.launch

class ProfileLaunchAction private constructor(
    private val mode: Int,
    private val dialog: AppCompatActivity?,
    private val viewModel: TravellerViewModel,
    private val shouldBeFinish: MutableState<Boolean>
) : () -> Unit {

    /**
     * Sets mode 0, which saves the SwissPass offer choice read from shouldBeFinish.
     */
    constructor(
        dialog: AppCompatActivity?,
        viewModel: TravellerViewModel,
        shouldBeFinish: MutableState<Boolean>
    ) : this(0, dialog, viewModel, shouldBeFinish)

    /**
     * Sets mode 1. Only the parameter order tells this constructor apart from the other one; this
     * mode clears shouldBeFinish and deletes the traveller.
     */
    constructor(
        shouldBeFinish: MutableState<Boolean>,
        dialog: AppCompatActivity?,
        viewModel: TravellerViewModel
    ) : this(1, dialog, viewModel, shouldBeFinish)

    override fun invoke() {
        when (mode) {
            0 -> {
                // Saves the SwissPass offer choice while a dialog is shown
                val d = dialog?.let { OfferUtils.showErrorDialog(it, null) }
                // The flag is read once, before the launch, so a later change to the state does
                // not alter the saved choice.
                val receiveOnSwisspassOffer = shouldBeFinish.value
                val callback = ProfileActionCallback(d, dialog, 1)
                viewModel.viewModelScope.launch {
                    receiveOfferCoroutine(receiveOnSwisspassOffer, viewModel, callback)
                }
            }
            else -> {
                // Closes the delete dialog and deletes the traveller
                shouldBeFinish.value = false
                val d = dialog?.let { OfferUtils.showErrorDialog(it, null) }
                val callback = ProfileActionCallback(d, dialog, 0)
                viewModel.viewModelScope.launch {
                    viewModel.deleteTravellerCoroutine(callback)
                }
            }
        }
    }
}
