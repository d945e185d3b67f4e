package ch.sbb.swisspass.mobile;

public final class CodedException extends Exception {
   private final Integer code;

   // Set bits in defaults select the default value: 1 code, 4 cause.
   public CodedException(Integer code, String message, Exception cause, int defaults) {
      // Example: defaults 5 drops both code and cause and keeps only the message.
      super(message, (defaults & 4) != 0 ? null : cause);
      if ((defaults & 1) != 0) {
         code = null;
      }

      this.code = code;
   }
}
