/*
 * Binds a traveller editing form to an EditTravellerViewModel. Five observables (save flag,
 * birthdate, two age-related fields and a title resource) are tracked through registered slots 0
 * to 4, while the traveller, hint resource, age flag and two text-watcher commands are plain
 * fields, reread only when the model is set or everything is invalidated. Changes only set bits in
 * mDirtyFlags; executeBindings takes those bits, reads the affected values, then updates texts,
 * hints, visibilities, enabled states and watchers. Three AdapterHolder watchers are attached on a
 * full rebind only.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.widget.Space;
import android.widget.RelativeLayout;
import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableInt;

import ch.mnc.zvv.oneapp.business.profile.DateStringObservable;
import ch.mnc.zvv.oneapp.business.profile.EditTravellerViewModel;
import ch.mnc.zvv.oneapp.business.profile.EditTravellerSaveAllowed;
import ch.mnc.zvv.oneapp.business.profile.HalfFareObservable;
import ch.mnc.zvv.oneapp.helpers.TextChangedListener;
import ch.mnc.zvv.oneapp.models.Traveller;
import app.sharing.AdapterHolder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EditTravellerBinding extends EditTravellerBindingBase {

  /**
   * Maps view resource ids to slots 11 to 19, which hold views without binding expressions; slots
   * 0 to 10 are located through their binding tags.
   */
  public static final SparseIntArray VIEWS_WITH_IDS;
  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(2131362410, 11);
    VIEWS_WITH_IDS.put(2131362488, 12);
    VIEWS_WITH_IDS.put(2131362573, 13);
    VIEWS_WITH_IDS.put(2131363138, 14);
    VIEWS_WITH_IDS.put(2131361893, 15);
    VIEWS_WITH_IDS.put(2131361894, 16);
    VIEWS_WITH_IDS.put(2131363106, 17);
    VIEWS_WITH_IDS.put(2131363107, 18);
    VIEWS_WITH_IDS.put(2131362604, 19);
  }
  // inverse-binding listeners; they stay null unless set by a caller
  public app.sharing.AdapterHolder firstNameWatcher;
  /**
   * The root-based constructor assigns all three watchers, and only the full-rebind branch of
   * executeBindings reads them, so assigning a replacement takes effect only after the next
   * invalidateAll.
   */
  public AdapterHolder allowedWatcher;
  public AdapterHolder emailWatcher;
  public long mDirtyFlags;
  /**
   * Remembers the command last added to lastNameInput so the next pass can remove it before adding
   * a new one; without it, a replaced model's command would keep receiving edits.
   */
  private TextChangedListener mOldBirthdateCommand;
  /**
   * Plays the same role for the command attached to emailInput.
   */
  private TextChangedListener mOldCancelCommand;
  /**
   * Only forwards the views to the base; unlike the root-based path it clears no tags, creates no
   * watchers and calls no invalidateAll, so the flags stay zero until a caller invalidates.
   */
  public EditTravellerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextInputEditText firstNameInput,
      TextInputLayout firstNameLayout, ConstraintLayout contentLayout,
      AppCompatImageView mainIcon, TextInputEditText lastNameInput, TextInputLayout lastNameLayout,
      SwitchCompat allowedSwitch, TextView allowedLabel, TextInputEditText emailInput,
      Button saveButton) {
    super(bindingComponent, root, firstNameInput, firstNameLayout, contentLayout, mainIcon, lastNameInput, lastNameLayout, allowedSwitch, allowedLabel, emailInput, saveButton);
  }

  /**
   * Sets only 0x40; every mask in executeBindings (0x7f, 0x60, 0x61, 0x62, 0x64, 0x68, 0x70, 0x40)
   * contains it, so this one bit redraws every view.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x40L;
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

  /**
   * Takes only id 6; an object that is not an EditTravellerViewModel throws ClassCastException on
   * the cast, null is accepted, and any other id returns false.
   */
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (6 == variableId) {
      setViewModel((ch.mnc.zvv.oneapp.business.profile.EditTravellerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 0x20 is in every mask except the full-rebind-only one, so a new model rereads all values
   * and re-registers all five observables against it; with a null model contentLayout shows,
   * mainIcon hides and the allowed label takes the second string resource.
   */
  @Override
  public final void setViewModel(ch.mnc.zvv.oneapp.business.profile.EditTravellerViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }

  /**
   * Slot numbers match the updateRegistration calls in executeBindings, 0 to 4 mapping to bits 0x1
   * to 0x10; unknown slots return false.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return saveAllowed((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return birthdate((androidx.databinding.ObservableField) object, fieldId);
      case 2 :
        return overSixteen((androidx.databinding.ObservableField) object, fieldId);
      case 3 :
        return overSixteenObservable((androidx.databinding.ObservableField) object, fieldId);
      case 4 :
        return titleRes((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }
  /**
   * Like the other four handlers, this reacts only to fieldId 0, a whole-value change, and returns
   * true so the library schedules a rebind.
   */
  private boolean saveAllowed(androidx.databinding.ObservableBoolean saveAllowed, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean birthdate(androidx.databinding.ObservableField birthdate, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean overSixteen(androidx.databinding.ObservableField overSixteen, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean overSixteenObservable(androidx.databinding.ObservableField overSixteenObservable, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean titleRes(androidx.databinding.ObservableInt titleRes, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  /**
   * Reads in one phase and writes in a second, with each write guarded by the same mask as the
   * read that feeds it.
   */
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the pending bits under the lock; bits set by a change during this pass
    // start a new pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EditTravellerViewModel viewModel = this.viewModel;
    TextChangedListener viewModelCancelCommand = null;
    int viewModelHintRes = 0;
    TextChangedListener viewModelBirthdateCommand = null;
    int mainIconVisibility = 0;
    int contentLayoutVisibility = 0;
    java.lang.String travellerFirstname = null;
    java.lang.String travellerLastname = null;
    java.lang.String viewModelAllowedLabelString = null;
    boolean viewModelSaveAllowedGet = false;
    java.lang.String viewModelBirthdateGetValueValue = null;
    boolean viewModelOverSixteenGetValueValue = false;
    boolean viewModelOverSixteenObservableGetValueValue = false;
    int viewModelTitleResGet = 0;

    // 0x7f covers the five observable bits plus the model bit and the full-rebind bit.
    if ((dirtyFlags & 0x7fL) != 0) {


        // This block reads model fields that are not observed, so it runs only on a new model
        // (0x20) or a full rebind (0x40); changing the traveller or the commands inside the same
        // model shows nothing until one of those bits is set.
        if ((dirtyFlags & 0x60L) != 0) {
                    boolean viewModelIsOver16 = false;
                    Traveller viewModelTraveller = null;
                    boolean notMain = false;
                    if (viewModel != null) {
                        // read viewModel.isOver16
                        viewModelIsOver16 = viewModel.isOver16Flag();
                        // read viewModel.cancelCommand
                        viewModelCancelCommand = viewModel.cancelCommand;
                        // read viewModel.hintRes
                        viewModelHintRes = viewModel.hintRes;
                        // read viewModel.traveller
                        viewModelTraveller = viewModel.traveller;
                        // read viewModel.birthdateCommand
                        viewModelBirthdateCommand = viewModel.birthdateCommand;
                        // notMain is true only when the model has a first name and its traveller
                        // is not the main one.
                        notMain = viewModel.hasFirstName && !viewModelTraveller.isMain();
                    }
            if ((dirtyFlags & 0x60L) != 0) {
                if(viewModelIsOver16) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x60L) != 0) {
                if(notMain) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                    // Example: isOver16Flag true hides contentLayout (GONE) and false shows it;
                    // notMain true shows mainIcon and false hides it.
                    contentLayoutVisibility = viewModelIsOver16 ? View.GONE : View.VISIBLE;
                    mainIconVisibility = notMain ? View.VISIBLE : View.GONE;

                    boolean travellerMain = false;
                    // A null traveller leaves both names null and counts as not main.
                    if (viewModelTraveller != null) {
                        // read viewModel.traveller.firstname
                        travellerFirstname = viewModelTraveller.getFirstname();
                        // read viewModel.traveller.lastname
                        travellerLastname = viewModelTraveller.getLastname();
                        // read viewModel.traveller.main
                        travellerMain = viewModelTraveller.isMain();
                    }
            if ((dirtyFlags & 0x60L) != 0) {
                if(travellerMain) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                    Resources allowedLabelGetResources;
                    int allowedLabelStringRes;
                    // The allowed label's text comes from one of two string resources, chosen by
                    // whether the traveller is the main one, and both branches load it through the
                    // label's own Resources.
                    if (travellerMain) {
                        allowedLabelGetResources = this.allowedLabel.getResources();
                        allowedLabelStringRes = 2131952775;
                    }
                    else {
                        allowedLabelGetResources = this.allowedLabel.getResources();
                        allowedLabelStringRes = 2131952166;
                    }
                    viewModelAllowedLabelString = allowedLabelGetResources.getString(allowedLabelStringRes);
        }
        // Mask 0x61 is saveAllowed's bit 0x1 plus the model and full bits; the block re-registers
        // slot 0, and a null observable leaves the save flag false.
        if ((dirtyFlags & 0x61L) != 0) {

                    EditTravellerSaveAllowed viewModelSaveAllowed = null;
                    if (viewModel != null) {
                        // read viewModel.saveAllowed
                        viewModelSaveAllowed = viewModel.saveAllowed;
                    }
                    updateRegistration(0, viewModelSaveAllowed);


                    if (viewModelSaveAllowed != null) {
                        // read viewModel.saveAllowed.get()
                        viewModelSaveAllowedGet = viewModelSaveAllowed.get();
                    }
        }
        // The cast expects the birthdate observable to hold text; a null observable or value
        // yields a null string.
        if ((dirtyFlags & 0x62L) != 0) {

                    DateStringObservable viewModelBirthdate = null;
                    if (viewModel != null) {
                        // read viewModel.birthdate
                        viewModelBirthdate = viewModel.getBirthdateObservable();
                    }
                    updateRegistration(1, viewModelBirthdate);


                    if (viewModelBirthdate != null) {
                        // read viewModel.birthdate.get()
                        viewModelBirthdateGetValueValue = (java.lang.String) viewModelBirthdate.get();
                    }
        }
        // safeUnbox turns a null observable or a null Boolean into false, so a missing overSixteen
        // leaves allowedSwitch disabled.
        if ((dirtyFlags & 0x64L) != 0) {

                    androidx.databinding.ObservableField viewModelOverSixteen1 = null;
                    if (viewModel != null) {
                        // read viewModel.overSixteen
                        viewModelOverSixteen1 = viewModel.overSixteen;
                    }
                    updateRegistration(2, viewModelOverSixteen1);


                    // read viewModel.overSixteen.get()
                    viewModelOverSixteenGetValueValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOverSixteen1 != null ? (java.lang.Boolean) viewModelOverSixteen1.get() : null);
        }
        // Same null handling here: a missing overSixteenObservable or value leaves allowedSwitch
        // unchecked.
        if ((dirtyFlags & 0x68L) != 0) {

                    HalfFareObservable viewModelOverSixteenObservable = null;
                    if (viewModel != null) {
                        // read viewModel.overSixteenObservable
                        viewModelOverSixteenObservable = viewModel.overSixteenObservable;
                    }
                    updateRegistration(3, viewModelOverSixteenObservable);


                    // read viewModel.overSixteenObservable.get()
                    viewModelOverSixteenObservableGetValueValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOverSixteenObservable != null ? viewModelOverSixteenObservable.get() : null);
        }
        // titleRes is used as a resource id for firstNameLayout's hint; a null observable leaves
        // it 0.
        if ((dirtyFlags & 0x70L) != 0) {

                    ObservableInt viewModelTitleRes = null;
                    if (viewModel != null) {
                        // read viewModel.titleRes
                        viewModelTitleRes = viewModel.titleRes;
                    }
                    updateRegistration(4, viewModelTitleRes);


                    if (viewModelTitleRes != null) {
                        // read viewModel.titleRes.get()
                        viewModelTitleResGet = viewModelTitleRes.get();
                    }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x62L) != 0) {
        // Each write below uses the same mask as its read, so a view changes only when its value
        // was just recomputed and never receives a stale default.
        adapters.TextBindingAdapters.c(this.firstNameInput, viewModelBirthdateGetValueValue);
    }
    if ((dirtyFlags & 0x70L) != 0) {
        this.firstNameLayout.setHint(viewModelTitleResGet);
    }
    if ((dirtyFlags & 0x60L) != 0) {
        this.contentLayout.setVisibility(contentLayoutVisibility);
        this.mainIcon.setVisibility(mainIconVisibility);
        adapters.TextBindingAdapters.c(this.lastNameInput, travellerFirstname);
        // Removes the previously added birthdate command before adding the current one, so
        // replacing the model never leaves two commands attached; emailInput gets the same swap
        // with the cancel command below.
        if (mOldBirthdateCommand != null) {
            this.lastNameInput.removeTextChangedListener(mOldBirthdateCommand);
        }
        if (viewModelBirthdateCommand != null) {
            this.lastNameInput.addTextChangedListener(viewModelBirthdateCommand);
        }
        mOldBirthdateCommand = viewModelBirthdateCommand;
        this.lastNameLayout.setHint(viewModelHintRes);
        adapters.TextBindingAdapters.c(this.allowedLabel, viewModelAllowedLabelString);
        adapters.TextBindingAdapters.c(this.emailInput, travellerLastname);
        if (mOldCancelCommand != null) {
            this.emailInput.removeTextChangedListener(mOldCancelCommand);
        }
        if (viewModelCancelCommand != null) {
            this.emailInput.addTextChangedListener(viewModelCancelCommand);
        }
        mOldCancelCommand = viewModelCancelCommand;
    }
    // lastNameInput and emailInput therefore carry two kinds of watcher: the model commands
    // swapped above and these holders, attached once per full rebind.
    if ((dirtyFlags & 0x40L) != 0) {
        adapters.TextBindingAdapters.d(this.lastNameInput, firstNameWatcher);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.allowedSwitch, null, allowedWatcher);
        adapters.TextBindingAdapters.d(this.emailInput, emailWatcher);
    }
    // The checked state follows overSixteenObservable while the enabled state follows overSixteen,
    // so the switch can show as checked yet be disabled.
    if ((dirtyFlags & 0x68L) != 0) {
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.allowedSwitch, viewModelOverSixteenObservableGetValueValue);
    }
    if ((dirtyFlags & 0x64L) != 0) {
        this.allowedSwitch.setEnabled(viewModelOverSixteenGetValueValue);
    }
    // saveButton stays disabled until saveAllowed reports true.
    if ((dirtyFlags & 0x61L) != 0) {
        this.saveButton.setEnabled(viewModelSaveAllowedGet);
    }
  }

  /* flag bit values
   START FLAG
    viewModel.saveAllowed = 0x1L
    viewModel.birthdate = 0x2L
    viewModel.overSixteen = 0x4L
    viewModel.overSixteenObservable = 0x8L
    viewModel.titleRes = 0x10L
    viewModel = 0x20L
    all = 0x40L
    viewModel.isOver16 false = 0x80L
    viewModel.isOver16 true = 0x100L
    viewModel.traveller.main false = 0x200L
    viewModel.traveller.main true = 0x400L
    mainIcon hidden = 0x800L
    mainIcon shown = 0x1000L
   END FLAGS
  */

  public EditTravellerBinding(View root) {
    // Count 20 for indices 0 to 19.
    // Three listeners are set before dirtyFlags and j(). The AdapterHolder here takes 9.
    this(root, ViewDataBinding.mapBindings(null, root, 20, null, VIEWS_WITH_IDS));
  }

  /**
   * Delegates to the view constructor with slots 1 to 10 cast to their field types; a cast fails
   * with ClassCastException if the view in that slot has another type.
   */
  private EditTravellerBinding(View root, Object[] bindings) {
    this(null, root, (TextInputEditText) bindings[8], (TextInputLayout) bindings[7], (ConstraintLayout) bindings[1], (AppCompatImageView) bindings[3], (TextInputEditText) bindings[5], (TextInputLayout) bindings[4], (SwitchCompat) bindings[9], (TextView) bindings[2], (TextInputEditText) bindings[6], (Button) bindings[10]);
    Button button15 = (Button) bindings[15];
    TextView textView16 = (TextView) bindings[16];
    FakeActionBar actionBar11 = (FakeActionBar) bindings[11];
    ConstraintLayout layout12 = (ConstraintLayout) bindings[12];
    TextView textView13 = (TextView) bindings[13];
    TextInputLayout inputLayout19 = (TextInputLayout) bindings[19];
    RelativeLayout relativeLayout17 = (RelativeLayout) bindings[17];
    TextView textView18 = (TextView) bindings[18];
    Space space14 = (Space) bindings[14];
    // The watchers are built before invalidateAll so the first full pass attaches non-null
    // holders.
    this.firstNameWatcher = new AdapterHolder(this, 9);
    this.allowedWatcher = new AdapterHolder(this, 29);
    this.emailWatcher = new AdapterHolder(this, 4);
    // Overwritten with 0x40 by invalidateAll a few lines below.
    this.mDirtyFlags = -1L;
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    ((View) bindings[3]).setTag(null);
    ((View) bindings[4]).setTag(null);
    ((View) bindings[5]).setTag(null);
    ((View) bindings[6]).setTag(null);
    ((View) bindings[7]).setTag(null);
    ((View) bindings[8]).setTag(null);
    ((View) bindings[9]).setTag(null);
    ((CoordinatorLayout) bindings[0]).setTag(null);
    ((View) bindings[10]).setTag(null);
    // setRootTag links the root to this binding, and invalidateAll then requests the first full
    // pass.
    this.setRootTag(root);
    this.invalidateAll();
  }
}
