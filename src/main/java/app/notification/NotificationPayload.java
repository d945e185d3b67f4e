/*
 * Immutable value for a notification's title, body, icon, sound, category and extra data.
 */
package app.notification;

import java.util.HashMap;
import java.util.Map;

public final class NotificationPayload {

	public final String title;
	public final String body;
	public final int icon;
	public final String sound;

	public final HashMap data;
	public final String category;

	public NotificationPayload(
			final int icon,
			final String title,
			final String message,
			final String sound,
			final String category,
			final Map data
	) {
		// The message argument becomes body.
		this.title = title;
		this.body = message;
		this.icon = icon;
		this.sound = sound;
		this.category = category;
		// Copying data detaches the payload from later changes to the caller's map; a null map
		// throws NullPointerException.
		this.data = new HashMap(data);
	}

	/**
	 * Category is left out of the text.
	 */
	@Override
	public String toString() {
		return "Notification{" +
				"title='" + title + '\'' +
				", body='" + body + '\'' +
				", icon='" + icon + '\'' +
				", sound='" + sound + '\'' +
				", data=" + data +
				'}';
	}

}
