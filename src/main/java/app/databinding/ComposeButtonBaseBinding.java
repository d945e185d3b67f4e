/*
 * Holds a ComposeView and a Button from a data-bound layout as final fields for a concrete
 * binding, and passes zero observable slots to ViewDataBinding, so it watches nothing itself.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeButtonBaseBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE;
   public final ComposeView btnContent;
   public final Button button;

   static {
      DEFAULT_VALUE = 0;
   }

   public ComposeButtonBaseBinding(DataBindingComponent component, View root, ComposeView btnContent, Button button) {
      super(component, root, 0);
      this.btnContent = btnContent;
      this.button = button;
   }
}
