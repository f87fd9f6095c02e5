/*
 * Client for a game server's HTTP endpoints, sent through the libGDX Net interface via HttpsNet.
 * initParam stores the base URL and game id in static fields, and getInstance refuses to work
 * until both are non-empty, then lazily creates one shared instance. Each request method
 * concatenates URL_PATH, an endpoint path and any query parameters. It then sends the result
 * through one of three helpers: a GET, a POST with a string body, or a POST with a byte body. A
 * cookie captured by setCookie is attached to every later request until clearCookie empties it.
 */
package com.ralrino.netsdk;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RalriNoNetInstance {

	// 网络模块实例
	private static RalriNoNetInstance instance = null;
	// 服务器地址
	protected static String URL_PATH = "";
	// 业务系统在ugame中的ID
	protected static String GAMEID = "";
	// 分区ID 只有单个分区的情况使用此变量
	protected static String DEFAULT_ZONE_ID = "1";
	// 网络接口
	private Net net = null;
	// Cookies 
	private String cookie = "";

	protected String UP_ZONELIST = "/zonelistquery"; // 取分区信息
	protected String UP_SERVERTIME = "/ugametime"; //服务器时间
	protected String UP_FASTLOGINREGIST = "/fastloginregist"; // 快速登录
	protected String UP_LOGIN = "/login"; // 登录
	protected String UP_REGIST = "/register"; // 注册
	protected String UP_CHATQUERY = "/chatquery"; // 聊天查询
	protected String UP_CHATSEND = "/chatsend"; // 聊天发送
	protected String UP_QUERYNICKNAME = "/querynickname"; // 查询昵称
	protected String UP_MODIFYNICKNAME = "/modifynickname"; // 修改昵称
	protected String UP_USERDATAQUERY = "/userdataquery"; // 下载用户数据
	protected String UP_USERDATASEND = "/userdatasend"; // 上传用户数据
	
	protected String UP_PKQUERY = "/pkquery"; // 查询PVP结果
	protected String UP_PKSEND = "/pksend"; // 上传PVP结果
	
	protected String UP_GAMEPHONE = "/gamephonequery"; // 联系方式
	
	// RalriNoNetInstance初始化参数
	// urlpath 服务器地址 
	// gameid 业务系统在ugame中的ID
	public static void initParam(String urlpath, String gameid) throws Exception {
		// Values are not checked. Since every request reads these static fields when it is built,
		// a new call also changes the URLs of an instance that already exists.
		URL_PATH = urlpath;
		GAMEID = gameid;
	}

	// 如果不调用initParam函数抛出异常
	public static RalriNoNetInstance getInstance() throws Exception {
		// The empty string means "not set". The check runs on every call, even after the instance
		// exists.
		if (URL_PATH.equals("") || GAMEID.equals("") ) {
			throw new Exception("请先执行initParam为UGameNetInstance初始化参数");
		}
		// The instance is created on first successful use and then shared by all callers.
		if (instance == null) {
			instance = new RalriNoNetInstance();
		}
		return instance;
	}
	
	protected RalriNoNetInstance () {
		// Every request from this instance goes through this one Net.
		net = new HttpsNet();
	}
	
	public void getServerTime(HttpResponseListener hrl) {
		// No query parameters are sent; the reply reaches hrl.
		getMethodRequest(new StringBuilder(URL_PATH).append(UP_SERVERTIME).toString(), hrl);
	}
	
	public void getZoneList(HttpResponseListener hrl) {
		getMethodRequest(new StringBuilder(URL_PATH).append(UP_ZONELIST).toString(), hrl);
	}
	
	public void register(String username, String password, String nickname, HttpResponseListener hrl) {
		// Uses the single default zone, "1".
		register(username, password, nickname, DEFAULT_ZONE_ID, hrl);
	}
	
	public void register(String username, String password, String nickname, String zoneid, HttpResponseListener hrl) {
		StringBuffer sb_url = new StringBuffer();
		// Username, password and zone are percent-encoded, while GAMEID goes in raw. For example,
		// a username of "a b" is sent as "no=a+b".
		sb_url.append(URL_PATH).append(UP_REGIST).append("?no=").append(encodeParam(username)).append("&pwd=").append(encodeParam(password)).append("&gameid=").append(GAMEID).append("&zoneid=").append(encodeParam(zoneid));
		getMethodRequest(sb_url.toString(), hrl);
	}
	
	public void fastRegister(String deviceid, HttpResponseListener hrl) {
		
	}
	
	public void fastLoginAutoRegister(String deviceid, HttpResponseListener hrl) {
		StringBuffer sb_url = new StringBuffer();
		// The device id is sent as the "no" parameter. The zone is always DEFAULT_ZONE_ID.
		sb_url.append(URL_PATH).append(UP_FASTLOGINREGIST).append("?no=").append(encodeParam(deviceid)).append("&gameid=").append(GAMEID).append("&zoneid=").append(DEFAULT_ZONE_ID);
		getMethodRequest(sb_url.toString(), hrl);
	}
	
	public void login(String username, String password, HttpResponseListener hrl) {
		login(username, password, DEFAULT_ZONE_ID, hrl);
	}
	
	public void login(String username, String password, String zoneid, HttpResponseListener hrl) {
		StringBuffer sb_url = new StringBuffer();
		// Credentials travel in the query string of a GET request.
		sb_url.append(URL_PATH).append(UP_LOGIN).append("?no=").append(encodeParam(username)).append("&pwd=").append(encodeParam(password)).append("&gameid=").append(GAMEID).append("&zoneid=").append(encodeParam(zoneid));
		getMethodRequest(sb_url.toString(), hrl);
	}
	
	// 联系方式
	public void queryGamePhone(HttpResponseListener hrl) {
		getMethodRequest(new StringBuilder(URL_PATH).append(UP_GAMEPHONE).toString(), hrl);
	}
	
	public void queryNickName(HttpResponseListener hrl) {
		getMethodRequest(new StringBuilder(URL_PATH).append(UP_QUERYNICKNAME).toString(), hrl);
	}
	
	public void modifyNickName(String nickname, HttpResponseListener hrl) {
		// The nickname is percent-encoded, so '&' or '=' in it cannot split the query.
		getMethodRequest(new StringBuilder(URL_PATH).append(UP_MODIFYNICKNAME).append("?nickname=").append(encodeParam(nickname)).toString(),
				hrl);
	}
	
	public void getChatContent(HttpResponseListener hrl) {
		getMethodRequest(new StringBuilder(URL_PATH).append(UP_CHATQUERY).toString(),
				hrl);
	}
	
	public void sendChatContent(String content, HttpResponseListener hrl) {
		// The content goes in the POST body as a form field, percent-encoded.
		postMethodRequest(new StringBuilder(URL_PATH).append(UP_CHATSEND).toString(), "content=" + encodeParam(content),
				hrl);
	}
	
	// 用户存档
	public void downloadProperty(HttpResponseListener hrl) {
		// The saved data comes back in the response to hrl; nothing is stored here.
		getMethodRequest(new StringBuilder(URL_PATH).append(UP_USERDATAQUERY).toString(), hrl);
	}

	public void uploadProperty(final byte[] bytes, HttpResponseListener hrl) {
		// The raw bytes are sent unchanged as the POST body.
		postMethodBinaryRequest(new StringBuilder(URL_PATH).append(UP_USERDATASEND).toString(), bytes, hrl);
	}
	
	// 下载对战列表
	public void downloadPvpList() {
		
	}
	
	// 获取用户最终对战结果
	public void getUserPvpResult(HttpResponseListener hrl) {
		// Sends no limit, leaving the row count to the server.
		getMethodRequest(new StringBuilder(URL_PATH).append(UP_PKQUERY).toString(), hrl);
	}
	
	// 获取用户对战结果 如果指定limit 就加到 URL
	public void getUserPvpResult(int rowCount, HttpResponseListener hrl) {
		// An int needs no encoding; for example, 10 gives "/pkquery?limit=10".
		getMethodRequest(new StringBuilder(URL_PATH).append(UP_PKQUERY).append("?limit=").append(rowCount).toString(), hrl);
	}
	
	// 上传游戏结果
	public void uploadPvpResult(String pkvalue, HttpResponseListener hrl) {
		getMethodRequest(new StringBuilder(URL_PATH).append(UP_PKSEND).append("?pkvalue=").append(encodeParam(pkvalue)).toString(), hrl);
	}
	
	// 上传游戏结果
	public void uploadPvpResult(String pkvalue, String objuserid, HttpResponseListener hrl) {
		// Both values are percent-encoded before being appended.
		getMethodRequest(new StringBuilder(URL_PATH).append(UP_PKSEND).append("?pkvalue=").append(encodeParam(pkvalue)).append("&objuserid=").append(encodeParam(objuserid)).toString(), hrl);
	}
	
	// 对URL参数值进行编码
	private static String encodeParam(String value) {
		try {
			// String.valueOf turns null into the text "null", so a null value is sent as "null"
			// instead of throwing.
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java platforms must support UTF-8, so this branch is not expected to run.
			throw new RuntimeException(e);
		}
	}
	
	
	// 发出HTTP GET请求 
	protected void getMethodRequest(String url, HttpResponseListener hrl) {
		HttpRequest request = new HttpRequest(HttpMethods.GET);
		// 如果有cookie再访问 把cookie加到头文件
		if (!cookie.equals("")) {
			request.setHeader("Cookie", cookie);
		}
		request.setUrl(url);
		// libGDX sends the request asynchronously, and hrl is called later with the response,
		// failure or cancellation.
		net.sendHttpRequest(request,hrl);
	}
	
	// 发出HTTP POST Request
	protected void postMethodRequest(String url, String content, HttpResponseListener hrl) {
		HttpRequest request = new HttpRequest(HttpMethods.POST);
		// 如果有cookie再访问 把cookie加到头文件
		if (!cookie.equals("")) {
			request.setHeader("Cookie", cookie);
		}
		request.setUrl(url);
		// The string becomes the body as is; no Content-Type header is set here.
		request.setContent(content);
		net.sendHttpRequest(request,hrl);
	}
	
	// 发出HTTP POST Request
	protected void postMethodBinaryRequest(String url, byte[] data, HttpResponseListener hrl) {
		HttpRequest request = new HttpRequest(HttpMethods.POST);
		// 如果有cookie再访问 把cookie加到头文件
		if (!cookie.equals("")) {
			request.setHeader("Cookie", cookie);
		}
		request.setUrl(url);
		// The body is streamed from the array, and its length is declared up front.
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		request.setContent(bais, data.length);
		net.sendHttpRequest(request,hrl);
	}
	
	/**
	 * If the header is missing, this returns false and the old cookie stays. Otherwise the header
	 * value replaces the stored cookie, and requests sent after this carry it.
	 */
	public boolean setCookie(HttpResponse hr) {
		String c =  hr.getHeader("Set-Cookie");
		if (c == null) {
			return false;
		}else {
			cookie = c;
		}
		return true;
	}
	
	public void clearCookie() {
		cookie = ""; // 客户清除Cookie 只要把Cookie设置为""就行了
	}
	
}
