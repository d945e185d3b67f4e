package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.q_2;

/**
 * Binding for a layout with a single LinearLayout root and nothing to bind. It only tracks the
 * dirty flag.
 */
public final class EmptyContainerBinding extends q_2 {

    /**
     * Holds only until the constructor's j() sets it to 0x1.
     */
    public long dirtyFlags = -1;

    public EmptyContainerBinding(@NonNull final View[] bindings) {
        this(bindings, mapViews(bindings));
    }

    private EmptyContainerBinding(final View[] bindings, final Object[] objs) {
        super(0, bindings[0], null);
        ((LinearLayout) objs[0]).setTag(null);
        for (View view : bindings) {
            view.setTag(2131362272, this);
        }
        j();
    }

    // collects the views of every root into one array before the base constructor runs
    private static Object[] mapViews(final View[] bindings) {
        final Object[] objs = new Object[1];
        for (int i = 0; i < bindings.length; i++) {
            q_2.k(bindings[i], objs, null, null, true);
        }
        return objs;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void j() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        o();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean h() {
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
    public final boolean u(final int variableId, @Nullable final Object variable) {
        // With no variables, every id is reported as handled and the value is dropped.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean m(
        final int localFieldId,
        final int fieldId,
        @Nullable final Object object
    ) {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void c() {
        // Nothing to apply. The pass only clears the pending bit so that h() reports false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
