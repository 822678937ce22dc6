/*
 * Merchant-side calls. addConform posts merchant identification to merchant/confirm and flattens
 * the returned suits and their tickets into one ticket list. getMerchart loads a MerchantInfo from
 * the server, and getMerchantMessageById reads a cached MerchantMessage from the local ORMLite
 * database on an AsyncTask. The network calls run on one-shot threads and report through a handle
 * from getHandler with NETWORK_COMPLETE or NETWORK_EXCEPTION. The database call reports straight
 * to listener.onDbComplete.
 */
package cn.com.zalvidor.android.leziyou.shanhu.service;

import android.os.AsyncTask;
import android.os.HandlerThread;

import cn.com.zalvidor.android.leziyou.shanhu.db.DatabaseHelper;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantInfo;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantMessage;
import cn.com.zalvidor.android.leziyou_res.domain.Suits;
import cn.com.zalvidor.android.leziyou_res.domain.Ticket;
import cn.net.inch.android.api.common.BaseConstant;
import cn.net.inch.android.api.common.ZalvidorHanndle;
import cn.net.inch.android.api.common.ZalvidorListener;
import cn.net.inch.android.api.protocol.http.HttpProtocol;
import cn.net.inch.android.api.service.BaseService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MerchantService extends BaseService {
    /**
     * Sends the merchant id and wuserId with the other confirm fields empty. The success payload
     * is the flattened List<Ticket>, not the suits. -1L is sent both for no response and for zero
     * suits, so the listener must check the payload type before casting.
     */
    public static void addConform(final String merchantId, final String wuserId, final ZalvidorListener listener) {
        final ZalvidorHanndle hanndle = getHandler(listener, "addConform");
        new HandlerThread("addConform") {
            @Override
            public void run() {
                HttpProtocol protocol = new HttpProtocol();
                try {
                    JSONObject jo = protocol.setUrl("http://203.0.113.10/mapi/v1/").setService("merchant").setMethod("confirm").
                            addParam("id", merchantId).addParam("name", wuserId)
                            .addParam("contact ", "").addParam("phone", "").addParam(" licensePic", "").addParam("idcardPic", "").get();
                    if (jo != null) {
                        JSONObject data = jo.getJSONObject("data");
                        // sList is filled only so it can be counted; only tList is sent to the
                        // listener.
                        List<Suits> sList = new ArrayList<Suits>();
                        List<Ticket> tList = new ArrayList<Ticket>();
                        JSONArray jsonArray = data.getJSONArray("suits");
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject object = (JSONObject) jsonArray.get(i);
                            Suits suits = JSON.toJavaObject(object, Suits.class);
                            sList.add(suits);
                            // Each suit object must carry a tickets array; a suit without one
                            // throws NullPointerException, and the whole call reports
                            // NETWORK_EXCEPTION.
                            JSONArray jsonArray2 = object.getJSONArray("tickets");
                            for (int j = 0; j < jsonArray2.size(); j++) {
                                JSONObject object2 = (JSONObject) jsonArray2.get(j);
                                Ticket ticket = JSON.toJavaObject(object2, Ticket.class);
                                // the first ticket of each suit carries the suit's name and content
                                if (j == 0) {
                                    // With suits A holding 2 tickets and B holding 1, tList
                                    // becomes A1 carrying A's name and content, then A2 without
                                    // them, then B1 carrying B's, keeping suit order.
                                    ticket.setSuperName(suits.getName());
                                    ticket.setSuperContent(suits.getContent());
                                }
                                tList.add(ticket);
                            }
                        }
                        // A suit with no tickets still counts here, so the list sent can be empty
                        // even though suits were returned.
                        if (sList != null && sList.size() > 0) {
                            hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, tList);
                        } else {
                            hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, -1L);
                        }
                    } else {
                        hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, -1L);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    hanndle.sendMessage(BaseConstant.NETWORK_EXCEPTION, e);
                }
            }
        }.start();
    }

    /**
     * Looks up a cached merchant by the id in the first argument, parsed as a Long; a null first
     * argument queries id 0. queryForId returns null when no row matches, and that null is passed
     * to onDbComplete under the key MerchantMessage.
     */
    public static void getMerchantMessageById(final DatabaseHelper helper, final ZalvidorListener listener,
                                              String... params) {
        new AsyncTask<String, Integer, MerchantMessage>() {

            // Holds the query result for this task instance only; every call creates a new task,
            // so results are not shared between calls.
            private MerchantMessage merchant;

            private MerchantMessage queryMerchant(DatabaseHelper helper, Long merchantId) throws SQLException {
                merchant = helper.getMerchantMessagelDao().queryForId(merchantId);
                return merchant;
            }

            @Override
            protected MerchantMessage doInBackground(String... params) {
                String str = params[0];
                Long merchantId = 0L;
                if (str != null) {
                    merchantId = Long.parseLong(str);
                }
                try {
                    merchant = queryMerchant(helper, merchantId);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                return merchant;
            }

            @Override
            protected void onPostExecute(MerchantMessage result) {
                listener.onDbComplete("MerchantMessage", result);
                super.onPostExecute(result);
            }
        }.execute(params);
    }

    public static void getMerchantInfo(String category, String mid, ZalvidorListener listener) {
        final ZalvidorHanndle hanndle = getHandler(listener, "getMerchantInfo");
    }

    /**
     * Fetches data.merchant for the given id and sends it as a MerchantInfo, a different type from
     * the cached MerchantMessage; a null response sends a null payload.
     */
    public static void getMerchart(String id, final ZalvidorListener listener) {
        final ZalvidorHanndle hanndle = getHandler(listener, "getMerchart");
        new HandlerThread("getMerchart") {
            @Override
            public void run() {
                HttpProtocol protocol=new HttpProtocol();
                try {
                   JSONObject jo= protocol.setUrl("http://203.0.113.10/mapi/v1/").setService("merchant").setMethod("getMerchant").addParam("id",id).get();
                    if(jo==null){
                        hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, null);
                        return;
                    }
                    // A response without data or merchant throws NullPointerException, which is
                    // reported as NETWORK_EXCEPTION with the exception attached.
                    JSONObject basicInfo = jo.getJSONObject("data").getJSONObject("merchant");
                    MerchantInfo info = JSONObject.toJavaObject(basicInfo, MerchantInfo.class);

                    hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, info);
                } catch (Exception e) {
                    e.printStackTrace();
                    hanndle.sendMessage(BaseConstant.NETWORK_EXCEPTION, e);
                }
            }
        }.start();
    }
}
