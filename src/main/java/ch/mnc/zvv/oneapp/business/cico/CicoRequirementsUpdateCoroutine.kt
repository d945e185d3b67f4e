package ch.mnc.zvv.oneapp.business.cico

/**
 * Suspend function object that runs model.updateRequirements() when invoked.
 */
internal class CicoRequirementsUpdateCoroutine(private val model: CicoRequirementsViewModel) {
    suspend operator fun invoke() {
        model.updateRequirements()
    }
}
