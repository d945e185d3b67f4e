/*
 * Abstract data-binding base exposing a ComposeView and a ConstraintLayout content area for an
 * InteractionCenterViewModel; OnboardingBindingImpl below supplies both views from its mapped
 * slots and implements setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterViewModel;

public abstract class OnboardingBinding extends androidx.databinding.ViewDataBinding {

	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	public OnboardingBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, ComposeView composeView, ConstraintLayout contentLayout) {
		// Two observable slots; OnboardingBindingImpl registers contentVisible in slot 0 and
		// highlighted in slot 1.
		super(_bindingComponent, _root, 2);
		this.composeView = composeView;
		this.contentLayout = contentLayout;
	}

	public final ComposeView composeView;
	public final ConstraintLayout contentLayout;

	public InteractionCenterViewModel viewModel;
	public abstract void setViewModel(InteractionCenterViewModel vieModel);
}
