/*
 * Binds an AboDetailViewModel to a screen of text views, a button and a calendar, filling texts
 * and visibilities from the BonusPassFlex value held in the model's bonusPassFlexLiveData and from
 * its subtitle. The constructor finds the views with mapBindings and then calls invalidateAll to
 * schedule a first pass. Setters and the LiveData observer only OR bits into mDirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits and rewrites only the views
 * whose inputs those bits cover. Each read or write of mDirtyFlags in these methods sits inside
 * synchronized(this), so flags raised on another thread during a pass are kept for the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import ch.mnc.zvv.oneapp.business.abos.AboDetailViewModel;
import ch.mnc.zvv.oneapp.business.abos.BonusPassFlex;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.models.Leistung;

import com.kizitonwose.calendarview.CalendarView;

import java.util.List;

public final class AboDetailBinding extends AbosCalendarBinding  {

    /**
     * Keys are view ids and values are slots in the array that mapBindings fills with the matching
     * views. Slots 10 to 24 are filled from here, and of those only slot 19, the calendar, is
     * handed to the superclass.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362410, 10);
        viewIdMap.put(2131361999, 11);
        viewIdMap.put(2131361978, 12);
        viewIdMap.put(2131362497, 13);
        viewIdMap.put(2131361808, 14);
        viewIdMap.put(2131362308, 15);
        viewIdMap.put(2131361997, 16);
        viewIdMap.put(2131363103, 17);
        viewIdMap.put(2131363095, 18);
        viewIdMap.put(2131361998, 19);
        viewIdMap.put(2131363097, 20);
        viewIdMap.put(2131361985, 21);
        viewIdMap.put(2131361984, 22);
        viewIdMap.put(2131361987, 23);
        viewIdMap.put(2131361986, 24);
    }

    public AboDetailBinding(View root) {
        // 25 is the array length, one past the highest slot used in viewIdMap.
        this(root, ViewDataBinding.mapBindings(null, root, 25, null, viewIdMap));
    }
    private AboDetailBinding(View root, Object[] bindings) {
        // Slots 1 to 9 become the superclass's named views and slot 19 its calendar. Slot 0 is the
        // root CoordinatorLayout, whose tag is cleared below but which is not kept.
        super(null, root, (TextView) bindings[7], (TextView) bindings[3]
            , (TextView) bindings[8], (TextView) bindings[1]
            , (TextView) bindings[5], (Button) bindings[9], (TextView) bindings[6]
            , (TextView) bindings[4], (TextView) bindings[2]
            , (CalendarView) bindings[19]
            );
        // The tags cleared here are the ones mapBindings used to find these views. setRootTag then
        // ties the root view to this binding.
        this.headerView.setTag(null);
        this.todayView.setTag(null);
        this.monthView.setTag(null);
        this.cancelView.setTag(null);
        this.saveView.setTag(null);
        this.confirmButton.setTag(null);
        this.startView.setTag(null);
        this.endView.setTag(null);
        this.footerView.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial field value with bit 2 alone, so the first pass takes
        // every branch, including the bold-text one.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The field is assigned rather than ORed, so pending bits 0 and 1 are dropped.
                // Nothing is lost, because masks 0x6 and 0x7 both contain bit 2.
                mDirtyFlags = 0x4L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several changes in
        // a row fold into one pass.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This is true while any bit waits for executeBindings. Each pass resets the field to
            // 0 under the same lock.
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 6 is the only variable id accepted here. Any other id returns false and leaves the model
        // and flags unchanged.
        if (6 == variableId) {
            setViewModel((AboDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(AboDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 1 makes the next pass re-read both the subtitle (mask 0x6) and the LiveData
            // (mask 0x7), which moves the observer onto the new model's LiveData.
            mDirtyFlags |= 0x2L;
        }
        // This notifies observers of this binding under id 6, the same id that setVariable routes
        // to this method.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the slot passed to updateLiveDataRegistration in executeBindings. No
        // other slot is registered, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBonusPassFlexLiveData((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBonusPassFlexLiveData(LiveData ViewModelBonusPassFlexLiveData, int fieldId) {
        // Only fieldId 0 counts as a change. It raises bit 0, which reruns the LiveData branches
        // but not the subtitle or bold-text ones.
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
            // The bits are copied and cleared in one locked step. Flags raised while the views are
            // being written land in the field and trigger another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AboDetailViewModel viewModel = this.viewModel;
        String viewModelSubtitle = null;
        BonusPassFlex viewModelBonusPassFlexLiveDataValue = null;
        String viewModelBonusPassFlexLiveDataValuePaidDaysTxt = null;
        String viewModelBonusPassFlexLiveDataValueLeftDaysTxt = null;
        Leistung viewModelBonusPassFlexLiveDataValueAbo = null;
        long viewModelBonusPassFlexLiveDataValueAboCustomerValidFromTime = 0;
        long viewModelBonusPassFlexLiveDataValueAboLastValidTime = 0;
        boolean validFromBeforeLastValid = false;
        int validityVisibility = 0;
        String viewModelBonusPassFlexLiveDataValueUsedDaysTxt = null;
        boolean viewModelBonusPassFlexLiveDataValueIsActivationAvailableToday = false;
        int activationVisibility = 0;
        String firstDescriptionLine = null;
        String secondDescriptionLine = null;
        int firstDescriptionLineVisibility = 0;
        int secondDescriptionLineVisibility = 0;
        String viewModelBonusPassFlexLiveDataValueAboName = null;
        String viewModelBonusPassFlexLiveDataValueValidatedDaysTxt = null;
        List<String> viewModelBonusPassFlexLiveDataValueDescriptionLines = null;
        MutableLiveData viewModelBonusPassFlexLiveData = null;

        // Example: after only a LiveData change, dirtyFlags is 0x1, so this 0x6 test fails and the
        // subtitle is neither re-read nor rewritten.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.subtitle;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.bonusPassFlexLiveData
                    viewModelBonusPassFlexLiveData = viewModel.bonusPassFlexLiveData;
                }
                // This runs even when the model or its LiveData is null, passing null, so the
                // observer on a previous model's LiveData is dropped rather than left attached.
                updateLiveDataRegistration(0, viewModelBonusPassFlexLiveData);


                if (viewModelBonusPassFlexLiveData != null) {
                    // read viewModel.bonusPassFlexLiveData.getValue()
                    viewModelBonusPassFlexLiveDataValue = (BonusPassFlex) viewModelBonusPassFlexLiveData.getValue();
                }


                // With no value, every text stays null and activation stays false, so the views
                // below are cleared and the confirm button is hidden.
                if (viewModelBonusPassFlexLiveDataValue != null) {
                    viewModelBonusPassFlexLiveDataValuePaidDaysTxt = viewModelBonusPassFlexLiveDataValue.getPaidDaysTxt();
                    viewModelBonusPassFlexLiveDataValueLeftDaysTxt = viewModelBonusPassFlexLiveDataValue.getLeftDaysTxt();
                    viewModelBonusPassFlexLiveDataValueAbo = viewModelBonusPassFlexLiveDataValue.getAbo();
                    viewModelBonusPassFlexLiveDataValueValidatedDaysTxt = viewModelBonusPassFlexLiveDataValue.getValidatedDaysTxt();
                    viewModelBonusPassFlexLiveDataValueIsActivationAvailableToday = viewModelBonusPassFlexLiveDataValue.isActivationAvailableToday();
                    viewModelBonusPassFlexLiveDataValueUsedDaysTxt = viewModelBonusPassFlexLiveDataValue.getUsedDaysTxt();
                }

                if(viewModelBonusPassFlexLiveDataValueIsActivationAvailableToday) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }

                // With no abo, both times stay 0 and the description list stays null.
                if (viewModelBonusPassFlexLiveDataValueAbo != null) {
                    viewModelBonusPassFlexLiveDataValueAboCustomerValidFromTime = viewModelBonusPassFlexLiveDataValueAbo.getCustomerValidFromTime();
                    viewModelBonusPassFlexLiveDataValueAboLastValidTime = viewModelBonusPassFlexLiveDataValueAbo.getLastValidTime();
                    viewModelBonusPassFlexLiveDataValueDescriptionLines = viewModelBonusPassFlexLiveDataValueAbo.getDescriptionLines();
                    viewModelBonusPassFlexLiveDataValueAboName = viewModelBonusPassFlexLiveDataValueAbo.getName();
                }

                // read viewModel.bonusPassFlexLiveData.value.activationAvailableToday ? View.VISIBLE : View.GONE
                activationVisibility = (viewModelBonusPassFlexLiveDataValueIsActivationAvailableToday) ? View.VISIBLE : View.GONE;
                // Example: validFrom 1000 and lastValid 2000 gives true, so endView is shown.
                // Equal times, or 0 and 0 from a missing abo, give false and hide it.
                validFromBeforeLastValid = (viewModelBonusPassFlexLiveDataValueAboCustomerValidFromTime < viewModelBonusPassFlexLiveDataValueAboLastValidTime);

                if(validFromBeforeLastValid) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }

                // getFromList yields null for an index past the end. A list with one entry
                // therefore gives a null second line, which hides todayView.
                if (viewModelBonusPassFlexLiveDataValueDescriptionLines != null) {
                    // read viewModel.bonusPassFlexLiveData.value.abo.descriptionLines[0] and [1]
                    firstDescriptionLine = ViewDataBinding.getFromList(viewModelBonusPassFlexLiveDataValueDescriptionLines, 0);
                    secondDescriptionLine = ViewDataBinding.getFromList(viewModelBonusPassFlexLiveDataValueDescriptionLines, 1);
                }

                validityVisibility = (validFromBeforeLastValid) ? View.VISIBLE : View.GONE;

                if(firstDescriptionLine == null) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                if(secondDescriptionLine == null) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
                secondDescriptionLineVisibility = (secondDescriptionLine == null) ? View.GONE : View.VISIBLE;
                firstDescriptionLineVisibility = (firstDescriptionLine == null) ? View.GONE : View.VISIBLE;
        }
        // headerView gets the validated-days text, monthView the left days, cancelView the abo
        // name, saveView the paid days, startView the used days, and todayView and footerView the
        // second and first description lines. Each description line view is hidden when its line
        // is null.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.headerView, viewModelBonusPassFlexLiveDataValueValidatedDaysTxt);
            TextViewBindingAdapter.setText(this.todayView, secondDescriptionLine);
            this.todayView.setVisibility(secondDescriptionLineVisibility);
            TextViewBindingAdapter.setText(this.monthView, viewModelBonusPassFlexLiveDataValueLeftDaysTxt);
            TextViewBindingAdapter.setText(this.cancelView, viewModelBonusPassFlexLiveDataValueAboName);
            TextViewBindingAdapter.setText(this.saveView, viewModelBonusPassFlexLiveDataValuePaidDaysTxt);
            this.confirmButton.setVisibility(activationVisibility);
            TextViewBindingAdapter.setText(this.startView, viewModelBonusPassFlexLiveDataValueUsedDaysTxt);
            this.endView.setVisibility(validityVisibility);
            TextViewBindingAdapter.setText(this.footerView, firstDescriptionLine);
            this.footerView.setVisibility(firstDescriptionLineVisibility);
        }
        // Bold text is set only when bit 2 is present, which here comes from invalidateAll. Model
        // and data changes never repeat it.
        if ((dirtyFlags & 0x4L) != 0) {
            DataBindingAdaptersKt.setBoldText(this.monthView, true);
            DataBindingAdaptersKt.setBoldText(this.cancelView, true);
            DataBindingAdaptersKt.setBoldText(this.footerView, true);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // endView takes its text from the subtitle under mask 0x6 but its visibility from the
            // validity check under 0x7. A LiveData change alone can therefore show or hide it
            // without refreshing the text.
            TextViewBindingAdapter.setText(this.endView, viewModelSubtitle);
        }
    }
    // bit 0: LiveData changed, bit 1: view model set, bit 2: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
