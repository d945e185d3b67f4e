/*
 * Binds one view model variable to a title and a list of cards. setVariable or setMultiCardItem
 * stores the view model and marks bit 0x1, and invalidateAll marks bit 0x2. executeBindings copies
 * and clears the flags under the lock, then reads the title and item list. The title goes into the
 * title TextView, and the list is handed to a shared adapter function with the cardContainer
 * LinearLayout and a fixed layout resource. No observable fields are registered, so new values
 * reach the screen only after one of those two calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import ch.mnc.zvv.oneapp.business.multicards.MulticardListViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;

public final class MultiCardsBinding extends MultiCardBinding2 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * All bits are set at construction, so the binding reports pending work until the first
     * rebind. invalidateAll in the constructor then replaces the value with 0x2.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(2131362410, 3);
        VIEW_IDS.put(2131362668, 4);
        VIEW_IDS.put(2131361978, 5);
        VIEW_IDS.put(2131362497, 6);
    }

    public MultiCardsBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, VIEW_IDS));
    }

    private MultiCardsBinding(View view, Object[] objects) {
        super(null, view,
                (TextView) objects[1],
                (LinearLayout) objects[2]);
        titleView.setTag(null);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) objects[0];
        coordinatorLayout.setTag(null);
        cardContainer.setTag(null);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean isBound = true;
        if (6 == variableId) {
            setMultiCardItem((MulticardListViewModel) variable);
        } else {
            isBound = false;
        }
        return isBound;
    }

    @Override
    public final void setMultiCardItem(MulticardListViewModel multiCardItem) {
        this.multiCardItem = multiCardItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object basedObjectObservedField, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MulticardListViewModel multiCardItem = this.multiCardItem;
        MyObservableArrayList multiCardsDataBindingOptions = null;
        String multiCardsDataBindingTitle = null;
        // 0x3 covers both a new view model (0x1) and a full rebind (0x2). With a null view model
        // the title and list stay null and are still passed to the setters below.
        if ((dirtyFlags & 0x3L) != 0L) {
            if (multiCardItem != null) {
                multiCardsDataBindingTitle = multiCardItem.title;
                multiCardsDataBindingOptions = multiCardItem.items;
            }
        }

        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(titleView, multiCardsDataBindingTitle);
            DataBindingAdaptersKt.bindObservableList(cardContainer, multiCardsDataBindingOptions, 2131559163);
        }

    }
}
