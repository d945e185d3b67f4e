/*
 * Binds a layout that has no data variables. The constructor maps four view slots from the
 * inflated tree and passes the ComposeView in slot 3 to the base class. It clears the tag on the
 * ConstraintLayout in slot 0 and then schedules a rebind. Nothing is bound, so a rebind only
 * resets the dirty flags, and hasPendingBindings turns false after the first executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class AppBarBinding extends ComposeViewBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();


    /**
     * Starts at -1 so the binding counts as pending even before the constructor's invalidateAll
     * narrows it to the single full-rebind bit.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(2131361935, 1);
        VIEW_IDS.put(2131362410, 2);
        VIEW_IDS.put(2131362205, 3);
    }

    public AppBarBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, VIEW_IDS));
    }

    private AppBarBinding(View view, Object[] objects) {
        super(null, view,
                (ComposeView) objects[3]);
        ConstraintLayout constraintLayout = (ConstraintLayout) objects[0];
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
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
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object basedObjectObservedField, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
