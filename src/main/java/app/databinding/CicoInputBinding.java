/*
 * Binds a phone-verification form: the input field shows the view model's observable input text
 * and carries its input watcher, and the confirm button's enabled state follows an observable
 * boolean. The two observables are registered under local field ids 0 and 1, so their changes
 * reach onFieldChange and set bits 0 and 1. setViewModel sets bit 2, and invalidateAll sets bit 3
 * alone. executeBindings takes and clears the flags under the lock, then updates each view only
 * when a bit it depends on is set. The shared textChangeListener is attached only on a pass with
 * bit 3.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapters;

import ch.mnc.zvv.oneapp.business.cico.CicoErrorHandler;
import ch.mnc.zvv.oneapp.business.cico.CicoPhoneVerificationViewModel;
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.sentry.android.core.internal.util.JoinFailureListener;
import com.ralderel.sdk.core.internal.ui.utils.CompositeUiHandler;

public final class CicoInputBinding extends CicoFormBinding {

  /**
   * Eight resource ids map to slots 3 to 10 of the eleven-slot array built by mapBindings; slot 10
   * is passed on as the TextInputLayout.
   */
  public static final SparseIntArray sViewIds =
          new SparseIntArray();
  public final CompositeUiHandler textChangeListener = new CompositeUiHandler(this, 28);
  // bit 0: confirm flag, bit 1: input text, bit 2: view model, bit 3: initial bind
  public long dirtyFlags = -1L;
  /**
   * The watcher currently attached to the input field, kept so it can be removed before a
   * replacement is added.
   */
  private CicoErrorHandler boundInputWatcher;

  static {
    sViewIds.put(2131362410, 3);
    sViewIds.put(2131362668, 4);
    sViewIds.put(2131362488, 5);
    sViewIds.put(2131362497, 6);
    sViewIds.put(2131362573, 7);
    sViewIds.put(2131362221, 8);
    sViewIds.put(2131362222, 9);
    sViewIds.put(2131362913, 10);
  }

  public CicoInputBinding(View rootView) {
    this(rootView, ViewDataBinding.mapBindings(null, rootView, 11, null, sViewIds));
  }

  /**
   * Slots 0 to 2 are the root layout, the edit text and the button. Their tags are cleared after
   * mapping, and invalidateAll comes last so the first pass is a full bind.
   */
  private CicoInputBinding(View rootView, Object[] bindings) {
    super(null, rootView, (TextInputEditText) bindings[1],
            (TextInputLayout) bindings[10],
            (Button) bindings[2]);
    ((CoordinatorLayout) bindings[0]).setTag(null);
    this.inputField.setTag(null);
    this.confirmButton.setTag(null);
    setRootTag(rootView);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    CicoPhoneVerificationViewModel viewModel = this.viewModel;
    boolean confirmEnabled = false;
    String inputText = null;
    CicoErrorHandler inputWatcher;
    // Masks per view: 0xd (bits 0, 2, 3) for the button, 0xe (bits 1, 2, 3) for the text, 0xc
    // (bits 2, 3) for the watcher and 0x8 for the shared listener. Example: a text change sets
    // only 0x2, so only setText runs.
    if ((dirtyFlags & 0xfL) != 0L) {
      if ((dirtyFlags & 0xdL) != 0L) {
        ObservableBoolean viewModelConfirmEnabled;
        if (viewModel != null) {
          viewModelConfirmEnabled = viewModel.confirmEnabled;
        } else {
          viewModelConfirmEnabled = null;
        }
        // Called even with null, so the listener in slot 0 follows the current view model; the id
        // must match case 0 in onFieldChange.
        updateRegistration(0, viewModelConfirmEnabled);
        if (viewModelConfirmEnabled != null) {
          confirmEnabled = viewModelConfirmEnabled.get();
        }
      }
      // The watcher is read only when the view model changed or on the initial bind; otherwise it
      // stays null and is not used below.
      inputWatcher = (dirtyFlags & 0xcL) != 0L && viewModel != null ? viewModel.inputWatcher : null;
      if ((dirtyFlags & 0xeL) != 0L) {
        NonNullObservableField viewModelInputText;
        if (viewModel != null) {
          viewModelInputText = viewModel.inputText;
        } else {
          viewModelInputText = null;
        }
        updateRegistration(1, viewModelInputText);
        if (viewModelInputText != null) {
          inputText = (String) viewModelInputText.get();
        }
      }
    } else {
      inputWatcher = null;
    }

    if ((dirtyFlags & 0xeL) != 0L) {
      TextBindingAdapters.setText(this.inputField, inputText);
    }
    if ((dirtyFlags & 0xcL) != 0L) {
      // Removing the previous watcher first keeps at most one CicoErrorHandler from this binding
      // on the field, even across view-model swaps.
      if (boundInputWatcher != null) {
        this.inputField.removeTextChangedListener(boundInputWatcher);
      }
      boundInputWatcher = inputWatcher;
      if (inputWatcher != null) {
        this.inputField.addTextChangedListener(inputWatcher);
      }
    }
    if ((dirtyFlags & 0x8L) != 0L) {
      TextBindingAdapters.setTextWatcher(this.inputField, textChangeListener);
    }
    if ((dirtyFlags & 0xdL) != 0L) {
      this.confirmButton.setEnabled(confirmEnabled);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns bit 3 alone; since every mask includes bit 3, the next pass refreshes all views
      // and reattaches both listeners.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        // Only field id 0 marks the confirm flag dirty; other property ids on the observable are
        // ignored and return false.
        if (fieldId == 0) {
          synchronized (this) {
            dirtyFlags |= 0x1L;
            return true;
          }
        }
        break;
      }
      case 1: {
        if (fieldId == 0) {
          synchronized (this) {
            dirtyFlags |= 0x2L;
            return true;
          }
        }
        break;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Variable id 6 routes through setViewModel; other ids return false.
    if (6 == variableId) {
      setViewModel((CicoPhoneVerificationViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(CicoPhoneVerificationViewModel viewModel) {
    // Bit 2 refreshes the button, the text and the watcher, but not the shared listener.
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }
}
