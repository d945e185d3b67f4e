/*
 * Binds one LegViewModel into a leg row. setVariable stores the model and schedules a rebind, and
 * executeBindings copies its texts, icon and map-button state into the inherited views.
 * onFieldChange schedules another pass whenever the observed timeLabel or selectedLeg changes. The
 * dirty state is one long guarded by this binding's lock, and each pass reads and clears it inside
 * that lock, so a change arriving during a pass sets a fresh bit for the next one.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ch.mnc.zvv.oneapp.business.timetable.LegViewModel;

/**
 * Binding of leg_detail_item, one leg row of the trip details (TripDetailsBindingImpl's legs list):
 * time (timeLabel), transport icon, origin, direction, track, duration and delay of a LegViewModel.
 * The row shows the model's fixed values; the views of TimetableViewBinding the row lacks stay null.
 * Dirty bits: 0x1 a new model or a new selectedLeg, 0x2 a full rebind.
 */
public final class LegDetailItemBinding extends TimetableViewBinding {
    public long dirtyFlags;

    public LegDetailItemBinding(View root) {
        // mapBindings collects nine views of the row; indices 1 to 8 fill the slots of
        // TimetableViewBinding that this row has, and index 0 is not handed to super.
        this(root, ViewDataBinding.mapBindings(null, root, 9, null, null));
    }

    private LegDetailItemBinding(View root, Object[] bindings) {
        super(null, root, null, null, null, (TextView) bindings[4], null, null, (TextView) bindings[1], null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                (TextView) bindings[5], null, null, (TextView) bindings[3], null, (TextView) bindings[6], null,
                (ImageView) bindings[2], null, null, null, (ImageView) bindings[8], null, null, null, (TextView) bindings[7], null);
        // Clears the tags that mapBindings used to find the views; setRootTag then marks the root
        // as belonging to this binding.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // The first pass runs with 0x2 even before any model is set, so every text is cleared, the
        // icon and its description are removed and the map button is gone.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        LegViewModel model = this.viewModel;
        // With neither bit set, nothing changed since the last pass and no view is touched.
        if ((flags & 0x3L) == 0L) {
            return;
        }
        // the time is the model's timeLabel (LiveData), observed with the screen's lifecycle once the row is attached
        if (getLifecycleOwner() == null) {
            // The owner is looked up from the root's view tree, which has none until the row is
            // attached.
            setLifecycleOwner(androidx.lifecycle.ViewTreeLifecycleOwner.get(getRoot()));
            if (getLifecycleOwner() == null) {
                // The listener removes itself on the first attach, so it runs at most once. It
                // checks the owner again because another pass may have set one by then.
                getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        v.removeOnAttachStateChangeListener(this);
                        if (getLifecycleOwner() == null) {
                            setLifecycleOwner(androidx.lifecycle.ViewTreeLifecycleOwner.get(v));
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
            }
        }
        // Slot 1 is the timeLabel LiveData. Passing null when there is no model drops the observer
        // on the previous model, so an old model can no longer dirty this row.
        updateLiveDataRegistration(1, model != null ? model.getTimeLabel() : null);
        TextViewBindingAdapter.setText(timeText, model != null ? model.getTimeLabel().getValue() : null);
        TextViewBindingAdapter.setText(fromText, model != null ? model.getOriginName() : null);
        TextViewBindingAdapter.setText(subtitleText, model != null ? model.getDirection() : null);
        TextViewBindingAdapter.setText(statusText, model != null ? model.getTrackNumberText() : null);
        TextViewBindingAdapter.setText(durationText, model != null ? model.getDurationLabel() : null);
        TextViewBindingAdapter.setText(noteText, model != null ? model.getDelayText() : null);
        // A null icon clears the image so that a previously bound leg's icon does not stay. The
        // description resource is resolved to text here, and null removes it.
        Integer icon = model != null ? model.getIconRes() : null;
        Integer iconDescription = model != null ? model.getIconDescriptionRes() : null;
        if (icon != null) {
            logoImage.setImageResource(icon);
        } else {
            logoImage.setImageDrawable(null);
        }
        logoImage.setContentDescription(iconDescription != null ? logoImage.getResources().getString(iconDescription) : null);
        // the map button (LegViewModel.openMap) shows once the leg to draw (selectedLeg, observed) is known
        updateRegistration(0, model != null ? model.getSelectedLeg() : null);
        // Visible only when there is a model and its selectedLeg holds a value. For example, an
        // empty selectedLeg gives GONE; a later set on it fires onFieldChange, and the next pass
        // shows the button.
        mapImage.setVisibility(model != null && model.getSelectedLeg().get() != null ? View.VISIBLE : View.GONE);
        mapImage.setOnClickListener(model != null ? model::openMap : null);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Every observed change sets 0x1, whichever slot it came from, because executeBindings
            // redoes the whole row for any bit.
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    /** Only variable id 6, the row's LegViewModel. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 6) {
            return false;
        }
        // A null model is accepted and unbinds the row on the next pass.
        this.viewModel = (LegViewModel) variable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
        return true;
    }
}
