/*
 * Signals a chat reset by emitting Unit into the manager's incomingMessages.
 */
package ch.mnc.zvv.oneapp.business.livechat

suspend fun LiveChatManager.ChatResetEmitter() {
	incomingMessages.emit(Unit)
}
