/*
 * Binds a departure filter sheet of two switches, six chips and an action button to eight
 * ObservableBoolean properties of a view model. setViewModel and change callbacks from registered
 * observables only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, rereads only the affected properties, re-registers them and
 * pushes checked states to the views. Listeners are attached once, on the full-rebind bit, and the
 * action button's click resets the view model with an all-false options object.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import callback.ClickHandler;
import callback.ClickListener;

/**
 * Implements ClickHandler, and the ClickListener built in the constructor receives this instance
 * as its handler.
 */
public final class DepartureOptionsBinding extends HomeFiltersBinding implements ClickHandler {

  /**
   * Maps view resource ids to binding slots 10 to 14, which hold views with ids but no binding
   * expressions; slots 0 to 9 are found by the library through their binding tags.
   */
  public static final SparseIntArray VIEWS_WITH_IDS;
  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(2131362410, 10);
    VIEWS_WITH_IDS.put(2131362828, 11);
    VIEWS_WITH_IDS.put(2131362834, 12);
    VIEWS_WITH_IDS.put(2131362167, 13);
    VIEWS_WITH_IDS.put(2131362819, 14);
  }
  /**
   * Attached to the action button and built with source id 1, which onClick does not read.
   */
  public final ClickListener clickListener;
  /**
   * Four listener types, each built twice with ids 0 and 1, are passed to the eight compound
   * buttons in executeBindings; which view gets which callback is decided only there.
   */
  public final FilterSwitchListener departureCallback0;
  public final FilterChipListener departureCallback1;
  public final CheckedChangeListener3 departureCallback2;
  public final DepartureBooleanListener3 departureCallback3;
  public final FilterSwitchListener departureCallback4;
  public final FilterChipListener departureCallback5;
  public final CheckedChangeListener3 departureCallback6;
  public final DepartureBooleanListener3 departureCallback7;
  /**
   * Within this class it is read and changed under synchronized(this), apart from the
   * constructor's first write; any non-zero value makes hasPendingBindings report true.
   */
  public long mDirtyFlags;
  /**
   * Entry point for an already inflated root: mapBindings walks the tree once and returns fifteen
   * slots, 0 to 14, which the private constructor unpacks.
   */
  public DepartureOptionsBinding(View root) {
    this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 15, null, VIEWS_WITH_IDS));
  }
  /**
   * Passes slots 1 to 9 to the base in the order it expects; slot 0, the coordinator root, and
   * slots 10 to 14 are not kept as fields.
   */
  private DepartureOptionsBinding(View root, Object[] bindings) {
    super(null, root, (androidx.appcompat.widget.SwitchCompat) bindings[2], (android.widget.Button) bindings[9], (com.google.android.material.chip.Chip) bindings[7], (com.google.android.material.chip.Chip) bindings[5], (com.google.android.material.chip.Chip) bindings[8], (com.google.android.material.chip.Chip) bindings[6], (com.google.android.material.chip.Chip) bindings[3], (com.google.android.material.chip.Chip) bindings[4], (androidx.appcompat.widget.SwitchCompat) bindings[1]
        );
    // Set to all ones so the binding counts as pending while construction finishes, until
    // invalidateAll below replaces it with the full-rebind bit 0x200.
    this.mDirtyFlags = -1L;
    ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
    // Removes the binding tags now that the views are resolved, leaving the View tags free for
    // other use.
    this.firstSwitch.setTag(null);
    this.actionButton.setTag(null);
    this.chipStudent.setTag(null);
    this.chipAdult.setTag(null);
    this.chipSenior.setTag(null);
    this.chipChild.setTag(null);
    this.chipHalfFare.setTag(null);
    this.chipFree.setTag(null);
    this.secondSwitch.setTag(null);
    // setRootTag links the root view to this binding, so the library's lookup from that view finds
    // it.
    setRootTag(root);
    // listeners
    departureCallback0 = new FilterSwitchListener(this, 0);
    departureCallback1 = new FilterChipListener(this, 0);
    departureCallback2 = new CheckedChangeListener3(this, 0);
    departureCallback3 = new DepartureBooleanListener3(this, 0);
    departureCallback4 = new FilterSwitchListener(this, 1);
    departureCallback5 = new FilterChipListener(this, 1);
    departureCallback6 = new CheckedChangeListener3(this, 1);
    departureCallback7 = new DepartureBooleanListener3(this, 1);
    clickListener = new ClickListener(this, 1);
    // All listeners are assigned before invalidateAll requests the first rebind, which is the pass
    // that attaches them.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x200L;
    }
    // requestRebind schedules executeBindings instead of running it, so several invalidations in a
    // row cost one pass.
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
   * Accepts only variable id 6 and routes it through setViewModel; an object of another type
   * throws ClassCastException on the cast, null passes through, and any other id returns false so
   * the caller knows nothing was set.
   */
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (6 == variableId) {
      setViewModel((ch.mnc.zvv.oneapp.business.home.DepartureOptionsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the model, sets bit 0x100 and notifies id 6. Every read mask contains 0x100, so all
   * eight views follow the new model; with a null model every property reads as false and each
   * switch and chip is unchecked.
   */
  @Override
  public final void setViewModel(ch.mnc.zvv.oneapp.business.home.DepartureOptionsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }

  /**
   * The library calls this when a registered observable changes; localFieldId is the slot given to
   * updateRegistration, 0 to 7, and chooses the bit to set, while unknown slots return false and
   * trigger no rebind.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return OriginalSearch((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return TransportTram((androidx.databinding.ObservableBoolean) object, fieldId);
      case 2 :
        return TransportBus((androidx.databinding.ObservableBoolean) object, fieldId);
      case 3 :
        return Direction((androidx.databinding.ObservableBoolean) object, fieldId);
      case 4 :
        return TransportMountain((androidx.databinding.ObservableBoolean) object, fieldId);
      case 5 :
        return TransportTrain((androidx.databinding.ObservableBoolean) object, fieldId);
      case 6 :
        return TransportBoat((androidx.databinding.ObservableBoolean) object, fieldId);
      case 7 :
        return TransportNight((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  /**
   * Each handler sets only its own bit and only when fieldId is 0, the id ObservableBoolean
   * reports for a whole-value change; returning true tells the library to schedule a rebind.
   */
  private boolean OriginalSearch(androidx.databinding.ObservableBoolean OriginalSearch, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Example: viewModel.transportTram.set(true) arrives as slot 1 and sets 0x2, so the next pass
   * rereads only transportTram (mask 0x302) and updates only chipFree.
   */
  private boolean TransportTram(androidx.databinding.ObservableBoolean TransportTram, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean TransportBus(androidx.databinding.ObservableBoolean TransportBus, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean Direction(androidx.databinding.ObservableBoolean Direction, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean TransportMountain(androidx.databinding.ObservableBoolean TransportMountain, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean TransportTrain(androidx.databinding.ObservableBoolean TransportTrain, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean TransportBoat(androidx.databinding.ObservableBoolean TransportBoat, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean TransportNight(androidx.databinding.ObservableBoolean TransportNight, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  /**
   * Works in two phases: it first reads every property whose own, model or full-rebind bit is set,
   * then writes the views, so all reads finish before any view changes.
   */
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copies and zeroes mDirtyFlags under the lock before any work, so a change that arrives
    // during this pass sets fresh bits and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelOriginalSearchGet = false;
    boolean viewModelTransportTramGet = false;
    boolean viewModelTransportBusGet = false;
    boolean viewModelDirectionGet = false;
    boolean viewModelTransportMountainGet = false;
    boolean viewModelTransportTrainGet = false;
    boolean viewModelTransportBoatGet = false;
    boolean viewModelTransportNightGet = false;
    // Reads the model field once into a local so the whole pass works against one model even if
    // setViewModel runs meanwhile.
    ch.mnc.zvv.oneapp.business.home.DepartureOptionsViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3ffL) != 0) {
        // Mask 0x301 is the property's own bit 0x1 plus 0x100 (new model) plus 0x200 (full
        // rebind); each of the seven blocks below follows the same pattern with its own bit.
        if ((dirtyFlags & 0x301L) != 0) {
                ObservableBoolean viewModelOriginalSearch = null;
                if (viewModel != null) {
                    // read viewModel.originalSearch
                    viewModelOriginalSearch = viewModel.originalSearch;
                }
                // updateRegistration moves slot 0's listener onto this observable and drops it
                // from the previous one; with a null model it only unregisters, so changes from an
                // old model stop arriving.
                updateRegistration(0, viewModelOriginalSearch);
                if (viewModelOriginalSearch != null) {
                    viewModelOriginalSearchGet = viewModelOriginalSearch.get();
                }
        }
        if ((dirtyFlags & 0x302L) != 0) {
                ObservableBoolean viewModelTransportTram = null;
                if (viewModel != null) {
                    // read viewModel.transportTram
                    viewModelTransportTram = viewModel.transportTram;
                }
                updateRegistration(1, viewModelTransportTram);
                if (viewModelTransportTram != null) {
                    viewModelTransportTramGet = viewModelTransportTram.get();
                }
        }
        if ((dirtyFlags & 0x304L) != 0) {
                ObservableBoolean viewModelTransportBus = null;
                if (viewModel != null) {
                    // read viewModel.transportBus
                    viewModelTransportBus = viewModel.transportBus;
                }
                updateRegistration(2, viewModelTransportBus);
                if (viewModelTransportBus != null) {
                    viewModelTransportBusGet = viewModelTransportBus.get();
                }
        }
        if ((dirtyFlags & 0x308L) != 0) {
                ObservableBoolean viewModelDirection = null;
                if (viewModel != null) {
                    // read viewModel.direction
                    viewModelDirection = viewModel.direction;
                }
                updateRegistration(3, viewModelDirection);
                if (viewModelDirection != null) {
                    viewModelDirectionGet = viewModelDirection.get();
                }
        }
        if ((dirtyFlags & 0x310L) != 0) {
                ObservableBoolean viewModelTransportMountain = null;
                if (viewModel != null) {
                    // read viewModel.transportMountain
                    viewModelTransportMountain = viewModel.transportMountain;
                }
                updateRegistration(4, viewModelTransportMountain);
                if (viewModelTransportMountain != null) {
                    viewModelTransportMountainGet = viewModelTransportMountain.get();
                }
        }
        if ((dirtyFlags & 0x320L) != 0) {
                ObservableBoolean viewModelTransportTrain = null;
                if (viewModel != null) {
                    // read viewModel.transportTrain
                    viewModelTransportTrain = viewModel.transportTrain;
                }
                updateRegistration(5, viewModelTransportTrain);
                if (viewModelTransportTrain != null) {
                    viewModelTransportTrainGet = viewModelTransportTrain.get();
                }
        }
        if ((dirtyFlags & 0x340L) != 0) {
                ObservableBoolean viewModelTransportBoat = null;
                if (viewModel != null) {
                    // read viewModel.transportBoat
                    viewModelTransportBoat = viewModel.transportBoat;
                }
                updateRegistration(6, viewModelTransportBoat);
                if (viewModelTransportBoat != null) {
                    viewModelTransportBoatGet = viewModelTransportBoat.get();
                }
        }
        if ((dirtyFlags & 0x380L) != 0) {
                ObservableBoolean viewModelTransportNight = null;
                if (viewModel != null) {
                    // read viewModel.transportNight
                    viewModelTransportNight = viewModel.transportNight;
                }
                updateRegistration(7, viewModelTransportNight);
                if (viewModelTransportNight != null) {
                    viewModelTransportNightGet = viewModelTransportNight.get();
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x301L) != 0) {
        // Each setChecked is guarded by the same mask as its read, so a view is written only when
        // its value was just reread; otherwise its local would still hold the false default.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.firstSwitch, viewModelOriginalSearchGet);
    }
    // Listeners are attached only on a full rebind; setting a new model alone (0x100) leaves the
    // attached ones in place.
    if ((dirtyFlags & 0x200L) != 0) {
        // Each compound button gets null as its plain checked-change listener and a callback as
        // the attribute-change listener of CompoundButtonBindingAdapter.setListeners, so a user
        // toggle reaches that callback.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.firstSwitch, null, departureCallback0);
        this.actionButton.setOnClickListener(this.clickListener);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chipStudent, null, departureCallback1);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chipAdult, null, departureCallback2);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chipSenior, null, departureCallback3);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chipChild, null, departureCallback4);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chipHalfFare, null, departureCallback5);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chipFree, null, departureCallback6);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.secondSwitch, null, departureCallback7);
    }
    if ((dirtyFlags & 0x340L) != 0) {
        // The write order differs from the read order; each view is matched to its value by bit,
        // e.g. chipStudent uses mask 0x340, the transportBoat bit.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chipStudent, viewModelTransportBoatGet);
    }
    if ((dirtyFlags & 0x304L) != 0) {
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chipAdult, viewModelTransportBusGet);
    }
    if ((dirtyFlags & 0x310L) != 0) {
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chipSenior, viewModelTransportMountainGet);
    }
    if ((dirtyFlags & 0x380L) != 0) {
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chipChild, viewModelTransportNightGet);
    }
    if ((dirtyFlags & 0x320L) != 0) {
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chipHalfFare, viewModelTransportTrainGet);
    }
    if ((dirtyFlags & 0x302L) != 0) {
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chipFree, viewModelTransportTramGet);
    }
    if ((dirtyFlags & 0x308L) != 0) {
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondSwitch, viewModelDirectionGet);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // Ignores sourceId and the clicked view; with a model present it calls applyOptions with a
    // DepartureOptions built from eight false arguments, and with no model the click does nothing.
    ch.mnc.zvv.oneapp.business.home.DepartureOptionsViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
        viewModel.applyOptions(new ch.mnc.zvv.oneapp.business.home.DepartureOptions(false, false, false, false, false, false, false, false));
    }
  }
  /* flag bit values
   START FLAG
    viewModel.originalSearch = 0x1L
    viewModel.transportTram = 0x2L
    viewModel.transportBus = 0x4L
    viewModel.direction = 0x8L
    viewModel.transportMountain = 0x10L
    viewModel.transportTrain = 0x20L
    viewModel.transportBoat = 0x40L
    viewModel.transportNight = 0x80L
    viewModel = 0x100L
    all = 0x200L
   END FLAGS
  */
}
