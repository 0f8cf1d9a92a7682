package com.obdeno.obdeno;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web screen's WebView, inflated from fragment_fourth as R.id.webview.
 */
public class ScrollWebView extends WebView {

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
