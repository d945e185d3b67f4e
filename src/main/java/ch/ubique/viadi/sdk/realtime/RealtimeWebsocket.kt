package ch.ubique.viadi.sdk.realtime

import app.util.AppHelpers
import ch.ubique.viadi.sdk.realtime.model.VehicleTrackingInformation
import ch.ubique.viadi.sdk.realtime.utils.WebSocketListenerWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.moshi.Types
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.TimeUnit

/**
 * Internal implementation of the real-time WebSocket connection.
 *
 * This object handles the low-level WebSocket connection using OkHttp,
 * message serialization/deserialization using Moshi, and provides a
 * Flow-based API for real-time vehicle updates.
 */
internal object RealtimeWebsocket {
	private val moshi: Moshi = Moshi.Builder()
		.addLast(KotlinJsonAdapterFactory())
		.build()

	internal val messageSingleJsonAdapter: JsonAdapter<VehicleTrackingInformation> =
		moshi.adapter(VehicleTrackingInformation::class.java)

	internal val messageListJsonAdapter: JsonAdapter<List<VehicleTrackingInformation>> =
		moshi.adapter(
			Types.newParameterizedType(
				MutableList::class.java,
				VehicleTrackingInformation::class.java
			)
		)

	/**
	 * Starts a WebSocket connection and returns a Flow of real-time messages.
	 *
	 * The returned Flow emits [RealtimeMessage] for lifecycle events (init, ready, ended, error)
	 * and vehicle position updates.
	 *
	 * @param websocketUrl The WebSocket URL to connect to.
	 * @param webSocketListenerWrapper The configured wrapper with interceptors.
	 * @param onOpen Callback invoked with the WebSocket instance when connection opens.
	 * @return A cold Flow that starts the connection when collected.
	 */
	internal fun startWebsocket(
		websocketUrl: String,
		webSocketListenerWrapper: WebSocketListenerWrapper,
		onOpen: (WebSocket) -> Unit = {},
	): Flow<RealtimeMessage<VehicleTrackingInformation>> =
		callbackFlow {
			// Sent before the socket is created, so collectors always see Init first.
			trySend(
				RealtimeMessage.RealtimeInit,
			)

			val okHttpRequest: Request = Request.Builder()
				.url(url = websocketUrl)
				.build()

			// OkHttp pings every 30 s and fails the socket through onFailure when a pong does not
			// arrive.
			val okHttpClient: OkHttpClient = OkHttpClient()
				.newBuilder()
				.pingInterval(30, TimeUnit.SECONDS)
				.build()

			val webSocket: WebSocket =
				okHttpClient.newWebSocket(
					request = okHttpRequest,
					listener = webSocketListenerWrapper.wrap(
						request = okHttpRequest,
						wrapped = object : WebSocketListener() {
							override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
								trySend(
									RealtimeMessage.RealtimeEnded,
								)
								close()
							}

							override fun onClosing(
								webSocket: WebSocket,
								code: Int,
								reason: String,
							) {
								trySend(
									RealtimeMessage.RealtimeEnded,
								)
								// Closing here means the later onClosed finds the channel already
								// closed, so its RealtimeEnded is dropped and collectors see one
								// Ended.
								close()
							}

							override fun onFailure(
								webSocket: WebSocket, e: Throwable, response: Response?,
							) {
								trySend(
									RealtimeMessage.RealtimeError(cause = e),
								)
								close()
							}

							override fun onMessage(webSocket: WebSocket, text: String) {
								// A message that fails to parse is only logged and skipped; the
								// flow stays open.
								runCatching {
									// JSON arrays use the list adapter; anything else is read as
									// one object, so text with whitespace before the '[' takes the
									// single-object path.
									when (text.startsWith('[')) {
										true -> messageListJsonAdapter.fromJson(text)

										// A JSON null decodes to null and ends up as an empty
										// update rather than an error.
										false ->
											listOfNotNull(
												messageSingleJsonAdapter.fromJson(
													text
												)
											)
									}
								}.onFailure { throwable ->
									AppHelpers.logWarningWithThrowable(
										tag = "WebSocket.onMessage",
										message = throwable.message,
										throwable = throwable,
									)
								}
									.onSuccess { vehicleUpdates: List<VehicleTrackingInformation>? ->
										trySend(
											RealtimeMessage.RealtimeVehicleUpdate(
												vehicles = vehicleUpdates ?: emptyList(),
											),
										)
									}
							}

							override fun onOpen(
								websocket: WebSocket, response: Response,
							) {
								// The caller receives the socket before RealtimeReady is emitted.
								onOpen(websocket)
								// trySend never suspends; with the 32-slot DROP_OLDEST buffer a
								// slow collector loses the oldest messages instead of blocking
								// OkHttp's thread.
								trySend(
									RealtimeMessage.RealtimeReady,
								)
							}
						},
					),
				)

			// Suspends until a callback closes the channel or the collector cancels; either way
			// the socket is cancelled so it never outlives collection.
			awaitClose {
				webSocket.cancel()
			}
		}.buffer(capacity = 32, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}
