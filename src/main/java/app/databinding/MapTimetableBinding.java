/*
 * Abstract holder for a combined map and timetable screen. It keeps typed references to its app
 * bar, bottom sheet with scroll view, progress bar, two frames, five floating action buttons
 * including an extended one, and an info card with title, subtitle, detail, icon and labels. It
 * also holds three model fields: a map view model, a map layer state and a trip view model. The
 * constructor only stores the views and reserves fourteen observable-field slots. A subclass fills
 * the views from the models and implements the two setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MapTimetableBinding extends androidx.databinding.ViewDataBinding {

    public static final int ZERO;

    public final AppBarLayout appBar;

    public final TextView cardDetail;

    public final TextView infoLabel;

    public final TextView cardSubtitle;

    public final TextView cardTitle;

    public final FloatingActionButton fabTop;

    public final FrameLayout frameTwo;

    public final FloatingActionButton fabLocate;

    public final FloatingActionButton fabZoom;

    public final MaterialCardView card;

    public final AppCompatImageView cardIcon;

    public final TextView footerLabel;

    public final FloatingActionButton fabRoute;

    public final FloatingActionButton fabCenter;

    public final ExtendedFloatingActionButton fabExtended;

    public final TextView titleLabel;

    public final LinearLayout bottomSheet;

    public final TextView statusLabel;

    public final NestedScrollView scrollView;

    public final ProgressBar progress;

    public final FrameLayout frameOne;

    public final AppCompatImageView iconView;

    public final ConstraintLayout root;

    /**
     * Set through setMapViewModel.
     */
    public ch.mnc.zvv.oneapp.business.map.MapViewModel2 mapViewModel;

    /**
     * No setter for this field is declared here, so this class gives it no way in beyond direct
     * assignment.
     */
    public ch.mnc.zvv.oneapp.business.map.MapLayerState mapState;

    /**
     * Set through setTimetableViewModel.
     */
    public ch.mnc.zvv.oneapp.business.timetable.TripViewModel timetableViewModel;

    static {
        ZERO = 0;
    }

    public MapTimetableBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, AppBarLayout appBar, FloatingActionButton fabTop, FrameLayout frameOne, FrameLayout frameTwo, TextView titleLabel, LinearLayout bottomSheet, TextView statusLabel, ProgressBar progress, FloatingActionButton fabLocate, AppCompatImageView iconView, FloatingActionButton fabZoom, FloatingActionButton fabCenter, ExtendedFloatingActionButton fabExtended, NestedScrollView scrollView, FloatingActionButton fabRoute, MaterialCardView card, TextView cardTitle, AppCompatImageView cardIcon, TextView cardSubtitle, TextView cardDetail, TextView infoLabel, ConstraintLayout root, TextView footerLabel) {
        // Fourteen slots are reserved, so up to fourteen observable values from the models can be
        // watched at once.
        super(_bindingComponent, _root, 14);
        this.appBar = appBar;
        this.fabTop = fabTop;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.titleLabel = titleLabel;
        this.bottomSheet = bottomSheet;
        this.statusLabel = statusLabel;
        this.progress = progress;
        this.fabLocate = fabLocate;
        this.iconView = iconView;
        this.fabZoom = fabZoom;
        this.fabCenter = fabCenter;
        this.fabExtended = fabExtended;
        this.scrollView = scrollView;
        this.fabRoute = fabRoute;
        this.card = card;
        this.cardTitle = cardTitle;
        this.cardIcon = cardIcon;
        this.cardSubtitle = cardSubtitle;
        this.cardDetail = cardDetail;
        this.infoLabel = infoLabel;
        this.root = root;
        this.footerLabel = footerLabel;
    }

    /**
     * A subclass stores the trip model and schedules a rebind of the views that depend on it.
     */
    public abstract void setTimetableViewModel(ch.mnc.zvv.oneapp.business.timetable.TripViewModel timetableViewModel);

    /**
     * A subclass stores the map model and schedules a rebind of the views that depend on it.
     */
    public abstract void setMapViewModel(ch.mnc.zvv.oneapp.business.map.MapViewModel2 mapViewModel);
}
