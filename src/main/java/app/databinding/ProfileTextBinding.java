/*
 * Fills a title, a subtitle and a list of rows from a TravelReceiptViewModel. The model's values
 * are read as plain fields when it is set or when everything is invalidated; nothing on it is
 * observed, so later changes to those fields reach the screen only after another setViewModel or
 * invalidateAll. The constructors map the eight views of the inflated layout, clear the binding
 * tags on four of them and start with a full invalidation.
 */
package app.databinding;

import com.google.android.material.card.MaterialCardView;
import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

import ch.mnc.zvv.oneapp.business.profile.TravelReceiptViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;

import adapters.TextBindingAdapters;

public final class ProfileTextBinding extends ProfileDetailsBinding {
    /**
     * View ids for slots 4 to 7; the 8 passed to mapBindings is one more than the highest slot.
     */
    public static final SparseIntArray viewIndexMap;
    /**
     * Bit 1 means the view model was replaced, bit 2 a full invalidation.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        String fullTitle;
        ArrayList list;
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TravelReceiptViewModel receipt = this.viewModel;
        // Both bits lead to the same work, so changed is non-zero whenever either is set.
        long changed = dirty & 3;
        String dateRangeText;
        String dateRange;
        // With no view model every value stays null and is still passed to the adapters below.
        if (changed == 0 || receipt == null) {
            dateRangeText = null;
            dateRange = null;
            list = null;
            fullTitle = null;
        } else {
            dateRangeText = receipt.dateRangeText;
            dateRange = receipt.dateRange;
            list = receipt.items;
            fullTitle = receipt.fullTitle;
        }
        if (changed != 0) {
            TextBindingAdapters.setText(titleView, fullTitle);
            TextBindingAdapters.setText(subtitleView, dateRange);
            DataBindingAdaptersKt.inflateAndBindItems(contentLayout, list, 2131559873);
            // The content description is set only when ViewDataBinding.getBuildSdkInt() is at least 4; title, subtitle and
            // rows are set regardless.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                subtitleView.setContentDescription(dateRangeText);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops a pending 1 without loss, since executeBindings treats both bits
            // alike.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observables are registered, so there is never a field change to act on.
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 6 is accepted; a wrong object type throws ClassCastException.
        if (6 != i) {
            return false;
        }
        setViewModel((TravelReceiptViewModel) obj);
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        sparseIntArray.put(2131362410, 4);
        sparseIntArray.put(2131362668, 5);
        sparseIntArray.put(2131361978, 6);
        sparseIntArray.put(2131362816, 7);
    }

    public ProfileTextBinding(DataBindingComponent e_22, View view, TextView textView, TextView textView2, LinearLayout linearLayout) {
        super(e_22, view, textView, textView2, linearLayout);
    }

    @Override
    public final void setViewModel(TravelReceiptViewModel receiptViewModel) {
        this.viewModel = receiptViewModel;
        synchronized (this) {
            // The views update when executeBindings runs, not here; this only sets bit 1 under the
            // lock, notifies property 6 and requests a rebind.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    public ProfileTextBinding(View root) {
        // Slots: 0 root CoordinatorLayout, 1 title, 2 subtitle, 3 content layout, 4 to 7 the views
        // listed in viewIndexMap.
        this(root, ViewDataBinding.mapBindings(null, root, 8, null, viewIndexMap));
    }

    private ProfileTextBinding(View root, Object[] bindings) {
        this(null, root, (TextView) bindings[1], (TextView) bindings[2], (LinearLayout) bindings[3]);
        // Slots 4 to 7 are only cast, never kept; a view of another type there throws
        // ClassCastException during construction.
        ConstraintLayout layout6 = (ConstraintLayout) bindings[6];
        FakeActionBar actionBar4 = (FakeActionBar) bindings[4];
        MaterialCardView card5 = (MaterialCardView) bindings[5];
        AppCompatImageButton imageButton7 = (AppCompatImageButton) bindings[7];
        // -1 marks everything dirty until invalidateAll below sets the single full-invalidation
        // bit.
        this.dirtyFlags = -1L;
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((View) bindings[3]).setTag(null);
        // After the tags are cleared, tagging the root lets ViewDataBinding find this binding from
        // the root view.
        this.setRootTag(root);
        this.invalidateAll();
    }
}
