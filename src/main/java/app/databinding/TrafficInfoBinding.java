/*
 * Abstract data-binding base with two TextViews for a TrafficMessageViewModel2; a subclass
 * implements setViewModel, and the 0 passed to ViewDataBinding declares no observable slots.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageViewModel2;

public abstract class TrafficInfoBinding extends androidx.databinding.ViewDataBinding {

	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	public TrafficInfoBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, TextView firstText, TextView secondText) {
		super(_bindingComponent, _root, 0);
		this.firstText = firstText;
		this.secondText = secondText;
	}

	public final TextView firstText;
	public final TextView secondText;

	public TrafficMessageViewModel2 viewModel;
	public abstract void setViewModel(TrafficMessageViewModel2 vieModel);
}
