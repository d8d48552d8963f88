/*
 * Lazily created, process-wide facade over the WindthunderApi Retrofit interface. Screens call a
 * method here with a callback, and the method fills in the context-dependent arguments before
 * delegating. Those arguments come from the "wind_thunder" preference store: the token becomes the
 * "token …" authorization string, and shop_id, user_id or wallet_id are read fresh on each call,
 * so they follow whatever was last saved. Paged lists always ask for 10 items per page, which the
 * list callbacks rely on to detect the last page. AuthErrorHandler sees every error first and logs
 * out on 401.
 */
package com.mellelia.windthunder.api;

import android.content.Context;
import android.util.Log;

import com.mellelia.windthunder.model.AccountInfo;
import com.mellelia.windthunder.model.Announce;
import com.mellelia.windthunder.model.AppInfo;
import com.mellelia.windthunder.model.Area;
import com.mellelia.windthunder.model.BackRecord;
import com.mellelia.windthunder.model.Bill;
import com.mellelia.windthunder.model.BillDetail;
import com.mellelia.windthunder.model.Blog;
import com.mellelia.windthunder.model.BoundDeliverInfo;
import com.mellelia.windthunder.model.CashBack;
import com.mellelia.windthunder.model.ChargeOrder;
import com.mellelia.windthunder.model.Complain;
import com.mellelia.windthunder.model.ComplainHistory;
import com.mellelia.windthunder.model.ComplainListDeliver;
import com.mellelia.windthunder.model.ComplainMultiple;
import com.mellelia.windthunder.model.Complaint;
import com.mellelia.windthunder.model.CreateCheck;
import com.mellelia.windthunder.model.CreateGroup;
import com.mellelia.windthunder.model.Group;
import com.mellelia.windthunder.model.GroupDetails;
import com.mellelia.windthunder.model.GroupNew;
import com.mellelia.windthunder.model.GroupStatus;
import com.mellelia.windthunder.model.Invoice;
import com.mellelia.windthunder.model.Login;
import com.mellelia.windthunder.model.Manager;
import com.mellelia.windthunder.model.ModifyInfo;
import com.mellelia.windthunder.model.ModifyTip;
import com.mellelia.windthunder.model.OrderHistoryDeliver;
import com.mellelia.windthunder.model.OrderHistroyMonth;
import com.mellelia.windthunder.model.OrderStatistic;
import com.mellelia.windthunder.model.OrderType;
import com.mellelia.windthunder.model.PostInvoice;
import com.mellelia.windthunder.model.PushToken;
import com.mellelia.windthunder.model.Recommend;
import com.mellelia.windthunder.model.RecommendCode;
import com.mellelia.windthunder.model.RecommendDeliver;
import com.mellelia.windthunder.model.RecommendShop;
import com.mellelia.windthunder.model.Report;
import com.mellelia.windthunder.model.RushHour;
import com.mellelia.windthunder.model.Shop;
import com.mellelia.windthunder.model.Stenographers;
import com.mellelia.windthunder.model.Subscribe;
import com.mellelia.windthunder.model.Team;
import com.mellelia.windthunder.model.Token;
import com.mellelia.windthunder.model.Turnover;
import com.mellelia.windthunder.model.UnReadAnnounceNum;
import com.mellelia.windthunder.model.UnionPay;
import com.mellelia.windthunder.model.UnionPayRes;
import com.mellelia.windthunder.model.Version;
import com.mellelia.windthunder.model.Wallet;
import com.mellelia.windthunder.model.WalletBalances;
import com.mellelia.windthunder.model.WindLocation;
import com.mellelia.windthunder.model.Windman;
import com.mellelia.windthunder.util.PrefsHelper;

import java.util.List;

import retrofit.ResponseCallback;
import retrofit.RestAdapter;

public class ApiClient {
    /**
     * Single shared instance, created on the first getInstance and never replaced.
     */
    private static ApiClient instance = null;
    /**
     * AuthErrorHandler clears the same named store on 401, so after that every id read here falls
     * back to the default passed with it.
     */
    private PrefsHelper prefs;
    private RestAdapter restAdapter;
    private WindthunderApi service;

    private ApiClient(Context context) {
        this.prefs = new PrefsHelper(context, "wind_thunder");
        // Interceptor and error handler receive this instance and the same context; neither runs
        // until a request is actually made.
        HeaderInterceptor headerInterceptor = new HeaderInterceptor(this, context);
        AuthErrorHandler errorHandler = new AuthErrorHandler(this, context);
        // The windthunder.api system property wins over the built-in endpoint when set; it is read
        // once here, so later changes don't affect this instance.
        this.restAdapter = new RestAdapter.Builder()
                .setErrorHandler(errorHandler)
                .setClient(new EmptyBodyClient())
                .setEndpoint(System.getProperty("windthunder.api", "http://api.service.example:5555"))
                .setRequestInterceptor(headerInterceptor)
                .build();
        // BASIC logs each request's method and URL and each response's status and timing, but not
        // headers or bodies.
        this.restAdapter.setLogLevel(RestAdapter.LogLevel.BASIC);
        // The proxy turns each WindthunderApi call below into an asynchronous request that reports
        // to the supplied callback.
        this.service = this.restAdapter.create(WindthunderApi.class);
    }

    public static ApiClient getInstance(Context context) {
        // The context given on the very first call is the one kept for preferences, headers and
        // the logout intent; later calls ignore their argument.
        if (instance == null) {
            instance = new ApiClient(context);
        }
        return instance;
    }

    /**
     * Returns the raw stored token without the "token " prefix that getAuthorization adds for
     * requests.
     */
    public String getToken() {
        return prefs.getString("token", "");
    }

    public void sendLoginCode(Login user, ApiCallback<Object> response) {
        // Sent without an authorization string, so it works before any token is stored.
        service.sendLoginCode(user, response);
    }

    public void signIn(Login user, ApiCallback<Token> response) {
        // signIn and login send the same Login body to two different service methods, loginDeliver
        // and loginBusiness. The Token only reaches the callback. Nothing here saves it, so
        // getAuthorization uses it only after the caller writes it to the "token" preference.
        service.loginDeliver(user, response);
    }

    public void login(Login user, ApiCallback<Token> response) {
        service.loginBusiness(user, response);
    }

    public void markNoticeRead(String announceId, ApiCallback<Object> response) {
        service.markNoticeRead(getAuthorization(), announceId, response);
    }

    /*
     * Actions for push
     */
    public void uploadPushToken(PushToken token, ApiCallback<Object> response) {
        // Registered without an authorization string.
        service.registerPushToken(token, response);
    }

    public void reportAppInfo(List<AppInfo> appInfos, ApiCallback<Object> response) {
        // Same list type as uploadAppInfo, but sent to uploadFreqAppPackages.
        service.uploadFreqAppPackages(getAuthorization(), appInfos, response);
    }

    public void uploadAppInfo(List<AppInfo> appInfos, ApiCallback<Object> response) {
        service.uploadAppPackages(getAuthorization(), appInfos, response);
    }

    public void getAreas(String cityId, ApiCallback<List<Area>> response) {
        // Sent without an authorization string; the list is what ChooseAreaCallback applies to its
        // screen.
        service.getAreas(cityId, response);
    }

    public String getAuthorization() {
        // Rebuilt from preferences on every call, so a token saved after login, or cleared on 401,
        // applies to the next request without recreating the client.
        return "token " + prefs.getString("token", "");
    }

    public void getManager(ApiCallback<Manager> response) {
        // Shop-scoped calls follow this pattern: the selected shop is read from shop_id at call
        // time, not cached in the client.
        String shopId = prefs.getString("shop_id", "");
        service.getManager(getAuthorization(), shopId, response);
    }

    public void getShops(String hasOrderInfo, ApiCallback<List<Shop>> response) {
        service.getUserShops(getAuthorization(), hasOrderInfo, response);
    }

    public void deleteComplaint(String complaintId, ApiCallback<Object> response) {
        String shopId = prefs.getString("shop_id", "");
        service.deleteComplaint(getAuthorization(), shopId, complaintId, response);
    }

    public void getBillStatus(ApiCallback<Shop> response) {
        String shopId = prefs.getString("shop_id", "");
        service.getBillStatus(getAuthorization(), shopId, response);
    }

    public void signError(String orderNum, ApiCallback<Object> response) {
        service.signError(getAuthorization(), orderNum, response);
    }

    public void getVersion(ApiCallback<Version> response) {
        service.getAppVersion(getAuthorization(), response);
    }

    public void getUnreadAnnounceCount(ApiCallback<UnReadAnnounceNum> response) {
        String userId = prefs.getString("user_id", "");
        Log.i("user_id", "user_id:" + userId);
        service.getUnreadAnnounceCount(getAuthorization(), userId, response);
    }

    public void getAnnounces(String page, ApiCallback<List<Announce>> response) {
        // The page is passed through as given; the size is always "10".
        service.getNotices(getAuthorization(), page, "10", response);
    }

    public void getBoundDeliverInfos(String page, ApiCallback<List<BoundDeliverInfo>> response) {
        String shopId = prefs.getString("shop_id", "");
        service.getBoundDelivers(getAuthorization(), page, "10", shopId, response);
    }

    public void getBillDetail(String billId, ApiCallback<BillDetail> response) {
        service.getBillDetail(getAuthorization(), billId, response);
    }

    public void getBills(ApiCallback<List<Bill>> response) {
        service.getBills(getAuthorization(), response);
    }

    public void getAccountInfo(ApiCallback<AccountInfo> response) {
        service.getAccountInfo(getAuthorization(), response);
    }

    public void getTeams(ApiCallback<List<Team>> response) {
        String shopId = prefs.getString("shop_id", "");
        service.getTeam(getAuthorization(), shopId, response);
    }

    public void revokeError(String orderNum, ApiCallback<Object> response) {
        service.revokeError(getAuthorization(), orderNum, response);
    }

    public void updateGroup(String groupNum, ApiCallback<Object> response) {
        String shopId = prefs.getString("shop_id", "");
        service.updateGroup(getAuthorization(), shopId, groupNum, response);
    }

    public void getRecommendCode(ApiCallback<RecommendCode> response) {
        service.getRecommendCode(getAuthorization(), response);
    }

    public void getWallets(ApiCallback<List<Wallet>> response) {
        service.getWallets(getAuthorization(), response);
    }

    public void getWalletBalances(ApiCallback<WalletBalances> response) {
        // Needs both wallet_id and shop_id stored; both are logged before the request.
        String walletId = prefs.getString("wallet_id", "");
        String shopId = prefs.getString("shop_id", "");
        Log.i("wallet_id", walletId);
        Log.i("shop_id", shopId);
        service.getWalletBalances(getAuthorization(), walletId, shopId, response);
    }

    public void getCashBacks(String page, ApiCallback<List<CashBack>> response) {
        service.getCashBacks(getAuthorization(), page, "10", response);
    }

    public void getCashBackHistory(String page, ApiCallback<List<CashBack>> response) {
        // Same paging and element type as getCashBacks, but sent to getRechargeRecords.
        service.getRechargeRecords(getAuthorization(), page, "10", response);
    }

    public void getOrderStatistic(ApiCallback<OrderStatistic> response) {
        String shopId = prefs.getString("shop_id", "");
        service.getOrderStatistic(getAuthorization(), shopId, response);
    }

    public void getTurnover(ApiCallback<Turnover> response) {
        String shopId = prefs.getString("shop_id", "");
        service.getTurnover(getAuthorization(), shopId, response);
    }

    public void getMonthlyOrderHistory(String starts, ApiCallback<List<OrderHistroyMonth>> response) {
        String shopId = prefs.getString("shop_id", "");
        // Passes a fixed "MONTH" with the caller's start value; the daily variant below sends
        // "DAY" to a different service method.
        service.getMonthlyOrderHistory(getAuthorization(), "MONTH", starts, shopId, response);
    }

    public void getDailyOrderHistory(String starts, ApiCallback<List<OrderHistoryDeliver>> response) {
        String shopId = prefs.getString("shop_id", "");
        service.getDeliverOrderHistory(getAuthorization(), "DAY", starts, shopId, response);
    }

    public void getGroupDetails(String deliverId, String time, ApiCallback<GroupDetails> response) {
        String shopId = prefs.getString("shop_id", "");
        // The service takes the shop id before deliverId and time, unlike this method's own
        // argument order.
        service.getDeliverGroupDetails(getAuthorization(), shopId, deliverId, time, response);
    }


    public void getWindmen(String page, ApiCallback<List<Windman>> response) {
        String shopId = prefs.getString("shop_id", "");
        service.getDeliverInfo(getAuthorization(), shopId, page, "10", response);
    }

    public void getComplainListDelivers(String page, ApiCallback<List<ComplainListDeliver>> response) {
        String shopId = prefs.getString("shop_id", "");
        // Feeds ComplainListCallback, whose fewer-than-10 end-of-list check depends on this page
        // size.
        service.getShopComplaints(getAuthorization(), page, "10", shopId, response);
    }

    public void getComplainHistory(String page, String deliverId, String time, ApiCallback<List<ComplainHistory>> response) {
        String shopId = prefs.getString("shop_id", "");
        // Feeds ComplainHistoryCallback; the same page size of 10 drives its end-of-list check.
        service.getComplainHistory(getAuthorization(), page, "10", shopId, deliverId, time, response);
    }

    /*
     * Actions for groups
     */
    public void getGroupNews(String category, String page, ApiCallback<List<GroupNew>> response) {
        String shopId = prefs.getString("shop_id", "");
        // category goes between the page size and the shop id in the service call.
        service.getGroups(getAuthorization(), page, "10", category, shopId, response);
    }

    public void createGroup(CreateGroup createGroup, ApiCallback<Group> response) {
        // The two createGroup overloads reach different service methods: this one posts the
        // CreateGroup body to createOneKeyGroup, while the overload below sends only the stored
        // shop id to createGroup.
        service.createOneKeyGroup(getAuthorization(), createGroup, response);
    }

    public void createGroup(ApiCallback<Group> response) {
        String shopId = prefs.getString("shop_id", "");
        service.createGroup(getAuthorization(), shopId, response);
    }

    public void getGroupStatus(String groupNum, ApiCallback<GroupStatus> response) {
        String shopId = prefs.getString("shop_id", "");
        service.getGroupStatus(getAuthorization(), shopId, groupNum, response);
    }

    /*
     * Actions for complains
     */
    public void submitComplain(Complain complain, String deliverId, ApiCallback<Object> response) {
        String shopId = prefs.getString("shop_id", "");
        // The Complain body goes with the stored shop id and the caller's deliverId.
        service.complainAboutDeliver(getAuthorization(), complain, shopId, deliverId, response);
    }

    public void getComplainMultiples(String page, String fields, ApiCallback<List<ComplainMultiple>> response) {
        String shopId = prefs.getString("shop_id", "");
        // Besides paging and the stored shop id, a fixed "windthunder" argument and the caller's
        // fields value are passed through.
        service.getRelationNoTeamComplaints(getAuthorization(), page, "10", shopId, "windthunder", fields, response);
    }

    /*
     * Actions for recommends
     */
    public void recommendShop(RecommendShop recommendShop, ApiCallback<Object> response) {
        service.recommendShop(getAuthorization(), recommendShop, response);
    }

    public void recommendDeliver(RecommendDeliver recommendDeliver, ApiCallback<Object> response) {
        service.recommendDeliver(getAuthorization(), recommendDeliver, response);
    }

    public void getRecommend(String page, ApiCallback<Recommend> response) {
        // Requested with a fixed "shop" argument and a page size of 10.
        service.getRecommend(getAuthorization(), page, "10", "shop", response);
    }

    public void switchRushHour(RushHour rushHour, ApiCallback<RushHour> response) {
        String shopId = prefs.getString("shop_id", "");
        service.switchRushHour(getAuthorization(), rushHour, shopId, response);
    }

    public void getOrderTypes(ApiCallback<List<OrderType>> response) {
        String shopId = prefs.getString("shop_id", "");
        service.getOrderTypes(getAuthorization(), shopId, response);
    }

    public void getCheck(String tel, ApiCallback<CreateCheck> response) {
        // Phone-number check sent without an authorization string.
        service.checkCreateShop(tel, response);
    }

    public void updateShop(Shop newShop, ApiCallback<Shop> response) {
        // updateShop posts to the service's createShop exactly as createShop below does, and it
        // sends no stored shop id.
        service.createShop(getAuthorization(), newShop, response);
    }

    public void saveShop(Shop shop, ApiCallback<Shop> response) {
        String shopId = prefs.getString("shop_id", "");
        // saveShop is the call that sends the stored shop id, through the service's updateShop.
        service.updateShop(getAuthorization(), shop, shopId, response);
    }

    public void modifyTip(ModifyTip tips, ApiCallback<Object> response) {
        service.checkModifyTip(getAuthorization(), tips, response);
    }

    public void submitComplaint(Complaint complaint, ApiCallback<Object> response) {
        service.submitComplaint(getAuthorization(), complaint, response);
    }

    public void closeGroup(String groupSet, ApiCallback<Object> response) {
        service.closeGroup(getAuthorization(), groupSet, response);
    }

    public void getBlogs(String page, ApiCallback<List<Blog>> response) {
        // Page size 10 plus a fixed "1" argument.
        service.getPosts(getAuthorization(), page, "10", "1", response);
    }

    /*
     * Actions for invoice
     */
    public void getInvoices(String page, ApiCallback<List<Invoice>> response) {
        service.getInvoices(getAuthorization(), page, "10", response);
    }

    public void postInvoice(PostInvoice invoice, ApiCallback<Object> response) {
        service.postInvoice(getAuthorization(), invoice, response);
    }

    /*
     * Actions for submit reports
     */
    public void submitReport(Report report, ApiCallback<Object> response) {
        service.submitReport(getAuthorization(), report, response);
    }

    /*
     * Actions for order charge
     */
    public void createChargeOrder(ChargeOrder order, ApiCallback<ChargeOrder> response) {
        service.createChargeOrder(getAuthorization(), order, response);
    }

    public void payUnionPay(UnionPay trade, ApiCallback<UnionPayRes> response) {
        service.payByUnionPay(getAuthorization(), trade, response);
    }

    /**
     * Takes a plain ResponseCallback, so the caller gets the raw Response instead of a converted
     * object and no ApiCallback logging runs.
     */
    public void payByAlipay(UnionPay trade, ResponseCallback response) {
        // Same UnionPay request type as payUnionPay, but sent to payByAlipay.
        service.payByAlipay(getAuthorization(), trade, response);
    }

    /*
     * Actions for stenographers
     */
    public void submitStenographers(Stenographers stenographers, ApiCallback<Stenographers> response) {
        // Sent without an authorization string.
        service.createStenographer(stenographers, response);
    }

    public void requestVerificationCode(String tel, ApiCallback<Object> response) {
        // Builds a Login holding only the phone number and reuses the sendLoginCode service
        // method.
        Login login = new Login();
        login.setTel(tel);
        service.sendLoginCode(login, response);
    }

    public void verifyCode(String code, String tel, ApiCallback<Object> response) {
        Login login = new Login();
        login.setTel(tel);
        login.setLogin_code(code);
        // Unlike requesting a code, verification carries the current authorization string along
        // with the phone number and code.
        service.verifyLoginCode(getAuthorization(), login, response);
    }

    public void createShop(Shop shop, ApiCallback<Shop> response) {
        service.createShop(getAuthorization(), shop, response);
    }

    public void getShopInfo(ApiCallback<Shop> response) {
        service.getShopDetail(getAuthorization(), prefs.getString("shop_id", ""), response);
    }

    public void modifyInfo(ModifyInfo info, ApiCallback<Object> response) {
        service.modifyInfo(getAuthorization(), info, response);
    }

    public void changeTel(String tel, ApiCallback<Object> response) {
        // Only tel is set on the new ModifyInfo before it goes through the same modifyInfo service
        // method.
        ModifyInfo info = new ModifyInfo();
        info.setTel(tel);
        service.modifyInfo(getAuthorization(), info, response);
    }

    public void getShopTypes(ApiCallback<List<String>> response) {
        service.getShopTypes(getAuthorization(), response);
    }

    public void getPointTimes(ApiCallback<List<String>> response) {
        service.getPointTimes(getAuthorization(), response);
    }

    public void getOrderTrack(String orderId, ApiCallback<WindLocation> response) {
        service.getOrderTrack(getAuthorization(), orderId, response);
    }

    public void getSubscribes(double latitude, double longitude, ApiCallback<List<Subscribe>> response) {
        // Coordinates go through unchanged, with no range check here.
        service.getSubscribes(getAuthorization(), latitude, longitude, response);
    }

    public void getBackRecords(int page, int count, ApiCallback<List<BackRecord>> response) {
        // The only paged call that takes int page and count from the caller instead of a string
        // page with a fixed "10".
        service.getBackRecords(getAuthorization(), page, count, response);
    }
}
