/*
 * Binds a layout that holds a single ComposeView, reserves no observable slots, and offers a
 * static helper that inflates that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeViewBinding2 extends ViewDataBinding {
   public final ComposeView composeView;

   public ComposeViewBinding2(DataBindingComponent component, View root, ComposeView composeView) {
      super(component, root, 0);
      this.composeView = composeView;
   }

   public static ComposeViewBinding2 inflate(LayoutInflater inflater) {
      // Inflates the layout with this resource id with no parent and without attaching it, then
      // casts the result. The cast fails if that layout produces a different binding class.
      return (ComposeViewBinding2) ViewDataBinding.inflateInternal(inflater, 2131558436, null, false, null);
   }
}
