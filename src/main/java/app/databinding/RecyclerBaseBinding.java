package app.databinding;

import android.view.View;

import androidx.databinding.e_2;
import androidx.databinding.q_2;
import androidx.recyclerview.widget.RecyclerView;

import ch.mnc.zvv.oneapp.business.common.StopNamesViewModel;

/**
 * The 0 passed to super matches StopListBinding, whose m() always returns false.
 */
public abstract class RecyclerBaseBinding extends q_2 {

 public static final int DEFAULT_FLAG;
 public final RecyclerView recyclerView;
 public StopNamesViewModel viewModel;

 public abstract void setViewModel(StopNamesViewModel vm);

 public RecyclerBaseBinding(e_2 mapComp, View view, RecyclerView recyclerView) {
  super(0, view, mapComp);
  this.recyclerView = recyclerView;
 }

 static {
  DEFAULT_FLAG = 0;
 }
}
