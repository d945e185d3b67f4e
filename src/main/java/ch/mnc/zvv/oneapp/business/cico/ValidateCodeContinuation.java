/*
 * Keeps the suspended state of CicoPhoneVerificationViewModel.validateCode. On resume it stores
 * the result, sets the top bit of label and calls validateCode again with itself, passing null as
 * the first argument every time.
 */
package ch.mnc.zvv.oneapp.business.cico;

public final class ValidateCodeContinuation
        extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    final CicoPhoneVerificationViewModel viewModel;
    Object spilled0;
    int label;
    Object result;
    Object spilled1;

    public ValidateCodeContinuation(
            CicoPhoneVerificationViewModel viewModel,
            kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return viewModel.validateCode(null, this);
    }
}
