package ch.mnc.zvv.oneapp.business.cico.services

import app.util.AppHelpers

/**
 * Holds only the facade reference.
 */
class CicoServiceHolder {

    /**
     * Lazily resolved CicoFacade service.
     */
    val service: Lazy<CicoFacade> = AppHelpers.lazyResolve(CicoFacade::class.java)
}
