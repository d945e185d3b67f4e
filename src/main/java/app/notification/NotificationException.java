package app.notification;

/**
 * Checked exception for notification handling; the two-argument form keeps the underlying cause.
 */
public final class NotificationException extends Exception {

	/**
	 * @param message the message.
	 */
	public NotificationException(final String message) {
		super(message);
	}

	/**
	 * @param message the message.
	 * @param cause   the actual cause
	 */
	public NotificationException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
