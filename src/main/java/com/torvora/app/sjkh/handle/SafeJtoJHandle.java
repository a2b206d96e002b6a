/*
 * Exposes native app operations to JavaScript running in a WebView: each public method takes the
 * calling WebView first, then the page's arguments, and most of them hand the work to the single
 * wvClientClickListener held in mListener. A few methods act directly instead. They read and write
 * shared-preference strings through SettingUtil, request runtime permissions through
 * PermissionsUtil and answer the page with JSUtil.callJSFunc, or log branch data through
 * WriteLogFile. Overloads that receive numbers as strings convert them and delegate to the int
 * form. The certificate and callFunctionWithP methods pack their arguments into a string map keyed
 * by "type" for wvHasClickEnvent. Many forwards skip silently without a listener, but several call
 * it directly, so a listener must be set before the page reaches those.
 */
package com.torvora.app.sjkh.handle;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.torvora.app.sjkh.common.WriteLogFile;
import com.obrito.lib.core.jsbridge.JsCallBack;
import com.obrito.lib.core.jsbridge.annotation.Callback;
import com.obrito.lib.core.jsbridge.annotation.JsApi;
import com.obrito.lib.core.jsbridge.util.JSUtil;
import com.obrito.lib.core.permission.PermissionListener;
import com.obrito.lib.core.permission.PermissionsUtil;
import com.obrito.lib.core.uti.ConvertUtil;
import com.obrito.lib.core.uti.SettingUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge object whose public methods receive the calling WebView followed by the page's arguments;
 * overloads that differ only in int versus String take the same values in both forms.
 */
@JsApi
public class SafeJtoJHandle {

	/**
	 * Receiver for nearly every call; may be null, in which case guarded methods do nothing and
	 * unguarded ones such as clearCookie, getUser, saveUser, getProd or closeStartPage require it
	 * to be non-null.
	 */
	public wvClientClickListener mListener = null;
	/**
	 * Values written as decimal strings under the "type" key of maps sent to wvHasClickEnvent.
	 * Only TYPE_CERTPASS, TYPE_CERTSAVE, TYPE_CERTSIGN and TYPE_CHECKSN are set by methods here;
	 * callFunctionWithP and callFunction take the type number from the page instead.
	 */
	public static final int TYPE_LOAD          = 1 ;
	public static final int TYPE_SHOWVIDEO     = 2 ;
	public static final int TYPE_STARTVIDEO    = 3 ;
	public static final int TYPE_SHUTVIDEO     = 4 ;
	public static final int TYPE_HIDDVIDEO     = 5 ;
	public static final int TYPE_CERTPASS      = 6 ;
	public static final int TYPE_CERTSAVE      = 7 ;
	public static final int TYPE_CERTSIGN      = 8 ;
	public static final int TYPE_CHECKSN      = 9 ;

	/**
	 * The listener may be null here and supplied later through setWvClientClickListener.
	 */
	public SafeJtoJHandle(wvClientClickListener listener) {
	mListener = listener;
    }

	/**
	 * Replaces the receiver; every later bridge call goes to the new listener, including calls
	 * already waiting on permission results that reach it.
	 */
	public void setWvClientClickListener(wvClientClickListener listener) {
		this.mListener = listener;
	}

	/**
	 * Clipboard handling is left entirely to the listener's copy; the WebView argument is not
	 * used.
	 */
	@SuppressLint("NewApi")
	public void copy2Clipboard(WebView view,String str) {
		if (mListener != null) {
			mListener.copy(str);
		}
	}

	public void download(WebView view,String str) {
		if (mListener != null) {
			mListener.download(str);
		}
	}

	public void crhLogin(WebView view) {
		if (mListener != null) {
			mListener.crhLogin();
		}
	}
	
	public void crhLoginOut(WebView view){
		if(mListener !=null ){
			mListener.crhLoginOut();
		}
	}

	/**
	 * Unlike the one-argument overload, passes the WebView and a function name so the listener can
	 * answer the page.
	 */
	public void crhLoginOut(WebView view, String fun) {
		if (mListener != null) {
			mListener.crhLoginOut(view,fun);
		}
	}

	public void crhLoginOutTime(WebView view){
		if(mListener !=null ){
			mListener.crhLoginOutTime();
		}
	}
	
	public void getToken(WebView view,String str){
		if(mListener !=null ){
			mListener.getToken(str);
		}
	}
	
	public void getRegistMobileNo(WebView view) {
		if (mListener != null) {
			mListener.getRegistMobileNo();
		}

	}

	public void getStatusBarColor(WebView view, String str) {
		if (mListener != null) {
			mListener.getStatusBarColor(str);
		}
	}
	
	public void witeMobile(WebView view, String str) {
		if (mListener != null) {
			mListener.witeMobile(str);
		}
	}

	//获取服务机构
	public void getBrokerCode(WebView view, String str) {
		if (mListener != null) {
			mListener.getBrokerCode(str);
		}
	}

	public void getDeviceInfo(WebView view, String str) {
		if (mListener != null) {
			mListener.getDeviceInfo(str);
		}
	}

	public void findClientId(WebView view, String str) {
		if (mListener != null) {
			mListener.findClientId(str);
		}
	}

	//关闭并清除浏览器所有缓存
	public void closeAndClearCookie(WebView view) {
		if (mListener != null) {
			mListener.closeAndClearCookie();
		}
	}

	public void getType(WebView view, String str) {
		if (mListener != null) {
			mListener.getType(str);
		}
	}
	
	/**
	 * Requires a listener; there is no null check here, unlike most neighbouring forwards.
	 */
	public void clearCookie(WebView view){
		mListener.clearCookie();
	}
	
	/**
	 * getUser, getAccountInfo, openPreviewVideo, openWebNatrue and saveUser below all call the
	 * listener without a null check.
	 */
	public void getUser(WebView view, String str){
		mListener.getUser(str);
	}
	
	public void getAccountInfo(WebView view, String str){
		mListener.getAccountInfo(str);
	}
	
	public void openPreviewVideo(WebView view, String str){
		mListener.openPreviewVideo(str);
	}
	
	public void openWebNatrue(WebView view, String str){
		mListener.openWebNatrue(str);
	}
	
	public void saveUser(WebView view,String key,String val){
		mListener.saveUser(key, val);
	}

	/**
	 * 保存到SP中
	 */
	public void saveTo(WebView view,String key,String val){
		// Stores val as a string under the page-chosen key, with no listener involved; getFrom
		// reads it back.
		SettingUtil.setSpAsString(key,val);
	}

	/**
	 * 从SP中读取
	 */
	public void getFrom(WebView view,String key,@Callback JsCallBack jsCallBack){
		// Answers through the supplied JsCallBack rather than a named JS function; a key never
		// saved yields "", the default passed to getSpAsString.
		jsCallBack.apply(SettingUtil.getSpAsString(key,""));
	}

	/**
	 * 清除cookie
	 */
	public void removeCookie(WebView view){
		// Same effect as clearCookie: both call the listener's clearCookie.
		mListener.clearCookie();
	}

	/**
	 * 保存短链
	 */
	public void saveShortUrl(WebView view,String url){
		// A null or empty url is stored as "", so getShortUrl returns "" both before any save and
		// after saving null.
		SettingUtil.setSpAsString("shortUrl",TextUtils.isEmpty(url)?"":url);
	}

	/**
	 * 获取短链,js从SP中查找
	 */
	public void getShortUrl(WebView view){
		String url = SettingUtil.getSpAsString("shortUrl","");
		// Replies through the fixed function name getShortUrlCallback, so the page must define a
		// global with that name to receive the value.
		JSUtil.callJSFunc(view,"getShortUrlCallback",url);
	}

	/**
	 * 保存分营信息
	 */
	public void saveBranchInfo(WebView view,String branchNo,String chnlSrc){
		// Bypasses the listener and hands both values straight to WriteLogFile.
		WriteLogFile.saveBranchInfo(branchNo,chnlSrc);
	}

	public void share(WebView view, String url, String title, String icon, String content){
		if (mListener != null) {
			mListener.share(url, title, icon, content);
		}
	}

	public void closeStartPage(WebView view){
		// The bridge name closeStartPage maps to the listener's closeBg; no null check.
		mListener.closeBg();
	}

	public void getProd(WebView view, String str){
		mListener.getProd(str);
	}

	public void getNetInfo(WebView view, String str){
		mListener.getNetInfo(str);
	}

	public void getNetworkSpeed(WebView view, String speedType, String callBackFun){
		// Integer.parseInt throws NumberFormatException for non-numeric text: "2" becomes 2, while
		// "" or "fast" fails before the listener is reached.
		getNetworkSpeed(view, Integer.parseInt(speedType), callBackFun);
	}

	/**
	 * speedType and callBackFun are passed unchanged; interpreting the speed type is the
	 * listener's job.
	 */
	public void getNetworkSpeed(WebView view, int speedType, String callBackFun){
		if(mListener != null)
			mListener.getNetworkSpeed(speedType,callBackFun);
	}

	public void getNetworkDelay(WebView view, String domain, String count, String fun){
		// count must be a decimal integer string, for example "4" becomes 4; anything else throws
		// before delegation.
		getNetworkDelay(view, domain, Integer.parseInt(count), fun);
	}

	public void getNetworkDelay(WebView view, String domain, int count, String fun){
		if(mListener != null)
			mListener.getNetworkDelay(domain,count,fun);
	}

	public void stopGetNetwork(WebView view,String fun){
		if(mListener != null)
			mListener.stopGetNetwork(fun);
	}
	public void checkSJKHSDKVersion(WebView view,String fun){
		if(mListener != null)
			mListener.checkSJKHSDKVersion(fun);
	}

	public void checkAppVersion(WebView view, String fun){
		if (mListener != null) {
			mListener.checkAppVersion(fun);
		}
	}

	public void openExtraModule(WebView view, String moduleID){
		// Passes the WebView's Context, so the listener can start UI from the caller's context;
		// the four-argument overload passes no context.
		if(mListener != null)
			mListener.openExtraModule(view.getContext(),moduleID);
	}

	public void openExtraModule(WebView view, String moduleID, String customUrl, String token){
		if(mListener != null)
			mListener.openExtraModule(moduleID,customUrl,token);
	}

	/**
	 * Builds the event map with the page's loginType under "userId" and loginMas under "empNo".
	 * Concatenating with "" turns null into the text "null": type 3, "u1", null gives
	 * {"type":"3","userId":"u1","empNo":"null"}.
	 */
	public void callFunctionWithP(WebView view, int type, String loginType, String loginMas){
		if(mListener != null){
			Map<String,String> jsonParam = new HashMap<String,String>();
			jsonParam.put("type", type+"");
			jsonParam.put("userId", loginType+"");
			jsonParam.put("empNo", loginMas+"");
			mListener.wvHasClickEnvent(jsonParam);
		}
	}

	/**
	 * 参数类型为string时用该方法
	 */
	public void callFunctionWithP(WebView v, String type, String loginType, String loginMas) {
		// Parses type so the page can send it as text; non-numeric text throws
		// NumberFormatException.
		callFunctionWithP(v, Integer.parseInt(type), loginType, loginMas);
	}

	/**
	 * Same keys as the four-argument form, plus videoServer, videoPort and roomId from the video
	 * arguments.
	 */
	public void callFunctionWithP(WebView v, int type, String loginType, String loginMas, String videoaddr, String videoport, String roomId) {
		if(mListener != null){
			Map<String,String> jsonParam = new HashMap<String,String>();
			jsonParam.put("type", type+"");
			jsonParam.put("userId", loginType+"");
			jsonParam.put("empNo", loginMas+"");
			jsonParam.put("videoServer", videoaddr+"");
			jsonParam.put("videoPort", videoport+"");
			jsonParam.put("roomId", roomId+"");
			mListener.wvHasClickEnvent(jsonParam);
		}
	}

	/**
	 * 参数类型为string时用该方法
	 */
	public void callFunctionWithP(WebView v, String type, String loginType, String loginMas, String videoaddr, String videoport, String roomId) {
		callFunctionWithP(v, Integer.parseInt(type), loginType, loginMas, videoaddr, videoport, roomId);
	}

	/**
	 * Note the order: brocode comes second, before loginType, and is stored under "appGuid"; the
	 * other keys match the video form above.
	 */
	public void callFunctionWithP(WebView v, int type, String brocode, String loginType, String loginMas, String videoaddr, String videoport,
			String roomId) {
		if(mListener != null){
			Map<String,String> jsonParam = new HashMap<String,String>();
			jsonParam.put("type", type+"");
			jsonParam.put("userId", loginType+"");
			jsonParam.put("empNo", loginMas+"");
			jsonParam.put("videoServer", videoaddr+"");
			jsonParam.put("videoPort", videoport+"");
			jsonParam.put("roomId", roomId+"");
			jsonParam.put("appGuid", brocode+"");
			mListener.wvHasClickEnvent(jsonParam);
		}
	}

	/**
	 * 参数类型为string时用该方法
	 */
	public void callFunctionWithP(WebView v, String type, String brocode, String loginType, String loginMas, String videoaddr, String videoport, String roomId) {
		callFunctionWithP(v, Integer.parseInt(type), brocode, loginType, loginMas, videoaddr, videoport, roomId);
	}

	/**
	 * The map's type is always TYPE_CERTPASS, sent as "6"; a null pass arrives as "null", because
	 * only callbacks are normalised in these methods.
	 */
	public void callFunctionCertPass(WebView v, String pass) {
        if(mListener != null){
        	Map<String,String> jsonParam = new HashMap<String,String>();
			jsonParam.put("type", TYPE_CERTPASS+"");
			jsonParam.put("pass", pass+"");
            mListener.wvHasClickEnvent(jsonParam);
        }
	}

	public void callbackCertPass(WebView v, String pass, String fun) {
		if(mListener != null){
			Map<String,String> jsonParam = new HashMap<String,String>();
			jsonParam.put("type", TYPE_CERTPASS+"");
			jsonParam.put("pass", pass+"");
			// A null or empty function name becomes "", so the listener sees "" rather than "null"
			// when no callback is given.
			jsonParam.put("callback", fun==null||"".equals(fun)?"":fun+"");
			mListener.wvHasClickEnvent(jsonParam);
		}
	}

	/**
	 * Sends type "7" with sn and cert as given, where null becomes "null"; the overload below adds
	 * a normalised callback.
	 */
	public void callFunctionCertSaveCert(WebView v, String sn, String cert) {
		if(mListener != null){
			Map<String,String> jsonParam = new HashMap<String,String>();
			jsonParam.put("type", TYPE_CERTSAVE+"");
			jsonParam.put("sn", sn+"");
			jsonParam.put("cert", cert+"");
			mListener.wvHasClickEnvent(jsonParam);
		}
	}

	public void callFunctionCertSaveCert(WebView v, String sn, String cert, String fun) {
		if(mListener != null){
			Map<String,String> jsonParam = new HashMap<String,String>();
			jsonParam.put("type", TYPE_CERTSAVE+"");
			jsonParam.put("sn", sn+"");
			jsonParam.put("cert", cert+"");
			jsonParam.put("callback", fun==null||"".equals(fun)?"":fun+"");
			mListener.wvHasClickEnvent(jsonParam);
		}
	}

	/**
	 * Sends type "9"; sn and callback are both normalised, so null or empty values arrive as "".
	 */
	public void checkLocalSn(WebView v, String sn, String fun){
		if(mListener != null){
			Map<String,String> jsonParam = new HashMap<String,String>();
			jsonParam.put("type", TYPE_CHECKSN+"");
			jsonParam.put("sn", sn==null||"".equals(sn)?"":sn+"");
			jsonParam.put("callback", fun==null||"".equals(fun)?"":fun+"");
			mListener.wvHasClickEnvent(jsonParam);
		}
	}

	/**
	 * Sends type "8" with the data to sign under "text"; data, sn and callback are all normalised
	 * to "" when null or empty.
	 */
	public void callFunctionCertSign(WebView v, String sn, String data, String callback) {
		if(mListener != null){
			Map<String,String> jsonParam = new HashMap<String,String>();
			jsonParam.put("type", TYPE_CERTSIGN+"");
			jsonParam.put("text", data==null||"".equals(data)?"":data+"");
			jsonParam.put("sn", sn==null||"".equals(sn)?"":sn+"");
			jsonParam.put("callback", callback==null||"".equals(callback)?"":callback+"");
			mListener.wvHasClickEnvent(jsonParam);
		}
	}

	/**
	 * js与native通讯统一方法
	 * @param v WebView
	 * @param json json串
	 */
	public void jsCallNative(WebView v, String json){
		JSONArray actions = null;
		try {
			// A string that does not parse as an array leaves actions null, so the whole call does
			// nothing beyond printing the stack trace.
			actions = new JSONArray(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(actions != null){
			int length = actions.length();
			for (int i = 0; i < length; i++) {
				JSONObject action = actions.optJSONObject(i);
				// A non-object entry ends processing of the rest of the array:
				// [{"action":1001},5,{"action":1005}] runs only 1001.
				if(action == null){
					return;
				}
				// optInt yields 0 when "action" is missing or not numeric, so no case matches;
				// optString yields "" for a missing callback.
				int cmd = action.optInt("action");
				String callback = action.optString("callback");
				switch (cmd) {
					case 1001:
						//获取注册手机号
						if(mListener != null){
							// Code 1001 and code 1004 ignore the callback field; only 1003 and
							// 1005 pass it on.
							mListener.getRegistMobileNo();
						}
						break;
					case 1003:
						//获取渠道扩展信息
						if(mListener != null){
							mListener.getChnlExtInfo(callback);
						}
						break;
					case 1004:
						//获取mac地址
						if(mListener != null){
							mListener.getMacAddress();
						}
						break;
					case 1005:
						//检查app更新
						if(mListener != null){
							mListener.checkAppVersion(callback);
						}
						break;
				}
			}
		}

	}

	/**
	 * Same as the one-argument crhLoginOut, so the listener's no-argument crhLoginOut is used.
	 */
	public  void callOtherLogout(WebView v)
	{
		crhLoginOut(v);
		
	}

	public  void callOtherLogin(WebView v,String params)
	{
		if (mListener != null) {
			mListener.callOtherLogin(params);
		}
	}

	public  void callOtherLogin(WebView v)
	{
		if (mListener != null) {
			mListener.callOtherLogin();
		}
	}

	public void loginSuccess(WebView view){
		if (mListener != null) {
			mListener.loginSuccess(view);
		}
	}

	
	public void uploadLog(WebView view){
		if (mListener != null) {
			mListener.uploadLog();
		}
	}
	
	public void aliPay(WebView view, String body, String price, String schemeFun) {
		if (mListener != null) {
			mListener.aliPay(body, price, schemeFun);
		}
		
	}


	public void wechatPay(WebView view, String body, String price,
						  String schemeFun) {
		if (mListener != null) {
			mListener.wechatPay(body, price, schemeFun);
		}
	}

	public void bankCardManagement(WebView view) {
		if (mListener != null) {
			mListener.bankCardManagement();
		}
	}

	public void doEnter(WebView view,String moduleTag) {
		if (mListener != null) {
			mListener.doEnter(moduleTag);
		}
	}

	public void interceptBack(WebView view,String fun) {
		if (mListener != null) {
			mListener.interceptBack(view,fun);
		}
	}

	
	public void goServiceHall(WebView view) {
		if (mListener != null) {
			mListener.goServiceHall();
		}
	}

	/**
	 * The check methods below differ only in which Manifest permission they pass to
	 * checkPermission.
	 */
	public void checkCallPhonePermission(WebView v,String callback) {
		checkPermission(v,Manifest.permission.CALL_PHONE,callback);
	}

	public void checkReadExternalStoragePermission(WebView v,String callback) {
		checkPermission(v,Manifest.permission.READ_EXTERNAL_STORAGE,callback);
	}

	public void checkWriteExternalStoragePermission(WebView v,String callback) {
		checkPermission(v,Manifest.permission.WRITE_EXTERNAL_STORAGE,callback);
	}

	public void checkAccessFineLocation(WebView v,String callback) {
		checkPermission(v,Manifest.permission.ACCESS_FINE_LOCATION,callback);
	}

	public void checkRecordAudioPermission(WebView v,String callback) {
		checkPermission(v, Manifest.permission.RECORD_AUDIO,callback);
	}

	public void checkCameraPermission(WebView v,String callback) {
		checkPermission(v, Manifest.permission.CAMERA,callback);
	}

	/**
	 * Requests the permission through PermissionsUtil and calls the page function named by
	 * callback with "0" when granted or "-1" when denied. It does not go through the listener, so
	 * it works even when mListener is null.
	 */
	public void checkPermission(WebView v, String permission, final String callback) {
		PermissionsUtil.requestPermission(v.getContext(), new PermissionListener() {
			@Override
			public void permissionGranted(String[] permissions) {
				JSUtil.callJSFunc(v,callback,"0");
			}

			@Override
			public void permissionDenied(String[] permissions) {
				JSUtil.callJSFunc(v,callback,"-1");
			}
		}, permission);
	}

	public void startSVideo(WebView view, String appGuid,String custom, String loginMas, int videotype, String callback) {
		if (mListener != null) {
			mListener.startSVideo(appGuid,custom,loginMas,videotype,callback);
		}
	}

	/**
	 * type 为 String
	 */
	public void startSVideo(WebView view, String appGuid, String custom, String loginMas, String videotype, String callback) {
		startSVideo(view,appGuid,custom,loginMas, Integer.parseInt(videotype),callback);
	}

	/**
	 * Needs CALL_PHONE. When granted it opens the dialer with ACTION_DIAL and a "tel:" URI, for
	 * example "12345" becomes tel:12345. When denied it only shows a short Toast and the page gets
	 * no reply.
	 */
	public void quickDial(WebView v, final String number) {
		PermissionsUtil.requestPermission(v.getContext(), new PermissionListener() {
			@Override
			public void permissionGranted(String[] permissions) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_DIAL);
				intent.setData(Uri.parse(("tel:"+number)));
				v.getContext().startActivity(intent);

			}

			@Override
			public void permissionDenied(String[] permissions) {
				Toast.makeText(v.getContext(), "打电话权限被禁止,请开启后使用！",Toast.LENGTH_SHORT).show();
			}
		},Manifest.permission.CALL_PHONE);
	}

    public void callFunction(WebView view, int type) {
        if(mListener != null){
            mListener.wvHasClickEnvent(type);
        }
    }

    /**
     * Parses type and sends it through the int form of wvHasClickEnvent, not the map form used by
     * callFunctionWithP.
     */
    public void callFunction(WebView view, String type) {
        callFunction(view, Integer.parseInt(type));
    }

	/**
	 * Prints a marker line to standard output, then forwards without a null check; the string
	 * overload below parses width and height first.
	 */
	public void startSVideo(WebView view, String custom,int width,int height,String mobile,String accountNo,String account,String param1,String param2, Object callback){
		System.out.println("------------------ 启动单向视频步骤 ---------------------------------");
		mListener.startSVideo( custom,width,height,mobile,accountNo,account,param1,param2,callback);
	}

	public void startSVideo(WebView view, String custom,String width,String height,String mobile,String accountNo,String account,String param1,String param2, Object callback){
		startSVideo(view,custom,Integer.parseInt(width),Integer.parseInt(height),mobile,accountNo,account,param1,param2,callback);
	}

	/**
	 * Guarded like most forwards, unlike startSVideo with the same parameter shape.
	 */
	public void startSVideo2(WebView view, String uuid,int width,int height,String mobile,String accountNo,String account,String param1,String param2, Object callback){
		if (mListener != null) {
			mListener.startSVideo2(uuid,width,height,mobile,accountNo,account,param1,param2, callback);
		}
	}

	public void startSVideo2(WebView view,String uuid, String width, String height,String mobile,String accountNo,String account,String param1,String param2, Object callback){
		startSVideo2(view, uuid, Integer.parseInt(width), Integer.parseInt(height),mobile,accountNo,account,param1,param2,callback);
	}

	/**
	 * The listener's parameter names differ: custom arrives as sysUserPI, appGuid as brocode and
	 * urlFromChannel as baseUrl.
	 */
	public void syncOpenInfo(WebView view, String userId,String custom,String appGuid,String loginMas,String nickname,String clientGuid,String urlFromChannel) {
		if (mListener != null) {
			mListener.syncOpenInfo(userId,custom,appGuid,loginMas,nickname,clientGuid,urlFromChannel);
		}
	}

	public void updateApp(WebView view,String url,String md5) {
		if (mListener != null) {
			mListener.updateApp(url,md5);
		}
	}

	public void pushUploadAddr(WebView view, String uploadAddr, String uploadType, String params, String callback) {
		if (mListener != null) {
			mListener.pushUploadAddr(uploadAddr, uploadType, params, callback);
		}
	}

	public void takePictures(WebView v, int quality, final String idCard, final String callback) {
		if (mListener != null) {
			mListener.takePictures(quality,idCard,callback);

		}
	}

	public void takePictures(WebView v, String quality, String idCard, String callback) {
		takePictures(v, Integer.parseInt(quality), idCard, callback);
	}

	public void takePictures(WebView v, int type, String callback, String imgPath, String uploadAddr, String uploadType) {
		if (mListener != null) {
			mListener.takePictures(type, callback, imgPath, uploadAddr, uploadType);
		}
	}

	/**
	 * Converts type with ConvertUtil.toInt rather than Integer.parseInt, so handling of bad input
	 * is that helper's behaviour, not a NumberFormatException here.
	 */
	public void takePictures(WebView v, String type, String callback, String imgPath, String uploadAddr, String uploadType) {
		takePictures(v, ConvertUtil.toInt(type), callback, imgPath, uploadAddr, uploadType);
	}

	public void takePictures2(WebView v, int quality, final String idCard, final String callback) {
		if (mListener != null) {
			mListener.takePictures2(quality,idCard,callback);

		}
	}

	public void takePictures2(WebView v, String quality, String idCard, String callback) {
		takePictures2(v, Integer.parseInt(quality), idCard, callback);
	}

	/**
	 * The two-argument form of takePictures carries no callback and reaches a separate listener
	 * overload.
	 */
	public void takePictures(WebView v,int quantity,String idcard) {
		if (mListener != null) {
			mListener.takePictures(quantity,idcard);

		}
	}

	public void takePictures(WebView v,String quantity,String idcard) {
		takePictures(v, Integer.parseInt(quantity), idcard);
	}

	public void openCamera(WebView v,int type,String idCard, final String callBack) {
		if (mListener != null) {
			mListener.openCamera(type,idCard,callBack);

		}
	}

	/**
	 * type 为string 可调用该方法
	 */
	public void openCamera(WebView v,String type,String idCard, final String callBack) {
		openCamera(v, Integer.parseInt(type),idCard,callBack);
	}

	public void getMacAddress(WebView view) {
		if (mListener != null) {
			mListener.getMacAddress();
		}
	}
	
	public void getPicture(WebView view, String str) {
		if (mListener != null) {
			mListener.getPicture(str);
		}
	}
	
	public void openNewWebview(WebView view, String str) {
		if (mListener != null) {
			mListener.openNewWebview(view, str);
		}
	}
	
	/**
	 * Bridge name reloadWebView maps to the listener's toggle; the string overload parses type
	 * first.
	 */
	public void reloadWebView(WebView view,int type){
		if(mListener != null){
			mListener.toggle(type);
		}
	}
	
	public void reloadWebView(WebView view,String type){
		reloadWebView(view,Integer.parseInt(type));
	}
	
	public void reloadModelView(WebView view,int type){
		if (mListener != null) {
			mListener.reloadModelView(type);
		}
	}
	
	/**
	 * This two-string overload goes to takeIdCard(WebView, String) on the listener, while the
	 * three-argument forms go to takeIdCard(int, String).
	 */
	public void takeIdCard(WebView view, String str) {
		if (mListener != null) {
			mListener.takeIdCard(view, str);
		}
	}
	
	public void takeIdCard(WebView view,String quality,String type){
		takeIdCard(view, Integer.parseInt(quality), type);
	}

	public void takeIdCard(WebView view,int quality,String type){
		if(mListener != null){
			mListener.takeIdCard(quality, type);
		}
	}
	
	public void openYMBankCardOCR(WebView view,String callBackId,String ymUid){
		if (mListener != null) {
			mListener.openYMBankCardOCR(callBackId,ymUid);
		}
	}

	public void switchPicture(WebView view,String index,String accounts,String imgheadIndex){
		switchPicture(view,Integer.parseInt(index),accounts,imgheadIndex);
	}

	public void switchPicture(WebView view,int index,String accounts,String imgheadIndex){
		if(mListener != null){
			mListener.switchPicture(index,accounts,imgheadIndex);
		}
	}

	/**
	 * The msg overload below lets the page pass text along with the close request.
	 */
	public void closeSJKH(WebView view){
		if (mListener != null)
			mListener.closeSJKH();
	}

	public void closeSJKH(WebView view,String msg){
		if (mListener != null)
			mListener.closeSJKH(msg);
	}

	public void openSDZKModule(WebView view){
		if (mListener != null)
			mListener.openSDZKModule();
	}

	public void openSDURL(WebView view,String url){
		if (mListener != null)
			mListener.openSDURL(url);
	}

	public void openSDURL(WebView view,String url,String type){
		if (mListener != null)
			mListener.openSDURL(url,type);
	}

	public void openPassGuard(WebView view, String mobilisy, String custName, String idNum){
		if(mListener != null){
			mListener.openPassGuard(mobilisy,custName,idNum);
		}
	}

	public void clearSessionCookie(WebView webView){
		if(mListener != null){
			mListener.clearSessionCookie();
		}
	}

	public void openOwnPage(WebView webView, String type, String params) {
		openOwnPage(webView, Integer.parseInt(type), params);
	}

	public void openOwnPage(WebView webView, int type, String params) {
		if (mListener != null) {
			mListener.openOwnPage(type, params);
		}
	}

	public void openInnerModule(WebView view,int moduleId){
		if(mListener != null) {
			mListener.openInnerModule(moduleId);
		}
	}

	public void openInnerModule(WebView view,String moduleId){
		openInnerModule(view, Integer.parseInt(moduleId));
	}

	/**
	 * Calling without a callback passes "" as the callback name.
	 */
	public void location(WebView view){
		location(view, "");
	}

	public void location(WebView view, String callback){
		if (mListener != null) {
			mListener.location(callback);
		}
	}
	

	
	/**
	 * Operations the host supplies for the bridge; most parameters are strings taken directly from
	 * the page, and names such as fun, callBack and callback carry page-supplied function names.
	 */
	public static interface wvClientClickListener {
	    /**
	     * Map form used by callFunctionWithP and the certificate methods; "type" is always present
	     * as a decimal string and selects which other keys are set.
	     */
	    public void wvHasClickEnvent(Map<String,String> data);

	    /**
	     * Int form reached only through callFunction.
	     */
	    public void wvHasClickEnvent(int type);

		public void doEnter(String moduleTag);

		public void interceptBack(WebView webview,String callback);

		public void clearCookie();

		public void closeAndClearCookie();

		public void getUser(String callBack);

		public void saveUser(String key,String val);

		public void getAccountInfo(String callBack);
		public void openPreviewVideo(String callBack);
		public void openWebNatrue(String params);
	    
		  
		public void loginSuccess(WebView v);
		
		public void callOtherLogin(String param);
		public void callOtherLogin();
		public void copy(String url);

		public void download(String url);

		public void share(String url, String title, String icon, String content);

		public void crhLogin();
		public void crhLoginOut();
		public void crhLoginOut(WebView view, String fun);
		public void crhLoginOutTime();
		public void getPicture(String fun);
		public void getToken(String fun);
		public void getRegistMobileNo();

		public void getStatusBarColor(String fun);
		public void witeMobile(String url);
		public void getBrokerCode(String fun);
		public void getType(String fun);
		public void clearSessionCookie();

		public void getChnlExtInfo(String fun);
		public void getDeviceInfo(String fun);
		public void findClientId(String fun);

		public  void bankCardManagement();

		public void goServiceHall();

		public void uploadLog();

		/**
		 * js掉native原生：获取网络状态
		 * @param callBackFun
		 */
		public void getNetInfo(String callBackFun);

		public void getProd(String callBack);

		public void getNetworkSpeed(int netType,String fun);

		public void stopGetNetwork(String fun);

		public void getNetworkDelay(String domain,int count,String fun);

		public void openSDURL(String url);

		public void openSDURL(String url,String type);

		public void closeSJKH();

		public void openSDZKModule();
		public void closeSJKH(String msg);
		public void checkSJKHSDKVersion(String fun);
		public void checkAppVersion(String fun);

		public void openCamera(int type,String idCard, String callBack);

		public void openExtraModule(Context context,String moduleId);

		/**
		 * 打开外部模块
		 */
		public void openExtraModule(String moduleId, String customUrl, String token);

		public void location(String callback);

		public  void openPassGuard(String mobilisy,String custName,String idNum);

		public void openOwnPage(int type, String params);

		/**
		 * 打开内部模块
		 * @param moduleId 模块id
		 */
		public void openInnerModule(int moduleId);

		public void aliPay(String body, String price, String schemeFun);
		
		public void wechatPay(String body,String price,String schemeFun);

		public void closeBg();

		/**
		 * Reached from reloadWebView with the parsed type.
		 */
		void toggle(int type);

		/**
		 * 当重新加载已拦截的模块
		 * @param type

		 */
		void reloadModelView(int type);

		public void takeIdCard(int quality,final String type);

		public void updateApp(String downloadAddress,String md5);

		void pushUploadAddr(String uploadAddr, String uploadType, String params, String callback);

		void takeIdCard(WebView view, String str);

		void openYMBankCardOCR(String callBackId,String ymUid);

		public void switchPicture(int index,String accounts,String imgheadIndex);

		void openNewWebview(WebView view,String str);

		public void startSVideo(String custom, int width, int height, String mobile, String accountNo, String account, String param1, String param2, Object callback);

		public void startSVideo(String appGuid, String custom, String loginMas, int videotype, String callback);

		public void startSVideo2(String uuid, int width, int height, String mobile, String accountNo, String account, String param1, String param2, Object callback);

		/**
		 * Receives the values of syncOpenInfo in the same order, under different parameter names
		 * from the bridge method.
		 */
		void syncOpenInfo(String userId,String sysUserPI,String brocode,String loginMas,String nickname,String clientGuid,String baseUrl);

		void takePictures(int quantity, String idcard);

		void takePictures(int quality, String idCard, String callback);

		void takePictures(int type, String callback, String imgPath, String UploadAddr, String UploadType);

		void takePictures2(int quality, String idCard, String callback);

		void getMacAddress();

	}

}
