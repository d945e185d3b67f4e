package app.notification;

import com.ralderel.sdk.core.internal.utils.SdkLog;
import events.ApiState;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Optional;

/**
 * Kind 0 logs errors of the API state stream, any other kind handles API state updates.
 */
public final class ApiStateConsumer implements Consumer {
	public final int kind;
	public final BrowserOpenerHolder holder;

	public ApiStateConsumer(BrowserOpenerHolder holder, int kind) {
		this.kind = kind;
		this.holder = holder;
	}

	@Override
	public final void accept(Object obj) {
		switch (this.kind) {
			case 0: {
				// For kind 0 the value must be a Throwable; only its message is logged.
				Throwable error = (Throwable) obj;
				BrowserOpenerHolder holder = this.holder;
				String message = "error apiState$ : " + error.getMessage();
				SdkLog.error(holder.tag, message);
				return;
			}
			default: {
				// For other kinds the value must be an ApiState. Registration runs again each time
				// state 2 is reported, and does nothing while holder.client is empty.
				ApiState apiState = (ApiState) obj;
				BrowserOpenerHolder holder = this.holder;
				// Registers the push token once the API reaches state 2.
				if (apiState.state == 2) {
					((Optional) holder.client).ifPresent(new PushRegistrationConsumer(holder, 0));
				}
				return;
			}
		}
	}
}
