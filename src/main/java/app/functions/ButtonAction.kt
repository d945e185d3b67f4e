package app.functions

/** A task of the chat SDK that runs with no argument and may give a result. */
interface ButtonAction : () -> Any?
