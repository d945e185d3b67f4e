/*
 * Concrete check-in form binding that copies a CicoJourneyViewModel into the form's views and
 * keeps them current. Setters and observable-field callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits and refreshes only the views
 * whose inputs changed. While doing so it re-registers the three observed fields on whatever
 * objects the model now returns. The view-only constructor maps the inflated hierarchy into a
 * bindings array, picks the typed views out of it and triggers a first full bind.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputLayout;
import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import adapters.TextBindingAdapters;
import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.models.CicoJourney;
import app.sharing.AdapterHolder;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

public final class CicoFormBindingImpl extends CicoFormBinding2  {

    /**
     * Maps ids of views that carry no binding expression to their fixed index in the bindings
     * array that mapBindings fills. Indices 9 to 16 are filled this way.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_dot, 9);
        sViewsWithIds.put(R.id.checkin_date_label, 10);
        sViewsWithIds.put(R.id.check_in_label, 11);
        sViewsWithIds.put(R.id.field_origin, 12);
        sViewsWithIds.put(R.id.field_destination, 13);
        sViewsWithIds.put(R.id.org, 14);
        sViewsWithIds.put(R.id.dst, 15);
        sViewsWithIds.put(R.id.trn_num, 16);
    }
    /**
     * Attached to dateInput, and onStationClick to searchInput, only in a pass where the
     * full-invalidate bit 0x10 is set.
     */
    public AdapterHolder onDateClick;
    public AdapterHolder onStationClick;
    /**
     * Bit layout: 0x1 combinedFields changed, 0x2 thirdSelectionField changed, 0x4
     * firstSelectionField changed, 0x8 a new cico was set, 0x10 full invalidate. All writes happen
     * under the lock on this.
     */
    public long mDirtyFlags;

    public CicoFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, TextInputEditText dateInput, TextInputEditText searchInput, TextView originLabel, TextView destinationLabel, TextView checkinDateLabel, MaterialAutoCompleteTextView stationPicker, Button submitButton, TextView originHourLabel, TextView orgLabel) {
        super(bindingComponent, root, dateInput, searchInput, originLabel, destinationLabel, checkinDateLabel, stationPicker, submitButton, originHourLabel, orgLabel);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, but every mask in executeBindings includes 0x10, so all
                // branches run, including attaching the listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 6 is the only one this layout accepts. Any other id returns false, which
        // tells the caller the variable does not belong here.
        if (6 == variableId) {
            setCico((ch.mnc.zvv.oneapp.business.cico.CicoJourneyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setCico(ch.mnc.zvv.oneapp.business.cico.CicoJourneyViewModel cico) {
        this.cico = cico;
        synchronized(this) {
            // Marking 0x8 makes the next pass reread every property of the new model, because
            // every read mask below includes 0x8.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings, so slots
        // 0, 1 and 2 route to these three handlers.
        switch (localFieldId) {
            case 0 :
                return onChangeCicoCombinedFields((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return onChangeCicoThirdSelectionField((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeCicoFirstSelectionField((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCicoCombinedFields(androidx.databinding.ObservableField CicoCombinedFields, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports from set(). Only that
        // marks the bit, and returning true asks the base binding to rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCicoThirdSelectionField(androidx.databinding.ObservableField CicoThirdSelectionField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCicoFirstSelectionField(androidx.databinding.ObservableField CicoFirstSelectionField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Flags are copied and cleared in one locked step. A change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField cicoThirdSelectionField = null;
        java.lang.String org = null;
        java.lang.String dst = null;
        java.lang.String destinationHour = null;
        androidx.databinding.ObservableField cicoFirstSelectionField = null;
        java.lang.String cicoThirdSelectionFieldGet = null;
        java.lang.String originHour = null;
        ch.mnc.zvv.oneapp.business.cico.CicoJourneyViewModel cico = this.cico;
        java.lang.String checkinDate = null;
        ch.mnc.zvv.oneapp.business.cico.CicoReportCanSubmitBinding cicoCombinedFields = null;
        java.lang.String cicoFirstSelectionFieldGet = null;
        boolean cicoCombinedFieldsGetValue = false;
        CicoJourney cicoJourney = null;

        // 0x1f is any of the five bits. When it is zero nothing is read and no view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is full invalidate, new model or a combinedFields change. For example, only 0x1
            // set still passes, since 0x1 & 0x19 is not zero.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (cico != null) {
                        // read cico.combinedFields
                        cicoCombinedFields = cico.getCombinedFields();
                    }
                    // Runs even when the model or field is null. In that case the slot drops its
                    // old subscription and the stale object no longer triggers rebinds.
                    updateRegistration(0, cicoCombinedFields);


                    // read cico.combinedFields.get()
                    cicoCombinedFieldsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(cicoCombinedFields != null ? cicoCombinedFields.get() : null);
            }
            // 0x1a is full invalidate, new model or a thirdSelectionField change.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (cico != null) {
                        // read cico.thirdSelectionField
                        cicoThirdSelectionField = cico.getThirdSelectionField();
                    }
                    updateRegistration(1, cicoThirdSelectionField);


                    if (cicoThirdSelectionField != null) {
                        // read cico.thirdSelectionField.get()
                        cicoThirdSelectionFieldGet = (java.lang.String) cicoThirdSelectionField.get();
                    }
            }
            // The journey is not observed, so its five strings are reread only on full invalidate
            // or a new model (0x18). Changing the journey inside the same model does not refresh
            // the labels until one of those happens.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (cico != null) {
                        // read cico.journey
                        cicoJourney = cico.getJourney();
                    }


                    // A null journey leaves all five strings null, and the labels are set to null.
                    if (cicoJourney != null) {
                        // read cico.journey.dst
                        dst = cicoJourney.getDst();
                        // read cico.journey.checkinDate
                        checkinDate = cicoJourney.getCheckinDate();
                        // read cico.journey.destinationHour
                        destinationHour = cicoJourney.getDestinationHour();
                        // read cico.journey.org
                        org = cicoJourney.getOrg();
                        // read cico.journey.originHour
                        originHour = cicoJourney.getOriginHour();
                    }
            }
            // 0x1c is full invalidate, new model or a firstSelectionField change.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (cico != null) {
                        // read cico.firstSelectionField
                        cicoFirstSelectionField = cico.getFirstSelectionField();
                    }
                    updateRegistration(2, cicoFirstSelectionField);


                    if (cicoFirstSelectionField != null) {
                        // read cico.firstSelectionField.get()
                        cicoFirstSelectionFieldGet = (java.lang.String) cicoFirstSelectionField.get();
                    }
            }
        }
        // dateInput shows the third selection field's text, reread above under the same mask.
        if ((dirtyFlags & 0x1aL) != 0) {

            TextBindingAdapters.setText(this.dateInput, cicoThirdSelectionFieldGet);
        }
        // The listeners are attached only when 0x10 is set. Ordinary field changes never re-attach
        // them.
        if ((dirtyFlags & 0x10L) != 0) {

            TextBindingAdapters.setChangeListener(this.dateInput, onDateClick);
            TextBindingAdapters.setChangeListener(this.searchInput, onStationClick);
        }
        // searchInput shows the first selection field's text.
        if ((dirtyFlags & 0x1cL) != 0) {

            TextBindingAdapters.setText(this.searchInput, cicoFirstSelectionFieldGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextBindingAdapters.setText(this.originLabel, destinationHour);
            TextBindingAdapters.setText(this.destinationLabel, dst);
            TextBindingAdapters.setText(this.checkinDateLabel, checkinDate);
            TextBindingAdapters.setText(this.originHourLabel, originHour);
            TextBindingAdapters.setText(this.orgLabel, org);
        }
        // The button's enabled state comes from the combined boolean, so it follows every set() on
        // that field.
        if ((dirtyFlags & 0x19L) != 0) {

            this.submitButton.setEnabled(cicoCombinedFieldsGetValue);
        }
    }

    public CicoFormBindingImpl(View root) {
        // Count 17 for indices 0 to 16.
        // Two listeners are set before dirtyFlags and j(). The AdapterHolder here takes 8.
        this(root, ViewDataBinding.mapBindings(null, root, 17, null, sViewsWithIds));
    }

    /**
     * Bindings indices 0 to 8 are views found through layout tags: 0 is the root CoordinatorLayout
     * and 1 to 8 are bound views. Indices 9 to 16 come from sViewsWithIds. The typed views are
     * cast from these fixed positions, so the order must match the layout and the map.
     */
    private CicoFormBindingImpl(View root, Object[] bindings) {
        this(null, root, (TextInputEditText) bindings[7], (TextInputEditText) bindings[6], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[1], (MaterialAutoCompleteTextView) bindings[15], (Button) bindings[8], (TextView) bindings[2], (TextView) bindings[4]);
        ConstraintLayout layout10 = (ConstraintLayout) bindings[10];
        TextInputLayout inputLayout16 = (TextInputLayout) bindings[16];
        TextInputLayout inputLayout13 = (TextInputLayout) bindings[13];
        AppCompatImageView imageView12 = (AppCompatImageView) bindings[12];
        FakeActionBar actionBar9 = (FakeActionBar) bindings[9];
        TextInputLayout inputLayout14 = (TextInputLayout) bindings[14];
        AppCompatImageView imageView11 = (AppCompatImageView) bindings[11];
        this.onDateClick = new AdapterHolder(this, 8);
        this.onStationClick = new AdapterHolder(this, 28);
        // invalidateAll at the end replaces this value with 0x10.
        this.mDirtyFlags = -1L;
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((View) bindings[6]).setTag(null);
        ((View) bindings[7]).setTag(null);
        ((View) bindings[8]).setTag(null);
        // Clearing the tags above keeps them from being taken for binding tags again. setRootTag
        // then links this binding to its root view.
        this.setRootTag(root);
        // Schedules the first full pass, which fills every view and attaches both listeners.
        this.invalidateAll();
    }
}
