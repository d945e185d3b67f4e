package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.e_2;
import androidx.databinding.f_2;
import androidx.databinding.q_2;

public abstract class ComposeViewBinding2 extends q_2 {
   public final ComposeView composeView;

   public ComposeViewBinding2(e_2 component, View root, ComposeView composeView) {
      super(0, root, component);
      this.composeView = composeView;
   }

   /**
    * The cast throws ClassCastException if the layout with this id yields a binding of another
    * type.
    */
   public static ComposeViewBinding2 inflate(LayoutInflater inflater) {
      DataBinderMapperImpl mapper = f_2.a;
      return (ComposeViewBinding2) q_2.i(inflater, 2131558436, null, false, null);
   }
}
