/*
 * Binds a ProfileViewModel6 to an edit screen made of an action button, a label, a hint, a toggle
 * switch and a text input inside an input layout. Eight observable fields of the model each own
 * one dirty bit, equal to 1 shifted left by the field's registration slot, so a change to one
 * field re-reads only that field and rewrites only its views. Setting the model raises bit 8,
 * which reruns every field branch. A full rebind raises bit 9, which also attaches the switch and
 * text listeners. executeBindings takes and clears the bits under the lock and swaps the model's
 * text watcher on inputEditText, tracking the attached one in mAddedTextWatcher.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.sharing.AdapterHolder;

import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel6;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.helpers.TextChangedListener;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ProfileEditBinding extends ProfileSettingsBinding {

    /**
     * Slots 7 to 20 come from these view ids. Only slot 19 is handed to the superclass.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362410, 7);
        viewIdMap.put(2131361977, 8);
        viewIdMap.put(2131362497, 9);
        viewIdMap.put(2131362573, 10);
        viewIdMap.put(2131361943, 11);
        viewIdMap.put(2131361944, 12);
        viewIdMap.put(2131361945, 13);
        viewIdMap.put(2131362983, 14);
        viewIdMap.put(2131363224, 15);
        viewIdMap.put(2131363225, 16);
        viewIdMap.put(2131363226, 17);
        viewIdMap.put(2131362594, 18);
        viewIdMap.put(2131362593, 19);
        viewIdMap.put(2131363223, 20);
    }
    /**
     * Both holders are created once per binding. They are attached only in the 0x200 branch of
     * executeBindings, so setting a new model does not re-attach them.
     */
    public final AdapterHolder mCheckedChangeListener = new AdapterHolder(this, 12);
    public final ActionHolder mReturnListener = new ActionHolder(this, 2);

    public ProfileEditBinding(View root) {
        // There are 21 slots, one past slot 20, the highest in viewIdMap.
        this(root, ViewDataBinding.mapBindings(null, root, 21, null, viewIdMap));
    }
    private ProfileEditBinding(View root, Object[] bindings) {
        // Slots 1 to 6 and 19 become the superclass views. Slot 0 is the root CoordinatorLayout,
        // which has its tag cleared but is not kept.
        super(null, root, (Button) bindings[1], (TextView) bindings[6]
            , (MaterialAutoCompleteTextView) bindings[19], (TextView) bindings[2]
            , (SwitchCompat) bindings[3], (TextInputEditText) bindings[5]
            , (TextInputLayout) bindings[4]);
        this.actionButton.setTag(null);
        this.labelView.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.hintView.setTag(null);
        this.toggleSwitch.setTag(null);
        this.inputEditText.setTag(null);
        this.inputLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings contains 0x200, so this one bit runs every branch.
                // That includes listener attachment, which bit 8 alone skips.
                mDirtyFlags = 0x200L;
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
            setViewModel((ProfileViewModel6) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(ProfileViewModel6 ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 8 is in every field mask but not in the 0x200 listener mask. A new model
            // therefore re-reads and re-registers all eight fields and swaps the text watcher,
            // without re-attaching the listener holders.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is the slot passed to updateRegistration for that field in
        // executeBindings, and each handler raises bit 1 << slot. Example: slot 5, titleResId,
        // raises 0x20, which alone satisfies only the 0x320 branches. The two numberings must stay
        // in step.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSwissPassFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitleResId((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelInputTextField((ObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelIsMarketingFlag((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelHalfFareField((ObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelTitleResId((ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelIsSwissPassAvailable((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelIsHalfFareFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSwissPassFlag(ObservableBoolean ViewModelIsSwissPassFlag, int fieldId) {
        // Only fieldId 0 counts as a change. Every handler below follows the same rule and returns
        // false otherwise.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitleResId(ObservableInt ViewModelSubtitleResId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputTextField(ObservableField ViewModelInputTextField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMarketingFlag(ObservableBoolean ViewModelIsMarketingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHalfFareField(ObservableField ViewModelHalfFareField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleResId(ObservableInt ViewModelTitleResId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSwissPassAvailable(ObservableBoolean ViewModelIsSwissPassAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 uses the last free bit below 0x100. A further field would collide with the model and
     * full-rebind bits unless those bits were moved.
     */
    private boolean onChangeViewModelIsHalfFareFlag(ObservableBoolean ViewModelIsHalfFareFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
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
            // The bits are copied and cleared under one lock, so changes raised while views are
            // written trigger another pass rather than vanishing.
            mDirtyFlags = 0;
        }
        ProfileViewModel6 viewModel = this.viewModel;
        int viewModelIsSwissPassFlagViewVISIBLEViewGONE = 0;
        int viewModelSubtitleResId = 0;
        int viewModelIsMarketingFlagViewVISIBLEViewGONE = 0;
        int viewModelTitleResId = 0;
        boolean viewModelIsHalfFareFlag = false;
        String hintText = null;
        boolean viewModelIsSwissPassAvailable = false;
        TextChangedListener viewModelTextWatcher = null;
        String viewModelInputTextField = null;
        String viewModelHalfFareField = null;

        // This reads bits 8 and 9 only. A field change never re-reads the watcher, so replacing
        // textChangedListener on the same model takes effect only when the model is set again or
        // everything is rebound.
        if ((dirtyFlags & 0x300L) != 0) {

                if (viewModel != null) {
                    // read viewModel.textWatcher
                    viewModelTextWatcher = viewModel.textChangedListener;
                }
        }
        if ((dirtyFlags & 0x301L) != 0) {
                ObservableBoolean isSwissPassFlagField = null;
                boolean isSwissPassFlag = false;

                if (viewModel != null) {
                    // read viewModel.isSwissPassFlag
                    isSwissPassFlagField = viewModel.isSwissPassFlag;
                }
                // This runs even for a null model, passing null, so the previous model's flag is
                // no longer observed. The same holds for each updateRegistration below.
                updateRegistration(0, isSwissPassFlagField);
                if (isSwissPassFlagField != null) {
                    // A null field leaves the flag false, which hides labelView.
                    isSwissPassFlag = isSwissPassFlagField.get();
                }
                if(isSwissPassFlag) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }

                    // read viewModel.isSwissPassFlag ? View.VISIBLE : View.GONE
                    viewModelIsSwissPassFlagViewVISIBLEViewGONE = ((isSwissPassFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x302L) != 0) {
                ObservableInt subtitleResIdField = null;

                if (viewModel != null) {
                    // read viewModel.subtitleResId
                    subtitleResIdField = viewModel.subtitleResId;
                }
                // A null field leaves the resource id at 0.
                updateRegistration(1, subtitleResIdField);
                if (subtitleResIdField != null) {
                    viewModelSubtitleResId = subtitleResIdField.get();
                }
        }
        if ((dirtyFlags & 0x304L) != 0) {
                ObservableField inputTextField = null;

                if (viewModel != null) {
                    // read viewModel.inputTextField
                    inputTextField = viewModel.emailField;
                }
                updateRegistration(2, inputTextField);
                if (inputTextField != null) {
                    // The field must hold a String or null. Any other type fails this cast.
                    viewModelInputTextField = (String) inputTextField.get();
                }
        }
        if ((dirtyFlags & 0x308L) != 0) {
                ObservableBoolean isMarketingFlagField = null;
                boolean isMarketingFlag = false;

                if (viewModel != null) {
                    // read viewModel.isMarketingFlag
                    isMarketingFlagField = viewModel.isMarketingFlag;
                }
                updateRegistration(3, isMarketingFlagField);
                if (isMarketingFlagField != null) {
                    // A null field leaves the flag false, which hides inputLayout.
                    isMarketingFlag = isMarketingFlagField.get();
                }
                if(isMarketingFlag) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }

                    // read viewModel.isMarketingFlag ? View.VISIBLE : View.GONE
                    viewModelIsMarketingFlagViewVISIBLEViewGONE = ((isMarketingFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x310L) != 0) {
                ObservableField halfFareField = null;

                if (viewModel != null) {
                    // read viewModel.halfFareField
                    halfFareField = viewModel.halfFareField;
                }
                updateRegistration(4, halfFareField);
                if (halfFareField != null) {
                    viewModelHalfFareField = (String) halfFareField.get();
                }
        }
        if ((dirtyFlags & 0x320L) != 0) {
                ObservableInt titleResIdField = null;

                if (viewModel != null) {
                    // read viewModel.titleResId
                    titleResIdField = viewModel.titleResId;
                }
                updateRegistration(5, titleResIdField);
                if (titleResIdField != null) {
                    viewModelTitleResId = titleResIdField.get();
                }
        }
        // One flag drives three outputs: it chooses between two string resources for the hint, and
        // it enables or disables both toggleSwitch and inputEditText.
        if ((dirtyFlags & 0x340L) != 0) {
                ObservableBoolean isSwissPassAvailableField = null;

                if (viewModel != null) {
                    // read viewModel.isSwissPassAvailable
                    isSwissPassAvailableField = viewModel.isSwissPassAvailable;
                }
                updateRegistration(6, isSwissPassAvailableField);
                if (isSwissPassAvailableField != null) {
                    viewModelIsSwissPassAvailable = isSwissPassAvailableField.get();
                }
                if(viewModelIsSwissPassAvailable) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }

                    // hint text depends on whether the Swiss pass is available
                    hintText = this.hintView.getResources().getString(viewModelIsSwissPassAvailable ? 2131953191 : 2131953192);
        }
        if ((dirtyFlags & 0x380L) != 0) {
                ObservableBoolean isHalfFareFlagField = null;

                if (viewModel != null) {
                    // read viewModel.isHalfFareFlag
                    isHalfFareFlagField = viewModel.isHalfFareFlag;
                }
                updateRegistration(7, isHalfFareFlagField);
                if (isHalfFareFlagField != null) {
                    // A null field leaves the switch unchecked.
                    viewModelIsHalfFareFlag = isHalfFareFlagField.get();
                }
        }
        if ((dirtyFlags & 0x302L) != 0) {
            DataBindingAdaptersKt.setContentDescriptionRes(viewModelSubtitleResId, this.actionButton);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // setText(int) looks up a string resource, so titleResId must be a valid string
            // resource id whenever this branch runs.
            this.actionButton.setText(viewModelTitleResId);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // labelView takes its text and its visibility from two different fields with separate
            // bits, so a change to one leaves the other as it was.
            TextViewBindingAdapter.setText(this.labelView, viewModelHalfFareField);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.labelView.setVisibility(viewModelIsSwissPassFlagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.hintView, hintText);
            this.toggleSwitch.setEnabled(viewModelIsSwissPassAvailable);
            this.inputEditText.setEnabled(viewModelIsSwissPassAvailable);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, viewModelIsHalfFareFlag);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // The listeners are attached only on a full rebind. The holders stay bound to this
            // binding across model changes.
            CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, null, mCheckedChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.inputEditText, null, null, null, mReturnListener);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // When bit 8 or 9 is set, this runs before the watcher swap below. The text is
            // therefore written while the previous watcher, if any, is still attached, and before
            // the new one is added.
            TextViewBindingAdapter.setText(this.inputEditText, viewModelInputTextField);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // The old watcher is removed before the new one is added, so inputEditText never
            // carries two of them. mAddedTextWatcher records what to remove next time, and a null
            // new watcher leaves none attached.
            if (mAddedTextWatcher != null) {
                this.inputEditText.removeTextChangedListener(mAddedTextWatcher);
            }
            mAddedTextWatcher = viewModelTextWatcher;
            if (viewModelTextWatcher != null) {
                this.inputEditText.addTextChangedListener(viewModelTextWatcher);
            }
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // true shows inputLayout. false, or a null field, hides it with GONE.
            this.inputLayout.setVisibility(viewModelIsMarketingFlagViewVISIBLEViewGONE);
        }
    }
    // bits 0-7: observable fields changed, bit 8: view model set, bit 9: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
    // text watcher currently attached to inputEditText
    private TextChangedListener mAddedTextWatcher;
}
