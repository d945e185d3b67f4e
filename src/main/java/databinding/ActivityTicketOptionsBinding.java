/*
 * Connects the ticket options layout to a TicketsViewModel in both directions. bind registers the
 * model's three LiveData values in slots 0 to 2 and reads them into the date text, the terms
 * switch and the Purchase button. The switch's listener writes user taps back into
 * acceptedTermsLive. Until setVm gives a model, bind returns early and the views keep their layout
 * state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.tickets.TicketsViewModel;

/**
 * Binding of layout ticket_options_activity: the terms link, the two period buttons or the single
 * one, the summary line, the compose row of the extras and the start date field, which shows the
 * view model's validFromText; the terms switch, whose taps go to the view model's acceptedTermsLive,
 * and Purchase, which takes a tap while the view model's proceedEnabled is true.
 */
public class ActivityTicketOptionsBinding extends RootOnlyBinding {
    public final TextView acceptTermsTextView;
    public final RadioButton periodLeftButton;
    public final RadioButton periodRightButton;
    public final RadioButton periodSingleButton;
    public final TextView summaryTextView;
    public final ComposeView composeHost;
    public final TextView dateTextView;
    public final CompoundButton termsSwitch;
    public final Button continueButton;

    @Nullable
    private TicketsViewModel vm;

    public ActivityTicketOptionsBinding(@Nullable DataBindingComponent component, View root) {
        // 3 matches the three LiveData registration slots, 0 to 2, used in bind.
        super(component, root, 3);
        this.acceptTermsTextView = root.findViewById(R.id.accept_terms_text);
        this.periodLeftButton = root.findViewById(R.id.duration_option_one);
        this.periodRightButton = root.findViewById(R.id.duration_option_two);
        this.periodSingleButton = root.findViewById(R.id.duration_option_single);
        this.summaryTextView = root.findViewById(R.id.ticket_options_summary);
        this.composeHost = root.findViewById(R.id.ticket_options_compose_host);
        this.dateTextView = root.findViewById(R.id.ticket_options_date_edit);
        this.termsSwitch = root.findViewById(R.id.ticket_options_terms_switch);
        this.continueButton = root.findViewById(R.id.continue_button);
        // The equality check stops a loop: bind's setChecked fires this listener, and without the
        // check the listener would write the same value back and notify observers again. A null
        // LiveData value counts as different, so that change is written. Taps before setVm are
        // dropped.
        termsSwitch.setOnCheckedChangeListener((button, checked) -> {
            if (vm != null && !Boolean.valueOf(checked).equals(vm.getAcceptedTermsLive().getValue())) {
                vm.getAcceptedTermsLive().setValue(checked);
            }
        });
    }

    public static ActivityTicketOptionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTicketOptionsBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.ticket_options_activity, parent, attachToParent));
    }

    public static ActivityTicketOptionsBinding bind(View view) {
        return new ActivityTicketOptionsBinding(null, view);
    }

    public void setVm(@Nullable TicketsViewModel vm) {
        // Stores the model, then asks for a rebind through invalidateAll so the views take the
        // model's values.
        this.vm = vm;
        invalidateAll();
    }

    @Override
    protected void bind() {
        if (vm == null) return;
        // Each registration ties a slot to one LiveData, so a later change of that value can
        // trigger a new bind.
        updateLiveDataRegistration(0, vm.getValidFromText());
        dateTextView.setText(vm.getValidFromText().getValue());
        updateLiveDataRegistration(1, vm.getAcceptedTermsLive());
        updateLiveDataRegistration(2, vm.getProceedEnabled());
        // Only TRUE checks the switch or enables the button; null reads as false.
        termsSwitch.setChecked(Boolean.TRUE.equals(vm.getAcceptedTermsLive().getValue()));
        continueButton.setEnabled(Boolean.TRUE.equals(vm.getProceedEnabled().getValue()));
    }

    @Nullable
    public TicketsViewModel getVm() {
        return vm;
    }
}
