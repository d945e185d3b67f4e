package app.state

/** Display settings of the chat overlay; the client starts with the defaults. */
class OverlaySettings
