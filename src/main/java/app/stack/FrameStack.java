/*
 * Narrows java.util.Stack to Frame elements. Push goes through pushOrClear, which casts its
 * argument, so pushing a non-Frame throws ClassCastException, while pushing null empties the stack
 * instead of storing null. The lookup and removal overrides return not-found for non-Frame
 * arguments before delegating, and they still pass null on to the superclass.
 */
package app.stack;

import frames.Frame;
import java.util.Stack;

/**
 * A [java.util.Stack] of [Frame]s: pushing null clears it, and lookups of objects that are not frames fail fast.
 */
public final class FrameStack extends Stack {

    /**
     * Returns the pushed frame, or null after clearing; the removed elements are not returned
     * anywhere.
     */
    public final Frame pushOrClear(Frame frame) {
        if (frame != null) {
            return (Frame) super.push(frame);
        }
        removeAllElements();
        return null;
    }

    @Override
    public final Object push(Object element) {
        return pushOrClear((Frame) element);
    }

    @Override
    public final boolean contains(Object element) {
        // Null skips this early exit, so contains(null) still asks the superclass; any other
        // non-Frame answers false without a search.
        if (element != null && !(element instanceof Frame)) {
            return false;
        }
        return super.contains((Frame) element);
    }

    @Override
    public final int indexOf(Object element) {
        if (element != null && !(element instanceof Frame)) {
            return -1;
        }
        return super.indexOf((Frame) element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (element != null && !(element instanceof Frame)) {
            return -1;
        }
        return super.lastIndexOf((Frame) element);
    }

    @Override
    public final boolean remove(Object element) {
        if (element != null && !(element instanceof Frame)) {
            return false;
        }
        return super.remove((Frame) element);
    }

}
