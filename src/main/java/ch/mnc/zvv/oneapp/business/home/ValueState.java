package ch.mnc.zvv.oneapp.business.home;

public final class ValueState extends ScreenState {
    public final String text;
    public final boolean visible;

    public ValueState() {
        this(null, 3);
    }

    // Bit 0 of flags drops the text, bit 1 clears the visibility
    public ValueState(String str, int flags) {
        // Flags 3 give null text and visible false; flags 0 keep the text and leave it visible.
        String text = (flags & 1) != 0 ? null : str;
        boolean visible = (flags & 2) == 0;
        this.text = text;
        this.visible = visible;
    }
}
