/*
 * Suspending function object that calls the controller's resumeAuth and passes the callback
 * through unchanged.
 */
package authentication

internal class ResumeAuthLambda(
    private val outer: AuthController,
    private val callback: (Boolean) -> Unit
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        outer.resumeAuth(callback)
    }
}
