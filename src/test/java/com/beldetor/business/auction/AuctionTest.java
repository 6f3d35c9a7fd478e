package com.beldetor.business.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.beldetor.business.AppTestBase;
import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionDetailActivity;
import com.beldetor.business.activity.auction.CWAuctionSessionListActivity;
import com.beldetor.business.activity.auction.CWAuctionVehiclesListActivity;
import com.beldetor.business.activity.auction.CWParticipateAuctionActivity;
import com.beldetor.business.activity.home.CWMyAttentionActivity;
import com.beldetor.business.activity.home.LoginActivity;
import com.beldetor.business.activity.home.LoginPicActivity;
import com.beldetor.business.activity.price.AuctionActivity;
import com.beldetor.business.activity.price.CWWebViewActivity;
import com.beldetor.business.activity.price.CommonListActivity;
import com.beldetor.business.activity.price.TabHostActivity;
import com.beldetor.business.activity.setting.CWMyActivity;
import com.beldetor.business.backstage.InitService;
import com.beldetor.business.entity.common.CarBrand;
import com.beldetor.library.db.Databases;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class AuctionTest extends AppTestBase {

    /** Launcher, login form, tab host; then the screen of the tab behind this bar button. */
    private static Activity tab(String user, String password, int button) {
        LoginPicActivity splash = Robolectric.setupActivity(LoginPicActivity.class);
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        LoginActivity login = follow(splash, LoginActivity.class);
        ((EditText) login.findViewById(R.id.etUserID)).setText(user);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        TabHostActivity tabs = follow(login, TabHostActivity.class);
        tabs.findViewById(button).performClick();
        return tabs.getCurrentActivity();
    }

    private static <T extends Activity> T open(Activity from, int row, Class<T> screen) {
        from.findViewById(row).performClick();
        return follow(from, screen);
    }

    private static CWAuctionVehiclesListActivity vehicles(CWAuctionSessionListActivity sessions, int row) {
        ListView list = sessions.findViewById(R.id.lvList);
        waitFor(() -> list.getCount() > row);
        list.performItemClick(null, row, row);
        return follow(sessions, CWAuctionVehiclesListActivity.class);
    }

    /** Waits until the texts of view {@code id} in the rows read {@code expected}. */
    private static void rows(Activity a, int id, String expected) {
        ListView list = a.findViewById(R.id.lvList);
        waitFor(() -> expected.equals(rows(list, id)));
    }

    private static String rows(ListView list, int id) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            s.append(i == 0 ? "" : ",").append(text(list.getAdapter().getView(i, null, list), id));
        return s.toString();
    }

    private static View row(Activity a, int i) {
        ListView list = a.findViewById(R.id.lvList);
        return list.getAdapter().getView(i, null, list);
    }

    /** Taps a row's follow button and waits for the server's answer. */
    private static void focus(Activity a, int i, String toast) {
        ShadowToast.reset();
        row(a, i).findViewById(R.id.tvFocus).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens drop-down {@code tab} of the session list and picks its row {@code row}. */
    private static void choose(Activity a, int tab, int row) {
        ViewGroup menu = a.findViewById(R.id.dropDownMenu);
        ((ViewGroup) menu.getChildAt(0)).getChildAt(tab).performClick();
        ListView popup = (ListView) ((ViewGroup) ((ViewGroup) menu.getChildAt(1)).getChildAt(2)).getChildAt(tab);
        waitFor(() -> popup.getCount() > row);
        popup.performItemClick(null, row, row);
    }

    /** Picks option {@code option} of criterion {@code criterion} in the filter panel. */
    private static void pick(Activity a, int criterion, int option) {
        ((ListView) a.findViewById(R.id.lvSelectorHeader)).performItemClick(null, criterion, criterion);
        ((ListView) a.findViewById(R.id.lvSelectorContent)).performItemClick(null, option, option);
    }

    /** Types a range into ranged criterion {@code criterion} of the filter panel. */
    private static void range(Activity a, int criterion, String from, String to) {
        ((ListView) a.findViewById(R.id.lvSelectorHeader)).performItemClick(null, criterion, criterion);
        ((EditText) a.findViewById(R.id.etFrom)).setText(from);
        EditText et = a.findViewById(R.id.etTo);
        et.setText(to);
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private static final String S5 = "安途 S5 2019款 2.0T 自动豪华型", H9 = "华山 H9 2020款 2.0T 四驱尊享型", D5 = "东岳 D5 2016款 1.5L 手动实用型";

    @Test
    public void unionUserSeesSessionsAndOpensTheirCars() {
        CWAuctionSessionListActivity sessions = (CWAuctionSessionListActivity) tab("zhangsan", "123456", R.id.layoutTabAuction);
        rows(sessions, R.id.tvName, "广州今日明拍专场,广州明日暗拍专场,南京超级拍专场,苏州月度专场,广州上周明拍专场,深圳周末暗拍专场");
        CWAuctionVehiclesListActivity cars = vehicles(sessions, 2);
        assertEquals(2, cars.getIntent().getIntExtra("groupId", 0));
        assertEquals(5003, cars.getIntent().getIntExtra("auctionsessionid", 0));
    }

    @Test
    public void sessionFiltersNarrowTheList() {
        CWAuctionSessionListActivity sessions = (CWAuctionSessionListActivity) tab("zhangsan", "123456", R.id.layoutTabAuction);
        choose(sessions, 0, 2);
        rows(sessions, R.id.tvName, "南京超级拍专场,苏州月度专场,深圳周末暗拍专场");
        choose(sessions, 1, 1);
        rows(sessions, R.id.tvName, "深圳周末暗拍专场");
        choose(sessions, 0, 0);
        rows(sessions, R.id.tvName, "广州今日明拍专场,广州明日暗拍专场,广州上周明拍专场,深圳周末暗拍专场");
        choose(sessions, 2, 2);
        rows(sessions, R.id.tvName, "广州明日暗拍专场,深圳周末暗拍专场");
        choose(sessions, 3, 2);
        rows(sessions, R.id.tvName, "广州明日暗拍专场");
    }

    @Test
    public void carRowOpensItsDetailPage() {
        CWAuctionVehiclesListActivity cars = vehicles((CWAuctionSessionListActivity) tab("zhangsan", "123456", R.id.layoutTabAuction), 0);
        rows(cars, R.id.tvCarName, S5 + "," + H9 + "," + D5);
        View first = row(cars, 0);
        ((ListView) cars.findViewById(R.id.lvList)).performItemClick(first, 0, 0);
        Intent detail = shadowOf(cars).getNextStartedActivity();
        assertEquals(CWAuctionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://localhost:18089/web/auction/1/car/6001", detail.getStringExtra("url"));
        assertEquals("http://localhost:18089/web/auction/1/", detail.getStringExtra("cookieUrl"));
        assertEquals(S5, detail.getStringExtra("carName"));
        assertEquals(first.findViewById(R.id.ivCarPic).getTag(), detail.getStringExtra("imageUrl") + "car/mobile/" + detail.getStringExtra("carPic"));
    }

    @Test
    public void carFilterPanelSendsEachChoice() {
        CWAuctionSessionListActivity sessions = (CWAuctionSessionListActivity) tab("zhangsan", "123456", R.id.layoutTabAuction);
        Robolectric.buildService(InitService.class).create();
        waitFor(() -> Databases.create(sessions).findFirst(CarBrand.class) != null);
        CWAuctionVehiclesListActivity cars = vehicles(sessions, 0);
        rows(cars, R.id.tvCarName, S5 + "," + H9 + "," + D5);
        pick(cars, 5, 3);
        cars.findViewById(R.id.btnCommit).performClick();
        rows(cars, R.id.tvCarName, D5);
        pick(cars, 5, 0);
        range(cars, 2, "4.5", "8");
        cars.findViewById(R.id.btnCommit).performClick();
        rows(cars, R.id.tvCarName, S5 + "," + D5);
        pick(cars, 2, 0);
        range(cars, 4, "2.5", "5");
        cars.findViewById(R.id.btnCommit).performClick();
        rows(cars, R.id.tvCarName, S5 + "," + H9);
        pick(cars, 1, 4);
        cars.findViewById(R.id.btnCommit).performClick();
        rows(cars, R.id.tvCarName, H9);
        pick(cars, 1, 0);
        pick(cars, 0, 1);
        cars.findViewById(R.id.btnCommit).performClick();
        rows(cars, R.id.tvCarName, S5);
    }

    @Test
    public void followAndUnfollowAreKeptByTheServer() {
        CWAuctionSessionListActivity sessions = (CWAuctionSessionListActivity) tab("zhangsan", "123456", R.id.layoutTabAuction);
        CWAuctionVehiclesListActivity cars = vehicles(sessions, 0);
        rows(cars, R.id.tvFocus, "已关注,加关注,加关注");
        focus(cars, 1, "添加关注成功！");
        assertEquals("已关注", text(row(cars, 1), R.id.tvFocus));
        cars = vehicles(sessions, 0);
        rows(cars, R.id.tvFocus, "已关注,已关注,加关注");
        focus(cars, 1, "取消关注成功！");
        assertEquals("加关注", text(row(cars, 1), R.id.tvFocus));
        rows(vehicles(sessions, 0), R.id.tvFocus, "已关注,加关注,加关注");
    }

    @Test
    public void detailPageShowsTheCarWithCookiesAndShares() {
        CWAuctionVehiclesListActivity cars = vehicles((CWAuctionSessionListActivity) tab("zhangsan", "123456", R.id.layoutTabAuction), 0);
        rows(cars, R.id.tvCarName, S5 + "," + H9 + "," + D5);
        ((ListView) cars.findViewById(R.id.lvList)).performItemClick(null, 0, 0);
        CWAuctionDetailActivity detail = follow(cars, CWAuctionDetailActivity.class);
        WebView web = detail.findViewById(R.id.webviewDetail);
        assertEquals("http://localhost:18089/web/auction/1/car/6001", shadowOf(web).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie("http://localhost:18089/web/auction/1/").contains("personMerchantId=1001"));
        detail.onReceivedTitle(web, "车辆详情");
        assertEquals("车辆详情", text(detail.getWindow().getDecorView(), R.id.tvTitle));
        detail.findViewById(R.id.tvTitleRight).performClick();
        assertEquals("分享失败：没有可用的分享服务", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joinedAuctionsFollowAndOpenDetail() {
        CWMyActivity my = (CWMyActivity) tab("zhangsan", "123456", R.id.layoutTabMore);
        CWParticipateAuctionActivity joined = open(my, R.id.llBidding, CWParticipateAuctionActivity.class);
        rows(joined, R.id.tvCarName, S5 + ",北辰 X6 2020款 1.8T 自动尊贵型,北辰 X6 2017款 1.8T 自动舒适型");
        rows(joined, R.id.tvFocus, "已关注,加关注,加关注");
        focus(joined, 2, "添加关注成功！");
        joined = open(my, R.id.llBidding, CWParticipateAuctionActivity.class);
        rows(joined, R.id.tvFocus, "已关注,加关注,已关注");
        focus(joined, 2, "取消关注成功！");
        assertEquals("加关注", text(row(joined, 2), R.id.tvFocus));
        View won = row(joined, 1);
        ((ListView) joined.findViewById(R.id.lvList)).performItemClick(won, 1, 1);
        Intent detail = shadowOf(joined).getNextStartedActivity();
        assertEquals(CWAuctionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://localhost:18089/web/auction/1/car/6008", detail.getStringExtra("url"));
        assertEquals(won.findViewById(R.id.ivCarPic).getTag(), detail.getStringExtra("imageUrl") + "car/mobile/" + detail.getStringExtra("carPic"));
    }

    @Test
    public void followedAuctionsUnfollowAndOpenDetail() {
        CWMyActivity my = (CWMyActivity) tab("zhangsan", "123456", R.id.layoutTabMore);
        CWMyAttentionActivity followed = open(my, R.id.llFocus, CWMyAttentionActivity.class);
        rows(followed, R.id.tvCarName, "华山 H9 2021款 2.0T 四驱旗舰型,北辰 M7 2018款 2.0T 两驱版," + S5);
        focus(followed, 0, "取消关注成功！");
        rows(followed, R.id.tvCarName, "北辰 M7 2018款 2.0T 两驱版," + S5);
        followed = open(my, R.id.llFocus, CWMyAttentionActivity.class);
        rows(followed, R.id.tvCarName, "北辰 M7 2018款 2.0T 两驱版," + S5);
        ((ListView) followed.findViewById(R.id.lvList)).performItemClick(null, 0, 0);
        Intent detail = shadowOf(followed).getNextStartedActivity();
        assertEquals(CWAuctionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://localhost:18089/web/auction/1/car/6004", detail.getStringExtra("url"));
        assertEquals("北辰 M7 2018款 2.0T 两驱版", detail.getStringExtra("carName"));
    }

    @Test
    public void webAuctionTabOpensListAndCarPages() {
        AuctionActivity auction = (AuctionActivity) tab("lisi", "654321", R.id.layoutTabAuction);
        WebView web = auction.findViewById(R.id.webviewDetail);
        assertEquals("http://localhost:18089/web/Home/auctionsessionlist?isApp=1", shadowOf(web).getLastLoadedUrl());
        String list = "http://localhost:18089/web/Home/auctionlist?sid=5001&isApp=1";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, list));
        CommonListActivity cars = follow(auction, CommonListActivity.class);
        web = cars.findViewById(R.id.webviewDetail);
        assertEquals(list, shadowOf(web).getLastLoadedUrl());
        String car = "http://localhost:18089/web/Home/auctiondet?aid=6001&isApp=1";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, car));
        CWWebViewActivity page = follow(cars, CWWebViewActivity.class);
        assertEquals(car, shadowOf((WebView) page.findViewById(R.id.webviewDetail)).getLastLoadedUrl());
    }
}
