/*
 * Swaps a ViewPager2 and a progress bar according to a loading LiveData of a
 * LineSubscriptionViewModel. The LiveData sits in local slot 0; its changes, a new view model or
 * invalidateAll set bits in dirtyFlags and request a rebind, and executeBindings then re-registers
 * the LiveData and sets both visibilities together. The remaining views of the layout are only
 * handed to TrafficTabsBinding2 through the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import ch.mnc.zvv.oneapp.business.traffic.LineSubscriptionViewModel;
import ch.mnc.zvv.oneapp.view.SafeAreaScrollView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public final class TrafficStatusBinding extends TrafficTabsBinding2 {

 public static final SparseIntArray viewIndexMap;
 /**
  * Bits: 1 loading flag changed, 2 view model set, 4 full invalidation.
  */
 public long dirtyFlags;

 @Override
 public final void executeBindings() {
  long dirty;
  synchronized (this) {
   dirty = dirtyFlags;
   dirtyFlags = 0;
  }
  LineSubscriptionViewModel vm = viewModel;
  boolean loading;
  int pagerVisibility = 0;
  androidx.lifecycle.MutableLiveData liveData4;
  int progressVisibility;
  long changed = dirty & 7;
  if (changed != 0) {
   if (vm != null) {
    liveData4 = vm.loadingFlag;
   } else {
    liveData4 = null;
   }
   // Moves slot 0 onto the current model's LiveData, or drops the observer when there is no model.
   updateLiveDataRegistration(0, liveData4);
   // A missing model or a null value reads as not loading.
   loading = ViewDataBinding.safeUnbox(liveData4 != null ? (Boolean) liveData4.getValue() : null);
   if (changed != 0) {
    if (loading) {
     dirty |= 80L;
    } else {
     dirty |= 40L;
    }
   }
   // One view is VISIBLE (0) and the other GONE (8): true shows the bar and hides the pager, false
   // shows the pager and hides the bar.
   if (loading) {
    progressVisibility = 0;
   } else {
    progressVisibility = 8;
   }
   if (loading) {
    pagerVisibility = 8;
   }
  } else {
   progressVisibility = 0;
  }
  // Views are updated only on a pass where one of the three bits was set.
  if ((dirty & 7) != 0) {
   pager.setVisibility(pagerVisibility);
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
   // Assigning 4 is enough, because bits 1, 2 and 4 all trigger the same update.
   dirtyFlags = 0x4L;
  }
  requestRebind();
 }

 @Override
 public final boolean onFieldChange(int index, Object obj, int fieldId) {
  // Only slot 0 is registered, matching the one slot TrafficTabsBinding2 reserves.
  if (index == 0) {
   return onLoadingFlagChanged((androidx.lifecycle.MutableLiveData) obj, fieldId);
  }
  return false;
 }

 private boolean onLoadingFlagChanged(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
  boolean changed;
  // fieldId 0 is what a LiveData registration reports on change; true schedules a rebind.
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

 @Override
 public final boolean setVariable(int value, Object obj) {
  boolean handled = false;
  // Only variable id 6; another object type fails the cast.
  if (6 == value) {
   setViewModel((LineSubscriptionViewModel) obj);
   handled = true;
  }
  return handled;
 }

 @Override
 public final void setViewModel(LineSubscriptionViewModel vm) {
  super.viewModel = vm;
  synchronized (this) {
   dirtyFlags |= 0x2L;
  }
  notifyPropertyChanged(6);
  requestRebind();
 }

 static {
  viewIndexMap = new SparseIntArray();
  // Keys map to slots 3 to 6; the 7 passed to ViewDataBinding.l is one more than the highest.
  viewIndexMap.put(2131362410, 3);
  viewIndexMap.put(2131363053, 4);
  viewIndexMap.put(2131363348, 5);
  viewIndexMap.put(2131363232, 6);
 }

 public TrafficStatusBinding(View view) {
  this(view, ViewDataBinding.mapBindings(null, view, 7, null, viewIndexMap));
 }

 private TrafficStatusBinding(View view, Object[] objects) {
  // Slots 1 and 2 are the progress bar and pager, which carry binding tags; slots 4 to 6 come
  // through viewIndexMap.
  super(null, view, (ViewPager2) objects[2], (ProgressBar) objects[1], (SafeAreaScrollView) objects[4], (TabLayout) objects[6], (MaterialCardView) objects[5]);
  dirtyFlags = -1L;
  // the action bar is only checked for its type
  FakeActionBar actionBar = (FakeActionBar) objects[3];
  ((CoordinatorLayout) objects[0]).setTag(null);
  // Tags are cleared only on the root, pager and progress bar; views found through viewIndexMap
  // keep theirs.
  pager.setTag(null);
  progressBar.setTag(null);
  setRootTag(view);
  invalidateAll();
 }
}
