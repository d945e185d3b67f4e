/*
 * Binding for the tab container layout that only finds its views and binds no variables; its
 * dirty-flag methods just set and clear a single bit.
 */
package app.databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.helpers.ScalableTabLayout;

public final class TabContainerFragmentBinding extends TabContainerBinding  {

    // view ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray _views = new SparseIntArray();
        _views.put(R.id.fab, 1);
        _views.put(R.id.progress_action, 2);
        _views.put(R.id.iv_action_right, 3);
        _views.put(R.id.tab_bar, 4);
        _views.put(R.id.error_text, 5);
        sViewsWithIds = _views;
    }

    /**
     * Used directly, this constructor leaves dirtyFlags at 0 and requests no rebind, so
     * hasPendingBindings stays false until invalidateAll is called.
     */
    public TabContainerFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, FragmentContainerView container, ScalableTabLayout tabLayout) {
        super(bindingComponent, root, container, tabLayout);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Reports every variable id as accepted without storing anything.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags;

    /**
     * Sizes the array as 6 for indices 0 to 5; 5 is the largest index in sViewsWithIds.
     */
    public TabContainerFragmentBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private TabContainerFragmentBinding(View root, Object[] bindings) {
        // Index 5 supplies the container and index 2 the tab layout. The delegated constructor
        // leaves dirtyFlags at its default 0, so -1 is stored next and invalidateAll then replaces
        // it with 0x1.
        this(null, root, (FragmentContainerView) bindings[5], (ScalableTabLayout) bindings[2]);
        dirtyFlags = -1L;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
