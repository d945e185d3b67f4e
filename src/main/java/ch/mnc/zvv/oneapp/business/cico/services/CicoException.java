package ch.mnc.zvv.oneapp.business.cico.services;

/**
 * Extends Exception, so it is checked, and Java callers must declare or catch its subclasses.
 */
public abstract class CicoException extends Exception {
}
