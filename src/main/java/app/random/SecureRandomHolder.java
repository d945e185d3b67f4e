/*
 * Shares one SecureRandom, created at class load, across all callers.
 */
package app.random;

import java.security.SecureRandom;

public abstract class SecureRandomHolder {
    public static final SecureRandom random = new SecureRandom();
}
