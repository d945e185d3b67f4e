/*
 * Binds a card with a tappable title and a text input to a TicketFlagsViewModel. The Stop held in
 * observableSelections fills the input field's text. The loading field picks the title's chevron
 * drawable and shows or hides the input layout. A tap on the title goes through mCallback1 to
 * onClick, which flips loading; that field's listener then marks bit 0x2, and the next
 * executeBindings swaps the chevron and the visibility. setViewModel, both field listeners and
 * invalidateAll all feed mDirtyFlags under the binding's lock, and executeBindings reads and
 * clears it in one step.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import callback.ClickHandler;
import callback.ClickListener;
import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import ch.mnc.zvv.oneapp.business.tickets.TicketFlagsViewModel;
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField;
import ch.mnc.zvv.oneapp.models.Stop;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class StopCardBinding extends TicketFormBinding implements ClickHandler {
  /**
   * Ids for indices 4 to 9. The constructor only casts those slots and keeps no field for them.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cross_border_switch, 4);
    sViewsWithIds.put(R.id.cross_border_info, 5);
    sViewsWithIds.put(R.id.distance_switch, 6);
    sViewsWithIds.put(R.id.distance_info, 7);
    sViewsWithIds.put(R.id.auth_info, 8);
    sViewsWithIds.put(R.id.auth_switch, 9);
  }

  // listeners
  public final ClickListener mCallback1;

  public StopCardBinding(View root) {
    // Ten slots, indices 0 to 9. Slots 1 to 3 become the superclass fields title, inputLayout and
    // inputField, and slot 0 is the root CoordinatorLayout.
    this(root, mapBindings(null, root, 10, null, sViewsWithIds));
  }
  private StopCardBinding(View root, Object[] bindings) {
    super(null, root
        , (TextView) bindings[1]
        , (TextInputLayout) bindings[2]
        , (TextInputEditText) bindings[3]
        );
    // the remaining views are only type-checked here
    MaterialCardView card = (MaterialCardView) bindings[5];
    Button button = (Button) bindings[9];
    FakeActionBar actionBar = (FakeActionBar) bindings[4];
    TextView infoText = (TextView) bindings[7];
    TextView switchText = (TextView) bindings[6];
    AppCompatImageView icon = (AppCompatImageView) bindings[8];
    this.title.setTag(null);
    ((CoordinatorLayout) bindings[0]).setTag(null);
    this.inputLayout.setTag(null);
    this.inputField.setTag(null);
    setRootTag(root);
    // This is assigned before invalidateAll schedules the first rebind, and that rebind installs
    // it on the title.
    mCallback1 = new ClickListener(this, 1);
    // The field initializer set every bit. This call overwrites them with 0x8 and requests the
    // first full bind.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x8 lies inside the 0xd and 0xe masks, and it is the only bit that reattaches the click
        // listener. A full refresh therefore rewrites the text, the chevron, the visibility and
        // the listener.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 6 is the only accepted variable. Other ids return false and store nothing.
    if (6 == variableId) {
      setViewModel((TicketFlagsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(TicketFlagsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    TicketFlagsViewModel viewModel = mViewModel;
    Drawable titleDrawable = null;
    String stopGetName;
    int inputLayoutVisibility;

    if ((dirtyFlags & 0xfL) != 0L) {
        // Mask 0xd holds the selection bit, the view-model bit and the full-refresh bit. Example:
        // a new Stop set into observableSelections marks 0x1. 0x1 & 0xd is non-zero, so the name
        // is re-read, while 0x1 & 0xe is zero, so the chevron and the visibility are left alone.
        if ((dirtyFlags & 0xdL) != 0L) {
            androidx.databinding.ObservableField viewModelObservableSelections;
            if (viewModel != null) {
                viewModelObservableSelections = viewModel.observableSelections;
            } else {
                viewModelObservableSelections = null;
            }
            updateRegistration(0, viewModelObservableSelections);

            Stop stop;
            if (viewModelObservableSelections != null) {
                // The field's value is cast to Stop. Any other non-null type throws
                // ClassCastException here.
                stop = (Stop) viewModelObservableSelections.get();
            } else {
                stop = null;
            }
            // A missing model, a missing field or a null Stop all lead to a null name, which is
            // passed to setText as is.
            if (stop != null) {
                stopGetName = stop.getName();
            } else {
                stopGetName = null;
            }
        } else {
            stopGetName = null;
        }

        long loadingFlags = dirtyFlags & 0xeL;
        if (loadingFlags != 0L) {
            NonNullObservableField viewModelLoading;
            if (viewModel != null) {
                viewModelLoading = viewModel.loading;
            } else {
                viewModelLoading = null;
            }
            updateRegistration(1, viewModelLoading);

            // safeUnbox turns a missing field or a null value into false.
            boolean viewModelLoadingGet = safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.get() : null);
            if (loadingFlags != 0L) {
                dirtyFlags |= viewModelLoadingGet ? 0xa0L : 0x50L;
            }

            // A true loading gives the up chevron and a VISIBLE input layout. False gives the down
            // chevron and GONE.
            titleDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.title.getContext(),
                viewModelLoadingGet ? R.drawable.ic_date_chevron_up : R.drawable.ic_date_chevron_down);
            inputLayoutVisibility = viewModelLoadingGet ? View.VISIBLE : View.GONE;
        } else {
            // The 0 here (View.VISIBLE) is never applied, because the input layout is written only
            // under mask 0xe, which is clear on this path.
            inputLayoutVisibility = 0;
        }
    } else {
        inputLayoutVisibility = 0;
        stopGetName = null;
    }
    if ((dirtyFlags & 0xeL) != 0L) {
        TextView title = this.title;
        if (titleDrawable != null) {
            // setCompoundDrawablesRelative uses the bounds the drawable already has. The drawable
            // is therefore sized to its intrinsic width and height first, or it would draw with
            // empty bounds.
            titleDrawable.setBounds(0, 0, titleDrawable.getIntrinsicWidth(), titleDrawable.getIntrinsicHeight());
        }
        // only the start drawable is replaced
        Drawable[] compoundDrawablesRelative = title.getCompoundDrawablesRelative();
        title.setCompoundDrawablesRelative(titleDrawable, compoundDrawablesRelative[1], compoundDrawablesRelative[2],
            compoundDrawablesRelative[3]);
        this.inputLayout.setVisibility(inputLayoutVisibility);
    }
    if ((dirtyFlags & 0x8L) != 0L) {
        // Only a full refresh reaches this line, and it attaches the same final mCallback1 each
        // time.
        this.title.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0xdL) != 0L) {
        // Writes the stop name on a selection change, a new view model or a full refresh. Loading
        // changes do not touch the text.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, stopGetName);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelObservableSelections((androidx.databinding.ObservableField) object, fieldId);
      case 1 :
        return onChangeViewModelLoading((NonNullObservableField) object, fieldId);
    }
    return false;
  }
  // field id 0 stands for a change of all properties
  private boolean onChangeViewModelObservableSelections(androidx.databinding.ObservableField ViewModelObservableSelections, int fieldId) {
    // Only a whole-value change (field id 0) sets bit 0x1 and returns true, which makes the
    // framework schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoading(NonNullObservableField ViewModelLoading, int fieldId) {
    // Sets bit 0x2 on a whole-value change. 0x2 falls only in mask 0xe, so just the chevron and
    // the input layout's visibility are refreshed.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  // toggles viewModel.loading when the title is clicked
  @Override
  public final void onClick(int callbackArg_0, View callbackArg_1) {
        TicketFlagsViewModel viewModel = mViewModel;
        // With no view model set, a click does nothing.
        if (viewModel != null) {
            NonNullObservableField viewModelLoading = viewModel.loading;
            viewModelLoading.set(!(Boolean) viewModelLoading.get());
        }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.observableSelections
      flag 1 (0x2L): viewModel.loading
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
      flag 4 (0x10L): viewModel.loading.get() is false
      flag 5 (0x20L): viewModel.loading.get() is true
      flag 6 (0x40L): viewModel.loading.get() is false
      flag 7 (0x80L): viewModel.loading.get() is true
    flag mapping end*/
}
