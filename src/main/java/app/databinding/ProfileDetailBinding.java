/*
 * Binds a profile summary screen's views to a SubscriptionProfileViewModel using Android data
 * binding. The constructor pulls 33 views out of the inflated hierarchy through mapBindings, hands
 * twelve of them to the ProfileSummaryBinding superclass and keeps eleven TextViews itself. The
 * shared state is the long bitmask mDirtyFlags. setViewModel, invalidateAll and the fourteen
 * onChange handlers set bits in it under a lock. executeBindings takes and clears those bits, then
 * rereads each flagged observable and re-registers a listener on it. Finally it writes text,
 * colors, enabled state, tints and visibility only to the views whose bits were set.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.TextBindingAdapters;
import ch.mnc.zvv.oneapp.models.GetTravelsResponse;

public final class ProfileDetailBinding extends ProfileSummaryBinding {
  // Views without binding expressions and their index in the bindings array
  public static final SparseIntArray viewIdIndex = new SparseIntArray();

  /**
   * Bits 0x1 through 0x2000 each stand for one view-model observable, in the order of the
   * onFieldChange slots. 0x4000 marks a new view model and 0x8000 marks invalidateAll. The initial
   * -1 has every bit set until the constructor's invalidateAll narrows it to 0x8000. After
   * construction, every read and write of this field happens inside synchronized(this).
   */
  public long mDirtyFlags = -1L;

  /**
   * The eleven TextViews below are taken from the mapped bindings array in the constructor.
   * executeBindings sets their text colors, their text, or, for dateRangeLabel, the text and the
   * content description.
   */
  public final TextView cicoValueText;

  public final TextView ticketsTitleText;

  public final TextView ticketsValueText;

  public final TextView multicardsTitleText;

  public final TextView multicardsValueText;

  public final TextView dateRangeLabel;

  public final TextView travelsTitleText;

  public final TextView travelsValueText;

  public final TextView abosTitleText;

  public final TextView abosValueText;

  public final TextView cicoTitleText;

  static {
    // Each entry maps a view id to a slot from 24 to 32 in the 33-slot bindings array, so
    // mapBindings can place those views by id instead of by binding tag.
    viewIdIndex.put(2131362410, 24);
    viewIdIndex.put(2131362668, 25);
    viewIdIndex.put(2131361978, 26);
    viewIdIndex.put(2131362488, 27);
    viewIdIndex.put(2131362497, 28);
    viewIdIndex.put(2131361823, 29);
    viewIdIndex.put(2131362174, 30);
    viewIdIndex.put(2131363296, 31);
    viewIdIndex.put(2131362764, 32);
  }

  /**
   * Public entry point. mapBindings walks root and fills a 33-element array, and the private
   * constructor then casts the entries by fixed index.
   */
  public ProfileDetailBinding(View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 33, null, viewIdIndex));
  }

  private ProfileDetailBinding(View root, Object[] bindings) {
    // Slots 3–6, 8–11, 12–15, 16–19 and 20–23 each form a group of layout, title text, icon and
    // value text that executeBindings updates together. Slot 1 is the edit button, slot 2 the date
    // label and slot 7 the progress bar. A view of the wrong type at any index fails here with
    // ClassCastException.
    super(null, root
        , (ConstraintLayout) bindings[3]
        , (AppCompatImageView) bindings[5]
        , (AppCompatImageButton) bindings[1]
        , (ConstraintLayout) bindings[8]
        , (AppCompatImageView) bindings[10]
        , (ConstraintLayout) bindings[16]
        , (AppCompatImageView) bindings[18]
        , (ProgressBar) bindings[7]
        , (ConstraintLayout) bindings[20]
        , (AppCompatImageView) bindings[22]
        , (ConstraintLayout) bindings[12]
        , (AppCompatImageView) bindings[14]
        );
    // Each bound view's tag is cleared once it has been placed in the array. The root
    // CoordinatorLayout at slot 0 gets the same treatment without being kept in a field.
    this.container.setTag(null);
    this.avatarImage.setTag(null);
    this.editButton.setTag(null);
    this.headerLayout.setTag(null);
    this.logoImage.setTag(null);
    ((CoordinatorLayout) bindings[0]).setTag(null);
    this.cicoValueText = (TextView) bindings[11];
    this.cicoValueText.setTag(null);
    this.ticketsTitleText = (TextView) bindings[13];
    this.ticketsTitleText.setTag(null);
    this.ticketsValueText = (TextView) bindings[15];
    this.ticketsValueText.setTag(null);
    this.multicardsTitleText = (TextView) bindings[17];
    this.multicardsTitleText.setTag(null);
    this.multicardsValueText = (TextView) bindings[19];
    this.multicardsValueText.setTag(null);
    this.dateRangeLabel = (TextView) bindings[2];
    this.dateRangeLabel.setTag(null);
    this.travelsTitleText = (TextView) bindings[21];
    this.travelsTitleText.setTag(null);
    this.travelsValueText = (TextView) bindings[23];
    this.travelsValueText.setTag(null);
    this.abosTitleText = (TextView) bindings[4];
    this.abosTitleText.setTag(null);
    this.abosValueText = (TextView) bindings[6];
    this.abosValueText.setTag(null);
    this.cicoTitleText = (TextView) bindings[9];
    this.cicoTitleText.setTag(null);
    this.infoLayout.setTag(null);
    this.infoIcon.setTag(null);
    this.loadingIndicator.setTag(null);
    this.bodyLayout.setTag(null);
    this.closeIcon.setTag(null);
    this.footerLayout.setTag(null);
    this.footerIcon.setTag(null);

    // setRootTag links root back to this binding. invalidateAll then sets 0x8000 and schedules the
    // first pass, so every section runs even before a view model is set. With a null model, that
    // pass writes null texts, fallback colors, disabled layouts and a GONE progress bar.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * This replaces the flags rather than ORing into them. 0x8000 alone is enough because every
   * section mask in executeBindings includes it; for example, 0xc001 = 0x8000 | 0x4000 | 0x1. As a
   * result, all fourteen sections recompute.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 32768L;
    }
    requestRebind();
  }

  /**
   * Returns true while any dirty bit is waiting for executeBindings, which resets the field to 0
   * at its start.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Only variable id 6 is accepted, and it is routed to setViewModel; this is the same id that
   * setViewModel passes to notifyPropertyChanged. Any other id returns false. A value of the wrong
   * type for id 6 throws ClassCastException from the cast.
   */
  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (6 == variableId) {
      setViewModel((ch.mnc.zvv.oneapp.business.profile.SubscriptionProfileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the model first, then sets 0x4000. Every section mask contains 0x4000, so the next pass
   * rereads and re-registers all fourteen observables of the new model. Passing null makes that
   * pass fall back to null text and false flags.
   */
  @Override
  public final void setViewModel(ch.mnc.zvv.oneapp.business.profile.SubscriptionProfileViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4000L;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }

  /**
   * Reached through the listeners that executeBindings attaches with updateRegistration.
   * localFieldId is the slot number given at registration, so each case here must match the number
   * used for that observable there; for example, slot 7 is the dataState LiveData. Returning true
   * means a dirty bit was set, and unknown slots return false.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelDateRangeResource((ObservableField<?>) object, fieldId);
      case 1 :
        return onChangeViewModelDateRangeText((ObservableField<?>) object, fieldId);
      case 2 :
        return onChangeViewModelMulticardsNotEmpty((ObservableField<?>) object, fieldId);
      case 3 :
        return onChangeViewModelHasTravelElements((ObservableField<?>) object, fieldId);
      case 4 :
        return onChangeViewModelAnyTravels((ObservableField<?>) object, fieldId);
      case 5 :
        return onChangeViewModelAbosCountLabel((ObservableField<?>) object, fieldId);
      case 6 :
        return onChangeViewModelFieldChanges((ObservableField<?>) object, fieldId);
      case 7 :
        return onChangeViewModelDataState((LiveData<?>) object, fieldId);
      case 8 :
        return onChangeViewModelTravelsSummary((ObservableField<?>) object, fieldId);
      case 9 :
        return onChangeViewModelAbosNotEmpty((ObservableField<?>) object, fieldId);
      case 10 :
        return onChangeViewModelTravelCount((ObservableField<?>) object, fieldId);
      case 11 :
        return onChangeViewModelTicketSummary((ObservableField<?>) object, fieldId);
      case 12 :
        return onChangeViewModelCicoTotalText((ObservableField<?>) object, fieldId);
      case 13 :
        return onChangeViewModelTicketsNotEmpty((ObservableField<?>) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0, a change to the whole observable, counts; any other fieldId is ignored. It
   * sets bit 0x1, which the 0xc001 block tests to set dateRangeLabel's content description.
   */
  private boolean onChangeViewModelDateRangeResource(ObservableField<?> ViewModelDateRangeResource, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x2 drives the 0xc002 block, which sets dateRangeLabel's text.
   */
  private boolean onChangeViewModelDateRangeText(ObservableField<?> ViewModelDateRangeText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x4 drives the 0xc004 block: the multicards title and value colors, infoLayout's enabled
   * state and infoIcon's tint.
   */
  private boolean onChangeViewModelMulticardsNotEmpty(ObservableField<?> ViewModelMulticardsNotEmpty, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x8 drives the 0xc008 block: the cico title and value colors, headerLayout's enabled state
   * and logoImage's tint.
   */
  private boolean onChangeViewModelHasTravelElements(ObservableField<?> ViewModelHasTravelElements, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x10 drives the 0xc010 block: the travels colors, bodyLayout's enabled state and
   * closeIcon's tint.
   */
  private boolean onChangeViewModelAnyTravels(ObservableField<?> ViewModelAnyTravels, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x20 drives the 0xc020 block, which sets abosValueText's text.
   */
  private boolean onChangeViewModelAbosCountLabel(ObservableField<?> ViewModelAbosCountLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x40 drives the 0xc040 block, which sets editButton's clickability.
   */
  private boolean onChangeViewModelFieldChanges(ObservableField<?> ViewModelFieldChanges, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  /**
   * The same rule applies to the LiveData in slot 7. Bit 0x80 drives loadingIndicator's visibility
   * through the 0xc080 block.
   */
  private boolean onChangeViewModelDataState(LiveData<?> ViewModelDataState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x100 drives the 0xc100 block, which sets travelsValueText's text.
   */
  private boolean onChangeViewModelTravelsSummary(ObservableField<?> ViewModelTravelsSummary, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x200 drives the 0xc200 block: container's enabled state, the abos colors and
   * avatarImage's tint.
   */
  private boolean onChangeViewModelAbosNotEmpty(ObservableField<?> ViewModelAbosNotEmpty, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x400 drives the 0xc400 block, which writes travelCount into multicardsValueText.
   */
  private boolean onChangeViewModelTravelCount(ObservableField<?> ViewModelTravelCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x800 drives the 0xc800 block, which sets ticketsValueText's text.
   */
  private boolean onChangeViewModelTicketSummary(ObservableField<?> ViewModelTicketSummary, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x1000 is tested with mask 0xd000, which is 0x1000 plus the two whole-refresh bits 0x4000
   * and 0x8000. That block sets cicoValueText's text.
   */
  private boolean onChangeViewModelCicoTotalText(ObservableField<?> ViewModelCicoTotalText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x2000 is tested with mask 0xe000. That block sets the tickets colors, footerLayout's
   * enabled state and footerIcon's tint.
   */
  private boolean onChangeViewModelTicketsNotEmpty(ObservableField<?> ViewModelTicketsNotEmpty, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Runs in two phases. First, each flagged section reads its observable from the model,
   * re-registers it and derives values into locals. Then a block with the same mask writes those
   * values to views. Because the masks match, a view only receives values computed in this pass.
   * The locals' null or false defaults reach a view only when the model, the observable or its
   * value is null.
   */
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, then works outside it. A change arriving during
    // binding sets fresh bits that stay pending for a later pass instead of being wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The model is read once into a local, so every section below sees the same instance.
    ch.mnc.zvv.oneapp.business.profile.SubscriptionProfileViewModel viewModel = mViewModel;
    java.lang.String viewModelDateRangeResourceGet = null;
    java.lang.String viewModelDateRangeTextGet = null;
    boolean viewModelMulticardsNotEmptyGetValue = false;
    int multicardsTitleColor = 0;
    int multicardsValueColor = 0;
    int multicardIconColor = 0;
    boolean viewModelHasTravelElementsGetValue = false;
    int cicoValueColor = 0;
    int cicoIconColor = 0;
    int cicoTitleColor = 0;
    boolean viewModelAnyTravelsGetValue = false;
    int travelsValueColor = 0;
    int travelsTitleColor = 0;
    int travelsIconColor = 0;
    java.lang.String viewModelAbosCountLabelGet = null;
    boolean viewModelFieldChangesGetNotNull = false;
    int progressVisibility = 0;
    java.lang.String viewModelTravelsSummaryGet = null;
    boolean viewModelAbosNotEmptyGetValue = false;
    int abosIconColor = 0;
    int abosValueColor = 0;
    int abosTitleColor = 0;
    java.lang.String viewModelTravelCountGet = null;
    java.lang.String viewModelTicketSummaryGet = null;
    java.lang.String viewModelCicoTotalTextGet = null;
    boolean viewModelTicketsNotEmptyGetValue = false;
    int ticketsTitleColor = 0;
    int ticketsIconColor = 0;
    int ticketsValueColor = 0;

    // 0xffff covers all sixteen bits in use. If none is set, nothing is read, and every write
    // block below is skipped as well, since each of their masks lies within it.
    if ((dirtyFlags & 0xffffL) != 0) {
        if ((dirtyFlags & 0xc001L) != 0) {
            ch.mnc.zvv.oneapp.business.profile.DateRangeResourceObservable viewModelDateRangeResource = null;
            if (viewModel != null) {
                // read viewModel.dateRangeResource
                viewModelDateRangeResource = viewModel.dateRangeResource;
            }
            // updateRegistration moves listener slot 0 onto the current observable, or clears it
            // when that is null. Later changes on it then route to
            // onChangeViewModelDateRangeResource. It runs even with a null model, so a listener
            // left on a previous model's observable is dropped.
            updateRegistration(0, viewModelDateRangeResource);

            if (viewModelDateRangeResource != null) {
                // read viewModel.dateRangeResource.get()
                viewModelDateRangeResourceGet = (String) viewModelDateRangeResource.get();
            }
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            ch.mnc.zvv.oneapp.business.profile.DateRangeTextObservable viewModelDateRangeText = null;
            if (viewModel != null) {
                // read viewModel.dateRangeText
                viewModelDateRangeText = viewModel.dateRangeText;
            }
            updateRegistration(1, viewModelDateRangeText);

            if (viewModelDateRangeText != null) {
                // read viewModel.dateRangeText.get()
                viewModelDateRangeTextGet = (String) viewModelDateRangeText.get();
            }
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            ch.mnc.zvv.oneapp.business.profile.MulticardsNotEmptyObservable viewModelMulticardsNotEmpty = null;
            if (viewModel != null) {
                // read viewModel.multicardsNotEmpty
                viewModelMulticardsNotEmpty = viewModel.multicardsNotEmpty;
            }
            updateRegistration(2, viewModelMulticardsNotEmpty);

            // read viewModel.multicardsNotEmpty.get()
            viewModelMulticardsNotEmptyGetValue = safeUnbox(viewModelMulticardsNotEmpty != null ? (Boolean) viewModelMulticardsNotEmpty.get() : null);
            if ((dirtyFlags & 0xc004L) != 0) {
                dirtyFlags |= viewModelMulticardsNotEmptyGetValue ? 551903821824L : 275951910912L;
            }
            // If multicardsNotEmpty is false, or its value is null (which safeUnbox turns into
            // false), every color here comes from the same fallback resource and infoLayout is
            // later disabled. If it is true, the texts use one resource and the icon another.
            multicardsTitleColor = viewModelMulticardsNotEmptyGetValue ? ViewDataBinding.getColorFromResource(multicardsTitleText, 2131100526) : ViewDataBinding.getColorFromResource(multicardsTitleText, 2131099729);
            multicardsValueColor = viewModelMulticardsNotEmptyGetValue ? ViewDataBinding.getColorFromResource(multicardsValueText, 2131100526) : ViewDataBinding.getColorFromResource(multicardsValueText, 2131099729);
            multicardIconColor = viewModelMulticardsNotEmptyGetValue ? ViewDataBinding.getColorFromResource(this.infoIcon, 2131099856) : ViewDataBinding.getColorFromResource(this.infoIcon, 2131099729);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            ch.mnc.zvv.oneapp.business.profile.HasTravelElements viewModelHasTravelElements = null;
            if (viewModel != null) {
                // read viewModel.hasTravelElements
                viewModelHasTravelElements = viewModel.hasTravelElements;
            }
            updateRegistration(3, viewModelHasTravelElements);

            // read viewModel.hasTravelElements.get()
            viewModelHasTravelElementsGetValue = safeUnbox(viewModelHasTravelElements != null ? viewModelHasTravelElements.get() : null);
            if ((dirtyFlags & 0xc008L) != 0) {
                dirtyFlags |= viewModelHasTravelElementsGetValue ? 34361966592L : 17180983296L;
            }
            // The same pattern, keyed on hasTravelElements, colors the cico texts and logoImage.
            cicoValueColor = viewModelHasTravelElementsGetValue ? ViewDataBinding.getColorFromResource(cicoValueText, 2131100526) : ViewDataBinding.getColorFromResource(cicoValueText, 2131099729);
            cicoIconColor = viewModelHasTravelElementsGetValue ? ViewDataBinding.getColorFromResource(this.logoImage, 2131099856) : ViewDataBinding.getColorFromResource(this.logoImage, 2131099729);
            cicoTitleColor = viewModelHasTravelElementsGetValue ? ViewDataBinding.getColorFromResource(cicoTitleText, 2131100526) : ViewDataBinding.getColorFromResource(cicoTitleText, 2131099729);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            ch.mnc.zvv.oneapp.business.profile.AnyTravelsObservable viewModelAnyTravels = null;
            if (viewModel != null) {
                // read viewModel.anyTravels
                viewModelAnyTravels = viewModel.anyTravels;
            }
            updateRegistration(4, viewModelAnyTravels);

            // read viewModel.anyTravels.get()
            viewModelAnyTravelsGetValue = safeUnbox(viewModelAnyTravels != null ? (Boolean) viewModelAnyTravels.get() : null);
            if ((dirtyFlags & 0xc010L) != 0) {
                dirtyFlags |= viewModelAnyTravelsGetValue ? 37520834297856L : 18760417148928L;
            }
            // The same pattern, keyed on anyTravels, colors the travels texts and closeIcon.
            travelsValueColor = viewModelAnyTravelsGetValue ? ViewDataBinding.getColorFromResource(travelsValueText, 2131100526) : ViewDataBinding.getColorFromResource(travelsValueText, 2131099729);
            travelsTitleColor = viewModelAnyTravelsGetValue ? ViewDataBinding.getColorFromResource(travelsTitleText, 2131100526) : ViewDataBinding.getColorFromResource(travelsTitleText, 2131099729);
            travelsIconColor = viewModelAnyTravelsGetValue ? ViewDataBinding.getColorFromResource(this.closeIcon, 2131099856) : ViewDataBinding.getColorFromResource(this.closeIcon, 2131099729);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            ch.mnc.zvv.oneapp.business.profile.AbosCountLabelBinding viewModelAbosCountLabel = null;
            if (viewModel != null) {
                // read viewModel.abosCountLabel
                viewModelAbosCountLabel = viewModel.abosCountLabel;
            }
            updateRegistration(5, viewModelAbosCountLabel);

            if (viewModelAbosCountLabel != null) {
                // read viewModel.abosCountLabel.get()
                viewModelAbosCountLabelGet = viewModelAbosCountLabel.get();
            }
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            ObservableField<GetTravelsResponse> viewModelFieldChanges = null;
            if (viewModel != null) {
                // read viewModel.fieldChanges
                viewModelFieldChanges = viewModel.fieldChanges;
            }
            // Only whether fieldChanges holds a value matters here. A non-null GetTravelsResponse
            // makes editButton clickable, while null or a missing model makes it not clickable.
            updateRegistration(6, viewModelFieldChanges);

            // read viewModel.fieldChanges.get() != null
            viewModelFieldChangesGetNotNull = (viewModelFieldChanges != null ? viewModelFieldChanges.get() : null) != null;
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            LiveData<java.lang.Boolean> viewModelDataState = null;
            if (viewModel != null) {
                // read viewModel.dataState
                viewModelDataState = viewModel.dataState;
            }
            // LiveData uses its own registration call. Its updates reach slot 7 of onFieldChange
            // only while the binding has a lifecycle owner.
            updateLiveDataRegistration(7, viewModelDataState);

            // read viewModel.dataState.getValue()
            boolean viewModelDataStateGetValue = safeUnbox(viewModelDataState != null ? viewModelDataState.getValue() : null);
            // true shows the loading indicator. false, or a null value (no model, no LiveData, or
            // no value yet), hides it with GONE, which also removes it from layout.
            progressVisibility = viewModelDataStateGetValue ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0xc080L) != 0) {
                dirtyFlags |= viewModelDataStateGetValue ? 536870912L : 268435456L;
            }
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            ch.mnc.zvv.oneapp.business.profile.TravelsSummaryText viewModelTravelsSummary = null;
            if (viewModel != null) {
                // read viewModel.travelsSummary
                viewModelTravelsSummary = viewModel.travelsSummary;
            }
            updateRegistration(8, viewModelTravelsSummary);

            if (viewModelTravelsSummary != null) {
                // read viewModel.travelsSummary.get()
                viewModelTravelsSummaryGet = viewModelTravelsSummary.get();
            }
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            ch.mnc.zvv.oneapp.business.profile.AbosNotEmptyObservable viewModelAbosNotEmpty = null;
            if (viewModel != null) {
                // read viewModel.abosNotEmpty
                viewModelAbosNotEmpty = viewModel.abosNotEmpty;
            }
            updateRegistration(9, viewModelAbosNotEmpty);

            // read viewModel.abosNotEmpty.get()
            viewModelAbosNotEmptyGetValue = safeUnbox(viewModelAbosNotEmpty != null ? (Boolean) viewModelAbosNotEmpty.get() : null);
            if ((dirtyFlags & 0xc200L) != 0) {
                dirtyFlags |= viewModelAbosNotEmptyGetValue ? 8757706752L : 4378853376L;
            }
            // The same pattern, keyed on abosNotEmpty, colors the abos texts and avatarImage.
            abosIconColor = viewModelAbosNotEmptyGetValue ? ViewDataBinding.getColorFromResource(this.avatarImage, 2131099856) : ViewDataBinding.getColorFromResource(this.avatarImage, 2131099729);
            abosValueColor = viewModelAbosNotEmptyGetValue ? ViewDataBinding.getColorFromResource(abosValueText, 2131100526) : ViewDataBinding.getColorFromResource(abosValueText, 2131099729);
            abosTitleColor = viewModelAbosNotEmptyGetValue ? ViewDataBinding.getColorFromResource(abosTitleText, 2131100526) : ViewDataBinding.getColorFromResource(abosTitleText, 2131099729);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            ch.mnc.zvv.oneapp.business.profile.TravelCountField viewModelTravelCount = null;
            if (viewModel != null) {
                // read viewModel.travelCount
                viewModelTravelCount = viewModel.travelCount;
            }
            updateRegistration(10, viewModelTravelCount);

            if (viewModelTravelCount != null) {
                // read viewModel.travelCount.get()
                viewModelTravelCountGet = viewModelTravelCount.get();
            }
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            ch.mnc.zvv.oneapp.business.profile.TicketSummaryField viewModelTicketSummary = null;
            if (viewModel != null) {
                // read viewModel.ticketSummary
                viewModelTicketSummary = viewModel.ticketSummary;
            }
            updateRegistration(11, viewModelTicketSummary);

            if (viewModelTicketSummary != null) {
                // read viewModel.ticketSummary.get()
                viewModelTicketSummaryGet = viewModelTicketSummary.get();
            }
        }
        if ((dirtyFlags & 0xd000L) != 0) {
            ch.mnc.zvv.oneapp.business.profile.CicoTotalTextObservable viewModelCicoTotalText = null;
            if (viewModel != null) {
                // read viewModel.cicoTotalText
                viewModelCicoTotalText = viewModel.cicoTotalText;
            }
            updateRegistration(12, viewModelCicoTotalText);

            if (viewModelCicoTotalText != null) {
                // read viewModel.cicoTotalText.get()
                viewModelCicoTotalTextGet = (String) viewModelCicoTotalText.get();
            }
        }
        if ((dirtyFlags & 0xe000L) != 0) {
            ch.mnc.zvv.oneapp.business.profile.TicketsNotEmptyObservable viewModelTicketsNotEmpty = null;
            if (viewModel != null) {
                // read viewModel.ticketsNotEmpty
                viewModelTicketsNotEmpty = viewModel.ticketsNotEmpty;
            }
            updateRegistration(13, viewModelTicketsNotEmpty);

            // read viewModel.ticketsNotEmpty.get()
            viewModelTicketsNotEmptyGetValue = safeUnbox(viewModelTicketsNotEmpty != null ? (Boolean) viewModelTicketsNotEmpty.get() : null);
            if ((dirtyFlags & 0xe000L) != 0) {
                dirtyFlags |= viewModelTicketsNotEmptyGetValue ? 149533589766144L : 74766794883072L;
            }
            ticketsTitleColor = viewModelTicketsNotEmptyGetValue ? ViewDataBinding.getColorFromResource(ticketsTitleText, 2131100526) : ViewDataBinding.getColorFromResource(ticketsTitleText, 2131099729);
            ticketsIconColor = viewModelTicketsNotEmptyGetValue ? ViewDataBinding.getColorFromResource(this.footerIcon, 2131099856) : ViewDataBinding.getColorFromResource(this.footerIcon, 2131099729);
            ticketsValueColor = viewModelTicketsNotEmptyGetValue ? ViewDataBinding.getColorFromResource(ticketsValueText, 2131100526) : ViewDataBinding.getColorFromResource(ticketsValueText, 2131099729);
        }
    }
    // Write phase. Each block below uses the same mask as the section that filled its locals.
    if ((dirtyFlags & 0xc200L) != 0) {
        this.container.setEnabled(viewModelAbosNotEmptyGetValue);
        abosTitleText.setTextColor(abosTitleColor);
        abosValueText.setTextColor(abosValueColor);
        // setImageTintList is only available from API 21. On older builds the icon keeps its
        // untinted image while the texts are still recolored.
        if (ViewDataBinding.getBuildSdkInt() >= 21) {
            this.avatarImage.setImageTintList(ColorStateList.valueOf(abosIconColor));
        }
    }
    if ((dirtyFlags & 0xc040L) != 0) {
        // Only clickability is toggled here; the button stays enabled and visible either way.
        this.editButton.setClickable(viewModelFieldChangesGetNotNull);
    }
    if ((dirtyFlags & 0xc008L) != 0) {
        this.headerLayout.setEnabled(viewModelHasTravelElementsGetValue);
        cicoValueText.setTextColor(cicoValueColor);
        cicoTitleText.setTextColor(cicoTitleColor);
        if (ViewDataBinding.getBuildSdkInt() >= 21) {
            this.logoImage.setImageTintList(ColorStateList.valueOf(cicoIconColor));
        }
    }
    if ((dirtyFlags & 0xd000L) != 0) {
        // cicoValueText takes its text from cicoTotalText and its color from the hasTravelElements
        // block. The two are independent and may update in separate passes.
        TextBindingAdapters.setText(cicoValueText, viewModelCicoTotalTextGet);
    }
    if ((dirtyFlags & 0xe000L) != 0) {
        ticketsTitleText.setTextColor(ticketsTitleColor);
        ticketsValueText.setTextColor(ticketsValueColor);
        this.footerLayout.setEnabled(viewModelTicketsNotEmptyGetValue);
        if (ViewDataBinding.getBuildSdkInt() >= 21) {
            this.footerIcon.setImageTintList(ColorStateList.valueOf(ticketsIconColor));
        }
    }
    if ((dirtyFlags & 0xc800L) != 0) {
        TextBindingAdapters.setText(ticketsValueText, viewModelTicketSummaryGet);
    }
    if ((dirtyFlags & 0xc004L) != 0) {
        multicardsTitleText.setTextColor(multicardsTitleColor);
        multicardsValueText.setTextColor(multicardsValueColor);
        this.infoLayout.setEnabled(viewModelMulticardsNotEmptyGetValue);
        if (ViewDataBinding.getBuildSdkInt() >= 21) {
            this.infoIcon.setImageTintList(ColorStateList.valueOf(multicardIconColor));
        }
    }
    if ((dirtyFlags & 0xc400L) != 0) {
        // multicardsValueText shows travelCount. Its color is set separately by the
        // multicardsNotEmpty block.
        TextBindingAdapters.setText(multicardsValueText, viewModelTravelCountGet);
    }
    // The date label takes its content description from dateRangeResource and its visible text
    // from dateRangeText, so the two may differ.
    if ((dirtyFlags & 0xc001L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
        dateRangeLabel.setContentDescription(viewModelDateRangeResourceGet);
    }
    if ((dirtyFlags & 0xc002L) != 0) {
        TextBindingAdapters.setText(dateRangeLabel, viewModelDateRangeTextGet);
    }
    if ((dirtyFlags & 0xc010L) != 0) {
        travelsTitleText.setTextColor(travelsTitleColor);
        travelsValueText.setTextColor(travelsValueColor);
        this.bodyLayout.setEnabled(viewModelAnyTravelsGetValue);
        if (ViewDataBinding.getBuildSdkInt() >= 21) {
            this.closeIcon.setImageTintList(ColorStateList.valueOf(travelsIconColor));
        }
    }
    if ((dirtyFlags & 0xc100L) != 0) {
        TextBindingAdapters.setText(travelsValueText, viewModelTravelsSummaryGet);
    }
    if ((dirtyFlags & 0xc020L) != 0) {
        // abosValueText shows abosCountLabel, with null text when the model or label is missing.
        TextBindingAdapters.setText(abosValueText, viewModelAbosCountLabelGet);
    }
    if ((dirtyFlags & 0xc080L) != 0) {
        // progressVisibility is only VISIBLE or GONE, as derived from dataState in this same pass.
        this.loadingIndicator.setVisibility(progressVisibility);
    }
  }
}
