/*
 * Shows either a ComposeView or a CoordinatorLayout, never both, depending on the Boolean held in
 * LiveChatViewModel.chatActive. Setting the model, or a change of that LiveData, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits under the
 * lock, re-registers the observer and sets both visibilities in one step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import ch.mnc.zvv.oneapp.business.livechat.LiveChatViewModel;

public final class LiveChatBinding2 extends LiveChatBinding  {

    /**
     * Slots 3 to 5 come from these view ids. Only slot 5, the ProgressBar, is passed on to the
     * superclass.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131361935, 3);
        viewIdMap.put(2131362410, 4);
        viewIdMap.put(2131362932, 5);
    }

    public LiveChatBinding2(View root) {
        // There are 6 slots. Slot 0 is the root, slots 1 and 2 are the views whose tags are
        // cleared below, and slots 3 to 5 come from viewIdMap.
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, viewIdMap));
    }
    private LiveChatBinding2(View root, Object[] bindings) {
        super(null, root, (ComposeView) bindings[2]
            , (CoordinatorLayout) bindings[1], (ProgressBar) bindings[5]
            );
        this.composeView.setTag(null);
        this.coordinatorLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 2 is set. Every branch in executeBindings tests mask 0x7, so any single
                // pending bit leads to the same full pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 6 is the only variable id accepted here. Other ids return false and change nothing.
        if (6 == variableId) {
            setViewModel((LiveChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(LiveChatViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 1 forces the next pass to read chatActive from the new model and move the
            // observer onto it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one passed to updateLiveDataRegistration in executeBindings. It is
                // the only slot in use, so other ids return false.
                return onChangeViewModelChatActive((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChatActive(MutableLiveData ViewModelChatActive, int fieldId) {
        // Only fieldId 0 counts as a change and raises bit 0. Any other id is ignored.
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
            // The bits are copied and cleared under one lock, so a change raised during the pass
            // schedules a new one instead of being lost.
            mDirtyFlags = 0;
        }
        LiveChatViewModel viewModel = this.viewModel;
        int viewModelChatActiveViewGONEViewVISIBLE = 0;
        int viewModelChatActiveViewVISIBLEViewGONE = 0;
        Boolean viewModelChatActiveGetValue = null;
        MutableLiveData viewModelChatActive = null;
        boolean viewModelChatActiveGetValueSafeUnbox = false;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.chatActive
                    viewModelChatActive = viewModel.chatActive;
                }
                // This runs even for a null model, passing null, so a previous model's chatActive
                // is no longer observed.
                updateLiveDataRegistration(0, viewModelChatActive);


                // A null LiveData and a null value both reach safeUnbox as null, which yields
                // false.
                if (viewModelChatActive != null) {
                    // read viewModel.chatActive.getValue()
                    viewModelChatActiveGetValue = (Boolean) viewModelChatActive.getValue();
                }
                // read safeUnbox(viewModel.chatActive.getValue())
                viewModelChatActiveGetValueSafeUnbox = ViewDataBinding.safeUnbox(viewModelChatActiveGetValue);


                if ((dirtyFlags & 0x7L) != 0) {
                    if(viewModelChatActiveGetValueSafeUnbox) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    if(viewModelChatActiveGetValueSafeUnbox) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read safeUnbox(viewModel.chatActive.getValue()) ? View.GONE : View.VISIBLE
                    viewModelChatActiveViewGONEViewVISIBLE = ((viewModelChatActiveGetValueSafeUnbox) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                    // read safeUnbox(viewModel.chatActive.getValue()) ? View.VISIBLE : View.GONE
                    viewModelChatActiveViewVISIBLEViewGONE = ((viewModelChatActiveGetValueSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The two views always get opposite values. true hides composeView and shows
        // coordinatorLayout, while false or null does the reverse.
        if ((dirtyFlags & 0x7L) != 0) {
            this.composeView.setVisibility(viewModelChatActiveViewGONEViewVISIBLE);
            this.coordinatorLayout.setVisibility(viewModelChatActiveViewVISIBLEViewGONE);
        }
    }
    // bit 0: LiveData changed, bit 1: view model set, bit 2: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
