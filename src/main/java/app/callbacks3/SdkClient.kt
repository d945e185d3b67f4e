package app.callbacks3

/** A client of the chat SDK (the visitor client is the one the app runs). */
interface SdkClient
