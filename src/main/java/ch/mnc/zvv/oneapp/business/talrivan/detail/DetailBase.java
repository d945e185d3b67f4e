/*
 * Abstract base with no members; subtypes share only this type.
 */
package ch.mnc.zvv.oneapp.business.talrivan.detail;

public abstract class DetailBase {
}
