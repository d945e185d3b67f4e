/*
 * Plain view binding for the hafas_trip_row layout. The private constructor looks up all
 * twenty-six views by id once, and getRoot hands back the inflated row. No model and no dirty
 * state are kept, so callers set texts, icons and visibility on the public fields directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.timetable.LegLayout;

/**
 * One trip row of the timetable: the swipe background with its label, the trip in the foreground,
 * the progress placeholder, and the separators above.
 */
public final class HafasTripViewBinding implements ViewBinding {
    private final View root;
    public final TextView daySeparator;
    public final View separator;
    public final View viewBackground;
    public final TextView label;
    public final ConstraintLayout viewForeground;
    public final View progressContainer;
    public final View progressSeparator;
    public final TextView walkStartTime;
    public final TextView walkEndTime;
    public final TextView connection;
    public final ImageView delayStatus;
    public final ImageView trafficMessageStatus;
    public final ImageView iconStart;
    public final TextView delayTime;
    public final TextView delay;
    public final TextView stopName;
    public final TextView sDaysR;
    public final TextView sDaysI;
    public final ImageView directionArrow;
    public final TextView direction;
    public final TextView track;
    public final ImageView trackChangeIcon;
    public final TextView trackWithoutDirection;
    public final ImageView qrcode;
    public final TextView price;
    public final LegLayout legLayout;

    /**
     * Private, so inflate is the only way to build one. findViewById searches the whole row, so
     * nested views are found too. An id missing from this layout leaves its field null.
     */
    private HafasTripViewBinding(View root) {
        this.root = root;
        daySeparator = root.findViewById(R.id.daySeparator);
        separator = root.findViewById(R.id.separator);
        viewBackground = root.findViewById(R.id.viewBackground);
        label = root.findViewById(R.id.label);
        viewForeground = root.findViewById(R.id.viewForeground);
        progressContainer = root.findViewById(R.id.progressContainer);
        progressSeparator = root.findViewById(R.id.progressSeparator);
        walkStartTime = root.findViewById(R.id.walkStartTime);
        walkEndTime = root.findViewById(R.id.walkEndTime);
        connection = root.findViewById(R.id.connection);
        delayStatus = root.findViewById(R.id.delayStatus);
        trafficMessageStatus = root.findViewById(R.id.trafficMessageStatus);
        iconStart = root.findViewById(R.id.iconStart);
        delayTime = root.findViewById(R.id.delayTime);
        delay = root.findViewById(R.id.delay);
        stopName = root.findViewById(R.id.stopName);
        sDaysR = root.findViewById(R.id.sDaysR);
        sDaysI = root.findViewById(R.id.sDaysI);
        directionArrow = root.findViewById(R.id.directionArrow);
        direction = root.findViewById(R.id.direction);
        track = root.findViewById(R.id.track);
        trackChangeIcon = root.findViewById(R.id.trackChangeIcon);
        trackWithoutDirection = root.findViewById(R.id.trackWithoutDirection);
        qrcode = root.findViewById(R.id.qrcode);
        price = root.findViewById(R.id.price);
        legLayout = root.findViewById(R.id.legLayout);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static HafasTripViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so the parent only supplies layout params. Attaching
        // is done by hand below, so the row's own root is returned either way, never the parent as
        // inflate with true would return.
        View root = inflater.inflate(R.layout.hafas_trip_row, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return new HafasTripViewBinding(root);
    }
}
