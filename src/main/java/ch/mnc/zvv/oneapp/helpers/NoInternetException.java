/*
 * Checked exception whose message always reports that no internet connection is available.
 */
package ch.mnc.zvv.oneapp.helpers;

public final class NoInternetException extends Exception {
    public NoInternetException() {
        super("No internet connection available");
    }
}
