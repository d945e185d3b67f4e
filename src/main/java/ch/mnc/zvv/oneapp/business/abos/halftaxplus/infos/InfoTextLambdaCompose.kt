package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

import androidx.compose.ui.unit.sp

class InfoTextLambda(
    val text: String?,
    // Selects which text style invoke() renders.
    val kind: Int,
) {

    @Composable
    operator fun invoke() {
        // Kinds 1 and 2 render identically with the body style. Any kind other than 0 to 3 falls
        // to default.
        when (kind) {
            0 -> Text(text.orEmpty(), style = MaterialTheme.typography.bodyMedium)
            1, 2 -> Text(text!!, style = MaterialTheme.typography.bodyMedium)
            // Kind 3 uses the small label style instead and adds a color and the shared
            // small text size (12 sp).
            3 -> Text(text!!, color = colorResource(2131099856), fontSize = 12.sp, style = MaterialTheme.typography.labelSmall)
            else -> Text(text!!, color = colorResource(2131099730), style = MaterialTheme.typography.bodyMedium)
        }
    }
}
