/*
 * Binds a single view to one of three view models, chosen once by mode. Mode 0 puts a
 * NoteItemViewModel's note text into a TextView. Mode 1 sets a TransportMeans icon and content
 * description on an AppCompatImageView. Any other mode puts a TravellerTicketViewModel's title
 * into a TextView. setVariable stores the item and sets dirty bit 1, invalidateAll sets bit 2, and
 * executeBindings clears the flags and writes the view whenever either bit was set. No observable
 * is registered, so onFieldChange never causes a rebind.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ch.mnc.zvv.oneapp.business.UserViewModel;
import ch.mnc.zvv.oneapp.business.common.NoteItemViewModel;
import ch.mnc.zvv.oneapp.business.tickets.TravellerTicketViewModel;
import ch.mnc.zvv.oneapp.business.traffic.TransportMeansViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.models.TransportMeans;

public final class ItemTextBinding extends ViewDataBinding {
    /**
     * Fixed at construction, and every override switches on it. It must match both the bound view
     * type and the item class, or the casts throw ClassCastException.
     */
    public final int mode;
    /**
     * Bit 1 means a new item and bit 2 a full refresh; executeBindings reacts to either through
     * mask 3.
     */
    public long dirtyFlags;
    public UserViewModel item;
    public final View view;

    public ItemTextBinding(int mode, View view) {
        // Maps a single binding slot; index 0 is what the next constructor casts to the bound
        // view.
        this(mode, view, ViewDataBinding.mapBindings(null, view, 1, null, null));
    }

    private ItemTextBinding(int mode, View view, Object[] bindings) {
        super(null, view, 0);
        this.mode = mode;
        // Starts fully dirty; invalidateAll at the end narrows this to the full-refresh bit 2.
        this.dirtyFlags = -1L;

        // Mode 1 binds an image view, every other mode a text view
        if (mode == 1) {
            AppCompatImageView imageView = (AppCompatImageView) bindings[0];
            imageView.setTag(null);
            this.view = imageView;
        } else {
            TextView textView = (TextView) bindings[0];
            textView.setTag(null);
            this.view = textView;
        }

        setRootTag(view);
        invalidateAll();
    }

    public ItemTextBinding(DataBindingComponent component, View view, TextView textView) {
        super(component, view, 0);
        // This form sets no tags and does not call invalidateAll, so nothing is bound until
        // setVariable marks bit 1. Mode 2 selects the TravellerTicketViewModel path.
        this.mode = 2;
        this.view = textView;
    }

    @Override
    public final void executeBindings() {
        long j;
        switch (this.mode) {
            case 0:
                // Reading and clearing the flags under the lock means a concurrent setVariable is
                // either seen now or leaves its bit for the next pass.
                synchronized (this) {
                    j = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                NoteItemViewModel viewModel = (NoteItemViewModel) this.item;
                String noteText = null;
                long j2 = j & 3;
                // A null view model leaves noteText null, and null is still handed to setText.
                if (j2 != 0 && viewModel != null) {
                    noteText = viewModel.getNoteText();
                }
                if (j2 != 0) {
                    TextViewBindingAdapter.setText((TextView) this.view, noteText);
                    return;
                }
                return;
            case 1:
                synchronized (this) {
                    j = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                TransportMeansViewModel transportMeansViewModel = (TransportMeansViewModel) this.item;
                int contentDescription;
                int icon;
                long j3 = j & 3;
                if (j3 != 0) {
                    Integer num = null;
                    Integer num2 = null;
                    TransportMeans transportMeans = null;
                    if (transportMeansViewModel != null) {
                        transportMeans = transportMeansViewModel.getTransportMean();
                    }
                    if (transportMeans != null) {
                        num = transportMeans.getContentDescriptionRes();
                        num2 = transportMeans.getIconRes();
                    }
                    // safeUnbox turns a missing resource id into 0. For example, a null
                    // TransportMeans gives icon 0 and description 0.
                    contentDescription = ViewDataBinding.safeUnbox(num);
                    icon = ViewDataBinding.safeUnbox(num2);
                } else {
                    contentDescription = 0;
                    icon = 0;
                }
                if (j3 != 0) {
                    DataBindingAdaptersKt.setContentDescriptionResource(contentDescription, (AppCompatImageView) this.view);
                    DataBindingAdaptersKt.setImageResource((AppCompatImageView) this.view, icon);
                    return;
                }
                return;
            default:
                synchronized (this) {
                    j = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                TravellerTicketViewModel travellerTicketViewModel = (TravellerTicketViewModel) this.item;
                String title = null;
                long j5 = j & 3;
                if (j5 != 0 && travellerTicketViewModel != null) {
                    // title is read as a plain field, so a later change to it only shows after
                    // another setVariable or invalidateAll.
                    title = travellerTicketViewModel.title;
                }
                if (j5 != 0) {
                    TextViewBindingAdapter.setText((TextView) this.view, title);
                    return;
                }
                return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean z;
        // Every branch does the same check: any non-zero flag means a rebind is pending.
        switch (this.mode) {
            case 0:
                synchronized (this) {
                    z = this.dirtyFlags != 0;
                }
                return z;
            case 1:
                synchronized (this) {
                    z = this.dirtyFlags != 0;
                }
                return z;
            default:
                synchronized (this) {
                    z = this.dirtyFlags != 0;
                }
                return z;
        }
    }

    @Override
    public final void invalidateAll() {
        switch (this.mode) {
            case 0:
                synchronized (this) {
                    // Assigns rather than ORs, so earlier pending bits are replaced by bit 2,
                    // which executeBindings treats the same way.
                    this.dirtyFlags = 2L;
                }
                requestRebind();
                return;
            case 1:
                synchronized (this) {
                    this.dirtyFlags = 2L;
                }
                requestRebind();
                return;
            default:
                synchronized (this) {
                    this.dirtyFlags = 2L;
                }
                requestRebind();
                return;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (this.mode) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
        }
        // Nothing is registered for observation, so every field change is reported as unhandled.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 6 is accepted; any other id returns false so the caller knows it was
        // not applied.
        if (variableId != 6) {
            return false;
        }

        switch (this.mode) {
            case 0:
                // The cast checks the variable against the mode; a null variable passes the cast
                // and clears the item.
                this.item = (NoteItemViewModel) variable;
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                notifyPropertyChanged(6);
                requestRebind();
                return true;
            case 1:
                this.item = (TransportMeansViewModel) variable;
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                notifyPropertyChanged(6);
                requestRebind();
                return true;
            default:
                this.item = (TravellerTicketViewModel) variable;
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                notifyPropertyChanged(6);
                requestRebind();
                return true;
        }
    }

    public ItemTextBinding(View root) {
        // Count 2 for indices 0 and 1. The view at 1 is the binding's only field.
        // Third use of ItemTextBinding, through a different constructor from the (int,
        // View) form used by note_list_item and traffic_message_detail_transport_item.
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, null));
    }

    private ItemTextBinding(View root, Object[] bindings) {
        // Delegates to the mode-2 constructor with the view at index 1. The ConstraintLayout at
        // index 0 is only untagged, not kept.
        this(null, root, (TextView) bindings[1]);
        // invalidateAll at the end overwrites this and leaves only bit 2 set.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
