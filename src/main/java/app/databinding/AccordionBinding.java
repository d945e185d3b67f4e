package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import ch.mnc.zvv.oneapp.business.traffic.AccordionView;
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageViewModel;

public abstract class AccordionBinding extends androidx.databinding.q_2 {

	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	public AccordionBinding(androidx.databinding.e_2 _bindingComponent, View _root, AccordionView accordion, LinearLayout contentLayout) {
		// 0 is passed to super, as in TrafficInfoBinding and TicketsBinding. accordion and
		// contentLayout are final, and viewModel stays null until something assigns it.
		super(0, _root, _bindingComponent);
		this.accordion = accordion;
		this.contentLayout = contentLayout;
	}

	public final AccordionView accordion;
	public final LinearLayout contentLayout;

	public TrafficMessageViewModel viewModel;
	public abstract void setViewModel(TrafficMessageViewModel vieModel);
}
