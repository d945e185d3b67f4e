/*
 * Abstract data-binding base with two LinearLayout lists and a third view, bound to a
 * SpecificOfferViewModel through an abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import ch.mnc.zvv.oneapp.business.tickets.SpecificOfferViewModel;

public abstract class TicketsBinding extends androidx.databinding.ViewDataBinding {

	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	public TicketsBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, LinearLayout firstList, LinearLayout secondList, View placeholder) {
		// No observable slots; TicketsBindingImpl rebinds only on setViewModel or invalidateAll.
		super(_bindingComponent, _root, 0);
		this.firstList = firstList;
		this.secondList = secondList;
		this.placeholder = placeholder;
	}

	public final LinearLayout firstList;
	public final LinearLayout secondList;
	public final View placeholder;

	public SpecificOfferViewModel viewModel;
	public abstract void setViewModel(SpecificOfferViewModel vieModel);
}
