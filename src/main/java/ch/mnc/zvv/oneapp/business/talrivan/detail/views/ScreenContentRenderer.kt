/*
 * Lets a screen part be passed where a plain (Composer, Int) function is expected: invoke forwards
 * both arguments to a lambda that calls Content, which picks the part by index.
 */
package ch.mnc.zvv.oneapp.business.talrivan.detail.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailViewModel

class ScreenContentRenderer(
    private val viewModel: CommuterRouteDetailViewModel,
    private val index: Int
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    private val content = @Composable { Content() } as Function2<Composer, Int, Unit>

    override fun invoke(composer: Composer, changed: Int) {
        // Both arguments pass through unchanged; the index is fixed at construction, so one
        // instance always renders the same part.
        content(composer, changed)
    }

    @Composable
    fun Content() {
        // Index 0 renders the route header; any other index renders DetailScreenContent with the
        // same view model.
        when (index) {
            0 -> RouteContent(viewModel)
            else -> CommuterRouteDetailComposables.DetailScreenContent(viewModel)
        }
    }
}
