/*
 * Hands the stop names and distances list of a StopNamesViewModel to a RecyclerView. The list is
 * read as a plain field only when a view model is set or everything is invalidated; nothing is
 * observed, so later changes to that field reach the view only through another setViewModel or
 * invalidateAll.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import ch.mnc.zvv.oneapp.business.common.StopNamesViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;

import java.util.List;

public final class StopListBinding extends RecyclerBaseBinding {

 public static final SparseIntArray viewIndexMap;
 /**
  * Bit 1 view model set, bit 2 full invalidation.
  */
 public long dirtyFlags;

 @Override
 public final void executeBindings() {
  StopNamesViewModel vm;
  long dirty;
  synchronized (this) {
   dirty = dirtyFlags;
   dirtyFlags = 0;
  }
  vm = super.viewModel;
  List stopNamesAndDistances = null;
  // With a null view model the list stays null, and null is still sent to the RecyclerView helper.
  if ((dirty & 3) != 0 && vm != null) {
   stopNamesAndDistances = vm.stopNamesAndDistances;
  }
  if ((dirty & 3) != 0) {
   DataBindingAdaptersKt.setRecyclerViewData(recyclerView, stopNamesAndDistances);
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
   // Assigning 2 drops a pending 1 without loss, since executeBindings treats both bits alike.
   dirtyFlags = 0x2L;
  }
  requestRebind();
 }

 @Override
 public final boolean onFieldChange(int index, Object obj, int fieldId) {
  // No observables are registered, so there are no field changes.
  return false;
 }

 @Override
 public final boolean setVariable(int value, Object obj) {
  boolean handled;
  if (6 == value) {
   setViewModel((StopNamesViewModel) obj);
   handled = true;
  } else {
   handled = false;
  }
  return handled;
 }

 @Override
 public final void setViewModel(StopNamesViewModel vm) {
  super.viewModel = vm;
  synchronized (this) {
   dirtyFlags |= 1;
  }
  notifyPropertyChanged(6);
  requestRebind();
 }

 static {
  viewIndexMap = new SparseIntArray();
  viewIndexMap.put(2131362410, 2);
 }

 public StopListBinding(DataBindingComponent mapComp, View view, RecyclerView list) {
  super(mapComp, view, list);
 }

 public StopListBinding(View root) {
  // Slots: 0 root CoordinatorLayout, 1 RecyclerView, 2 the view from viewIndexMap.
  this(root, ViewDataBinding.mapBindings(null, root, 3, null, viewIndexMap));
 }

 private StopListBinding(View root, Object[] bindings) {
  this(null, root, (RecyclerView) bindings[1]);
  // Slot 2 is only cast, so a view of another type there throws ClassCastException during
  // construction.
  FakeActionBar actionBar2 = (FakeActionBar) bindings[2];
  this.dirtyFlags = -1L;
  ((CoordinatorLayout) bindings[0]).setTag(null);
  ((View) bindings[1]).setTag(null);
  this.setRootTag(root);
  this.invalidateAll();
 }
}
