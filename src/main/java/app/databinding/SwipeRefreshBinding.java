/*
 * Binds a layout with a frame container and a swipe-refresh view but no data: with no variables or
 * observables, executeBindings only clears the pending bit that invalidateAll sets.
 */
package app.databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshBinding extends SwipeRefreshBindingBase {

  public static final SparseIntArray VIEWS_WITH_IDS;
  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(2131362410, 1);
    VIEWS_WITH_IDS.put(2131363205, 2);
    VIEWS_WITH_IDS.put(2131362218, 3);
    VIEWS_WITH_IDS.put(2131362949, 4);
  }
  public long mDirtyFlags;
  public SwipeRefreshBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      FrameLayout container, SwipeRefreshLayout swipeRefresh) {
    super(bindingComponent, root, container, swipeRefresh);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Returns true for every id without storing the value, so callers are told that any variable was
   * accepted.
   */
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Clearing the flag under the lock makes hasPendingBindings false after the first pass.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /* flag bit values
   START FLAG
    all = 0x1L
   END FLAGS
  */

  public SwipeRefreshBinding(View root) {
    // Maps five slots, 0 to 4; slots 1 to 4 come from resource ids, and only slots 2 and 3 are
    // kept.
    this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 5, null, VIEWS_WITH_IDS));
  }

  private SwipeRefreshBinding(View root, Object[] bindings) {
    this(null, root, (FrameLayout) bindings[3], (SwipeRefreshLayout) bindings[2]);
    // Replaced with 0x1 by invalidateAll below.
    mDirtyFlags = -1L;
    ((CoordinatorLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
