/*
 * Drives the auction screens against the test server: the session list tab and its drop-down
 * filters, the car lists and their follow buttons, the car detail page, and the joined, followed
 * and web auction screens. Helpers find lvList on a screen, wait for rows that load
 * asynchronously, and tap rows or follow buttons. The tests that change follow state reopen the
 * list afterwards, so the state they check comes from the server and not only from the tapped row.
 */
package com.beldetor.business.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.beldetor.business.AppTestBase;
import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionDetailActivity;
import com.beldetor.business.activity.auction.CWAuctionSessionListActivity;
import com.beldetor.business.activity.auction.CWAuctionVehiclesListActivity;
import com.beldetor.business.activity.auction.CWParticipateAuctionActivity;
import com.beldetor.business.activity.home.CWMyAttentionActivity;
import com.beldetor.business.activity.price.AuctionActivity;
import com.beldetor.business.activity.price.CWWebViewActivity;
import com.beldetor.business.activity.price.CommonListActivity;
import com.beldetor.business.activity.setting.CWMyActivity;
import com.beldetor.business.backstage.InitService;
import com.beldetor.business.entity.common.CarBrand;
import com.beldetor.library.db.Databases;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AuctionTest extends AppTestBase {

    private static CWAuctionSessionListActivity sessions() {
        return tab(logIn("zhangsan", "123456"), R.id.layoutTabAuction);
    }

    /**
     * Waits until the list has more than row rows, then taps row with the same value as position
     * and id. It returns the car list that the tap started.
     */
    private static CWAuctionVehiclesListActivity vehicles(CWAuctionSessionListActivity sessions, int row) {
        ListView list = sessions.findViewById(R.id.lvList);
        waitFor(() -> list.getCount() > row);
        list.performItemClick(null, row, row);
        return follow(sessions, CWAuctionVehiclesListActivity.class);
    }

    /** Waits until the texts of view {@code id} in the rows read {@code expected}. */
    private static void rows(Activity a, int id, String expected) {
        ListView list = a.findViewById(R.id.lvList);
        // expected is the row texts joined by commas, as every caller writes it.
        waitFor(() -> expected.equals(rows(list, id)));
    }

    /**
     * Builds a new row view from the adapter with no view to reuse. The view shows the adapter's
     * current data, and clicks on it reach the listeners the adapter sets.
     */
    private static View row(Activity a, int i) {
        ListView list = a.findViewById(R.id.lvList);
        return list.getAdapter().getView(i, null, list);
    }

    /** Taps a row's follow button and waits for the server's answer. */
    private static void focus(Activity a, int i, String toast) {
        // Resetting first means an older toast with the same text cannot satisfy the wait.
        ShadowToast.reset();
        row(a, i).findViewById(R.id.tvFocus).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens drop-down {@code tab} of the session list and picks its row {@code row}. */
    private static void choose(Activity a, int tab, int row) {
        // Child 0 of the menu holds one header per drop-down. The popup lists sit in the third
        // child of child 1, one per header, so the same tab index picks both.
        ViewGroup menu = a.findViewById(R.id.dropDownMenu);
        ((ViewGroup) menu.getChildAt(0)).getChildAt(tab).performClick();
        ListView popup = (ListView) ((ViewGroup) ((ViewGroup) menu.getChildAt(1)).getChildAt(2)).getChildAt(tab);
        waitFor(() -> popup.getCount() > row);
        popup.performItemClick(null, row, row);
    }

    private static final String S5 = "安途 S5 2019款 2.0T 自动豪华型", H9 = "华山 H9 2020款 2.0T 四驱尊享型", D5 = "东岳 D5 2016款 1.5L 手动实用型";

    @Test
    public void unionUserSeesSessionsAndOpensTheirCars() {
        CWAuctionSessionListActivity sessions = sessions();
        rows(sessions, R.id.tvName, "广州今日明拍专场,广州明日暗拍专场,南京超级拍专场,苏州月度专场,广州上周明拍专场,深圳周末暗拍专场");
        ListView list = sessions.findViewById(R.id.lvList);
        // Row 4 is built by reusing row 0's view. The state image must be cleared and not carried
        // over from row 0.
        View ended = list.getAdapter().getView(4, row(sessions, 0), list);
        assertNull(((ImageView) ended.findViewById(R.id.ivAuctionState)).getDrawable());
        // Row 2 opens the car list with group id 2 and session id 5003.
        CWAuctionVehiclesListActivity cars = vehicles(sessions, 2);
        assertEquals(2, cars.getIntent().getIntExtra("groupId", 0));
        assertEquals(5003, cars.getIntent().getIntExtra("auctionsessionid", 0));
    }

    @Test
    public void sessionFiltersNarrowTheList() {
        CWAuctionSessionListActivity sessions = sessions();
        quiet();
        // Each choice is followed by a wait for the exact list it produces, so the next choice
        // starts from a settled list.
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
        CWAuctionVehiclesListActivity cars = vehicles(sessions(), 0);
        rows(cars, R.id.tvCarName, S5 + "," + H9 + "," + D5);
        // The tapped row's view is passed in, so its thumbnail tag can be compared with the
        // intent's extras.
        View first = row(cars, 0);
        ((ListView) cars.findViewById(R.id.lvList)).performItemClick(first, 0, 0);
        Intent detail = shadowOf(cars).getNextStartedActivity();
        assertEquals(CWAuctionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://localhost:18089/web/auction/1/car/6001", detail.getStringExtra("url"));
        assertEquals("http://localhost:18089/web/auction/1/", detail.getStringExtra("cookieUrl"));
        assertEquals(S5, detail.getStringExtra("carName"));
        // The image base URL, "car/mobile/" and carPic rebuild the thumbnail address stored as the
        // row image's tag.
        assertEquals(first.findViewById(R.id.ivCarPic).getTag(), detail.getStringExtra("imageUrl") + "car/mobile/" + detail.getStringExtra("carPic"));
    }

    @Test
    public void carFilterPanelSendsEachChoice() {
        CWAuctionSessionListActivity sessions = sessions();
        // InitService is started directly. The car list is opened only after at least one CarBrand
        // is stored in the local database.
        Robolectric.buildService(InitService.class).create();
        waitFor(() -> Databases.create(sessions).findFirst(CarBrand.class) != null);
        CWAuctionVehiclesListActivity cars = vehicles(sessions, 0);
        rows(cars, R.id.tvCarName, S5 + "," + H9 + "," + D5);
        // Trace: option 3 of group 5 leaves D5 alone. Option 0 of group 5 with range 4.5–8 in
        // group 2 gives S5 and D5, so the earlier group-5 choice no longer applies. Range 2.5–5 in
        // group 4 gives S5 and H9, option 4 of group 1 gives H9, and option 1 of group 0 gives S5.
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
        CWAuctionSessionListActivity sessions = sessions();
        CWAuctionVehiclesListActivity cars = vehicles(sessions, 0);
        // At the start only the first car is followed.
        rows(cars, R.id.tvFocus, "已关注,加关注,加关注");
        focus(cars, 1, "添加关注成功！");
        assertEquals("已关注", text(row(cars, 1), R.id.tvFocus));
        // A fresh list loads follow state from the server, and it now shows row 1 as followed.
        cars = vehicles(sessions, 0);
        rows(cars, R.id.tvFocus, "已关注,已关注,加关注");
        focus(cars, 1, "取消关注成功！");
        assertEquals("加关注", text(row(cars, 1), R.id.tvFocus));
        // After unfollowing, a fresh list shows the starting state again.
        rows(vehicles(sessions, 0), R.id.tvFocus, "已关注,加关注,加关注");
    }

    @Test
    public void detailPageShowsTheCarWithCookiesAndShares() {
        CWAuctionVehiclesListActivity cars = vehicles(sessions(), 0);
        rows(cars, R.id.tvCarName, S5 + "," + H9 + "," + D5);
        ((ListView) cars.findViewById(R.id.lvList)).performItemClick(null, 0, 0);
        CWAuctionDetailActivity detail = follow(cars, CWAuctionDetailActivity.class);
        assertEquals("http://localhost:18089/web/auction/1/car/6001", loaded(detail));
        // The cookie for the auction base address carries the logged-in user's merchant id 1001.
        assertTrue(CookieManager.getInstance().getCookie("http://localhost:18089/web/auction/1/").contains("personMerchantId=1001"));
        // onReceivedTitle is called directly, as the web view would call it, and the title bar
        // shows the text it receives.
        detail.onReceivedTitle(web(detail), "车辆详情");
        assertEquals("车辆详情", text(detail, R.id.tvTitle));
        detail.findViewById(R.id.tvTitleRight).performClick();
        // With no share service available, the share button only shows a toast.
        assertEquals("分享失败：没有可用的分享服务", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joinedAuctionsFollowAndOpenDetail() {
        CWMyActivity my = tab(logIn("zhangsan", "123456"), R.id.layoutTabMore);
        CWParticipateAuctionActivity joined = open(my, R.id.llBidding, CWParticipateAuctionActivity.class);
        rows(joined, R.id.tvCarName, S5 + ",北辰 X6 2020款 1.8T 自动尊贵型,北辰 X6 2017款 1.8T 自动舒适型");
        rows(joined, R.id.tvFocus, "已关注,加关注,加关注");
        // The third joined car starts unfollowed. After the tap the reopened list shows it
        // followed.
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
        CWMyActivity my = tab(logIn("zhangsan", "123456"), R.id.layoutTabMore);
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
        // For the second user the auction tab is the web AuctionActivity, which loads the session
        // list page.
        AuctionActivity auction = tab(logIn("lisi", "654321"), R.id.layoutTabAuction);
        assertEquals("http://localhost:18089/web/Home/auctionsessionlist?isApp=1", loaded(auction));
        String list = "http://localhost:18089/web/Home/auctionlist?sid=5001&isApp=1";
        // Tapping the list link is expected to return true and to start CommonListActivity.
        // Tapping a car link there starts CWWebViewActivity.
        assertTrue(tap(auction, list));
        CommonListActivity cars = follow(auction, CommonListActivity.class);
        assertEquals(list, loaded(cars));
        String car = "http://localhost:18089/web/Home/auctiondet?aid=6001&isApp=1";
        assertTrue(tap(cars, car));
        assertEquals(car, loaded(follow(cars, CWWebViewActivity.class)));
    }
}
