/*
 * Binding with no variables and no bound views: it maps the inflated layout, clears the root's
 * binding tag, tags the root with itself and keeps only the dirty bookkeeping ViewDataBinding
 * expects.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public final class SingleViewBinding extends SimpleBinding {

 public static final SparseIntArray viewIndexMap;
 /**
  * Only bit 1 is used, set by invalidateAll and cleared by executeBindings.
  */
 public long dirtyFlags;

 @Override
 public final void executeBindings() {
  // There is nothing to apply, so a pass just clears the bits, and hasPendingBindings turns false.
  synchronized (this) {
   dirtyFlags = 0;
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
   dirtyFlags = 0x1L;
  }
  requestRebind();
 }

 @Override
 public final boolean onFieldChange(int index, Object obj, int fieldId) {
  return false;
 }

 @Override
 public final boolean setVariable(int value, Object obj) {
  // Returns true for any id without storing the object.
  return true;
 }

 static {
  viewIndexMap = new SparseIntArray();
  viewIndexMap.put(2131362342, 1);
 }

 /**
  * SimpleBinding reorders the count, view and component object into ViewDataBinding's parameter
  * order.
  */
 public SingleViewBinding(int fieldCount, View view, Object obj) {
  super(fieldCount, view, obj);
 }

 public SingleViewBinding(View root) {
  // Count 2 for indices 0 and 1.
  // Built with 0 and null like ContentBinding. Only view and the cleared tag of
  // bindings[0] are used afterwards.
  this(root, ViewDataBinding.mapBindings(null, root, 2, null, viewIndexMap));
 }

 private SingleViewBinding(View root, Object[] bindings) {
  this(0, root, null);
  dirtyFlags = -1L;
  ((ConstraintLayout) bindings[0]).setTag(null);
  setRootTag(root);
  invalidateAll();
 }
}
