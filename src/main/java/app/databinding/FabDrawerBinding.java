/*
 * Binds a layout that declares no variables. mapBindings finds the root, the footer and the
 * floating action button once, and the casts pass the button and the HomeDrawerView to
 * HomeDrawerBinding. A single dirty bit lets the framework's rebind cycle run. setVariable accepts
 * any id and executeBindings only clears the flags, so a rebind writes nothing to the views.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.home.HomeDrawerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabDrawerBinding extends HomeDrawerBinding {
  /**
   * Maps layout ids to slots in the array that mapBindings fills. The footer lands at index 1 and
   * the fab at 2, the same indices the private constructor casts.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.footer, 1);
    sViewsWithIds.put(R.id.fab, 2);
  }

  public FabDrawerBinding(DataBindingComponent bindingComponent, View root, FloatingActionButton fab,
      HomeDrawerView drawerView) {
    super(bindingComponent, root, fab, drawerView);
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // dirty flag
  public long mDirtyFlags;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/

  public FabDrawerBinding(View root) {
    // Three slots: index 0 is the root ConstraintLayout, and indices 1 and 2 come from
    // sViewsWithIds.
    this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
  }

  private FabDrawerBinding(View root, Object[] bindings) {
    this(null, root, (FloatingActionButton) bindings[2], (HomeDrawerView) bindings[1]);
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }
}
