/*
 * Builds URLs for pages bundled under the app's asset folder, and turns the app's custom go-links
 * into either a URL to load or a native action. formatHtmlUrl fills a file-name template and
 * appends the current user's session id and merchant id as query parameters.
 * convertBeldeTorProtocol is called by BeldetorJsApi.go with the link a page asked for. It may
 * finish the calling activity, set the right-hand title action on an AbstractWebActivity, or start
 * PhotoBrowserActivity, and its return value decides what the caller loads, if anything.
 */
package com.beldetor.business.util.html;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.PhotoBrowserActivity;
import com.beldetor.business.util.html.common.AbstractWebActivity;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;

public class HtmlUtils {

    /**
     * Prefix for every bundled page; the convert method also prepends it to relative go?url=
     * targets.
     */
    public static String ASSETS_FILE = "file:///android_asset/Html.bundle/";

    /**
     * attach html file name header
     *
     * @param fileName eg: index_normal.html
     * @return eg: file:///android_asset/Html.bundle/index_normal.html
     */
    public static String attachUrlHeader(String fileName) {
        return ASSETS_FILE + fileName;
    }

    /**
     * 将带有参数的格式化文件加上URL头部并且添加上登录信息
     */
    public static String formatHtmlUrl(Context context, String fileNameFormat, Object... params) {
        // The user is read on every call, but its ids go into the query in only two of the three
        // branches.
        UserNameInfo account = UserNameService.getCurrUser(context);
        // With no params the template is used as-is and the ids start the query: "index.html"
        // gives ASSETS_FILE + "index.html?sessionid=S&userid=U".
        if (params == null || params.length == 0) {
            return ASSETS_FILE + fileNameFormat + "?" + String.format("sessionid=%s&userid=%s", account.getSessionId(), account.getPersonMerchantId());
        } else {
            // A single null argument asks for the bare file URL with no login query.
            if (params.length == 1 && params[0] == null) {
                return ASSETS_FILE + fileNameFormat;
            } else {
                // Here the template is expected to already hold a query, so the ids are joined
                // with "&": "detail.html?id=%s" with 7 gives
                // "detail.html?id=7&sessionid=S&userid=U".
                return ASSETS_FILE + String.format(fileNameFormat, params) + "&" + String.format("sessionid=%s&userid=%s", account.getSessionId(), account.getPersonMerchantId());
            }
        }
    }

    /**
     * Prefixes are tested in order: back, url, page. Anything else is returned unchanged.
     */
    public static String convertBeldeTorProtocol(Context context, String protocolStr) {
        // A back link finishes the context when it is an Activity and returns the link itself, so
        // BeldetorJsApi.go loads nothing.
        if (protocolStr.startsWith("beldetor://go?back")) {
            if(context instanceof Activity){
                ((Activity) context).finish();
            }
            return protocolStr;
        } else if (protocolStr.startsWith("beldetor://go?url=")) {
            String convertResult = protocolStr.substring("beldetor://go?url=".length());
            // Text after the &#baocun: marker becomes the right-hand action and is cut off the
            // URL. For example, "edit.html&#baocun:save" sets (true, "save") and keeps
            // "edit.html"; without the marker the action is cleared.
            if (convertResult.contains("&#baocun:")) {
                String text = convertResult.substring(convertResult.indexOf("&#baocun:") + "&#baocun:".length());
                convertResult = convertResult.substring(0, convertResult.indexOf("&#baocun:"));
                if (context instanceof AbstractWebActivity) {
                    ((AbstractWebActivity) context).initRightAction(true, text);
                }
            } else {
                if (context instanceof AbstractWebActivity) {
                    ((AbstractWebActivity) context).initRightAction(false, "");
                }
            }

            // Absolute http and https targets pass through unchanged; anything else is treated as
            // an asset path.
            if (convertResult.startsWith("http")) {
                return convertResult;
            } else {
                return ASSETS_FILE + convertResult;
            }
        } else if (protocolStr.startsWith("beldetor://go?page=")) {
            // The page name ends at the first '#'. indexOf gives -1 when there is none, so only
            // page links carrying parameters are examined.
            int position = protocolStr.indexOf("#");

            if (position <= 0) { //没有参数
                protocolStr.substring("beldetor://go?page=".length());
            } else {
                String action = protocolStr.substring("beldetor://go?page=".length(), position);
                if ("photobrowser".equals(action)) { //pictures
                    // Parameters start after the fixed "photobrowser#images=" prefix and are split
                    // on '&'. The first piece is the image list and the last must be
                    // "selectedIndex=N". For "...#images=a|b&selectedIndex=1" the browser opens on
                    // "a|b" at index 1.
                    String param = protocolStr.substring("beldetor://go?page=photobrowser#images=".length());
                    String[] list = param.split("&");
                    if (list.length > 1) {
                        String imgUrls = list[0];
                        String selecte = list[list.length - 1];
                        // A last piece not of the form selectedIndex=<int> throws
                        // NumberFormatException here.
                        int selectedIndex = Integer.parseInt(selecte.substring("selectedIndex=".length()));
                        String tag = "图片浏览";
                        // The screen's title text becomes the browser's tag when the layout has
                        // tvTitle; otherwise the fixed default is used.
                        if (context instanceof Activity && ((Activity) context).findViewById(R.id.tvTitle) != null) {
                            tag = ((TextView) ((Activity) context).findViewById(R.id.tvTitle)).getText().toString();
                        }

                        Intent intent  = new Intent(context, PhotoBrowserActivity.class);
                        intent.putExtra("tag", tag);
                        intent.putExtra("imgUrls", imgUrls);
                        intent.putExtra("selectedIndex", selectedIndex);
                        context.startActivity(intent);
                    }
                    // Photo-browser links return an empty string whether or not the browser was
                    // started, so the caller loads nothing.
                    return "";
                }
            }

            protocolStr.substring("beldetor://go?page=".length());
            // Other page names come back as the original link.
            return protocolStr;
        } else {
            return protocolStr;
        }
    }
}
