package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.multicards.MulticardOptionsViewModel;

/**
 * Binding of layout multicard_options_activity, the multicard purchase options. The activity's
 * check and click handlers are bound by view id; this binding holds the views the activity sets
 * up itself: the terms text and the period buttons (one per period, at most two, or a single one).
 */
public class MultiCardsBinding extends RootOnlyBinding {
    public final TextView acceptTermsTextView;
    public final RadioButton periodLeftButton;
    public final RadioButton periodRightButton;
    public final RadioButton periodSingleButton;
    @Nullable
    private MulticardOptionsViewModel mViewModel;

    public MultiCardsBinding(View root) {
        super(null, root);
        acceptTermsTextView = root.findViewById(R.id.accept_terms_text_view);
        periodLeftButton = root.findViewById(R.id.passOption4);
        periodRightButton = root.findViewById(R.id.passOption5);
        periodSingleButton = root.findViewById(R.id.period_single_check);
    }

    public static MultiCardsBinding inflate(LayoutInflater inflater) {
        return new MultiCardsBinding(inflater.inflate(R.layout.multicard_options_activity, null, false));
    }

    public void setViewModel(@Nullable MulticardOptionsViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public MulticardOptionsViewModel getViewModel() {
        return mViewModel;
    }
}
