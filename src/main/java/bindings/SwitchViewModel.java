package bindings;

import androidx.databinding.ObservableBoolean;

/**
 * The state a ProfileSwitchBinding shows; the binding writes the user's toggles back into switchChecked.
 */
public class SwitchViewModel {

    public final ObservableBoolean switchChecked = new ObservableBoolean();
}
