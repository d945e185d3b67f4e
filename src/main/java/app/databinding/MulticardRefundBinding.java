/*
 * Binds a Multicard to four views of a refund sheet, showing or hiding each one by the card's
 * hideable, refundable and manually-refunded flags. setMulticard, or setVariable with id 2, stores
 * the card, marks dirty bit 0x1 and requests a rebind, while invalidateAll marks bit 0x2.
 * executeBindings later takes and clears those bits under the lock, and it applies visibilities
 * only when either bit is set. No observable is registered, so a change inside a Multicard reaches
 * the views only after setMulticard or invalidateAll runs again.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.models.Multicard;

public final class MulticardRefundBinding extends androidx.databinding.ViewDataBinding {

    public static final int NO_FLAGS;
    public final ConstraintLayout container;
    public final TextView hideableLabel;
    public final TextView manualRefundLabel;
    public final TextView refundLabel;
    public final View refundDivider;
    public Multicard mMulticard;
    /**
     * Bit 0x1 means the card changed and 0x2 means a full refresh, and both are tested together
     * through mask 0x3. It is only touched inside synchronized(this), so a bit set while
     * executeBindings runs is kept for the next pass.
     */
    public long mDirtyFlags;

    static {
        NO_FLAGS = 0;
    }

    public Multicard getMulticard() {
        return mMulticard;
    }

    public final void setMulticard(Multicard Multicard) {
        // The field is written before the bit is set, so the rebind that the bit triggers reads
        // the new card.
        this.mMulticard = Multicard;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 2 is the same id that setVariable accepts for the card.
        notifyPropertyChanged(2);
        requestRebind();
    }

    public MulticardRefundBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView hideableLabel, ConstraintLayout container, TextView refundLabel, View refundDivider, TextView manualRefundLabel) {
        super(bindingComponent, root, 0);
        this.hideableLabel = hideableLabel;
        this.container = container;
        this.refundLabel = refundLabel;
        this.refundDivider = refundDivider;
        this.manualRefundLabel = manualRefundLabel;

    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing in one locked step means a setMulticard that lands mid-pass leaves
        // its bit set and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Multicard multicard = mMulticard;
        long multicardFlags = dirtyFlags & 0x3L;
        // Starts VISIBLE and is lowered to GONE only when the card is not hideable, unlike the
        // other two values, which are assigned in both branches.
        int multicardHideableViewVISIBLEViewGONE = android.view.View.VISIBLE;
        int viewVISIBLEViewGONE;
        int multicardRefundableViewVISIBLEViewGONE;
        if (multicardFlags != 0) {

            boolean multicardManuallyRefunded = false;
            boolean multicardRefundable = false;
            boolean multicardHideable = false;
            // A null card leaves all three flags false, so the three labels and the divider all
            // become GONE.
            if (multicard != null) {
                multicardManuallyRefunded = multicard.getManuallyRefunded();
                multicardRefundable = multicard.getRefundable();
                multicardHideable = multicard.getHideable();
            }
            if(multicardFlags != 0) {
                if(multicardManuallyRefunded) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(multicardRefundable) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(multicardHideable) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // Example: manuallyRefunded true, refundable false and hideable true give
                // manualRefundLabel VISIBLE, refundLabel and refundDivider GONE, and hideableLabel
                // VISIBLE.
                viewVISIBLEViewGONE = (multicardManuallyRefunded) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                multicardRefundableViewVISIBLEViewGONE = (multicardRefundable) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                if (!multicardHideable) {
                    multicardHideableViewVISIBLEViewGONE = android.view.View.GONE;
                }
        } else {
            // These VISIBLE values never reach a view, because with no bit of 0x3 set the block
            // below is skipped.
            viewVISIBLEViewGONE = android.view.View.VISIBLE;
            multicardRefundableViewVISIBLEViewGONE = android.view.View.VISIBLE;
        }
        // refundLabel and refundDivider share one value, so they always show or hide together.
        if ((dirtyFlags & 0x3L) != 0) {
            this.hideableLabel.setVisibility(multicardHideableViewVISIBLEViewGONE);
            this.refundLabel.setVisibility(multicardRefundableViewVISIBLEViewGONE);
            this.refundDivider.setVisibility(multicardRefundableViewVISIBLEViewGONE);
            this.manualRefundLabel.setVisibility(viewVISIBLEViewGONE);
        }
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
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable is registered, so nothing inside the card triggers a
        // rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setMulticard((Multicard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public MulticardRefundBinding(View root) {
        // The count passed here, 5, is one above the highest index read below (0 to 4).
        // Every branch keeps that relation, and adding a view at a new index means raising
        // the count with it.
        // -1L sets all 64 bits of dirtyFlags, so every field the binding tracks starts out
        // marked as changed before the j() call at the end. Every inline branch in this
        // file does this after the constructor and before any tag is cleared.
        // Each view kept as a field has its tag cleared after the array was read from view
        // and before j() runs. The order of these calls does not follow the index order.
        // Branches call either setRootTag or the keyed setTag, never both. This one uses
        // setRootTag.
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, null));
    }

    private MulticardRefundBinding(View root, Object[] bindings) {
        // Slot 0 becomes container, 1 hideableLabel, 2 refundDivider, 3 refundLabel and 4
        // manualRefundLabel. The argument order follows the constructor's parameters, not the
        // slots.
        this(null, root, (TextView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[3], (View) bindings[2], (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        this.setRootTag(root);
        // Replaces the -1 set above with 0x2, which still falls in mask 0x3, so the first
        // executeBindings applies all four visibilities. If no card has been set by then, the null
        // card hides the three labels and the divider.
        this.invalidateAll();
    }

    public static MulticardRefundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes a null DataBindingComponent, and attachToRoot decides whether the inflated view
        // is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.multicard_submenu_sheet, root, attachToRoot, null);
    }
}
