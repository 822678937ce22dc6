/*
 * Two static methods each run one call to the "suit" service on a new thread and report to the
 * listener through the handler from getHandler. getSuitsList flattens the tickets of every
 * returned suit into one list of Ticket. ticktUse returns a usage count. Unlike the other services
 * shown, failures here are sent as NETWORK_EXCEPTION with the exception object itself as the
 * payload.
 */
package cn.com.zalvidor.android.leziyou.shanhu.service;

import android.os.HandlerThread;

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

import java.util.ArrayList;
import java.util.List;

public class SuitsService extends BaseService{
	public static void getSuitsList(final String merchantId,final String wuserId,ZalvidorListener listener) {
		final ZalvidorHanndle hanndler = getHandler(listener, "getSuitsList");
		
		new HandlerThread("getSuitsList") {
			public void run() {
				HttpProtocol aipHp = new HttpProtocol();
				// Only this flat ticket list reaches the listener; sList below is filled but never
				// sent.
				List<Ticket> tList=new ArrayList<Ticket>();
				try {
					JSONObject jo = aipHp.setUrl("http://203.0.113.10/mapi/v1/").setService("suit")
							.setMethod("ticketBySuitId")
							.addParam("merchantId", merchantId)
							.addParam("wuserId", wuserId)
							.get();
					if(jo!=null){
						JSONObject data=jo.getJSONObject("data");
						
						 List<Suits> sList=new ArrayList<Suits>();
						
						 // A missing "data" or "suits" value, or a suit without "tickets", causes
						 // a NullPointerException that is reported as NETWORK_EXCEPTION.
						 JSONArray jsonArray=data.getJSONArray("suits");
						 
						 for(int i=0;i<jsonArray.size();i++){
							 JSONObject object=(JSONObject)jsonArray.get(i);
							 Suits suits=JSON.toJavaObject(object, Suits.class);
							 sList.add(suits);
							 JSONArray jsonArray2=object.getJSONArray("tickets");
							 for(int j=0;j<jsonArray2.size();j++){
								 JSONObject object2=(JSONObject)jsonArray2.get(j);
								Ticket ticket=JSON.toJavaObject(object2, Ticket.class);
								
								// Only the first ticket of each suit receives the suit's name and
								// content, which marks where each suit's run starts in the flat
								// list: suits A with tickets t1, t2 and B with t3 give [t1 (A),
								// t2, t3 (B)].
								if(j==0){
								ticket.setSuperName(suits.getName());
									ticket.setSuperContent(suits.getContent());
								}
								tList.add(ticket);
							 }
							 
						 }
						 hanndler.sendMessage(BaseConstant.NETWORK_COMPLETE, tList);
					}else{
						hanndler.sendMessage(BaseConstant.NETWORK_COMPLETE, tList);
					}

				} catch (Exception e) {
					e.printStackTrace();
					hanndler.sendMessage(BaseConstant.NETWORK_EXCEPTION, e);
				}
			}
		}.start();
	}
	
	/**
	 * Completes with -1 when get() returns null, otherwise with the Integer at data.count, which
	 * is null if "count" is absent.
	 */
	public static void ticktUse(final String ticketId,final String wuserId,ZalvidorListener listener) {
		final ZalvidorHanndle hanndler = getHandler(listener, "ticktUse");
		new HandlerThread("ticktUse") {
			public void run() {
				HttpProtocol aipHp = new HttpProtocol();
				try {
					JSONObject jo = aipHp.setUrl("http://203.0.113.20/mapi/v1/").setService("suit")
							.setMethod("useTicket")
							.addParam("ticketId", ticketId)
							.addParam("wuserId", wuserId)
							.get();
					if(jo==null){
						hanndler.sendMessage(BaseConstant.NETWORK_COMPLETE, -1);
					}else{
					Integer result =jo.getJSONObject("data").getInteger("count");
				
						hanndler.sendMessage(BaseConstant.NETWORK_COMPLETE, result);
					
					}

				} catch (Exception e) {
					e.printStackTrace();
					hanndler.sendMessage(BaseConstant.NETWORK_EXCEPTION, e);
				}
			}
		}.start();
	}
	
}
