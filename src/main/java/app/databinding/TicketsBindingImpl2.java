/*
 * Binds an OfferSummaryViewModel into an offer row. setVariable stores the model, onFieldChange
 * reacts to its observable title and selection, and executeBindings rebinds only the parts whose
 * dirty bits are set. The check box shows the selection but takes no taps itself. A tap anywhere
 * on the row calls the model's confirm, so the box changes only through the model's isSelected.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.tickets.OfferSummaryViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField;

/**
 * Binding of traveller_ticket_choice, one offer a traveller can choose (the rows of
 * TicketsFragmentBinding and TravellerCardBinding): the choice box, the offer's header lines and
 * its price. Tapping the row confirms the offer. Local fields: 0 title, 1 isSelected. Dirty bits:
 * 0x1 title, 0x2 isSelected, 0x4 a new model, 0x8 a full rebind.
 */
public final class TicketsBindingImpl2 extends TicketItemBinding {
    public long dirtyFlags;

    public TicketsBindingImpl2(View root) {
        // Four slots; indices 1 to 3 are the check box, the header container and the price text.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, null));
    }

    private TicketsBindingImpl2(View root, Object[] bindings) {
        super(null, root, null, null, (AppCompatCheckBox) bindings[1], null, null, (LinearLayout) bindings[2],
                (TextView) bindings[3], null, null, null, null, null, null, null, null, null);
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        // The model is read at tap time, so a row rebound to another offer confirms the new one.
        // With no model the tap does nothing.
        root.setOnClickListener(v -> {
            OfferSummaryViewModel model = ticketModel;
            if (model != null) {
                model.confirm();
            }
        });
        // Not clickable, so the box does not toggle itself and drift out of step with isSelected,
        // and taps on it reach the row's listener.
        firstCheckBox.setClickable(false);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        OfferSummaryViewModel model = this.ticketModel;
        // 0xd is a title change (0x1), a new model (0x4) or a full rebind (0x8). For example,
        // flags of 0x2 from a selection change skip this block.
        if ((flags & 0xdL) != 0L) {
            NonNullObservableField<String> title = model != null ? model.getTitle() : null;
            updateRegistration(0, title);
            // The title string is what goes into priceText.
            TextViewBindingAdapter.setText(priceText, title != null ? title.get() : null);
        }
        // 0xe is a selection change (0x2), a new model or a full rebind.
        if ((flags & 0xeL) != 0L) {
            ObservableBoolean selected = model != null ? model.isSelected() : null;
            updateRegistration(1, selected);
            firstCheckBox.setChecked(selected != null && selected.get());
        }
        // Header lines are redone only on a new model or a full rebind (0xc), built into
        // leftContainer from description_item rows.
        if ((flags & 0xcL) != 0L) {
            DataBindingAdaptersKt.bindObservableList(leftContainer, model != null ? model.getHeaderLines() : null,
                    R.layout.description_item);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone matches all three masks, so one full pass rebinds the title, the selection
            // and the header lines.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /** A change of the title (local field 0) or of the selection (1) rebinds that view. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            // For example, field 1 gives 0x2, so the next pass runs only the check-box block.
            dirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    /** Only variable id 6, the row's OfferSummaryViewModel. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 6) {
            return false;
        }
        // A new model sets 0x4, which every block's mask includes.
        this.ticketModel = (OfferSummaryViewModel) variable;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        requestRebind();
        return true;
    }
}
