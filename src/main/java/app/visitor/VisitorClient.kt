package app.visitor

/** The visitor side of the chat SDK's client, the side the app runs. */
interface VisitorClient
