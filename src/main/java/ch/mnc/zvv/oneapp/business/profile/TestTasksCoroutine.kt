/*
 * Deactivates tracking and logs out through the activity's tracker.
 */
package ch.mnc.zvv.oneapp.business.profile

    suspend fun TestTasksActivity.testTasksCoroutine() {
        tracker.deactivateAndLogout()
    }
