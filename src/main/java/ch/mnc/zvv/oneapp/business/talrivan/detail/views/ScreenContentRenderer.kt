package ch.mnc.zvv.oneapp.business.talrivan.detail.views

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.context.ResultUtils
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailViewModel

class ScreenContentRenderer(
    private val viewModel: CommuterRouteDetailViewModel,
    private val index: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Index 0 renders through ResultUtils.renderScreen; any other index renders
        // DetailScreenContent with the same view model.
        when (index) {
            0 -> ResultUtils.renderScreen(viewModel, composer, updateChangedFlags(1))
            else -> CommuterRouteDetailComposables.DetailScreenContent(viewModel, composer, updateChangedFlags(1))
        }
    }
}
