package ch.mnc.zvv.oneapp.business.cico.services;

import app.util.AppHelpers;

/**
 * Holds only the facade reference, typed Object, so callers must cast it before use.
 */
public final class CicoServiceHolder {

    /**
     * Lazily resolved CicoFacade service.
     */
    public final Object service = AppHelpers.lazyResolve(CicoFacade.class);
}
