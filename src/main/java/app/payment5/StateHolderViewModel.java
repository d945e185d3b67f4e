package app.payment5;

import androidx.lifecycle.W_2;
import androidx.lifecycle.ViewModel;

public final class StateHolderViewModel extends ViewModel {
    /**
     * Created once per instance, so it lives as long as this ViewModel.
     */
    public final W_2 liveData = new W_2();
}
