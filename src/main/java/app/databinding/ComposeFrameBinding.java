package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Has no bound variables. c() only clears the flags, and j() sets 0x1 so that h() reports pending
 * work until the next c().
 */
public final class ComposeFrameBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public long dirtyFlags;
    public final ComposeView composeView;

    public ComposeFrameBinding(DataBindingComponent bindingComponent, View root, ComposeView composeView) {
        super(bindingComponent, root, NO_ID);
        this.composeView = composeView;
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id, although the variable is neither stored nor used.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object basedObjectObservedField, int fieldId) {
        return false;
    }

    public ComposeFrameBinding(View root) {
        // Count 1 with index 0, so only one view comes back. It is cast straight to
        // ComposeView and becomes the binding's only field.
        // Keyed tag instead of setRootTag, as in the other keyed branches.
        this(null, root, (ComposeView) ViewDataBinding.mapBindings(null, root, 1, null, null)[0]);
        dirtyFlags = -1L;
        composeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
