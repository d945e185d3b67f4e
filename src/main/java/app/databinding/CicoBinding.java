/*
 * Abstract data binding base that holds the cico countdown view model; setCico is left to
 * subclasses, and the constructor only reorders its arguments for ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.cico.CicoCountdownViewModel;

public abstract class CicoBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE;
   public CicoCountdownViewModel cico;

   static {
      DEFAULT_VALUE = 0;
   }

   public abstract void setCico(CicoCountdownViewModel cico);

   public CicoBinding(int localFieldCount, View root, Object bindingComponent) {
      super(bindingComponent, root, localFieldCount);
   }
}
