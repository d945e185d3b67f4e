package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout with a single LinearLayout root and nothing to bind. It only tracks the
 * dirty flag.
 */
public final class EmptyContainerBinding extends ViewDataBinding {

    /**
     * Holds only until the constructor's j() sets it to 0x1.
     */
    public long dirtyFlags = -1;

    public EmptyContainerBinding(@NonNull final View[] bindings) {
        this(bindings, mapViews(bindings));
    }

    private EmptyContainerBinding(final View[] bindings, final Object[] objs) {
        super(null, bindings[0], 0);
        ((LinearLayout) objs[0]).setTag(null);
        for (View view : bindings) {
            view.setTag(2131362272, this);
        }
        invalidateAll();
    }

    // collects the views of every root into one array before the base constructor runs
    private static Object[] mapViews(final View[] bindings) {
        return ViewDataBinding.mapBindings(null, bindings, 1, null, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     * @param variableId id of the variable.
     * @param variable value of the variable.
     * @return true if the variable is set, false otherwise.
     */
    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        // With no variables, every id is reported as handled and the value is dropped.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean onFieldChange(
        final int localFieldId,
        @Nullable final Object object,
        final int fieldId
    ) {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void executeBindings() {
        // Nothing to apply. The pass only clears the pending bit so that h() reports false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
