/*
 * Binding for a layout whose root view is itself a ViewPager2, so mboundView0 and pager are the
 * same object. It has no variables and no observed fields; executeBindings only clears the dirty
 * bits, and setVariable returns true for any id without storing the value.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE;
   public long mDirtyFlags;
   public final ViewPager2 mboundView0;
   public final ViewPager2 pager;

   static {
      DEFAULT_VALUE = 0;
   }

   public PagerBinding(DataBindingComponent bindingComponent, View root, ViewPager2 pager) {
      super(bindingComponent, root, 0);
      this.mboundView0 = pager;
      this.pager = pager;
   }

   /** Inflates timetable_trip_pager_fragment, whose root is the pager. */
   public static PagerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
      // Inflated detached and then added by hand when attachToParent is true, so parent must be
      // non-null in that case. No tag mapping or invalidateAll runs on this path, so mDirtyFlags
      // stays 0 and hasPendingBindings reports false.
      ViewPager2 root = (ViewPager2) inflater.inflate(ch.mnc.zvv.oneapp.R.layout.timetable_trip_pager_fragment, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return new PagerBinding(null, root, root);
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

   public PagerBinding(View root) {
      // Count 1 with index 0. The ViewPager2 is the only view kept.
      // Keyed tag instead of setRootTag. It must come after the tag of firstBoundView is
      // cleared, as in the other keyed branches.
      this(null, root, (ViewPager2) ViewDataBinding.mapBindings(null, root, 1, null, null)[0]);
      // invalidateAll below overwrites this with 1, the only dirty bit this binding uses.
      mDirtyFlags = -1L;
      mboundView0.setTag(null);
      setRootTag(root);
      invalidateAll();
   }
}
