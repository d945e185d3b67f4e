/*
 * Abstract data binding for a traffic screen that keeps references to its tab layouts, cards, view
 * pager, progress bar, scroll view, fragment container and traffic message view. A subclass
 * supplies these views through the constructor and applies a TrafficLinesViewModel through
 * setTrafficState. Because the view fields are final, the views stay fixed for the binding's
 * lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import ch.mnc.zvv.oneapp.business.traffic.TrafficLinesViewModel;
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageView;
import ch.mnc.zvv.oneapp.helpers.ScalableTabLayout;
import ch.mnc.zvv.oneapp.view.SafeAreaScrollView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public abstract class TrafficFragmentBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    public final ScalableTabLayout scalableTabs;
    public final MaterialCardView topCard;
    public final ViewPager2 pager;
    public final ProgressBar progressBar;
    public final SafeAreaScrollView scrollView;
    public final FragmentContainerView fragmentContainer;
    public final MaterialCardView bottomCard;
    public final TabLayout tabLayout;
    public final MaterialCardView messageCard;
    public final TrafficMessageView trafficMessageView;

    /**
     * This field is public and not final, so code can read or replace it directly. It stays null
     * until something assigns it.
     */
    public TrafficLinesViewModel trafficState;

    public TrafficFragmentBinding(androidx.databinding.DataBindingComponent component, View view, ScalableTabLayout scalableTabLayout, MaterialCardView materialCardView, ViewPager2 viewPager2, ProgressBar progressBar, SafeAreaScrollView safeAreaScrollView, FragmentContainerView fragmentContainerView, MaterialCardView materialCardView2, TabLayout tabLayout, MaterialCardView messageCard, TrafficMessageView messageView) {
        // Reserves four observable-field slots in the base binding for the subscriptions a
        // subclass registers.
        super(component, view, 4);
        this.scalableTabs = scalableTabLayout;
        this.topCard = materialCardView;
        this.pager = viewPager2;
        this.progressBar = progressBar;
        this.scrollView = safeAreaScrollView;
        this.fragmentContainer = fragmentContainerView;
        this.bottomCard = materialCardView2;
        this.tabLayout = tabLayout;
        this.messageCard = messageCard;
        this.trafficMessageView = messageView;
    }

    public abstract void setTrafficState(TrafficLinesViewModel trafficLinesViewModel);
}
