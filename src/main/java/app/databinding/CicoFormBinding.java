/*
 * Abstract data-binding holder for a form with one text input, its surrounding input layout and a
 * confirm button, bound to a CicoPhoneVerificationViewModel; a concrete subclass supplies
 * setViewModel and the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ch.mnc.zvv.oneapp.business.cico.CicoPhoneVerificationViewModel;

public abstract class CicoFormBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final TextInputEditText inputField;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final Button confirmButton;

    /**
     * Null until a view model is assigned.
     */
    public CicoPhoneVerificationViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public CicoFormBinding(
        @NonNull final DataBindingComponent bindingComponent,
        @NonNull final View root,
        @NonNull final TextInputEditText inputField,
        @NonNull final TextInputLayout inputLayout,
        @NonNull final Button confirmButton

    ) {
        // The 2 tells ViewDataBinding how many observable fields this layout tracks, so subclasses
        // may use local field ids 0 and 1.
        super(bindingComponent, root, 2);

        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.confirmButton = confirmButton;
    }

    public abstract void setViewModel(
        @Nullable final CicoPhoneVerificationViewModel viewModel
    );

}
