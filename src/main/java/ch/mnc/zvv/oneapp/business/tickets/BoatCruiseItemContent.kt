/*
 * Renders one boat cruise entry as a Compose column: a divider, then a padded row with duration
 * and starting-price texts on the left and a text button pushed to the right edge, then a square
 * image chosen by the item's category. The button's click handler comes from SwitchedAction, built
 * from the context and the item, and is kept across recompositions.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.material3.TextButton
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.home.views.main.SwitchedAction
import ch.mnc.zvv.oneapp.models.BoatCruise
import androidx.compose.material3.HorizontalDivider
import theme.Arrangements
import theme.Dimensions

/**
 * Displays the layout of a boat cruise item.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun BoatCruiseItemContent(
    context: Context,
    item: BoatCruise.Item
) {
    Column(verticalArrangement = Arrangements.itemColumn) {
        HorizontalDivider()

        // The text column merges its descendants into one accessibility node, so both lines are
        // read together; a null duration or price still formats, with an empty string in its
        // place.
        Row(
            modifier = Modifier.padding(horizontal = Dimensions.horizontalPadding),
            horizontalArrangement = Arrangements.itemRow
        ) {
            // texts
            Column(
                modifier = Modifier.semantics(mergeDescendants = true) { },
                verticalArrangement = Arrangements.textColumn
            ) {
                // duration text
                Text(
                    text = stringResource(R.string.cruise_duration, item.duration.orEmpty()),
                    color = colorResource(R.color.text_primary_inverted),
                    style = MaterialTheme.typography.bodyMedium
                )
                // price text
                Text(
                    text = stringResource(R.string.cruise_price_from, item.priceFrom.orEmpty()),
                    color = colorResource(R.color.text_primary_inverted),
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // Weight 1 makes the spacer take all the width the texts and button leave, so the
            // button stays at the row's end whatever the text lengths.
            Spacer(Modifier.weight(1f))

            // remember is keyed on context and item, so a new handler is built only when one of
            // them changes; the result is cast to a no-argument function to fit onClick.
            TextButton(
                onClick = remember(context, item) { SwitchedAction(10, context, item) } as () -> Unit,
                modifier = Modifier,
                content = {
                    Text(
                        text = stringResource(R.string.boat_download_nfc_program),
                        color = colorResource(R.color.sbb_dark_text),
                    )
                }
            )
        }

        // cruise image
        Image(
            painter = painterResource(
                when (item.category) {
                    // The when has no else branch, so every Category value needs a drawable here
                    // and a new value stops this from compiling until it is mapped; the image has
                    // no content description and is drawn as a square as wide as the column,
                    // scaled to fit whole.
                    BoatCruise.Category.ZurichMiniCruise -> R.drawable.img_boat_p_zurich_mini
                    BoatCruise.Category.ZurichSmallCruise -> R.drawable.img_boat_p_zurich_small
                    BoatCruise.Category.ZurichBigCruise -> R.drawable.img_boat_p_zurich
                    BoatCruise.Category.ViaRapperswilLake -> R.drawable.img_boat_p_tour_lake
                    BoatCruise.Category.ViaRapperswilSeaRound -> R.drawable.img_boat_p_tour_lake_round
                    BoatCruise.Category.ViaRapperswilShuttle -> R.drawable.img_boat_p_tour_lake_shuttle
                    BoatCruise.Category.RiverCruise -> R.drawable.img_boat_p_river
                }
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(1f)
                .aspectRatio(1f),
            contentScale = ContentScale.Fit,
        )
    }
}
