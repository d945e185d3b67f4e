/*
 * Shows a PIN dialog before the live chat loads. Confirming hides the dialog for good, because
 * open is never set back to true, and loads the chat on the activity's lifecycle scope; dismissing
 * finishes the activity through LiveChatAction.
 */
package ch.mnc.zvv.oneapp.business.livechat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.R
import kotlinx.coroutines.launch

// Asks for the conversation PIN before the chat loads. While it shows, the chat counts as
// inactive; an entered PIN marks it active, closes the prompt and joins that conversation, dismissing
// closes the chat.
@Composable
fun LiveChatPinPrompt(activity: LiveChatActivity) {
    // Keyed on the activity, so the flag is cleared once when the prompt enters composition, not
    // on every recomposition.
    LaunchedEffect(activity) {
        activity.liveChatViewModel.chatActive.value = false
    }
    val open = remember { mutableStateOf(true) }
    // The PIN arrives as Any? and must be a String, as the cast in the coroutine requires.
    val onPin: (Any?) -> Unit = { pin ->
        activity.liveChatViewModel.chatActive.value = true
        open.value = false
        activity.lifecycleScope.launch {
            // Launched on lifecycleScope, so loading is cancelled if the activity is destroyed.
            LoadChatViewContinuation(activity, pin as String)
        }
    }
    val pinState = remember { mutableStateOf("") }
    // Once open turns false, the dialog leaves composition. Dismissing it instead, by back press
    // or a tap outside, finishes the activity whatever PIN was typed.
    if (open.value) AlertDialog(
        onDismissRequest = LiveChatAction(activity, 0),
        title = { Text(stringResource(R.string.live_chat)) },
        text = {
            Column(modifier = Modifier.padding(top = 8.dp)) {
                // NumberPassword brings up a digit keypad and masks the input, and the test tag
                // lets UI tests find the field.
                OutlinedTextField(
                    value = pinState.value,
                    modifier = Modifier.testTag("live_chat_pin"),
                    onValueChange = { pinState.value = it },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
        },
        confirmButton = {
            Button(onClick = ValueCallbackAction(onPin, pinState, 0), enabled = pinState.value.isNotBlank(), content = FilledButtonLabel)
        },
    )
}
