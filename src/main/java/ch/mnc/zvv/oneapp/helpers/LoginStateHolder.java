/*
 * Process-wide login state that starts as WITHOUT_SWISSPASS; the getter reads the current value of
 * that LiveData.
 */
package ch.mnc.zvv.oneapp.helpers;

public abstract class LoginStateHolder {

    public static final androidx.lifecycle.MutableLiveData<LoginMethod> loginState = new androidx.lifecycle.MutableLiveData<>(LoginMethod.WITHOUT_SWISSPASS);

    /**
     * The current login state.
     */
    public static LoginMethod getModeIdentification() {
        return loginState.getValue();
    }
}
