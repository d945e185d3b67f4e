package ch.mnc.zvv.oneapp.business.bonus

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ch.mnc.zvv.oneapp.compose.AppTheme

/** The bonus explanation: the bonus picture under the bonus title. */
@Composable
fun BonusExplanationScreen() {
    AppTheme.Theme(false) {
        Column {
            BonusSubtitle()
            BonusIcon()
        }
    }
}
