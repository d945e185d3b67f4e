/*
 * Abstract data-binding base for a layout with an AccordionView and a LinearLayout content area,
 * bound to a TrafficMessageViewModel whose setter a subclass must implement.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import ch.mnc.zvv.oneapp.business.traffic.AccordionView;
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageViewModel;

public abstract class AccordionBinding extends androidx.databinding.ViewDataBinding {

	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	public AccordionBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, AccordionView accordion, LinearLayout contentLayout) {
		// The 0 is the count of observable slots ViewDataBinding reserves, so this binding has
		// none to register.
		super(_bindingComponent, _root, 0);
		this.accordion = accordion;
		this.contentLayout = contentLayout;
	}

	public final AccordionView accordion;
	public final LinearLayout contentLayout;

	public TrafficMessageViewModel viewModel;
	public abstract void setViewModel(TrafficMessageViewModel vieModel);
}
