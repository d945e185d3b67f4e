/*
 * Empty abstract base class with only a public no-argument constructor.
 */
package ch.mnc.zvv.oneapp.business.tickets;

public abstract class CicoLimitBase {
    public CicoLimitBase() {
    }
}
