package ch.mnc.zvv.oneapp.business.cico.services;

/**
 * Declares no methods, so it only tags the types that implement it.
 */
public interface CicoCallback {
}
