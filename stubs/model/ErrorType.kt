// Stand-in for the live-chat SDK's error kinds (no registry serves the SDK); only the kind the app
// reports.
package model

enum class ErrorType {
    INTERNAL,
}
