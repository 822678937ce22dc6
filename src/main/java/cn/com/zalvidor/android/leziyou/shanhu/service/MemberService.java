/*
 * Wraps the merchant account endpoints of a JSON HTTP API as static calls that return at once.
 * Each network method gets a ZalvidorHanndle from the inherited getHandler, keyed by its own name.
 * It then starts a one-shot thread that builds an HttpProtocol request from a base URL, service,
 * method and params. The thread reports back through that handle with NETWORK_COMPLETE and a
 * payload, or NETWORK_EXCEPTION and the caught exception. Payload types differ per call, so each
 * listener must know what its key carries. memberLogin also caches the merchant through the
 * ORMLite DatabaseHelper, and deleteCouponDB writes a merchant on an AsyncTask and reports to
 * listener.onDbComplete instead of a handle.
 */
package cn.com.zalvidor.android.leziyou.shanhu.service;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.HandlerThread;

import cn.com.zalvidor.android.leziyou.shanhu.db.DatabaseHelper;
import cn.com.zalvidor.android.leziyou_res.domain.Authentic;
import cn.com.zalvidor.android.leziyou_res.domain.Category;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantMessage;
import cn.net.inch.android.api.common.BaseConstant;
import cn.net.inch.android.api.common.ZalvidorHanndle;
import cn.net.inch.android.api.common.ZalvidorListener;
import cn.net.inch.android.api.protocol.http.HttpProtocol;
import cn.net.inch.android.api.service.BaseService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The class declares no fields and every method is static, so separate calls share nothing here
 * and may run at the same time, each on its own thread.
 */
public class MemberService extends BaseService {

    /**
     * Posts phone and password to merchant/login and, on a success result, maps data.merchant to a
     * MerchantMessage, caches it and sends it. A null response completes with a null payload, and
     * any other result completes with the server's errorMsg string, so the listener must check the
     * payload type before casting.
     */
    public static void memberLogin(final Activity activity, final String phone, final String pwd, final ZalvidorListener listener) {
        // The handle is created on the caller's thread and captured by the worker, which only
        // sends messages to it.
        final ZalvidorHanndle hanndle = getHandler(listener, "memberLogin");

        // Overriding run replaces HandlerThread's own looper loop, so this thread prepares no
        // Looper and simply runs the body once and ends.
        new HandlerThread("member_login") {
            @Override
            public void run() {
                // The helper is fetched on the worker thread with the activity as context; it is
                // used only for the createOrUpdate after a successful parse.
                DatabaseHelper helper = OpenHelperManager.getHelper(activity, DatabaseHelper.class);
                HttpProtocol protocol = new HttpProtocol();
                try {
                    JSONObject jo = protocol.setUrl("https://203.0.113.10/mapi/v1/").setService("merchant").setMethod("login").addParam("userName", phone).addParam("password", pwd).post();
                    MerchantMessage merchant = null;
                    if (jo == null) {
                        hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, merchant);
                        return;
                    }
                    String msg = jo.getString("result");

                    // Any result other than exactly success, including a missing result key, ends
                    // here; errorMsg may itself be null if the server omitted it.
                    if (msg == null || !msg.equals("success")) {
                        hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, jo.getString("errorMsg"));
                        return;
                    }
                    // data and data.merchant are read without checks; if either is missing, the
                    // NullPointerException falls into the catch and is reported as
                    // NETWORK_EXCEPTION.
                    JSONObject data = jo.getJSONObject("data");
                    JSONObject object = data.getJSONObject("merchant");
                    merchant = JSON.toJavaObject(object, MerchantMessage.class);
                    if (merchant != null) {
                        // createOrUpdate overwrites an existing row with the same id instead of
                        // adding a duplicate, so repeated logins keep one cached merchant per id;
                        // caching before notifying lets the listener read it back from the
                        // database at once.
                        helper.getMerchantMessagelDao().createOrUpdate(merchant);
                        hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, merchant);
                    }
                } catch (Exception e) {
                    // Network, JSON and SQL failures all end here, and the exception object itself
                    // is the payload.
                    e.printStackTrace();
                    hanndle.sendMessage(BaseConstant.NETWORK_EXCEPTION, e);
                }
            }
        }.start();
    }

    /**
     * Registers a merchant account, sending type as its decimal string in the category field.
     * Every outcome that is not an exception is a String payload: a fixed failure text when there
     * is no response, a fixed success text, or the server's errorMsg.
     */
    public static void memberRegister(final Activity activity, final String phone, final String pwd, final
    String authcode, final Long type, final ZalvidorListener listener) {
        final ZalvidorHanndle hanndle = getHandler(listener, "memberRegister");

        new HandlerThread("memberRegister") {
            @Override
            public void run() {
                HttpProtocol protocol = new HttpProtocol();
                try {
                    JSONObject jo = protocol.setUrl("https://203.0.113.10/mapi/v1/").setService("merchant").setMethod("register").addParam
                            ("userName", phone).addParam("category", type.toString())
                            .addParam("authcode", authcode).addParam("password", pwd).post();
                    if (jo == null) {
                        hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, "连接失败，请重试！");
                        return;
                    }
                    String msg = jo.getString("result");
                    // Putting the literal first makes a missing result fall through to the
                    // errorMsg branch instead of throwing.
                    if ("success".equals(msg)) {
                        hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, "注册成功");
                        return;
                    }
                    // get rather than getString passes errorMsg on as whatever JSON type the
                    // server sent, so the payload is not guaranteed to be a String.
                    hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, jo.get("errorMsg"));
                } catch (Exception e) {
                    e.printStackTrace();
                    hanndle.sendMessage(BaseConstant.NETWORK_EXCEPTION, e);
                }
            }
        }.start();
    }


    /**
     * Submits the name, contact, mobile, two picture fields and id of the Authentic to
     * merchant/confirm with a POST. The payload is one of three fixed texts (no connection, added,
     * not added); the server's own error message is not forwarded.
     */
    public static void addAuthentic(final Activity activity, final Authentic authentic, final ZalvidorListener listener) {
        final ZalvidorHanndle hanndle = getHandler(listener, "addAuthentic");
        new HandlerThread("addAuthentic") {
            @Override
            public void run() {
                HttpProtocol protocol = new HttpProtocol();
                try {
                    protocol.setUrl("https://203.0.113.10/mapi/v1/").setService("merchant").setMethod("confirm")
                            .addParam("name", authentic.getName())
                            .addParam("contact", authentic.getContact())
                            .addParam("mobile", authentic.getMobile())
                            .addParam("licensePic", authentic.getLicensePic())
                            .addParam("idcardPic", authentic.getIdcardPic())
                            .addParam("id", "" + authentic.getId());
                    JSONObject jo = protocol.post();
                    if (jo == null) {
                        hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, "连接失败，请重试！");
                        return;
                    }
                    String result = jo.getString("result");
                    if ("success".equals(result)) {
                        hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, "认证信息添加成功");
                        return;
                    }
                    hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, "认证信息添加失败");
                } catch (Exception e) {
                    e.printStackTrace();
                    hanndle.sendMessage(BaseConstant.NETWORK_EXCEPTION, e);
                }
            }
        }.start();
    }

    /**
     * Fetches merchant categories with a GET and sends them as a List<Category>. A null response
     * sends an empty list rather than null, so the listener can iterate the payload without a null
     * check.
     */
    public static void showType(final ZalvidorListener listener) {

        final ZalvidorHanndle hanndle = getHandler(listener, "showType");

        new HandlerThread("showType") {
            @Override
            public void run() {
                HttpProtocol protocol = new HttpProtocol();
                List<Category> list = new ArrayList<>();
                try {
                    JSONObject jo = protocol.setUrl("http://203.0.113.10/mapi/v1/").setService("merchant").setMethod("getCategorys").get();
                    if (jo == null) {
                        hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, list);
                        return;
                    }
                    JSONObject data = jo.getJSONObject("data");
                    // A response without data or categorysList throws NullPointerException, which
                    // is reported as NETWORK_EXCEPTION instead of an empty list.
                    JSONArray jsonArray = data.getJSONArray("categorysList");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        // The cast requires every array element to be a JSON object; any other
                        // element type throws ClassCastException into the catch.
                        JSONObject object = (JSONObject) jsonArray.get(i);
                        Category category = JSON.toJavaObject(object, Category.class);
                        // scenic areas and scenic spots are not merchant categories
                        if (!"景区".equals(category.getName()) && !"景点".equals(category.getName())) {
                            list.add(category);
                        }
                    }
                    hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, list);
                } catch (Exception e) {
                    e.printStackTrace();
                    hanndle.sendMessage(BaseConstant.NETWORK_EXCEPTION, e);
                }
            }
        }.start();
    }


    /**
     * Reads data.appTrader.aboutUs from the app_trader service and sends that string. A null
     * response sends a fixed network-error text, so success and failure both arrive as
     * NETWORK_COMPLETE with a String and differ only in content.
     */
    public static void getAboutUs(final Activity activity, final ZalvidorListener listener) {
        final ZalvidorHanndle hanndle = getHandler(listener, "getAboutUs");

        new HandlerThread("getAboutUs") {
            @Override
            public void run() {
                HttpProtocol protocol = new HttpProtocol();

                try {
                    JSONObject jo = protocol.setUrl("http://203.0.113.10/mapi/v1/").setService("app_trader").setMethod("aboutUs").get();
                    if (jo == null) {
                        hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, "网络异常");
                        return;
                    }
                    JSONObject data = jo.getJSONObject("data");
                    JSONObject object = data.getJSONObject("appTrader");
                    // getString yields null when aboutUs is absent, so a response with appTrader
                    // but no such field completes with a null payload.
                    String aboutUs = object.getString("aboutUs");
                    hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, aboutUs);
                } catch (Exception e) {
                    e.printStackTrace();
                    hanndle.sendMessage(BaseConstant.NETWORK_EXCEPTION, e);
                }
            }
        }.start();
    }

    /**
     * Saves feedback with type fixed to 2, sending content, version and email as GET params, and
     * returns the new feedback id as a Long. -1L marks a missing response.
     */
    public static void addFeedBack(final Activity activity, final String content, final String email, final String appVersion, final ZalvidorListener listener) {
        final ZalvidorHanndle hanndle = getHandler(listener, "addFeedBack");
        new HandlerThread("addFeedBack") {
            @Override
            public void run() {
                HttpProtocol protocol = new HttpProtocol();
                try {
                    JSONObject jo = protocol.setUrl("http://203.0.113.10/mapi/v1/").setService("feedback").setMethod("save").
                            addParam("content", content).addParam("type", "2").addParam("version", appVersion).addParam("email", email).get();

                    if (jo == null) {
                        hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, -1L);
                        return;
                    }
                    JSONObject data = jo.getJSONObject("data");
                    // getLong yields null when feedbackId is absent, so the payload can be null as
                    // well as -1L or a real id.
                    Long feedbackId = data.getLong("feedbackId");
                    hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, feedbackId);
                } catch (Exception e) {
                    e.printStackTrace();
                    hanndle.sendMessage(BaseConstant.NETWORK_EXCEPTION, e);
                }
            }
        }.start();
    }

    /**
     * Sends the coupon text and start and end dates to merchant/coupon exactly as the caller
     * formatted them. The payload is the raw result string.
     */
    public static void addCoupon(final Activity activity, final String couponContent, final String id, final String couponStartDate, final String couponEndDate, final ZalvidorListener listener) {
        final ZalvidorHanndle hanndle = getHandler(listener, "addCoupon");

        new HandlerThread("addCoupon") {
            @Override
            public void run() {
                HttpProtocol protocol = new HttpProtocol();

                try {
                    JSONObject jo = protocol.setUrl("http://203.0.113.10/mapi/v1/").setService("merchant").setMethod("coupon").addParam("id", id).
                            addParam("couponContent", couponContent).addParam("couponStartDate", couponStartDate)
                            .addParam("couponEndDate", couponEndDate).get();
                    if (jo == null) {
                        // A null payload means no response here, but a response with no result key
                        // also gives null, so the listener cannot tell the two apart.
                        hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, null);
                        return;
                    }
                    String result = jo.getString("result");
                    hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, result);
                } catch (Exception e) {
                    e.printStackTrace();
                    hanndle.sendMessage(BaseConstant.NETWORK_EXCEPTION, e);
                }
            }
        }.start();
    }

    /**
     * Removes a coupon on the server by id and, like addCoupon, sends the raw result string or
     * null. The local database is not touched here; deleteCouponDB is the separate step that
     * writes the changed merchant back.
     */
    public static void deleteCoupon(final Activity activity, final String id, final ZalvidorListener listener) {
        final ZalvidorHanndle hanndle = getHandler(listener, "deleteCoupon");
        new HandlerThread("deleteCoupon") {
            @Override
            public void run() {
                HttpProtocol protocol = new HttpProtocol();
                try {
                    JSONObject jo = protocol.setUrl("http://203.0.113.10/mapi/v1/").setService("merchant").setMethod("deleteCoupon").addParam("id", id).get();
                    if (jo == null) {
                        hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, null);
                        return;
                    }
                    String result = jo.getString("result");
                    hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, result);
                } catch (Exception e) {
                    e.printStackTrace();
                    hanndle.sendMessage(BaseConstant.NETWORK_EXCEPTION, e);
                }
            }
        }.start();
    }

    /**
     * Writes an already changed MerchantMessage with update rather than createOrUpdate, so it
     * changes an existing row and adds none. The write runs in doInBackground, and the listener is
     * called from onPostExecute on the UI thread.
     */
    public static void deleteCouponDB(final DatabaseHelper helper, final ZalvidorListener listener, final MerchantMessage merchant) {
        new AsyncTask<String, Integer, MerchantMessage>() {
            private void updateMerchant(DatabaseHelper helper) throws SQLException {
                helper.getMerchantMessagelDao().update(merchant);
            }

            @Override
            protected MerchantMessage doInBackground(String... params) {
                try {
                    updateMerchant(helper);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                return merchant;
            }

            @Override
            protected void onPostExecute(MerchantMessage result) {
                // Database results are keyed by entity name, while network results are keyed by
                // method name through getHandler.
                listener.onDbComplete("MerchantMessage", result);
                super.onPostExecute(result);
            }
        }.execute();
    }

    /**
     * Asks the server to send a verification code to the phone. The payload is the result string
     * as returned, or one of two fixed failure texts when there is no response or no result key.
     */
    public static void getAuthcode(final String phone, final ZalvidorListener listener) {
        final ZalvidorHanndle hanndle = getHandler(listener, "getAuthcode");
        new HandlerThread("getAuthcode") {
            @Override
            public void run() {
                HttpProtocol protocol = new HttpProtocol();
                try {
                    JSONObject jo = protocol.setUrl("http://203.0.113.10/mapi/v1/").setService("merchant").setMethod("authcode").addParam("userName", phone).get();
                    if (jo == null) {
                        hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, "获取失败");
                        return;
                    }
                    String msg = jo.getString("result");
                    if (msg != null) {
                        hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, msg);
                    } else {
                        hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, "发送失败，请稍后再试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hanndle.sendMessage(BaseConstant.NETWORK_EXCEPTION, e);
                }
            }
        }.start();
    }

    public static void getMyOrderList(final String mid, final ZalvidorListener listener) {
        ZalvidorHanndle hanndle = getHandler(listener, "getMyOrderList");
        new HandlerThread("getOrderList") {
            @Override
            public void run() {
                HttpProtocol protocol = new HttpProtocol();
            }
        }.start();
    }
}
