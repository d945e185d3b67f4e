// Stand-in for the live-chat SDK's error codes as its log lines name them (shrinker-renamed Z3.a_2;
// no registry serves the SDK).
package Z3

enum class ErrorCode {
    UNEXPECTED_EXECUTION_ERROR,
}
