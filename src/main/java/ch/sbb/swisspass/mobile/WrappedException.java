/*
 * A checked exception carrying a message together with its causing Throwable.
 */
package ch.sbb.swisspass.mobile;

public final class WrappedException extends Exception {
   public WrappedException(String message, Throwable cause) {
      super(message, cause);
   }
}
