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
import ch.mnc.zvv.oneapp.models.enums.FareType;
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass;

/**
 * Binding of layout multicard_options_activity, the multicard purchase options. The activity's
 * check and click handlers are bound by view id; this binding holds the views the activity sets
 * up itself: the terms text and the period buttons (one per period, at most two, or a single one);
 * it shows the view model's price of the chosen card, ties the terms switch to its accepted terms,
 * checks the fare, class and period buttons the view model holds and lets the pay button take a tap
 * as the view model's submitEnabled says.
 */
public class MultiCardsBinding extends RootOnlyBinding {
    public final TextView acceptTermsTextView;
    public final RadioButton periodLeftButton;
    public final RadioButton periodRightButton;
    public final RadioButton periodSingleButton;
    public final TextView priceTextView;
    public final CompoundButton termsSwitch;
    public final Button payButton;
    private final RadioButton fareFull, fareHalf, class1, class2;
    @Nullable
    private MulticardOptionsViewModel mViewModel;

    public MultiCardsBinding(View root) {
        super(null, root, 6);
        acceptTermsTextView = root.findViewById(R.id.accept_terms_text_view);
        periodLeftButton = root.findViewById(R.id.passOption4);
        periodRightButton = root.findViewById(R.id.passOption5);
        periodSingleButton = root.findViewById(R.id.period_single_check);
        priceTextView = root.findViewById(R.id.multicard_options_price);
        termsSwitch = root.findViewById(R.id.multicard_options_terms_switch);
        payButton = root.findViewById(R.id.pay);
        fareFull = root.findViewById(R.id.fareFull);
        fareHalf = root.findViewById(R.id.fareHalve);
        class1 = root.findViewById(R.id.class1);
        class2 = root.findViewById(R.id.class2);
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
        updateLiveDataRegistration(3, viewModel.getSelectedFareType());
        updateLiveDataRegistration(4, viewModel.getSelectedProductClass());
        updateLiveDataRegistration(5, viewModel.getSelectedSegment());
        // the chosen fare, class and period show checked (the activity's check handlers set them back)
        fareFull.setChecked(viewModel.getSelectedFareType().getValue() == FareType.FULL_FARE);
        fareHalf.setChecked(viewModel.getSelectedFareType().getValue() == FareType.HALF_FARE);
        class1.setChecked(viewModel.getSelectedProductClass().getValue() == ProductOptionsClass.Class1);
        class2.setChecked(viewModel.getSelectedProductClass().getValue() == ProductOptionsClass.Class2);
        boolean firstPeriod = viewModel.getOfferGroups().get(0).equals(viewModel.getSelectedSegment().getValue());
        if (viewModel.getOfferGroups().size() > 1) {
            periodLeftButton.setChecked(firstPeriod);
            periodRightButton.setChecked(!firstPeriod);
        }
    }

    @Nullable
    public MulticardOptionsViewModel getViewModel() {
        return mViewModel;
    }
}
