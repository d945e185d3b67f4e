package app.sdkcallbacks

/** Told when a chat SDK call failed; the client hands it on to its error dispatcher. */
interface ErrorCallback
