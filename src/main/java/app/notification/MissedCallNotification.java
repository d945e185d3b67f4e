/*
 * Missed-call notification holding the call state and id; it is typed MISSED_CALL with a zero
 * count, and toString prints the state's name.
 */
package app.notification;

import ch.mnc.zvv.oneapp.business.CommonUtils;

public final class MissedCallNotification extends BaseNotification {

	public final int callState;

	public final String callId;

	public MissedCallNotification(
			final int callState,
			final String conversationId,
			final String callId,
			final String threadId
	) {
		super(NotificationType.MISSED_CALL, conversationId, threadId, 0);
		this.callState = callState;
		this.callId = callId;
	}

	@Override
	public String toString() {
		// callId is kept but not printed; callState appears via CommonUtils.callStateName.
		return "MissedCallNotification{" +
				"callState=" + CommonUtils.callStateName(callState) +
				", conversationId='" + conversationId + '\'' +
				", threadId='" + threadId + '\'' +
				", notificationCount=" + notificationCount +
				'}';
	}
}
