/*
 * Binds a TicketOptionsViewModel to the ticket options views. Three LiveData values and one
 * ObservableBoolean are registered under local ids 0 to 3, and a change to any of them sets bit
 * 0x1 to 0x8. setViewModel sets 0x10 and invalidateAll sets 0x20. executeBindings reads and clears
 * the bits, recomputes the sections whose masks they hit, and writes only the affected views. The
 * header texts come from plain view model fields read only on bit 0x10 or 0x20, so changing them
 * on a bound model shows nothing until the model is set again or invalidateAll runs.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.widget.RadioGroup;
import com.google.android.material.card.MaterialCardView;
import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageButton;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ObservableBoolean;

import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;

public final class TicketOptionsBindingImpl extends TicketOptionsBinding2 {

    /**
     * Keys handed to mapBindings for slots 12 to 19. Slot 19 is passed on as optionsContainer.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * 0x1 is hasUnassignedTravellers, 0x2 outwardSelected, 0x4 isLoading, 0x8 firstClassSelected,
     * 0x10 the view model and 0x20 a full refresh. Each view group's mask is its own bit plus
     * 0x30.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362410, 12);
        sViewsWithIds.put(2131362668, 13);
        sViewsWithIds.put(2131362490, 14);
        sViewsWithIds.put(2131362898, 15);
        sViewsWithIds.put(2131362181, 16);
        sViewsWithIds.put(2131363361, 17);
        sViewsWithIds.put(2131363357, 18);
        sViewsWithIds.put(2131363373, 19);
    }

    public TicketOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Button submitButton, RadioButton firstRadio, RadioButton secondRadio, ImageView firstIcon, RadioButton thirdRadio, ImageView secondIcon, TextView priceText, AppCompatImageView helpIcon, RadioButton fourthRadio, LinearLayout optionsContainer, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, submitButton, firstRadio, secondRadio, firstIcon, thirdRadio, secondIcon, priceText, helpIcon, fourthRadio, optionsContainer, titleText, subtitleText);

    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TicketOptionsViewModel viewModel = mViewModel;
        String viewModelTripDescriptionAccessibility;
        Spannable viewModelTripTitle;
        String viewModelHeaderTripOriginTime;
        boolean hasUnassignedTravellers;
        boolean viewModelHasPointToPointOffer;
        boolean outwardSelected;
        boolean pointToPointVisible;
        int firstIconTint;
        int secondIconTint;
        boolean inwardSelected;
        boolean notLoading;
        boolean firstClassSelected;
        boolean secondClassSelected;
        // 0x3f covers all six bits. With none set, the else branch supplies defaults and no view
        // is written.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Needs a view model or refresh bit and a non-null model. A null model leaves all
            // three texts null, which clears the header and the description.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                viewModelTripDescriptionAccessibility = viewModel.tripDescriptionAccessibility;
                viewModelTripTitle = viewModel.tripDescription;
                viewModelHeaderTripOriginTime = viewModel.headerTripOriginTime;
            } else {
                viewModelTripDescriptionAccessibility = null;
                viewModelTripTitle = null;
                viewModelHeaderTripOriginTime = null;
            }
            if ((dirtyFlags & 0x31L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelHasUnassignedTravellers;
                if (viewModel != null) {
                    viewModelHasUnassignedTravellers = viewModel.hasUnassignedTravellers;
                } else {
                    viewModelHasUnassignedTravellers = null;
                }
                // Registering under id 0 follows the current model's LiveData, and a null argument
                // drops the old registration.
                updateLiveDataRegistration(0, viewModelHasUnassignedTravellers);
                // A null value unboxes to false, which disables submitButton below.
                hasUnassignedTravellers = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasUnassignedTravellers != null ? (Boolean) viewModelHasUnassignedTravellers.getValue() : null);
            } else {
                hasUnassignedTravellers = false;
            }
            long outwardFlags = dirtyFlags & 0x32L;
            if (outwardFlags != 0) {
                androidx.lifecycle.MutableLiveData viewModelOutwardSelected;
                if (viewModel != null) {
                    viewModelOutwardSelected = viewModel.outwardSelected;
                    // hasPointToPointOffer is a plain field, so it is re-read only when a bit hits
                    // 0x32, including a change to outwardSelected.
                    viewModelHasPointToPointOffer = viewModel.hasPointToPointOffer;
                } else {
                    viewModelOutwardSelected = null;
                    viewModelHasPointToPointOffer = false;
                }
                updateLiveDataRegistration(1, viewModelOutwardSelected);
                if (outwardFlags != 0) {
                    dirtyFlags |= viewModelHasPointToPointOffer ? 0x200L : 0x100L;
                }
                outwardSelected = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutwardSelected != null ? (Boolean) viewModelOutwardSelected.getValue() : null);
                if ((dirtyFlags & 0x32L) != 0) {
                    dirtyFlags |= outwardSelected ? 0x880L : 0x440L;
                }
                // pointToPointVisible and inwardSelected both start as the negation.
                // inwardSelected keeps it, while pointToPointVisible is narrowed further down by
                // the offer flag.
                pointToPointVisible = !outwardSelected;
                // outward selected tints the first icon in the highlight colour, otherwise the second one
                firstIconTint = outwardSelected ? androidx.databinding.ViewDataBinding.getColorFromResource(firstIcon, 2131100499) : androidx.databinding.ViewDataBinding.getColorFromResource(firstIcon, 2131100485);
                // When written, the two icons receive the two colours of one pair in opposite
                // order, so they never share a tint.
                secondIconTint = outwardSelected ? androidx.databinding.ViewDataBinding.getColorFromResource(secondIcon, 2131100485) : androidx.databinding.ViewDataBinding.getColorFromResource(secondIcon, 2131100499);
                inwardSelected = pointToPointVisible;
            } else {
                secondIconTint = 0;
                outwardSelected = false;
                viewModelHasPointToPointOffer = false;
                inwardSelected = false;
                firstIconTint = 0;
                pointToPointVisible = false;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableBoolean viewModelIsLoading;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading;
                } else {
                    viewModelIsLoading = null;
                }
                updateRegistration(2, viewModelIsLoading);
                // With no model or no isLoading, notLoading is true, so secondRadio stays enabled.
                notLoading = !(viewModelIsLoading != null ? viewModelIsLoading.get() : false);
            } else {
                notLoading = false;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelFirstClassSelected;
                if (viewModel != null) {
                    viewModelFirstClassSelected = viewModel.firstClassSelected;
                } else {
                    viewModelFirstClassSelected = null;
                }
                updateLiveDataRegistration(3, viewModelFirstClassSelected);
                // A null value counts as false.
                firstClassSelected = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFirstClassSelected != null ? (Boolean) viewModelFirstClassSelected.getValue() : null);
                // firstRadio reflects first class and fourthRadio second class, which the value stands for, so
                // exactly one of them is checked per pass.
                secondClassSelected = !firstClassSelected;
            } else {
                firstClassSelected = false;
                secondClassSelected = false;
            }
        } else {
            viewModelTripDescriptionAccessibility = null;
            viewModelTripTitle = null;
            viewModelHeaderTripOriginTime = null;
            firstClassSelected = false;
            secondIconTint = 0;
            hasUnassignedTravellers = false;
            outwardSelected = false;
            viewModelHasPointToPointOffer = false;
            inwardSelected = false;
            firstIconTint = 0;
            notLoading = false;
            secondClassSelected = false;
            pointToPointVisible = false;
        }
        long priceFlags = dirtyFlags & 0x32L;
        int priceVisibility;
        if (priceFlags != 0) {
            // Example: offer true and outward false give priceVisibility VISIBLE. Outward true, or
            // no offer, gives GONE to both priceText and helpIcon.
            if (!viewModelHasPointToPointOffer) {
                pointToPointVisible = false;
            }
            if (priceFlags != 0) {
                dirtyFlags |= pointToPointVisible ? 0x2000L : 0x1000L;
            }
            priceVisibility = pointToPointVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        } else {
            // Never written to a view, because the 0x32 check below fails whenever this branch is
            // taken.
            priceVisibility = android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Enabled exactly when hasUnassignedTravellers holds true.
            this.submitButton.setEnabled(hasUnassignedTravellers);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // firstRadio takes the negation and fourthRadio the value. So with firstClassSelected
            // true, fourthRadio is checked and firstRadio is not, and with false or null it is the
            // reverse.
            CompoundButtonBindingAdapter.setChecked(this.firstRadio, secondClassSelected);
            CompoundButtonBindingAdapter.setChecked(this.fourthRadio, firstClassSelected);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // secondRadio and thirdRadio get opposite values. thirdRadio follows !outwardSelected
            // even with no offer, since inwardSelected was copied before the offer check.
            CompoundButtonBindingAdapter.setChecked(this.secondRadio, outwardSelected);
            DataBindingAdaptersKt.setImageTintColor(this.firstIcon, firstIconTint);
            CompoundButtonBindingAdapter.setChecked(this.thirdRadio, inwardSelected);
            DataBindingAdaptersKt.setImageTintColor(this.secondIcon, secondIconTint);
            this.priceText.setVisibility(priceVisibility);
            this.helpIcon.setVisibility(priceVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Only secondRadio is tied to loading, and this class never disables the other radios.
            this.secondRadio.setEnabled(notLoading);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelHeaderTripOriginTime);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelTripTitle);
            // The content description is set only when the build API level is at least 4.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                this.subtitleText.setContentDescription(viewModelTripDescriptionAccessibility);
            }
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
            // Overwrites pending bits, but 0x20 falls in every mask, so all sections still run.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateLiveDataRegistration and updateRegistration calls in
        // executeBindings. An unknown id returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasUnassignedTravellers((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelOutwardSelected((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelFirstClassSelected((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasUnassignedTravellers(androidx.lifecycle.MutableLiveData ViewModelHasUnassignedTravellers, int fieldId) {
        // Only fieldId 0, the whole-value change, marks the bit. Returning true lets
        // ViewDataBinding schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutwardSelected(androidx.lifecycle.MutableLiveData ViewModelOutwardSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstClassSelected(androidx.lifecycle.MutableLiveData ViewModelFirstClassSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 6 matches the id that setViewModel sends to notifyPropertyChanged.
        if (6 == variableId) {
            setViewModel((TicketOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(TicketOptionsViewModel viewModel) {
        // Old registrations stay until the next executeBindings re-registers ids 0 to 3 against
        // the new model.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    public TicketOptionsBindingImpl(View root) {
        // Count 20 for indices 0 to 19, the largest array in the second group.
        // Argument order follows the constructor's parameters. The four RadioButtons and
        // two ImageViews have the same type, so swapping them compiles but binds the wrong
        // views.
        this(root, ViewDataBinding.mapBindings(null, root, 20, null, sViewsWithIds));
    }

    private TicketOptionsBindingImpl(View root, Object[] bindings) {
        // Slots 1 to 11 hold the tagged views passed to the base class. Slot 0 is the root
        // CoordinatorLayout and slot 19 is the container found through sViewsWithIds.
        this(null, root, (Button) bindings[11], (RadioButton) bindings[7], (RadioButton) bindings[3], (ImageView) bindings[4], (RadioButton) bindings[5], (ImageView) bindings[6], (TextView) bindings[10], (AppCompatImageView) bindings[9], (RadioButton) bindings[8], (LinearLayout) bindings[19], (TextView) bindings[2], (TextView) bindings[1]);
        RadioGroup radioGroup16 = (RadioGroup) bindings[16];
        FakeActionBar actionBar12 = (FakeActionBar) bindings[12];
        ConstraintLayout layout14 = (ConstraintLayout) bindings[14];
        MaterialCardView card13 = (MaterialCardView) bindings[13];
        RadioGroup radioGroup15 = (RadioGroup) bindings[15];
        AppCompatImageButton imageButton18 = (AppCompatImageButton) bindings[18];
        TextView textView17 = (TextView) bindings[17];
        // Replaced by 0x20 in invalidateAll below, which still makes the first pass compute every
        // view.
        this.mDirtyFlags = -1L;
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
        ((View) bindings[6]).setTag(null);
        ((View) bindings[7]).setTag(null);
        ((View) bindings[8]).setTag(null);
        ((View) bindings[9]).setTag(null);
        ((View) bindings[10]).setTag(null);
        ((View) bindings[11]).setTag(null);
        // Tags on slots 0 to 11 were cleared after mapBindings had read them, and the root now
        // carries this binding.
        this.setRootTag(root);
        this.invalidateAll();
    }
}
