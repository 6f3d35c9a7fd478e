/*
 * Static helpers shared by the app's screens: activity tracking, toasts and dialogs, text and
 * number formatting, dates, cache size, cookies and layout sizes. Activity tracking is state kept
 * in the static track list. Lifecycle callbacks fill that list, and trackActivities registers them
 * once per Application. activityIsTopOfTrack, clearTrack, startIntent and checkVersion call
 * trackActivities first, so the list exists and holds the calling activity. The number formatters
 * all go through number, which multiplies in BigDecimal and prints at most two decimals. The cache
 * helpers build on FileSizeUtils and FileUtils, and the cookie helpers on the WebView
 * CookieManager.
 */
package com.beldetor.library.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.beldetor.business.util.html.common.CommonWebActivity;
import com.beldetor.business.util.html.local.impl.UpdateMsgModel;
import com.beldetor.library.entity.UserNameInfo;

import java.io.Closeable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Utils {

    /**
     * Called after the single button of alert is pressed; it may be omitted.
     */
    public interface AlertCallback {
        void afterAlert();
    }

    /**
     * Both methods are needed, one for each button of fullAlert.
     */
    public interface AlertFullCallback {
        void okAlert();

        void cancelAlert();
    }

    /**
     * The app's live activities, the last resumed at the end. Filled by lifecycle callbacks that
     * are registered on the first trackActivities call.
     */
    private static final List<Activity> track = new ArrayList<Activity>();
    /**
     * The Application whose callbacks are registered; meeting a different one resets the list and
     * registers again.
     */
    private static Application trackedApplication;

    private static void trackActivities(Context context) {
        Application application = (Application) context.getApplicationContext();
        // Registering only once per Application keeps a resume from being recorded by duplicate
        // callbacks.
        if (application != trackedApplication) {
            trackedApplication = application;
            track.clear();
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Removing and then adding moves an activity that is already tracked to the
                    // end, so the list has no duplicates and stays ordered by last resume.
                    track.remove(activity);
                    track.add(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Dropped on destroy, so finished activities are not kept or finished again.
                    track.remove(activity);
                }
            });
        }
        // An activity resumed before the callbacks existed is older than every tracked one.
        if (context instanceof Activity && !track.contains(context)) {
            track.add(0, (Activity) context);
        }
    }

    /**
     * True when the activity is the last resumed one, or the tab host holding it.
     */
    public static boolean activityIsTopOfTrack(Activity activity) {
        if (activity == null) {
            return false;
        }
        trackActivities(activity);
        // Never empty here: trackActivities has just added the activity if it was missing.
        Activity top = track.get(track.size() - 1);
        // getParent is the activity holding an embedded one, such as a tab host, so the host
        // counts as top when one of its tabs was resumed last.
        return top == activity || top.getParent() == activity;
    }

    /**
     * Finishes every activity of the app.
     */
    public static void clearTrack(Activity activity) {
        trackActivities(activity);
        // Iterates over a copy, because onActivityDestroyed removes entries from track as the
        // activities go away.
        for (Activity a : new ArrayList<Activity>(track)) {
            a.finish();
        }
    }

    public static void toast(final Context context, final String msg) {
        // Toasts need a Looper thread, so a call from another thread is posted to the main thread
        // and runs this method again there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    toast(context, msg);
                }
            });
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void alert(Context context, String msg) {
        alert(context, msg, null);
    }

    public static void alert(Context context, String msg, final AlertCallback callback) {
        // Not cancelable: only the button closes the dialog, so a given callback runs when it
        // does.
        new AlertDialog.Builder(context).setMessage(msg).setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.afterAlert();
                        }
                    }
                }).show();
    }

    public static void fullAlert(Context context, String msg, AlertFullCallback callback) {
        fullAlert(context, null, msg, callback);
    }

    public static void fullAlert(Context context, String title, String msg, final AlertFullCallback callback) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both buttons call callback without a null check, so callers must pass
                        // one.
                        callback.okAlert();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.cancelAlert();
                    }
                }).show();
    }

    public static void alertDialog(Context context, String title, String msg, DialogInterface.OnClickListener okListener) {
        // A null listener on the negative button just closes the dialog.
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton("确定", okListener).setNegativeButton("取消", null).show();
    }

    /**
     * A progress dialog that the back key cannot close; the caller shows it.
     */
    public static ProgressDialog createNotCanceledDialog(Context context, String msg) {
        ProgressDialog dialog = createProgressDialog(context, msg);
        dialog.setCancelable(false);
        return dialog;
    }

    public static ProgressDialog createProgressDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        return dialog;
    }

    /**
     * @return the literal "" for null or empty, else the value as text
     */
    public static String isNull(Object value) {
        // Only a String can equal ""; any other object is converted with toString.
        return value == null || "".equals(value) ? "" : value.toString();
    }

    /**
     * @return "" for null, else String.valueOf(value)
     */
    public static String toString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static boolean listIsValid(List<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean stringIsValid(String str) {
        // Text of only whitespace counts as invalid, e.g. "  " gives false.
        return str != null && str.trim().length() > 0;
    }

    public static boolean arrayIsValid(Object[] array) {
        return array != null && array.length > 0;
    }

    public static String dateSplit(String str) {
        return IsNullString.dateSplit(str);
    }

    public static boolean isNumeric(String str) {
        // Only unsigned whole numbers pass: "12" is true, while "-1", "1.5" and "" are false.
        return str != null && str.matches("\\d+");
    }

    /**
     * True for the path of an image file (jpg, jpeg, png, gif, bmp or webp).
     */
    public static boolean stringIsFormat(String path) {
        // matches needs the whole lowercased path to end in the extension, so "IMG.JPG" is true
        // and "a.png?x=1" is false.
        return stringIsValid(path) && path.toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp|webp)");
    }

    /**
     * "2017/06/01 08:00:00" or "2017-06-01T08:00:00" gives "2017-06-01"; "" for null.
     */
    public static String toFormatDate(String date) {
        // Slashes become dashes first, then everything from the first space or T onwards is
        // dropped.
        return stringIsValid(date) ? date.replace('/', '-').split("[ T]")[0] : "";
    }

    /**
     * value * factor with at most two decimals, e.g. "3", "1.5".
     */
    private static String number(Object value, double factor) {
        // The value's toString feeds BigDecimal, so a Float such as 1.5f enters as "1.5". E.g.
        // 125000 times 0.0001 is 12.5000, printed as "12.5". Non-numeric text throws
        // NumberFormatException.
        return new DecimalFormat("0.##").format(new BigDecimal(value.toString().trim()).multiply(BigDecimal.valueOf(factor)));
    }

    public static String floatIsNull(Float value) {
        return value == null ? "" : number(value, 1);
    }

    public static String floatIsNullVal(Float value) {
        // Unlike floatIsNull, a null becomes "0" for places that need a number.
        return value == null ? "0" : number(value, 1);
    }

    /**
     * A value in 万 as units, e.g. 1.5 gives "15000".
     */
    public static String floatMultiplied(Float value) {
        return value == null ? "" : number(value, 10000);
    }

    /**
     * Yuan (or km) in 万, e.g. 125000 gives "12.5"; the literal "" for null.
     */
    public static String floatPrice(Float value) {
        return value == null ? "" : number(value, 0.0001);
    }

    /**
     * Like floatPrice for text; the literal "" for empty or non-numeric text.
     */
    public static String tenThousandYuanConversion(String value) {
        try {
            // stringIsValid sends blank text to "" before any parsing; the catch covers text that
            // is not a number.
            return stringIsValid(value) ? number(value, 0.0001) : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Whole part of a number or numeric text ("50.0" gives 50); 0 for null or anything else.
     */
    public static int toNumeric(Object value) {
        // Numbers are truncated by intValue, e.g. 3.9 gives 3.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            // The cast truncates toward zero, e.g. "-2.7" gives -2. A null value throws inside the
            // try and so yields 0.
            return (int) Double.parseDouble(value.toString().trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static Float toFloat(Object value) {
        try {
            // Null or unreadable input gives null rather than 0.
            return Float.valueOf(value.toString().trim());
        } catch (Exception e) {
            return null;
        }
    }

    public static int toInteger(String value) {
        return toNumeric(value);
    }

    public static int isNullInteger(Integer value) {
        return value == null ? 0 : value;
    }

    public static String getSystemCurrentTime() {
        // Formatted in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * Epoch ms of "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; 0 when unreadable.
     */
    public static long getTime(String time) {
        // Longest pattern first: parse reads only a prefix of the text, so trying "yyyy-MM-dd"
        // first would accept "2017-06-01 08:00" and drop the time.
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                // A null or unmatched time throws here, moves on to the next pattern, and ends at
                // 0.
                return new SimpleDateFormat(pattern).parse(time).getTime();
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    /**
     * True when today lies within the days from and to ("yyyy-MM-dd"), both included.
     */
    public static boolean getPeriodOfTime(String from, String to) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Plain string comparison works because the zero-padded format sorts like the dates, e.g.
        // "2017-06-01" < "2017-06-15". from and to must use the same format and must not be null.
        return today.compareTo(from) >= 0 && today.compareTo(to) <= 0;
    }

    public static void startActivity(Context context, Class<?> cls) {
        startIntent(context, new Intent(context, cls));
    }

    public static void startIntent(Context context, Intent intent) {
        // Tracks first, so the calling activity is in the list before another one starts.
        trackActivities(context);
        context.startActivity(intent);
    }

    public static void startService(Context context, Class<? extends Service> cls) {
        context.startService(new Intent(context, cls));
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        return DeviceUtils.getCurrVersionName(context);
    }

    public static boolean isUatApp(Context context) {
        // Any package name containing "uat" counts, wherever it occurs.
        return context.getPackageName().contains("uat");
    }

    /**
     * There is no update server: a manual check opens the update page, as a push for an update does.
     */
    public static void checkVersion(Activity activity, boolean manual) {
        trackActivities(activity);
        // An automatic check only records the activity; nothing is shown.
        if (manual) {
            activity.startActivity(new Intent(activity, CommonWebActivity.class).putExtra("url", new UpdateMsgModel(activity).getUpdateMsg()));
        }
    }

    private static long getCacheSize(Context context) {
        // getExternalCacheDir can be null when there is no external storage, and getFileSize
        // counts that as 0.
        return FileSizeUtils.getFileSize(context.getCacheDir()) + FileSizeUtils.getFileSize(context.getExternalCacheDir());
    }

    public static String getTotalCacheSize(Context context) {
        return FileSizeUtils.formatFileSize(getCacheSize(context));
    }

    /**
     * Deletes the files of the internal and external cache folders.
     *
     * @return true when nothing is left
     */
    public static boolean clearAllCache(Context context) {
        FileUtils.deleteDirectory(context.getCacheDir());
        FileUtils.deleteDirectory(context.getExternalCacheDir());
        // Folders that remain but are empty count as 0, so true means no file bytes are left.
        return getCacheSize(context) == 0;
    }

    public static void sendEmail(Context context) {
        // The mailto: scheme limits the choice to mail apps; no address is filled in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, "意见反馈");
        // Without a mail app, startActivity would throw, so the user gets a toast instead.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            toast(context, "未找到邮件应用");
        }
    }

    public static void removeCookie(Context context) {
        // Removal runs asynchronously; flush then writes the cookie store to storage.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    /**
     * Sets the user's sessionId, personMerchantId and groupId cookies for the whole site of url.
     */
    public static void synCookies(Context context, String url, UserNameInfo user) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (user != null) {
            // path=/ makes each cookie apply to every path of the host; a null field is sent as an
            // empty value.
            cookieManager.setCookie(url, "sessionId=" + toString(user.getSessionId()) + "; path=/");
            cookieManager.setCookie(url, "personMerchantId=" + toString(user.getPersonMerchantId()) + "; path=/");
            cookieManager.setCookie(url, "groupId=" + toString(user.getGroupId()) + "; path=/");
        }
        // Flushes even when user is null, so earlier cookie changes are written too.
        cookieManager.flush();
    }

    /**
     * Whether a drop-down PopupWindow is shown without taking focus (Android 7.0 and later).
     */
    public static boolean isSupportPopup() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * A list picture a third of the screen wide, in 4:3.
     */
    public static void setListImageViewLayoutParams(Activity activity, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // E.g. a screen 1080 pixels wide gives 360 x 270; integer division drops any fraction.
        params.width = activity.getResources().getDisplayMetrics().widthPixels / 3;
        params.height = params.width * 3 / 4;
        view.setLayoutParams(params);
    }

    public static void safeClose(Closeable closeable) {
        try {
            if (closeable != null) {
                // A null closeable is skipped and failures while closing are swallowed, so this
                // method never throws from closing.
                closeable.close();
            }
        } catch (Exception ignored) {
        }
    }
}
