/*
 * Sends the app's login, profile, verification-code, comment, payment, account-binding and
 * install-count requests as asynchronous form POSTs, and reacts to each JSON reply with toasts,
 * handler messages, a presenter call or stored credentials. Every method builds one request
 * carrying a User-Agent header from the given context and returns at once; the reply is handled
 * later in an anonymous StringCallback. The three login methods write the member id and token into
 * the static ApiClient fields and SPUtils, then chain into loadUserInfo. postComment, payByAlipay
 * and the bind methods read those ApiClient fields as headers, so they depend on a login having
 * completed first.
 */
package app.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.presenter2.LoginPresenter;
import app.presenter2.PayCallback;
import app.util.ToastUtil;
import app.util.UserAgentUtil;
import com.welnolor.app.utils.DebugUtil;
import com.welnolor.app.utils.SPUtils;

import com.welnolor.app.R;
import com.welnolor.app.alipay.AliPay;
import com.welnolor.app.bean.MyBean;
import com.welnolor.app.bean.people.LoginBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * All methods are static and the class keeps no fields; the shared state it touches is
 * ApiClient.memberId, ApiClient.memberToken and the SPUtils keys member_id, member_token and
 * islogin.
 */
public class UserApi {

	/*读取个人信息*/
	public static void loadUserInfo(final Context context, final LoginPresenter presenter, String member_id, String member_token){
		// Credentials travel as headers here rather than form fields; each login method calls this
		// with the id and token it has just received rather than relying on ApiClient.
		OkHttpUtils
				.post()
				.url("https://android.story-api.example/v1/my/")
				.addParams("is_app", "1")
				.addHeader("member_id", member_id)
				.addHeader("member_token", member_token)
				.addHeader("User-Agent", UserAgentUtil.getUserAgent(context))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Transport failures are only logged, so no presenter, dialog or handler
						// waiting on this request is told about them.
						DebugUtil.debug( "http---" + e.toString());
					}

					@Override
					public void onResponse(String response, int id) {
						DebugUtil.debug( "http---" + response);
						try {
							// A body that is not JSON, or lacks "status", throws and ends in the
							// empty catch with no further effect.
							JSONObject jsonObject = new JSONObject(response);
							String status = jsonObject.getString("status");
							// The comparison ignores case, so "Y" and "y" both count as success.
							if (status.equalsIgnoreCase("y")){
								// The same body is parsed a second time, now with Gson, to fill
								// the whole MyBean.
								MyBean myBean = new Gson().fromJson(response, MyBean.class);
								// A null presenter is allowed; the parsed profile is then simply
								// dropped.
								if (presenter != null) {
									presenter.onLoginSuccess(myBean);
								}
							} else if (status.equalsIgnoreCase("nologin")){
								// Only the islogin flag is cleared; the ApiClient fields and
								// stored token stay as they were and the presenter is not called.
								SPUtils.putBoolean("islogin", false);
							}
						} catch (Exception e) {
						}
					}
				});
	}

	/*手机验证码登录/注册*/
	public static void loginByMobile(final Context context, final LoginPresenter presenter, String key, String token, String phone, String valide_code, String terminal_id, String terminal_type, String by, final Dialog dialog, final Handler mHandler){
		// Requires non-null dialog and mHandler, since both are used without checks: success
		// dismisses the dialog, while any other status sends the server's info text to the
		// handler.
		OkHttpUtils
				.post()
				.url("https://android.story-api.example/v1/login/mobile/")
				.addParams("key", key)
				.addParams("token", token)
				.addParams("phone", phone)
				.addParams("validcode", valide_code)
				.addParams("terminal_id", terminal_id)
				.addParams("terminal_type", terminal_type)
				.addParams("by", by)
				.addHeader("User-Agent", UserAgentUtil.getUserAgent(context))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// A network failure leaves the dialog open and sends nothing to mHandler.
						DebugUtil.debug( "http---" + e.toString());
					}

					@Override
					public void onResponse(String response, int id) {
						// the response carries the member token, so its body is not logged
						DebugUtil.debug( "http---login response received");
						try {
							JSONObject jsonObject = new JSONObject(response);
							String status = jsonObject.getString("status");
							if (status.equalsIgnoreCase("y")){
								LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
								// Concatenating with "" turns the id into text, e.g. 42 becomes
								// "42", the form the headers and SPUtils take.
								ApiClient.memberId = "" + loginBean.getMember_id();
								// ApiClient is filled before loadUserInfo and the toast, so any
								// request made after this point carries the new credentials.
								ApiClient.memberToken = loginBean.getMember_token();
								SPUtils.putString("member_id", ApiClient.memberId);
								SPUtils.putString("member_token", ApiClient.memberToken);
								// loadUserInfo is asynchronous, so the dialog closes and the
								// success toast shows before the profile reply arrives; the
								// presenter learns of the login only through that later reply.
								loadUserInfo(context, presenter, "" + loginBean.getMember_id(), loginBean.getMember_token());
								dialog.dismiss();
								ToastUtil.showResShortToast(R.string.login_success);
							} else {
								String info = jsonObject.getString("info");
								// The message's what stays at its default 0, so the handler can
								// only find the failure text in obj.
								Message message = new Message();
								message.obj = info;
								mHandler.sendMessage(message);
							}

						} catch (Exception e) {

						}
					}
				});
	}

	/*发送短信验证码*/
	public static void sendSmsCode(final Context context, String key, String token, String mobile, int type){
		// The type is sent as decimal text, e.g. 2 becomes "2"; on success a fixed string toast is
		// shown, otherwise the server's info text.
		OkHttpUtils
				.post()
				.url("https://android.story-api.example/v1/login/send_newvalidcode/")
				.addParams("key", key)
				.addParams("token", token)
				.addParams("phone", mobile)
				.addParams("type", "" + type)
				.addHeader("User-Agent", UserAgentUtil.getUserAgent(context))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						DebugUtil.debug( "http---" + e.toString());
					}

					@Override
					public void onResponse(String response, int id) {
						DebugUtil.debug( "http+++" + response);
						try {
							JSONObject jsonObject = new JSONObject(response);
							String status = jsonObject.getString("status");
							if (status.equalsIgnoreCase("y")){
								ToastUtil.showResShortToast(R.string.send_success);
							} else {
								// A failure reply without "info" throws here, so no toast appears
								// at all.
								String info = jsonObject.getString("info");
								ToastUtil.showShortToast(info);
							}
						} catch (Exception e) {

						}
					}
				});
	}

	/*发送短信验证码*/
	public static void sendSmsCodeAgain(final Context context, String key, String token, String mobile, int type){
		// Posts to the same endpoint with the same fields as sendSmsCode and handles the reply in
		// the same way.
		OkHttpUtils
				.post()
				.url("https://android.story-api.example/v1/login/send_newvalidcode/")
				.addParams("key", key)
				.addParams("token", token)
				.addParams("phone", mobile)
				.addParams("type", "" + type)
				.addHeader("User-Agent", UserAgentUtil.getUserAgent(context))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						DebugUtil.debug( "http---" + e.toString());
					}

					@Override
					public void onResponse(String response, int id) {
						DebugUtil.debug( "http+++" + response);
						try {
							JSONObject jsonObject = new JSONObject(response);
							String status = jsonObject.getString("status");
							if (status.equalsIgnoreCase("y")){
								ToastUtil.showResShortToast(R.string.send_success);
							} else {
								String info = jsonObject.getString("info");
								ToastUtil.showShortToast(info);
							}
						} catch (Exception e) {

						}
					}
				});
	}

	/*第三方登录/注册*/
	public static void loginWithThirdParty(final Context context, final LoginPresenter presenter, String key, String token, String terminal_id, String terminal_type, String unionid, String openid, String nickname, String icon, String by){
		// Stores credentials and chains into loadUserInfo just as loginByMobile does, but with no
		// dialog or handler; any status other than "y" produces no visible feedback.
		OkHttpUtils
				.post()
				.url("https://android.story-api.example/v1/login/")
				.addParams("key", key)
				.addParams("token", token)
				.addParams("terminal_id", terminal_id)
				.addParams("terminal_type", terminal_type)
				.addParams("unionid", unionid)
				.addParams("openid", openid)
				.addParams("nickname", nickname)
				.addParams("icon", icon)
				.addParams("by", by)
				.addHeader("User-Agent", UserAgentUtil.getUserAgent(context))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Only logged; the presenter is not informed of the failure.
						DebugUtil.debug( "http---" + e.toString());
					}

					@Override
					public void onResponse(String response, int id) {
						// the response carries the member token, so its body is not logged
						DebugUtil.debug( "http---login response received");
						try {
							JSONObject jsonObject = new JSONObject(response);
							String status = jsonObject.getString("status");
							if (status.equalsIgnoreCase("y")){
								LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
								ApiClient.memberId = "" + loginBean.getMember_id();
								ApiClient.memberToken = loginBean.getMember_token();
								SPUtils.putString("member_id", ApiClient.memberId);
								SPUtils.putString("member_token", ApiClient.memberToken);
								loadUserInfo(context, presenter, "" + loginBean.getMember_id(), loginBean.getMember_token());
							}
						} catch (Exception e) {

						}
					}
				});
	}

	/*QQ登录/注册*/
	public static void loginByQq(final Context context, final LoginPresenter presenter, String key, String token, String terminal_id, String terminal_type, String openid, String unionid, String nickname, String icon, String by){
		// The signature takes openid before unionid, the reverse of loginWithThirdParty, so
		// callers switching between the two must reorder arguments; the form field names
		// themselves are the same.
		OkHttpUtils
				.post()
				.url("https://android.story-api.example/v1/login/qq/")
				.addParams("key", key)
				.addParams("token", token)
				.addParams("terminal_id", terminal_id)
				.addParams("terminal_type", terminal_type)
				.addParams("openid", openid)
				.addParams("unionid", unionid)
				.addParams("nickname", nickname)
				.addParams("icon", icon)
				.addParams("by", by)
				.addHeader("User-Agent", UserAgentUtil.getUserAgent(context))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						DebugUtil.debug( "http---" + e.toString());
					}

					@Override
					public void onResponse(String response, int id) {
						// the response carries the member token, so its body is not logged
						DebugUtil.debug( "http---login response received");
						try {
							JSONObject jsonObject = new JSONObject(response);
							String status = jsonObject.getString("status");
							// Same success path as the other logins: ApiClient and SPUtils are
							// written before loadUserInfo reads nothing but its own arguments.
							if (status.equalsIgnoreCase("y")){
								LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
								ApiClient.memberId = "" + loginBean.getMember_id();
								ApiClient.memberToken = loginBean.getMember_token();
								SPUtils.putString("member_id", ApiClient.memberId);
								SPUtils.putString("member_token", ApiClient.memberToken);
								loadUserInfo(context, presenter, "" + loginBean.getMember_id(), loginBean.getMember_token());
							}
						} catch (Exception e) {

						}
					}
				});
	}

	/*添加评论*/
	public static void postComment(final Context context, int art_id, int type, String content){
		// The ApiClient values are read when the request is built, so a call made before a login
		// reply arrives sends whatever those fields held at that moment; art_id and type go as
		// decimal text.
		OkHttpUtils
				.post()
				.url("https://android.story-api.example/v1/opera/comment/")
				.addParams("id", "" + art_id)
				.addParams("type", "" + type)
				.addParams("content", content)
				.addHeader("member_id", ApiClient.memberId)
				.addHeader("member_token", ApiClient.memberToken)
				.addHeader("User-Agent", UserAgentUtil.getUserAgent(context))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						DebugUtil.debug( "http---" + e.toString());
					}

					@Override
					public void onResponse(String response, int id) {
						DebugUtil.debug( "http---" + response);
						try {
							JSONObject jsonObject = new JSONObject(response);
							String status = jsonObject.getString("status");
							// Only "y" and "nologin" give feedback; any other status ends
							// silently.
							if (status.equalsIgnoreCase("y")){
								ToastUtil.showResShortToast(R.string.ok_send);
							} else if (status.equalsIgnoreCase("nologin")){
								ToastUtil.showResShortToast(R.string.please_login);
							}
						} catch (Exception e) {

						}
					}
				});
	}

	/*支付宝支付*/
	public static void payByAlipay(final Activity activity, final PayCallback payCallback, String key, String token, int order_id, int buy_type, int coupon_id){
		// Takes an Activity rather than a plain Context because a non-JSON reply is handed to
		// AliPay together with this activity and payCallback; coupon_id is always sent, e.g. 0
		// becomes "0".
		OkHttpUtils
				.post()
				.url("https://android.story-api.example/v1/pay/app_alipay/")
				.addParams("key", key)
				.addParams("token", token)
				.addParams("id", "" + order_id)
				.addParams("type", "" + buy_type)
				.addParams("coupon_id", "" + coupon_id)
				.addHeader("member_id", ApiClient.memberId)
				.addHeader("member_token", ApiClient.memberToken)
				.addHeader("User-Agent", UserAgentUtil.getUserAgent(activity))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						DebugUtil.debug( "http---" + e.toString());
					}

					@Override
					public void onResponse(String response, int id) {
						DebugUtil.debug( "http---" + response);
						try {
							JSONObject jsonObject = new JSONObject(response);
							// Unlike the other methods this comparison is case-sensitive, and a
							// JSON reply with any other status does nothing, including not
							// starting AliPay.
							if (jsonObject.getString("status").equals("paid")){
								ToastUtil.showShortToast(jsonObject.getString("info"));
								// A null callback is tolerated; the info toast still appears.
								if (payCallback != null){
									payCallback.onPaid();
								}
							}
						} catch (Exception e) {
							// a response that is not JSON is the order string for the Alipay SDK
							AliPay aliPay = new AliPay(activity, payCallback);
							// Reached when the JSONObject constructor rejects the body, which is
							// then passed to pay() unchanged.
							aliPay.pay(response);
						}
					}
				});
	}

	/*绑定手机号*/
	public static void bindMobile(final Context context, final Handler mHandler, String key, String token, String mobile, String valid_code){
		// Needs a non-null mHandler; the verification code goes out under the field name
		// valide_code.
		OkHttpUtils
				.post()
				.url("https://android.story-api.example/v1/login/bind_for_mobile/")
				.addParams("key", key)
				.addParams("token", token)
				.addParams("phone", mobile)
				.addParams("valide_code", valid_code)
				.addHeader("member_id", ApiClient.memberId)
				.addHeader("member_token", ApiClient.memberToken)
				.addHeader("User-Agent", UserAgentUtil.getUserAgent(context))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						DebugUtil.debug( "http---" + e.toString());
					}

					@Override
					public void onResponse(String response, int id) {
						DebugUtil.debug( "http---" + response);
						try {
							JSONObject jsonObject = new JSONObject(response);
							String status = jsonObject.getString("status");
							// Success shows the info toast and sends an empty message with what 3;
							// failure sends what 4 with the info text in obj and shows no toast,
							// leaving display to the handler.
							if (status.equalsIgnoreCase("y")){
								ToastUtil.showShortToast(jsonObject.getString("info"));
								mHandler.sendEmptyMessage(3);
							} else {
								String info = jsonObject.getString("info");
								Message message = new Message();
								message.obj = info;
								message.what = 4;
								mHandler.sendMessage(message);
							}
						} catch (Exception e) {

						}
					}
				});
	}

	/*绑定微信号*/
	public static void bindWx(final Context context, final Handler mHandler, String key, String token, String openid, String unionid){
		// Sends the member credentials from ApiClient plus the openid and unionid pair.
		OkHttpUtils
				.post()
				.url("https://android.story-api.example/v1/login/bind_for_wx/")
				.addParams("key", key)
				.addParams("token", token)
				.addParams("openid", openid)
				.addParams("unionid", unionid)
				.addHeader("member_id", ApiClient.memberId)
				.addHeader("member_token", ApiClient.memberToken)
				.addHeader("User-Agent", UserAgentUtil.getUserAgent(context))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						DebugUtil.debug( "http---" + e.toString());
					}

					@Override
					public void onResponse(String response, int id) {
						DebugUtil.debug( "http---" + response);
						try {
							JSONObject jsonObject = new JSONObject(response);
							String status = jsonObject.getString("status");
							// Only success reaches the handler, as an empty message with what 1;
							// failure is reported by toast alone.
							if (status.equalsIgnoreCase("y")){
								ToastUtil.showShortToast(jsonObject.getString("info"));
								mHandler.sendEmptyMessage(1);
							} else {
								ToastUtil.showShortToast(jsonObject.getString("info"));
							}
						} catch (Exception e) {

						}
					}
				});
	}

	/*绑定QQ号*/
	public static void bindQq(final Context context, final Handler mHandler, String key, String token, String openid_qq){
		// Only openid_qq is sent, with no unionid, unlike bindWx.
		OkHttpUtils
				.post()
				.url("https://android.story-api.example/v1/login/bind_for_qq/")
				.addParams("key", key)
				.addParams("token", token)
				.addParams("openid_qq", openid_qq)
				.addHeader("member_id", ApiClient.memberId)
				.addHeader("member_token", ApiClient.memberToken)
				.addHeader("User-Agent", UserAgentUtil.getUserAgent(context))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						DebugUtil.debug( "http---" + e.toString());
					}

					@Override
					public void onResponse(String response, int id) {
						DebugUtil.debug( "http---" + response);
						try {
							JSONObject jsonObject = new JSONObject(response);
							String status = jsonObject.getString("status");
							// Success sends an empty message with what 2, a value distinct from
							// bindWx's 1 and bindMobile's 3 and 4, so one handler shared by these
							// calls can tell their replies apart; failure is shown only as a
							// toast.
							if (status.equalsIgnoreCase("y")){
								ToastUtil.showShortToast(jsonObject.getString("info"));
								mHandler.sendEmptyMessage(2);
							} else {
								ToastUtil.showShortToast(jsonObject.getString("info"));
							}
						} catch (Exception e) {

						}
					}
				});
	}

	/*统计安装次数*/
	public static void addSetupCount(final Context context, String key, String token, String channel, String imei){
		// Sends no member headers, so it does not depend on login; the channel and imei strings
		// are posted exactly as given.
		OkHttpUtils
				.post()
				.url("https://android.story-api.example/v1/util/add_setup_count/")
				.addParams("key", key)
				.addParams("token", token)
				.addParams("channel", channel)
				.addParams("imei", imei)
				.addHeader("User-Agent", UserAgentUtil.getUserAgent(context))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						DebugUtil.debug( "http---" + e.toString());
					}

					@Override
					public void onResponse(String response, int id) {
						// Nothing beyond this log and the parse shown below happens with the
						// reply: no toast, callback or stored value, so the caller never learns
						// the outcome.
						DebugUtil.debug( "http---" + response);
						try {
							JSONObject jsonObject = new JSONObject(response);
							// the status is read but its result is not used
							jsonObject.getString("status").equalsIgnoreCase("y");
						} catch (Exception e) {

						}
					}
				});
	}
}
