package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import androidx.compose.runtime.Composable
import ch.mnc.zvv.oneapp.compose.AppTheme

object ActivationDetailsScreen {

    /**
     * The balance, the view model and the context go to the content: the refill screen of
     * [HalftaxPlusRefill], the one screen that draws this view model.
     */
    @JvmStatic
    @Composable
    fun DetailsContent(viewModel: HalftaxPlusActivationViewModel) {
        // balanceInfo is read from viewModel here, when the content is built.
        AppTheme.Theme(false) {
            HalftaxPlusRefill.HalftaxPlusRefillScreen(viewModel)
        }
    }
}
