/*
 * Abstract data binding for a trip timetable screen that keeps twelve final view references, each
 * passed in once by the constructor, and two mutable model fields: a journey detail map model and
 * a trip item model. Concrete subclasses bind them, the trip item model through setTimetable.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.map.JourneyDetailViewModel;
import ch.mnc.zvv.oneapp.business.timetable.HafasTripView;
import ch.mnc.zvv.oneapp.business.timetable.TripItemViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

public abstract class TripTimetableBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    /**
     * This is a plain public field, so writing it directly sets no dirty bit, and the views
     * reflect it only on a later rebind.
     */
    public JourneyDetailViewModel mapViewModel;
    public final AppBarLayout appBar;
    public final MaterialCardView card;
    public final FrameLayout container;
    public final TextView titleView;
    public TripItemViewModel tripTimetable;
    public final ProgressBar progressBar;
    public final MaterialCardView secondCard;
    public final AppCompatImageView iconView;
    public final TextView firstLabel;
    public final NestedScrollView scrollView;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final HafasTripView tripView;

    public TripTimetableBinding(final DataBindingComponent bindingComponent, final View view, final AppBarLayout appBar, final MaterialCardView card, final FrameLayout container, final TextView titleView, final ProgressBar progressBar, final NestedScrollView scrollView, final MaterialCardView secondCard, final AppCompatImageView iconView, final TextView firstLabel, final TextView secondLabel, final TextView thirdLabel, final HafasTripView tripView) {
        // The 3 is the count of observable local fields that concrete subclasses may register.
        super(bindingComponent, view, 3);
        this.appBar = appBar;
        this.card = card;
        this.container = container;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.secondCard = secondCard;
        this.iconView = iconView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.tripView = tripView;
    }

    /**
     * Each concrete subclass decides how storing the trip item model marks the binding dirty and
     * which views it drives.
     */
    public abstract void setTimetable(final TripItemViewModel tripTimetable);
}
