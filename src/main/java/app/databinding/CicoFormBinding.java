package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.e_2;
import androidx.databinding.q_2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ch.mnc.zvv.oneapp.business.cico.CicoPhoneVerificationViewModel;

/**
 * Base for the phone verification form. It holds the input field, its layout and the confirm
 * button, plus the view model set by subclasses.
 */
public abstract class CicoFormBinding extends q_2 {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final TextInputEditText inputField;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final Button confirmButton;

    public CicoPhoneVerificationViewModel viewModel;

    static {
        // Set in a static initializer, so it is not a compile-time constant and is not inlined
        // into callers.
        DEFAULT_VALUE = 0;
    }

    public CicoFormBinding(
        @NonNull final e_2 bindingComponent,
        @NonNull final View root,
        @NonNull final TextInputEditText inputField,
        @NonNull final TextInputLayout inputLayout,
        @NonNull final Button confirmButton

    ) {
        super(2, root, bindingComponent);

        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.confirmButton = confirmButton;
    }

    public abstract void setViewModel(
        @Nullable final CicoPhoneVerificationViewModel viewModel
    );

}
