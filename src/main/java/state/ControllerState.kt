package state

/** State of the chat web view controller: Inactive until its service worker is ready, then Active, Working once in use. */
enum class ControllerState {
    Inactive,
    Active,
    Working,
}
