/*
 * Concrete binding for the home actions layout: it finds the views in an inflated tree and,
 * whenever the view model is set or everything is invalidated, shows exactly one of the two
 * floating action buttons according to the model's isHighDensityScreen flag. setViewModel and
 * invalidateAll record what changed in dirtyFlags and ask for a rebind; executeBindings later
 * takes and clears those flags and applies the visibilities.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import ch.mnc.zvv.oneapp.business.home.HomeMotdViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class HomeActionsFragmentBinding extends HomeActionsBinding  {

    // view ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray _views = new SparseIntArray();
        // Index 0 is the root and 1 and 2 are the two buttons, found by binding tags rather than
        // ids; the 6 slots cover indices 0 to 5.
        _views.put(R.id.appbar, 3);
        _views.put(R.id.compose_host, 5);
        _views.put(R.id.fab, 4);
        sViewsWithIds = _views;
    }

    public HomeActionsFragmentBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private HomeActionsFragmentBinding(View root, Object[] bindings) {
        super(null, root, (ComposeView) bindings[5], (ExtendedFloatingActionButton) bindings[1], (FloatingActionButton) bindings[2]);
        AppBarLayout appbar = (AppBarLayout) bindings[3];
        FakeActionBar fab = (FakeActionBar) bindings[4];
        // Clears the binding tags of the tagged views and of the root once mapBindings has located
        // them.
        this.primaryFab.setTag(null);
        this.secondaryFab.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first rebind applies the visibilities even before a view model is set.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset under the lock, so a setViewModel call arriving during
            // this pass sets new bits and schedules another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeMotdViewModel viewModel = this.viewModel;
        boolean viewModelIsEInk = false;
        int primaryFabVisibility = 0;
        int secondaryFabVisibility = 0;


        // Either 0x1 (setViewModel) or 0x2 (invalidateAll) triggers the update. Example: a model
        // with isHighDensityScreen true gives primaryFab VISIBLE and secondaryFab GONE; a null
        // model keeps the flag false and gives the reverse.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    viewModelIsEInk = viewModel.isHighDensityScreen;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsEInk) {
                        dirtyFlags |= 0x28L;
                }
                else {
                        dirtyFlags |= 0x14L;
                }
            }

                // only one of the two buttons is shown
                primaryFabVisibility = ((viewModelIsEInk) ? (View.VISIBLE) : (View.GONE));
                secondaryFabVisibility = ((viewModelIsEInk) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.primaryFab.setVisibility(primaryFabVisibility);
            this.secondaryFab.setVisibility(secondaryFabVisibility);
        }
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
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (6 == variableId) {
            setViewModel((HomeMotdViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(HomeMotdViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
    // dirty flag
    public long dirtyFlags = -1L;
}
