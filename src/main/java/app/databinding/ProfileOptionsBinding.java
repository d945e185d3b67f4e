/*
 * Binds a two-option radio layout to a SubscriptionProfileViewModel: an ObservableBoolean picks
 * which option layout is shown and which radio button is checked, and two ObservableField values
 * holding Long values are formatted with DateUtils2.formatDate into two text views. mDirtyFlags is
 * the shared change record: bits 1, 2 and 4 mark the three observables, 8 a new model and 16 a
 * full invalidate, and executeBindings consumes them to update only the affected views.
 * onFieldChange maps observable slots to those bits, setViewModel and setVariable set bit 8, and
 * invalidateAll resets the record to bit 16.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import adapters.TextBindingAdapters;
import ch.mnc.zvv.oneapp.business.profile.SubscriptionProfileViewModel;
import ch.mnc.zvv.oneapp.extensions.DateUtils2;

/**
 * labelText, firstRadio, secondRadio, valueText and viewModel are inherited rather than declared
 * here.
 */
public final class ProfileOptionsBinding extends ProfileTypeBinding {

    /**
     * Maps layout view ids to binding slots 7 through 26, so mapBindings can put the views it
     * finds by id into those slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Passed to CompoundButtonBindingAdapter.setListeners as the inverse-binding listener of
     * firstRadio, with id 6; secondRadioCheckedListener does the same for secondRadio with id 11.
     */
    public final ActionHolder firstRadioCheckedListener = new ActionHolder(this, 6);
    public final ActionHolder secondRadioCheckedListener = new ActionHolder(this, 11);
    /**
     * Starts at -1, but invalidateAll in the constructor replaces it with 16 before any bind runs.
     */
    public long mDirtyFlags = -1L;
    /**
     * Only one of these two layouts is visible at a time, chosen by hasValidTravellerFlag.
     */
    public final ConstraintLayout firstOptionLayout;
    public final ConstraintLayout secondOptionLayout;

    static {
        sViewsWithIds.put(2131363119, 7);
        sViewsWithIds.put(2131362719, 8);
        sViewsWithIds.put(2131363319, 9);
        sViewsWithIds.put(2131363281, 10);
        sViewsWithIds.put(2131363280, 11);
        sViewsWithIds.put(2131363282, 12);
        sViewsWithIds.put(2131362599, 13);
        sViewsWithIds.put(2131362598, 14);
        sViewsWithIds.put(2131362600, 15);
        sViewsWithIds.put(2131362263, 16);
        sViewsWithIds.put(2131362262, 17);
        sViewsWithIds.put(2131362264, 18);
        sViewsWithIds.put(2131362597, 19);
        sViewsWithIds.put(2131362596, 20);
        sViewsWithIds.put(2131362225, 21);
        sViewsWithIds.put(2131362227, 22);
        sViewsWithIds.put(2131362459, 23);
        sViewsWithIds.put(2131362458, 24);
        sViewsWithIds.put(2131363309, 25);
        sViewsWithIds.put(2131363308, 26);
    }

    public ProfileOptionsBinding(final View view) {
        // mapBindings fills 27 slots: slots 0 to 6 hold the views whose tags are cleared below,
        // and slots 7 to 26 are filled through sViewsWithIds.
        this(view, ViewDataBinding.mapBindings(null, view, 27, null, sViewsWithIds));
    }

    private ProfileOptionsBinding(final View view, final Object[] bindings) {
        // Slots 5, 1, 2 and 6 are handed to the superclass constructor; the views it stores are
        // read below through the inherited fields.
        super(null, view, (TextView) bindings[5], (RadioButton) bindings[1], (RadioButton) bindings[2], (TextView) bindings[6]);
        Button button = (Button) bindings[21];
        View view2 = (View) bindings[22];
        TextView textView2 = (TextView) bindings[17];
        View view3 = (View) bindings[16];
        View view4 = (View) bindings[18];
        View view5 = (View) bindings[24];
        TextView textView3 = (TextView) bindings[23];
        TextView textView5 = (TextView) bindings[20];
        View view6 = (View) bindings[19];
        TextView textView6 = (TextView) bindings[14];
        View view7 = (View) bindings[13];
        View view8 = (View) bindings[15];
        RadioGroup radioGroup1 = (RadioGroup) bindings[8];
        View view9 = (View) bindings[7];
        TextView textView7 = (TextView) bindings[11];
        View view10 = (View) bindings[10];
        View view11 = (View) bindings[12];
        View view12 = (View) bindings[26];
        TextView textView8 = (TextView) bindings[25];
        View view13 = (View) bindings[9];
        // Clears the binding tags on the tagged views, the root included, before the root is
        // tagged with this binding.
        this.labelText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.firstOptionLayout = (ConstraintLayout) bindings[3];
        this.firstOptionLayout.setTag(null);
        this.secondOptionLayout = (ConstraintLayout) bindings[4];
        this.secondOptionLayout.setTag(null);

        this.firstRadio.setTag(null);

        this.secondRadio.setTag(null);

        this.valueText.setTag(null);

        setRootTag(view);
        // Sets bit 16 and requests the first bind, which also attaches both radio listeners.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        // Snapshot and clear under the lock, so a field change that arrives mid-bind marks a new
        // bit for the next pass.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SubscriptionProfileViewModel viewModel = this.viewModel;
        boolean secondSelected;
        int firstLayoutVisibility;
        int secondLayoutVisibility;
        boolean firstChecked;
        String firstTime;
        String secondTime;

        // 0x1f covers every bit; when none is set, the defaults below are never written, because
        // each view update checks a narrower mask.
        if ((mDirtyFlags & 0x1fL) != 0) {
            // 0x19 is bits 1, 8 and 16: the selection is re-read when hasValidTravellerFlag fires,
            // when the model changes, or on a full invalidate.
            long selectionDirty = mDirtyFlags & 0x19L;
            if (selectionDirty != 0) {
                ObservableBoolean selectedField;
                if (viewModel != null) {
                    selectedField = viewModel.hasValidTravellerFlag;
                } else {
                    selectedField = null;
                }
                // Registers slot 0 on the current ObservableBoolean so its changes reach
                // onFieldChange; null drops the old registration.
                updateRegistration(0, selectedField);
                if (selectedField != null) {
                    secondSelected = selectedField.get();
                } else {
                    secondSelected = false;
                }
                if (selectionDirty != 0) {
                    if (secondSelected) {
                        mDirtyFlags |= 320;
                    } else {
                        mDirtyFlags |= 160;
                    }
                }
                // Example: a true flag hides the first layout, shows the second, unchecks
                // firstRadio and checks secondRadio; false, or a null model or field, gives the
                // reverse.
                firstLayoutVisibility = secondSelected ? View.GONE : View.VISIBLE;
                secondLayoutVisibility = secondSelected ? View.VISIBLE : View.GONE;
                firstChecked = !secondSelected;
            } else {
                secondLayoutVisibility = 0;
                secondSelected = false;
                firstLayoutVisibility = 0;
                firstChecked = false;
            }
            // 26 is bits 2, 8 and 16, covering the field from getEmailObservable, which is
            // registered in slot 1.
            if ((mDirtyFlags & 26) != 0) {
                ObservableField firstField;
                if (viewModel != null) {
                    firstField = viewModel.getEmailObservable();
                } else {
                    firstField = null;
                }
                updateRegistration(1, firstField);
                // The field's content is read as a Long; a null field or value unboxes to 0 before
                // formatting.
                firstTime = DateUtils2.formatDate(ViewDataBinding.safeUnbox(firstField != null ? (Long) firstField.get() : null));
            } else {
                firstTime = null;
            }
            // 28 is bits 4, 8 and 16, covering the field from getNameObservable in slot 2,
            // formatted the same way.
            if ((mDirtyFlags & 28) != 0) {
                ObservableField secondField;
                if (viewModel != null) {
                    secondField = viewModel.getNameObservable();
                } else {
                    secondField = null;
                }
                updateRegistration(2, secondField);
                secondTime = DateUtils2.formatDate(ViewDataBinding.safeUnbox(secondField != null ? (Long) secondField.get() : null));
            } else {
                secondTime = null;
            }
        } else {
            firstChecked = false;
            secondLayoutVisibility = 0;
            secondSelected = false;
            firstLayoutVisibility = 0;
            secondTime = null;
            firstTime = null;
        }
        // labelText follows the slot 1 value and valueText below follows slot 2; each updates only
        // when its own field or the model changed.
        if ((mDirtyFlags & 26) != 0) {
            TextBindingAdapters.setText(this.labelText, firstTime);
        }
        // 25 is the same mask as 0x19, so the layouts and the checked states always change
        // together.
        if ((mDirtyFlags & 25) != 0) {
            this.firstOptionLayout.setVisibility(firstLayoutVisibility);
            this.secondOptionLayout.setVisibility(secondLayoutVisibility);
            // The adapter skips setChecked when the button already has that state, so an unchanged
            // selection is not reapplied.
            CompoundButtonBindingAdapter.setChecked(this.firstRadio, firstChecked);
            CompoundButtonBindingAdapter.setChecked(this.secondRadio, secondSelected);
        }
        // Bit 16 comes only from invalidateAll, so the listeners are set on the first bind and
        // after full invalidates, not when the model changes.
        if ((mDirtyFlags & 16) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.firstRadio, null, this.firstRadioCheckedListener);
            CompoundButtonBindingAdapter.setListeners(this.secondRadio, null, this.secondRadioCheckedListener);
        }
        if ((mDirtyFlags & 28) != 0) {
            TextBindingAdapters.setText(this.valueText, secondTime);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change bit is waiting for executeBindings.
            return this.mDirtyFlags != 0x00;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the bits with 16 alone; since every mask in executeBindings includes 16,
            // the next bind recomputes and writes everything.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 (the ObservableBoolean) maps to bit 1, slot 1 to bit 2 and slot 2 to bit 4, each
        // only for fieldId 0, the whole-object change id; returning true asks the base class to
        // rebind.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId == 2) {
                    ObservableField secondField = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.mDirtyFlags = this.mDirtyFlags | 4;
                            return true;
                        }
                    }
                }
            } else {
                ObservableField firstField = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags = this.mDirtyFlags | 2;
                        return true;
                    }
                }
            }
        } else {
            ObservableBoolean selectedField = (ObservableBoolean) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags = this.mDirtyFlags | 1;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object value) {
        // Only variable id 6 is bound; any other id returns false and changes nothing.
        if (6 != variableId) return false;
        setViewModel((SubscriptionProfileViewModel) value);
        return true;
    }

    @Override
    public final void setViewModel(final SubscriptionProfileViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            // Bit 8 appears in every data mask, so a new model re-reads and re-registers all three
            // observables, while the listeners are left as they were.
            this.mDirtyFlags = this.mDirtyFlags | 8;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
}
