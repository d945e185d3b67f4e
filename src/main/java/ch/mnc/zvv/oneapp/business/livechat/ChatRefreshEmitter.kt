/*
 * Requests a chat refresh by emitting Unit into the manager's outgoingEvents.
 */
package ch.mnc.zvv.oneapp.business.livechat

suspend fun LiveChatManager.ChatRefreshEmitter() {
	outgoingEvents.emit(Unit)
}
