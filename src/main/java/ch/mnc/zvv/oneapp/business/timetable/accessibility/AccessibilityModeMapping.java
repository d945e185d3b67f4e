package ch.mnc.zvv.oneapp.business.timetable.accessibility;

/**
 * Case 1 dials the hotline, case 2 opens the page; a zero entry means that mode has no case.
 */
public abstract class AccessibilityModeMapping {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$business$timetable$accessibility$AccessibilityContactMenuItem;

    static {
        int[] modeMap = new int[AccessibilityContactMenuItem.values().length];
        modeMap[AccessibilityContactMenuItem.CONTACT.ordinal()] = 1;
        modeMap[AccessibilityContactMenuItem.SETTINGS.ordinal()] = 2;
        $SwitchMap$ch$mnc$zvv$oneapp$business$timetable$accessibility$AccessibilityContactMenuItem = modeMap;
    }
}
