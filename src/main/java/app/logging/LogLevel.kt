package app.logging

/** Level of a chat SDK log line. */
enum class LogLevel {
    INFO,
    ERROR,
}
