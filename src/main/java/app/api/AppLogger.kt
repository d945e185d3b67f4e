package app.api

/** Marks a chat SDK class that logs under this interface's name. */
interface AppLogger
