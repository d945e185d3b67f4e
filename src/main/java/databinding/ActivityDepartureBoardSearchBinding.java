package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchViewModel;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of layout activity_departure_board_search as the departure board search screen reads
 * it: the stop and direction inputs and the container the results go into. Slots follow the
 * layout's binding tags; the direction input is found by id.
 */
public class ActivityDepartureBoardSearchBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362299, 11);
    }

    public final TextInputLayout stopInputLayout;
    public final TextInputLayout directionInputLayout;
    public final FragmentContainerView resultContainer;

    public DepartureBoardSearchViewModel viewModel;

    public ActivityDepartureBoardSearchBinding(@Nullable DataBindingComponent component, View root, TextInputLayout stopInputLayout, TextInputLayout directionInputLayout, FragmentContainerView resultContainer) {
        super(component, root, 0);
        this.stopInputLayout = stopInputLayout;
        this.directionInputLayout = directionInputLayout;
        this.resultContainer = resultContainer;
    }

    public ActivityDepartureBoardSearchBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 12, null, sViewsWithIds));
    }

    private ActivityDepartureBoardSearchBinding(View root, Object[] bindings) {
        this(null, root, (TextInputLayout) bindings[2], (TextInputLayout) bindings[11], (FragmentContainerView) bindings[7]);
        for (int i = 0; i < 8; i++) {
            if (bindings[i] != null) {
                ((View) bindings[i]).setTag(null);
            }
        }
        setRootTag(root);
    }

    public static ActivityDepartureBoardSearchBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new ActivityDepartureBoardSearchBinding(inflater.inflate(R.layout.activity_departure_board_search, parent, attachToParent));
    }

    public void setViewModel(@Nullable DepartureBoardSearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }
}
