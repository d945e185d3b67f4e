/*
 * Keeps a title, a subtitle and a progress bar in step with an ExchangeAboViewModel held in the
 * inherited abo field. Three events each set a bit in mDirtyFlags and ask for a rebind: replacing
 * the view model, a change in one of its three observables, or a full invalidation.
 * executeBindings later takes those bits under the object lock, recomputes only the values whose
 * bits are set, and writes them to the views. The constructor runs invalidateAll so the first pass
 * binds everything. Observers are re-attached on every pass, so they follow whichever view model
 * is current.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import ch.mnc.zvv.oneapp.business.abos.ExchangeAboViewModel;
import ch.mnc.zvv.oneapp.business.abos.PrimaryRefundAmountText;
import ch.mnc.zvv.oneapp.business.abos.SecondaryRefundAmountText;

import adapters.TextBindingAdapters;

public final class AboDetailBinding3 extends AboDetailBinding2 {
    /**
     * Indexes 0 to 3 are not in this table; the constructor reads them directly as the root,
     * progress bar, title and subtitle.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bits of the bindings that still have to be executed
    public long mDirtyFlags = -1L;

    // layout view ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(2131362410, 4);
        sViewsWithIds.put(2131362668, 5);
        sViewsWithIds.put(2131362497, 6);
        sViewsWithIds.put(2131362970, 7);
        sViewsWithIds.put(2131362973, 8);
        sViewsWithIds.put(2131362971, 9);
        sViewsWithIds.put(2131363096, 10);
        sViewsWithIds.put(2131362974, 11);
        sViewsWithIds.put(2131362976, 12);
        sViewsWithIds.put(2131362975, 13);
        sViewsWithIds.put(2131363097, 14);
        sViewsWithIds.put(2131362977, 15);
        sViewsWithIds.put(2131362980, 16);
        sViewsWithIds.put(2131362978, 17);
        sViewsWithIds.put(2131363141, 18);
        sViewsWithIds.put(2131363142, 19);
    }

    public AboDetailBinding3(View root) {
        // Twenty slots are asked for, one for each index 0 to 19 used by the tagged views and the
        // id table.
        this(root, ViewDataBinding.mapBindings(null, root, 20, null, sViewsWithIds));
    }

    // the views are looked up once and handed to the base binding
    private AboDetailBinding3(View root, Object[] bindings) {
        // Slot order matters: index 1 must be the progress bar, 2 the title and 3 the subtitle, or
        // these casts throw ClassCastException.
        super(null, root, (ProgressBar) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills all three views.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit: every mask in executeBindings (0x19, 0x1a, 0x1c,
                // 0x1f) includes it, so this one bit recomputes all values and the individual bits
                // are not needed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the -1 start value, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 6 is the only one this binding accepts; any other id returns false so the
        // caller knows it was not applied.
        if (6 == variableId) {
            setAbo((ExchangeAboViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setAbo(ExchangeAboViewModel Abo) {
        // The field is written before the bit is set, so a rebind that sees 0x8 also sees the new
        // view model.
        this.abo = Abo;
        synchronized(this) {
            // 0x8 is part of every mask, so a new view model refreshes all three views and
            // re-registers all three observers.
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners of this binding that variable 6 changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings: 0 selection, 1 offer, 2 exchange state. Returning true means a dirty
        // bit was set and a rebind is wanted.
        switch (localFieldId) {
            case 0 :
                return onChangeAboSelectionBindings((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeAboOfferBindings((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeAboExchangeState((MutableLiveData) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onChangeAboSelectionBindings(ObservableField<String> AboSelectionBindings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 appears only in the subtitle mask 0x19 (and the outer 0x1f).
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAboOfferBindings(ObservableField<String> AboOfferBindings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 appears only in the title mask 0x1a (and the outer 0x1f).
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAboExchangeState(MutableLiveData AboExchangeState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 appears only in the progress bar mask 0x1c (and the outer 0x1f).
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock; a change that arrives while
        // binding sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ExchangeAboViewModel abo = this.abo;
        SecondaryRefundAmountText aboSelectionBindings = null;
        PrimaryRefundAmountText aboOfferBindings = null;
        MutableLiveData aboExchangeState = null;
        Boolean aboExchangeStateJavaLangObjectNullBoolean = null;
        boolean aboExchangeStateJavaLangObjectNull = false;
        String selectionText = null;
        String offerText = null;
        int aboExchangeStateJavaLangObjectNullViewGONEViewVISIBL = 0;

        // 0x1f covers every input bit, and each inner block tests its own mask. For example, a
        // change to only the offer field gives 0x2, so just the 0x1a block runs and only the title
        // is rewritten.
        if ((dirtyFlags & 0x1fL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {

                        if (abo != null) {
                            aboSelectionBindings = abo.selectionBindings;
                        }
                        // Registering slot 0 on each pass keeps the listener on the current view
                        // model's field; when abo is null, null is registered.
                        updateRegistration(0, aboSelectionBindings);

                        String selection = aboSelectionBindings != null ? aboSelectionBindings.get() : null;
                        // The selection value is passed as the format argument of a string
                        // resource, and a null selection is passed through as that argument.
                        selectionText = this.subtitleView.getResources().getString(2131951704, selection);
                }

                if ((dirtyFlags & 0x1aL) != 0) {

                        if (abo != null) {
                            aboOfferBindings = abo.offerBindings;
                        }
                        updateRegistration(1, aboOfferBindings);

                        String offer = aboOfferBindings != null ? aboOfferBindings.get() : null;
                        // Same pattern as the subtitle, with the offer value as the format
                        // argument.
                        offerText = this.titleView.getResources().getString(2131951699, offer);
                }

                if ((dirtyFlags & 0x1cL) != 0) {

                        if (abo != null) {
                            aboExchangeState = abo.exchangeState;
                        }
                        updateLiveDataRegistration(2, aboExchangeState);


                        if (aboExchangeState != null) {
                            aboExchangeStateJavaLangObjectNullBoolean = (Boolean) aboExchangeState.getValue();
                        }


                        // safeUnbox turns a null Boolean into false, so a missing view model,
                        // LiveData or value hides the bar.
                        aboExchangeStateJavaLangObjectNull = ViewDataBinding.safeUnbox(aboExchangeStateJavaLangObjectNullBoolean);
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(aboExchangeStateJavaLangObjectNull) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                        // true gives VISIBLE and false gives GONE, so the bar takes no space while
                        // hidden.
                        aboExchangeStateJavaLangObjectNullViewGONEViewVISIBL = ((aboExchangeStateJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Views are written only for masks that matched, so views whose inputs did not change are
        // left untouched.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.progressBar.setVisibility(aboExchangeStateJavaLangObjectNullViewGONEViewVISIBL);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextBindingAdapters.setText(this.titleView, offerText);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextBindingAdapters.setText(this.subtitleView, selectionText);
        }
    }
}
