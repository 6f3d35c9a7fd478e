// A stand-in for the app's own web API, which can't be had here: a loopback HTTP server that answers
// the app's endpoints from backend-data.json and keeps every change in memory while it runs.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.stream.Collectors.*;

@SuppressWarnings("unchecked")
public class BackendServer {
    public static final int PORT = 18089;
    static final String HOST = "http://localhost:" + PORT + "/";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"), NO = DateTimeFormatter.ofPattern("yyMMddHHmmss");
    static final Pattern VIN = Pattern.compile("^[1-69ABCDEFGHLNPUMJKLRSTVWYZ][0-9A-HJ-NPR-Z]{16}$");
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mM4ceYSVsQwtCQA972ZgR570YQAAAAASUVORK5CYII=");
    static final String[] TRADE = {"", "存入", "扣减", "提现", "冻结", "解冻"};
    static final Map<String, String> NAMES = new HashMap<>();
    static {
        String[] kv = {"p1", "积分充值", "p2", "维保查询", "p3", "物流运输", "o0901", "待支付", "o0902", "已支付", "o0904", "已退款",
                "q1104", "已生成", "q1102", "生成中", "q1105", "生成失败", "t1202", "微信支付", "t1203", "支付宝支付", "t1205", "积分支付",
                "s0", "预展中", "s1", "竞价中", "s5", "已成交", "s6", "已中标", "s7", "流拍",
                "e1", "publishTime", "e2", "endTime", "e3", "km", "b1", "salesPrice", "b2", "carAge", "b3", "km"};
        for (int i = 0; i < kv.length; i += 2) NAMES.put(kv[i], kv[i + 1]);
    }
    private static BackendServer running;

    interface Handler { Object on(JSONObject q); }

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    static class Page {
        final List<JSONObject> rows; final int total;
        Page(List<JSONObject> rows, int total) { this.rows = rows; this.total = total; }
    }

    private final HttpServer http;
    private final JSONObject db;
    private final Map<String, Handler> api = new HashMap<>();
    private final Set<String> openPaths = new HashSet<>(), sessions = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int seq;

    private BackendServer() throws IOException {
        db = JSON.parseObject(new String(read(BackendServer.class.getResourceAsStream("/standin/backend-data.json")), UTF_8), Feature.OrderedField);
        db.replaceAll((k, v) -> v instanceof JSONObject && ((JSONObject) v).containsKey("cols") ? table((JSONObject) v) : v);
        dates(db);
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "standin"); t.setDaemon(true); return t; }));
        http.start();
    }

    public static synchronized BackendServer start() {
        try {
            if (running == null) {
                // A copy of this class from another class loader (another test sandbox) holds the port: stop it first.
                Object other = System.getProperties().get(BackendServer.class.getName());
                if (other != null) other.getClass().getMethod("stop").invoke(other);
                running = new BackendServer();
                System.getProperties().put(BackendServer.class.getName(), running);
            }
            return running;
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        synchronized (BackendServer.class) { if (running == this) running = null; }
        System.getProperties().remove(BackendServer.class.getName(), this);
        http.stop(0);
    }

    public synchronized void forgetSessions() { sessions.clear(); }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stand-in backend at " + HOST);
        Thread.currentThread().join();
    }

    private void routes() {
        open("api/PersonMerchant/GetPersonByPhoneAndPass2", q -> {
            String name = s(q, "loginUserName");
            JSONObject u = rows("users").filter(r -> name.equals(r.getString("loginUserName")) || name.equals(r.getString("userPhone"))).findFirst().orElse(null);
            if (u == null || !u.getString("userPassword").equals(s(q, "userPassword")) || q.get("groupId") != null && !eq(u, "groupId", q.get("groupId")))
                throw fail("用户名或密码错误");
            return login(u);
        });
        open("api/PersonMerchant/Relogin", q -> login(person(q.get("personMerchantID"))));
        on("api/PersonMerchant/GetPersonById", q -> personOut(person(q.get("personMerchantId")), q.getString("sessionId")));
        on("api/PersonMerchant/ModifyPassword", q -> password(person(q.get("personMerchantID")), s(q, "oldPassword"), s(q, "userPassword")));
        on("api/PersonMerchant/UpdatePersonMerchanByID", q -> {
            JSONObject u = person(q.get("personMerchantID"));
            if (q.getIntValue("areaID") > 0) u.put("fldAreaID", need("addresses", "id", q.get("areaID"), "地区").getString("id"));
            String[] m = {"address", "fldAddress", "contact", "fldContact", "sex", "fldSex", "phone", "fldPhone", "userPhone", "userPhone", "userEmailAddr", "userEmailAddr"};
            for (int i = 0; i < m.length; i += 2) u.put(m[i + 1], q.get(m[i]));
            return 1;
        });
        open("api/User/ChangePassword", q -> password(person(q.get("userId")), s(q, "oldPassword"), s(q, "newPassword")));
        open("api/User/GetPermission", q -> {
            JSONObject u = person(q.get("userId"));
            return obj("userId", q.get("userId"), "superManager", u.get("superManager"), "menuList", u.get("menuList"), "buttonList", u.get("buttonList"));
        });

        on("api/Member/GetMemberDepositTotal", q -> String.format("%.2f", deposit(q.get("memberID"))));
        on("api/Member/GetMemberDepositOperaList", q -> page(q, ledger(q.get("memberId")).map(r -> {
            JSONObject o = copy(r);
            o.put("tradeTypeName", TRADE[r.getIntValue("tradeType")]);
            o.put("tradeAmount", String.format("%.2f", r.getDoubleValue("tradeAmount")));
            o.put("afterAmount", String.format("%.2f", r.getDoubleValue("afterAmount")));
            return o;
        })));

        on("api/JPush/GetPushMessageListAPPV1", q -> page(q, messages(q).map(this::messageOut)));
        on("api/JPush/GetPushMessageListAPP", q -> page(q, messages(q).filter(m -> m.get("enquiryPriceID") != null).map(m -> {
            JSONObject o = messageOut(m), c = m.get("messageContent") instanceof JSONObject ? m.getJSONObject("messageContent") : new JSONObject();
            o.put("carName", c.get("CarName"));
            o.put("cityName", c.get("CityName"));
            o.put("endTime", c.get("EndTime"));
            return o;
        })));
        on("api/JPush/GetPersonMessageCount", q -> obj("messageCount", messages(q).filter(m -> !"1".equals(m.getString("isReaded"))).count()));
        on("api/JPush/ChangeMessageReadStatus", q -> {
            need("messages", "pushMessageID", q.get("pushMessageID"), "消息").put("isReaded", "1");
            return 1;
        });
        on("api/PublicData/GetIndexCarouselFigureAppList", q -> list("banners", q, "groupID", "businessCategory", "carouselFigureType"));

        on("api/Task/GetGHEnquiryPriceList", q -> page(q, enquiries(q, rows("enquiries"))));
        on("api/Task/GetMyEnquiryPriceList", q -> page(q, enquiries(q, rows("enquiryBids").filter(b -> eq(b, "personMerchantID", model(q).get("personMerchantID"))).map(b -> {
            JSONObject o = copy(need("enquiries", "enquiryPriceID", b.get("enquiryPriceID"), "询价"));
            o.put("bidAmont", b.get("bidAmont"));
            return o;
        }))));
        // Also asked by the bundled CarInfoDetails page, which has no session.
        open("api/EnquiryPrice/GetCarDetail", q -> {
            JSONObject e = join(need("enquiries", "enquiryPriceID", q.get("enquiryPriceId"), "询价"), "cars", "carID");
            JSONObject b = bid(q.get("enquiryPriceId"), q.get("personMerchantId"));
            return e.fluentPut("pic1", HOST + "img/car/" + e.get("pic")).fluentPut("bidAmont", b == null ? null : b.get("bidAmont"));
        });
        on("api/Task/BidPriceCreate", q -> {
            BigDecimal amount;
            try { amount = new BigDecimal(s(q, "bidAmont").trim()); } catch (NumberFormatException e) { amount = BigDecimal.ZERO; }
            if (amount.signum() <= 0) throw fail("请输入正确的出价金额");
            JSONObject e = need("enquiries", "enquiryPriceID", q.get("enquiryPriceID"), "询价");
            if (e.getString("endTime").compareTo(now()) <= 0) throw fail("该询价已截止，不能出价");
            person(q.get("personMerchantID"));
            JSONObject b = bid(e.get("enquiryPriceID"), q.get("personMerchantID"));
            if (b == null) t("enquiryBids").add(b = obj("bidID", next("enquiryBids", "bidID"), "enquiryPriceID", e.get("enquiryPriceID"), "personMerchantID", q.getIntValue("personMerchantID")));
            b.put("bidAmont", amount);
            b.put("bidTime", now());
            return b.get("bidID");
        });

        open("api/PublicData/GetGroupUnionAuctionList", q -> t("auctionGroups"));
        open("api/PublicData/GetProvinceByAuctionItemV1", q -> rows("auctionSessions").map(r -> obj("id", r.get("auctionPlaceProvinceID"), "name", r.get("auctionPlaceProvinceName"))).distinct().collect(toList()));
        on("api/BeldeTorAuction/GetAuctionSessionList", q -> {
            int group = q.getIntValue("groupID"), type = q.getIntValue("auctionType"), time = q.getIntValue("auctionTime");
            String place = s(q, "auctionPlaceProvinceID");
            return page(q, rows("auctionSessions").map(this::sessionOut)
                    .filter(r -> group <= 0 || r.getIntValue("groupID") == group)
                    .filter(r -> none(place) || "0".equals(place) || place.equals(r.getString("auctionPlaceProvinceID")))
                    .filter(r -> type <= 0 || r.getIntValue("auctionType") == type)
                    .filter(r -> time <= 0 || (time == 4 ? days(r.getString("startDate")) >= 3 : days(r.getString("startDate")) == time - 1))
                    .sorted(by("isStart").thenComparing(by("startDate"))));
        });
        on("api/Auction/AuctionCarList", q -> page(q, rows("auctionItems").filter(match(q, "auctionSessionID")).map(i -> itemOut(i, q.get("personMerchantID")))
                .filter(match(q, "groupID", "brandName", "carTypeName", "carLevel"))
                .filter(r -> in(r.getDoubleValue("minPrice"), s(q, "priceStart"), s(q, "priceEnd")) && in(age(r), s(q, "ageStart"), s(q, "ageEnd"))
                        && in(r.getDoubleValue("km"), s(q, "kmStart"), s(q, "kmEnd")))));
        on("api/PublicData/GetPersonMerchantConCernModelList", q -> {
            String place = s(q, "provinceID");
            return page(q, rows("concerns").filter(c -> eq(c, "personMerchantID", q.get("personMerchantID")) && c.getIntValue("status") == 1)
                    .sorted(by("personMerchantConCernID").reversed())
                    .map(c -> itemOut(find("auctionItems", "auctionItemID", c.get("auctionItemID")), q.get("personMerchantID")))
                    .filter(r -> none(place) || place.equals(r.getString("auctionPlaceProvinceID"))));
        });
        on("api/Auction/GetJoinAuctionCarList", q -> page(q, rows("auctionBids").filter(b -> eq(b, "personMerchantID", q.get("personMerchantID")))
                .map(b -> b.get("auctionItemID")).distinct().map(id -> itemOut(find("auctionItems", "auctionItemID", id), q.get("personMerchantID")))));
        on("api/PublicData/CreatePersonMerchantConCern", q -> {
            JSONObject item = need("auctionItems", "auctionItemID", q.get("auctionItemID"), "拍品"), c = concern(item.get("auctionItemID"), q.get("personMerchantID"));
            if (!eq(item, "carID", q.get("carID"))) throw fail("车辆不存在");
            person(q.get("personMerchantID"));
            if (c == null) t("concerns").add(c = obj("personMerchantConCernID", next("concerns", "personMerchantConCernID"), "personMerchantID", q.getIntValue("personMerchantID"),
                    "auctionItemID", item.get("auctionItemID"), "carID", item.get("carID"), "status", 1));
            return c.get("personMerchantConCernID");
        });
        on("api/PublicData/UpdatePersonMerchantConCern", q -> {
            JSONObject c = find("concerns", "personMerchantConCernID", q.get("personMerchantConCernID"));
            if (c == null || !eq(c, "personMerchantID", q.get("personMerchantID")) || c.getIntValue("status") != 1) throw fail("关注记录不存在");
            c.put("status", 0);
            return 1;
        });

        open("api/PublicCarData/GetListFirstCharValues", q -> {
            List<JSONObject> l = groups(rows("brands").sorted(by("groupName")), "groupName", "groupName");
            l.forEach(g -> g.put("imgUrl", HOST + "img/brand"));
            return l;
        });
        open("api/PublicCarData/GetCarSeriesByBrandIDAndCatalogIDMobile", q -> groups(list("series", q, "brandId").stream(), "groupId", "groupId", "groupName", "brandId"));
        open("api/PublicCarData/GetCarModelBySeriesIDAndYearMobile", q -> {
            List<JSONObject> l = groups(list("models", q, "seriesId").stream().sorted(by("year").reversed()), "year", "year", "seriesId");
            l.forEach(g -> g.put("groupName", String.valueOf(g.remove("year"))));
            return l;
        });
        for (String[] p : new String[][]{{"PublicCarData/GetCarColor", "colors"}, {"PublicCarData/GetCarType", "carTypes"}, {"PublicData/GetSubBrandList", "brandUnits"},
                {"PublicData/GetPClassList", "pClasses"}, {"PublicData/GetDepartmentList", "departments"}})
            open("api/" + p[0], q -> t(p[1]));
        open("api/PublicData/GetProvince", q -> children(0));
        open("api/PublicData/GetCityByPID", q -> children(q.get("provinceId")));
        open("api/PublicData/GetAreaByCID", q -> children(q.get("cityId")));
        open("api/PublicData/GetStreetByAreaId", q -> children(q.get("areaId")));
        open("api/PublicData/GetProvinceAndCityList", q -> children(0).stream().map(p -> obj("id", p.getString("id"), "name", p.get("name"),
                "values", children(p.get("id")).stream().map(c -> obj("name", c.get("name"))).collect(toList()))).collect(toList()));
        open("api/PublicData/GetRegionListByUser", q -> list("regions", q, "userId"));
        open("api/PublicData/GetSubsidiaryByUserAndRegion", q -> list("subs", q, "userId", "regionId"));
        open("api/Subsidiary/GetByUserAndRegion", q -> list("subs", q, "userId", "regionId"));
        open("api/CarMange/GetCarMobileList", q -> {
            Comparator<JSONObject> order = by(NAMES.getOrDefault("b" + s(q, "order"), "carID"));
            int brandId = q.getIntValue("brandID");
            JSONObject brand = find("brands", "id", brandId);
            return page(q, rows("cars").filter(r -> r.get("salesPrice") != null).filter(match(q, "brandName", "carTypeName"))
                    .filter(r -> brandId == 0 || brand != null && eq(r, "brandName", brand.get("name")))
                    .filter(r -> in(r.getDoubleValue("salesPrice"), s(q, "strPrice"), s(q, "endPrice")) && in(age(r), s(q, "strFldYearNum"), s(q, "endFldYearNum"))
                            && in(r.getDoubleValue("km"), s(q, "strMileage"), s(q, "endMileage")))
                    .map(r -> copy(r).fluentPut("carAge", age(r)).fluentPut("pic1", r.get("pic")).fluentPut("level", r.get("carLevel")).fluentPut("carAddress", r.getString("provinceName") + r.getString("cityName")))
                    .sorted("desc".equals(s(q, "orderDesc")) ? order.reversed() : order));
        });
        on("api/File/Upload", q -> {
            byte[] bytes = Base64.getMimeDecoder().decode(s(q, "bytes"));
            if (bytes.length == 0) throw fail("上传内容为空");
            String path = "files/" + s(q, "folder") + (++seq) + ".jpg";
            files.put("/" + path, bytes);
            return HOST + path;
        });

        on("api/ResolveVIN/ResolveVIN", q -> {
            JSONObject m = need("models", "id", need("vins", "vin", vin(q.getString("vin")), "该VIN码的车型").get("modelID"), "车型"),
                    sr = need("series", "id", m.get("seriesId"), "车系"), b = need("brands", "id", sr.get("brandId"), "品牌");
            return obj("modelID", m.getString("id"), "modelName", m.get("name"), "year", m.getString("year"), "seriesID", sr.getString("id"), "carSession", sr.get("name"),
                    "catalogID", sr.get("catalogId"), "manufactoryName", sr.get("groupName"), "brandID", b.getString("id"), "brandName", b.get("name"));
        });
        open("api/CBS/GetCBSRequiredEngineNo_Vin", q -> db.get("engineVins"));
        on("api/Pay/GetMemberShipByMemberShipID", q -> {
            JSONObject u = person(q.get("memberShipID"));
            int price = db.getIntValue("servicePrice");
            return obj("memberID", u.get("personMerchantId"), "memberName", u.get("userName"), "memberShipLevel", u.get("memberShipLevel"), "currentPoint", u.get("currentPoint"),
                    "currentDeposit", deposit(q.get("memberShipID")), "enabledQueryNum", u.getIntValue("currentPoint") / price, "servicePrice", price);
        });
        on("api/Pay/CreateOrder", q -> {
            person(q.get("memberShipID"));
            String vin = vin(q.getString("vin")), engine = s(q, "engine").trim();
            JSONObject brand = need("brands", "id", q.get("brandID"), "品牌"), ev = db.getJSONObject("engineVins");
            if (engine.isEmpty() && Arrays.asList(ev.getString("vins").split(",")).contains(vin.substring(0, ev.getIntValue("checkNum")))) throw fail("请输入发动机号");
            return obj("orderNo", order("2", q.get("memberShipID"), db.getIntValue("servicePrice"), null).fluentPut("brandID", brand.get("id")).fluentPut("vin", vin)
                    .fluentPut("engine", engine).fluentPut("queryStatus", "").fluentPut("createUser", q.get("createUser")).get("localOrderNo"));
        });
        on("api/Pay/GetUnionOrderStrByOrderNo", q -> {
            JSONObject o = unpaid(q.get("orderNo"));
            if (!eq(o, "memberShipID", q.get("memberShipID"))) throw fail("订单不存在");
            if ("1205".equals(q.getString("payType"))) return settle(o).fluentPut("localOrderNo", o.get("localOrderNo"));
            if ("1202".equals(q.getString("payType"))) return wx(o, q.getString("appid"));
            throw fail("不支持的支付方式");
        });
        on("api/Pay/GetAliPayparmsByOrderNo", q -> ali(unpaid(q.get("localOrderNo"))));
        on("api/Pay/AliPayPointTrechargeUnifiedOrderAPP", q -> ali(recharge(q, "1203")));
        on("api/Pay/PointTrechargeCreateOrder", q -> wx(recharge(q, "1202"), q.getString("appid")));
        on("api/Pay/AJWLPayForAliPay", q -> obj("success", 1, "aliPayParms", ali(unpaid(q.get("localOrderNo")))));
        on("api/Pay/AJWLPayForWxPay", q -> obj("success", 1, "wxPayParms", wx(unpaid(q.get("localOrderNo")), q.getString("appid"))));
        on("api/Pay/AJWLPayForPoint", q -> settle(unpaid(q.get("localOrderNo"))));
        on("api/Pay/GetPayMentOrderPageListAPP", q -> page(q, orders(q.get("memberShipID"), "2").filter(o -> none(s(q, "queryStatus")) || eq(o, "orderStatus", q.get("queryStatus")))));
        on("api/Pay/GetProductOrderCBSHistoryList", q -> page(q, orders(q.get("memberShipID"), "2").filter(o -> tab(o, s(q, "status"))).filter(keyWord(q, "vin", "engine"))));
        on("api/Pay/GetProductOrderAJWLHistoryList", q -> page(q, orders(q.get("memberShipID"), "3").filter(o -> tab(o, s(q, "status")))
                .filter(keyWord(q, "localOrderNo", "shipperStartCity", "shipperCloseCity", "shipperCar", "shipperCarModel"))));
        on("api/Member/GetPointConsumeAndRecharge", q -> page(q, orders(q.get("memberShipID"), null)
                .filter(o -> "0904".equals(o.getString("orderStatus")) || "1".equals(o.getString("productNo")) && "0902".equals(o.getString("orderStatus")))
                .map(o -> o.fluentPut("rechargePoint", o.get("orderAmount")).fluentPut("payUser", person(q.get("memberShipID")).get("userName")))));
        on("api/Pay/GetOrderResultByOrderNo", q -> {
            JSONObject o = need("orders", "localOrderNo", q.get("localOrderNo"), "订单");
            String report = db.getString("reportUrl") + o.get("localOrderNo");
            return tab(o, "2") ? obj("orderMobilePublicReport", report, "orderPCPublicReport", report, "vin", o.get("vin"), "engine", o.get("engine"),
                    "orderStatusCode", o.get("queryStatus"), "payOrderNo", o.get("localOrderNo")) : new JSONObject();
        });
        on("api/Pay/GetProductOrderHistoryList", q -> {
            List<JSONObject> all = orders(q.get("memberShipID"), null).filter(o -> !"1".equals(o.getString("productNo"))).sorted(by("productNo")).collect(toList());
            double paid = sum(all, "0902"), unpaid = sum(all, "0901");
            List<JSONObject> products = groups(all.stream(), "productNo", "productNo");
            for (JSONObject p : products) {
                List<JSONObject> l = (List<JSONObject>) p.remove("values");
                p.fluentPut("servicePriceName", NAMES.get("p" + p.get("productNo"))).fluentPut("totalCount", count(l, "0902")).fluentPut("totalPoint", sum(l, "0902"))
                        .fluentPut("totalRate", paid == 0 ? 0 : Math.round(sum(l, "0902") * 100 / paid)).fluentPut("noPayCount", count(l, "0901"))
                        .fluentPut("noPayPointCount", sum(l, "0901")).fluentPut("noPayRate", unpaid == 0 ? 0 : Math.round(sum(l, "0901") * 100 / unpaid));
            }
            return obj("totalAmount", paid, "totalOrderNum", all.size(), "totalNotPayOrderNum", count(all, "0901"), "listCount", products.size(),
                    "imgUrl", HOST + "img/product/", "productList", products);
        });
    }

    // ---- per-endpoint helpers ----

    private JSONObject person(Object id) { return need("users", "personMerchantId", id, "用户"); }

    private JSONObject personOut(JSONObject u, String sessionId) {
        JSONObject o = copy(u), city = find("addresses", "id", u.get("fldAreaID")), p = city == null ? null : find("addresses", "id", city.get("parentId"));
        o.remove("userPassword");
        if (p != null) o.fluentPut("provinceID", p.getString("id")).fluentPut("provinceName", p.get("name")).fluentPut("areaName", p.get("name") + "\t" + city.get("name"));
        return o.fluentPut("sexName", u.getIntValue("fldSex") == 1 ? "女" : "男").fluentPut("sessionId", sessionId);
    }

    private JSONObject login(JSONObject u) {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        sessions.add(sessionId);
        return personOut(u, sessionId);
    }

    private int password(JSONObject u, String old, String pwd) {
        if (!u.getString("userPassword").equals(old)) throw fail("原密码错误");
        if (pwd.length() < 6) throw fail("新密码不能少于6位");
        u.put("userPassword", pwd);
        return 1;
    }

    private Stream<JSONObject> ledger(Object member) {
        person(member);
        return rows("deposits").filter(r -> eq(r, "memberId", member)).sorted(by("operationTime").reversed());
    }

    private double deposit(Object member) { return ledger(member).findFirst().map(r -> r.getDoubleValue("afterAmount")).orElse(0d); }

    private Stream<JSONObject> messages(JSONObject q) {
        person(q.get("personMerchantID"));
        return rows("messages").filter(r -> eq(r, "personMerchantID", q.get("personMerchantID"))).sorted(by("pushTime").reversed());
    }

    private JSONObject messageOut(JSONObject m) {
        Object c = m.get("messageContent");
        return copy(m).fluentPut("messageContent", c instanceof JSONObject ? JSON.toJSONString(c) : c)
                .fluentPut("isReadedName", "1".equals(m.getString("isReaded")) ? "已读" : "未读");
    }

    private static JSONObject model(JSONObject q) {
        JSONObject m = q.getJSONObject("queryModel");
        return m == null ? new JSONObject() : m;
    }

    private JSONObject bid(Object enquiry, Object person) {
        return rows("enquiryBids").filter(b -> eq(b, "enquiryPriceID", enquiry) && eq(b, "personMerchantID", person)).findFirst().orElse(null);
    }

    private Stream<JSONObject> enquiries(JSONObject q, Stream<JSONObject> s) {
        JSONObject m = model(q);
        String area = s(m, "areaName"), now = now();
        Comparator<JSONObject> order = by(NAMES.getOrDefault("e" + s(m, "orderName"), "publishTime"));
        return s.map(e -> join(e, "cars", "carID").fluentPut("replyNumber", rows("enquiryBids").filter(b -> eq(b, "enquiryPriceID", e.get("enquiryPriceID"))).count()))
                .map(e -> e.fluentPut("runMiles", String.format("%.2f万公里", e.getDoubleValue("km") / 10000)).fluentPut("pic1", HOST + "img/car/" + e.get("pic")))
                .filter(match(m, "brandName", "carTypeName", "colorName", "provinceName", "emissionStdName"))
                .filter(r -> none(area) || area.equals(r.getString("provinceName")) || area.equals(r.getString("cityName")))
                .filter(r -> !"0".equals(s(m, "enquiryStatus")) || r.getString("endTime").compareTo(now) > 0)
                .filter(r -> in(age(r), s(m, "carAge_Start"), s(m, "carAge_End")) && in(r.getDoubleValue("km") / 10000, s(m, "kM_End"), s(m, "kM_Start")))
                .sorted("asc".equals(s(m, "orderStyle")) ? order : order.reversed());
    }

    private JSONObject sessionOut(JSONObject s) {
        String now = now();
        return copy(s).fluentPut("carCount", rows("auctionItems").filter(i -> eq(i, "auctionSessionID", s.get("auctionSessionID"))).count())
                .fluentPut("isStart", now.compareTo(s.getString("startDate")) < 0 ? 2 : now.compareTo(s.getString("endDate")) < 0 ? 1 : 3)
                .fluentPut("sqlCurrentDateTime", now);
    }

    private JSONObject concern(Object item, Object person) {
        return rows("concerns").filter(r -> eq(r, "auctionItemID", item) && eq(r, "personMerchantID", person) && r.getIntValue("status") == 1).findFirst().orElse(null);
    }

    /** An auction item joined with its car, session and institution, its state computed for this person. */
    private JSONObject itemOut(JSONObject item, Object person) {
        JSONObject o = join(join(join(item, "cars", "carID"), "auctionSessions", "auctionSessionID"), "auctionGroups", "groupID"), c = concern(item.get("auctionItemID"), person);
        List<JSONObject> bids = rows("auctionBids").filter(b -> eq(b, "auctionItemID", item.get("auctionItemID"))).sorted(by("bidPrice").reversed()).collect(toList());
        String now = now();
        int state = now.compareTo(o.getString("startDate")) < 0 ? 0 : now.compareTo(o.getString("endDate")) < 0 ? 1
                : bids.isEmpty() ? 7 : eq(bids.get(0), "personMerchantID", person) ? 6 : bids.get(0).getDoubleValue("bidPrice") >= item.getDoubleValue("reservePrice") ? 5 : 7;
        return o.fluentPut("curPrice", bids.isEmpty() ? item.get("minPrice") : bids.get(0).get("bidPrice")).fluentPut("personMerchantConCernID", c == null ? 0 : c.get("personMerchantConCernID"))
                .fluentPut("auctionNowItemStatusID", state).fluentPut("auctionStatusID", state)
                .fluentPut("auctionNowItemStatusName", NAMES.get("s" + state)).fluentPut("auctionStatus", NAMES.get("s" + state))
                .fluentPut("carPic", o.get("pic")).fluentPut("pic1", o.get("pic")).fluentPut("groupImgUrl", o.get("imgUrl")).fluentPut("erP_URL_Image", o.get("imgUrl") + "/")
                .fluentPut("groupMobileHrefUrl", o.get("groupMobileUrl") + "car/" + item.get("auctionItemID"))
                .fluentPut("carAddressProvinceName", o.get("provinceName")).fluentPut("carAddressCityName", o.get("cityName"));
    }

    private String vin(String v) {
        v = v == null ? "" : v.trim().toUpperCase();
        if (!VIN.matcher(v).matches()) throw fail("请输入正确的VIN码");
        return v;
    }

    private JSONObject order(String product, Object member, int amount, String payType) {
        JSONObject o = obj("localOrderNo", new String[]{"", "CZ", "WB", "WL"}[Integer.parseInt(product)] + LocalDateTime.now().format(NO) + (++seq), "memberShipID", member,
                "productNo", product, "orderAmount", amount, "orderStatus", "0901", "payType", payType, "createDate", now(), "payDate", "");
        t("orders").add(o);
        return o;
    }

    private JSONObject unpaid(Object no) {
        JSONObject o = need("orders", "localOrderNo", no, "订单");
        if (!"0901".equals(o.getString("orderStatus"))) throw fail("该订单已支付");
        return o;
    }

    /** Payment by points, the only payment the stand-in settles. */
    private JSONObject settle(JSONObject o) {
        JSONObject u = person(o.get("memberShipID"));
        int left = u.getIntValue("currentPoint") - o.getIntValue("orderAmount");
        if (left < 0) throw fail("积分不足，请先充值");
        u.put("currentPoint", left);
        o.fluentPut("orderStatus", "0902").fluentPut("payType", "1205").fluentPut("payDate", now());
        if ("2".equals(o.getString("productNo"))) o.put("queryStatus", find("vins", "vin", o.get("vin")) == null ? "1102" : "1104");
        return obj("success", 1);
    }

    private JSONObject recharge(JSONObject q, String payType) {
        int fee = q.getIntValue("total_fee");
        if (fee <= 0) throw fail("请输入正确的充值金额");
        person(q.get("memberShipID"));
        JSONObject o = find("orders", "localOrderNo", q.get("orderNo"));
        if (o == null || !"1".equals(o.getString("productNo")) || !"0901".equals(o.getString("orderStatus")) || !eq(o, "memberShipID", q.get("memberShipID")))
            return order("1", q.get("memberShipID"), fee, payType);
        return o.fluentPut("orderAmount", fee).fluentPut("payType", payType);
    }

    /** What the WeChat pay SDK needs; the stand-in never marks the order paid. */
    private static JSONObject wx(JSONObject o, String appid) {
        return obj("success", 1, "appid", appid, "mch_id", "1900000109", "nonce_str", UUID.randomUUID().toString().substring(0, 8), "packageParms", "Sign=WXPay",
                "prepay_id", "wx" + o.get("localOrderNo"), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "standin", "localOrderNo", o.get("localOrderNo"));
    }

    /** The Alipay order string; the stand-in never marks the order paid. */
    private static JSONObject ali(JSONObject o) {
        return obj("error", false, "message", "", "localOrderNo", o.get("localOrderNo"), "orderStr",
                "out_trade_no=" + o.get("localOrderNo") + "&total_amount=" + o.get("orderAmount") + "&subject=" + NAMES.get("p" + o.get("productNo")) + "&sign=standin");
    }

    private Stream<JSONObject> orders(Object member, String product) {
        person(member);
        return rows("orders").filter(o -> eq(o, "memberShipID", member) && (product == null || product.equals(o.getString("productNo")))).sorted(by("createDate").reversed()).map(o -> {
            JSONObject b = find("brands", "id", o.get("brandID"));
            String query = NAMES.getOrDefault("q" + s(o, "queryStatus"), "未生成");
            return copy(o).fluentPut("brandName", b == null ? null : b.get("name")).fluentPut("orderStatusName", NAMES.get("o" + o.get("orderStatus")))
                    .fluentPut("queryStatusName", query).fluentPut("orderStatusCode", o.get("queryStatus")).fluentPut("orderStatusCodeName", query)
                    .fluentPut("payTypeName", NAMES.get("t" + o.get("payType")))
                    .fluentPut("orderName", NAMES.get("p" + o.get("productNo")) + ("0904".equals(o.get("orderStatus")) ? "退款" : ""));
        });
    }

    /** The history tabs: "1" unpaid, "2" paid with the report ready, "3" paid with the report pending. */
    private static boolean tab(JSONObject o, String tab) {
        String status = o.getString("orderStatus"), query = s(o, "queryStatus");
        switch (tab) {
            case "1": return "0901".equals(status);
            case "2": return "0902".equals(status) && ("1".equals(query) || "1104".equals(query));
            case "3": return "0902".equals(status) && ("".equals(query) || "0".equals(query) || "1102".equals(query));
            default: return true;
        }
    }

    private static Predicate<JSONObject> keyWord(JSONObject q, String... keys) {
        String k = s(q, "keyWord").trim().toUpperCase();
        return r -> Arrays.stream(keys).anyMatch(f -> s(r, f).toUpperCase().contains(k));
    }

    private static double sum(List<JSONObject> l, String status) {
        return l.stream().filter(o -> status.equals(o.getString("orderStatus"))).mapToDouble(o -> o.getDoubleValue("orderAmount")).sum();
    }

    private static long count(List<JSONObject> l, String status) { return l.stream().filter(o -> status.equals(o.getString("orderStatus"))).count(); }

    private List<JSONObject> children(Object parent) { return rows("addresses").filter(r -> eq(r, "parentId", parent)).collect(toList()); }

    // ---- generic data core ----

    private List<JSONObject> t(String table) { return (List<JSONObject>) (List<?>) db.getJSONArray(table); }

    private Stream<JSONObject> rows(String table) { return t(table).stream(); }

    private JSONObject find(String table, String key, Object value) { return rows(table).filter(r -> eq(r, key, value)).findFirst().orElse(null); }

    private JSONObject need(String table, String key, Object value, String what) {
        JSONObject r = find(table, key, value);
        if (r == null) throw fail(what + "不存在");
        return r;
    }

    private List<JSONObject> list(String table, JSONObject q, String... keys) { return rows(table).filter(match(q, keys)).collect(toList()); }

    private int next(String table, String key) { return rows(table).mapToInt(r -> r.getIntValue(key)).max().orElse(0) + 1; }

    /** A copy of the row with the fields of the row of table whose key matches added. */
    private JSONObject join(JSONObject row, String table, String key) {
        JSONObject o = copy(row), m = find(table, key, row.get(key));
        if (m != null) m.forEach(o::putIfAbsent);
        return o;
    }

    private static List<JSONObject> groups(Stream<JSONObject> s, String key, String... head) {
        Map<String, List<JSONObject>> m = s.collect(groupingBy(r -> r.getString(key), LinkedHashMap::new, toList()));
        return m.values().stream().map(l -> {
            JSONObject g = new JSONObject(true);
            for (String k : head) g.put(k, l.get(0).get(k));
            return g.fluentPut("values", l);
        }).collect(toList());
    }

    private static Page page(JSONObject q, Stream<JSONObject> s) {
        List<JSONObject> all = s.collect(toList());
        int size = q.getIntValue("pageSize") > 0 ? q.getIntValue("pageSize") : Math.max(all.size(), 1);
        int from = Math.min(all.size(), (Math.max(q.getIntValue("pageNo"), 1) - 1) * size);
        return new Page(all.subList(from, Math.min(all.size(), from + size)), all.size());
    }

    private static Predicate<JSONObject> match(JSONObject q, String... keys) {
        return r -> Arrays.stream(keys).allMatch(k -> none(s(q, k)) || eq(r, k, q.get(k)));
    }

    /** Whether v lies between the two bounds, in either order; an empty bound is open. */
    private static boolean in(double v, String a, String b) {
        double x = none(a) ? Double.NEGATIVE_INFINITY : Double.parseDouble(a), y = none(b) ? Double.POSITIVE_INFINITY : Double.parseDouble(b);
        return v >= Math.min(x, y) && v <= Math.max(x, y);
    }

    private static Comparator<JSONObject> by(String key) {
        return (a, b) -> {
            Object x = a.get(key), y = b.get(key);
            return x instanceof Number && y instanceof Number ? Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue())
                    : String.valueOf(x).compareTo(String.valueOf(y));
        };
    }

    private static double age(JSONObject car) { return ChronoUnit.MONTHS.between(LocalDate.parse(car.getString("plateFirstDate")), LocalDate.now()) / 12.0; }

    private static long days(String date) { return ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(date.substring(0, 10))); }

    private static String now() { return LocalDateTime.now().format(TIME); }

    private static boolean none(String v) { return v == null || v.isEmpty() || v.contains("不限"); }

    private static boolean eq(JSONObject r, String key, Object v) { return v != null && String.valueOf(v).equals(r.getString(key)); }

    private static String s(JSONObject o, String key) {
        String v = o.getString(key);
        return v == null ? "" : v;
    }

    private static JSONObject copy(JSONObject o) { return (JSONObject) o.clone(); }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static Fail fail(String message) { return new Fail(-10003, message); }

    /** A table written as {"cols": [...], "rows": [[...], ...]} becomes a list of objects. */
    private static JSONArray table(JSONObject t) {
        JSONArray cols = t.getJSONArray("cols"), out = new JSONArray();
        for (Object row : t.getJSONArray("rows")) {
            JSONObject o = new JSONObject(true);
            for (int i = 0; i < cols.size(); i++) o.put(cols.getString(i), ((JSONArray) row).get(i));
            out.add(o);
        }
        return out;
    }

    /** Dates in the data are written relative to today: "@-2d 18:00:00" is two days ago at 18:00. */
    private static Object dates(Object v) {
        if (v instanceof Map) ((Map<String, Object>) v).replaceAll((k, x) -> dates(x));
        else if (v instanceof List) ((List<Object>) v).replaceAll(BackendServer::dates);
        else if (v instanceof String && ((String) v).startsWith("@")) {
            String s = (String) v;
            return LocalDate.now().plusDays(Integer.parseInt(s.substring(1, s.indexOf('d')))) + s.substring(s.indexOf('d') + 1);
        }
        return v;
    }

    // ---- HTTP ----

    private void on(String path, Handler h) { api.put(path, h); }

    private void open(String path, Handler h) {
        api.put(path, h);
        openPaths.add(path);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8";
        byte[] in = read(ex.getRequestBody()), out;
        synchronized (this) {
            if (path.startsWith("/web/")) {
                type = "text/html; charset=utf-8";
                out = ("<html><body><p>" + path.replace("<", "&lt;") + "</p></body></html>").getBytes(UTF_8);
            } else if (files.containsKey(path)) {
                // Images go out untyped: the host JVM's URLConnection.getContent() turns image/* into
                // AWT image producers, where Android (and the app's AsyncImageLoader) gives a stream.
                type = "application/octet-stream";
                out = files.get(path);
            } else if (path.startsWith("/img/") || path.startsWith("/images/")) {
                type = "application/octet-stream";
                out = PNG;
            } else {
                out = JSON.toJSONString(call(path.substring(1), new String(in, UTF_8)), SerializerFeature.WriteMapNullValue).getBytes(UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // The bundled pages ask from file:// pages, which a WebView treats as another origin.
        ex.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** The app's envelope: {"code", "message", "data", "totalCount"}; code < 0 is an error. */
    private JSONObject call(String path, String body) {
        try {
            Handler h = api.get(path);
            if (h == null) throw fail("接口不存在：" + path);
            JSONObject q = body.trim().startsWith("{") ? JSON.parseObject(body) : new JSONObject();
            if (!openPaths.contains(path) && !sessions.contains(q.getString("sessionId"))) throw new Fail(-10011, "会话过期或错误");
            Object data = h.on(q);
            int total = data instanceof Page ? ((Page) data).total : data instanceof List ? ((List<?>) data).size() : data == null ? 0 : 1;
            return obj("code", 0, "message", "", "data", data instanceof Page ? ((Page) data).rows : data, "totalCount", total);
        } catch (Fail f) {
            return obj("code", f.code, "message", f.getMessage(), "data", null);
        } catch (RuntimeException e) {
            return obj("code", -10003, "message", "请求数据有误：" + e.getMessage(), "data", null);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
