package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.Traveller
import java.io.Serializable

/**
 * One line of the travellers details: [traveller] stands for the [count] travellers of its kind,
 * all travelling in the class the check-in screen passed.
 */
class TravellerSelection(
    val activity: CicoTravellersDetailsActivity,
    val traveller: Traveller,
    val count: Int,
    val isSecondClass: Boolean,
) {
    @Composable
    fun Content() {
        val reduced = traveller.isPerson && traveller.isReduced()
        val name = if (traveller.isPerson) {
            if (count == 1) traveller.fullNameAndFare(reduced) else "$count × ${traveller.fareToString(reduced)}"
        } else {
            // Dogs and bikes have no name: their count, as the Check-in pane gives it.
            stringResource(if (traveller.isDog) R.string.cico_screen_dogs else R.string.cico_screen_bikes, count)
        }
        val travelClass = stringResource(if (isSecondClass) R.string.zalririx_ticket_class_2nd else R.string.zalririx_ticket_class_1st)
        Column {
            Text(name, style = MaterialTheme.typography.bodyLarge)
            Text(travelClass, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * The travellers the check-in screen passed ("selected travelers"), one line per kind: full-fare
 * persons, reduced persons, dogs and bikes.
 */
@Composable
fun DetailsContent(activity: CicoTravellersDetailsActivity) {
    val lines = remember(activity) {
        val extras = activity.intent.extras
        @Suppress("UNCHECKED_CAST")
        val travellers = ArrayList(
            (extras?.let { BundleCompat.getSerializable(it, "selected travelers", Serializable::class.java) }
                as? List<Traveller>).orEmpty()
        )
        with(activity) {
            listOfNotNull(
                travellers.findMatchingTraveller { it.isPerson && !it.isReduced() },
                travellers.findMatchingTraveller { it.isPerson && it.isReduced() },
                travellers.findMatchingTraveller { it.isDog },
                travellers.findMatchingTraveller { it.isBike },
            )
        }
    }
    Column(
        Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        lines.forEach { it.Content() }
    }
}
