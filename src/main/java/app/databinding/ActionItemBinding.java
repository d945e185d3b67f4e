/*
 * Binds one row showing a distance text, a stop name and a selection indicator to a
 * StopDistanceItem, and forwards taps on the row to that item's listener. setVariable stores the
 * item and sets bit 0 of dirtyFlags. invalidateAll resets the flags to bit 1 alone. Both then
 * request a rebind. executeBindings takes and clears the flags under the lock and pushes only what
 * those bits cover: the click listener is attached only on a pass with bit 1, while text and
 * visibility refresh on either bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapters;

import callback.ClickHandler;
import callback.ClickListener;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.common.DeferredActionRunner;
import ch.mnc.zvv.oneapp.business.common.StopDistanceItem;

public final class ActionItemBinding extends ItemRowBinding implements
        ClickHandler {

    /**
     * Maps the distance_icon view id to slot 4 of the five-slot array that mapBindings fills;
     * slots 0 to 3 are the views read in the constructor.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public final ClickListener clickListener;
    // bit 0: view model, bit 1: initial bind
    public long dirtyFlags = -1L;

    static {
        sViewIds.put(R.id.distance_icon, 4);
    }

    public ActionItemBinding(View rootView) {
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 5, null, sViewIds));
    }

    /**
     * Slots 2, 1 and 3 go to the superclass in that order. The tags of the mapped views are
     * cleared after mapping, and invalidateAll runs last so the first pass is the initial bind
     * with the click listener attached.
     */
    private ActionItemBinding(View rootView, Object[] bindings) {
        super(null, rootView, (TextView) bindings[2],
                (TextView) bindings[1],
                (View) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.titleText.setTag(null);
        ((TextView) this.divider).setTag(null);
        this.indicator.setTag(null);
        setRootTag(rootView);
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int callbackId, View view) {
        // Callback id and view are ignored; a tap does nothing while no item is bound or the item
        // has no listener.
        StopDistanceItem viewModel = (StopDistanceItem) this.mViewModel;
        if (viewModel != null) {
            DeferredActionRunner viewModelListener = viewModel.listener;
            if (viewModelListener != null) {
                viewModelListener.invoke();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        StopDistanceItem viewModel = (StopDistanceItem) this.mViewModel;
        // Example: after setVariable the flags are 0x1, so texts and visibility update but the
        // click listener is not reattached; after invalidateAll they are 0x2 and both happen.
        long viewModelDirty = dirtyFlags & 0x3L;
        String stopDistanceBinding_distanceText = null;
        // the indicator is hidden while the item is selected
        int indicatorVisibility = 0;
        String stopDistanceBinding_stopName;
        if (viewModelDirty != 0L) {
            boolean selected;
            if (viewModel != null) {
                stopDistanceBinding_distanceText = viewModel.distanceText;
                selected = viewModel.selected;
                stopDistanceBinding_stopName = viewModel.stopName;
            } else {
                // With no item bound, both texts are set to null and the indicator stays visible,
                // since 0 is View.VISIBLE.
                stopDistanceBinding_stopName = null;
                selected = false;
            }
            if (viewModelDirty != 0L) {
                dirtyFlags |= selected ? 0x8L : 0x4L;
            }
            if (selected) {
                indicatorVisibility = View.GONE;
            }
        } else {
            stopDistanceBinding_stopName = null;
        }

        if ((dirtyFlags & 0x2L) != 0L) {
            rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            // titleText receives the distance text, and the divider view, cast to TextView,
            // receives the stop name.
            TextBindingAdapters.setText(this.titleText, stopDistanceBinding_distanceText);
            TextBindingAdapters.setText((TextView) this.divider, stopDistanceBinding_stopName);
            this.indicator.setVisibility(indicatorVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending view-model bit is dropped; bit 1 alone still
            // refreshes every view, because the text block reads the current item anyway.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 6 is accepted; any other id returns false, and a value that is not a
        // StopDistanceItem fails the cast.
        if (6 == variableId) {
            mViewModel = (StopDistanceItem) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
            return true;
        }
        return false;
    }
}
