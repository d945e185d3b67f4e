/*
 * Tracks the last handled thread and conversation, and posts a NotificationSignal on the event bus
 * for new messages, missed calls and incoming calls the first time their thread appears;
 * application states 3 and 4 clear the thread so the next notification for it is handled again.
 */
package app.notification;

import com.ralderel.sdk.core.internal.utils.ApplicationStateListener;
import com.ralderel.sdk.core.internal.utils.SdkLog;
import events.NotificationEvents;
import signals.NotificationSignal;

import java.util.Objects;

/**
 * Handles notifications.
 */
public final class NotificationStateHandler implements ApplicationStateListener {

	public static final int INITIAL_STATE = 0;

	@Override
	public void onApplicationStateChanged(final int state) {
		switch (state) {
			case 3:
			case 4:
				/*
				 * Reset the last handled thread; the conversationId is kept.
				 */
				threadId = null;
			default:
				/* Nothing to do */
		}

	}

	public String threadId;
	public String conversationId;

	public void handleNotification(final BaseNotification notification) {
		// A repeat of the current thread, including two null threadIds in a row, is ignored.
		if (!Objects.equals(threadId, notification.threadId)) {
			// Both fields update for every type, even those that post nothing.
			threadId = (String) notification.threadId;
			conversationId = notification.conversationId;

			switch ((NotificationType) notification.type) {
				case NEW_MESSAGE:
					NotificationEvents.setConversationId(conversationId);
					NotificationEvents.bus.post(new NotificationSignal());
					break;

				case READ_MESSAGE:
					break;

				case MISSED_CALL:
				case INCOMING_CALL:
					NotificationEvents.setConversationId(conversationId);
					NotificationEvents.bus.post(new NotificationSignal());
					break;

				case REVOKE_CALL:
					break;

				default:
					SdkLog.debug("k", "(Initial) Received unknown notification type.");
					break;
			}
		}
	}
}
