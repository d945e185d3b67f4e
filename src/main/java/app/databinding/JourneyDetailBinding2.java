/*
 * Binds a journey or trip detail layout to two inputs: a TripItemViewModel stored in tripTimetable
 * and a JourneyDetailViewModel stored in mapViewModel. Each setter and each of three observed
 * values sets one bit in mDirtyFlags and requests a rebind; the observed values are the view
 * model's journeyDetail LiveData and the timetable's legKind and selection fields. executeBindings
 * takes and clears those bits under the lock and recomputes only the groups whose masks match. It
 * then writes visibilities, texts, icons and colours to the views held by TripTimetableBinding.
 * Timetable data and map data are handled in separate branches, so a change to one leaves the
 * other's views untouched.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse;
import ch.mnc.zvv.oneapp.business.map.JourneyDetailViewModel;
import ch.mnc.zvv.oneapp.business.timetable.HafasTripView;
import ch.mnc.zvv.oneapp.business.timetable.TimetableItemType;
import ch.mnc.zvv.oneapp.business.timetable.TripItemViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

import adapters.TextBindingAdapters;
import androidx.databinding.adapters.ViewBindingAdapter;

public final class JourneyDetailBinding2 extends TripTimetableBinding {
    /**
     * Slots 0 to 9 are not in this table; they are tagged views read directly in the constructor,
     * while slots 10 to 19 come from these ids.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bits of the bindings that still have to be executed
    public long mDirtyFlags = -1L;

    // layout view ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(2131361935, 10);
        sViewsWithIds.put(2131362200, 11);
        sViewsWithIds.put(2131362678, 12);
        sViewsWithIds.put(2131362785, 13);
        sViewsWithIds.put(2131362395, 14);
        sViewsWithIds.put(2131363351, 15);
        sViewsWithIds.put(2131362328, 16);
        sViewsWithIds.put(2131362053, 17);
        sViewsWithIds.put(2131363385, 18);
        sViewsWithIds.put(2131362680, 19);
    }

    public JourneyDetailBinding2(View root) {
        // Twenty slots, matching the highest index 19.
        this(root, ViewDataBinding.mapBindings(null, root, 20, null, sViewsWithIds));
    }

    // the views are looked up once and handed to the base binding
    private JourneyDetailBinding2(View root, Object[] bindings) {
        // Each cast depends on slot order, and the array is read out of index order; for example,
        // slot 19 is the progress bar and slot 18 the HafasTripView.
        super(null, root, (AppBarLayout) bindings[10], (MaterialCardView) bindings[5], (FrameLayout) bindings[9],
                (TextView) bindings[4], (ProgressBar) bindings[19], (NestedScrollView) bindings[8],
                (MaterialCardView) bindings[1], (AppCompatImageView) bindings[3], (TextView) bindings[2],
                (TextView) bindings[7], (TextView) bindings[6], (HafasTripView) bindings[18]);
        // Tags are cleared on the views found by tag once their references are held; views found
        // by id are not touched.
        this.card.setTag(null);
        this.container.setTag(null);
        this.thirdLabel.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.scrollView.setTag(null);
        this.secondCard.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 belongs to every mask used in executeBindings (0x2e, 0x2a, 0x28, 0x2c,
                // 0x31), so this single bit recomputes and rewrites everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Two variable ids are accepted: 6 for the timetable and 1 for the map view model;
        // anything else returns false.
        if (6 == variableId) {
            setTimetable((TripItemViewModel) variable);
        }
        else if (1 == variableId) {
            // The map view model is set inline here; its bit 0x10 appears only in mask 0x31, so it
            // refreshes just the map-driven views.
            this.mapViewModel = (JourneyDetailViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(1);
            requestRebind();
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setTimetable(TripItemViewModel Timetable) {
        // Bit 0x8 is in every timetable mask (0x2e, 0x2a, 0x28, 0x2c) but not in 0x31, so a new
        // timetable leaves the map-driven views alone.
        this.tripTimetable = Timetable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the registration calls in executeBindings: 0 is the journeyDetail LiveData,
        // 1 the leg kind and 2 the selection.
        switch (localFieldId) {
            case 0 :
                return onChangeMapViewModelJourneyDetailData((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeTimetableLegKind((ObservableField<TimetableItemType>) object, fieldId);
            case 2 :
                return onChangeTimetableSelection((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onChangeMapViewModelJourneyDetailData(MutableLiveData MapViewModelJourneyDetailData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 appears only in mask 0x31.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimetableLegKind(ObservableField<TimetableItemType> TimetableLegKind, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 appears only in mask 0x2a and its parent 0x2e.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimetableSelection(ObservableField<Integer> TimetableSelection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 appears only in mask 0x2c and its parent 0x2e.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means bits set during this pass start a new
        // pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String timetableHeaderOriginTime = null;
        TripItemViewModel timetable = this.tripTimetable;
        JourneyDetailViewModel mapViewModel = this.mapViewModel;
        int mapViewModelJourneyDetailDataTransportIconAccessibility = 0;
        int mapViewModelJourneyDetailDataTransportIcon = 0;
        Integer transportIconAccessibility = null;
        Integer transportIcon = null;
        int timetableSelectionJavaLangObjectNullInt = 0;
        String TimetableLegKindTripDescriptionAccessibility = null;
        Spannable timetableHeaderSpannable = null;
        String mapViewModelJourneyDetailDataDirection = null;
        ObservableField<TimetableItemType> timetableLegKind = null;
        TimetableItemType timetableLegKindJavaLangObjectNull = null;
        int mapViewModelJourneyDetailDataTransportNameColor = 0;
        MutableLiveData mapViewModelJourneyDetailData = null;
        ObservableField<Integer> timetableSelection = null;
        Integer timetableSelectionJavaLangObjectNull = null;
        JourneyDetailResponse mapViewModelJourneyDetailDataJavaLangObjectNull = null;
        Drawable mapViewModelJourneyDetailDataTransportNameBackground = null;
        boolean isJourneyDetail = false;
        String mapViewModelJourneyDetailDataTransportName = null;
        boolean isTrip = false;
        int isJourneyDetailBooleanTrueVisibleBooleanFalseGone = 0;

        int isTripBooleanTrueVisibleBooleanFalseGone = 0;

        // 0x2e groups every timetable-driven value; map-driven values are handled under 0x31, so
        // the two refresh independently.
        if ((dirtyFlags & 0x2eL) != 0) {


                if ((dirtyFlags & 0x2aL) != 0) {

                        if (timetable != null) {
                            timetableLegKind = timetable.legKind;
                        }
                        // Registration happens on every pass that reads the field, so the listener
                        // follows the current timetable; with a null timetable, null is
                        // registered.
                        updateRegistration(1, timetableLegKind);


                        if (timetableLegKind != null) {
                            timetableLegKindJavaLangObjectNull = timetableLegKind.get();
                        }


                        // Enum constants are compared by reference. TRIP gives isTrip true and
                        // isJourneyDetail false, and JOURNEY_DETAIL gives the reverse; null or any
                        // other kind leaves both false.
                        isJourneyDetail = timetableLegKindJavaLangObjectNull == TimetableItemType.JOURNEY_DETAIL;
                        isTrip = timetableLegKindJavaLangObjectNull == TimetableItemType.TRIP;
                    if((dirtyFlags & 0x2aL) != 0) {
                        if(isJourneyDetail) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    if((dirtyFlags & 0x2aL) != 0) {
                        if(isTrip) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }

                        // Example: TRIP shows the card and hides the container and second card,
                        // JOURNEY_DETAIL does the opposite, and any other kind hides all three.
                        isJourneyDetailBooleanTrueVisibleBooleanFalseGone = ((isJourneyDetail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        isTripBooleanTrueVisibleBooleanFalseGone = ((isTrip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }


                // These three plain fields are not observed, so they change on screen only when a
                // new timetable is set or everything is invalidated.
                if ((dirtyFlags & 0x28L) != 0) {

                        if (timetable != null) {
                            TimetableLegKindTripDescriptionAccessibility = timetable.tripDescriptionAccessibility;
                            timetableHeaderSpannable = timetable.tripDescription;
                            timetableHeaderOriginTime = timetable.headerOriginTime;
                        }

                }


                if ((dirtyFlags & 0x2cL) != 0) {

                        if (timetable != null) {
                            timetableSelection = timetable.selection;
                        }
                        // The slot 2 listener makes a later change to the selection field set 0x4,
                        // which refreshes only the fading edge.
                        updateRegistration(2, timetableSelection);



                        if (timetableSelection != null) {
                            timetableSelectionJavaLangObjectNull = timetableSelection.get();
                        }
                    // A missing timetable, field or value becomes 0: no fading edge on the scroll view.
                    timetableSelectionJavaLangObjectNullInt = ViewDataBinding.safeUnbox(timetableSelectionJavaLangObjectNull);
                }
        }
        // 0x31 combines full refresh, a new map view model and a journeyDetail change; none of the
        // timetable bits triggers it.
        if ((dirtyFlags & 0x31L) != 0) {



                    if (mapViewModel != null) {
                        mapViewModelJourneyDetailData = mapViewModel.journeyDetail;
                    }
                    // LiveData registration is used here rather than updateRegistration, since
                    // journeyDetail is a MutableLiveData.
                    updateLiveDataRegistration(0, mapViewModelJourneyDetailData);


                    if (mapViewModelJourneyDetailData != null) {
                        mapViewModelJourneyDetailDataJavaLangObjectNull = (JourneyDetailResponse) mapViewModelJourneyDetailData.getValue();
                    }


                    // With no response, every value keeps its default: null texts and background,
                    // and 0 for the icon ids and the text colour.
                    if (mapViewModelJourneyDetailDataJavaLangObjectNull != null) {
                        transportIcon = mapViewModelJourneyDetailDataJavaLangObjectNull.getTransportIcon();
                        mapViewModelJourneyDetailDataTransportNameColor = mapViewModelJourneyDetailDataJavaLangObjectNull.getTransportNameColor();
                        mapViewModelJourneyDetailDataDirection = mapViewModelJourneyDetailDataJavaLangObjectNull.getDirection();
                        transportIconAccessibility = mapViewModelJourneyDetailDataJavaLangObjectNull.getTransportIconAccessibility();
                        mapViewModelJourneyDetailDataTransportNameBackground = mapViewModelJourneyDetailDataJavaLangObjectNull.getTransportNameBackground();
                        mapViewModelJourneyDetailDataTransportName = mapViewModelJourneyDetailDataJavaLangObjectNull.getTransportName();
                    }
                    // safeUnbox maps a null Integer to 0, so the icon and content description
                    // receive resource id 0 when the response lacks them.
                    mapViewModelJourneyDetailDataTransportIcon = ViewDataBinding.safeUnbox(transportIcon);
                    mapViewModelJourneyDetailDataTransportIconAccessibility = ViewDataBinding.safeUnbox(transportIconAccessibility);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            this.card.setVisibility(isTripBooleanTrueVisibleBooleanFalseGone);
            this.container.setVisibility(isJourneyDetailBooleanTrueVisibleBooleanFalseGone);
            this.secondCard.setVisibility(isJourneyDetailBooleanTrueVisibleBooleanFalseGone);
            // The call is made only when the device reports API level 21 or higher; otherwise the
            // scroll view keeps its current setting.
            if(ViewDataBinding.getBuildSdkInt() >= 21) {

                this.scrollView.setNestedScrollingEnabled(isJourneyDetail);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextBindingAdapters.setText(this.thirdLabel, mapViewModelJourneyDetailDataDirection);
            // The argument order differs between these two helpers: setContentDescriptionRes takes
            // the id first and the view second.
            DataBindingAdaptersKt.setContentDescriptionRes(mapViewModelJourneyDetailDataTransportIconAccessibility, this.iconView);
            DataBindingAdaptersKt.setImageResourceFromId(this.iconView, mapViewModelJourneyDetailDataTransportIcon);
            this.titleView.setBackground(mapViewModelJourneyDetailDataTransportNameBackground);
            TextBindingAdapters.setText(this.titleView, mapViewModelJourneyDetailDataTransportName);
            // A colour of 0 is fully transparent in ARGB, which is what the title receives when no
            // response is present.
            this.titleView.setTextColor(mapViewModelJourneyDetailDataTransportNameColor);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            ViewBindingAdapter.setRequiresFadingEdge(this.scrollView, timetableSelectionJavaLangObjectNullInt);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            TextBindingAdapters.setText(this.firstLabel, timetableHeaderOriginTime);
            TextBindingAdapters.setText(this.secondLabel, timetableHeaderSpannable);
            if(ViewDataBinding.getBuildSdkInt() >= 4) {

                // The plain accessibility string becomes the content description, which screen
                // readers use in place of the styled header text.
                this.secondLabel.setContentDescription(TimetableLegKindTripDescriptionAccessibility);
            }
        }
    }
}
