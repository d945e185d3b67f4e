package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding of text_input: one input field bound both ways to the view model's inputText.
 */
public abstract class TextInputBinding extends ViewDataBinding {

    public final TextInputEditText inputView;
    public TextInputViewModel viewModel;

    protected TextInputBinding(Object component, View root, int localFieldCount, TextInputEditText inputView) {
        super(component, root, localFieldCount);
        this.inputView = inputView;
    }

    public abstract void setViewModel(TextInputViewModel viewModel);
}
