package capture

/** What the chat's camera screen captures; sent by name in the intent extra "Kind". */
enum class Kind {
    PICTURE,
    VIDEO,
}
