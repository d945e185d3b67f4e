/*
 * Holds an error code and message for ErrorResult; detail is always empty.
 */
package ch.sbb.swisspass.mobile;

public final class ErrorResultData implements ErrorResult {

    public final int errorCode;

    public final String message;

    public final String detail;

    /**
     * Each set bit in mask swaps an argument for its default: bit 1 makes the code 0, bit 2 the
     * message empty. Mask 3 yields (0, "") whatever was passed; mask 0 keeps both.
     */
    public ErrorResultData(int code, String message, int mask) {
        code = (mask & 1) != 0 ? 0 : code;
        message = (mask & 2) != 0 ? "" : message;
        this.errorCode = code;
        this.message = message;
        this.detail = "";
    }

    @Override
    public final String getDetail() {
        return this.detail;
    }

    @Override
    public final int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
