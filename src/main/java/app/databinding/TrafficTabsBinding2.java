/*
 * Abstract binding that holds a pager, progress bar, scroll view, tab layout and tab card together
 * with a LineSubscriptionViewModel slot that subclasses fill through setViewModel; the constructor
 * only stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import ch.mnc.zvv.oneapp.business.traffic.LineSubscriptionViewModel;
import ch.mnc.zvv.oneapp.view.SafeAreaScrollView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public abstract class TrafficTabsBinding2 extends ViewDataBinding {

 public static final int DEFAULT_FLAG;
 public final ViewPager2 pager;
 public final ProgressBar progressBar;
 public final SafeAreaScrollView scrollView;
 public final TabLayout tabLayout;
 public final MaterialCardView tabCard;
 public LineSubscriptionViewModel viewModel;

 public abstract void setViewModel(LineSubscriptionViewModel vm);

 public TrafficTabsBinding2(DataBindingComponent mapComp, View view, ViewPager2 pager, ProgressBar progress, SafeAreaScrollView scroll, TabLayout tabLayout, MaterialCardView tabCard) {
  // The 1 reserves the single observable slot that TrafficStatusBinding uses for its loading
  // LiveData.
  super(mapComp, view, 1);
  this.pager = pager;
  this.progressBar = progress;
  this.scrollView = scroll;
  this.tabLayout = tabLayout;
  this.tabCard = tabCard;
 }

 static {
  DEFAULT_FLAG = 0;
 }
}
