/*
 * Read access to an error's code, message and detail text.
 */
package ch.sbb.swisspass.mobile;

public interface ErrorResult {
    String getDetail();

    int getErrorCode();

    String getMessage();
}
