/*
 * Binds a DepartureBoardSearchViewModel to a stop search screen. Two ObservableBooleans show or
 * hide the search layout and the fragment container, a NonNullObservableField fills the label, an
 * options observable sets iconView's visibility and clearIcon's description, and two Stop fields
 * put stop names into the two text inputs. Each observable is registered under local id 0 to 5,
 * and its change arrives in onFieldChange, which sets bit 0x1 to 0x20. setViewModel sets 0x40 and
 * invalidateAll sets 0x80, and both bits lie in every mask. executeBindings reads and clears the
 * bits, then updates only the views whose mask they hit.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;
import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.FragmentContainerView;

import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchViewModel;
import ch.mnc.zvv.oneapp.business.home.OptionsBinding;
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField;
import ch.mnc.zvv.oneapp.models.Stop;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class StopPickerBinding extends HomeSearchBinding {

    /**
     * Keys handed to mapBindings, each sent to a slot of the bindings array. Slots 8 to 12 are
     * found through this lookup rather than binding tags, and slot 11 becomes filterLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits 0x1 to 0x20 match local field ids 0 to 5 in onFieldChange order, 0x40 is the view model
     * and 0x80 a full refresh. Each view's mask is its own bit plus 0xc0.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362410, 8);
        sViewsWithIds.put(2131362668, 9);
        sViewsWithIds.put(2131362656, 10);
        sViewsWithIds.put(2131362299, 11);
        sViewsWithIds.put(2131363355, 12);
    }

    public StopPickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatImageView iconView, FragmentContainerView fragmentContainer, TextInputEditText searchInput, TextInputLayout searchLayout, TextInputEditText filterInput, TextInputLayout filterLayout, AppCompatImageView clearIcon, TextView label) {
        super(bindingComponent, root, iconView, fragmentContainer, searchInput, searchLayout, filterInput, filterLayout, clearIcon, label);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DepartureBoardSearchViewModel viewModel = this.viewModel;
        int searchLayoutVisibility;
        String clearIconDescription;
        String lastDepartureName;
        String viewModelTitleText;
        String selectedStopName;
        int fragmentContainerVisibility;
        int iconVisibility;
        // 0xff covers all eight bits. With none set, every value falls to the defaults in the else
        // branch and no view is written.
        if ((dirtyFlags & 0xffL) != 0L) {
            long outboundFlags = dirtyFlags & 0xc1L;
            // Defaults to GONE, and only the options section can raise it. It is applied only when
            // mask 0xc8 is hit, so the value written is always the one computed in that section.
            iconVisibility = View.GONE;
            if (outboundFlags != 0L) {
                ObservableBoolean viewModelIsOutbound;
                if (viewModel != null) {
                    viewModelIsOutbound = viewModel.getDirectionOption();
                } else {
                    viewModelIsOutbound = null;
                }
                // Registering under id 0 moves the listener to the current observable, so an old
                // view model's observable stops reporting, and a null unregisters it.
                updateRegistration(0, viewModelIsOutbound);
                boolean isOutbound;
                if (viewModelIsOutbound != null) {
                    isOutbound = viewModelIsOutbound.get();
                } else {
                    // A null view model or observable counts as false, which hides the search
                    // layout.
                    isOutbound = false;
                }
                if (outboundFlags != 0L) {
                    dirtyFlags |= isOutbound ? 512L : 256L;
                }
                if (!isOutbound) {
                    searchLayoutVisibility = View.GONE;
                } else {
                    searchLayoutVisibility = View.VISIBLE;
                }
            } else {
                // Not written to a view, since the same 0xc1 mask gates the setVisibility call
                // below.
                searchLayoutVisibility = View.VISIBLE;
            }
            long expandedFlags = dirtyFlags & 0xc2L;
            if (expandedFlags != 0L) {
                ObservableBoolean viewModelIsExpanded;
                if (viewModel != null) {
                    viewModelIsExpanded = viewModel.getSearchHistoryEnabled();
                } else {
                    viewModelIsExpanded = null;
                }
                // Id 1 ties this observable to onChangeViewModelIsExpanded and bit 0x2.
                updateRegistration(1, viewModelIsExpanded);
                boolean isExpanded;
                if (viewModelIsExpanded != null) {
                    isExpanded = viewModelIsExpanded.get();
                } else {
                    isExpanded = false;
                }
                if (expandedFlags != 0L) {
                    dirtyFlags |= isExpanded ? 2048L : 1024L;
                }
                if (!isExpanded) {
                    // Example: with bit 0x2 set, getSearchHistoryEnabled holding false gives
                    // fragmentContainer GONE, and true gives VISIBLE.
                    fragmentContainerVisibility = View.GONE;
                } else {
                    fragmentContainerVisibility = View.VISIBLE;
                }
            } else {
                fragmentContainerVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                NonNullObservableField viewModelTitleTextField;
                if (viewModel != null) {
                    viewModelTitleTextField = viewModel.getLabelBinding();
                } else {
                    viewModelTitleTextField = null;
                }
                // A null field unregisters id 2 and leaves the label text null.
                updateRegistration(2, viewModelTitleTextField);
                if (viewModelTitleTextField != null) {
                    // The cast assumes the field holds a String, and any other type throws
                    // ClassCastException here.
                    viewModelTitleText = (String) viewModelTitleTextField.get();
                } else {
                    viewModelTitleText = null;
                }
            } else {
                viewModelTitleText = null;
            }
            long optionsFlags = dirtyFlags & 0xc8L;
            if (optionsFlags != 0L) {
                OptionsBinding viewModelOptionsObserver;
                if (viewModel != null) {
                    viewModelOptionsObserver = viewModel.getOptionsBinding();
                } else {
                    viewModelOptionsObserver = null;
                }
                updateRegistration(3, viewModelOptionsObserver);
                // safeUnbox turns a null observer or a null value into false, so that case is
                // handled like a false flag.
                boolean hasNonDefaultOptions = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOptionsObserver != null ? viewModelOptionsObserver.get() : null);
                if (optionsFlags != 0L) {
                    dirtyFlags |= hasNonDefaultOptions ? 40960L : 20480L;
                }
                // One of two string resources, picked by the same flag, becomes clearIcon's
                // description. The visibility computed next goes to iconView, a different view.
                clearIconDescription = clearIcon.getResources().getString(hasNonDefaultOptions ? 2131953621 : 2131953620);
                // Example: true shows iconView, while false or null leaves it GONE.
                if (hasNonDefaultOptions) {
                    iconVisibility = View.VISIBLE;
                }
            } else {
                clearIconDescription = null;
                iconVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                androidx.databinding.ObservableField viewModelLastDepartureInfo;
                if (viewModel != null) {
                    viewModelLastDepartureInfo = viewModel.getDirectionStop();
                } else {
                    viewModelLastDepartureInfo = null;
                }
                updateRegistration(4, viewModelLastDepartureInfo);
                Stop lastDeparture;
                if (viewModelLastDepartureInfo != null) {
                    lastDeparture = (Stop) viewModelLastDepartureInfo.get();
                } else {
                    lastDeparture = null;
                }
                if (lastDeparture != null) {
                    // A stop with a name fills searchInput, while a missing stop or a null
                    // observable sets its text to null.
                    lastDepartureName = lastDeparture.getName();
                } else {
                    lastDepartureName = null;
                }
            } else {
                lastDepartureName = null;
            }
            if ((dirtyFlags & 0xe0L) != 0L) {
                androidx.databinding.ObservableField viewModelSelectedStop;
                if (viewModel != null) {
                    viewModelSelectedStop = viewModel.getSelectedStop();
                } else {
                    viewModelSelectedStop = null;
                }
                updateRegistration(5, viewModelSelectedStop);
                Stop selectedStop;
                if (viewModelSelectedStop != null) {
                    selectedStop = (Stop) viewModelSelectedStop.get();
                } else {
                    selectedStop = null;
                }
                if (selectedStop != null) {
                    // Same rule for the selected stop, whose name goes to filterInput.
                    selectedStopName = selectedStop.getName();
                } else {
                    selectedStopName = null;
                }
            } else {
                selectedStopName = null;
            }
        } else {
            fragmentContainerVisibility = View.VISIBLE;
            iconVisibility = View.VISIBLE;
            searchLayoutVisibility = View.VISIBLE;
            selectedStopName = null;
            clearIconDescription = null;
            lastDepartureName = null;
            viewModelTitleText = null;
        }
        // Each block below runs only for its own bit, 0x40 or 0x80. For instance, a change on
        // getSelectedStop alone (0x20) passes only the 0xe0 check and rewrites just filterInput.
        if ((dirtyFlags & 0xc8L) != 0L) {
            this.iconView.setVisibility(iconVisibility);
            // The content description is set only when the build API level is at least 4.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                this.clearIcon.setContentDescription(clearIconDescription);
            }
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            this.fragmentContainer.setVisibility(fragmentContainerVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            TextViewBindingAdapter.setText(this.searchInput, lastDepartureName);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            this.searchLayout.setVisibility(searchLayoutVisibility);
        }
        if ((dirtyFlags & 0xe0L) != 0L) {
            TextViewBindingAdapter.setText(this.filterInput, selectedStopName);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            TextViewBindingAdapter.setText(this.label, viewModelTitleText);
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
            // Overwrites rather than ORs, but 0x80 lies in every mask, so no section is skipped
            // even though pending bits are dropped.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the updateRegistration calls in executeBindings. An id with no case returns
        // false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsOutbound((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsExpanded((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelTitleText((NonNullObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelOptionsObserver((androidx.databinding.ObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelLastDepartureInfo((androidx.databinding.ObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelSelectedStop((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsOutbound(ObservableBoolean ViewModelIsOutbound, int fieldId) {
        // Only fieldId 0, the whole-value change these observables send on set, marks the bit.
        // Returning true lets ViewDataBinding schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsExpanded(ObservableBoolean ViewModelIsExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(NonNullObservableField ViewModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOptionsObserver(androidx.databinding.ObservableField ViewModelOptionsObserver, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastDepartureInfo(androidx.databinding.ObservableField ViewModelLastDepartureInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedStop(androidx.databinding.ObservableField ViewModelSelectedStop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 6 must match the id passed to notifyPropertyChanged in setViewModel.
        if (6 == variableId) {
            setViewModel((DepartureBoardSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(DepartureBoardSearchViewModel viewModel) {
        // Writes the inherited viewModel field that executeBindings reads. The old model's
        // observables stay registered until the next pass re-registers ids 0 to 5.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    public StopPickerBinding(View root) {
        // 13 slots cover indices 0 to 12, the highest being the last sViewsWithIds entry.
        this(root, ViewDataBinding.mapBindings(null, root, 13, null, sViewsWithIds));
    }

    private StopPickerBinding(View root, Object[] bindings) {
        // Slots 1 to 7 hold the tagged views, while slot 11, found through sViewsWithIds, becomes
        // filterLayout. The argument order follows the constructor's parameters.
        this(null, root, (AppCompatImageView) bindings[6], (FragmentContainerView) bindings[7], (TextInputEditText) bindings[3], (TextInputLayout) bindings[2], (TextInputEditText) bindings[1], (TextInputLayout) bindings[11], (AppCompatImageView) bindings[5], (TextView) bindings[4]);
        FakeActionBar actionBar8 = (FakeActionBar) bindings[8];
        ConstraintLayout layout10 = (ConstraintLayout) bindings[10];
        MaterialCardView card9 = (MaterialCardView) bindings[9];
        AppCompatImageView imageView12 = (AppCompatImageView) bindings[12];
        // Immediately replaced by invalidateAll's 0x80, which still makes the first pass rebuild
        // every view.
        this.mDirtyFlags = -1L;
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((View) bindings[6]).setTag(null);
        ((View) bindings[7]).setTag(null);
        // Tags on slots 0 to 7 were cleared above after mapBindings had read them. setRootTag now
        // links the root to this binding.
        this.setRootTag(root);
        this.invalidateAll();
    }
}
