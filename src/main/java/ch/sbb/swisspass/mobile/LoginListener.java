package ch.sbb.swisspass.mobile;

/**
 * Declares no methods of its own.
 */
public interface LoginListener {

    /** The result of a login, token, user info, registration, logout, page or authentication request. */
    default void onResult(ErrorResult result) {}

    /** The SwissPass Mobile account status. */
    default void onAccountStatus(AuthErrorInfo result) {}

    /** The result of a SwissPass Mobile activation. */
    default void onActivation(ErrorResult result) {}
}
