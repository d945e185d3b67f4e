/*
 * Binding for a timetable leg row that only locates views and binds no variables. The View
 * constructor has mapBindings collect 41 views into an array, and a private constructor casts
 * them, passing 28 to LegBinding and reading the other 12 into locals; the root LinearLayout sits
 * at index 0. invalidateAll sets 0x1, and executeBindings only clears it.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.widget.Space;
import android.widget.ProgressBar;
import android.widget.LinearLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.timetable.LegLayout;

public final class TimetableLegBinding extends LegBinding  {

    // view ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each view id gets an index from 1 to 40, and index 0 is the root. Each of the 40 indices
        // is read exactly once in the private constructor, 28 as constructor arguments and 12 as
        // locals, so adding an id here needs a matching read and a larger array size.
        SparseIntArray _views = new SparseIntArray();
        _views.put(R.id.departure_time_amount, 1);
        _views.put(R.id.transport_icon, 2);
        _views.put(R.id.line_icon_barrier, 3);
        _views.put(R.id.line_icon, 4);
        _views.put(R.id.secondary_line_icon, 5);
        _views.put(R.id.line_number, 6);
        _views.put(R.id.delay_time, 7);
        _views.put(R.id.destination_name, 8);
        _views.put(R.id.destination_name_barrier, 9);
        _views.put(R.id.platform_number, 10);
        _views.put(R.id.stops_toggle_group, 11);
        _views.put(R.id.show_more_stops, 12);
        _views.put(R.id.show_fewer_stops, 13);
        _views.put(R.id.stops_container, 14);
        _views.put(R.id.mapstop_names, 15);
        _views.put(R.id.journey_info, 16);
        _views.put(R.id.arrival_time_date, 17);
        _views.put(R.id.arrival_time_date_barrier, 18);
        _views.put(R.id.trace_start_barrier, 19);
        _views.put(R.id.track, 20);
        _views.put(R.id.track_left_padding, 21);
        _views.put(R.id.track_circle_top, 22);
        _views.put(R.id.track_vertical_line_top, 23);
        _views.put(R.id.track_horizontal_line, 24);
        _views.put(R.id.track_vertical_line, 25);
        _views.put(R.id.track_circle_bottom, 26);
        _views.put(R.id.track_vertical_line_bottom, 27);
        _views.put(R.id.bottom_track_padding, 28);
        _views.put(R.id.total_duration, 29);
        _views.put(R.id.bottom_icon, 30);
        _views.put(R.id.toggle_group, 31);
        _views.put(R.id.top_icon, 32);
        _views.put(R.id.show_tickets, 33);
        _views.put(R.id.hide_tickets, 34);
        _views.put(R.id.records_toggle_group, 35);
        _views.put(R.id.show_details, 36);
        _views.put(R.id.ticket_container, 37);
        _views.put(R.id.ticket_symbol, 38);
        _views.put(R.id.ticket_name, 39);
        _views.put(R.id.ticket_price, 40);
        sViewsWithIds = _views;
    }

    /**
     * Forwards all 28 views to LegBinding in the same order. Called on its own, it leaves
     * dirtyFlags at 0 and requests no rebind.
     */
    public TimetableLegBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView departureTimeAmount, AppCompatImageView lineIcon, TextView lineNumber, TextView delayTime, AppCompatImageView transportIcon, TextView delayTime1, TextView delayTime2, LegLayout leg, TextView delayTime3, ConstraintLayout track, View trackCircleTop, Group trackVerticalLineTop, AppCompatImageView icon, TextView arrivalTimeDate, TextView duration, Group recordsToggleGroup, TextView showDetails, View totalDuration, TextView showTickets, TextView delayTime4, ImageView stopsToggleGroup, TextView bottomTrackPadding, AppCompatImageView ticketSymbol, AppCompatImageView showFewerStops, ConstraintLayout stopsContainer, ConstraintLayout mapstopNames, TextView topTrackPadding, TextView journeyInfo) {
        super(bindingComponent, root, departureTimeAmount, lineIcon, lineNumber, delayTime, transportIcon, delayTime1, delayTime2, leg, delayTime3, track, trackCircleTop, trackVerticalLineTop, icon, arrivalTimeDate, duration, recordsToggleGroup, showDetails, totalDuration, showTickets, delayTime4, stopsToggleGroup, bottomTrackPadding, ticketSymbol, showFewerStops, stopsContainer, mapstopNames, topTrackPadding, journeyInfo);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variables exist; any nonzero value makes
                // hasPendingBindings return true.
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for every variable id, though nothing is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only clears the flag; no view is changed.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags;

    /**
     * Entry point for an already inflated row; the root must be the LinearLayout expected at index
     * 0.
     */
    public TimetableLegBinding(View root) {
        // Count 41 for indices 0 to 40, the largest array in this file.
        // Argument order follows the constructor, not the index order. Its many TextViews and
        // AppCompatImageViews could be swapped without a compile error.
        // After dirtyFlags, only the root at index 0 has its tag cleared before setRootTag.
        this(root, ViewDataBinding.mapBindings(null, root, 41, null, sViewsWithIds));
    }

    private TimetableLegBinding(View root, Object[] bindings) {
        // Example: the id departure_time_amount is mapped to 1, so bindings[1] is cast to TextView
        // and passed as departureTimeAmount. A cast throws ClassCastException if the layout holds
        // another view type at that index.
        this(null, root, (TextView) bindings[1], (AppCompatImageView) bindings[21], (TextView) bindings[22], (TextView) bindings[34], (AppCompatImageView) bindings[33], (TextView) bindings[25], (TextView) bindings[26], (LegLayout) bindings[29], (TextView) bindings[37], (ConstraintLayout) bindings[11], (View) bindings[12], (Group) bindings[7], (AppCompatImageView) bindings[38], (TextView) bindings[40], (TextView) bindings[39], (Group) bindings[3], (TextView) bindings[6], (View) bindings[15], (TextView) bindings[20], (TextView) bindings[35], (ImageView) bindings[36], (TextView) bindings[31], (AppCompatImageView) bindings[23], (AppCompatImageView) bindings[24], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[14], (TextView) bindings[27], (TextView) bindings[19]);
        // These twelve casts also run at construction, so a layout whose view at one of these
        // indices has another type fails here.
        Space space28 = (Space) bindings[28];
        ConstraintLayout layout17 = (ConstraintLayout) bindings[17];
        Space space18 = (Space) bindings[18];
        ProgressBar progressBar13 = (ProgressBar) bindings[13];
        View view8 = (View) bindings[8];
        AppCompatImageView imageView10 = (AppCompatImageView) bindings[10];
        TextView textView9 = (TextView) bindings[9];
        View view4 = (View) bindings[4];
        AppCompatImageView imageView5 = (AppCompatImageView) bindings[5];
        Space space16 = (Space) bindings[16];
        Space space30 = (Space) bindings[30];
        Space space32 = (Space) bindings[32];
        // The delegated constructor has no initializer for dirtyFlags, so it is set to -1 here;
        // invalidateAll right after replaces it with 0x1 and requests a rebind.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
