package ch.mnc.zvv.oneapp.business.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import ch.mnc.zvv.oneapp.R

/**
 * Draws the text wheel over [items], starting at [initialIndex]; [onSelected] gets the index of the
 * item the wheel stops on.
 */
@Composable
fun WheelTextContent(items: List<String>, initialIndex: Int, onSelected: (Int) -> Unit = {}) {
    MaterialTheme {
        // The gray_600 colour is resolved on every drawing pass.
        WheelColumn(
            count = items.size,
            initialIndex = initialIndex,
            label = { items[it] },
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.gray_600),
            onSnapped = onSelected,
        )
    }
}
