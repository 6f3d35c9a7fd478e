/*
 * WebView client for AbstractWebActivity screens. After each page load it notifies the activity
 * and injects a jQuery script that hides the site's own header, footer and similar elements. It
 * sends tel: and sms: links to the system instead of loading them. Other links fall through to
 * default loading, which lets BeldetorJsApi.go convert custom go-links itself.
 */
package com.beldetor.business.util.html.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.InputEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BeldeTorWebViewClient extends WebViewClient {
    private Activity activity;

    public BeldeTorWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Hosts that are not AbstractWebActivity still get the injected script, but no callback.
        if (activity instanceof AbstractWebActivity) {
            ((AbstractWebActivity) activity).onPageFinished(view, url);
        }

        // The set of hidden elements depends on whether the app's package name contains a given
        // marker. Both scripts assume the page has jQuery loaded as $.
        if (activity.getPackageName().contains("guanghui")) {
            view.loadUrl("javascript: $('.JS_appHide').hide(); $('body').css('padding-top', '0'); $('.homePicSlide').css('margin-top', '40px'); $('.filterbox-l').css('top', '0'); $('.filterbox-l').css('bottom', '0'); $('.filter_complete').css('bottom', '0');");

        } else {
            view.loadUrl("javascript: $('.head_inner').hide();\n" +
                    "    $('.foot-fixed').hide();\n" +
                    "    $('body').addClass('bodypt0');\n" +
                    "    $('.JS_AppFilter').show();\n" +
                    "    $('.fitrate').css('top', 0);\n" +
                    "$('.JS_appOut').hide();\n" +
                    "$('body').css(\"padding-top\",\"0\");\n" +
                    "$('.JS_appHide').hide();");
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean result = false;
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                    .parse(url));
            // NEW_TASK is set for the dialer only; the sms intent starts in the current task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no app can handle the link, the exception is only logged. The link is still
            // reported as handled, so the WebView never tries to load it.
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            result = true;
        } else if (url.startsWith("sms:")) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            result = true;
        } else {
            // Default handling returns false, so the WebView loads the URL itself.
            result = super.shouldOverrideUrlLoading(view, url);
        }

        return result;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * Forwards to the host when it is an AbstractWebActivity; otherwise does nothing.
     */
    public void initRightAction(boolean toShow, String jsMethod) {
        if (activity instanceof AbstractWebActivity) {
            ((AbstractWebActivity) activity).initRightAction(toShow, jsMethod);
        }
    }

    private Class getClass(Activity activity) {
        return activity.getClass();
    }

    public void onUnhandledInputEvent(WebView view, InputEvent event)
    {
        super.onUnhandledInputEvent(view, event);
    }
}
