/*
 * Binds a ticket offer summary with two city check boxes to one view model. setVariable stores the
 * view model. During executeBindings two observable fields inside it, the offer selection and the
 * primary price text, are registered under local ids 0 and 1, so their changes reach onFieldChange
 * and mark their own dirty bits. executeBindings copies and clears the flags, recomputes only the
 * groups whose bits are set, and writes texts, checked states, enabled states and visibilities to
 * the views. Clicks and check changes come back through onClick and onCheckedChanged, which
 * forward to the view model's listener or post an action on the main thread.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.sharing.AdapterHolder;
import callback.CheckedListener;
import callback.CityCheckedHandler;
import callback.ClickHandler;
import callback.ClickListener;
import tasks.PostedAction;
import threading.MainThread;

import ch.mnc.zvv.oneapp.business.tickets.NovaOfferSummaryViewModel;
import ch.mnc.zvv.oneapp.business.tickets.TicketActionsListener;
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField;
import ch.mnc.zvv.oneapp.models.NovaCityOfferSelection;

public final class NovaCityOfferBinding extends TicketOptionsBinding implements ClickHandler, CityCheckedHandler {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    /**
     * The constructor builds these with callback ids 1 to 4, and those ids are the case values
     * handled in onClick and onCheckedChanged.
     */
    public final ClickListener rootClickListener;
    public final ClickListener clearClickListener;
    public final CheckedListener startCheckedListener;
    public final CheckedListener endCheckedListener;
    public final AdapterHolder startCityInverseListener = new AdapterHolder(this, 14);
    public final ActionHolder endCityInverseListener = new ActionHolder(this, 4);
    // 0x1: offer selection changed, 0x2: offer changed, 0x4: view model changed, 0x8: full rebind
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(2131361964, 9);
    }

    public NovaCityOfferBinding(View view) {
        // Ten slots: slot 0 becomes rootLayout, and slots 1 to 8 are the text views and check
        // boxes passed to the base class.
        this(view, ViewDataBinding.mapBindings(null, view, 10, null, VIEW_IDS));
    }

    private NovaCityOfferBinding(View view, Object[] objects) {
        super(null, view,
                (TextView) objects[6],
                (AppCompatCheckBox) objects[7],
                (AppCompatCheckBox) objects[8],
                (TextView) objects[4],
                (TextView) objects[2],
                (TextView) objects[3],
                (TextView) objects[1],
                (TextView) objects[5]);
        titleView.setTag(null);
        firstCheckBox.setTag(null);
        secondCheckBox.setTag(null);
        valueView.setTag(null);
        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        amountView.setTag(null);
        priceView.setTag(null);
        hintView.setTag(null);
        detailView.setTag(null);
        setRootTag(view);
        // The listeners must exist before any rebind runs, because the 0x8 step of executeBindings
        // attaches them to the views.
        rootClickListener = new ClickListener(this, 1);
        clearClickListener = new ClickListener(this, 2);
        startCheckedListener = new CheckedListener(this, 3);
        endCheckedListener = new CheckedListener(this, 4);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is set, and it falls inside every mask tested in executeBindings (0xf, 0xd,
            // 0xc, 0xe, 0x8). A full rebind therefore refreshes every view and also attaches the
            // listeners.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean isBound = true;
        // Bit 0x4 makes the next rebind re-read the cities, the selection field and the price
        // field, and re-register both observable fields for the new view model.
        if (6 == variableId) {
            viewModel = (NovaOfferSummaryViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(6);
            requestRebind();
        } else {
            isBound = false;
        }
        return isBound;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object basedObjectObservedField, int fieldId) {
        // Local ids 0 and 1 must match the indices passed to updateRegistration in
        // executeBindings. Any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onFieldChangeViewModelOfferSelection((NonNullObservableField<NovaCityOfferSelection>) basedObjectObservedField, fieldId);
            case 1:
                return onFieldChangeViewModelOffer((NonNullObservableField<String>) basedObjectObservedField, fieldId);
        }
        return false;
    }

    private boolean onFieldChangeViewModelOfferSelection(NonNullObservableField<NovaCityOfferSelection> field, int fieldId) {
        // fieldId 0 is a change of the whole field. Returning true makes the base class request a
        // rebind, and because only bit 0x1 is set, the price text block is skipped.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeViewModelOffer(NonNullObservableField<String> field, int fieldId) {
        // Bit 0x2 alone means the next rebind updates only the hint text.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // rebind sets new bits for the next pass instead of being lost. Bits 0x10 and up are
            // only ever added to this local copy.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelStartCity = null;
        String viewModelEndCity = null;
        String viewModelVia = null;
        String viewModelTitle = null;
        String viewModelOriginDestination = null;
        String viewModelTripTimeAndChanges = null;
        String viewModelOffer = null;
        NovaOfferSummaryViewModel viewModel = this.viewModel;
        NovaCityOfferSelection viewModelOfferSelectionGet = null;
        boolean viewModelSelectedCityEnd = false;
        boolean viewModelHasCityStart = false;
        boolean viewModelHasCityEndAutoSelected = false;
        boolean viewModelHasCityEnd = false;
        boolean viewModelSelectedCityStart = false;
        boolean viewModelHasCityStartAutoSelected = false;
        boolean viaIsNull = false;
        boolean tripTimeAndChangesIsNull = false;
        boolean firstCheckBoxEnabled = false;
        boolean secondCheckBoxEnabled = false;
        int firstCheckBoxVisibility = 0;
        int secondCheckBoxVisibility = 0;
        NonNullObservableField<NovaCityOfferSelection> viewModelOfferSelection = null;
        NonNullObservableField<String> viewModelOfferField = null;
        // 0xc means a view model change or a full rebind, 0xd adds a selection change, and 0xe
        // adds a price change. Example: a selection change alone (0x1) passes 0xd but not 0xc or
        // 0xe, so the city labels and the hint keep their old text.
        if ((dirtyFlags & 0xfL) != 0L) {
            if ((dirtyFlags & 0xcL) != 0L) {
                if (viewModel != null) {
                    viewModelStartCity = viewModel.findStartCity();
                    viewModelEndCity = viewModel.findEndCity();
                }
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                if (viewModel != null) {
                    viewModelOfferSelection = viewModel.offerSelection;
                }
                // Registering under id 0 subscribes to the current selection field. With a null
                // view model, null is passed, which drops any earlier subscription under that id.
                updateRegistration(0, viewModelOfferSelection);
                if (viewModelOfferSelection != null) {
                    viewModelOfferSelectionGet = viewModelOfferSelection.get();
                }
                // With no selection object every string stays null and every boolean false, so
                // both check boxes end up GONE, unchecked and enabled.
                if (viewModelOfferSelectionGet != null) {
                    viewModelVia = viewModelOfferSelectionGet.getVia();
                    viewModelTitle = viewModelOfferSelectionGet.getTitle();
                    viewModelHasCityEndAutoSelected = viewModelOfferSelectionGet.getHasCityEndAutoSelected();
                    viewModelHasCityStart = viewModelOfferSelectionGet.getHasCityStart();
                    viewModelOriginDestination = viewModelOfferSelectionGet.getOriginDestination();
                    viewModelTripTimeAndChanges = viewModelOfferSelectionGet.getTripTimeAndChanges();
                    viewModelHasCityEnd = viewModelOfferSelectionGet.getHasCityEnd();
                    viewModelSelectedCityEnd = viewModelOfferSelectionGet.getSelectedCityEnd();
                    viewModelSelectedCityStart = viewModelOfferSelectionGet.getSelectedCityStart();
                    viewModelHasCityStartAutoSelected = viewModelOfferSelectionGet.getHasCityStartAutoSelected();
                }
                if ((dirtyFlags & 0xdL) != 0L) {
                    if (viewModelHasCityStart) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xdL) != 0L) {
                    if (viewModelHasCityEnd) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // Each check box is shown only when its city exists and is disabled when that city
                // was auto-selected. For example, hasCityStart true with hasCityStartAutoSelected
                // true leaves the first box VISIBLE but not enabled.
                viaIsNull = viewModelVia == null;
                secondCheckBoxEnabled = !viewModelHasCityEndAutoSelected;
                firstCheckBoxVisibility = viewModelHasCityStart ? View.VISIBLE : View.GONE;
                tripTimeAndChangesIsNull = viewModelTripTimeAndChanges == null;
                secondCheckBoxVisibility = viewModelHasCityEnd ? View.VISIBLE : View.GONE;
                firstCheckBoxEnabled = !viewModelHasCityStartAutoSelected;
                // Bits 0x4000 (via present) and 0x100 (trip text present) are read further down to
                // decide whether isEmpty may be called.
                if ((dirtyFlags & 0xdL) != 0L) {
                    if (viaIsNull) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0xdL) != 0L) {
                    if (tripTimeAndChangesIsNull) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                if (viewModel != null) {
                    // The hint shows the summary's primary price text.
                    viewModelOfferField = viewModel.primaryPriceText;
                }
                updateRegistration(1, viewModelOfferField);
                if (viewModelOfferField != null) {
                    viewModelOffer = viewModelOfferField.get();
                }
            }
        }

        boolean tripTimeAndChangesIsEmpty = false;
        // isEmpty is called only on a non-null string, so a null never throws here. Null is turned
        // into empty in the next block.
        if ((dirtyFlags & 0x100L) != 0L && viewModelTripTimeAndChanges != null) {
            tripTimeAndChangesIsEmpty = viewModelTripTimeAndChanges.isEmpty();
        }

        boolean viaIsEmpty = (dirtyFlags & 0x4000L) != 0L && viewModelVia != null ? viewModelVia.isEmpty() : false;

        int titleViewVisibility = 0;
        int detailViewVisibility = 0;
        // Null and empty are treated alike, and either one hides the view. Example: via "" gives
        // viaIsEmpty true and detailView GONE, and a null via forces the same result. A trip text
        // "12 min" keeps titleView VISIBLE.
        if ((dirtyFlags & 0xdL) != 0L) {
            if (tripTimeAndChangesIsNull) {
                tripTimeAndChangesIsEmpty = true;
            }
            if (viaIsNull) {
                viaIsEmpty = true;
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                if (tripTimeAndChangesIsEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                if (viaIsEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            titleViewVisibility = tripTimeAndChangesIsEmpty ? View.GONE : View.VISIBLE;
            detailViewVisibility = viaIsEmpty ? View.GONE : View.VISIBLE;
        }
        // Every value written here was computed under the same 0xd mask, so views are never set
        // from the defaults of a block that was skipped.
        if ((dirtyFlags & 0xdL) != 0L) {
            TextViewBindingAdapter.setText(titleView, viewModelTripTimeAndChanges);
            titleView.setVisibility(titleViewVisibility);
            CompoundButtonBindingAdapter.setChecked(firstCheckBox, viewModelSelectedCityStart);
            firstCheckBox.setEnabled(firstCheckBoxEnabled);
            firstCheckBox.setVisibility(firstCheckBoxVisibility);
            CompoundButtonBindingAdapter.setChecked(secondCheckBox, viewModelSelectedCityEnd);
            secondCheckBox.setEnabled(secondCheckBoxEnabled);
            secondCheckBox.setVisibility(secondCheckBoxVisibility);
            TextViewBindingAdapter.setText(valueView, viewModelOriginDestination);
            TextViewBindingAdapter.setText(amountView, viewModelTitle);
            TextViewBindingAdapter.setText(detailView, viewModelVia);
            detailView.setVisibility(detailViewVisibility);
        }

        // The city names become the check box labels. They are re-read only on a view model change
        // or a full rebind, so a selection change does not relabel the boxes.
        if ((dirtyFlags & 0xcL) != 0L) {
            TextViewBindingAdapter.setText(firstCheckBox, viewModelStartCity);
            TextViewBindingAdapter.setText(secondCheckBox, viewModelEndCity);
        }

        // Listeners are attached only on a full rebind. A view model set later keeps them, and the
        // handlers read this.viewModel when they fire, so they always act on the current view
        // model.
        if ((dirtyFlags & 0x8L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(firstCheckBox, startCheckedListener, startCityInverseListener);
            CompoundButtonBindingAdapter.setListeners(secondCheckBox, endCheckedListener, endCityInverseListener);
            rootLayout.setOnClickListener(rootClickListener);
            priceView.setOnClickListener(clearClickListener);
        }

        if ((dirtyFlags & 0xeL) != 0L) {
            TextViewBindingAdapter.setText(hintView, viewModelOffer);
        }
    }


    // Listener Stub Implementations

    @Override
    public final void onClick(int callbackId, View view) {
        NovaOfferSummaryViewModel viewModel;
        // Case 1 comes from the root layout click and case 2 from the price view click. Both do
        // nothing while no view model is set.
        switch (callbackId) {
            case 1:
                viewModel = this.viewModel;

                if (viewModel != null) {
                    NovaCityOfferSelection selection = viewModel.offerSelection.get();
                    boolean selectedCityStart = selection.getSelectedCityStart();
                    TicketActionsListener ticketActions = viewModel.listener;
                    // Both go on with offers through the listener's onItemsChanged (which the trip
                    // flow's PassengerEntry does not support), without a city the route's own.
                    // With neither city checked the ticket proceeds without a city. With either
                    // one checked, the selected offers are passed on.
                    if (!selectedCityStart && !selection.getSelectedCityEnd()) {
                        ticketActions.onItemsChanged(selection.getRouteOffers());
                    } else {
                        ticketActions.onItemsChanged(selection.getSelectedOffers());
                    }
                }
                break;
            case 2:
                viewModel = this.viewModel;

                if (viewModel != null) {
                    // Clearing the selection is the listener's onRefresh.
                    viewModel.listener.onRefresh();
                }
                break;
        }
    }

    // Both city check boxes trigger the same posted action
    @Override
    public final void onCheckedChanged(int callbackId) {
        NovaOfferSummaryViewModel viewModel;
        switch (callbackId) {
            case 3:

                viewModel = this.viewModel;

                if (viewModel != null) {
                    // Posting defers the work to a later main-thread message instead of running it
                    // inside the check-change callback.
                    MainThread.handler().post(new PostedAction(viewModel, 20));
                }
                break;
            case 4:

                viewModel = this.viewModel;

                if (viewModel != null) {
                    MainThread.handler().post(new PostedAction(viewModel, 20));
                }
                break;
        }
    }
}
