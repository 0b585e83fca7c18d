/*
 * WebView with a thin horizontal progress bar laid over its top edge. JavaScript is on, and the
 * default WebViewClient keeps followed links inside this view.
 */
package com.lanbevio.hezhong.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的WebView：开启JavaScript，页内链接在本View中打开
 */
public class ProgressWebView extends WebView {
    /**
     * Driven only by the WebChromeClient below; it is never hidden by any other path.
     */
    private ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 3dp rounded to the nearest pixel, e.g. density 2.75 gives 8.25 + 0.5, truncated to 8px.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
        // WebView's own LayoutParams take x and y, so 0, 0 pins the bar to the top-left corner.
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Hidden once loading reaches 100 and shown again as soon as a new load reports
                // less.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
