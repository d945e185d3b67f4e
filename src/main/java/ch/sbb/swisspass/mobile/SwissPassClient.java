package ch.sbb.swisspass.mobile;

import kotlin.coroutines.Continuation;

/**
 * Implementations give the client id and environment; the two Object-returning methods take a
 * trailing Continuation argument.
 */
public interface SwissPassClient {
    String getClientID();

    Environment getEnvironment();

    Object openSwissPass(SwissPassPage swissPassPage, String str, Continuation continuation);

    Object requestToken(Continuation continuation);
}
