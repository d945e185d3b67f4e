/*
 * Abstract holder for a check-in form layout with two text inputs, five labels, a station picker
 * and a submit button, plus the journey view model that drives them. CicoFormBindingImpl extends
 * it. That subclass reads the model into these views and watches three observable fields on it,
 * which is why three tracking slots are reserved below.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

public abstract class CicoFormBinding2 extends androidx.databinding.ViewDataBinding {

    public static final int ZERO;

    public final TextView checkinDateLabel;

    public final TextInputEditText dateInput;

    public final TextView destinationLabel;

    public final TextView originHourLabel;

    public final TextView originLabel;

    public final TextView orgLabel;

    public final TextInputEditText searchInput;

    public final MaterialAutoCompleteTextView stationPicker;

    public final Button submitButton;

    public ch.mnc.zvv.oneapp.business.cico.CicoJourneyViewModel cico;

    static {
        ZERO = 0;
    }

    public CicoFormBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root, TextInputEditText dateInput, TextInputEditText searchInput, TextView originLabel, TextView destinationLabel, TextView checkinDateLabel, MaterialAutoCompleteTextView stationPicker, Button submitButton, TextView originHourLabel, TextView orgLabel) {
        // There are three tracking slots. The subclass registers the model's combinedFields,
        // thirdSelectionField and firstSelectionField as slots 0, 1 and 2.
        super(_bindingComponent, _root, 3);
        this.dateInput = dateInput;
        this.searchInput = searchInput;
        this.originLabel = originLabel;
        this.destinationLabel = destinationLabel;
        this.checkinDateLabel = checkinDateLabel;
        this.stationPicker = stationPicker;
        this.submitButton = submitButton;
        this.originHourLabel = originHourLabel;
        this.orgLabel = orgLabel;
    }

    /**
     * The subclass stores the model, marks its dirty bit and schedules a rebind.
     */
    public abstract void setCico(ch.mnc.zvv.oneapp.business.cico.CicoJourneyViewModel cico);
}
