/*
 * Binds a ProfileInfoViewModel to a small layout by showing one integer LiveData from the view
 * model as the action button's text. setViewModel and the LiveData observer set bits in
 * dirtyFlags. executeBindings then reads the LiveData from getTitleRes(), re-registers it under
 * local field id 0 and passes its value to setText. Fields such as viewModel and actionButton come
 * from ProfileButtonBindingBase, which this class fills through its constructor.
 */
package app.databinding;

import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import ch.mnc.zvv.oneapp.business.profile.ProfileInfoViewModel;

public final class ProfileCountBinding extends ProfileButtonBindingBase {

    /**
     * Maps view resource ids to slots 2 to 5; slots 0 and 1 are the tagged root layout and button.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 0x1 LiveData changed, 0x2 view model replaced, 0x4 full rebind; all three lie in the
     * single 0x7 mask, so any of them refreshes the button text.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(2131362488, 2);
        sViewsWithIds.put(2131362497, 3);
        sViewsWithIds.put(2131362494, 4);
        sViewsWithIds.put(2131362573, 5);
    }

    public ProfileCountBinding(
        @NonNull final DataBindingComponent bindingComponent,
        @NonNull final View root,
        @NonNull final ConstraintLayout root2,
        @NonNull final Button button
    ) {
        super(bindingComponent, root, root2, button);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     * @param variableId id of the variable.
     * @param variable value of the variable.
     * @return true if the variable is set, false otherwise.
     */
    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        switch (variableId) {
            // 6 is the id of the view model variable
            case 6: {
                setViewModel((ProfileInfoViewModel) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable final ProfileInfoViewModel Variable) {
        this.viewModel = Variable;
        synchronized (this) {
            // Bit 0x2 makes the next pass fetch the LiveData from the new view model.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean onFieldChange(
        final int localFieldId,
        @Nullable final Object object,
        final int fieldId
    ) {
        switch (localFieldId) {
            case 0 :
            {
                return onChangeViewModelCountData((MutableLiveData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelCountData(final MutableLiveData ViewModelCountData, final int fieldId) {
        // field id 0 stands for any change of the observable
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelCountDataGetValue = 0;
        @Nullable final ProfileInfoViewModel viewModel = this.viewModel;

        // 0x7 covers every source bit, so any change leads to one re-read and one setText.
        if ((dirtyFlags & 0x7L) != 0) {
            @Nullable MutableLiveData viewModelCountData = null;
            if (viewModel != null) {
                // read viewModel.countData
                viewModelCountData = viewModel.getTitleRes();
            }
            // Moves the slot 0 observer to the current LiveData, or drops it when the view model
            // is null.
            updateLiveDataRegistration(0, viewModelCountData);


            // A null LiveData or null value unboxes to 0.
            viewModelCountDataGetValue = ViewDataBinding.safeUnbox(viewModelCountData != null ? (Integer) viewModelCountData.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The int goes to TextView.setText(int), which treats it as a string resource id, not
            // as a number to print.
            this.actionButton.setText(viewModelCountDataGetValue);
        }
    }

    public ProfileCountBinding(View root) {
        // Count 6 for indices 0 to 5. ProfileCountBinding receives only the root layout
        // and the button at index 1.
        // Same keyed tag as the other keyed branches. The root's plain tag is left as it
        // was.
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private ProfileCountBinding(View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout and slot 1 the button; slots 2 to 5 come from
        // sViewsWithIds.
        this(null, root, (ConstraintLayout) bindings[0], (Button) bindings[1]);
        ConstraintLayout layout2 = (ConstraintLayout) bindings[2];
        AppCompatImageView imageView4 = (AppCompatImageView) bindings[4];
        TextView textView3 = (TextView) bindings[3];
        TextView textView5 = (TextView) bindings[5];
        // Replaced with 4 by the invalidateAll call below.
        this.dirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        // Stores this binding on the root under the same keyed tag that EmptyContainerBinding and
        // TitleTextBinding put on their roots.
        root.setTag(2131362272, this);
        this.invalidateAll();
    }
}
