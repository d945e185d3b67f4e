/*
 * Abstract data-binding holder for a form with one text field, four dropdowns, a progress bar and
 * a submit button, driven by a KukoViewModel. KukoFormDetailBinding is the concrete subclass. It
 * passes the views found in the inflated layout to this constructor and implements setViewModel,
 * which stores into viewModel and triggers a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.profile.KukoViewModel;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class KukoFormBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final TextInputEditText inputField;
    @NonNull
    public final MaterialAutoCompleteTextView firstDropdown;
    @NonNull
    public final MaterialAutoCompleteTextView secondDropdown;
    @NonNull
    public final MaterialAutoCompleteTextView thirdDropdown;
    @NonNull
    public final MaterialProgressBar progressBar;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final MaterialAutoCompleteTextView fourthDropdown;

    /**
     * Read by the subclass on every executeBindings pass; null makes every bound value fall back
     * to its default.
     */
    public KukoViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public KukoFormBinding(
        @NonNull final DataBindingComponent bindingComponent,
        @NonNull final View root,
        @NonNull final TextInputEditText inputField,
        @NonNull final MaterialAutoCompleteTextView firstDropdown,
        @NonNull final MaterialAutoCompleteTextView secondDropdown,
        @NonNull final MaterialAutoCompleteTextView thirdDropdown,
        @NonNull final MaterialProgressBar progressBar,
        @NonNull final Button submitButton,
        @NonNull final MaterialAutoCompleteTextView fourthDropdown

    ) {
        // Four tracked observables, matching the local field ids 0 to 3 that KukoFormDetailBinding
        // registers for saveSucceeded, saveAllowed, loading and communicationEmail.
        super(bindingComponent, root, 4);

        this.inputField = inputField;
        this.firstDropdown = firstDropdown;
        this.secondDropdown = secondDropdown;
        this.thirdDropdown = thirdDropdown;
        this.progressBar = progressBar;
        this.submitButton = submitButton;
        this.fourthDropdown = fourthDropdown;
    }

    public abstract void setViewModel(@Nullable final KukoViewModel viewModel);

}
