/*
 * Binding for a screen whose views carry no bound expressions. It maps the views once, hands the
 * ComposeView to ActivityGenericComposeViewBinding and keeps a single dirty flag, which
 * invalidateAll sets and executeBindings clears. Variables and field changes are ignored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.R;

/**
 * No expressions are bound. The ComposeView at slot 3 is handed to the base class.
 */
public final class ActivityComposeWithNavbarFullHeightBinding extends ActivityGenericComposeViewBinding {
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root
     * ConstraintLayout, giving 4 slots in all.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.actionBar, 2);
        sViewsWithIds.put(R.id.composeView, 3);
    }

    public long mDirtyFlags = -1L;

    public ActivityComposeWithNavbarFullHeightBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private ActivityComposeWithNavbarFullHeightBinding(View root, Object[] bindings) {
        // Slot 3 must be the ComposeView, or this cast throws.
        super(null, root, (ComposeView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and ignores the value.
        return true;
    }
}
