/*
 * Binding for a layout holding a single TextView with no variables and no binding expressions. The
 * dirty-flag methods only keep the base binding's pending state consistent, and executeBindings
 * just clears the flags.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public final class TitleBinding extends androidx.databinding.ViewDataBinding {

    public static final int ZERO;

    public long mDirtyFlags;

    public final TextView titleText;

    static {
        ZERO = 0;
    }

    public TitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView titleText) {
        // Zero slots are reserved because nothing here is observed.
        super(bindingComponent, root, 0);
        this.titleText = titleText;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id without storing anything, since this binding has no variables.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // There are no expressions to evaluate, so a pass only clears the pending flags and
        // hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public TitleBinding(View root) {
        // Count 1 with index 0. The TextView is the binding's only field.
        // Keyed tag instead of setRootTag, matching the other keyed branches in this file.
        this(null, root, (TextView) androidx.databinding.ViewDataBinding.mapBindings(null, root, 1, null, null)[0]);
        // invalidateAll below replaces this value with 0x1.
        mDirtyFlags = -1L;
        titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
