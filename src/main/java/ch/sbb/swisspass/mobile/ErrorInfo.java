/*
 * An AuthOutcome whose getters return its final fields unchanged; details is never taken from an
 * argument, and the constructor takes the other values from its arguments or from mask-selected
 * defaults.
 */
package ch.sbb.swisspass.mobile;

public final class ErrorInfo implements AuthOutcome {
   public final int errorCode;
   public final String message;
   public final String details;
   public final DiscoveryRepository.DiscoveryData data;

   @Override
   public final String getMessage() {
      return this.message;
   }

   @Override
   public final String getDetail() {
      return this.details;
   }

   @Override
   public final int getErrorCode() {
      return this.errorCode;
   }

   // Set bits in defaults select the default value: 1 error code, 2 message, 8 data.
   public ErrorInfo(String message, DiscoveryRepository.DiscoveryData data, int defaults) {
      int code;
      // There is no code argument: bit 1 picks 0, otherwise 40009. For example, defaults 10 (2 |
      // 8) gives code 40009, an empty message and null data.
      if ((defaults & 1) != 0) {
         code = 0;
      } else {
         code = 40009;
      }

      if ((defaults & 2) != 0) {
         message = "";
      }

      String details = "";
      if ((defaults & 8) != 0) {
         data = null;
      }

      this.errorCode = code;
      this.message = message;
      this.details = details;
      this.data = data;
   }
}
