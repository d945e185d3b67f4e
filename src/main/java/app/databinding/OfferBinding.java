/*
 * One binding class serves two layouts, chosen by the constructor's variant and kept in mode. Mode
 * 0 shows a TravellerInfo: birthdate and full name in two text views, an accent view hidden for
 * the primary traveller, and two click listeners that both invoke the traveller's listener. Mode 1
 * shows the offer held in a ListenedTicketViewModel's loadState (title, route, start price, trip
 * time and via), hiding trip time and via when null or empty; a root click passes the offer's
 * NovaOffers to the view model's listener. setVariable, invalidateAll and observable changes set
 * dirty bits that executeBindings reads, clears and turns into view updates. The shared fields
 * viewModel and abosModel hold different types per mode, so each cast must match the mode.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapters;
import callback.ClickHandler;
import callback.ClickListener;
import ch.mnc.zvv.oneapp.business.abos.TravellerInfo;
import ch.mnc.zvv.oneapp.business.tickets.ListenedTicketViewModel;
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField;
import ch.mnc.zvv.oneapp.models.NovaDVOffer;
import ch.mnc.zvv.oneapp.models.NovaOffer;

import java.util.List;

/**
 * Implements ClickHandler so each ClickListener built in the constructor calls back into onClick
 * with its own identifier.
 */
public final class OfferBinding extends ViewDataBinding implements ClickHandler {

    // Variant 1: the ticket view model; variant 0: the root click listener
    public Object viewModel;
    // Variant 0: the traveller model; variant 1: the "via" text view
    public Object abosModel;


    public final TextView detailView;
    public final View accentView;
    /**
     * Root view of both layouts, taken from mapped index 0.
     */
    public final ConstraintLayout rootLayout;
    public final ClickListener clickListener;
    public final View leadView;
    public final TextView labelView;
    /**
     * Mode 0 bits: 0x1 traveller set, 0x2 invalidateAll. Mode 1 bits: 0x1 loadState changed, 0x2
     * view model set, 0x4 invalidateAll. Higher bits are only ever OR-ed into local copies inside
     * executeBindings.
     */
    public long dirtyFlags;

    public OfferBinding(int variant, View root) {
        // Mode 1 reserves one local field slot for the loadState observable registered in
        // executeBindings; mode 0 observes nothing.
        super((Object) null, root, variant == 1 ? 1 : 0);
        final Object[] bindings;
        switch (variant) {
            case 1: {
                bindings = ViewDataBinding.mapBindings(null, root, 6, null, null);
                // mode must be set before invalidateAll below, which switches on it to choose the
                // reset bit; left at its default 0 it would pick mode 0's bit.
                this.mode = 1;
                this.labelView = (TextView) bindings[5];
                this.detailView = (TextView) bindings[3];
                this.leadView = (TextView) bindings[2];
                this.accentView = (TextView) bindings[1];
                // In mode 1, abosModel holds the sixth mapped view, the via text, not a model.
                this.abosModel = (TextView) bindings[4];
                this.dirtyFlags = -1L;
                this.labelView.setTag(null);
                this.detailView.setTag(null);
                this.rootLayout = (ConstraintLayout) bindings[0];
                this.rootLayout.setTag(null);
                this.leadView.setTag(null);
                this.accentView.setTag(null);
                ((TextView) this.abosModel).setTag(null);
                setRootTag(root);
                // Mode 1 has a single listener, identifier 1, for the root layout; executeBindings
                // attaches it only when the invalidate bit 0x4 is set.
                this.clickListener = new ClickListener(this, 1);
                invalidateAll();
                return;
            }
            default: {
                bindings = ViewDataBinding.mapBindings(null, root, 5, null, null);
                this.mode = 0;
                this.leadView = (AppCompatImageView) bindings[3];
                this.labelView = (TextView) bindings[2];
                this.detailView = (TextView) bindings[1];
                this.accentView = (View) bindings[4];
                this.dirtyFlags = -1L;
                this.leadView.setTag(null);
                this.labelView.setTag(null);
                this.rootLayout = (ConstraintLayout) bindings[0];
                this.rootLayout.setTag(null);
                this.detailView.setTag(null);
                this.accentView.setTag(null);
                setRootTag(root);
                // Identifier 2 goes on leadView and identifier 1, stored in viewModel, on the
                // root; onClick treats both the same.
                this.clickListener = new ClickListener(this, 2);
                this.viewModel = new ClickListener(this, 1);
                invalidateAll();
                return;
            }
        }
    }

    /**
     * Mirrors the constructor's variant: 1 selects the ticket-offer layout, and any other variant
     * is stored as 0, the traveller layout.
     */
    public int mode;

    @Override
    public final void executeBindings() {
        switch (mode) {
            case 0: {
                long dirtyFlags = 0;
                synchronized (this) {
                    // This local dirtyFlags shadows the field, so bits OR-ed in below change only
                    // the copy.
                    dirtyFlags = this.dirtyFlags;
                    this.dirtyFlags = 0;
                }
                // The cast expects what setVariable stored in mode 0: a TravellerInfo or null.
                TravellerInfo abosModel = (TravellerInfo) this.abosModel;
                java.lang.String abosModelBirthdateText = null;
                java.lang.String abosModelFullName = null;
                boolean abosModelIsPrimary = false;
                int accentVisibility = View.VISIBLE;
                if ((dirtyFlags & 0x3L) != 0) {
                    if (abosModel != null) {
                        // read abosModel.birthdateText
                        abosModelBirthdateText = abosModel.getBirthdateText();
                        // read abosModel.isPrimary
                        abosModelIsPrimary = abosModel.isPrimary();
                        // read abosModel.fullName
                        abosModelFullName = abosModel.getFullName();
                    }

                    if ((dirtyFlags & 0x3L) != 0) {
                        if (abosModelIsPrimary) {
                            dirtyFlags |= 0x8L;
                        } else {
                            dirtyFlags |= 0x4L;
                        }
                    }
                    // A primary traveller gets GONE; otherwise the accent stays VISIBLE, including
                    // when no traveller is set.
                    if (abosModelIsPrimary) {

                        accentVisibility = View.GONE;
                    }
                }
                // Click listeners are attached only on the invalidate bit 0x2, as on the first
                // pass after construction; assigning a new traveller does not reattach them.
                if ((dirtyFlags & 0x2L) != 0) {
                    this.leadView.setOnClickListener(clickListener);
                    // In mode 0, viewModel holds the root ClickListener built in the constructor,
                    // hence the cast.
                    this.rootLayout.setOnClickListener((ClickListener) this.viewModel);
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    TextBindingAdapters.setText(this.labelView, abosModelBirthdateText);
                    TextBindingAdapters.setText(this.detailView, abosModelFullName);

                    this.accentView.setVisibility(accentVisibility);
                }
                break;
            }
            default: {
                long dirtyFlags1 = 0;
                synchronized (this) {
                    dirtyFlags1 = this.dirtyFlags;
                    this.dirtyFlags = 0;
                }
                // The cast expects what setVariable stored in mode 1: a ListenedTicketViewModel or
                // null.
                ListenedTicketViewModel viewModel = (ListenedTicketViewModel) this.viewModel;
                // Any of bits 0x1, 0x2 or 0x4 means loadState changed, the view model was replaced
                // or everything was invalidated; each forces all texts to be recomputed.
                long changed = dirtyFlags1 & 0x7L;
                boolean viaHidden = true;
                java.lang.String viewModelLoadStateTripTimeAndChanges = null;
                int tripTimeVisibility = View.VISIBLE;
                boolean tripTimeIsNull;
                boolean viaIsNull;
                java.lang.String viewModelLoadStateOriginDestination;
                java.lang.String viewModelLoadStateVia;
                java.lang.String viewModelLoadStateStartPrice;
                java.lang.String viewModelLoadStateTitle;
                if (changed != 0) {
                    NonNullObservableField viewModelLoadState1;
                    if (viewModel != null) {
                        // read viewModel.loadState
                        viewModelLoadState1 = viewModel.loadState;
                    } else {
                        viewModelLoadState1 = null;
                    }
                    // Registering loadState as local field 0 routes its later changes to
                    // onFieldChange with localFieldId 0.
                    this.updateRegistration(0, viewModelLoadState1);

                    NovaDVOffer viewModelLoadState;
                    if (viewModelLoadState1 != null) {
                        // read viewModel.loadState.get()
                        viewModelLoadState = (NovaDVOffer) viewModelLoadState1.get();
                    } else {
                        viewModelLoadState = null;
                    }

                    // With no offer every text stays null; trip time needs no assignment here
                    // because its variable starts as null.
                    if (viewModelLoadState != null) {
                        viewModelLoadStateTripTimeAndChanges = viewModelLoadState.getTripTimeAndChanges();
                        viewModelLoadStateStartPrice = viewModelLoadState.getStartPrice();
                        viewModelLoadStateVia = viewModelLoadState.getVia();
                        viewModelLoadStateTitle = viewModelLoadState.getTitle();
                        viewModelLoadStateOriginDestination = viewModelLoadState.getOriginDestination();
                    } else {
                        viewModelLoadStateOriginDestination = null;
                        viewModelLoadStateStartPrice = null;
                        viewModelLoadStateVia = null;
                        viewModelLoadStateTitle = null;
                    }

                    // Null checks are taken now; emptiness is tested below only after bit 0x8 or
                    // 0x200 shows the string is non-null.
                    tripTimeIsNull = viewModelLoadStateTripTimeAndChanges == null;
                    viaIsNull = viewModelLoadStateVia == null;
                    if (changed != 0) {
                        if (tripTimeIsNull) {
                            dirtyFlags1 |= 0x10L;
                        } else {
                            dirtyFlags1 |= 0x8L;
                        }
                    }
                    if ((dirtyFlags1 & 0x7L) != 0) {
                        if (viaIsNull) {
                            dirtyFlags1 |= 0x400L;
                        } else {
                            dirtyFlags1 |= 0x200L;
                        }
                    }
                } else {
                    viewModelLoadStateVia = null;
                    viewModelLoadStateStartPrice = null;
                    viewModelLoadStateTitle = null;
                    viewModelLoadStateOriginDestination = null;
                    tripTimeIsNull = false;
                    viaIsNull = false;
                }
                boolean tripTimeHidden;
                // Bit 0x8 is set above only for a non-null trip time, so isEmpty is never called
                // on null.
                if ((dirtyFlags1 & 0x8L) != 0 && viewModelLoadStateTripTimeAndChanges != null) {
                    // read viewModel.loadState.tripTimeAndChanges.isEmpty()
                    tripTimeHidden = viewModelLoadStateTripTimeAndChanges.isEmpty();
                } else {
                    tripTimeHidden = false;
                }
                // read viewModel.loadState.via.isEmpty()
                boolean viaIsEmpty = (dirtyFlags1 & 0x200L) != 0 && viewModelLoadStateVia != null ? viewModelLoadStateVia.isEmpty() : false;
                long changed1 = dirtyFlags1 & 0x7L;
                int viaVisibility;
                // Worked through: trip time null or "" gives GONE, any other string VISIBLE; via
                // null keeps viaHidden true and gives GONE, "" also gives GONE, and a non-empty
                // via gives VISIBLE.
                if (changed1 != 0) {
                    if (tripTimeIsNull) {
                        tripTimeHidden = true;
                    }
                    if (!viaIsNull) {
                        viaHidden = viaIsEmpty;
                    }
                    if (changed1 != 0) {
                        if (tripTimeHidden) {
                            dirtyFlags1 |= 0x40L;
                        } else {
                            dirtyFlags1 |= 0x20L;
                        }
                    }
                    if ((dirtyFlags1 & 0x7L) != 0) {
                        if (viaHidden) {
                            dirtyFlags1 |= 0x100L;
                        } else {
                            dirtyFlags1 |= 0x80L;
                        }
                    }
                    tripTimeVisibility = tripTimeHidden ? View.GONE : View.VISIBLE;
                    viaVisibility = viaHidden ? View.GONE : View.VISIBLE;
                } else {
                    viaVisibility = View.VISIBLE;
                }
                // All five texts and both visibilities are written together, so any change
                // rewrites every view.
                if ((dirtyFlags1 & 0x7L) != 0) {
                    TextBindingAdapters.setText(this.labelView, viewModelLoadStateTripTimeAndChanges);
                    this.labelView.setVisibility(tripTimeVisibility);
                    TextBindingAdapters.setText(this.detailView, viewModelLoadStateOriginDestination);
                    TextBindingAdapters.setText((TextView) this.leadView, viewModelLoadStateTitle);
                    TextBindingAdapters.setText((TextView) this.accentView, viewModelLoadStateStartPrice);
                    TextBindingAdapters.setText((TextView) this.abosModel, viewModelLoadStateVia);
                    ((TextView) this.abosModel).setVisibility(viaVisibility);
                }
                // The root click listener is attached only on invalidateAll (0x4), not when the
                // view model or its loadState changes.
                if ((dirtyFlags1 & 0x4L) != 0) {
                    this.rootLayout.setOnClickListener(clickListener);
                }
                break;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        switch (mode) {
            case 0: {
                synchronized (this) {
                    // Mode 0 uses 0x2 for a full invalidate and mode 1 uses 0x4; each is the bit
                    // its executeBindings checks before attaching click listeners.
                    dirtyFlags = 0x2L;
                }
                requestRebind();
                break;
            }
            default: {
                synchronized (this) {
                    dirtyFlags = 0x4L;
                }
                requestRebind();
                break;
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        switch (mode) {
            case 0: {
                synchronized (this) {
                    if (dirtyFlags != 0) {
                        return true;
                    }
                }
                return false;
            }
            default: {
                synchronized (this) {
                    if (dirtyFlags != 0) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        switch (mode) {
            case 0: {
                // Both modes accept only variable id 6: mode 0 stores it as TravellerInfo with bit
                // 0x1, mode 1 as ListenedTicketViewModel with bit 0x2. A non-null value of another
                // type makes the cast throw ClassCastException.
                if (6 == variableId) {
                    this.abosModel = (TravellerInfo) variable;
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    notifyPropertyChanged(6);
                    requestRebind();
                } else {
                    variableSet = false;
                }
                return variableSet;
            }
            default: {
                if (6 == variableId) {
                    this.viewModel = (ListenedTicketViewModel) variable;
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    notifyPropertyChanged(6);
                    requestRebind();
                } else {
                    variableSet = false;
                }
                return variableSet;
            }
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (mode) {
            case 0: {
                return false;
            }
            default: {
                // Only slot 0 (loadState) with fieldId 0 marks bit 0x1 and returns true, which
                // makes the library schedule a rebind; other field ids return false.
                if (localFieldId == 0) {
                    NonNullObservableField viewModelLoadState = (NonNullObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x1L;
                            return true;
                        }
                    }
                }
                return false;
            }
        }
    }

    @Override
    public final void onClick(int identifier, View view) {
        switch (mode) {
            case 0: {
                // Identifiers 1 (root) and 2 (leadView) do the same thing: call the traveller's
                // listener, or nothing when no traveller is set.
                switch (identifier) {
                    case 1: {
                        final TravellerInfo abosModel = (TravellerInfo) this.abosModel;
                        if (abosModel != null) {
                            abosModel.getListener().invoke();
                        }
                        break;
                    }
                    case 2: {
                        final TravellerInfo abosModel = (TravellerInfo) this.abosModel;
                        if (abosModel != null) {
                            abosModel.getListener().invoke();
                        }
                        break;
                    }
                }
                break;
            }
            default: {
                final ListenedTicketViewModel viewModel = (ListenedTicketViewModel) this.viewModel;
                if (viewModel != null) {
                    // Forwards the current offer's NovaOffers list to the view model's listener;
                    // without a view model the click does nothing.
                    List<NovaOffer> novaOffers = viewModel.loadState.get().getNovaOffers();
                    viewModel.listener.onItemsChanged(novaOffers);
                }
                break;
            }
        }
    }
}
