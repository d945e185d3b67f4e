package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.multicards.MulticardOptionsViewModel;

/**
 * Binding of layout multicard_options_activity, the multicard purchase options. The activity's
 * check and click handlers are bound by view id; this binding holds the views the activity sets
 * up itself: the terms text and the period buttons (one per period, at most two, or a single one);
 * it shows the view model's price of the chosen card, ties the terms switch to its accepted terms
 * and lets the pay button take a tap as the view model's submitEnabled says.
 */
public class MultiCardsBinding extends RootOnlyBinding {
    public final TextView acceptTermsTextView;
    public final RadioButton periodLeftButton;
    public final RadioButton periodRightButton;
    public final RadioButton periodSingleButton;
    public final TextView priceTextView;
    public final CompoundButton termsSwitch;
    public final Button payButton;
    @Nullable
    private MulticardOptionsViewModel mViewModel;

    public MultiCardsBinding(View root) {
        super(null, root, 3);
        acceptTermsTextView = root.findViewById(R.id.accept_terms_text_view);
        periodLeftButton = root.findViewById(R.id.passOption4);
        periodRightButton = root.findViewById(R.id.passOption5);
        periodSingleButton = root.findViewById(R.id.period_single_check);
        priceTextView = root.findViewById(R.id.multicard_options_price);
        termsSwitch = root.findViewById(R.id.multicard_options_terms_switch);
        payButton = root.findViewById(R.id.pay);
        termsSwitch.setOnCheckedChangeListener((button, checked) -> {
            if (mViewModel != null && !Boolean.valueOf(checked).equals(mViewModel.getAcceptedTermsState().getValue())) {
                mViewModel.getAcceptedTermsState().setValue(checked);
            }
        });
    }

    public static MultiCardsBinding inflate(LayoutInflater inflater) {
        return new MultiCardsBinding(inflater.inflate(R.layout.multicard_options_activity, null, false));
    }

    public void setViewModel(@Nullable MulticardOptionsViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bind() {
        MulticardOptionsViewModel viewModel = mViewModel;
        if (viewModel == null) return;
        updateLiveDataRegistration(0, viewModel.getErrorMessage2());
        updateLiveDataRegistration(1, viewModel.getAcceptedTermsState());
        updateLiveDataRegistration(2, viewModel.getSubmitEnabled());
        priceTextView.setText(viewModel.getErrorMessage2().getValue());
        termsSwitch.setChecked(Boolean.TRUE.equals(viewModel.getAcceptedTermsState().getValue()));
        payButton.setEnabled(Boolean.TRUE.equals(viewModel.getSubmitEnabled().getValue()));
    }

    @Nullable
    public MulticardOptionsViewModel getViewModel() {
        return mViewModel;
    }
}
