package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.e_2;
import androidx.databinding.q_2;

import ch.mnc.zvv.oneapp.business.common.WebViewModel;

/**
 * Holds the WebView and its view model. Each subclass decides what setViewModel rebinds.
 */
public abstract class WebViewBinding extends q_2 {
    public static final int NO_ID = 0;
    public WebViewModel viewModel;
    public final WebView webView;

    public WebViewBinding(e_2 bindingComponent, View root, WebView webView) {
        super(NO_ID, root, bindingComponent);
        this.webView = webView;
    }

    public abstract void setViewModel(WebViewModel viewModel);
}
