/*
 * Checked exception that declares no members of its own.
 */
package ch.mnc.zvv.oneapp.business.timetable.services;

public final class TimetableLoadException extends Exception {
}
