/*
 * Immutable incoming-call notification carrying caller display data and the call's title and body;
 * both constructors tag it INCOMING_CALL with a notification count of zero, and toString renders
 * the call state through a name lookup.
 */
package app.notification;

import ch.mnc.zvv.oneapp.business.CommonUtils;

public final class IncomingCallNotification extends BaseNotification {

	public final int callState;
	public final String callType;
	public final String nameInitials;
	public final String avatarUrl;
	public final String name;
	public final String avatarBackgroundColor;
	public final String callId;
	public final String title;
	public final String body;

	/**
	 * Arguments arrive as name, nameInitials, avatarBackgroundColor, avatarUrl, so callers must
	 * keep that order; every string is stored as given, nulls included.
	 */
	public IncomingCallNotification(
			final String conversationId,
			final String threadId,
			final int callState,
			final String callType,
			final String name,
			final String nameInitials,
			final String avatarBackgroundColor,
			final String avatarUrl,
			final String callId,
			final String title,
			final String body
	) {
		// The base count is fixed at zero for every incoming call.
		super(NotificationType.INCOMING_CALL, conversationId, threadId, 0);
		this.callState = callState;
		this.callType = callType;
		this.nameInitials = nameInitials;
		this.avatarUrl = avatarUrl;
		this.name = name;
		this.avatarBackgroundColor = avatarBackgroundColor;
		this.callId = callId;
		this.title = title;
		this.body = body;
	}

	// The trailing int is accepted but not used.
	public IncomingCallNotification(
			final String conversationId,
			final String threadId,
			final int callState,
			final String callType,
			final String name,
			final String nameInitials,
			final String avatarBackgroundColor,
			final String avatarUrl,
			final String callId,
			final String title,
			final String body,
			final int flags
	) {
		// Same as the other constructor: INCOMING_CALL and a zero count.
		super(NotificationType.INCOMING_CALL, conversationId, threadId, 0);
		this.callState = callState;
		this.callType = callType;
		this.nameInitials = nameInitials;
		this.avatarUrl = avatarUrl;
		this.name = name;
		this.avatarBackgroundColor = avatarBackgroundColor;
		this.callId = callId;
		this.title = title;
		this.body = body;
	}

	@Override
	public String toString() {
		// Only callType, conversationId and threadId are quoted; callState shows its name from
		// CommonUtils rather than the number, and conversationId, threadId and notificationCount
		// come from the base class.
		return "IncomingCallNotification{" +
				"callId=" + callId +
				", title=" + title +
				", body=" + body +
				", callState=" + CommonUtils.callStateName(callState) +
				", callType='" + callType + '\'' +
				", conversationId='" + conversationId + '\'' +
				", threadId='" + threadId + '\'' +
				", notificationCount=" + notificationCount +
				", name=" + name +
				", nameInitials=" + nameInitials +
				", avatarBackgroundColor=" + avatarBackgroundColor +
				", avatarUrl=" + avatarUrl +
				'}';
	}
}
