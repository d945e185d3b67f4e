/*
 * Binds a PassengerEntry to a traveller card: header and footer texts, a subtitle chosen by
 * traveller type, three item lists, and the visibility of panels, dividers and the bottom bar.
 * setTicket, invalidateAll and the two registered observables (accessibilityLabel and expanded)
 * each set a dirty bit. executeBindings clears the bits and updates only the views whose masks
 * match. Taps on the container, title and validity text come back through ClickListener into
 * onClick, which forwards them to the entry.
 */
package app.databinding;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import callback.ClickListener;
import ch.mnc.zvv.oneapp.business.tickets.PassengerEntry;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;
import ch.mnc.zvv.oneapp.models.Traveller;

public final class TravellerCardBinding extends TicketBinding implements ClickHandler {
    /**
     * Gives fixed slots 14 to 17 to views found by id, so mapBindings places them at those
     * indices. Slot 17 becomes the ConstraintLayout passed to the superclass.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final TextView priceText;
    public final TextView validityText;
    /**
     * Bit 1 means accessibilityLabel changed, bit 2 expanded changed, bit 4 a new ticket and bit 8
     * a full refresh. Masks 12, 13 and 14 each combine the ticket and refresh bits with one
     * observable bit.
     */
    public long dirtyFlags;
    public final ClickListener callbackTwo;
    public final ClickListener callbackThree;
    public final ClickListener callbackOne;

    static {
        viewIdMap.put(2131362410, 14);
        viewIdMap.put(2131363295, 15);
        viewIdMap.put(2131362490, 16);
        viewIdMap.put(2131363363, 17);
    }

    public TravellerCardBinding(View rootView) {
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 18, null, viewIdMap));
    }

    private TravellerCardBinding(View root, Object[] bindings) {
        super(null, root, (FrameLayout) bindings[9], (View) bindings[8], (TextView) bindings[3], (LinearLayout) bindings[2], (AppCompatImageView) bindings[10], (TextView) bindings[1], (LinearLayout) bindings[5], (LinearLayout) bindings[7], (LinearLayout) bindings[6], (View) bindings[4], (ConstraintLayout) bindings[17], (LinearLayout) bindings[11]);
        // All bits stay set until invalidateAll below leaves just bit 8, which still makes the
        // first executeBindings run every branch, including the click-listener setup.
        this.dirtyFlags = 0xffffffffffffffffL;
        this.container.setTag(null);
        this.divider.setTag(null);
        this.title.setTag(null);
        this.infoRow.setTag(null);
        this.icon.setTag(null);
        this.subtitle.setTag(null);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
        TextView txtPrice = (TextView) bindings[12];
        this.priceText = txtPrice;
        txtPrice.setTag(null);
        TextView txtValidity = (TextView) bindings[13];
        this.validityText = txtValidity;
        txtValidity.setTag(null);
        this.contentPanel.setTag(null);
        this.actionPanel.setTag(null);
        this.footerPanel.setTag(null);
        this.separator.setTag(null);
        this.bottomBar.setTag(null);
        setRootTag(root);
        // Each listener carries its source id back to onClick: 1 for the title, 2 for the
        // container and 3 for the validity text.
        this.callbackTwo = new ClickListener(this, 2);
        this.callbackThree = new ClickListener(this, 3);
        this.callbackOne = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Ids 1 and 3 both show auto-extension info and id 2 toggles expansion; with no ticket
        // bound, a tap does nothing.
        switch (sourceId) {
            case 1:
                PassengerEntry passengerEntry2 = this.mTicket;
                if (passengerEntry2 != null) {
                    passengerEntry2.showAutoExtensionInfo(view);
                    return;
                }
                return;
            case 2:
                PassengerEntry passengerEntry3 = this.mTicket;
                if (passengerEntry3 != null) {
                    passengerEntry3.toggleExpanded(view);
                    return;
                }
                return;
            case 3:
                PassengerEntry passengerEntry4 = this.mTicket;
                if (passengerEntry4 != null) {
                    passengerEntry4.showAutoExtensionInfo(view);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PassengerEntry passengerEntry = this.mTicket;
        boolean hasInfo = false;
        boolean collapsed = false;
        boolean contentEmpty = false;
        boolean bottomEmpty = false;
        SpannableStringBuilder titleText = null;
        SpannableStringBuilder validity = null;
        MyObservableArrayList contentItems = null;
        MyObservableArrayList actionItems = null;
        MyObservableArrayList bottomItems = null;
        String subtitleText = null;
        String iconDescription = null;
        int containerVisibility = 0;
        int validityVisibility = 0;
        int contentVisibility = 0;
        int bottomBarVisibility = 0;
        if ((dirty & 15L) != 0L) {
            // Values read from the entry's plain fields are refreshed only on a new ticket or a
            // full refresh, so later writes to those fields need setTicket again before they show.
            if ((dirty & 12L) != 0L) {
                Traveller traveller = null;
                if (passengerEntry != null) {
                    hasInfo = passengerEntry.needsSwisspassAbo();
                    validity = passengerEntry.footerText;
                    contentItems = passengerEntry.standaloneItems;
                    actionItems = passengerEntry.relatedItems;
                    traveller = passengerEntry.traveller;
                    titleText = passengerEntry.headerText;
                    collapsed = passengerEntry.fullyCovered;
                    bottomItems = passengerEntry.secondaryItems;
                }
                // These bits decide below whether showInfo and the action items are read
                dirty |= hasInfo ? 0x80000L : 0x40000L;
                // The not-collapsed mask includes bit 0x10 and the collapsed one does not, so
                // actionsEmpty is only checked when the entry is not fullyCovered. Likewise, bit
                // 0x40000 lets partiallyCovered be read only when needsSwisspassAbo is false.
                dirty |= collapsed ? 35782688L : 17891344L;
                // A null list counts as not empty; for the bottom list this keeps the container
                // visible and the price text hidden.
                contentEmpty = contentItems != null ? contentItems.isEmpty() : false;
                validityVisibility = collapsed ? View.VISIBLE : View.GONE;
                contentVisibility = collapsed ? View.GONE : View.VISIBLE;
                boolean bike = traveller != null ? traveller.isBike() : false;
                bottomEmpty = bottomItems != null ? bottomItems.isEmpty() : false;
                Resources resources = this.subtitle.getResources();
                // Picks one of two string resources by whether the traveller is a bike; a null
                // traveller takes the non-bike one.
                subtitleText = resources.getString(bike ? 2131953396 : 2131953401);
                containerVisibility = bottomEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirty & 13L) != 0L) {
                NonNullObservableField field = passengerEntry != null ? passengerEntry.accessibilityLabel : null;
                // Registering in slot 0 routes later label changes to onFieldChange with
                // localFieldId 0; a null field removes the registration.
                updateRegistration(0, field);
                iconDescription = field != null ? (String) field.get() : null;
            }
            if ((dirty & 14L) != 0L) {
                ObservableBoolean observableBoolean = passengerEntry != null ? passengerEntry.expanded : null;
                updateRegistration(1, observableBoolean);
                // A missing expanded flag counts as false and hides the bottom bar.
                boolean visible = observableBoolean != null ? observableBoolean.get() : false;
                bottomBarVisibility = visible ? View.VISIBLE : View.GONE;
            }
        }
        boolean actionsEmpty = false;
        if ((dirty & 0x10L) != 0L && actionItems != null) {
            actionsEmpty = actionItems.isEmpty();
        }
        boolean showInfo = false;
        // Read only when needsSwisspassAbo was false, since a true value already makes the info
        // row visible.
        if ((dirty & 0x40000L) != 0L && passengerEntry != null) {
            showInfo = passengerEntry.partiallyCovered;
        }
        int dividerVisibility = 0;
        int priceVisibility = 0;
        int actionVisibility = 0;
        int infoVisibility = 0;
        if ((dirty & 12L) != 0L) {
            // Worked case: fullyCovered true with items in every list hides the divider, actions,
            // footer and content panel and shows the validity text. The price text stays hidden
            // because contentItems is not empty.
            dividerVisibility = collapsed || bottomEmpty ? View.GONE : View.VISIBLE;
            // The price text appears only when both the content and bottom lists exist and are
            // empty.
            priceVisibility = contentEmpty && bottomEmpty ? View.VISIBLE : View.GONE;
            actionVisibility = collapsed || actionsEmpty ? View.GONE : View.VISIBLE;
            infoVisibility = hasInfo || showInfo ? View.VISIBLE : View.GONE;
        }
        if ((dirty & 8L) != 0L) {
            // Listeners are attached only on a full refresh, because they are final and never
            // change once created.
            this.container.setOnClickListener(this.callbackTwo);
            this.title.setOnClickListener(this.callbackOne);
            this.validityText.setOnClickListener(this.callbackThree);
        }
        if ((dirty & 12L) != 0L) {
            this.container.setVisibility(containerVisibility);
            this.divider.setVisibility(dividerVisibility);
            TextViewBindingAdapter.setText(this.title, titleText);
            this.infoRow.setVisibility(infoVisibility);
            TextViewBindingAdapter.setText(this.subtitle, subtitleText);
            this.priceText.setVisibility(priceVisibility);
            TextViewBindingAdapter.setText(this.validityText, validity);
            this.validityText.setVisibility(validityVisibility);
            this.contentPanel.setVisibility(contentVisibility);
            DataBindingAdaptersKt.setItems(this.contentPanel, contentItems, 2131559878);
            this.actionPanel.setVisibility(actionVisibility);
            DataBindingAdaptersKt.setItems(this.actionPanel, actionItems, 2131559878);
            // The footer panel shares the action panel's visibility, and the separator shares the
            // info row's.
            this.footerPanel.setVisibility(actionVisibility);
            this.separator.setVisibility(infoVisibility);
            DataBindingAdaptersKt.setItems(this.bottomBar, bottomItems, 2131559878);
        }
        if ((dirty & 13L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.icon.setContentDescription(iconDescription);
        }
        if ((dirty & 14L) != 0L) {
            this.bottomBar.setVisibility(bottomBarVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, which drops pending bits. Bit 8 alone still matches masks
            // 12, 13 and 14 and the listener check, so no update is skipped.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (6 != variableId) {
            return false;
        }
        // A value of another type throws ClassCastException; null is accepted and clears the
        // ticket.
        setTicket((PassengerEntry) variable);
        return true;
    }

    @Override
    public final void setTicket(PassengerEntry ticket) {
        this.mTicket = ticket;
        synchronized (this) {
            // Bit 4 matches masks 12, 13 and 14 but not 8. A new ticket therefore refreshes texts,
            // lists and visibilities but leaves the click listeners as they are.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the accessibilityLabel field and slot 1 the expanded flag, both registered in
        // executeBindings. Only fieldId 0 counts; returning true makes the binding rebind, and the
        // matching dirty bit limits the work to those views.
        if (localFieldId == 0) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (localFieldId != 1) {
            return false;
        } else {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
    }
}
