package ch.mnc.zvv.oneapp.business.livechat

// Publishes the active state; an active state also triggers incomingMessages
suspend fun LiveChatManager.ChatActiveStateEmitter(isActive: Boolean?) {
	// isActive must not be null; a null throws here before anything is emitted.
	notifications.emit(isActive!!)
	if (isActive) {
		incomingMessages.emit(Unit)
	}
}
