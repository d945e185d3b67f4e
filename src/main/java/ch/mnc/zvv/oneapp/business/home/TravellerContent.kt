package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import ch.mnc.zvv.oneapp.models.Traveller

/** The traveller's card content on its own, as a column (AppHelpers.TravellerSection). */
@Composable
fun TravellerContent(traveller: Traveller) {
    Column {
        TravellerCardContent(traveller)
    }
}
