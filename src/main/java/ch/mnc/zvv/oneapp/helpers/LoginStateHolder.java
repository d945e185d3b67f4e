package ch.mnc.zvv.oneapp.helpers;

public abstract class LoginStateHolder {

    /**
     * Process-wide login state; it starts as WITHOUT_SWISSPASS until updated.
     */
    public static final androidx.lifecycle.W_2 loginState = new androidx.lifecycle.W_2(LoginMethod.WITHOUT_SWISSPASS);
}
