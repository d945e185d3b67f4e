/*
 * Resolves the views in one pass of ViewDataBinding.mapBindings. The private constructor casts the
 * slots it needs into the public fields, clears the binding tags of the tag-mapped views and tags
 * the root with the binding. setViewModel only stores the model, since executeBindings writes
 * nothing.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.timetable.HafasTripView;
import ch.mnc.zvv.oneapp.business.timetable.TripItemViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of layout map_trip_activity as the map trip screen reads it: the app bar, the two cards
 * over the map, the route container, the trip view and the loading indicator. Slots follow the
 * layout's binding tags; the app bar, trip view and progress bar are found by id.
 */
public class ActivityMapTripBinding extends ViewDataBinding {
    /**
     * Each entry pairs a view id with the slot that view takes in the bindings array. Slots 10, 18
     * and 19 are the ones cast to the app bar, the trip view and the progress bar.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131361935, 10);
        sViewsWithIds.put(2131363385, 18);
        sViewsWithIds.put(2131362680, 19);
    }

    public final AppBarLayout appbar;
    public final MaterialCardView bottomCard;
    public final FrameLayout container;
    public final ProgressBar mapLoading;
    public final MaterialCardView secondCard;
    public final HafasTripView tripView;

    public TripItemViewModel viewModel;

    public ActivityMapTripBinding(@Nullable DataBindingComponent component, View root, AppBarLayout appbar, MaterialCardView bottomCard, FrameLayout container, ProgressBar mapLoading, MaterialCardView secondCard, HafasTripView tripView) {
        super(component, root, 0);
        this.appbar = appbar;
        this.bottomCard = bottomCard;
        this.container = container;
        this.mapLoading = mapLoading;
        this.secondCard = secondCard;
        this.tripView = tripView;
    }

    public ActivityMapTripBinding(View root) {
        // 20 is the size of the slot array, so slots 0 to 19 exist. Slots the layout does not fill
        // stay null.
        this(root, ViewDataBinding.mapBindings(null, root, 20, null, sViewsWithIds));
    }

    private ActivityMapTripBinding(View root, Object[] bindings) {
        // Slot 5 is the bottom card, 9 the container and 1 the second card. A cast fails if the
        // layout puts another view type in that slot.
        this(null, root, (AppBarLayout) bindings[10], (MaterialCardView) bindings[5], (FrameLayout) bindings[9], (ProgressBar) bindings[19], (MaterialCardView) bindings[1], (HafasTripView) bindings[18]);
        // Slots 0 to 9 are the ones mapped by tag. Their tags are cleared once the views are
        // resolved, and null slots are skipped.
        for (int i = 0; i < 10; i++) {
            if (bindings[i] != null) {
                ((View) bindings[i]).setTag(null);
            }
        }
        setRootTag(root);
    }

    public static ActivityMapTripBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMapTripBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Goes through the root view constructor, which does the slot mapping; there is no
        // separate bind method.
        return new ActivityMapTripBinding(inflater.inflate(R.layout.map_trip_activity, parent, attachToParent));
    }

    public void setViewModel(@Nullable TripItemViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }
}
