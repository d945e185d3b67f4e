/*
 * Wraps one of two route composables as a plain (Composer, Int) function: invoke forwards both
 * arguments to a lambda that calls Content. Content shows the route summary card for index 0 and
 * the detail section for any other index.
 */
package ch.mnc.zvv.oneapp.business.talrivan.detail.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.models.CommuterRoute

class RouteComposeContent(
    private val viewModel: CommuterRouteDetailViewModel,
    private val route: CommuterRoute,
    private val index: Int
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    private val content = @Composable { Content() } as Function2<Composer, Int, Unit>

    override fun invoke(composer: Composer, changed: Int) {
        content(composer, changed)
    }

    @Composable
    fun Content() {
        when (index) {
            0 -> CommuterRouteDetailComposables.RouteSummaryCard(viewModel, route)
            else -> CommuterRouteDetailComposables.RouteDetailSection(viewModel, route)
        }
    }
}
