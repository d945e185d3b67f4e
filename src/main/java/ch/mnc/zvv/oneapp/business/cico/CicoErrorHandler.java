/*
 * Watches phone number input. After each edit it lets the platform watcher format the number, then
 * sets the view model's loading flag to whether the whole text matches Android's phone pattern.
 */
package ch.mnc.zvv.oneapp.business.cico;

import java.util.regex.Pattern;

public final class CicoErrorHandler
        extends android.telephony.PhoneNumberFormattingTextWatcher {
    public final CicoPhoneVerificationViewModel viewModel;

    public CicoErrorHandler(CicoPhoneVerificationViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public final void afterTextChanged(android.text.Editable editable) {
        // Formatting runs first, so the pattern check below sees the reformatted text and not the
        // raw keystrokes.
        super.afterTextChanged(editable);
        androidx.databinding.ObservableBoolean observableBoolean = viewModel.loading;
        String string = String.valueOf(editable);
        Pattern pattern = ch.mnc.zvv.oneapp.extensions.StringUtils.punctuationPattern;
        observableBoolean.set(android.util.Patterns.PHONE.matcher(string)
                .matches());
    }
}
