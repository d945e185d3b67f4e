package bindings;

import androidx.databinding.ObservableField;

/**
 * The text a TextInputBinding shows; the binding writes the user's edits back into inputText.
 */
public class TextInputViewModel {

    public final ObservableField<String> inputText = new ObservableField<>();
}
