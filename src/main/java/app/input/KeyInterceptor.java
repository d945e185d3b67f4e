package app.input;

import android.view.KeyEvent;

import androidx.compose.ui.node.DelegatableNode;

/**
 * Represents a keyboard key event interceptor.
 */
public interface KeyInterceptor extends DelegatableNode {

    /**
     * Both hooks take the platform KeyEvent and return a boolean result.
     */
    boolean onPreKeyEvent(KeyEvent event);

    boolean onKeyEvent(KeyEvent event);

}
