package app.databinding;

import android.view.View;

import androidx.databinding.e_2;
import androidx.databinding.q_2;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds only the tab row and the pager, both fixed at construction. There are no variables and no
 * observed fields.
 */
public abstract class TabPagerBinding extends q_2 {
   public static final int DEFAULT_VALUE;
   public final TabLayout tabs;
   public final ViewPager2 pager;

   static {
      DEFAULT_VALUE = 0;
   }

   public TabPagerBinding(e_2 bindingComponent, View root, TabLayout tabs, ViewPager2 pager) {
      super(0, root, bindingComponent);
      this.tabs = tabs;
      this.pager = pager;
   }
}
