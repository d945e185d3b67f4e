/*
 * Abstract binding that holds one RecyclerView and a StopNamesViewModel slot set through
 * setViewModel by a subclass such as StopListBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.mnc.zvv.oneapp.business.common.StopNamesViewModel;

public abstract class RecyclerBaseBinding extends ViewDataBinding {

 public static final int DEFAULT_FLAG;
 public final RecyclerView recyclerView;
 public StopNamesViewModel viewModel;

 public abstract void setViewModel(StopNamesViewModel vm);

 public RecyclerBaseBinding(DataBindingComponent mapComp, View view, RecyclerView recyclerView) {
  // Zero observable slots; StopListBinding reads its list as a plain field instead.
  super(mapComp, view, 0);
  this.recyclerView = recyclerView;
 }

 static {
  DEFAULT_FLAG = 0;
 }
}
