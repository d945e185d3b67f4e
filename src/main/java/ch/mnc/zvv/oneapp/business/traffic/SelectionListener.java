/*
 * Callback receiving the new selection as an int when it changes.
 */
package ch.mnc.zvv.oneapp.business.traffic;

public interface SelectionListener {
    void onSelectionChanged(int selected);
}
