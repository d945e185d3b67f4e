package ch.mnc.zvv.oneapp.business.abos;

import ch.mnc.zvv.oneapp.models.CheckExchangeAboResponse;

/**
 * Holds the outcome of an exchange check: state, a key and the response, all set once at
 * construction.
 */
public final class AboExchangeCheckResult {

    public final AboExchangeState state;

    public final String key;

    public final CheckExchangeAboResponse response;

    public AboExchangeCheckResult(AboExchangeState state, String key, CheckExchangeAboResponse checkExchangeAboResponse) {
        this.state = state;
        this.key = key;
        this.response = checkExchangeAboResponse;
    }

    /** The key is the message the backend gave, empty when there is none. */
    public String getMessage() {
        return key;
    }

    /** The same outcome with [message] as its key. */
    public AboExchangeCheckResult withMessage(String message) {
        return new AboExchangeCheckResult(state, message, response);
    }
}
