/*
 * Binds a ProfileInfoViewModel to a title, a subtitle and an action button from three LiveData
 * values. These are registered as local slots 0, 1 and 2, and a change to one sets bit 0x1, 0x2 or
 * 0x4 through onFieldChange. setViewModel sets 0x8 and invalidateAll sets 0x10. executeBindings
 * then rereads only the values whose masks match. The constructor stores the binding on the root
 * under a fixed tag key instead of calling setRootTag.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import adapters.TextBindingAdapters;

import ch.mnc.zvv.oneapp.business.profile.ProfileInfoViewModel;

public final class ProfileBinding3 extends ProfileBindingBase {
    /**
     * Maps layout view ids to slots 4 to 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Guarded by this instance; starts at -1 in the constructor and becomes 0x10 in invalidateAll.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362488, 4);
        sViewsWithIds.put(2131362497, 5);
        sViewsWithIds.put(2131362659, 6);
    }

    // Dirty bits: 0x1 subtitle, 0x2 action text, 0x4 title, 0x8 view model, 0x10 initial binding.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The view model is read once, so all three values come from the same object.
        ProfileInfoViewModel viewModel = this.viewModel;
        int viewModelActionTextResIdGet = 0;
        String viewModelTitleGet = null;
        String viewModelSubtitleGet = null;

        // 0x1f covers all five bits; with none set, nothing is read or written.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is 0x1|0x8|0x10: the subtitle is reread when its LiveData changed, the model
            // was replaced or a full rebind runs.
            if((dirtyFlags & 0x19L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelSubtitle = null;
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getInitials();
                }
                // Moves slot 0's observer to the current LiveData; LiveData is observed only while
                // a LifecycleOwner is set on the binding.
                updateLiveDataRegistration(0, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = (String) viewModelSubtitle.getValue();
                }
            }
            if((dirtyFlags & 0x1aL) != 0) {
                androidx.lifecycle.MutableLiveData viewModelActionTextResId = null;
                if (viewModel != null) {
                    // read viewModel.actionTextResId
                    viewModelActionTextResId = viewModel.getTitleRes();
                }
                updateLiveDataRegistration(1, viewModelActionTextResId);
                // safeUnbox turns a null Integer, from a missing LiveData or an unset value, into
                // 0.
                viewModelActionTextResIdGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelActionTextResId != null ? (Integer) viewModelActionTextResId.getValue() : null);
            }
            if((dirtyFlags & 0x1cL) != 0) {
                androidx.lifecycle.MutableLiveData viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getFullName();
                }
                updateLiveDataRegistration(2, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = (String) viewModelTitle.getValue();
                }
            }
        }
        // 0x1c covers the title bit 0x4 with the model and full-rebind bits.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextBindingAdapters.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextBindingAdapters.setText(this.subtitleText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // setText(int) treats the value as a string resource id, not as a number to print.
            this.actionButton.setText(viewModelActionTextResIdGet);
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
            // 16 is 0x10, which falls inside all three masks, so every value is reread.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the slot number passed to updateLiveDataRegistration; other ids report
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelActionTextResId((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData ViewModelSubtitle, int fieldId) {
        // Only fieldId 0 marks the bit; returning true asks the base class to rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelActionTextResId(androidx.lifecycle.MutableLiveData ViewModelActionTextResId, int fieldId) {
        // Marks the action-text bit 0x2 for fieldId 0 only.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData ViewModelTitle, int fieldId) {
        // Marks the title bit 0x4 for fieldId 0 only.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 6 is the id of the viewModel variable
        if (6 == variableId) {
            // A value of any other type throws ClassCastException here.
            setViewModel((ProfileInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(ProfileInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 matches all three masks, so a new model refreshes every view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    public ProfileBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout layout,
            TextView titleText, TextView subtitleText, Button actionButton) {
        super(bindingComponent, root, layout, titleText, subtitleText, actionButton);
    }

    public ProfileBinding3(View root) {
        // Count 7 for indices 0 to 6. Only four of the seven views reach ProfileBinding3,
        // in the order its constructor expects: layout0, textView2, textView1, button3.
        // The binding is stored under the same fixed key as in
        // product_options_payment_methods_fragment, not through setRootTag.
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private ProfileBinding3(View root, Object[] bindings) {
        this(null, root, (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1], (Button) bindings[3]);
        // Slots 4 to 6 are cast but not kept; a wrong view type there still throws.
        ConstraintLayout layout4 = (ConstraintLayout) bindings[4];
        TextView textView5 = (TextView) bindings[5];
        TextView textView6 = (TextView) bindings[6];
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        // View.setTag(int, Object) needs a resource id as key; this is the only way this
        // constructor ties the binding to its root.
        root.setTag(2131362272, this);
        this.invalidateAll();
    }
}
