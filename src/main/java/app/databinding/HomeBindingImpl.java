/*
 * Concrete home-screen binding whose only expression shows or hides the tab strip from the view
 * model's observable tabsVisible flag. Setting the model or a change of the flag sets a dirty bit
 * and requests a rebind. executeBindings takes the bits, re-registers the flag, and maps true to
 * VISIBLE and false to GONE. The view-only constructor maps the hierarchy, casts the three typed
 * views and triggers a first full bind.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.viewpager2.widget.ViewPager2;

import ch.mnc.zvv.oneapp.R;

import com.google.android.material.tabs.TabLayout;

public final class HomeBindingImpl extends HomeBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.pager, 3);
    }
    /**
     * Bit layout: 0x1 tabsVisible changed, 0x2 a new view model was set, 0x4 full invalidate.
     */
    public long mDirtyFlags;

    public HomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout layout, TabLayout tabs, ViewPager2 pager) {
        super(bindingComponent, root, layout, tabs, pager);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask checked in executeBindings, so a full invalidate
                // updates the tabs.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Variable id 6 is the only one handled. Other ids return false.
        if (6 == variableId) {
            setViewModel((ch.mnc.zvv.oneapp.business.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(ch.mnc.zvv.oneapp.business.home.HomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Any new model, including null, makes the next pass reread tabsVisible and
            // re-register it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTabsVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTabsVisible(ObservableBoolean ViewModelTabsVisible, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableBoolean reports from set().
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.mnc.zvv.oneapp.business.home.HomeViewModel viewModel = this.viewModel;
        ObservableBoolean viewModelTabsVisible = null;
        int viewModelTabsVisibleViewGONEViewVISIBLE = 0;
        boolean viewModelTabsVisibleGet = false;

        // 0x7 is any of the three bits. Since every input feeds the same visibility value, a
        // single mask covers all of them.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.tabsVisible
                    viewModelTabsVisible = viewModel.tabsVisible;
                }
                // Called even with null so that a flag from a previous model stops triggering
                // rebinds.
                updateRegistration(0, viewModelTabsVisible);


                // A null model or flag leaves the value false, so the tabs become GONE.
                if (viewModelTabsVisible != null) {
                    // read viewModel.tabsVisible.get()
                    viewModelTabsVisibleGet = viewModelTabsVisible.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelTabsVisibleGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read viewModel.tabsVisible.get() ? View.VISIBLE : View.GONE
                viewModelTabsVisibleViewGONEViewVISIBLE = ((viewModelTabsVisibleGet) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // GONE rather than INVISIBLE, so the hidden tabs take no layout space.
            this.tabs.setVisibility(viewModelTabsVisibleViewGONEViewVISIBLE);
        }
    }

    public HomeBindingImpl(View root) {
        // Count 4 for indices 0 to 3. The root layout at 0 is passed to the constructor,
        // not cleared inline.
        // Keyed tag instead of setRootTag, matching the other keyed branches in this file.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private HomeBindingImpl(View root, Object[] bindings) {
        this(null, root, (ConstraintLayout) bindings[0], (TabLayout) bindings[1], (ViewPager2) bindings[3]);
        TextView textView2 = (TextView) bindings[2];
        // invalidateAll below replaces this with 0x4.
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        root.setTag(2131362272, this);
        this.invalidateAll();
    }
}
