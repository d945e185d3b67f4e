package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel;

/**
 * The trip search screen: origin, destination and via fields, the result list and the info text
 * under it.
 */
public class TimetableBinding extends ViewDataBinding {
    public final View headerView;
    public final TextInputLayout originTextInputLayout;
    public final TextInputLayout destinationTextInputLayout;
    public final TextInputLayout viaTextInputLayout;
    public final RecyclerView resultsList;
    public final TextView infoTextView;
    private TimetableViewModel viewModel;

    public TimetableBinding(View root) {
        super(null, root, 0);
        headerView = root.findViewById(R.id.headerView);
        originTextInputLayout = root.findViewById(R.id.originTextInputLayout);
        destinationTextInputLayout = root.findViewById(R.id.destinationTextInputLayout);
        viaTextInputLayout = root.findViewById(R.id.viaTextInputLayout);
        resultsList = root.findViewById(R.id.resultsList);
        infoTextView = root.findViewById(R.id.infoTextView);
    }

    public static TimetableBinding inflate(LayoutInflater inflater) {
        return new TimetableBinding(inflater.inflate(R.layout.timetable_search_activity, null, false));
    }

    public TimetableViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(TimetableViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof TimetableViewModel) {
            setViewModel((TimetableViewModel) value);
            return true;
        }
        return false;
    }
}
