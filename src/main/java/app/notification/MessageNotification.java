/*
 * Message notification whose type is derived from its read state, with the caller's unread count
 * passed to the base class.
 */
package app.notification;

public final class MessageNotification extends BaseNotification {

	public final int readState;

	public MessageNotification(String conversationId, int notificationCount, int readState,
	                           String threadId) {
		// readState 1 gives READ_MESSAGE; every other value, for example 0 or 2, gives
		// NEW_MESSAGE.
		super(readState == 1 ? NotificationType.READ_MESSAGE : NotificationType.NEW_MESSAGE,
				conversationId, threadId, notificationCount
		);
		this.readState = readState;
	}

	@Override
	public String toString() {
		// The label picks New only for readState 0.
		switch (readState) {
			case 0:
				return "NewMessageNotification{" +
						", conversationId='" + conversationId + '\'' +
						", threadId='" + threadId + '\'' +
						", notificationCount=" + notificationCount +
						'}';

			default:
				return "ReadMessageNotification{" +
						", conversationId='" + conversationId + '\'' +
						", threadId='" + threadId + '\'' +
						", notificationCount=" + notificationCount +
						'}';
		}
	}
}
