/*
 * Binds a CicoJourneyViewModel3 summary to a journey screen: the description LiveData feeds one
 * text view, the journey's raw price, check-in date and final price feed three more, the legs list
 * is rendered into a container with one item layout per entry, and each price group is hidden when
 * its price is null. Bit 0x1 marks a description LiveData change, 0x2 a new summary from
 * setSummary and 0x4 a full invalidate; executeBindings writes each group of views only when a bit
 * it depends on is set. Only the description is observed by this binding, so changes to the
 * journey show after setSummary or invalidateAll.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import adapters.TextBindingAdapters;
import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.cico.CicoJourneyViewModel3;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.models.CicoJourney;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;

public final class JourneyBinding extends CicoSummaryBinding  {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Id-only views at indices 10 to 15; the bound views are found by tag at 1 to 9.
        viewIds.put(R.id.fakeActionBar, 10);
        viewIds.put(R.id.spacer_top, 11);
        viewIds.put(R.id.summaryButton, 12);
        viewIds.put(R.id.travellerIcon, 13);
        viewIds.put(R.id.travellerText, 14);
        viewIds.put(R.id.spacer_normal, 15);
    }

    public JourneyBinding(DataBindingComponent bindingComponent, View root, TextView descriptionText, TextView rawPriceText,
            TextView checkinDateText, LinearLayout legsContainer, TextView legsTitleText, TextView finalPriceText,
            TextView finalPriceLabel, ConstraintLayout rawPriceRow, FrameLayout rawPriceIcon) {
        super(bindingComponent, root, descriptionText, rawPriceText, checkinDateText, legsContainer, legsTitleText,
                finalPriceText, finalPriceLabel, rawPriceRow, rawPriceIcon);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Inherited field written by setSummary; it may be null.
        CicoJourneyViewModel3 summary = this.summary;
        int finalPriceVisibility = 0;
        String description = null;
        String rawPrice;
        int rawPriceVisibility;
        MyObservableArrayList summaryLegs;
        String checkinDate;
        String finalPrice;

        // 0x7 is any of the three bits, but summary-derived values are only reread under 0x6, so a
        // description change alone leaves them null and their views untouched.
        if ((dirtyFlags & 0x7L) != 0L) {
            long summaryDirty = dirtyFlags & 0x6L;
            if (summaryDirty != 0L) {
                CicoJourney journey;
                if (summary != null) {
                    // read summary.legs
                    summaryLegs = summary.legs;
                    // read summary.journey
                    journey = summary.getJourney();
                } else {
                    summaryLegs = null;
                    journey = null;
                }
                // A null summary or journey leaves both prices and the date null, which hides both
                // price groups.
                if (journey != null) {
                    rawPrice = journey.getRawPrice();
                    checkinDate = journey.getCheckinDate();
                    finalPrice = journey.getFinalPrice();
                } else {
                    finalPrice = null;
                    rawPrice = null;
                    checkinDate = null;
                }
                // Null is the only test; an empty price string counts as present and keeps its
                // views visible.
                boolean rawPriceMissing = rawPrice == null;
                boolean finalPriceMissing = finalPrice == null;
                if (summaryDirty != 0L) {
                    // The branch bits 0x8/0x10 and 0x20/0x40 go into the local copy only.
                    dirtyFlags |= rawPriceMissing ? 0x10L : 0x8L;
                }
                if ((dirtyFlags & 0x6L) != 0L) {
                    dirtyFlags |= finalPriceMissing ? 0x40L : 0x20L;
                }
                // Worked case: rawPrice present and finalPrice null give rawPriceVisibility
                // VISIBLE and finalPriceVisibility GONE, so the price and fare views hide while
                // the summary container and content frame stay shown.
                rawPriceVisibility = rawPriceMissing ? View.GONE : View.VISIBLE;
                finalPriceVisibility = finalPriceMissing ? View.GONE : View.VISIBLE;
            } else {
                finalPriceVisibility = 0;
                rawPriceVisibility = 0;
                summaryLegs = null;
                finalPrice = null;
                rawPrice = null;
                checkinDate = null;
            }
            // Description is re-read on any of 0x1, 0x2 or 0x4. updateLiveDataRegistration(0, ...) is called even when the
            // holder is null.
            MutableLiveData descriptionData = summary != null ? summary.description : null;
            // Registering slot 0 routes a later value change on description to onFieldChange with
            // local id 0; passing the current holder each pass moves the observer when the summary
            // is swapped.
            updateLiveDataRegistration(0, descriptionData);
            if (descriptionData != null) {
                // read summary.description.getValue()
                description = (String) descriptionData.getValue();
            }
        } else {
            rawPriceVisibility = 0;
            finalPrice = null;
            rawPrice = null;
            checkinDate = null;
            summaryLegs = null;
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            // Also runs for bit 0x1 alone, so a description update rewrites only this text view.
            TextBindingAdapters.setText(this.departureText, description);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            TextBindingAdapters.setText(this.arrivalText, rawPrice);
            TextBindingAdapters.setText(this.durationText, checkinDate);
            // Renders summaryLegs into the container with the leg detail layout for each entry.
            DataBindingAdaptersKt.bindObservableList(this.legsContainer, summaryLegs, R.layout.cico_leg_detail_item);
            TextBindingAdapters.setText(this.priceText, finalPrice);
            this.priceText.setVisibility(finalPriceVisibility);
            this.fareText.setVisibility(finalPriceVisibility);
            this.summaryContainer.setVisibility(rawPriceVisibility);
            this.contentFrame.setVisibility(rawPriceVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            // Bold styling is set only on a full invalidate, which the constructor triggers once.
            DataBindingAdaptersKt.setBoldText(this.timeText, true);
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
            // Assigns 0x4 and drops pending 0x1 or 0x2; 0x4 alone still covers every view since
            // masks 0x7 and 0x6 both include it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot and holds summary.description.
        if (localFieldId == 0) {
            return onChangeDescription((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDescription(MutableLiveData description, int fieldId) {
        // fieldId 0 is the whole-object change reported for a LiveData update; it marks only the
        // description dirty.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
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
            setSummary((CicoJourneyViewModel3) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setSummary(CicoJourneyViewModel3 summary) {
        this.summary = summary;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Fires the change for variable 6 before the rebind is queued.
        notifyPropertyChanged(6);
        requestRebind();
    }

    public JourneyBinding(View root) {
        // Count 16 for indices 0 to 15. The root at 0 is a CoordinatorLayout, cleared inline
        // between the bound views.
        // Argument order follows the constructor. Six TextViews are passed, and a swap between
        // them compiles without error.
        this(root, ViewDataBinding.mapBindings(null, root, 16, null, viewIds));
    }

    private JourneyBinding(View root, Object[] bindings) {
        // Index mapping in constructor order: 3 description, 7 raw price, 1 check-in date, 4 legs
        // container, 2 legs title, 9 final price, 8 final price label, 6 raw price row, 5 raw
        // price icon.
        this(null, root, (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[1], (LinearLayout) bindings[4], (TextView) bindings[2], (TextView) bindings[9], (TextView) bindings[8], (ConstraintLayout) bindings[6], (FrameLayout) bindings[5]);
        ConstraintLayout layout11 = (ConstraintLayout) bindings[11];
        TextView textView15 = (TextView) bindings[15];
        FakeActionBar actionBar10 = (FakeActionBar) bindings[10];
        AppCompatImageView imageView12 = (AppCompatImageView) bindings[12];
        View view14 = (View) bindings[14];
        ConstraintLayout layout13 = (ConstraintLayout) bindings[13];
        // Replaced by invalidateAll's 0x4 before the first pass.
        this.dirtyFlags = -1L;
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((View) bindings[6]).setTag(null);
        ((View) bindings[7]).setTag(null);
        ((View) bindings[8]).setTag(null);
        ((View) bindings[9]).setTag(null);
        // Stores the binding on the root for later lookup, after the per-view tags were cleared.
        this.setRootTag(root);
        this.invalidateAll();
    }
}
