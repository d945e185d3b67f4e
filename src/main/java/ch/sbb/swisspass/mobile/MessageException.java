/*
 * A checked exception carrying only a message, never a cause.
 */
package ch.sbb.swisspass.mobile;

public final class MessageException extends Exception {
   public MessageException(String message) {
      super(message);
   }
}
