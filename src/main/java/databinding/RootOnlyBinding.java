package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * A binding that holds its layout's root and the views its subclass looks up. The shop's fragment
 * bindings extend it with nothing to bind; a subclass that shows LiveData of its view model
 * registers them in {@link #bind()} (local field ids below the count it passes), which runs again
 * whenever one of them changes.
 */
public abstract class RootOnlyBinding extends ViewDataBinding {
    private boolean dirty;

    protected RootOnlyBinding(@Nullable DataBindingComponent component, View root) {
        this(component, root, 0);
    }

    protected RootOnlyBinding(@Nullable DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        setRootTag(root);
    }

    /** Registers the LiveData the views show and writes them into the views. */
    protected void bind() {
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        bind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }
}
