package app.notification;

/**
 * Kinds of notification; MessageNotification picks between the first two by read state.
 */
public enum NotificationType {

	NEW_MESSAGE,
	READ_MESSAGE,
	INCOMING_CALL,
	REVOKE_CALL,
	MISSED_CALL
}
