/*
 * Abstract base for bindings of a layout holding one WebView, which the constructor stores in a
 * final field. Each subclass supplies setViewModel, and the public viewModel field is available to
 * hold the value.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.common.WebViewModel;

public abstract class WebViewBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public WebViewModel viewModel;
    public final WebView webView;

    public WebViewBinding(DataBindingComponent bindingComponent, View root, WebView webView) {
        super(bindingComponent, root, NO_ID);
        this.webView = webView;
    }

    public abstract void setViewModel(WebViewModel viewModel);
}
