package functions

/** An action without argument, as a plain Kotlin function value. */
interface ButtonAction : () -> Any?
