/*
 * Abstract data-binding base for a feedback form with two TextInputEditText fields, a title and a
 * submit button, driven by an InteractionCenterFeedbackViewModel that a subclass stores through
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterFeedbackViewModel;

import com.google.android.material.textfield.TextInputEditText;

public abstract class InteractionFeedbackBinding extends androidx.databinding.ViewDataBinding {

	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	public InteractionFeedbackBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, TextInputEditText feedbackInput, TextInputEditText emailInput, TextView titleText, Button submitButton) {
		// Reserves three observable-field slots in ViewDataBinding for the implementing subclass
		// to register against.
		super(_bindingComponent, _root, 3);
		this.feedbackInput = feedbackInput;
		this.emailInput = emailInput;
		this.titleText = titleText;
		this.submitButton = submitButton;
	}

	public final TextInputEditText feedbackInput;
	public final TextInputEditText emailInput;
	public final TextView titleText;
	public final Button submitButton;

	public InteractionCenterFeedbackViewModel viewModel;
	public abstract void setViewModel(InteractionCenterFeedbackViewModel vieModel);
}
