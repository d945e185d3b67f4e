package ch.sbb.swisspass.mobile;

import kotlin.coroutines.Continuation;

/**
 * Implementations give the client id and environment; the two Object-returning methods take a
 * trailing d_2 argument.
 */
public interface SwissPassClient {
    String getClientID();

    Environment getEnvironment();

    Object openSwissPass(SwissPassPage swissPassPage, String str, d_2 continuation);

    Object requestToken(d_2 continuation);
}
