/*
 * Binds a layout holding a ComposeView and a Button, with no layout variables. The View
 * constructor maps four slots and passes slots 2 and 3 to the base. It then tags the root and
 * schedules a first bind, while executeBindings only clears the pending flag.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import ch.mnc.zvv.oneapp.R;

public final class ComposeButtonBinding extends ComposeButtonBaseBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Zero until the private constructor sets it to -1; invalidateAll then replaces it with 1.
     */
    public long dirtyFlags;

    static {
        VIEW_IDS.put(R.id.ambassador, 1);
        VIEW_IDS.put(R.id.composeView, 2);
        VIEW_IDS.put(R.id.elapsed, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    /**
     * Builds from ready views without mapping, root tagging or a scheduled bind, so dirtyFlags
     * stays 0 and hasPendingBindings reports false until invalidateAll is called.
     */
    public ComposeButtonBinding(DataBindingComponent bindingComponent, View root, ComposeView composeView, Button actionButton) {
        super(bindingComponent, root, composeView, actionButton);
    }

    public ComposeButtonBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, VIEW_IDS));
    }

    private ComposeButtonBinding(View root, Object[] bindings) {
        this(null, root, (ComposeView) bindings[2], (Button) bindings[3]);
        dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
