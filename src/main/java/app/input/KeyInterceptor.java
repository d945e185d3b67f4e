package app.input;

import android.view.KeyEvent;

import androidx.compose.ui.node.o_2;

/**
 * Represents a keyboard key event interceptor.
 */
public interface KeyInterceptor extends o_2 {

    /**
     * Both hooks take the platform KeyEvent and return a boolean result.
     */
    boolean onPreKeyEvent(KeyEvent event);

    boolean onKeyEvent(KeyEvent event);

}
