/*
 * Keeps one untyped MutableLiveData inside a ViewModel, so the value lives as long as the
 * ViewModel.
 */
package app.payment5;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class StateHolderViewModel extends ViewModel {
    public final MutableLiveData liveData = new MutableLiveData();
}
