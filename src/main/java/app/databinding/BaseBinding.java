package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Adds no state of its own. The arguments go straight to ViewDataBinding.
 */
public abstract class BaseBinding extends ViewDataBinding {
   public BaseBinding(int localFieldCount, View root, Object bindingComponent) {
      super(bindingComponent, root, localFieldCount);
   }
}
