/*
 * Sends comment replies and comment deletions to the remote comment service, each on its own
 * HandlerThread. Results go back through a ZalvidorHanndle built by getHandler. Both methods post
 * NETWORK_COMPLETE with null when the request returns no JSON, and otherwise with a string taken
 * from the reply. Exceptions are posted as NETWORK_EXCEPTION with the exception attached.
 */
package cn.com.zalvidor.android.leziyou.shanhu.service;

import android.os.HandlerThread;

import cn.net.inch.android.api.common.BaseConstant;
import cn.net.inch.android.api.common.ZalvidorHanndle;
import cn.net.inch.android.api.common.ZalvidorListener;
import cn.net.inch.android.api.protocol.http.HttpProtocol;
import cn.net.inch.android.api.service.BaseService;

import com.alibaba.fastjson.JSONObject;

public class DianPingService extends BaseService {
    // 点评该热点
	 /**
	  * 
	  * @param hotspotId 热点id
	  * @param title 标题
	  * @param content 内容
	  * @param cid 回复的评论id
	  * @param listener
	  */
    public static void dianping(final String hotspotId, final String title, final String content, final String cid,  ZalvidorListener listener) {
        // The tag is "Dianping" with a capital D, and listeners must compare against exactly that
        // string.
        final ZalvidorHanndle hanndle = getHandler(listener, "Dianping");
        new HandlerThread("Dianping") {
            public void run() {
                HttpProtocol protocol = new HttpProtocol();
                try {
                    // cid is sent as the "id" parameter, alongside hotspotId, title and content.
                    // The returned text is read from data.message.
                    JSONObject jo = protocol.setUrl("http://203.0.113.10/mapi/v1/").setService("comment").setMethod("replyComment")
							.addParam("hotspotId", hotspotId).addParam("title", title).addParam("id", cid).addParam("content", content).get();
                    if (jo == null) {
                        hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, null);
                    } else {
                        JSONObject jsonObject = jo.getJSONObject("data");
                        String msg = jsonObject.getString("message");
                        hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hanndle.sendMessage(BaseConstant.NETWORK_EXCEPTION, e);
                }
            }
        }.start();
    }
    
    // 删除评论
    public static void deleteComment(final String id,  ZalvidorListener listener) {
        final ZalvidorHanndle hanndle = getHandler(listener, "deleteComment");
        new HandlerThread("deleteComment") {
            public void run() {
                HttpProtocol protocol = new HttpProtocol();
                try {
                    JSONObject jo = protocol.setUrl("http://203.0.113.10/mapi/v1/").setService("comment").setMethod("deleteComment")
							.addParam("id", id).get();
                    if (jo == null) {
                        hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, null);
                    } else {
                        // Unlike dianping, this reads "result" at the top level of the reply, not
                        // under data.
                        String str=jo.getString("result");
                        hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, str);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hanndle.sendMessage(BaseConstant.NETWORK_EXCEPTION, e);
                }
            }
        }.start();
    }

}
