package app.text

/**
 * The Klarna screen's request-field helper. KlarnaViewModel keeps one; nothing in the app reads
 * from it yet, so it holds no state.
 */
class RequestFieldsWriter
