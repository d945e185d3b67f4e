package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ch.mnc.zvv.oneapp.models.Traveller

/** The traveller's card at the bottom of the home screen (variant 0, the only one in use). */
fun TravellerCardHost(traveller: Traveller, variant: Int): @Composable () -> Unit = {
    Card(modifier = Modifier.fillMaxWidth()) {
        TravellerCardContent(traveller)
    }
}
