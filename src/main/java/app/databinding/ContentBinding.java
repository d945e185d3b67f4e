package app.databinding;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

/**
 * A binding with no variables or expressions. c() only clears the flags.
 */
public final class ContentBinding extends ObjectBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    static {
        sViewsWithIds.put(2131363421, 1);
        sViewsWithIds.put(2131362860, 2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting bit 1 makes h() report pending work until c() clears it.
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
        // Accepts every variable id and returns true, but nothing is stored.
        return true;
    }

    public ContentBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

    public ContentBinding(View root) {
        // Count 3 for indices 0 to 2. TabLayout and ViewPager2 are read but not passed to
        // ContentBinding.
        // The constructor receives 0 and null. The scroll view taken from bindings[0]
        // reaches the binding only through the assignment that follows.
        // firstBoundView is assigned here rather than through the constructor. It has to
        // be set before its tag is cleared two lines down, which would otherwise
        // dereference an unset field.
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private ContentBinding(View root, Object[] bindings) {
        this(0, root, null);
        mDirtyFlags = -1L;
        ((NestedScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
