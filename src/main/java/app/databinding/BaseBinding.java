package app.databinding;

import android.view.View;

import androidx.databinding.q_2;

/**
 * Adds no state of its own. The arguments go straight to q_2.
 */
public abstract class BaseBinding extends q_2 {
   public BaseBinding(int localFieldCount, View root, Object bindingComponent) {
      super(localFieldCount, root, bindingComponent);
   }
}
