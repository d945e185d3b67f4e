/*
 * Binds a profile form of a name field, an email field and a save button to a ProfileViewModel5.
 * The model's saveEnabled, email and name observable fields are registered as local fields 0 to 2,
 * so a change to one sets the matching dirty bit through onFieldChange, and executeBindings then
 * rewrites only the views that depend on it. A new model sets bit 3, which re-reads everything,
 * re-registers the fields and swaps the model's text watchers on both inputs. Bit 4, set by
 * invalidateAll, does all of that and also attaches the binding's own two input listeners.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.card.MaterialCardView;
import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;

import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel5;
import ch.mnc.zvv.oneapp.helpers.TextChangedListener;

import adapters.TextBindingAdapters;

public final class ProfileFormBinding extends ProfileBinding6 {
    public static final SparseIntArray viewIdMap;

    static {
        final SparseIntArray viewIdMap2 = new SparseIntArray();
        viewIdMap2.put(2131362410, 4);
        viewIdMap2.put(2131362668, 5);
        viewIdMap2.put(2131362488, 6);
        viewIdMap2.put(2131362497, 7);
        viewIdMap2.put(2131362573, 8);
        viewIdMap2.put(2131361969, 9);
        viewIdMap2.put(2131361970, 10);
        viewIdMap2.put(2131361971, 11);
        viewIdMap2.put(2131361887, 12);
        viewIdMap2.put(2131363095, 13);
        viewIdMap2.put(2131362870, 14);
        viewIdMap2.put(2131362871, 15);
        viewIdMap2.put(2131362873, 16);
        viewIdMap2.put(2131363000, 17);
        viewIdMap = viewIdMap2;
    }

    // bits 0-2: save enabled, email, name changed; bit 3: view model changed; bit 4: invalidate all
    public long dirtyFlags;
    /**
     * These two listeners are attached only on passes with bit 4 set and stay for the life of the
     * binding; a model change does not touch them.
     */
    public com.ralderel.sdk.core.internal.notification.call.activity.a_2 emailInputListener;
    public ActionHolder nameInputListener;
    /**
     * Hold the watchers attached in the last model pass, so the next pass can detach exactly
     * those.
     */
    private TextChangedListener oldNameWatcher;
    private TextChangedListener oldEmailWatcher;

    /**
     * This constructor only hands the three views to the superclass; the listeners, flags and tags
     * are set by the private constructor below.
     */
    public ProfileFormBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Button button, final TextInputEditText textInputEditText, final TextInputEditText textInputEditText2) {
        super(bindingComponent, view, button, textInputEditText, textInputEditText2);
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // The local field index picks the bit: 0 (saveEnabled) sets bit 0, 1 (email) sets bit 1
        // and 2 (name) sets bit 2. Only field id 0 counts, and any other pair returns false, so no
        // rebind follows.
        if (n != 0) {
            if (n != 1) {
                if (n == 2 && n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4L;
                        return true;
                    }
                }
                return false;
            }
            if (n2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                    return true;
                }
            }
            return false;
        }
        if (n2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Id 6 is the only variable, and it is routed through setViewModel.
        if (6 != n) {
            return false;
        }
        this.setViewModel((ProfileViewModel5)o);
        return true;
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The model is read once, after the flags were cleared, so a model set during this pass
        // raises bit 3 again and is bound in the next pass.
        final ProfileViewModel5 viewModel = super.viewModel;
        boolean saveEnabled = false;
        String email;
        String name;
        TextChangedListener nameWatcher;
        TextChangedListener emailWatcher;
        // Each mask combines one field bit with bits 3 and 4: 0x19 for saveEnabled, 0x1A for
        // email, 0x1C for name and 0x18 for the watchers. For example, an email edit alone gives
        // flags 2, so only the email is re-read and written, and the button and the name field are
        // left untouched.
        if ((dirtyFlags & 0x1FL) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                androidx.databinding.ObservableField saveEnabledField;
                if (viewModel != null) {
                    saveEnabledField = viewModel.saveEnabled;
                }
                else {
                    saveEnabledField = null;
                }
                // Re-registering slot 0 moves observation to the current model's field, or drops
                // it when the model is null.
                this.updateRegistration(0, saveEnabledField);
                // safeUnbox turns a null Boolean into false, so a missing model or an unset field
                // disables the save button.
                saveEnabled = androidx.databinding.ViewDataBinding.safeUnbox(saveEnabledField != null ? (Boolean) saveEnabledField.get() : null);
            }
            if ((dirtyFlags & 0x1AL) != 0L) {
                androidx.databinding.ObservableField emailField;
                if (viewModel != null) {
                    emailField = viewModel.email;
                }
                else {
                    emailField = null;
                }
                this.updateRegistration(1, emailField);
                if (emailField != null) {
                    email = (String)emailField.get();
                }
                else {
                    email = null;
                }
            }
            else {
                email = null;
            }
            if ((dirtyFlags & 0x1CL) != 0L) {
                androidx.databinding.ObservableField nameField;
                if (viewModel != null) {
                    nameField = viewModel.name;
                }
                else {
                    nameField = null;
                }
                this.updateRegistration(2, nameField);
                if (nameField != null) {
                    name = (String)nameField.get();
                }
                else {
                    name = null;
                }
            }
            else {
                name = null;
            }
            if ((dirtyFlags & 0x18L) != 0L && viewModel != null) {
                nameWatcher = viewModel.nameWatcher;
                emailWatcher = viewModel.emailWatcher;
            }
            else {
                emailWatcher = null;
                nameWatcher = null;
            }
        }
        else {
            emailWatcher = null;
            email = null;
            name = null;
            nameWatcher = null;
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            this.saveButton.setEnabled(saveEnabled);
        }
        if ((dirtyFlags & 0x1CL) != 0L) {
            TextBindingAdapters.setText(super.nameInput, name);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            // This runs on every model change or invalidate-all and replaces the previous watchers
            // with the current ones.
            super.nameInput.removeTextChangedListener(this.oldNameWatcher);
            super.emailInput.removeTextChangedListener(this.oldEmailWatcher);
            super.nameInput.addTextChangedListener(nameWatcher);
            super.emailInput.addTextChangedListener(emailWatcher);
            this.oldNameWatcher = nameWatcher;
            this.oldEmailWatcher = emailWatcher;
        }
        // Bit 4 alone, from invalidateAll, reaches this step; a model change sets only bit 3.
        if ((dirtyFlags & 0x10L) != 0L) {
            TextBindingAdapters.setTextWatcher(super.nameInput, this.nameInputListener);
            TextBindingAdapters.setTextWatcher(super.emailInput, this.emailInputListener);
        }
        // The email text is written after the watcher swap, so a watcher attached in this pass is
        // already in place when it is set, unlike the name, which is set before the swap.
        if ((dirtyFlags & 0x1AL) != 0L) {
            TextBindingAdapters.setText(super.emailInput, email);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns bit 4 alone; it lies in every mask above, so the next pass re-reads every
            // field and attaches every listener.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public final void setViewModel(final ProfileViewModel5 viewModel) {
        // Bit 3 reaches every mask except 0x10, so a new model refreshes the fields and watchers
        // but not the binding's own listeners.
        super.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(6);
        this.requestRebind();
    }

    public ProfileFormBinding(View root) {
        // Count 18 for indices 0 to 17. ProfileFormBinding receives only the button and the two
        // edit texts.
        // Both listeners are set before dirtyFlags and j().
        this(root, ViewDataBinding.mapBindings(null, root, 18, null, viewIdMap));
    }

    private ProfileFormBinding(View root, Object[] bindings) {
        // Slots 3, 1 and 2 become the save button and the two inputs; slot 0 is the root layout,
        // and the other slots are only cast here.
        this(null, root, (Button) bindings[3], (TextInputEditText) bindings[1], (TextInputEditText) bindings[2]);
        Button button12 = (Button) bindings[12];
        ConstraintLayout layout9 = (ConstraintLayout) bindings[9];
        TextView textView10 = (TextView) bindings[10];
        TextView textView11 = (TextView) bindings[11];
        FakeActionBar actionBar4 = (FakeActionBar) bindings[4];
        ConstraintLayout layout6 = (ConstraintLayout) bindings[6];
        TextView textView7 = (TextView) bindings[7];
        TextView textView8 = (TextView) bindings[8];
        MaterialCardView card5 = (MaterialCardView) bindings[5];
        TextView textView14 = (TextView) bindings[14];
        TextView textView15 = (TextView) bindings[15];
        TextInputLayout inputLayout16 = (TextInputLayout) bindings[16];
        TextInputLayout inputLayout17 = (TextInputLayout) bindings[17];
        View view13 = (View) bindings[13];
        this.nameInputListener = new ActionHolder(this, 7);
        this.emailInputListener = new com.ralderel.sdk.core.internal.notification.call.activity.a_2(this, 13);
        this.dirtyFlags = -1L;
        ((View) bindings[1]).setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        // invalidateAll replaces the -1 set above with bit 4, so the first pass runs every step.
        this.setRootTag(root);
        this.invalidateAll();
    }
}
