/*
 * Revoke-call notification holding the call state and id, typed REVOKE_CALL with a zero count;
 * NotificationStateHandler records its thread but posts nothing for it.
 */
package app.notification;

import ch.mnc.zvv.oneapp.business.CommonUtils;

public final class RevokeCallNotification extends BaseNotification {

	public final int callState;

	public final String callId;

	public RevokeCallNotification(
			final int callState,
			final String conversationId,
			final String callId,
			final String threadId
	) {
		super(NotificationType.REVOKE_CALL, conversationId, threadId, 0);
		this.callState = callState;
		this.callId = callId;
	}

	@Override
	public String toString() {
		// callId is not printed; callState shows as its name.
		return "RevokeCallNotification{" +
				"callState=" + CommonUtils.callStateName(callState) +
				", conversationId='" + conversationId + '\'' +
				", threadId='" + threadId + '\'' +
				", notificationCount=" + notificationCount +
				'}';
	}
}
