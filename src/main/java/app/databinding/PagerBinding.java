package app.databinding;

import android.view.View;

import androidx.databinding.e_2;
import androidx.databinding.q_2;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the pager and nothing to bind. c() only clears the flags, so setting a dirty bit never
 * changes a view.
 */
public final class PagerBinding extends q_2 {
   public static final int DEFAULT_VALUE;
   public long mDirtyFlags;
   public final ViewPager2 mboundView0;

   static {
      DEFAULT_VALUE = 0;
   }

   public PagerBinding(e_2 bindingComponent, View root, ViewPager2 pager) {
      super(0, root, bindingComponent);
      this.mboundView0 = pager;
   }

   @Override
   public final void c() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean h() {
      synchronized (this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void j() {
      synchronized (this) {
         // Bit 1 marks a pending rebind, and h() then returns true until c() runs.
         this.mDirtyFlags = 1L;
      }
      this.o();
   }

   @Override
   public final boolean m(int localFieldId, int fieldId, Object object) {
      return false;
   }

   @Override
   public final boolean u(int variableId, Object variable) {
      // Accepts any variable id and ignores the value.
      return true;
   }
}
