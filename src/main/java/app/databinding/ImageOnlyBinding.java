/*
 * Binding with no variables and no binding expressions: it maps the layout, passes the view at
 * index 1 to IconBinding as the icon, and its binding pass only clears the dirty bits. setVariable
 * reports success for any id without storing anything, and onFieldChange never asks for a rebind.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import ch.mnc.zvv.oneapp.R;

public final class ImageOnlyBinding extends IconBinding  {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Both entries are id-only views; the 3-entry array covers the root at 0 and these two.
        viewIds.put(R.id.info, 1);
        viewIds.put(R.id.imageButton, 2);
    }

    public ImageOnlyBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView icon) {
        super(bindingComponent, root, icon);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With nothing to write, the pass just resets the bits that make hasPendingBindings
            // return true.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public ImageOnlyBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, viewIds));
    }

    private ImageOnlyBinding(View root, Object[] bindings) {
        this(null, root, (AppCompatImageView) bindings[1]);
        // Replaced by invalidateAll's 0x1 below.
        dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
