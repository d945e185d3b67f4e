/*
 * Abstract state for one item. Only the enabled flag is stored here; every other value, the active
 * and selected checks, and refresh are left to subclasses.
 */
package ch.mnc.zvv.oneapp.business.abos;

import java.util.List;

public abstract class AboItemState {
    public final boolean enabled;

    /**
     * enabled is final, so it cannot change after construction.
     */
    public AboItemState(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract androidx.databinding.ObservableField getBinding();

    public abstract String getCode();

    public abstract List getEntries();

    public abstract String getName();

    public abstract androidx.lifecycle.MutableLiveData getLifecycleOwner();

    public abstract Boolean getOptionalFlag();

    public abstract String getPrice();

    public abstract String getTitle();

    public abstract String getValidityText();

    public abstract boolean isActive();

    public abstract boolean isSelected();

    public abstract void refresh();

    public abstract String getDescription();

    public abstract String getSubtitle();

    public abstract int getLabelResId();
}
