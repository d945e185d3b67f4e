/*
 * Checked exception with a fixed message and no cause.
 */
package ch.mnc.zvv.oneapp.helpers;

public final class InvalidEmailException extends Exception {

    public InvalidEmailException() {
        super("Invalid email");
    }
}
