package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Base class for the generated binder subclasses.
 */
public abstract class SwipeRefreshBindingBase extends androidx.databinding.q_2 {

  public static final int NONE;

  static {
    NONE = 0;
  }

  public final FrameLayout container;

  public final SwipeRefreshLayout swipeRefresh;

  public SwipeRefreshBindingBase(androidx.databinding.e_2 _bindingComponent, View _root,
      FrameLayout container, SwipeRefreshLayout swipeRefresh) {
    // 0 matches SwipeRefreshBinding, whose m() handles no observable and always returns false.
    super(0, _root, _bindingComponent);
    this.container = container;
    this.swipeRefresh = swipeRefresh;
  }
}
