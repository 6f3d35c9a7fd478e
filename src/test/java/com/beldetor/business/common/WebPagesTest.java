package com.beldetor.business.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.GridView;

import com.beldetor.business.AppTestBase;
import com.beldetor.business.R;
import com.beldetor.business.activity.common.PhotoBrowserActivity;
import com.beldetor.business.activity.common.WebViewActivity;
import com.beldetor.business.activity.home.CWAnnouncementWebActivity;
import com.beldetor.business.activity.home.WorkbenchActivity;
import com.beldetor.business.activity.price.CWWebViewActivity;
import com.beldetor.business.activity.setting.CWMyActivity;
import com.beldetor.business.util.html.HtmlUtils;
import com.beldetor.business.util.html.api.BeldetorJsApi;
import com.beldetor.business.util.html.common.CommonCacheActivity;
import com.beldetor.business.util.html.common.CommonWebActivity;
import com.beldetor.library.db.UserNameService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WebPagesTest extends AppTestBase {

    /** Logs in and taps a tool on the workbench, the tab host's first tab. */
    private static CommonWebActivity openTool(int position) {
        Activity work = logIn("zhangsan", "123456").getCurrentActivity();
        assertTrue(work instanceof WorkbenchActivity);
        shadowOf((GridView) work.findViewById(R.id.gridViewTools)).performItemClick(position);
        return follow(work, CommonWebActivity.class);
    }

    @Test
    public void workbenchToolLoadsPageWithLoginCookiesAndPageTitle() {
        CommonWebActivity page = openTool(0);
        // The tool's URL is loaded with "?isApp=1" appended.
        assertEquals("http://localhost:18089/web/Home/financial?isApp=1", loaded(page));
        String cookies = CookieManager.getInstance().getCookie("http://localhost:18089/web/Home/financial");
        // The cookies carry the merchant id and the logged-in user's current session id.
        assertTrue(cookies, cookies.contains("personMerchantId=1001"));
        assertTrue(cookies, cookies.contains("sessionId=" + UserNameService.getCurrentUser(page).getSessionId()));
        title(page, "金融服务");
        assertEquals("金融服务", text(page, R.id.tvTitle));
    }

    @Test
    public void linksGoToNativeScreensDialerAndMessages() {
        CommonWebActivity page = openTool(0);
        // A go link with an absolute URL starts a screen that carries the URL under "url".
        assertTrue(tap(page, "beldetor://go?url=http://localhost:18089/web/car/6001"));
        assertEquals("http://localhost:18089/web/car/6001", shadowOf(page).getNextStartedActivity().getStringExtra("url"));
        // A relative go link opens the cache screen, which loads the page from the bundled assets.
        assertTrue(tap(page, "beldetor://go?url=Html/carlist.html?brandId=2"));
        CommonCacheActivity list = follow(page, CommonCacheActivity.class);
        assertEquals(HtmlUtils.ASSETS_FILE + "Html/carlist.html?brandId=2", loaded(list));
        assertBundled(list);
        // An absolute go link from the cache screen opens the price web screen.
        assertTrue(tap(list, "beldetor://go?url=http://localhost:18089/web/car/6002"));
        follow(list, CWWebViewActivity.class);
        assertTrue(tap(page, "tel:4000000000"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(page).getNextStartedActivity().getAction());
        assertTrue(tap(page, "sms:10086"));
        assertEquals(Intent.ACTION_SENDTO, shadowOf(page).getNextStartedActivity().getAction());
        // A plain http link returns false, so the web view loads it itself.
        assertFalse(tap(page, "http://localhost:18089/web/next"));
    }

    @Test
    public void jsBridgeGivesHostAlertsAndGoesBack() {
        CommonWebActivity page = openTool(0);
        // The bridge is registered on the web view under the name "beldetor".
        BeldetorJsApi js = (BeldetorJsApi) shadowOf(web(page)).getJavascriptInterface("beldetor");
        assertEquals("http://localhost:18089/", js.getHost());
        js.alert("已保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // goBack finishes the screen.
        js.goBack();
        assertTrue(page.isFinishing());
    }

    /** Calls the bridge as a page does, on another thread, and lets the screen take it. */
    private static void fromPage(Runnable call) {
        Thread page = new Thread(call);
        page.start();
        try {
            page.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        settle();
    }

    @Test
    public void jsBridgeOpensPagesAndPhotosShowsTipsLoadingAndSaveAction() {
        CommonWebActivity page = openTool(0);
        title(page, "金融服务");
        BeldetorJsApi js = (BeldetorJsApi) shadowOf(web(page)).getJavascriptInterface("beldetor");
        fromPage(() -> js.goUrl("http://localhost:18089/web/car/6001"));
        assertEquals("http://localhost:18089/web/car/6001", follow(page, CWWebViewActivity.class).getIntent().getStringExtra("url"));

        // goPage takes a query string. images is passed on unchanged, selectedIndex is parsed as
        // an int, and the tag is the current page title.
        fromPage(() -> js.goPage("photobrowser", "images=http://localhost:18089/img/a.jpg|http://localhost:18089/img/b.jpg&selectedIndex=1"));
        Intent link = shadowOf(page).getNextStartedActivity();
        assertEquals(PhotoBrowserActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://localhost:18089/img/a.jpg|http://localhost:18089/img/b.jpg", link.getStringExtra("imgUrls"));
        assertEquals("金融服务", link.getStringExtra("tag"));
        assertEquals(1, link.getIntExtra("selectedIndex", 0));
        // goPhotoBrowser joins the URLs with "|" and uses the caption at the selected index as the
        // tag: index 1 gives the second caption.
        fromPage(() -> js.goPhotoBrowser(new String[]{"http://localhost:18089/img/a.jpg", "http://localhost:18089/img/b.jpg"}, new String[]{"正面", "侧面"}, 1));
        Intent photos = shadowOf(page).getNextStartedActivity();
        assertEquals(link.getStringExtra("imgUrls"), photos.getStringExtra("imgUrls"));
        assertEquals("侧面", photos.getStringExtra("tag"));
        assertEquals(1, photos.getIntExtra("selectedIndex", 0));

        fromPage(() -> js.showTips("请先选择车辆"));
        assertEquals("请先选择车辆", ShadowToast.getTextOfLatestToast());
        // showActive opens a progress dialog with the given text, and hideActive closes that same
        // dialog.
        fromPage(() -> js.showActive("提交中..."));
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("提交中...", shadowOf(loading).getMessage().toString());
        fromPage(js::hideActive);
        assertFalse(loading.isShowing());

        // addSaveBtn shows its label on the right of the title bar. Pressing it runs the named JS
        // function in the page.
        fromPage(() -> js.addSaveBtn("保存", "saveForm"));
        assertEquals("保存", text(page, R.id.tvTitleRight));
        page.findViewById(R.id.tvTitleRight).performClick();
        assertEquals("javascript:saveForm();", loaded(page));
    }

    @Test
    public void jsBridgeLoadsRelativeUrlsAndLeavesUnknownPages() {
        CommonWebActivity page = openTool(0);
        BeldetorJsApi js = (BeldetorJsApi) shadowOf(web(page)).getJavascriptInterface("beldetor");
        // The car list opens in a new cache screen, while other relative pages load from the
        // assets in the current screen.
        fromPage(() -> js.goUrl("Html/carlist.html?brandId=2"));
        assertEquals(HtmlUtils.ASSETS_FILE + "Html/carlist.html?brandId=2", loaded(follow(page, CommonCacheActivity.class)));
        fromPage(() -> js.goUrl("Html/YDIntroduction/index.html"));
        assertEquals(HtmlUtils.ASSETS_FILE + "Html/YDIntroduction/index.html", loaded(page));
        assertBundled(page);

        // An unknown page name starts nothing and leaves the current page loaded.
        fromPage(() -> js.goPage("nosuchpage", "id=1"));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(HtmlUtils.ASSETS_FILE + "Html/YDIntroduction/index.html", loaded(page));
    }

    @Test
    public void insuranceSearchPageGetsHistoryButtonAndEmptyUrlAPlaceholder() {
        CommonWebActivity page = openTool(7);
        // On the insurance search page, the right button reads "历史" and runs historyLocation()
        // when pressed.
        web(page).loadUrl("http://common.vendor.example/DSLL/Html/CarInsuranceManage/CarInsuranceSearch.html");
        title(page, "保险查询");
        page.findViewById(R.id.tvTitleRight).performClick();
        assertEquals("历史", text(page, R.id.tvTitleRight));
        assertEquals("javascript:historyLocation();", loaded(page));

        // An empty URL shows the message view instead of a page, and the tag still becomes the
        // title.
        Intent empty = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class).putExtra("url", "").putExtra("tag", "过户须知");
        CommonWebActivity none = Robolectric.buildActivity(CommonWebActivity.class, empty).setup().get();
        assertEquals(View.VISIBLE, none.findViewById(R.id.tvMsg).getVisibility());
        assertEquals("过户须知", text(none, R.id.tvTitle));
    }

    @Test
    public void myCenterOpensUserPageByTypeValWithShortenedTitle() {
        // For this user the registration row is hidden.
        CWMyActivity my = tab(logIn("lisi", "654321"), R.id.layoutTabMore);
        assertEquals(View.GONE, my.findViewById(R.id.llRegistration).getVisibility());
        // Each personal-centre row opens the user web screen with its own typeVal, which picks the
        // page that is loaded.
        WebViewActivity page = open(my, R.id.llFocus, WebViewActivity.class);
        assertEquals("guan_zhu", page.getIntent().getStringExtra("typeVal"));
        assertEquals("http://localhost:18089/web/Home/my_collection?isApp=1", loaded(page));
        // The page title is cut at its last "-": "我的关注-车商-平台" is shown as "我的关注-车商".
        title(page, "我的关注-车商-平台");
        assertEquals("我的关注-车商", text(page, R.id.tvTitle));
        BeldetorJsApi js = (BeldetorJsApi) shadowOf(web(page)).getJavascriptInterface("beldetor");
        fromPage(() -> js.addSaveBtn("保存", "saveForm"));
        assertEquals("保存", text(page, R.id.tvTitleRight));
        page.findViewById(R.id.tvTitleRight).performClick();
        assertEquals("javascript:saveForm();", loaded(page));
        WebViewActivity bids = open(my, R.id.llBidding, WebViewActivity.class);
        assertEquals("jing_pai", bids.getIntent().getStringExtra("typeVal"));
        assertEquals("http://localhost:18089/web/Home/my_auction?isApp=1", loaded(bids));
    }

    @Test
    public void announcementPageRoutesCarListToCommonWebPage() {
        logIn("zhangsan", "123456");
        // The announcement screen shows a fixed title and loads the URL it was given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CWAnnouncementWebActivity.class).putExtra("url", "http://localhost:18089/web/notice/1");
        CWAnnouncementWebActivity notice = Robolectric.buildActivity(CWAnnouncementWebActivity.class, intent).setup().get();
        assertEquals("竞价公告", text(notice, R.id.tvTitle));
        assertEquals("http://localhost:18089/web/notice/1", loaded(notice));
        // Here a relative car list link opens the common web screen, not the cache screen. An
        // absolute link still opens the price web screen.
        assertTrue(tap(notice, "beldetor://go?url=Html/carlist.html?sessionId=5001"));
        assertEquals(HtmlUtils.ASSETS_FILE + "Html/carlist.html?sessionId=5001", loaded(follow(notice, CommonWebActivity.class)));
        assertTrue(tap(notice, "beldetor://go?url=http://localhost:18089/web/car/6001"));
        follow(notice, CWWebViewActivity.class);
    }
}
