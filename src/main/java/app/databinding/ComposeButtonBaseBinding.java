package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.e_2;
import androidx.databinding.q_2;

/**
 * Holds the ComposeView and Button of one layout. There is no view model field.
 */
public abstract class ComposeButtonBaseBinding extends q_2 {
   public static final int DEFAULT_VALUE;
   public final ComposeView btnContent;
   public final Button button;

   static {
      DEFAULT_VALUE = 0;
   }

   public ComposeButtonBaseBinding(e_2 component, View root, ComposeView btnContent, Button button) {
      super(0, root, component);
      this.btnContent = btnContent;
      this.button = button;
   }
}
