/*
 * Binding with no variables and no observed fields for a layout rooted at a CoordinatorLayout; its
 * work is mapping the views once, clearing the root's tag and tracking a single dirty bit that
 * executeBindings clears.
 */
package app.databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public final class SimpleBindingImpl extends BaseBinding {
   /**
    * Maps two view ids to slots 1 and 2; those views are located but not kept.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(2131362410, 1);
      sViewsWithIds.put(2131362206, 2);
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      return true;
   }

   public SimpleBindingImpl(int localFieldCount, View root, Object bindingComponent) {
      super(localFieldCount, root, bindingComponent);
   }

   public SimpleBindingImpl(View root) {
      // Count 3 for indices 0 to 2.
      // Built with 0 and null. Only the tag of bindings[0] is cleared before setRootTag.
      this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
   }

   /**
    * Taking the array as a parameter lets the public constructor map once and hand the result
    * through this(...), since a constructor call must come first.
    */
   private SimpleBindingImpl(View root, Object[] bindings) {
      this(0, root, null);
      mDirtyFlags = -1L;
      ((CoordinatorLayout) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }
}
