package ch.mnc.zvv.oneapp.business.talrivan.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.RouteContent
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.RouteDetailScreen
import ch.mnc.zvv.oneapp.business.tickets.RecentTicketsViewModel
import ch.mnc.zvv.oneapp.models.TripResponse
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.R
import theme.Dimens
import app.offer.OfferUtils

/**
 * Sheet body: route header, then the ticket area, then the bottom spacer.
 */
@Composable
internal fun CommuterRouteDetailSheetContent(
  viewModel: CommuterRouteDetailViewModel,
  ticketsState: State<List<TripResponse.Trip>?>,
  ticketViewModel: RecentTicketsViewModel
) {
  Column(modifier = Modifier.fillMaxSize()) {

    RouteContent(viewModel)

    Column(
      modifier = Modifier
        .weight(1f)
        .background(MaterialTheme.colorScheme.surface)
    ) {
      // Without the day's trips yet (the view model's trips, null while they load), a loading
      // indicator is shown
      if (ticketsState.value != null) {
        // The list is non-null here. An empty list shows NoDataSection, and any trip shows the
        // full route detail.
        if (ticketsState.value.orEmpty().isEmpty()) {
          SectionContainer {
            NoDataSection(viewModel = viewModel)
          }
        } else {
          RouteDetailScreen(viewModel = viewModel, ticketViewModel = ticketViewModel)
        }
      } else {
        CircularProgressIndicator(Modifier.padding(Dimens.contentPadding))
      }
    }

    BottomSpacer(viewModel)
  }
}

/** A padded column holding one section of the sheet. */
@Composable
private fun SectionContainer(content: @Composable () -> Unit) {
  Column(Modifier.padding(Dimens.contentPadding)) { content() }
}

/** Shown while the route has no trips for the selected day. */
@Composable
private fun NoDataSection(viewModel: CommuterRouteDetailViewModel) {
  Text(stringResource(R.string.commuter_routes_no_trips), style = MaterialTheme.typography.bodyMedium)
}

/** Room below the list, so its last entry is not hidden behind the sheet's edge. */
@Composable
private fun BottomSpacer(viewModel: CommuterRouteDetailViewModel) {
  Spacer(Modifier.height(Dimens.large))
}
