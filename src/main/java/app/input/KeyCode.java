/*
 * Wraps a native keyboard key value in a long, with value-based equals and hashCode so instances
 * can serve as map keys or be compared directly. Its static initializer passes native codes to
 * KeyCodes.fromNative one at a time and to ComposeNodeHelper.declareKeys in batches of five, and
 * assigns the return of fromNative to a named long constant only where that key is kept. Those
 * constants are raw longs, not KeyCode objects, so code comparing against them works on the code
 * field or on areEqual rather than on equals.
 */
package app.input;

import unnamed.ComposeNodeHelper;

/**
 * Represents a keyboard key from [android.view.KeyEvent].
 */
public final class KeyCode {

    /**
     * Each constant is a blank static final that the static block below must assign exactly once;
     * dropping or duplicating an assignment is a compile error.
     */
    public static final long BACK;

    public static final long DPAD_UP;
    public static final long DPAD_DOWN;
    public static final long DPAD_LEFT;
    public static final long DPAD_RIGHT;
    public static final long DPAD_CENTER;

    public static final long TAB;
    public static final long ENTER;
    public static final long ESCAPE;

    public static final long PAGE_UP;
    public static final long PAGE_DOWN;

    public static final long NUMPAD_ENTER;

    /**
     * The only state, and it cannot change after construction; equals, hashCode and toString all
     * derive from it alone.
     */
    public final long code;

    // Maps every known native key code; only some of the results are kept as constants.
    static {
        // Calls run in the order written when the class is first initialized; a call whose result
        // is not assigned still executes, and its return value is discarded.
        KeyCodes.fromNative(0);
        KeyCodes.fromNative(1);
        KeyCodes.fromNative(2);
        KeyCodes.fromNative(3);
        BACK = KeyCodes.fromNative(4);
        // declareKeys takes exactly five codes per call, and the groups are not ranges: a group
        // can mix distant values, so which group holds a value is read from the list, not from
        // neighbouring numbers.
        ComposeNodeHelper.declareKeys(259, 260, 261, 262, 263);
        ComposeNodeHelper.declareKeys(280, 281, 282, 283, 5);
        KeyCodes.fromNative(6);
        DPAD_UP = KeyCodes.fromNative(19);
        DPAD_DOWN = KeyCodes.fromNative(20);
        DPAD_LEFT = KeyCodes.fromNative(21);
        DPAD_RIGHT = KeyCodes.fromNative(22);
        DPAD_CENTER = KeyCodes.fromNative(23);
        ComposeNodeHelper.declareKeys(268, 269, 270, 271, 24);
        ComposeNodeHelper.declareKeys(25, 26, 27, 28, 7);
        ComposeNodeHelper.declareKeys(8, 9, 10, 11, 12);
        ComposeNodeHelper.declareKeys(13, 14, 15, 16, 81);
        ComposeNodeHelper.declareKeys(69, 17, 70, 18, 29);
        ComposeNodeHelper.declareKeys(30, 31, 32, 33, 34);
        ComposeNodeHelper.declareKeys(35, 36, 37, 38, 39);
        ComposeNodeHelper.declareKeys(40, 41, 42, 43, 44);
        ComposeNodeHelper.declareKeys(45, 46, 47, 48, 49);
        ComposeNodeHelper.declareKeys(50, 51, 52, 53, 54);
        ComposeNodeHelper.declareKeys(55, 56, 57, 58, 59);
        KeyCodes.fromNative(60);
        TAB = KeyCodes.fromNative(61);
        KeyCodes.fromNative(62);
        KeyCodes.fromNative(63);
        KeyCodes.fromNative(64);
        KeyCodes.fromNative(65);
        ENTER = KeyCodes.fromNative(66);
        KeyCodes.fromNative(67);
        KeyCodes.fromNative(112);
        ESCAPE = KeyCodes.fromNative(111);
        ComposeNodeHelper.declareKeys(113, 114, 115, 116, 117);
        ComposeNodeHelper.declareKeys(118, 119, 120, 121, 122);
        ComposeNodeHelper.declareKeys(123, 124, 277, 278, 279);
        ComposeNodeHelper.declareKeys(68, 71, 72, 76, 73);
        ComposeNodeHelper.declareKeys(74, 75, 77, 78, 79);
        KeyCodes.fromNative(80);
        KeyCodes.fromNative(82);
        KeyCodes.fromNative(83);
        KeyCodes.fromNative(84);
        PAGE_UP = KeyCodes.fromNative(92);
        PAGE_DOWN = KeyCodes.fromNative(93);
        ComposeNodeHelper.declareKeys(94, 95, 96, 97, 98);
        ComposeNodeHelper.declareKeys(99, 100, 101, 102, 103);
        ComposeNodeHelper.declareKeys(104, 105, 106, 107, 108);
        ComposeNodeHelper.declareKeys(109, 110, 188, 189, 190);
        ComposeNodeHelper.declareKeys(191, 192, 193, 194, 195);
        ComposeNodeHelper.declareKeys(196, 197, 198, 199, 200);
        ComposeNodeHelper.declareKeys(201, 202, 203, 125, 131);
        ComposeNodeHelper.declareKeys(132, 133, 134, 135, 136);
        ComposeNodeHelper.declareKeys(137, 138, 139, 140, 141);
        ComposeNodeHelper.declareKeys(142, 143, 144, 145, 146);
        ComposeNodeHelper.declareKeys(147, 148, 149, 150, 151);
        ComposeNodeHelper.declareKeys(152, 153, 154, 155, 156);
        KeyCodes.fromNative(157);
        KeyCodes.fromNative(158);
        KeyCodes.fromNative(159);
        NUMPAD_ENTER = KeyCodes.fromNative(160);
        ComposeNodeHelper.declareKeys(161, 162, 163, 126, 127);
        ComposeNodeHelper.declareKeys(85, 86, 130, 87, 88);
        ComposeNodeHelper.declareKeys(89, 90, 128, 222, 129);
        ComposeNodeHelper.declareKeys(226, 272, 273, 274, 275);
        ComposeNodeHelper.declareKeys(91, 164, 165, 166, 167);
        ComposeNodeHelper.declareKeys(168, 169, 170, 171, 172);
        ComposeNodeHelper.declareKeys(173, 174, 175, 176, 177);
        ComposeNodeHelper.declareKeys(178, 179, 180, 181, 182);
        ComposeNodeHelper.declareKeys(183, 184, 185, 186, 187);
        ComposeNodeHelper.declareKeys(204, 205, 206, 207, 208);
        ComposeNodeHelper.declareKeys(209, 210, 211, 212, 213);
        ComposeNodeHelper.declareKeys(214, 215, 216, 217, 218);
        ComposeNodeHelper.declareKeys(219, 220, 221, 223, 224);
        ComposeNodeHelper.declareKeys(276, 225, 229, 230, 231);
        ComposeNodeHelper.declareKeys(232, 233, 234, 235, 236);
        ComposeNodeHelper.declareKeys(237, 238, 239, 240, 241);
        ComposeNodeHelper.declareKeys(242, 243, 244, 245, 246);
        ComposeNodeHelper.declareKeys(247, 248, 249, 250, 251);
        ComposeNodeHelper.declareKeys(252, 253, 254, 255, 256);
        ComposeNodeHelper.declareKeys(257, 258, 264, 265, 266);
        ComposeNodeHelper.declareKeys(267, 284, 285, 286, 287);
        KeyCodes.fromNative(288);
    }

    /**
     * Accepts any long with no check, including negative values or values never passed to
     * fromNative above.
     */
    public KeyCode(long code) {
        this.code = code;
    }

    /**
     * Compares two raw codes without allocating KeyCode objects, and gives the same answer that
     * equals gives for instances holding those codes.
     */
    public static final boolean areEqual(long first, long second) {
        return first == second;
    }

    /**
     * A non-KeyCode argument, such as a Long of the same value, or null yields false; new
     * KeyCode(5L).equals(new KeyCode(5L)) is true.
     */
    @Override
    public final boolean equals(Object o) {
        if (o instanceof KeyCode) {
            long code = ((KeyCode) o).code;
            if (this.code == code) {
                return true;
            }
        }
        return false;
    }

    /**
     * Long.hashCode XORs the upper and lower 32 bits, so equal codes always hash equally, as
     * equals requires.
     */
    @Override
    public final int hashCode() {
        return Long.hashCode(code);
    }

    /**
     * Shows only the number with no key name; for example, new KeyCode(5L) prints Key code: 5.
     */
    @Override
    public final String toString() {
        return "Key code: " + code;
    }
}
