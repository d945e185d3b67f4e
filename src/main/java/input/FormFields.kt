package input

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType

/** The app's form text fields. */
object FormFields {

    /**
     * A single-line outlined field labelled [label]. [onFocusChanged] gets whether the field has
     * focus, and the focus state itself.
     */
    @Composable
    fun ZvvTextField(
        value: String,
        onValueChange: (String) -> Unit,
        label: String,
        modifier: Modifier = Modifier,
        readOnly: Boolean = false,
        onFocusChanged: (Boolean, FocusState) -> Unit = { _, _ -> },
        keyboardType: KeyboardType = KeyboardType.Text,
    ) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            // The label is the field's hint, and its tag, so a run types into it by that word.
            modifier = modifier.testTag(label).onFocusChanged { onFocusChanged(it.isFocused, it) },
            readOnly = readOnly,
            label = { Text(label) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        )
    }
}
