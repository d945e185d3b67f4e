/*
 * Wraps the inflated activity_map layout: the constructor looks up each view once by id and keeps
 * it in a final field, and the binding carries the map and timetable view models set on it. None
 * of the data-binding hooks does any work. executeBindings is empty, hasPendingBindings always
 * reports false and onFieldChange ignores every change, so setting a view model here changes no
 * view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.map.MapViewModel2;
import ch.mnc.zvv.oneapp.business.timetable.TripViewModel;

/**
 * The map screen: the map fragment under an app bar with the sticky bar, the bottom panel in a
 * scroll view, the locate button and a progress bar.
 */
public class ActivityMapBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final View stickyBar;
    public final NestedScrollView scrollView;
    public final FrameLayout fragmentContainer;
    /** The app bar again, under the name MapActivity gives it when it sets its no-drag behaviour. */
    public final AppBarLayout fab;
    public final ProgressBar progressBar;
    private MapViewModel2 map;
    private TripViewModel timetable;

    /**
     * Zero observable fields are passed to super, which fits onFieldChange never reacting. A view
     * whose id is absent from the layout leaves its field null.
     */
    public ActivityMapBinding(View root) {
        super(null, root, 0);
        appBar = root.findViewById(R.id.app_bar);
        stickyBar = root.findViewById(R.id.sticky_bar);
        scrollView = root.findViewById(R.id.scroll_view);
        fragmentContainer = root.findViewById(R.id.fragment_container);
        fab = root.findViewById(R.id.app_bar);
        progressBar = root.findViewById(R.id.progress_bar);
    }

    public static ActivityMapBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root gets no container layout params until the caller
        // attaches it.
        return new ActivityMapBinding(inflater.inflate(R.layout.activity_map, null, false));
    }

    public MapViewModel2 getMap() {
        return map;
    }

    public void setMap(MapViewModel2 map) {
        this.map = map;
    }

    public TripViewModel getTimetable() {
        return timetable;
    }

    public void setTimetable(TripViewModel timetable) {
        this.timetable = timetable;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Matched by the value's type, not by variableId. Any id with a MapViewModel2 sets map,
        // and any id with a TripViewModel sets timetable. Any other value, null included, fails
        // both instanceof tests and is refused with false.
        if (value instanceof MapViewModel2) {
            setMap((MapViewModel2) value);
            return true;
        }
        if (value instanceof TripViewModel) {
            setTimetable((TripViewModel) value);
            return true;
        }
        return false;
    }
}
