/*
 * Draws the "primary" toggle of the manual SwissPass form. AddSwissPassManuallyActivity starts
 * this with index 1, which reads the intent's is_main_user extra. Only when that extra is false
 * does it draw the same class again with index 0, inside the app theme. Index 0 draws a row with
 * the SwissPass content on one side and a Switch on the other. The Switch starts from the view
 * model's isPrimary, and its changes go through a CallbackDispatcher that holds the same state.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import callbacks.CallbackDispatcher
import ch.mnc.zvv.oneapp.compose.AppTheme
import theme.Dimens

class SwissPassComposableLambda(val activity: AddSwissPassManuallyActivity, val index: Int) {

    @Composable
    operator fun invoke() {
        // Every index other than 0 takes the else branch, not only 1.
        when (index) {
            0 -> {
                // The state is built only when nothing is remembered yet. So isPrimary is read once,
                // when the state is first created, and later reuses the stored value.
                val primaryState = remember { mutableStateOf(activity.uiState.isPrimary) }
                // The callback is rebuilt when the activity changes.
                val callback = remember(activity) { CallbackDispatcher(24, primaryState, activity) }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = Dimens.contentSpacing),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    SwissPassComposables.swissPassContent()
                    // The Switch shows primaryState's value and hands each new value to the
                    // callback. The dispatcher holds primaryState too, so it decides what the
                    // Switch shows next.
                    Switch(checked = primaryState.value, onCheckedChange = { callback(it) })
                }
            }

            else -> {
                // A missing extra counts as true, so the toggle appears only when the starter
                // explicitly put false.
                if (!activity.intent.getBooleanExtra("is_main_user", true)) {
                    AppTheme.Theme(false) {
                        SwissPassComposableLambda(activity, 0)()
                    }
                }
            }
        }
    }
}
