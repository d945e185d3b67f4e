/*
 * Abstract binding holding a TabLayout and a ViewPager2 from one layout, with no variables and
 * zero observed fields; DEFAULT_VALUE is a constant 0 set in the static block.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE;
   public final TabLayout tabs;
   public final ViewPager2 pager;

   static {
      DEFAULT_VALUE = 0;
   }

   public TabPagerBinding(DataBindingComponent bindingComponent, View root, TabLayout tabs, ViewPager2 pager) {
      super(bindingComponent, root, 0);
      this.tabs = tabs;
      this.pager = pager;
   }
}
