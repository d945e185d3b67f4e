/*
 * Binds a TrafficMessageDetailViewModel to the message detail layout: the head, time and HTML
 * texts go to three text views, and two item collections are passed to inflateAndBindItems for two
 * linear layouts. setMessage and invalidateAll set bits in dirtyFlags and request a rebind.
 * Because both bits share one mask, executeBindings reads every value from the model in one pass
 * and applies them all together.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import adapters.TextBindingAdapters;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessage;
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageDetailViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;

import java.util.ArrayList;

public final class TrafficMessageFragmentBinding extends TrafficMessageBinding  {

    // view ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray _views = new SparseIntArray();
        // Only the fab and the message container are found by id; the root and indices 1 to 5 come
        // from binding tags, and the 8 slots cover indices 0 to 7.
        _views.put(R.id.fab, 6);
        _views.put(R.id.message_container, 7);
        sViewsWithIds = _views;
    }
    public final LinearLayout primaryList;
    public final LinearLayout secondaryList;

    public TrafficMessageFragmentBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds));
    }

    private TrafficMessageFragmentBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[4]);
        FakeActionBar fab = (FakeActionBar) bindings[6];
        ConstraintLayout messageContainer = (ConstraintLayout) bindings[7];
        this.bodyText.setTag(null);
        this.headerText.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // The two lists are declared in this class rather than the base, so they are assigned
        // after super; primaryList is index 5 and secondaryList index 3.
        this.primaryList = (LinearLayout) bindings[5];
        this.primaryList.setTag(null);
        this.secondaryList = (LinearLayout) bindings[3];
        this.secondaryList.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first pass fills every view even before a message is set; with no
        // message, all values are null.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ArrayList messageFootNotice = null;
        Spanned messageText = null;
        ArrayList messagePerLineNote = null;
        int messagePerLineNoteVisibility = 0;
        SpannableStringBuilder messageName = null;
        SpannableStringBuilder messageStartEnd = null;
        TrafficMessageDetailViewModel message = this.message;
        TrafficMessage messageMessage = null;
        boolean messagePerLineNoteMissing = false;

        if ((dirtyFlags & 0x3L) != 0) {

                if (message != null) {
                    messageName = message.getHeadText();
                    messagePerLineNote = (ArrayList) message.getUrlItems();
                    messageStartEnd = message.getTimeText();
                    messageMessage = message.getMessage();
                    messageFootNotice = (ArrayList) message.getTransportItems();
                }

                // The HTML text needs both the model and its TrafficMessage; if either is null,
                // footerText receives null.
                if (messageMessage != null) {
                    messageText = messageMessage.getTextFromHtml();
                }

                // Only a null list hides primaryList; an empty list keeps it visible. Example:
                // getUrlItems returning null gives GONE, and returning a list with no items gives
                // VISIBLE.
                messagePerLineNoteMissing = messagePerLineNote == null;
                if((dirtyFlags & 0x3L) != 0) {
                    if(messagePerLineNoteMissing) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // the per-line notes are hidden when there are none
                messagePerLineNoteVisibility = ((messagePerLineNoteMissing) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // bodyText shows the time text, headerText the head text, and footerText the text
            // built from HTML.
            TextBindingAdapters.setText(this.bodyText, messageStartEnd);
            TextBindingAdapters.setText(this.headerText, messageName);
            // The url items fill primaryList and the transport items fill secondaryList; the two
            // calls pass different constants as their third argument.
            DataBindingAdaptersKt.inflateAndBindItems(this.primaryList, messagePerLineNote, 2131559864);
            DataBindingAdaptersKt.inflateAndBindItems(this.secondaryList, messageFootNotice, 2131559865);
            this.primaryList.setVisibility(messagePerLineNoteVisibility);
            TextBindingAdapters.setText(this.footerText, messageText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable id 6 is the message; other ids return false.
        if (6 == variableId) {
            setMessage((TrafficMessageDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setMessage(TrafficMessageDetailViewModel message) {
        this.message = message;
        synchronized(this) {
            // Updated under the lock because executeBindings reads and resets the same field under
            // it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
    // dirty flag
    public long dirtyFlags = -1L;
}
