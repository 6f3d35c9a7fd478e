/*
 * Implements the page-callable API for a web screen by acting on the activity it was built with.
 * Calls arrive off the UI thread, so each method here that touches views or starts a screen posts
 * its work through runOnUiThread. goUrl and goPage wrap their arguments into the custom go-links
 * and pass them to go. go first offers the link to the WebView's client and otherwise converts it
 * with HtmlUtils. progressDialog is the only state, shared by showActive and hideActive.
 */
package com.beldetor.business.util.html.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.PhotoBrowserActivity;
import com.beldetor.business.util.html.HtmlUtils;
import com.beldetor.business.util.html.common.AbstractWebActivity;
import com.beldetor.library.util.Utils;

/**
 * using of JS API
 */

public class BeldetorJsApi extends BeldetorJavaInterface {

    /**
     * Holds at most one loading dialog; showActive replaces it and hideActive clears it, both on
     * the UI thread.
     */
    private ProgressDialog progressDialog;

    public BeldetorJsApi(Activity activity) {
        super(activity);
    }

    @Override
    @JavascriptInterface
    public boolean isHideNativeNavigation() {
        return false;
    }

    @Override
    @JavascriptInterface
    public void goUrl(String url) {
        go("beldetor://go?url=" + url);
    }

    @Override
    @JavascriptInterface
    public void goPage(String pageName, String params) {
        // params go after '#', matching how HtmlUtils splits the page name from its parameters.
        // "photobrowser" with "images=a|b&selectedIndex=0" reaches its photo-browser branch.
        go("beldetor://go?page=" + pageName + "#" + params);
    }

    @Override
    @JavascriptInterface
    public void goPhotoBrowser(String[] imgUrls, String[] tags, int selectedIndex) {
        final Intent intent = new Intent(activity, PhotoBrowserActivity.class);
        // A tag is added only when the tags array exists and is long enough for the selected
        // index.
        if (tags != null && selectedIndex < tags.length) {
            intent.putExtra("tag", tags[selectedIndex]);
        }
        // Image URLs reach PhotoBrowserActivity as one '|'-joined string, e.g. {"a","b"} gives
        // "a|b".
        intent.putExtra("imgUrls", TextUtils.join("|", imgUrls));
        intent.putExtra("selectedIndex", selectedIndex);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void showTips(String msg) {
        Utils.toast(activity, msg);
    }

    @Override
    @JavascriptInterface
    public void showActive(final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismissing the old dialog before creating a new one stops repeated calls from
                // stacking dialogs on screen.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                progressDialog = Utils.createProgressDialog(activity, msg);
                progressDialog.show();
            }
        });
    }

    @Override
    @JavascriptInterface
    public void hideActive() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    // Clearing the field makes a second hideActive do nothing.
                    progressDialog = null;
                }
            }
        });
    }

    @Override
    @JavascriptInterface
    public void log(String msg) {
        Log.i("BeldetorJsApi", msg);
    }

    @Override
    @JavascriptInterface
    public void alert(String msg) {
        Utils.toast(activity, msg);
    }

    @Override
    @JavascriptInterface
    public void goBack() {
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    @JavascriptInterface
    public void addSaveBtn(final String btnText, final String jsFunction) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The function name is recorded as the right-hand action even on screens whose
                // header lacks the button.
                if (activity instanceof AbstractWebActivity) {
                    ((AbstractWebActivity) activity).initRightAction(true, jsFunction);
                }
                TextView tvTitleRight = (TextView) activity.findViewById(R.id.tvTitleRight);
                if (tvTitleRight == null) { // a screen without a header
                    return;
                }
                tvTitleRight.setText(btnText);
                tvTitleRight.setVisibility(View.VISIBLE);
                tvTitleRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The WebView is looked up at click time and the function is called with
                        // no arguments: "save" runs "javascript:save();".
                        webView().loadUrl("javascript:" + jsFunction + "();");
                    }
                });
            }
        });
    }

    private WebView webView() {
        // Found by id in the activity's layout, so screens using this API must host their WebView
        // as webviewDetail.
        return (WebView) activity.findViewById(R.id.webviewDetail);
    }

    /**
     * Hands a beldetor:// link to the screen's own link handling, as if the page had followed it;
     * a link the screen's client does not take is converted by HtmlUtils and loaded in place.
     */
    private void go(final String link) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebView view = webView();
                // getWebViewClient exists only from Android O; before that the client is skipped
                // and the link always goes to HtmlUtils.
                WebViewClient client = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? view.getWebViewClient() : null;
                if (client == null || !client.shouldOverrideUrlLoading(view, link)) {
                    String url = HtmlUtils.convertBeldeTorProtocol(activity, link);
                    // Only a non-empty result that no longer uses the custom scheme is loaded.
                    // Back links, other page links and the photo browser's empty result therefore
                    // load nothing.
                    if (Utils.stringIsValid(url) && !url.startsWith("beldetor://")) {
                        view.loadUrl(url);
                    }
                }
            }
        });
    }

}
