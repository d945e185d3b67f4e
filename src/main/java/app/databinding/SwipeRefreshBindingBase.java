/*
 * Holds the container and swipe-refresh views and builds their binding from the timetable trip
 * layout; no observable slots are reserved.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Base class for the generated binder subclasses.
 */
public abstract class SwipeRefreshBindingBase extends androidx.databinding.ViewDataBinding {

  public static final int NONE;

  static {
    NONE = 0;
  }

  public final FrameLayout container;

  public final SwipeRefreshLayout swipeRefresh;

  public SwipeRefreshBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      FrameLayout container, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.swipeRefresh = swipeRefresh;
  }

  public static SwipeRefreshBindingBase inflate(android.view.LayoutInflater inflater) {
    // The layout is inflated with no parent and without attaching, so the caller must add the
    // binding's root to a view hierarchy.
    return new SwipeRefreshBinding(inflater.inflate(ch.mnc.zvv.oneapp.R.layout.timetable_trip_activity, null, false));
  }
}
