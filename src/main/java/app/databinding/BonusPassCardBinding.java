/*
 * Binds one item card to an AboItemState: executeBindings reads the model's text, flags and lists,
 * hides the views whose value is null or false, and writes the rest to the views captured in the
 * constructor. Change tracking runs through dirtyFlags, a bit set shared by setVariable,
 * onFieldChange, invalidateAll and executeBindings: bit 1 marks the flex ObservableField, bit 2
 * the loading LiveData, bit 4 a new view model and bit 8 a full invalidate. Each writer sets its
 * bit under the object's lock, and executeBindings later takes and clears the whole set, then
 * updates only the views those bits cover. Taps on the card and the info button come back through
 * onClick.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapters;
import callback.ClickHandler;
import callback.ClickListener;
import ch.mnc.zvv.oneapp.business.abos.AboItemState;
import ch.mnc.zvv.oneapp.business.abos.BonusPassFlex;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

/**
 * Implements ClickHandler so the two ClickListener fields can forward taps to onClick together
 * with their source ids.
 */
public final class BonusPassCardBinding extends ViewDataBinding implements ClickHandler {

    public final TextView codeText;
    public final ConstraintLayout cardLayout;
    public final MaterialCardView labelCard;
    public final MaterialCardView subtitleCard;
    public final TextView nameText;
    public final AppCompatImageView infoButton;
    public final TextView flexStatusText;
    public final TextView headerText;
    public final TextView titleText;
    public final TextView entryText;
    public final TextView priceText;
    public final TextView descriptionText;
    public final View divider;
    public final TextView selectedBadge;
    public final ProgressBar progressBar;
    public final TextView subtitleText;
    /**
     * Sends source id 2 to onClick; attached to infoButton on a full bind.
     */
    public final ClickListener infoClickListener;
    /**
     * Sends source id 1 to onClick; attached to cardLayout on a full bind.
     */
    public final ClickListener cardClickListener;
    /**
     * Pending-change bits, covered by the masks in executeBindings; after construction every read
     * and write happens under this binding's lock.
     */
    public long dirtyFlags;
    /**
     * Set by setVariable; when null, every bound value falls back to null, false or 0, and both
     * clicks do nothing.
     */
    public AboItemState viewModel;

    /**
     * mapBindings walks the inflated view tree into 17 slots, and the private constructor relies
     * on their fixed positions (0 the root LinearLayout, 1 the card layout, and so on).
     */
    public BonusPassCardBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 17, null, null));
    }

    private BonusPassCardBinding(View view, Object[] bindings) {
        // The 2 reserves two observable slots: local field 0 for the flex ObservableField and 1
        // for the loading LiveData, matching updateRegistration and updateLiveDataRegistration in
        // executeBindings.
        super(null, view, 2);

        TextView textView10 = (TextView) bindings[2];

        AppCompatImageView appCompatImageView2 = (AppCompatImageView) bindings[12];

        TextView textView6 = (TextView) bindings[10];

        TextView textView5 = (TextView) bindings[7];

        TextView textView11 = (TextView) bindings[3];
        MaterialCardView materialCardView9 = (MaterialCardView) bindings[14];
        TextView textView2 = (TextView) bindings[8];
        TextView textView3 = (TextView) bindings[11];
        View view2 = (View) bindings[16];
        TextView textView4 = (TextView) bindings[6];
        MaterialCardView materialCardView5 = (MaterialCardView) bindings[4];
        TextView textView8 = (TextView) bindings[5];
        TextView textView7 = (TextView) bindings[9];
        this.headerText = textView10;
        this.infoButton = appCompatImageView2;
        this.flexStatusText = textView6;
        this.titleText = textView5;
        this.entryText = textView11;
        this.subtitleCard = materialCardView9;
        this.priceText = textView2;
        this.descriptionText = textView3;
        this.divider = view2;
        this.nameText = textView4;
        this.labelCard = materialCardView5;
        this.codeText = textView8;
        this.selectedBadge = textView7;
        // The -1 is replaced by invalidateAll at the end of this constructor, which leaves only
        // bit 8 set.
        this.dirtyFlags = -1L;
        // Clears the tag that mapBindings used to locate this view; the same is done for every
        // bound view below.
        this.headerText.setTag(null);

        this.infoButton.setTag(null);

        this.flexStatusText.setTag(null);

        this.titleText.setTag(null);

        this.entryText.setTag(null);

        this.subtitleCard.setTag(null);

        this.priceText.setTag(null);

        LinearLayout linearLayout1 = (LinearLayout) bindings[0];
        linearLayout1.setTag(null);

        this.cardLayout = (ConstraintLayout) bindings[1];
        this.cardLayout.setTag(null);

        this.progressBar = (ProgressBar) bindings[13];
        this.progressBar.setTag(null);

        this.subtitleText = (TextView) bindings[15];
        this.subtitleText.setTag(null);

        this.descriptionText.setTag(null);

        this.divider.setTag(null);
        this.nameText.setTag(null);
        this.labelCard.setTag(null);
        this.codeText.setTag(null);
        this.selectedBadge.setTag(null);
        // Tags the root view with this binding so the binding can later be looked up from the
        // view.
        setRootTag(view);
        // These ids must match the branches in onClick: 2 is the info button, 1 the whole card.
        this.infoClickListener = new ClickListener(this, 2);
        this.cardClickListener = new ClickListener(this, 1);
        // Sets bit 8 and requests the first bind, which is also the bind that attaches both click
        // listeners.
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        AboItemState mViewModel2;

        // Both source ids lead to viewModel.refresh(); any other id, or a null view model, is
        // ignored.
        if (sourceId != 1) {
            if (sourceId == 2) {
                mViewModel2 = this.viewModel;
                if (mViewModel2 != null) {
                    mViewModel2.refresh();
                    return;
                }
            }
        } else {
            mViewModel2 = this.viewModel;
            if (mViewModel2 != null) {
                mViewModel2.refresh();
            }
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a change on observable slot 0 (flex field) to bit 1 and on slot 1 (loading
        // LiveData) to bit 2, but only for fieldId 0, the whole-object change id; returning true
        // tells the base class to schedule a rebind, false means nothing was marked.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                androidx.lifecycle.MutableLiveData loadingData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags = this.dirtyFlags | 2L;
                        return true;
                    }
                }
            }
        } else {
            ObservableField flexField = (ObservableField) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags = this.dirtyFlags | 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Takes and clears the pending bits in one locked step, so a change that arrives while
        // binding is under way sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AboItemState mViewModel2 = this.viewModel;
        Boolean missingFlag = null;
        String title;
        boolean isActive;
        String description;
        int dividerVisibility;
        String firstEntry;
        int titleVisibility;
        int subtitleVisibility;
        int progressVisibility;
        int entryVisibility;
        int selectedVisibility;
        String bonusFlexStatusTxt;
        int descriptionVisibility;
        int bonusFlexStatusColor;
        int priceVisibility;
        String validityText;
        String name;
        String subtitle;
        String price;
        String code;
        int labelResId;
        // 0xf covers bits 1, 2, 4 and 8; with none of them set, every later mask check fails and
        // no view is touched.
        if ((0xfL & flags) != 0L) {
            // 0xc is bit 4 or 8: the plain getters are read only when the model changed or
            // everything was invalidated, not on flex or loading changes.
            long stateDirty = flags & 0xcL;
            if (stateDirty != 0L) {
                boolean isSelected;
                boolean enabled;
                List entries;
                if (mViewModel2 != null) {
                    title = mViewModel2.getTitle();
                    validityText = mViewModel2.getValidityText();
                    name = mViewModel2.getName();
                    labelResId = mViewModel2.getLabelResId();
                    subtitle = mViewModel2.getSubtitle();
                    price = mViewModel2.getPrice();
                    code = mViewModel2.getCode();
                    isActive = mViewModel2.isActive();
                    isSelected = mViewModel2.isSelected();
                    entries = mViewModel2.getEntries();
                    enabled = mViewModel2.enabled;
                    description = mViewModel2.getDescription();
                } else {
                    enabled = false;
                    labelResId = 0;
                    isActive = false;
                    isSelected = false;
                    title = null;
                    description = null;
                    entries = null;
                    validityText = null;
                    name = null;
                    subtitle = null;
                    price = null;
                    code = null;
                }
                // Bit 8192 marks an active item; it is the one branch bit read again later, to
                // decide whether getOptionalFlag is consulted.
                if (stateDirty != 0L) {
                    if (isActive) {
                        flags |= 8192L;
                    } else {
                        flags |= 4096L;
                    }
                }
                if ((flags & 0xcL) != 0L) {
                    flags |= isSelected ? 2048L : 1024L;
                }
                if ((flags & 0xcL) != 0L) {
                    flags |= enabled ? 128L : 64L;
                }

                boolean titleMissing = (title == null);
                boolean hasSubtitle = (subtitle != null);
                boolean hasPrice = (price != null);

                if (isSelected) {
                    selectedVisibility = View.VISIBLE;
                } else {
                    selectedVisibility = View.GONE;
                }
                // The divider is the inverse of enabled: shown for a disabled card, hidden for an
                // enabled one.
                dividerVisibility = enabled ? View.GONE : View.VISIBLE;
                boolean hasDescription = (description != null);
                if ((flags & 0xcL) != 0L) {
                    flags |= titleMissing ? 2097152L : 1048576L;
                }
                if ((flags & 0xcL) != 0L) {
                    flags |= hasSubtitle ? 524288L : 262144L;
                }
                if ((flags & 0xcL) != 0L) {
                    flags |= hasPrice ? 512L : 256L;
                }
                if ((flags & 0xcL) != 0L) {
                    flags |= hasDescription ? 32768L : 16384L;
                }
                // getFromList returns null for a null list or an index out of range, so an empty
                // entries list hides entryText just like a null one; only element 0 is ever shown.
                if (entries != null) {
                    firstEntry = (String) ViewDataBinding.getFromList(entries, 0);
                } else {
                    firstEntry = null;
                }
                titleVisibility = titleMissing ? View.GONE : View.VISIBLE;
                subtitleVisibility = hasSubtitle ? View.VISIBLE : View.GONE;
                priceVisibility = hasPrice ? View.VISIBLE : View.GONE;
                descriptionVisibility = hasDescription ? View.VISIBLE : View.GONE;
                boolean entryMissing = (firstEntry == null);
                if ((flags & 0xcL) != 0L) {
                    flags |= entryMissing ? 32L : 16L;
                }
                entryVisibility = entryMissing ? View.GONE : View.VISIBLE;
            } else {
                // Model unchanged, so only the flex or loading bits are set: these placeholders
                // never reach a view, because the view writes below are guarded by the same 0xc
                // mask.
                titleVisibility = 0;
                dividerVisibility = 0;
                subtitleVisibility = 0;
                labelResId = 0;
                isActive = false;
                selectedVisibility = 0;
                priceVisibility = 0;
                descriptionVisibility = 0;
                entryVisibility = 0;
                title = null;
                description = null;
                firstEntry = null;
                validityText = null;
                name = null;
                subtitle = null;
                price = null;
                code = null;
            }
            // 0xd is bit 1, 4 or 8: the flex field is re-read when it fires, when the model
            // changes, or on a full invalidate.
            if ((flags & 0xdL) != 0L) {
                ObservableField flexField;
                if (mViewModel2 != null) {
                    flexField = mViewModel2.getBinding();
                } else {
                    flexField = null;
                }
                // Registers slot 0 on the current field so its later changes reach onFieldChange;
                // a null field drops any earlier registration.
                updateRegistration(0, flexField);
                BonusPassFlex flex;
                if (flexField != null) {
                    flex = (BonusPassFlex) flexField.get();
                } else {
                    flex = null;
                }
                if (flex != null) {
                    bonusFlexStatusColor = flex.getBonusFlexStatusColor();
                    bonusFlexStatusTxt = flex.getBonusFlexStatusTxt();
                } else {
                    // Missing flex data yields no text and colour 0, which as an ARGB int is fully
                    // transparent.
                    bonusFlexStatusColor = 0;
                    bonusFlexStatusTxt = null;
                }
            } else {
                bonusFlexStatusColor = 0;
                bonusFlexStatusTxt = null;
            }
            // 0xe is bit 2, 4 or 8: the loading state is re-read on its own change or together
            // with the model.
            long loadingDirty = flags & 0xeL;
            if (loadingDirty != 0L) {
                androidx.lifecycle.MutableLiveData loadingData;
                if (mViewModel2 != null) {
                    // The LiveData from getLifecycleOwner holds the loading Boolean; registering
                    // it in slot 1 routes its updates to onFieldChange.
                    loadingData = mViewModel2.getLifecycleOwner();
                } else {
                    loadingData = null;
                }
                updateLiveDataRegistration(1, loadingData);
                // safeUnbox turns a missing LiveData or a null value into false, so the progress
                // bar stays hidden until true is set.
                boolean loading = ViewDataBinding.safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : null);
                if (loadingDirty != 0L) {
                    flags |= loading ? 8388608L : 4194304L;
                }
                progressVisibility = loading ? View.VISIBLE : View.GONE;
            } else {
                progressVisibility = 0;
            }
        } else {
            price = null;
            code = null;
            title = null;
            description = null;
            firstEntry = null;
            validityText = null;
            name = null;
            bonusFlexStatusTxt = null;
            entryVisibility = 0;
            titleVisibility = 0;
            dividerVisibility = 0;
            subtitleVisibility = 0;
            descriptionVisibility = 0;
            priceVisibility = 0;
            labelResId = 0;
            isActive = false;
            progressVisibility = 0;
            bonusFlexStatusColor = 0;
            selectedVisibility = 0;
            subtitle = null;
        }
        boolean showFlexStatus;
        // Example: an active item whose getOptionalFlag returns null unboxes to false, so
        // showFlexStatus is true and flexStatusText becomes visible; a true flag or an inactive
        // item hides it.
        if ((flags & 8192L) != 0L) {
            showFlexStatus = !ViewDataBinding.safeUnbox(mViewModel2 != null ? mViewModel2.getOptionalFlag() : missingFlag);
        } else {
            showFlexStatus = false;
        }
        long activeDirty = flags & 0xcL;
        int flexStatusVisibility;
        if (activeDirty != 0L) {
            // Resets the value for inactive items, so the status is shown only when isActive is
            // true and the optional flag is not true.
            if (!isActive) {
                showFlexStatus = false;
            }
            if (activeDirty != 0L) {
                flags |= showFlexStatus ? 131072L : 65536L;
            }
            flexStatusVisibility = showFlexStatus ? View.VISIBLE : View.GONE;
        } else {
            flexStatusVisibility = 0;
        }

        // Runs whenever the model changes or all is invalidated, writing every text and visibility
        // derived from the plain getters in one pass.
        if ((flags & 0xcL) != 0L) {
            TextBindingAdapters.setText(this.headerText, validityText);
            this.flexStatusText.setVisibility(flexStatusVisibility);
            TextBindingAdapters.setText(this.titleText, title);
            this.titleText.setVisibility(titleVisibility);
            TextBindingAdapters.setText(this.entryText, firstEntry);
            this.entryText.setVisibility(entryVisibility);
            this.subtitleCard.setVisibility(subtitleVisibility);
            TextBindingAdapters.setText(this.priceText, price);
            this.priceText.setVisibility(priceVisibility);
            TextBindingAdapters.setText(this.subtitleText, subtitle);
            TextBindingAdapters.setText(this.descriptionText, description);
            this.descriptionText.setVisibility(descriptionVisibility);
            this.divider.setVisibility(dividerVisibility);
            TextBindingAdapters.setText(this.nameText, name);
            // The value from getLabelResId is passed straight in as the card background colour
            // int.
            this.labelCard.setCardBackgroundColor(labelResId);
            TextBindingAdapters.setText(this.codeText, code);
            this.selectedBadge.setVisibility(selectedVisibility);
        }
        // Bit 8 is set only by invalidateAll, so the listeners are attached on the first bind and
        // after any later full invalidate, not on every model change.
        if ((flags & 8L) != 0L) {
            this.infoButton.setOnClickListener(this.infoClickListener);
            this.cardLayout.setOnClickListener(this.cardClickListener);
        }
        // Flex text and colour are refreshed on their own when only the flex field changed.
        if ((flags & 0xdL) != 0L) {
            TextBindingAdapters.setText(this.flexStatusText, bonusFlexStatusTxt);
            this.flexStatusText.setTextColor(bonusFlexStatusColor);
        }
        if ((flags & 0xeL) != 0L) {
            this.progressBar.setVisibility(progressVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work whenever any bit is set, including one set while a bind is in
        // progress.
        synchronized (this) {
            if (this.dirtyFlags == 0L) return false;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than adding to them: 8 alone makes executeBindings
            // recompute everything, because each of 0xc, 0xd, 0xe and 0xf includes 8.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object value) {
        // Only variable id 6 is accepted; any other id returns false and leaves the binding
        // untouched.
        if (6 != variableId) return false;
        this.viewModel = (AboItemState) value;
        synchronized (this) {
            // Bit 4 triggers the 0xc, 0xd and 0xe branches, so a new model re-reads its getters,
            // re-registers both observables and refreshes all dependent views.
            this.dirtyFlags = this.dirtyFlags | 4L;
        }
        // Notifies observers of this binding that property 6 changed, before scheduling the
        // rebind.
        notifyPropertyChanged(6);
        requestRebind();
        return true;
    }
}
