/*
 * Binds an app bar layout that hosts a ComposeView and declares no layout variables. The public
 * constructor maps the root's views into five slots, hands slot 4's ComposeView to the superclass,
 * tags the root and schedules a first bind. dirtyFlags only records whether a bind is pending:
 * invalidateAll sets it, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.R;

public final class AppBarComposeBinding extends ComposeViewBinding2 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.app_bar_layout, 1);
        VIEW_IDS.put(R.id.actionBar, 2);
        VIEW_IDS.put(R.id.scrollView, 3);
        VIEW_IDS.put(R.id.composeView, 4);
    }

    /**
     * Starts nonzero so hasPendingBindings is true before the first bind.
     */
    public long dirtyFlags = -1L;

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
        // Accepts every variable id and ignores the value, since executeBindings reads no
        // variables.
        return true;
    }

    public AppBarComposeBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, VIEW_IDS));
    }

    private AppBarComposeBinding(View root, Object[] bindings) {
        super(null, root, (ComposeView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(root);
        this.invalidateAll();
    }
}
