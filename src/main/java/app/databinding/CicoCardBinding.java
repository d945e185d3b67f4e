/*
 * Shows or hides a MaterialCardView according to the loading flag of a CicoBaseViewModel. setItem
 * and changes of the observed flag set bits in dirtyFlags and ask for a rebind; executeBindings
 * takes and clears those bits under the lock, re-registers the current flag and applies the
 * visibility. The constructor maps the inflated views, clears their binding tags and forces a
 * first full pass through invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.mnc.zvv.oneapp.business.cico.CicoBaseViewModel;
import ch.mnc.zvv.oneapp.business.common.FakeActionBar;

import com.google.android.material.card.MaterialCardView;

public final class CicoCardBinding extends CicoListBinding {

    /**
     * Keys are view ids handed to mapBindings, each with the slot where the matching view lands;
     * slots 0 and 1 are not in the map and are the views whose tags the constructor clears.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * Bits: 1 loading flag changed, 2 item replaced, 4 full invalidation.
     */
    public long dirtyFlags;
    public final MaterialCardView cardView;

    static {
        viewIndexMap.put(2131362410, 2);
        viewIndexMap.put(2131362990, 3);
        viewIndexMap.put(2131361978, 4);
    }

    public CicoCardBinding(View view) {
        // 5 is the size of the bindings array, one more than the highest slot in viewIndexMap.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, viewIndexMap));
    }

    private CicoCardBinding(View view, Object[] objects) {
        super(null, view, (RecyclerView) objects[3]);
        // -1 marks everything dirty during construction; invalidateAll below replaces it with 4.
        dirtyFlags = -1L;
        // the layout and the action bar are only checked for their types
        ConstraintLayout layout = (ConstraintLayout) objects[4];
        FakeActionBar actionBar = (FakeActionBar) objects[2];
        ((CoordinatorLayout) objects[0]).setTag(null);
        MaterialCardView materialcardview = (MaterialCardView) objects[1];
        cardView = materialcardview;
        materialcardview.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        CicoBaseViewModel cicobaseviewmodel;
        long dirty;
        int visibility;
        synchronized (this) {
            // Snapshot and clear in one locked step, so a bit set during the pass survives and
            // leads to another rebind instead of being wiped.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        cicobaseviewmodel = super.cicoItem;
        // Any of the three bits leads to the same work, which is why invalidateAll can simply
        // assign 4.
        long changed = dirty & 7;
        visibility = 0;
        if (changed != 0L) {
            ObservableBoolean loading;
            if (cicobaseviewmodel != null) {
                loading = cicobaseviewmodel.loading;
            } else {
                loading = null;
            }
            // Moves local slot 0 onto the current item's flag; passing null drops the old
            // listener, so a replaced item no longer drives this card.
            updateRegistration(0, loading);
            boolean isLoading;
            if (loading != null) {
                isLoading = loading.get();
            } else {
                isLoading = false;
            }
            if (changed != 0L) {
                if (isLoading) {
                    dirty |= 16L;
                } else {
                    dirty |= 8L;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE: a loading item shows the card, while a null
            // item, a null flag or false hides it.
            if (!isLoading) {
                visibility = 8;
            }
        }
        if ((dirty & 7) != 0L) {
            cardView.setVisibility(visibility);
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
            // Assigns rather than ORs; pending bits need not survive because executeBindings
            // handles bits 1, 2 and 4 alike.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onLoadingChanged((ObservableBoolean) obj, fieldId);
    }

    private boolean onLoadingChanged(ObservableBoolean loading, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableBoolean reports from set; returning
        // true makes ViewDataBinding schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags = dirtyFlags | 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Only variable id 6 is accepted; an object that is not a CicoBaseViewModel throws
        // ClassCastException on the cast.
        if (6 != variableId) {
            return false;
        }
        setItem((CicoBaseViewModel) obj);
        return true;
    }

    @Override
    public final void setItem(CicoBaseViewModel cico) {
        // The card updates on the next binding pass, not here: this only stores the item, sets bit
        // 2, notifies property 6 and requests a rebind.
        super.cicoItem = cico;
        synchronized (this) {
            dirtyFlags = dirtyFlags | 2;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
}
