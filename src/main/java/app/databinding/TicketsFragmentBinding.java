/*
 * Binds one PassengerEntry to a passenger card and routes the card's clicks back to that entry.
 * setVariable stores the entry and sets a dirty bit. executeBindings takes a snapshot of the dirty
 * bits, rebuilds texts, tint colours, list contents and visibilities from the entry, and
 * subscribes to the entry's accessibility label and expanded observables. When either of those
 * changes, onFieldChange sets its own bit, so the next pass redoes only the parts that depend on
 * it. Six click listeners carry fixed ids that onClick switches on, and every case does nothing
 * while no entry is set. dirtyFlags is the shared state, and it is only touched under the
 * binding's lock.
 */
package app.databinding;

import adapters.TextBindingAdapters;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import ch.mnc.zvv.oneapp.business.tickets.PassengerEntry;
import ch.mnc.zvv.oneapp.business.tickets.TravellerChangedAction;
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;
import ch.mnc.zvv.oneapp.models.Traveller;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Data binding implementation for a passenger entry layout.
 *
 * This class manages references to the views and manages data binding, click listeners, and layout invalidations.
 */
public final class TicketsFragmentBinding extends TicketViewBinding implements callback.ClickHandler {
    /**
     * Maps two view ids to array slots 27 and 28, so that mapBindings places views found by id,
     * not by binding tag, into those slots.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // bit 0: accessibility label changed, bit 1: expanded changed, bit 2: entry replaced, bit 3: full rebind
    public long dirtyFlags = -1L;

    public final TextView titleText2;
    public final TextView subtitleText2;
    public final ImageView iconStart;
    public final TextView labelStart;
    public final ImageView iconEnd;
    public final TextView labelEnd;
    public final ImageView iconCenter;
    public final TextView labelCenter;
    /**
     * Each listener is created once in the constructor and attached only on a full rebind, so
     * these references do not change for the life of the binding.
     */
    public final callback.ClickListener passengerLayoutClickListener;
    public final callback.ClickListener iconLeftClickListener;
    public final callback.ClickListener subtitleText2ClickListener;
    public final callback.ClickListener titleText2ClickListener;
    public final callback.ClickListener containerClickListener;
    public final callback.ClickListener titleTextClickListener;

    static {
        viewIdMap.put(2131362490, 27);
        viewIdMap.put(2131362492, 28);
    }

    public TicketsFragmentBinding(View view) {
        // mapBindings walks the inflated hierarchy and fills a 29-slot array. Slot 0 is the root
        // card, and the other slots are tagged views plus the two views mapped in viewIdMap.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 29, null, viewIdMap));
    }

    private TicketsFragmentBinding(View view, Object[] objects) {
        // Slots are positional: each index must be cast to the type of the view that mapBindings
        // placed there, or construction fails with a ClassCastException.
        super(null, view, (FrameLayout) objects[19],
                (View) objects[18],
                (TextView) objects[13],
                (LinearLayout) objects[12],
                (AppCompatImageView) objects[1],
                (AppCompatImageView) objects[20],
                (TextView) objects[2],
                (TextView) objects[22],
                (ComposeView) objects[26],
                (LinearLayout) objects[15],
                (LinearLayout) objects[17],
                (LinearLayout) objects[16],
                (View) objects[14],
                (View) objects[25],
                (MaterialCardView) objects[0],
                (ConstraintLayout) objects[11],
                (LinearLayout) objects[21],
                (LinearLayout) objects[3],
                (View) objects[10]);

        ConstraintLayout titleText3 = (ConstraintLayout) objects[27];
        TextView subtitleText3 = (TextView) objects[28];

        // Clearing the tags that mapBindings used to find each view keeps them from being matched
        // again. setRootTag then links the root view to this binding.
        this.container.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.headerLayout.setTag(null);
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText2 = (TextView) objects[23];
        this.titleText2.setTag(null);
        this.subtitleText2 = (TextView) objects[24];
        this.subtitleText2.setTag(null);
        this.iconStart = (ImageView) objects[4];
        this.iconStart.setTag(null);
        this.labelStart = (TextView) objects[5];
        this.labelStart.setTag(null);
        this.iconEnd = (ImageView) objects[6];
        this.iconEnd.setTag(null);
        this.labelEnd = (TextView) objects[7];
        this.labelEnd.setTag(null);
        this.iconCenter = (ImageView) objects[8];
        this.iconCenter.setTag(null);
        this.labelCenter = (TextView) objects[9];
        this.labelCenter.setTag(null);
        this.priceText.setTag(null);
        this.composeView.setTag(null);
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.separatorTop.setTag(null);
        this.separatorBottom.setTag(null);
        this.card.setTag(null);
        this.cardContent.setTag(null);
        this.legLayout.setTag(null);
        this.passengerLayout.setTag(null);
        this.overlay.setTag(null);
        setRootTag(view);

        // The integer given to each listener picks the case taken in onClick. These ids must
        // stay in step with its switch.
        passengerLayoutClickListener = new callback.ClickListener(this, 2);
        iconLeftClickListener = new callback.ClickListener(this, 1);
        subtitleText2ClickListener = new callback.ClickListener(this, 6);
        titleText2ClickListener = new callback.ClickListener(this, 5);
        containerClickListener = new callback.ClickListener(this, 4);
        titleTextClickListener = new callback.ClickListener(this, 3);

        // Replaces the initial all-ones dirty value with the full-rebind bit only and schedules
        // the first pass, which also attaches the click listeners.
        invalidateAll();
    }

    @Override
    public final void onClick(int mode, View view) {
        // Dispatches on the id each listener was built with. Both id 3 (titleText) and id 6
        // (subtitleText2) show the auto-extension info.
        switch (mode) {
            case 1:
                PassengerEntry entry1 = passengerEntry;
                if (entry1 != null) {
                    // set the selected travellers to the filtered or single-traveller list
                    androidx.databinding.ObservableField travellersField = entry1.travellersToUnselect;
                    // When the main traveller is not selected, only non-person travellers are
                    // offered for unselection. For example, a selection of a person and a dog
                    // yields a list with just the dog. Otherwise the list holds only the entry's
                    // own traveller.
                    if (entry1.mainTravellerNotSelected) {
                        // filter out persons
                        ArrayList<Traveller> filtered = new ArrayList<>();
                        Iterator<?> it = entry1.allSelectedTravellers.iterator();
                        while (it.hasNext()) {
                            Object next = it.next();
                            if (!((Traveller) next).isPerson()) filtered.add((Traveller) next);
                        }
                        travellersField.set(filtered);
                    } else {
                        // otherwise only the entry's own traveller
                        List<Traveller> list = kotlin.collections.CollectionsKt.listOf(entry1.traveller);
                        travellersField.set(list);
                    }
                }
                break;
            case 2:
                PassengerEntry entry2 = passengerEntry;
                if (entry2 != null) {
                    // Runs the entry's scope function with no arguments when the passenger area is
                    // tapped.
                    entry2.scope.invoke();
                }
                break;
            case 3:
                PassengerEntry entry3 = passengerEntry;
                if (entry3 != null) {
                    entry3.showAutoExtensionInfo(view);
                }
                break;
            case 4:
                PassengerEntry entry4 = passengerEntry;
                if (entry4 != null) {
                    // Passes the clicked view to toggleExpanded. Once the entry flips its expanded
                    // observable, onFieldChange marks bit 1 and the next pass updates only
                    // legLayout's visibility.
                    entry4.toggleExpanded(view);
                }
                break;
            case 5:
                PassengerEntry entry5 = passengerEntry;
                if (entry5 != null) {
                    // publish a change action for this entry's traveller
                    TravellerChangedAction action = new TravellerChangedAction(entry5.traveller);
                    // Sets a fresh TravellerChangedAction on the entry's action holder for each
                    // tap, so observers get a new value even when the traveller is the same.
                    entry5.action.setValue(action);
                }
                break;
            case 6:
                PassengerEntry entry6 = passengerEntry;
                if (entry6 != null) {
                    entry6.showAutoExtensionInfo(view);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        // The bits are copied and cleared under the lock. A change that arrives while this pass
        // runs sets new bits for the next pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        PassengerEntry entry = passengerEntry;
        boolean collapsed;
        boolean legItemsEmpty;
        int iconEndColor;
        int containerVisibility;
        String endLabel;
        SpannableStringBuilder secondaryText;
        int legLayoutVisibility;
        boolean editing;
        SpannableStringBuilder primaryText;
        String startLabel;
        MyObservableArrayList footerItems;
        int contentLayoutVisibility;
        MyObservableArrayList legItems;
        String subtitle;
        String priceLabel;
        int labelCenterColor;
        int cardContentVisibility;
        int priceTextVisibility;
        MyObservableArrayList contentItems;
        int titleText2Visibility;
        int labelStartColor;
        int subtitleText2Visibility;
        String contentDescription;
        int iconStartColor;
        String centerLabel;
        int iconCenterColor;
        int labelEndColor;
        int composeVisibility;
        int passengerVisibility;
        // Does all value computation only if at least one of the four dirty bits (0 to 3) is set.
        if ((0xfL & flags) != 0L) {
            // Mask 0xc covers the entry-replaced and full-rebind bits. Every value read straight
            // from the entry is recomputed only in those cases.
            long entryDirty = flags & 0xcL;
            if (entryDirty != 0L) {
                int endCount;
                boolean canChange;
                boolean onlyNonPersons;
                int startCount;
                boolean showCompose;
                Traveller traveller;
                int centerCount;
                List offers;
                // With no entry, the texts and lists become null, the counts 0 and the booleans
                // false, which hides the optional parts below.
                if (entry != null) {
                    editing = entry.needsSwisspassAbo();
                    secondaryText = entry.footerText;
                    centerCount = entry.dogCount;
                    endLabel = entry.bikeCountText;
                    contentItems = entry.standaloneItems;
                    traveller = entry.traveller;
                    showCompose = entry.hasNonPersonTravellers;
                    onlyNonPersons = entry.mainTravellerNotSelected;
                    primaryText = entry.headerText;
                    startCount = entry.personCount;
                    centerLabel = entry.dogCountText;
                    canChange = entry.showSwisspassOffer;
                    offers = entry.offersForTraveller;
                    startLabel = entry.personCountText;
                    footerItems = entry.relatedItems;
                    endCount = entry.bikeCount;
                    collapsed = entry.fullyCovered;
                    legItems = entry.secondaryItems;
                    subtitle = entry.travellerTitle;
                } else {
                    subtitle = null;
                    offers = null;
                    centerLabel = null;
                    secondaryText = null;
                    endLabel = null;
                    contentItems = null;
                    traveller = null;
                    primaryText = null;
                    startLabel = null;
                    footerItems = null;
                    legItems = null;
                    canChange = false;
                    editing = false;
                    centerCount = 0;
                    showCompose = false;
                    startCount = 0;
                    onlyNonPersons = false;
                    endCount = 0;
                    collapsed = false;
                }
                if (entryDirty != 0L) {
                    if (editing) {
                        // Records in the local flags whether needsSwisspassAbo held. The
                        // not-editing bit later gates the read of partiallyCovered.
                        flags |= 0x800000000L;
                    } else {
                        flags |= 0x400000000L;
                    }
                }
                if ((flags & 0xcL) != 0L) {
                    flags |= showCompose ? 8796093022208L : 4398046511104L;
                }
                if ((flags & 0xcL) != 0L) {
                    flags |= canChange ? 137438953504L : 68719476752L;
                }
                if ((flags & 0xcL) != 0L) {
                    // The non-collapsed mask includes bit 0x4000000, which is what later allows
                    // the footer list to be queried.
                    flags |= collapsed ? 35193096249344L : 17596548124672L;
                }
                int hasCenter;
                // A positive dogCount picks the active colour for the centre icon and label. For
                // example, dogCount 0 gives hasCenter 0 and the other colour resource. The start
                // and end slots follow the same rule with personCount and bikeCount.
                if (centerCount > 0) {
                    hasCenter = 1;
                } else {
                    hasCenter = 0;
                }
                composeVisibility = showCompose ? View.VISIBLE : View.GONE;
                int hasStart;
                if (startCount > 0) {
                    hasStart = 1;
                } else {
                    hasStart = 0;
                }
                titleText2Visibility = canChange ? View.VISIBLE : View.GONE;
                Resources resources;
                int priceLabelRes;
                // showSwisspassOffer picks between two string resources for priceText and also
                // shows titleText2.
                if (canChange) {
                    resources = priceText.getResources();
                    priceLabelRes = 2131953562;
                } else {
                    resources = priceText.getResources();
                    priceLabelRes = 2131953611;
                }
                priceLabel = resources.getString(priceLabelRes);
                int hasEnd;
                if (endCount > 0) {
                    hasEnd = 1;
                } else {
                    hasEnd = 0;
                }
                // A fully covered entry hides contentLayout (8 is View.GONE) and shows
                // subtitleText2 instead. Further down, the same flag also hides the divider and
                // the footer.
                if (collapsed) {
                    contentLayoutVisibility = 8;
                } else {
                    contentLayoutVisibility = 0;
                }
                subtitleText2Visibility = collapsed ? View.VISIBLE : View.GONE;
                if ((flags & 0xcL) != 0L) {
                    flags |= hasCenter != 0 ? 34816L : 17408L;
                }
                if ((flags & 0xcL) != 0L) {
                    flags |= !onlyNonPersons ? 2199023255552L : 1099511627776L;
                }
                if ((flags & 0xcL) != 0L) {
                    flags |= hasStart != 0 ? 140737490452480L : 70368745226240L;
                }
                if ((flags & 0xcL) != 0L) {
                    flags |= hasEnd != 0 ? 131584L : 65792L;
                }
                boolean main;
                // A null traveller counts as not main, which hides passengerLayout and its
                // overlay.
                if (traveller != null) {
                    main = traveller.isMain();
                } else {
                    main = false;
                }
                if ((flags & 0xcL) != 0L) {
                    flags |= main ? 8388608L : 4194304L;
                }
                boolean offersEmpty;
                // A null offers list counts as not empty, so priceText is shown only when the list
                // exists and has no items.
                if (offers != null) {
                    offersEmpty = offers.isEmpty();
                } else {
                    offersEmpty = false;
                }
                if ((flags & 0xcL) != 0L) {
                    flags |= offersEmpty ? 524288L : 262144L;
                }
                // A null secondaryItems list counts as not empty, so the container stays visible.
                // Only an existing empty list hides it.
                if (legItems != null) {
                    legItemsEmpty = legItems.isEmpty();
                } else {
                    legItemsEmpty = false;
                }
                if ((flags & 0xcL) != 0L) {
                    flags |= legItemsEmpty ? 2147483648L : 1073741824L;
                }
                TextView labelCenterView = labelCenter;
                if (hasCenter != 0) {
                    labelCenterColor = androidx.databinding.ViewDataBinding.getColorFromResource(labelCenterView, 2131100483);
                } else {
                    labelCenterColor = androidx.databinding.ViewDataBinding.getColorFromResource(labelCenterView, 2131099730);
                }
                ImageView iconCenterView;
                int iconCenterColorRes;
                if (hasCenter != 0) {
                    iconCenterView = iconCenter;
                    iconCenterColorRes = 2131100483;
                } else {
                    iconCenterView = iconCenter;
                    iconCenterColorRes = 2131099730;
                }
                iconCenterColor = androidx.databinding.ViewDataBinding.getColorFromResource(iconCenterView, iconCenterColorRes);
                // When the main traveller is not selected, the whole cardContent is hidden.
                if (!onlyNonPersons) {
                    cardContentVisibility = 0;
                } else {
                    cardContentVisibility = 8;
                }
                TextView labelStartView;
                int labelStartColorRes;
                // The start label uses a different inactive colour resource from the three icons
                // and the other two labels, so a zero personCount can tint the label and its icon
                // differently.
                if (hasStart != 0) {
                    labelStartView = labelStart;
                    labelStartColorRes = 2131100483;
                } else {
                    labelStartView = labelStart;
                    labelStartColorRes = 2131099855;
                }
                labelStartColor = androidx.databinding.ViewDataBinding.getColorFromResource(labelStartView, labelStartColorRes);
                if (hasStart != 0) {
                    iconStartColor = androidx.databinding.ViewDataBinding.getColorFromResource(iconStart, 2131100483);
                } else {
                    iconStartColor = androidx.databinding.ViewDataBinding.getColorFromResource(iconStart, 2131099730);
                }
                if (hasEnd != 0) {
                    labelEndColor = androidx.databinding.ViewDataBinding.getColorFromResource(labelEnd, 2131100483);
                } else {
                    labelEndColor = androidx.databinding.ViewDataBinding.getColorFromResource(labelEnd, 2131099730);
                }
                if (hasEnd != 0) {
                    iconEndColor = androidx.databinding.ViewDataBinding.getColorFromResource(iconEnd, 2131100483);
                } else {
                    iconEndColor = androidx.databinding.ViewDataBinding.getColorFromResource(iconEnd, 2131099730);
                }
                priceTextVisibility = offersEmpty ? View.VISIBLE : View.GONE;
                passengerVisibility = main ? View.VISIBLE : View.GONE;
                // legItemsEmpty keeps its value past this point, because the divider rule below
                // reuses it.
                containerVisibility = legItemsEmpty ? View.GONE : View.VISIBLE;
            } else {
                // These zero and null placeholders are never applied, because each view update
                // below checks the same dirty mask that would have computed the real value.
                centerLabel = null;
                secondaryText = null;
                endLabel = null;
                contentItems = null;
                primaryText = null;
                startLabel = null;
                footerItems = null;
                legItems = null;
                subtitle = null;
                priceLabel = null;
                iconEndColor = 0;
                passengerVisibility = 0;
                priceTextVisibility = 0;
                iconCenterColor = 0;
                editing = false;
                composeVisibility = 0;
                containerVisibility = 0;
                labelEndColor = 0;
                titleText2Visibility = 0;
                labelStartColor = 0;
                contentLayoutVisibility = 0;
                collapsed = false;
                subtitleText2Visibility = 0;
                legItemsEmpty = false;
                labelCenterColor = 0;
                cardContentVisibility = 0;
                iconStartColor = 0;
            }
            // Mask 0xd covers the label-changed, entry-replaced and full-rebind bits.
            if ((flags & 0xdL) != 0L) {
                NonNullObservableField descriptionField;
                if (entry != null) {
                    descriptionField = entry.accessibilityLabel;
                } else {
                    descriptionField = null;
                }
                // Registering in slot 0 on each of these passes moves the subscription to the
                // current entry's label field. Changes to that field then come back through
                // onFieldChange with local id 0.
                updateRegistration(0, descriptionField);
                if (descriptionField != null) {
                    contentDescription = (String) descriptionField.get();
                } else {
                    contentDescription = null;
                }
            } else {
                contentDescription = null;
            }
            // Mask 0xe covers the expanded-changed, entry-replaced and full-rebind bits. A plain
            // expand toggle runs only this part, not the 0xc work above.
            long expandedDirty = flags & 0xeL;
            if (expandedDirty != 0L) {
                ObservableBoolean expandedField;
                if (entry != null) {
                    expandedField = entry.expanded;
                } else {
                    expandedField = null;
                }
                // Slot 1 subscribes to the entry's expanded observable, whose changes reach
                // onFieldChange with local id 1.
                updateRegistration(1, expandedField);
                boolean expanded;
                if (expandedField != null) {
                    expanded = expandedField.get();
                } else {
                    expanded = false;
                }
                if (expandedDirty != 0L) {
                    flags |= expanded ? 33554432L : 16777216L;
                }
                // legLayout is shown only while the entry is expanded. A null entry or a null
                // field counts as collapsed.
                legLayoutVisibility = expanded ? View.VISIBLE : View.GONE;
            } else {
                legLayoutVisibility = 0;
            }
        } else {
            startLabel = null;
            centerLabel = null;
            subtitle = null;
            primaryText = null;
            secondaryText = null;
            endLabel = null;
            footerItems = null;
            contentItems = null;
            priceLabel = null;
            legItems = null;
            iconEndColor = 0;
            iconStartColor = 0;
            subtitleText2Visibility = 0;
            iconCenterColor = 0;
            labelStartColor = 0;
            titleText2Visibility = 0;
            containerVisibility = 0;
            labelEndColor = 0;
            legLayoutVisibility = 0;
            passengerVisibility = 0;
            composeVisibility = 0;
            priceTextVisibility = 0;
            collapsed = false;
            labelCenterColor = 0;
            legItemsEmpty = false;
            contentLayoutVisibility = 0;
            cardContentVisibility = 0;
            contentDescription = null;
            editing = false;
        }
        boolean footerItemsEmpty;
        // The footer list is read only when the non-collapsed bit was set. A collapsed entry gets
        // footerItemsEmpty forced to true below anyway.
        if ((flags & 0x4000000L) != 0L && footerItems != null) {
            footerItemsEmpty = footerItems.isEmpty();
        } else {
            footerItemsEmpty = false;
        }
        boolean showHeader;
        // partiallyCovered is read only when needsSwisspassAbo was false, because a true value
        // forces the header visible below.
        if ((flags & 0x400000000L) != 0L && entry != null) {
            showHeader = entry.partiallyCovered;
        } else {
            showHeader = false;
        }
        long dividerDirty = flags & 0xcL;
        int dividerVisibility;
        if (dividerDirty != 0L) {
            // A collapsed entry always hides the divider, whatever the secondary items hold. An
            // expanded one hides it only for an existing empty list.
            if (collapsed) {
                legItemsEmpty = true;
            }
            if (dividerDirty != 0L) {
                flags |= legItemsEmpty ? 536870912L : 268435456L;
            }
            dividerVisibility = legItemsEmpty ? View.GONE : View.VISIBLE;
        } else {
            dividerVisibility = 0;
        }
        long footerDirty = flags & 0xcL;
        int headerVisibility;
        int footerVisibility;
        if (footerDirty != 0L) {
            if (collapsed) {
                footerItemsEmpty = true;
            }
            // The header shows when needsSwisspassAbo holds or the entry is partially covered. For
            // example, needsSwisspassAbo true with partiallyCovered false still gives
            // View.VISIBLE.
            if (editing) {
                showHeader = true;
            }
            if (footerDirty != 0L) {
                flags |= footerItemsEmpty ? 128L : 64L;
            }
            if ((flags & 0xcL) != 0L) {
                flags |= showHeader ? 549755813888L : 274877906944L;
            }
            // A collapsed entry gets footerItemsEmpty true, so both footerLayout and actionLayout,
            // which share this value, are hidden.
            footerVisibility = footerItemsEmpty ? View.GONE : View.VISIBLE;
            headerVisibility = showHeader ? View.VISIBLE : View.GONE;
        } else {
            headerVisibility = 0;
            footerVisibility = 0;
        }

        // --- BINDINGS ---
        if ((flags & 8L) != 0L) {
            container.setOnClickListener(containerClickListener);
            titleText.setOnClickListener(titleTextClickListener);
            iconLeft.setOnClickListener(iconLeftClickListener);
            titleText2.setOnClickListener(titleText2ClickListener);
            subtitleText2.setOnClickListener(subtitleText2ClickListener);
            passengerLayout.setOnClickListener(passengerLayoutClickListener);
        }
        if ((flags & 0xcL) != 0L) {
            // Several views share one computed value: actionLayout follows the footer,
            // separatorTop the header, separatorBottom the compose view, and overlay the passenger
            // layout.
            container.setVisibility(containerVisibility);
            divider.setVisibility(dividerVisibility);
            TextBindingAdapters.setText(titleText, primaryText);
            headerLayout.setVisibility(headerVisibility);
            TextBindingAdapters.setText(subtitleText, subtitle);
            titleText2.setVisibility(titleText2Visibility);
            TextBindingAdapters.setText(subtitleText2, secondaryText);
            subtitleText2.setVisibility(subtitleText2Visibility);
            DataBindingAdaptersKt.setImageTintColor(iconStart, iconStartColor);
            TextBindingAdapters.setText(labelStart, startLabel);
            labelStart.setTextColor(labelStartColor);
            DataBindingAdaptersKt.setImageTintColor(iconEnd, iconEndColor);
            TextBindingAdapters.setText(labelEnd, endLabel);
            labelEnd.setTextColor(labelEndColor);
            DataBindingAdaptersKt.setImageTintColor(iconCenter, iconCenterColor);
            TextBindingAdapters.setText(labelCenter, centerLabel);
            labelCenter.setTextColor(labelCenterColor);
            TextBindingAdapters.setText(priceText, priceLabel);
            priceText.setVisibility(priceTextVisibility);
            composeView.setVisibility(composeVisibility);
            contentLayout.setVisibility(contentLayoutVisibility);
            // All three item lists are inflated with the same item layout resource through the
            // project's setItems adapter.
            DataBindingAdaptersKt.setItems(contentLayout, contentItems, 2131559878);
            footerLayout.setVisibility(footerVisibility);
            DataBindingAdaptersKt.setItems(footerLayout, footerItems, 2131559878);
            actionLayout.setVisibility(footerVisibility);
            separatorTop.setVisibility(headerVisibility);
            separatorBottom.setVisibility(composeVisibility);
            cardContent.setVisibility(cardContentVisibility);
            // legLayout gets its items here on entry changes, but its visibility only in the
            // expanded block below, so toggling expansion does not rebuild the list.
            DataBindingAdaptersKt.setItems(legLayout, legItems, 2131559878);
            passengerLayout.setVisibility(passengerVisibility);
            overlay.setVisibility(passengerVisibility);
        }

        // Accessibility label: only on API >= 4
        if ((flags & 0xdL) != 0L && androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
            iconRight.setContentDescription(contentDescription);
        }
        if ((flags & 0xeL) != 0L) {
            legLayout.setVisibility(legLayoutVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any finer-grained bits are dropped. Bit 8 alone makes
            // every block recompute, because each mask includes it.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the accessibility label and local id 1 the expanded flag, matching the
        // updateRegistration slots. Only fieldId 0 marks a bit, and returning true lets the base
        // class schedule a rebind.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                ObservableBoolean expandedField = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                        return true;
                    }
                }
            }
        } else {
            NonNullObservableField descriptionField = (NonNullObservableField) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object item) {
        // Only variable id 6 is accepted. It stores the entry, sets the entry-replaced bit,
        // notifies observers of this binding and schedules a rebind. Any other id returns false
        // and changes nothing.
        if (6 == variableId) {
            passengerEntry = (PassengerEntry) item;
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            notifyPropertyChanged(6);
            requestRebind();
            return true;
        }
        return false;
    }
}
