/*
 * Binds one travel entry from a TravelElementViewModel: cost text, transaction date, a title
 * resource id and the line items. It also handles the clicks of two ClickListeners, numbered 1 and
 * 2, and onClick turns them into values pushed into the view model's journey-id and receipt
 * LiveData. No observables are registered. setVariable sets bit 0x1 and invalidateAll sets 0x2,
 * and only 0x2 attaches the click listeners. The constructor creates the listeners before it calls
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import adapters.TextBindingAdapters;
import callback.ClickHandler;
import callback.ClickListener;

import ch.mnc.zvv.oneapp.business.profile.TravelElementViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.models.GetTravelsResponse;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;
import ch.mnc.zvv.oneapp.models.ReceiptType;

import java.util.Collection;
import java.util.List;

public final class TravelItemBinding extends TravelItemBindingBase implements ClickHandler {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;
    /**
     * Calls back into onClick with id 1 and is attached to linesContainer.
     */
    public final ClickListener journeyClickListener;
    /**
     * Calls back into onClick with id 2 and is attached to leistungButton.
     */
    public final ClickListener leistungClickListener;

    static {
        // Maps layout view ids to slots 6 to 8; slots 0 to 5 are found by their binding tags.
        sViewsWithIds.put(2131363095, 6);
        sViewsWithIds.put(2131362611, 7);
        sViewsWithIds.put(2131363019, 8);
    }

    public TravelItemBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 9, null, sViewsWithIds));
    }

    private TravelItemBinding(View root, Object[] bindings) {
        // Slot 0 is the container, 2 the lines container, 3 the title, 1 the date, 5 the leistung
        // button and 4 the type title, in the base constructor's order.
        super(null, root, (ConstraintLayout) bindings[0], (LinearLayout) bindings[2], (TextView) bindings[3],
                (TextView) bindings[1], (AppCompatImageView) bindings[5], (TextView) bindings[4]);
        ConstraintLayout headerLayout = (ConstraintLayout) bindings[7];
        ConstraintLayout footerLayout = (ConstraintLayout) bindings[8];
        View divider = (View) bindings[6];
        container.setTag(null);
        ((LinearLayout) linesContainer).setTag(null);
        titleText.setTag(null);
        dateText.setTag(null);
        ((AppCompatImageView) leistungButton).setTag(null);
        ((TextView) typeTitleText).setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the pass that attaches them never sees null.
        journeyClickListener = new ClickListener(this, 1);
        leistungClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Id 1 is the journey click and id 2 the receipt click; any other id does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                TravelElementViewModel viewModel = (TravelElementViewModel) this.viewModel;
                if (viewModel != null) {
                    // The id is published even when it is null, and the element itself is assumed
                    // non-null.
                    String leistungId = viewModel.element.getLeistungId();
                    viewModel.getReceiptForLeistungId.setValue(leistungId);
                    return;
                }
            }
        } else {
            TravelElementViewModel viewModel = (TravelElementViewModel) this.viewModel;
            // only CICO tickets open the journey detail
            if (viewModel != null && viewModel.receiptType == ReceiptType.CICO_TICKET) {
                GetTravelsResponse.TravelElements.TravelElement element = viewModel.element;
                Collection journeyIds = element.getJourneyIds();
                // A null or empty list leaves getJourneyIds untouched, so observers see no value
                // for elements without journeys.
                if (journeyIds != null && !journeyIds.isEmpty()) {
                    List<String> elementJourneyIds = element.getJourneyIds();
                    viewModel.getJourneyIds.setValue(elementJourneyIds);
                }
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TravelElementViewModel viewModel = (TravelElementViewModel) this.viewModel;
        // 0x3 is setVariable's bit 0x1 plus invalidateAll's bit 0x2; either one rereads all four
        // values.
        long viewModelDirty = 3L & dirtyFlags;
        String viewModelElementTitle;
        MyObservableArrayList viewModelElementLineItems;
        int viewModelElementTitleResId;
        String viewModelElementTransactionDate;
        // With no view model, texts become null and the resource id 0.
        if (viewModelDirty != 0L && viewModel != null) {
            viewModelElementTitle = viewModel.costText;
            viewModelElementLineItems = viewModel.lineItems;
            viewModelElementTitleResId = viewModel.titleResId;
            viewModelElementTransactionDate = viewModel.transactionDate;
        } else {
            viewModelElementTitle = null;
            viewModelElementTitleResId = 0;
            viewModelElementTransactionDate = null;
            viewModelElementLineItems = null;
        }
        // Bit 0x2 comes only from invalidateAll, so the listeners are attached on a full rebind
        // and not when the model changes.
        if ((dirtyFlags & 0x2L) != 0) {
            ((LinearLayout) linesContainer).setOnClickListener(journeyClickListener);
            ((AppCompatImageView) leistungButton).setOnClickListener(leistungClickListener);
        }
        // typeTitleText.setText(int) treats titleResId as a string resource id.
        if (viewModelDirty != 0L) {
            DataBindingAdaptersKt.bindObservableList((LinearLayout) linesContainer, viewModelElementLineItems, 2131558789);
            TextBindingAdapters.setText(this.titleText, viewModelElementTitle);
            TextBindingAdapters.setText(dateText, viewModelElementTransactionDate);
            ((TextView) typeTitleText).setText(viewModelElementTitleResId);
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
            // Replaces all bits with 0x2, which both rebinds the values and reattaches the click
            // listeners.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so field callbacks never cause a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 6 is the id of the viewModel variable
        if (6 == variableId) {
            // Stored without a setter; the cast throws ClassCastException for any other type, and
            // only bit 0x1 is set, so the listeners are not reattached.
            viewModel = (TravelElementViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
            return true;
        }
        return false;
    }
}
