package ch.mnc.zvv.oneapp.business.common

object ResumeHandler {

    /** Called each time the app resumes: syncs the stop data (skipped while a sync runs or without a new fingerprint). */
    fun onResume() {
        StopDataSyncer.startSync()
    }
}
