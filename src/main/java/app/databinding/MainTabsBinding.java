/*
 * Binding for a tabbed screen that only locates its views: the tab layout and pager go to
 * TabPagerBinding, and nothing is bound from variables. invalidateAll and executeBindings only set
 * and clear dirtyFlags, so hasPendingBindings is true just between those two calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.common.FakeActionBar;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class MainTabsBinding extends TabPagerBinding  {

    // view ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray _views = new SparseIntArray();
        // These indices decide the constructor casts: 3 becomes the TabLayout and 2 the
        // ViewPager2, so any change to either number must match those casts; the 5 slots cover
        // indices 0 to 4.
        _views.put(R.id.fab, 1);
        _views.put(R.id.toolbar, 2);
        _views.put(R.id.tabs, 3);
        _views.put(R.id.extended_fab, 4);
        sViewsWithIds = _views;
    }

    public MainTabsBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private MainTabsBinding(View root, Object[] bindings) {
        super(null, root, (TabLayout) bindings[3], (ViewPager2) bindings[2]);
        FakeActionBar fab = (FakeActionBar) bindings[1];
        ExtendedFloatingActionButton extendedFab = (ExtendedFloatingActionButton) bindings[4];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x1 and requests a rebind, which only clears the flag
        // again.
        invalidateAll();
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
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id by returning true, though nothing is stored.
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
    public long dirtyFlags = -1L;
}
