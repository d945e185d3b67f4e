/*
 * Binds fourteen ticket buttons of a ShopTicketsFragment layout to ShopTicketsClickListener
 * instances and unbinds them. Each listener gets the fragment and an index, and the indices cover
 * 0 to 13 once each but not in field order: they start at 5 for the first button and wrap to 0 at
 * the tenth. unbind walks the fields in declaration order, detaching each listener before clearing
 * its field, and throws on a second call.
 */
package ch.mnc.zvv.oneapp.business.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.mnc.zvv.oneapp.R;

public final class ShopTicketsFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, and its null state is the only guard against
     * unbinding twice.
     */
    public ShopTicketsFragment fragment;
    public View ticketButton1;
    public View ticketButton2;
    public View ticketButton3;
    public View ticketButton4;
    public View ticketButton5;
    public View ticketButton6;
    public View ticketButton7;
    public View ticketButton8;
    public View ticketButton9;
    public View ticketButton10;
    public View ticketButton11;
    public View ticketButton12;
    public View ticketButton13;
    public View ticketButton14;


    public ShopTicketsFragment_ViewBinding(ShopTicketsFragment frag, View view) {
        this.fragment = frag;

        // Field order and index order differ: ticketButton1 through ticketButton9 take 5 through
        // 13, and ticketButton10 through ticketButton14 take 0 through 4. So ticketButtonN gets
        // N+4 for N up to 9 and N-10 after that; for example, ticketButton12 gets 2.
        ticketButton1 = Utils.findRequiredView(view, R.id.button_shop_ticket_zvv_9am_zone, "method 'handleTickets'");
        ticketButton1.setOnClickListener(new ShopTicketsClickListener(frag, 5));

        // Several lookups here pass literal numeric ids rather than R.id constants. Three of them,
        // 2131363384, 2131363386 and 2131361924, also appear in the ShopTravelcardsFragment
        // binding.
        ticketButton2 = Utils.findRequiredView(view, 2131363384, "method 'handleTickets'");
        ticketButton2.setOnClickListener(new ShopTicketsClickListener(frag, 6));

        ticketButton3 = Utils.findRequiredView(view, 2131363386, "method 'handleTickets'");
        ticketButton3.setOnClickListener(new ShopTicketsClickListener(frag, 7));

        ticketButton4 = Utils.findRequiredView(view, 2131361924, "method 'handleTickets'");
        ticketButton4.setOnClickListener(new ShopTicketsClickListener(frag, 8));

        ticketButton5 = Utils.findRequiredView(view, R.id.button_shop_ticket_zvv_day, "method 'handleTickets'");
        ticketButton5.setOnClickListener(new ShopTicketsClickListener(frag, 9));

        ticketButton6 = Utils.findRequiredView(view, R.id.button_shop_ticket_zvv_any_local, "method 'handleTickets'");
        ticketButton6.setOnClickListener(new ShopTicketsClickListener(frag, 10));

        ticketButton7 = Utils.findRequiredView(view, R.id.button_shop_ticket_zurich_card, "method 'handleTickets'");
        ticketButton7.setOnClickListener(new ShopTicketsClickListener(frag, 11));

        ticketButton8 = Utils.findRequiredView(view, 2131361908, "method 'handleTickets'");
        ticketButton8.setOnClickListener(new ShopTicketsClickListener(frag, 12));

        ticketButton9 = Utils.findRequiredView(view, R.id.button_shop_ticket_zone_upgrade, "method 'handleTickets'");
        ticketButton9.setOnClickListener(new ShopTicketsClickListener(frag, 13));

        // This field is the first to get index 0, even though nine fields come before it, so
        // anything keyed on the index must use these numbers and not the field numbering.
        ticketButton10 = Utils.findRequiredView(view, 2131362955, "method 'handleTickets'");
        ticketButton10.setOnClickListener(new ShopTicketsClickListener(frag, 0));

        ticketButton11 = Utils.findRequiredView(view, R.id.button_shop_ticket_children, "method 'handleTickets'");
        ticketButton11.setOnClickListener(new ShopTicketsClickListener(frag, 1));

        ticketButton12 = Utils.findRequiredView(view, R.id.upgrade_ticket_class, "method 'handleTickets'");
        ticketButton12.setOnClickListener(new ShopTicketsClickListener(frag, 2));

        ticketButton13 = Utils.findRequiredView(view, 2131361972, "method 'handleTickets'");
        ticketButton13.setOnClickListener(new ShopTicketsClickListener(frag, 3));

        ticketButton14 = Utils.findRequiredView(view, R.id.button_shop_ticket_dogs, "method 'handleTickets'");
        ticketButton14.setOnClickListener(new ShopTicketsClickListener(frag, 4));
    }


    @Override
    public final void unbind() {
        // A missing view would already have thrown during construction, so after a constructor
        // that completes, every field here is non-null and each setOnClickListener(null) call can
        // run.
        if (this.fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        ticketButton1.setOnClickListener(null);
        ticketButton1 = null;

        ticketButton2.setOnClickListener(null);
        ticketButton2 = null;

        ticketButton3.setOnClickListener(null);
        ticketButton3 = null;

        ticketButton4.setOnClickListener(null);
        ticketButton4 = null;

        ticketButton5.setOnClickListener(null);
        ticketButton5 = null;

        ticketButton6.setOnClickListener(null);
        ticketButton6 = null;

        ticketButton7.setOnClickListener(null);
        ticketButton7 = null;

        ticketButton8.setOnClickListener(null);
        ticketButton8 = null;

        ticketButton9.setOnClickListener(null);
        ticketButton9 = null;

        ticketButton10.setOnClickListener(null);
        ticketButton10 = null;

        ticketButton11.setOnClickListener(null);
        ticketButton11 = null;

        ticketButton12.setOnClickListener(null);
        ticketButton12 = null;

        ticketButton13.setOnClickListener(null);
        ticketButton13 = null;

        ticketButton14.setOnClickListener(null);
        ticketButton14 = null;
    }
}
