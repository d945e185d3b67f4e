/*
 * Drives a title text, a RecyclerView and a progress bar from three LiveData values of a stop list
 * view model: the stops, a loading flag and a busy flag. Each LiveData has its own local slot (0
 * stops, 1 loading, 2 busy); a change there, a new view model or invalidateAll sets a bit in
 * dirtyFlags and requests a rebind. executeBindings snapshots the bits, re-reads only the values
 * those bits affect, and then updates the title and list, the progress bar, or both.
 */
package app.databinding;

import com.google.android.material.card.MaterialCardView;
import android.widget.LinearLayout;
import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.mnc.zvv.oneapp.business.common.NearbyStopsViewModel;
import ch.mnc.zvv.oneapp.business.common.StopListViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ProgressRecyclerBinding extends RecyclerListBinding {

 /**
  * View ids for slots 4 and 5; slots 0 to 3 are the views whose binding tags the constructor
  * clears.
  */
 public static final SparseIntArray viewIndexMap;
 /**
  * Bits: 0x1 stops, 0x2 loading, 0x4 busy, 0x8 view model set, 0x10 full invalidation.
  */
 public long dirtyFlags;

 @Override
 public final void executeBindings() {
  StopListViewModel vm;
  List stops;
  boolean loading;
  boolean reloading;
  int emptyVisibility;
  int progressVisibility = 0;
  long dirty;
  synchronized (this) {
   dirty = dirtyFlags;
   dirtyFlags = 0;
  }
  vm = super.mViewModel;
  // 0x1F covers all five input bits; with none set nothing is read and no view is touched.
  if ((dirty & 0x1FL) != 0) {
   // 0x19 is stops, view model and full invalidation, the inputs that decide the list and the
   // title visibility.
   long stopsChanged = dirty & 0x19L;
   if (stopsChanged != 0) {
    boolean empty;
    androidx.lifecycle.MutableLiveData stopsData;
    if (vm != null) {
     stopsData = vm.stops;
    } else {
     stopsData = null;
    }
    // Keeps local slot 0 on the current model's stops LiveData; a null model drops the old
    // observer.
    updateLiveDataRegistration(0, stopsData);
    if (stopsData != null) {
     stops = (List) stopsData.getValue();
    } else {
     stops = null;
    }
    // A null list counts as not empty, so the title is GONE both for a non-empty list and before
    // any list has arrived; only an empty list makes it VISIBLE.
    if (stops != null) {
     empty = stops.isEmpty();
    } else {
     empty = false;
    }
    if (stopsChanged != 0) {
     if (empty) {
      dirty |= 64L;
     } else {
      dirty |= 32L;
     }
    }
    if (empty) {
     emptyVisibility = 0;
    } else {
     emptyVisibility = 8;
    }
   } else {
    stops = null;
    emptyVisibility = 0;
   }
   // 0x1E is loading, busy, view model and full invalidation, the inputs of the progress bar; a
   // stops change alone does not re-read the busy flag.
   long reloadingChanged = dirty & 0x1EL;
   if (reloadingChanged != 0) {
    androidx.lifecycle.MutableLiveData liveData;
    if (vm != null) {
     liveData = vm.busy;
    } else {
     liveData = null;
    }
    updateLiveDataRegistration(2, liveData);
    // safeUnbox turns a missing model, a null value or false into false.
    reloading = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
    if (reloadingChanged != 0) {
     if (reloading) {
      dirty |= 0x400L;
     } else {
      dirty |= 0x200L;
     }
    }
   } else {
    reloading = false;
   }
  } else {
   stops = null;
   reloading = false;
   emptyVisibility = 0;
  }
  boolean showProgress = true;
  // 0x200 was set only when busy is false, so the loading LiveData is read and registered in slot
  // 1 only then; while busy, slot 1 keeps its earlier registration.
  if ((dirty & 0x200L) != 0) {
   androidx.lifecycle.MutableLiveData loadingData;
   if (vm != null) {
    loadingData = vm.loading;
   } else {
    loadingData = null;
   }
   updateLiveDataRegistration(1, loadingData);
   loading = ViewDataBinding.safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : null);
  } else {
   loading = false;
  }
  long progressChanged = dirty & 0x1EL;
  if (progressChanged != 0) {
   // While busy, showProgress stays true whatever loading says; otherwise it equals loading.
   if (!reloading) {
    showProgress = loading;
   }
   if (progressChanged != 0) {
    if (showProgress) {
     dirty |= 256L;
    } else {
     dirty |= 128L;
    }
   }
   // 4 is View.INVISIBLE, so the hidden bar keeps its space in the layout; 0 shows it.
   if (!showProgress) {
    progressVisibility = 4;
   }
  }
  // The list goes to the adapter helper even when it is null.
  if ((dirty & 0x19L) != 0) {
   titleText.setVisibility(emptyVisibility);
   DataBindingAdaptersKt.setRecyclerViewData(itemList, stops);
  }
  if ((dirty & 0x1EL) != 0) {
   progressBar.setVisibility(progressVisibility);
  }
 }

 @Override
 public final boolean hasPendingBindings() {
  synchronized (this) {
   if (dirtyFlags == 0) {
    return false;
   }
  }
  return true;
 }

 @Override
 public final void invalidateAll() {
  synchronized (this) {
   // 0x10 lies in both the 0x19 and 0x1E masks, so one pass refreshes every view.
   dirtyFlags = 0x10L;
  }
  requestRebind();
 }

 @Override
 public final boolean onFieldChange(int index, Object obj, int fieldId) {
  // Slot ids match the registrations made in executeBindings; any other id is ignored.
  switch (index) {
   case 0:
    return onStopsChanged((androidx.lifecycle.MutableLiveData) obj, fieldId);
   case 1:
    return onLoadingChanged((androidx.lifecycle.MutableLiveData) obj, fieldId);
   case 2:
    return onReloadingChanged((androidx.lifecycle.MutableLiveData) obj, fieldId);
  }
  return false;
 }

 private boolean onStopsChanged(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
  boolean changed;
  // Only fieldId 0, which a LiveData registration reports on change, counts; true makes
  // ViewDataBinding schedule a rebind.
  if (fieldId != 0) {
   changed = false;
  } else {
   synchronized (this) {
    dirtyFlags |= 0x1L;
   }
   changed = true;
  }
  return changed;
 }

 private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
  boolean changed;
  if (fieldId != 0) {
   changed = false;
  } else {
   synchronized (this) {
    dirtyFlags |= 0x2L;
   }
   changed = true;
  }
  return changed;
 }

 private boolean onReloadingChanged(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
  boolean changed;
  if (fieldId != 0) {
   changed = false;
  } else {
   synchronized (this) {
    dirtyFlags |= 0x4L;
   }
   changed = true;
  }
  return changed;
 }

 @Override
 public final boolean setVariable(int value, Object obj) {
  boolean handled = false;
  // Only variable id 6; the object must be a NearbyStopsViewModel or the cast throws.
  if (6 == value) {
   setViewModel((NearbyStopsViewModel) obj);
   handled = true;
  }
  return handled;
 }

 @Override
 public final void setViewModel(NearbyStopsViewModel vm) {
  // 0x8 lies in both masks, so the next pass re-reads stops and busy for the new model, and
  // loading when busy is false.
  super.mViewModel = vm;
  synchronized (this) {
   dirtyFlags |= 8;
  }
  notifyPropertyChanged(6);
  requestRebind();
 }

 static {
  viewIndexMap = new SparseIntArray();
  viewIndexMap.put(2131362410, 4);
  viewIndexMap.put(2131363058, 5);
 }

 public ProgressRecyclerBinding(DataBindingComponent mapComp, View view, TextView textView, MaterialProgressBar progress, RecyclerView list) {
  super(mapComp, view, textView, progress, list);
 }

 public ProgressRecyclerBinding(View root) {
  // Count 6 for indices 0 to 5. The root at index 0 is not stored in a local. It is
  // cast inline only to clear its tag.
  // Both the root LinearLayout at index 0 and the first bound view have their tags
  // cleared. The root is cast inline because ProgressRecyclerBinding has no field
  // for it.
  this(root, ViewDataBinding.mapBindings(null, root, 6, null, viewIndexMap));
 }

 private ProgressRecyclerBinding(View root, Object[] bindings) {
  // Slot 2 is the title text and slot 1 the progress bar, reordered to the parameter order of the
  // other constructor.
  this(null, root, (TextView) bindings[2], (MaterialProgressBar) bindings[1], (RecyclerView) bindings[3]);
  FakeActionBar actionBar4 = (FakeActionBar) bindings[4];
  MaterialCardView card5 = (MaterialCardView) bindings[5];
  // -1 until invalidateAll below sets 0x10.
  this.dirtyFlags = -1L;
  ((View) bindings[1]).setTag(null);
  ((LinearLayout) bindings[0]).setTag(null);
  ((View) bindings[2]).setTag(null);
  ((View) bindings[3]).setTag(null);
  this.setRootTag(root);
  this.invalidateAll();
 }
}
