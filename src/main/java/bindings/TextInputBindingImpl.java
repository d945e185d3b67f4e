/*
 * Binds the EditText with id input_view to a TextInputViewModel. Each rebind writes inputText into
 * the field, and inputViewListener is attached as its text watcher once. Pending changes are kept
 * as bits in dirtyFlags under the object's lock. setViewModel, invalidateAll and the inputText
 * observer set these bits and request a rebind. executeBindings takes and clears the bits before
 * it touches the view.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapters;

import com.google.android.material.textfield.TextInputEditText;
import com.ralderel.sdk.core.internal.ui.utils.CompositeUiHandler;

import ch.mnc.zvv.oneapp.R;

public final class TextInputBindingImpl extends TextInputBinding {

    public static final SparseIntArray sViewIds = new SparseIntArray();
    // Kind 27 copies the field's text into viewModel.inputText.
    public final CompositeUiHandler inputViewListener = new CompositeUiHandler(this, 27);
    // bit 0: input text, bit 1: view model, bit 2: initial bind
    public long dirtyFlags = -1L;

    static {
        sViewIds.put(R.id.input_view, 1);
    }

    public TextInputBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, sViewIds));
    }

    private TextInputBindingImpl(View root, Object[] bindings) {
        super(null, root, 1, (TextInputEditText) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces any pending bits with bit 2, so the first executeBindings both fills the text
        // and attaches the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // variableId is not checked, so any TextInputViewModel is accepted whatever id it comes
        // with.
        if (variable instanceof TextInputViewModel) {
            setViewModel((TextInputViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TextInputViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TextInputViewModel viewModel = this.viewModel;
        ObservableField<String> inputText = viewModel != null ? viewModel.inputText : null;
        // Moves the observer from the old inputText to the new one, or drops it when the view
        // model is null, so later changes to inputText reach onFieldChange.
        updateRegistration(0, inputText);
        // Any of the three bits refreshes the text, e.g. 0x2 after setViewModel or 0x1 after
        // inputText changes; a null view model passes null.
        if ((dirtyFlags & 0x7L) != 0) {
            TextBindingAdapters.setText(inputView, inputText != null ? inputText.get() : null);
        }
        // Only bit 2, which invalidateAll sets, attaches the watcher, so a new view model or new
        // text does not attach it again.
        if ((dirtyFlags & 0x4L) != 0) {
            TextBindingAdapters.setTextWatcher(inputView, inputViewListener);
        }
    }
}
