package com.mellelia.windthunder.api;

import com.mellelia.windthunder.model.AccountEmpire;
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

import java.util.List;

import retrofit.Callback;
import retrofit.ResponseCallback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface WindthunderApi {

    /**
     * This login sends no Authorization header because it is the call that obtains the Token.
     * Later calls pass that token in the header argument.
     */
    @POST("/apps/883/user/business/login")
    public void loginBusiness(@Body Login login, ApiCallback<Token> callback);

    @GET("/apps/883/mall/user/shop")
    public void getUserShops(@Header("Authorization") String header, @Query("has_order_info") String hasOrderInfo, ApiCallback<List<Shop>> callback);

    @POST("/pay/uppay/trade")
    public void payByUnionPay(@Header("Authorization") String header, @Body UnionPay unionPay, ApiCallback<UnionPayRes> callback);

    /**
     * This call takes a raw ResponseCallback rather than an ApiCallback, so the reply body is
     * never converted to a model. Callers must read the raw response themselves.
     */
    @POST("/pay/alipay/trade")
    public void payByAlipay(@Header("Authorization") String header, @Body UnionPay unionPay, ResponseCallback callback);

    /**
     * This check runs before any login, so it takes only the phone number and sends no
     * Authorization header.
     */
    @GET("/apps/883/mall/shop/create/check")
    public void checkCreateShop(@Query("tel") String tel, ApiCallback<CreateCheck> callback);

    @POST("/apps/883/mall/brief/business/shop")
    public void createShop(@Header("Authorization") String header, @Body Shop shop, ApiCallback<Shop> callback);

    /**
     * The shop id is a path segment, and Retrofit URL-encodes it by default. A null id is rejected
     * before the request is sent.
     */
    @PATCH("/apps/883/mall/brief/business/{shop_id}")
    public void updateShop(@Header("Authorization") String header, @Body Shop shop, @Path("shop_id") String shopId, ApiCallback<Shop> callback);

    /**
     * No Authorization header is sent, so this lookup works before login. An empty area_code
     * leaves the path ending in "areas/".
     */
    @GET("/apps/883/app/areas/{area_code}")
    public void getAreas(@Path("area_code") String areaCode, ApiCallback<List<Area>> callback);

    @POST("/apps/883/orders/one_key_call_v4/create_group")
    public void createOneKeyGroup(@Header("Authorization") String header, @Body CreateGroup createGroup, ApiCallback<Group> callback);

    /**
     * group_set is placed into the path, so a value containing '/' is encoded rather than adding a
     * new segment.
     */
    @DELETE("/apps/883/orders/one_key_call_v4/close_group/{group_set}")
    public void closeGroup(@Header("Authorization") String header, @Path("group_set") String group_set, ApiCallback<Object> callback);

    @GET("/apps/883/orders/one_key_call_v4/get_team/{shop_id}")
    public void getTeam(@Header("Authorization") String header, @Path("shop_id") String shopId, ApiCallback<List<Team>> callback);

    @GET("/apps/883/mall/orders/types/shops/{shop_id}")
    public void getOrderTypes(@Header("Authorization") String header, @Path("shop_id") String shopId, ApiCallback<List<OrderType>> callback);

    @POST("/apps/883/orders/check_modify_tip")
    public void checkModifyTip(@Header("Authorization") String header, @Body ModifyTip modifyTip, ApiCallback<Object> callback);

    @POST("/apps/finance/mall/invoice")
    public void postInvoice(@Header("Authorization") String header, @Body PostInvoice postInvoice, ApiCallback<Object> callback);

    @GET("/apps/finance/mall/invoice")
    public void getInvoices(@Header("Authorization") String header, @Query("page") String page, @Query("count") String count, ApiCallback<List<Invoice>> callback);

    /**
     * group_status is optional in effect: null omits it from the query instead of sending an empty
     * filter.
     */
    @GET("/apps/883/orders/one_key_call_v5/windthunder/{shop_id}/groups")
    public void getGroups(@Header("Authorization") String header, @Query("page") String page, @Query("count") String count, @Query("group_status") String group_status, @Path("shop_id") String shopId, ApiCallback<List<GroupNew>> callback);

    @GET("/apps/883/orders/one_key_v7/windthunder/{shop_id}/deliver/{deliver_id}")
    public void getDeliverGroupDetails(@Header("Authorization") String header, @Path("shop_id") String shopId, @Path("deliver_id") String deliverId, @Query("time") String time, ApiCallback<GroupDetails> callback);

    @GET("/apps/883/user/complaint/shop/{shop_id}/deliver/{deliver_id}/list")
    public void getComplainHistory(@Header("Authorization") String header, @Query("page") String page, @Query("count") String count, @Path("shop_id") String shopId, @Path("deliver_id") String deliverId, @Query("time") String time, ApiCallback<List<ComplainHistory>> callback);

    @POST("/apps/883/user/complaint/shop/{shop_id}/deliver/{deliver_id}")
    public void complainAboutDeliver(@Header("Authorization") String header, @Body Complain complain, @Path("shop_id") String shopId, @Path("deliver_id") String deliverId, ApiCallback<Object> callback);

    @GET("/apps/883/user/notices/{user_id}")
    public void getUnreadAnnounceCount(@Header("Authorization") String header, @Path("user_id") String user_id, ApiCallback<UnReadAnnounceNum> callback);

    @GET("/apps/883/user/notices")
    public void getNotices(@Header("Authorization") String header, @Query("page") String page, @Query("count") String count, ApiCallback<List<Announce>> callback);

    @PATCH("/apps/883/user/notices/read/{announce_id}")
    public void markNoticeRead(@Header("Authorization") String header, @Path("announce_id") String announce_id, ApiCallback<Object> callback);

    @GET("/apps/finance/mall/bills")
    public void getBills(@Header("Authorization") String header, ApiCallback<List<Bill>> callback);

    /**
     * This POST carries no body. The shop id in the path is the only input besides the token.
     */
    @POST("/apps/883/orders/one_key_v7/windthunder/{shop_id}/group")
    public void createGroup(@Header("Authorization") String header, @Path("shop_id") String shop_id, ApiCallback<Group> callback);

    @GET("/apps/883/orders/one_key_v7/windthunder/{shop_id}/group/{group_num}")
    public void getGroupStatus(@Header("Authorization") String header, @Path("shop_id") String shop_id, @Path("group_num") String group_num, ApiCallback<GroupStatus> callback);

    /**
     * This PATCH also has no body, so the change is defined by the URL alone.
     */
    @PATCH("/apps/883/orders/one_key_v7/windthunder/{shop_id}/group/{group_num}")
    public void updateGroup(@Header("Authorization") String header, @Path("shop_id") String shop_id, @Path("group_num") String group_num, ApiCallback<Object> callback);

    @GET("/apps/883/orders/one_key_v7/windthunder/{shop_id}/deliver_info")
    public void getDeliverInfo(@Header("Authorization") String header, @Path("shop_id") String shop_id, @Query("page") String page, @Query("count") String count, ApiCallback<List<Windman>> callback);

    /**
     * signError and revokeError act on an order number, not a shop id. Keep the two paths in step,
     * since revoking only makes sense for an order that was marked.
     */
    @POST("/apps/883/orders/one_key_v7/windthunder/{order_num}/sign_error")
    public void signError(@Header("Authorization") String header, @Path("order_num") String order_num, ApiCallback<Object> callback);

    @PATCH("/apps/883/orders/one_key_v7/windthunder/{order_num}/revoke_error")
    public void revokeError(@Header("Authorization") String header, @Path("order_num") String order_num, ApiCallback<Object> callback);

    @GET("/apps/883/orders/one_key_v7/windthunder/{shop_id}/order_statistic")
    public void getOrderStatistic(@Header("Authorization") String header, @Path("shop_id") String shop_id, ApiCallback<OrderStatistic> callback);

    /**
     * The reply is converted to the same RushHour type that was sent, so the server's current
     * switch state can replace the local copy.
     */
    @POST("/apps/883/orders/one_key_call_v5/windthunder/{shop_id}/rush_hour_switch")
    public void switchRushHour(@Header("Authorization") String header, @Body RushHour rushHour, @Path("shop_id") String shop_id, ApiCallback<RushHour> callback);

    @POST("/apps/883/user/report")
    public void submitReport(@Header("Authorization") String header, @Body Report report, ApiCallback<Object> callback);

    @GET("/apps/883/user/deliver/posts")
    public void getPosts(@Header("Authorization") String header, @Query("page") String page, @Query("count") String count, @Query("type") String type, ApiCallback<List<Blog>> callback);

    @POST("/apps/883/user/complaint_v2")
    public void submitComplaint(@Header("Authorization") String header, @Body Complaint complaint, ApiCallback<Object> callback);

    @GET("/apps/883/user/complaint_v2/relation_no_team")
    public void getRelationNoTeamComplaints(@Header("Authorization") String header, @Query("page") String page, @Query("count") String count, @Query("id") String id, @Query("type") String type, @Query("fields") String fields, ApiCallback<List<ComplainMultiple>> callback);

    @GET("/apps/883/orders/one_key_v7/windthunder/{shop_id}/turnover")
    public void getTurnover(@Header("Authorization") String header, @Path("shop_id") String shopId, ApiCallback<Turnover> callback);

    /**
     * Push tokens are registered without an Authorization header, so this can run before any
     * login.
     */
    @POST("/apps/883/android/couriers")
    public void registerPushToken(@Body PushToken pushToken, ApiCallback<Object> callback);

    /**
     * The app_type query is fixed inside the path string itself, so it is sent on every call and
     * cannot be set by the caller.
     */
    @GET("/apps/883/android/version?app_type=windthunder")
    public void getAppVersion(@Header("Authorization") String header, ApiCallback<Version> callback);

    @GET("/apps/883/user/complaint/shop/{shop_id}/list")
    public void getShopComplaints(@Header("Authorization") String header, @Query("page") String page, @Query("count") String count, @Path("shop_id") String shopId, ApiCallback<List<ComplainListDeliver>> callback);

    @DELETE("/apps/883/user/complaint/shop/{shop_id}/id/{complaint_id}")
    public void deleteComplaint(@Header("Authorization") String header, @Path("shop_id") String shopId, @Path("complaint_id") String complaint_id, ApiCallback<Object> callback);

    /**
     * This hits the same order_history URL as getDeliverOrderHistory. Only the view value the
     * caller passes decides which shape the server returns, and that shape must match
     * OrderHistroyMonth or conversion fails.
     */
    @GET("/apps/883/orders/one_key_v7/windthunder/{shop_id}/order_history")
    public void getMonthlyOrderHistory(@Header("Authorization") String header, @Query("view") String view, @Query("time") String time, @Path("shop_id") String shopId, ApiCallback<List<OrderHistroyMonth>> callback);

    /**
     * This uses the same endpoint as getMonthlyOrderHistory but is parsed as OrderHistoryDeliver.
     * A view value meant for the monthly form will not convert here.
     */
    @GET("/apps/883/orders/one_key_v7/windthunder/{shop_id}/order_history")
    public void getDeliverOrderHistory(@Header("Authorization") String header, @Query("view") String view, @Query("time") String time, @Path("shop_id") String shopId, ApiCallback<List<OrderHistoryDeliver>> callback);

    /**
     * The code is requested, then loginDeliver is called with a Login holding it. Neither call
     * sends an Authorization header.
     */
    @POST("/apps/883/user/deliver/logincode")
    public void sendLoginCode(@Body Login login, ApiCallback<Object> callback);

    @POST("/apps/883/user/deliver/login")
    public void loginDeliver(@Body Login login, ApiCallback<Token> callback);

    @POST("/apps/883/user/deliver/recommend")
    public void recommendDeliver(@Header("Authorization") String header, @Body RecommendDeliver recommendDeliver, ApiCallback<Object> callback);

    @POST("/apps/883/mall/recommend")
    public void recommendShop(@Header("Authorization") String header, @Body RecommendShop recommendShop, ApiCallback<Object> callback);

    @GET("/apps/883/user/deliver/recommend/code")
    public void getRecommendCode(@Header("Authorization") String header, ApiCallback<RecommendCode> callback);

    @GET("/apps/883/user/deliver/recommend")
    public void getRecommend(@Header("Authorization") String header, @Query("page") String page, @Query("count") String count, @Query("type") String type, ApiCallback<Recommend> callback);

    @GET("/pay/wallets")
    public void getWallets(@Header("Authorization") String header, ApiCallback<List<Wallet>> callback);

    @GET("/apps/883/mall/business_district/manager/{shop_id}")
    public void getManager(@Header("Authorization") String header, @Path("shop_id") String shopId, ApiCallback<Manager> callback);

    /**
     * wallet_id goes into the path and shop_id into the query, so a null shop_id removes that
     * filter rather than failing.
     */
    @GET("/pay/wallets/{wallet_id}/balances")
    public void getWalletBalances(@Header("Authorization") String header, @Path("wallet_id") String walletId, @Query("shop_id") String shopId, ApiCallback<WalletBalances> callback);

    @GET("/apps/finance/mall/account")
    public void getAccountInfo(@Header("Authorization") String header, ApiCallback<AccountInfo> callback);

    @GET("/apps/finance/mall/bills/{bill_id}")
    public void getBillDetail(@Header("Authorization") String header, @Path("bill_id") String bill_id, ApiCallback<BillDetail> callback);

    @GET("/pay/wallet/bill/status")
    public void getBillStatus(@Header("Authorization") String header, @Query("shop_id") String shopId, ApiCallback<Shop> callback);

    /**
     * Cash-back and recharge records are both parsed as List<CashBack>. Any change to that model
     * affects both screens.
     */
    @GET("/apps/finance/mall/cashback")
    public void getCashBacks(@Header("Authorization") String header, @Query("page") String page, @Query("count") String count, ApiCallback<List<CashBack>> callback);

    @GET("/apps/finance/mall/recharge")
    public void getRechargeRecords(@Header("Authorization") String header, @Query("page") String page, @Query("count") String count, ApiCallback<List<CashBack>> callback);

    @POST("/apps/883/orders/charge")
    public void createChargeOrder(@Header("Authorization") String header, @Body ChargeOrder chargeOrder, ApiCallback<ChargeOrder> callback);

    /**
     * This is sent without an Authorization header, unlike most other calls.
     */
    @POST("/apps/883/stenographers")
    public void createStenographer(@Body Stenographers stenographers, ApiCallback<Stenographers> callback);

    /**
     * This upload and the next take a plain Callback<Object>, unlike the ApiCallback used
     * everywhere else. Their replies therefore skip whatever handling ApiCallback adds.
     */
    @POST("/cloud/apps/883/devices/wind_thunder/android_package_upload")
    public void uploadAppPackages(@Header("Authorization") String header, @Body List<AppInfo> appInfos, Callback<Object> callback);

    @POST("/cloud/apps/883/devices/wind_thunder/android_freq_package_upload")
    public void uploadFreqAppPackages(@Header("Authorization") String header, @Body List<AppInfo> appInfos, Callback<Object> callback);

    @GET("/apps/883/orders/one_key_v7/windthunder/{shop_id}/deliver_list")
    public void getBoundDelivers(@Header("Authorization") String header, @Query("page") String page, @Query("count") String count, @Path("shop_id") String shopId, ApiCallback<List<BoundDeliverInfo>> callback);

    /**
     * This lives under "/nc" rather than "/apps", but it still uses the same RestAdapter host as
     * every other call here.
     */
    @GET("/nc/user")
    public void getUserEmpire(@Header("Authorization") String header, @Query("user_id") String userId, ApiCallback<List<AccountEmpire>> callback);

    @GET("/apps/883/mall/brief/business/{shop_id}")
    public void getShopDetail(@Header("Authorization") String header, @Path("shop_id") String shopId, ApiCallback<Shop> callback);

    @GET("/apps/883/mall/shop/types")
    public void getShopTypes(@Header("Authorization") String header, ApiCallback<List<String>> callback);

    @POST("/apps/883/user/business/verify_code")
    public void verifyLoginCode(@Header("Authorization") String header, @Body Login login, ApiCallback<Object> callback);

    @PATCH("/apps/883/user/business/info")
    public void modifyInfo(@Header("Authorization") String header, @Body ModifyInfo modifyInfo, ApiCallback<Object> callback);

    @GET("/apps/883/orders/point/times")
    public void getPointTimes(@Header("Authorization") String header, ApiCallback<List<String>> callback);

    @GET("/apps/883/orders/point/{order_id}/track")
    public void getOrderTrack(@Header("Authorization") String header, @Path("order_id") String orderId, ApiCallback<WindLocation> callback);

    @GET("/apps/883/orders/subscribe/teams")
    public void getSubscribes(@Header("Authorization") String header, @Query("latitude") double latitude, @Query("longitude") double longitude, ApiCallback<List<Subscribe>> callback);

    @GET("/apps/finance/mall/back_records")
    public void getBackRecords(@Header("Authorization") String header, @Query("page") int page, @Query("count") int count, ApiCallback<List<BackRecord>> callback);
}
