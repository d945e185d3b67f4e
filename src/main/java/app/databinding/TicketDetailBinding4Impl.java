/*
 * Binds a TicketOrderViewModel into the ticket summary. setTicket stores the order and requests a
 * rebind, and executeBindings registers six LiveData slots on the current order and copies their
 * values into the title, subtitle, quantity, terms switch and Continue button. onFieldChange marks
 * a rebind whenever one of them emits. The switch also writes back: its listener, set once in the
 * constructor, feeds taps into acceptedTermsLiveData, and that value then returns to the switch
 * through slot 3.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.tickets.TicketOrderViewModel;

/**
 * The ticket summary (layout ticket_detail): the trip, its start time and the selected tickets'
 * count and price from the order, and the terms switch, whose taps go back to the order's
 * acceptedTermsLiveData, and Continue, which takes a tap while the order can be paid (canPurchase) and
 * its terms are accepted (acceptedTermsCopy, which the order refreshes from the switch). Local
 * fields: 0 tripDescription, 1 headerTripOriginTime, 2 ticketCountText, 3 acceptedTermsLiveData,
 * 4 canPurchase, 5 acceptedTermsCopy; dirty bit 0x10 is a new order.
 */
public final class TicketDetailBinding4Impl extends TicketDetailBinding4 {

    /**
     * Maps layout ids to the positions that mapBindings fills in the bindings array; the
     * constructor leaves position 0 unused.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.ticket_detail_title, 1);
        viewIdToIndex.put(R.id.ticket_detail_subtitle, 2);
        viewIdToIndex.put(R.id.ticket_detail_quantity, 3);
        viewIdToIndex.put(R.id.ticket_detail_terms_switch, 4);
        viewIdToIndex.put(R.id.ticket_detail_terms, 5);
        viewIdToIndex.put(R.id.continue_button, 6);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true before the first pass.
     */
    private long dirtyFlags = -1L;

    public TicketDetailBinding4Impl(View root) {
        // Seven slots cover the indices 1 to 6 in viewIdToIndex.
        this(root, mapBindings(null, root, 7, null, viewIdToIndex));
    }

    private TicketDetailBinding4Impl(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[1], null, (Button) bindings[6], null, (SwitchCompat) bindings[4], null, null, null,
                (TextView) bindings[3], null, null, null, null, null, null, null, null, null, null,
                (TextView) bindings[2], (TextView) bindings[5]);
        root.setTag(null);
        setRootTag(root);
        // The equality check keeps the switch from writing the value it was just given. For
        // example, with the LiveData TRUE and the switch set to true, equals holds and nothing is
        // written, while a tap to false on TRUE does write false.
        dividerSwitch.setOnCheckedChangeListener((button, checked) -> {
            if (mTicket != null && !Boolean.valueOf(checked).equals(mTicket.getAcceptedTermsLiveData().getValue())) {
                mTicket.getAcceptedTermsLiveData().setValue(checked);
            }
        });
        // The first pass, run while no order is set yet, clears the texts, unchecks the switch and
        // disables Continue.
        invalidateAll();
    }

    @Override
    public void setTicket(TicketOrderViewModel ticket) {
        mTicket = ticket;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(0);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id; the order can be set only through setTicket.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the six local slots are accepted, and only for whole-value changes (fieldId 0). For
        // example, an emission on slot 3 sets bit 0x8.
        if (localFieldId < 0 || localFieldId > 5 || fieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, so every pass rebinds all views whatever
        // changed.
        synchronized (this) {
            dirtyFlags = 0;
        }
        TicketOrderViewModel ticket = mTicket;
        MutableLiveData<android.text.Spannable> trip = ticket != null ? ticket.getTripDescription() : null;
        MutableLiveData<String> originTime = ticket != null ? ticket.getHeaderTripOriginTime() : null;
        MutableLiveData<String> count = ticket != null ? ticket.getTicketCountText() : null;
        MutableLiveData<Boolean> terms = ticket != null ? ticket.getAcceptedTermsLiveData() : null;
        // Registering again on each pass moves the observers to the current order's LiveData, and
        // null slots drop them when there is no order.
        updateLiveDataRegistration(0, trip);
        updateLiveDataRegistration(1, originTime);
        updateLiveDataRegistration(2, count);
        updateLiveDataRegistration(3, terms);
        androidx.lifecycle.LiveData<Boolean> payable = ticket != null ? ticket.getCanPurchase() : null;
        MutableLiveData<Boolean> accepted = ticket != null ? ticket.getAcceptedTermsCopy() : null;
        updateLiveDataRegistration(4, payable);
        updateLiveDataRegistration(5, accepted);
        TextViewBindingAdapter.setText(title, trip != null ? trip.getValue() : null);
        TextViewBindingAdapter.setText(subtitle, originTime != null ? originTime.getValue() : null);
        TextViewBindingAdapter.setText(quantity, count != null ? count.getValue() : null);
        // Checked only when the LiveData holds TRUE; null or FALSE leaves it unchecked.
        CompoundButtonBindingAdapter.setChecked(dividerSwitch, terms != null && Boolean.TRUE.equals(terms.getValue()));
        // Continue needs both canPurchase and acceptedTermsCopy to hold TRUE. For example,
        // canPurchase TRUE with acceptedTermsCopy FALSE or null disables it.
        action.setEnabled(payable != null && Boolean.TRUE.equals(payable.getValue()) && Boolean.TRUE.equals(accepted.getValue()));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1f covers bits 0 to 4. Any non-zero value is enough here, since executeBindings
            // ignores which bits are set.
            dirtyFlags = 0x1fL;
        }
        requestRebind();
    }
}
