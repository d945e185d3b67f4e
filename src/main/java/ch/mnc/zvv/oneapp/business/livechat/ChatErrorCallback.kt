package ch.mnc.zvv.oneapp.business.livechat

/** The error callback handed to the chat SDK: logs the error and resumes the waiting caller with a failure. */
typealias ChatErrorCallback = LiveChatErrorHandler
