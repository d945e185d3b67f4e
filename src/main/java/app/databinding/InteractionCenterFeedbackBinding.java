/*
 * Binds a feedback form to InteractionCenterFeedbackViewModel: message and email fill two text
 * inputs, and sendAllowed enables the submit button. The three fields are registered as observable
 * slots 0 to 2, so their changes come back through onFieldChange as dirty bits. setViewModel marks
 * the model bit. executeBindings takes the flags once under the lock and rereads and re-registers
 * only the fields whose masks match before updating the views. Text-change listeners are attached
 * only on the pass that invalidateAll starts. The constructor therefore creates them before it
 * calls invalidateAll.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.card.MaterialCardView;
import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;

import adapters.TextBindingAdapters;
import app.sharing.AdapterHolder;

import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterFeedbackViewModel;
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField;

import com.google.android.material.textfield.TextInputEditText;

public final class InteractionCenterFeedbackBinding extends InteractionFeedbackBinding {
    /**
     * Maps layout view ids to array slots 4 to 17 for views that carry no binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Guarded by this instance: executeBindings swaps it to zero, while the change handlers and
     * setViewModel OR bits in and invalidateAll replaces it.
     */
    public long mDirtyFlags;
    /**
     * Attached as the text-changed listener of feedbackInput on the initial pass only.
     */
    public com.ralderel.sdk.core.internal.notification.call.activity.a_2 clickHandler;
    /**
     * Attached as the text-changed listener of emailInput on the initial pass only.
     */
    public AdapterHolder changeListener;

    static {
        sViewsWithIds.put(2131362410, 4);
        sViewsWithIds.put(2131362668, 5);
        sViewsWithIds.put(2131361978, 6);
        sViewsWithIds.put(2131362497, 7);
        sViewsWithIds.put(2131362573, 8);
        sViewsWithIds.put(2131363443, 9);
        sViewsWithIds.put(2131362414, 10);
        sViewsWithIds.put(2131362416, 11);
        sViewsWithIds.put(2131363095, 12);
        sViewsWithIds.put(2131362368, 13);
        sViewsWithIds.put(2131362372, 14);
        sViewsWithIds.put(2131363097, 15);
        sViewsWithIds.put(2131362543, 16);
        sViewsWithIds.put(2131362544, 17);
    }

    // Dirty bits: 0x1 sendAllowed, 0x2 message, 0x4 email, 0x8 view model, 0x10 initial binding.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The view model is read once, so all three fields come from the same object even if
        // setViewModel runs during the pass.
        InteractionCenterFeedbackViewModel viewModel = this.viewModel;
        boolean viewModelSendAllowed = false;
        String viewModelMessageGet = null;
        String viewModelEmailGet = null;
        // 0x1f is the union of all five bits; with none set, nothing is read and every later check
        // fails too.
        if ((dirtyFlags & 0x1fL) != 0L) {
            // 0x19 is 0x1|0x8|0x10, so sendAllowed is reread when it changed, when the model was
            // replaced or on a full rebind; after setViewModel the flags are 0x8, which matches
            // 0x19, 0x1a and 0x1c, so all three fields are reread.
            if ((dirtyFlags & 0x19L) != 0L) {
                ObservableBoolean sendAllowed;
                if (viewModel != null) {
                    sendAllowed = viewModel.sendAllowed;
                } else {
                    sendAllowed = null;
                }
                // Moves slot 0's listener to the current ObservableBoolean, or drops it for null,
                // so later changes arrive as onFieldChange with id 0; the slot numbers here must
                // match the cases there.
                updateRegistration(0, sendAllowed);
                if (sendAllowed != null) {
                    // Stays false when there is no model or field, which leaves the button
                    // disabled.
                    viewModelSendAllowed = sendAllowed.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                NonNullObservableField viewModelMessage;
                if (viewModel != null) {
                    viewModelMessage = viewModel.message;
                } else {
                    viewModelMessage = null;
                }
                updateRegistration(1, viewModelMessage);
                if (viewModelMessage != null) {
                    // The field is raw, so the value is cast to String; a value of any other type
                    // throws here.
                    viewModelMessageGet = (String) viewModelMessage.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                NonNullObservableField viewModelEmail;
                if (viewModel != null) {
                    viewModelEmail = viewModel.email;
                } else {
                    viewModelEmail = null;
                }
                updateRegistration(2, viewModelEmail);
                if (viewModelEmail != null) {
                    viewModelEmailGet = (String) viewModelEmail.get();
                }
            }
        }
        // The message text is written only when its own field, the model or a full rebind is
        // dirty, so a change to email alone leaves this view alone.
        if ((dirtyFlags & 0x1aL) != 0L) {
            TextBindingAdapters.setText(this.feedbackInput, viewModelMessageGet);
        }
        // Bit 0x10 comes only from invalidateAll, so the listeners are set once per full rebind
        // and not on each field change.
        if ((dirtyFlags & 0x10L) != 0L) {
            TextBindingAdapters.setTextChangedListener(this.feedbackInput, clickHandler);
            TextBindingAdapters.setTextChangedListener(this.emailInput, changeListener);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            TextBindingAdapters.setText(this.emailInput, viewModelEmailGet);
        }
        // Enabled state follows sendAllowed; with a null model it is set to false.
        if ((dirtyFlags & 0x19L) != 0L) {
            this.submitButton.setEnabled(viewModelSendAllowed);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, which falls inside all three field masks, so a full rebind rereads every
            // field and reattaches the listeners.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; unknown ids report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSendAllowed((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelMessage((NonNullObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelEmail((NonNullObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSendAllowed(ObservableBoolean ViewModelSendAllowed, int fieldId) {
        // Only fieldId 0, the whole-object change, marks the bit; a change to a single property id
        // is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class to schedule a rebind.
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMessage(NonNullObservableField ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmail(NonNullObservableField ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 6 is the id of the viewModel variable
        if (6 == variableId) {
            // A value that is not an InteractionCenterFeedbackViewModel throws ClassCastException
            // here.
            setViewModel((InteractionCenterFeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(InteractionCenterFeedbackViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 matches all three field masks, so the next pass rereads every field from the
            // new model.
            mDirtyFlags |= 0x8L;
        }
        // Property id 6 is the one setVariable accepts, so listeners on the binding see the same
        // id for either entry point.
        notifyPropertyChanged(6);
        requestRebind();
    }

    public InteractionCenterFeedbackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            TextInputEditText messageInput, TextInputEditText emailInput, TextView textView, Button sendButton) {
        super(bindingComponent, root, messageInput, emailInput, textView, sendButton);
    }

    public InteractionCenterFeedbackBinding(View root) {
        // Count 18 for indices 0 to 17.
        // Two listeners are set before dirtyFlags and j(). The AdapterHolder here takes 10.
        this(root, ViewDataBinding.mapBindings(null, root, 18, null, sViewsWithIds));
    }

    private InteractionCenterFeedbackBinding(View root, Object[] bindings) {
        // Slots 1 and 2 are the message and email inputs, slot 17 the text view and slot 3 the
        // submit button, in the order the base constructor takes them.
        this(null, root, (TextInputEditText) bindings[1], (TextInputEditText) bindings[2], (TextView) bindings[17], (Button) bindings[3]);
        ConstraintLayout layout6 = (ConstraintLayout) bindings[6];
        TextView textView13 = (TextView) bindings[13];
        TextInputLayout inputLayout14 = (TextInputLayout) bindings[14];
        FakeActionBar actionBar4 = (FakeActionBar) bindings[4];
        TextView textView10 = (TextView) bindings[10];
        TextInputLayout inputLayout11 = (TextInputLayout) bindings[11];
        TextView textView7 = (TextView) bindings[7];
        AppCompatImageView imageView16 = (AppCompatImageView) bindings[16];
        TextView textView8 = (TextView) bindings[8];
        MaterialCardView card5 = (MaterialCardView) bindings[5];
        View view12 = (View) bindings[12];
        View view15 = (View) bindings[15];
        ConstraintLayout layout9 = (ConstraintLayout) bindings[9];
        // Both listeners get this binding and their own number, and they are assigned before
        // invalidateAll so the initial pass does not attach null.
        this.clickHandler = new com.ralderel.sdk.core.internal.notification.call.activity.a_2(this, 14);
        this.changeListener = new AdapterHolder(this, 10);
        // Marks everything dirty until invalidateAll below replaces it with 0x10.
        this.mDirtyFlags = -1L;
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((View) bindings[3]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
