/*
 * Binds a ProfileViewModel2 to a screen of four switches and two text views, alongside a header
 * bar, a progress bar and several id-only views. Four Boolean LiveData fields of the model each
 * own one observable slot and one dirty bit, slot 0 with 0x1 through slot 3 with 0x8, and each
 * sets the checked state of one switch. setViewModel sets 0x10 and rereads all four plus two plain
 * text fields; invalidateAll sets 0x20, which also attaches the four change listeners. A single
 * LiveData change therefore rewrites only its own switch.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import adapters.TextBindingAdapters;
import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel2;
import app.sharing.AdapterHolder;

public final class ProfileBinding5 extends ProfileSwitchesBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * The four listener objects are built once per binding, each given this binding and a number,
     * and are attached to the switches only during a full rebind.
     */
    public final AdapterHolder firstToggleListener =
            new AdapterHolder(this, 7);
    public final com.ralderel.sdk.core.internal.notification.call.activity.a_2 secondToggleListener =
            new com.ralderel.sdk.core.internal.notification.call.activity.a_2(this, 17);
    public final AdapterHolder thirdToggleListener = new AdapterHolder(this, 13);
    public final ActionHolder fourthToggleListener = new ActionHolder(this, 3);
    /**
     * Runs after the super call; invalidateAll in the constructor then replaces -1 with 0x20.
     */
    public long dirtyFlags = -1L;

    static {
        // Indices 7 to 17 are views found by id; the bound switches and texts are found by tag at
        // 1 to 6.
        viewIds.put(R.id.fakeActionBar, 7);
        viewIds.put(R.id.coachMarkImage, 8);
        viewIds.put(R.id.coachMarkImage1, 9);
        viewIds.put(R.id.coachMarkMessage, 10);
        viewIds.put(R.id.coachMarkMessage1, 11);
        viewIds.put(R.id.coachMarkMessage2, 12);
        viewIds.put(R.id.coachMarkTitle, 13);
        viewIds.put(R.id.coachMarkTitle1, 14);
        viewIds.put(R.id.coachMarkTitle2, 15);
        viewIds.put(R.id.coachMarkTitle3, 16);
        viewIds.put(R.id.progressBar, 17);
    }

    public ProfileBinding5(View root) {
        // 18 entries cover indices 0 to 17.
        this(root, ViewDataBinding.mapBindings(null, root, 18, null, viewIds));
    }

    private ProfileBinding5(View root, Object[] bindings) {
        // Argument order follows ProfileSwitchesBinding: 3 email, 1 notify, 6 subtitle, 5 title, 4
        // push, 2 marketing; a swap among the four SwitchCompat casts would still compile.
        super(null, root
            , (SwitchCompat) bindings[3]
            , (SwitchCompat) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (SwitchCompat) bindings[4]
            , (SwitchCompat) bindings[2]
        );
        Button button13 = (Button) bindings[13];
        Button button10 = (Button) bindings[10];
        Button button11 = (Button) bindings[11];
        Button button16 = (Button) bindings[16];
        Button button15 = (Button) bindings[15];
        FakeActionBar actionBar = (FakeActionBar) bindings[7];
        Button button12 = (Button) bindings[12];
        Button button8 = (Button) bindings[8];
        Button button14 = (Button) bindings[14];
        Button button9 = (Button) bindings[9];
        Button button17 = (Button) bindings[17];
        this.emailToggle.setTag(null);
        this.notifyToggle.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.pushToggle.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.marketingToggle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copy and clear under the lock; changes arriving during the pass set bits for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProfileViewModel2 viewModel = mViewModel;
        boolean viewModelLoading;
        boolean viewModelPushEnabled;
        String viewModelZalririxSubjectText;
        String viewModelZalririxUserText;
        boolean viewModelHasOtherTravellers;
        boolean viewModelTravellers2;

        // 0x3f is the union of all six bits; each block below tests its own slot bit together with
        // 0x30, the new-model and full-rebind bits.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // Example: a change to hasOtherTravellers sets only 0x1, so of the four LiveData
            // blocks only this one runs and only the marketing switch is written below.
            if ((dirtyFlags & 0x31L) != 0L) {
                MutableLiveData hasOtherTravellers;
                if (viewModel != null) {
                    // read viewModel.hasOtherTravellers
                    hasOtherTravellers = viewModel.hasOtherTravellers;
                } else {
                    hasOtherTravellers = null;
                }
                // Re-registering with the current holder keeps slot 0 on the model's LiveData
                // after a model swap.
                updateLiveDataRegistration(0, hasOtherTravellers);
                // safeUnbox maps a null model, holder or value to false, which unchecks the
                // switch.
                viewModelHasOtherTravellers = ViewDataBinding.safeUnbox(hasOtherTravellers != null ? (Boolean) hasOtherTravellers.getValue() : null);
            } else {
                viewModelHasOtherTravellers = false;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                MutableLiveData loading;
                if (viewModel != null) {
                    // read viewModel.loading
                    loading = viewModel.loading;
                } else {
                    loading = null;
                }
                updateLiveDataRegistration(1, loading);
                viewModelLoading = ViewDataBinding.safeUnbox(loading != null ? (Boolean) loading.getValue() : null);
            } else {
                viewModelLoading = false;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                MutableLiveData pushEnabled;
                if (viewModel != null) {
                    // read viewModel.pushEnabled
                    pushEnabled = viewModel.pushEnabled;
                } else {
                    pushEnabled = null;
                }
                updateLiveDataRegistration(2, pushEnabled);
                viewModelPushEnabled = ViewDataBinding.safeUnbox(pushEnabled != null ? (Boolean) pushEnabled.getValue() : null);
            } else {
                viewModelPushEnabled = false;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                MutableLiveData travellers2;
                if (viewModel != null) {
                    // read viewModel.travellers2
                    travellers2 = viewModel.travellers2;
                } else {
                    travellers2 = null;
                }
                updateLiveDataRegistration(3, travellers2);
                viewModelTravellers2 = ViewDataBinding.safeUnbox(travellers2 != null ? (Boolean) travellers2.getValue() : null);
            } else {
                viewModelTravellers2 = false;
            }
            // zalririxUserText and zalririxSubjectText are plain fields with no slot. They refresh
            // only on a new view model or a full rebind.
            if ((dirtyFlags & 0x30L) != 0L && viewModel != null) {
                viewModelZalririxUserText = viewModel.zalririxUserText;
                viewModelZalririxSubjectText = viewModel.zalririxSubjectText;
            } else {
                // With no model both texts become null and are written as null.
                viewModelZalririxSubjectText = null;
                viewModelZalririxUserText = null;
            }
        } else {
            viewModelZalririxSubjectText = null;
            viewModelZalririxUserText = null;
            viewModelLoading = false;
            viewModelTravellers2 = false;
            viewModelPushEnabled = false;
            viewModelHasOtherTravellers = false;
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.emailToggle, viewModelLoading);
        }
        // Attached only on 0x20, the full invalidate from the constructor; setViewModel alone
        // never reattaches them. Each call passes no checked-change listener and the field object
        // as the inverse-binding listener.
        if ((dirtyFlags & 0x20L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(this.emailToggle, null, firstToggleListener);
            CompoundButtonBindingAdapter.setListeners(this.notifyToggle, null, secondToggleListener);
            CompoundButtonBindingAdapter.setListeners(this.pushToggle, null, thirdToggleListener);
            CompoundButtonBindingAdapter.setListeners(this.marketingToggle, null, fourthToggleListener);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.notifyToggle, viewModelTravellers2);
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            // Written only on a new model or a full rebind.
            TextBindingAdapters.setText(this.subtitleText, viewModelZalririxSubjectText);
            TextBindingAdapters.setText(this.titleText, viewModelZalririxUserText);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.pushToggle, viewModelPushEnabled);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.marketingToggle, viewModelHasOtherTravellers);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns 0x20 and drops other pending bits; 0x20 is in every mask, so all views are
            // written.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the slot index used in updateLiveDataRegistration above; any other
        // slot returns false so nothing is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasOtherTravellers((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelPushEnabled((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelTravellers2((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelHasOtherTravellers(MutableLiveData viewModelHasOtherTravellers, int fieldId) {
        // fieldId 0 is the whole-value change reported for LiveData; the next three methods follow
        // the same pattern with bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelLoading(MutableLiveData viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPushEnabled(MutableLiveData viewModelPushEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTravellers2(MutableLiveData viewModelTravellers2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 6 is the id of the bound variable
        if (6 == variableId) {
            // Any other type under id 6 throws ClassCastException.
            setViewModel((ProfileViewModel2) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(ProfileViewModel2 viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x10 alone rereads every LiveData and text field but leaves the listeners as they
            // were attached.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
}
