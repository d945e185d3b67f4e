/*
 * Shows an InteractionGroupViewModel: its name goes into titleText and its items into a
 * LinearLayout through bindObservableList with a fixed item layout. The binding registers no
 * observables, so the views change only after setViewModel or invalidateAll sets a dirty bit and a
 * rebind runs. In both cases name and items are read again together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import adapters.TextBindingAdapters;

import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import ch.mnc.zvv.oneapp.business.onboarding.InteractionGroupViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;

public final class OnboardingBinding2 extends OnboardingBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;
    /**
     * The list container in slot 2, kept so executeBindings can pass it to bindObservableList.
     */
    public final LinearLayout mboundView2;

    static {
        // Only slot 3 is reached through this table; slots 0 to 2 are found by their binding tags.
        sViewsWithIds.put(2131362410, 3);
    }

    public OnboardingBinding2(View root) {
        // Four slots, indices 0 to 3.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private OnboardingBinding2(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[1]);
        FakeActionBar actionBar = (FakeActionBar) bindings[3];
        this.titleText.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        InteractionGroupViewModel viewModel = this.viewModel;
        // 0x3 is setViewModel's bit 0x1 plus invalidateAll's bit 0x2; either one rebinds both
        // views.
        long viewModelDirty = dirtyFlags & 0x3L;
        MyObservableArrayList viewModelItems;
        String viewModelName;
        // With no view model both values stay null, so the title is cleared and the container is
        // bound to a null list.
        if (viewModelDirty != 0L && viewModel != null) {
            // read viewModel.items
            viewModelItems = viewModel.items;
            // read viewModel.name
            viewModelName = viewModel.name;
        } else {
            viewModelItems = null;
            viewModelName = null;
        }
        if (viewModelDirty != 0L) {
            TextBindingAdapters.setText(this.titleText, viewModelName);
            DataBindingAdaptersKt.bindObservableList(this.mboundView2, viewModelItems, 2131559151);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x2, which lies inside the 0x3 mask read by executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so field callbacks never trigger a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 6 is the id of the viewModel variable
        if (6 == variableId) {
            // A value of any other type throws ClassCastException here.
            setViewModel((InteractionGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(InteractionGroupViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
}
