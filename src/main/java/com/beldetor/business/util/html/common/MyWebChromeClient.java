/*
 * Relays WebView callbacks to the hosting Activity: titles go to whichever of the two web activity
 * types hosts it, and a page's file input opens a chooser whose result the host forwards back
 * through onActivityResult. At most one pending file callback is held at a time.
 */
package com.beldetor.business.util.html.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Passes page titles on to the web activity and serves a page's file input through the system
 * chooser; the activity hands the chooser's result back through onActivityResult.
 */
public class MyWebChromeClient extends WebChromeClient {

    /**
     * The request code the host's onActivityResult must pass on unchanged; results with any other
     * code are ignored here.
     */
    private static final int REQUEST_FILE_CHOOSER = 200;

    private Activity activity;
    private ValueCallback<Uri[]> filePathCallback;

    public MyWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A host of neither web activity type gets no title callback.
        if (activity instanceof AbstractWebActivity) {
            ((AbstractWebActivity) activity).onReceivedTitle(view, title);
        } else if (activity instanceof BaseWebActivity) {
            ((BaseWebActivity) activity).onReceivedTitle(view, title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A chooser still pending from an earlier request is answered with null first, so that
        // page is not left waiting.
        if (this.filePathCallback != null)
            this.filePathCallback.onReceiveValue(null);
        this.filePathCallback = filePathCallback;
        activity.startActivityForResult(fileChooserParams.createIntent(), REQUEST_FILE_CHOOSER);
        // Returning true tells the WebView this client will answer the callback.
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FILE_CHOOSER && filePathCallback != null) {
            // parseResult yields null for a cancelled pick; the callback is cleared afterwards, so
            // a repeated result is dropped.
            filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }
}
