/*
 * Wraps backend HTTP calls as static fire-and-forget methods: each posts form parameters through
 * OkHttpUtils and returns before a StringCallback handles the reply. The qq, wx and phone login
 * flows store the returned member id and token in the static ApiClient fields and in SPUtils, then
 * chain into my() to load the profile for the LoginPresenter. Payment, comment and binding calls
 * read those ApiClient fields when their request is built, so they carry a session only after a
 * login has stored one. Results surface as toasts, Handler messages or presenter callbacks, and
 * network errors are only logged, except in getUnionid.
 */
package com.welnolor.app.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.welnolor.app.alipay.AliPay;
import com.welnolor.app.bean.MyBean;
import com.welnolor.app.bean.people.LoginBean;
import com.welnolor.app.presenter.LoginPresenter;
import com.welnolor.app.utils.DebugUtil;
import com.welnolor.app.utils.SPUtils;
import app.util.ToastUtil;
import com.welnolor.app.utils.UaUtils;
import app.network.ApiClient;
import app.presenter2.PayCallback;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own; the shared session lives in ApiClient's static member fields and in
 * SPUtils, which every login writes and every authenticated call reads.
 */
public class OkHttpHelper {
    /**
     * Posts the qq login with the caller's openid and a unionid, usually the one getUnionid
     * resolved. The arguments run openid then unionid, the reverse of wxLogin, so swapping them
     * sends each value under the other's form key.
     */
    public static void qqLogin(final Context context, final LoginPresenter loginPresenter, String key, String token, String terminal_id, String terminal_type, String openid, String unionid, String nickname, String icon, String by) {
        // The request is built and dispatched in one chain; execute returns at once and the
        // StringCallback runs only when the reply or an error arrives.
        OkHttpUtils
                .post()
                .url("http://api.storyapp.example/v1/login/qq/")
                .addParams("key", key)
                .addParams("token", token)
                .addParams("terminal_id", terminal_id)
                .addParams("terminal_type", terminal_type)
                .addParams("openid", openid)
                .addParams("unionid", unionid)
                .addParams("nickname", nickname)
                .addParams("icon", icon)
                .addParams("by", by)
                .addHeader("User-Agent", UaUtils.getUA(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network failure is only logged and the presenter is never told, so a
                        // caller waiting on loginSuccess gets no callback at all.
                        DebugUtil.error("http---" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        // The whole reply body is logged before parsing, for successful and
                        // rejected logins alike.
                        DebugUtil.error("http---" + response);
                        // A non-JSON body, a missing "status" key or any throw further down lands
                        // in the empty catch, so such a reply ends with no feedback to the user.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // equalsIgnoreCase accepts "y" or "Y"; any other status is ignored
                            // without a toast or callback.
                            if (jsonObject.getString("status").equalsIgnoreCase("y")) {
                                Gson gson = new Gson();
                                // The reply is parsed twice: once as a JSONObject to test the
                                // status, then by Gson into LoginBean for the typed member fields.
                                LoginBean bean = gson.fromJson(response, LoginBean.class);
                                // Appending "" turns the id into a string whatever its numeric
                                // type, for example 123 becomes "123". These static fields must
                                // hold the new session before any later authenticated call builds
                                // its headers.
                                ApiClient.memberId = bean.getMember_id() + "";
                                ApiClient.memberToken = bean.getMember_token();
                                // Persisting under member_id and member_token keeps the session in
                                // SPUtils storage as well as in the in-memory ApiClient fields.
                                SPUtils.putString("member_id", ApiClient.memberId);
                                SPUtils.putString("member_token", ApiClient.memberToken);
                                // Chaining into my() is what finally reports success: loginSuccess
                                // receives the profile from this second request, not the login
                                // reply itself.
                                my(context, loginPresenter, bean.getMember_id() + "", bean.getMember_token());
                            }
                        } catch (Exception e) {
                        }

                    }
                });
    }

    /**
     * Same flow as qqLogin against the plain login endpoint, but it takes unionid before openid
     * and posts both under their own keys.
     */
    public static void wxLogin(final Context context, final LoginPresenter loginPresenter, String key, String token, String terminal_id, String terminal_type, String unionid, String openid, String nickname, String icon, String by) {
        OkHttpUtils
                .post()
                .url("http://api.storyapp.example/v1/login/")
                .addParams("key", key)
                .addParams("token", token)
                .addParams("terminal_id", terminal_id)
                .addParams("terminal_type", terminal_type)
                .addParams("unionid", unionid)
                .addParams("openid", openid)
                .addParams("nickname", nickname)
                .addParams("icon", icon)
                .addParams("by", by)
                .addHeader("User-Agent", UaUtils.getUA(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        DebugUtil.error("http---" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        DebugUtil.error("http---" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Same status handling as qqLogin: only "y" in any letter case stores
                            // the session, and every other outcome ends silently.
                            if (jsonObject.getString("status").equalsIgnoreCase("y")) {
                                Gson gson = new Gson();
                                LoginBean bean = gson.fromJson(response, LoginBean.class);
                                ApiClient.memberId = bean.getMember_id() + "";
                                ApiClient.memberToken = bean.getMember_token();
                                SPUtils.putString("member_id", ApiClient.memberId);
                                SPUtils.putString("member_token", ApiClient.memberToken);
                                my(context, loginPresenter, bean.getMember_id() + "", bean.getMember_token());
                            }
                        } catch (Exception e) {
                        }

                    }
                });
    }


    /**
     * Posts a phone number with its verification code. Unlike the social logins it also takes a
     * Dialog to close on success and a Handler that receives the server's error text when the
     * status is not "y".
     */
    public static void phoneLogin(final Context context, final LoginPresenter loginPresenter, String key, String token, String phone, String validcode, String terminal_id, String terminal_type, String by, final Dialog dialog, final Handler handler) {
        OkHttpUtils
                .post()
                .url("http://api.storyapp.example/v1/login/mobile/")
                .addParams("key", key)
                .addParams("token", token)
                .addParams("phone", phone)
                .addParams("validcode", validcode)
                .addParams("terminal_id", terminal_id)
                .addParams("terminal_type", terminal_type)
                .addParams("by", by)
                .addHeader("User-Agent", UaUtils.getUA(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        DebugUtil.error("http---" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        DebugUtil.error("http---" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equalsIgnoreCase("y")) {
                                Gson gson = new Gson();
                                LoginBean bean = gson.fromJson(response, LoginBean.class);
                                ApiClient.memberId = bean.getMember_id() + "";
                                ApiClient.memberToken = bean.getMember_token();
                                SPUtils.putString("member_id", ApiClient.memberId);
                                SPUtils.putString("member_token", ApiClient.memberToken);
                                // my() is started before the dialog is dismissed, so the profile
                                // request is already under way even if a later step throws.
                                my(context, loginPresenter, bean.getMember_id() + "", bean.getMember_token());
                                // A null dialog throws here inside the try, which skips the
                                // success toast, although the session has already been stored and
                                // the profile request sent.
                                dialog.dismiss();
                                ToastUtil.showShortToast("登录成功");
                            } else {
                                // On rejection the server's "info" text goes to the Handler as
                                // message.obj, while what keeps Message's default of 0.
                                String info = jsonObject.getString("info");
                                Message message = new Message();
                                message.obj = info;
                                handler.sendMessage(message);
                            }
                        } catch (Exception e) {
                        }

                    }
                });
    }

    /**
     * Requests a verification code for the phone; type is sent as its decimal string, for example
     * 2 becomes "2". The caller gets nothing back and the outcome is shown only as a toast.
     */
    public static void sendYzm(final Context context, String key, String token, String phone, int type) {
        OkHttpUtils
                .post()
                .url("http://api.storyapp.example/v1/login/send_newvalidcode/")
                .addParams("key", key)
                .addParams("token", token)
                .addParams("phone", phone)
                .addParams("type", type + "")
                .addHeader("User-Agent", UaUtils.getUA(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        DebugUtil.error("http---" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        // Unlike most methods here, the log prefix for this reply is "http+++".
                        DebugUtil.error("http+++" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A "y" status shows a fixed success toast, any other status shows the
                            // server's "info" text, and a reply missing either key throws into the
                            // empty catch, so no toast appears.
                            if (jsonObject.getString("status").equalsIgnoreCase("y")) {
                                ToastUtil.showShortToast("发送成功");
                            } else {
                                String info = jsonObject.getString("info");
                                ToastUtil.showShortToast(info);
                            }
                        } catch (Exception e) {
                        }

                    }
                });
    }

    /**
     * Sends the same request to the same endpoint as sendYzm and handles the reply identically;
     * only the method name differs.
     */
    public static void sendYzmByBing(final Context context, String key, String token, String phone, int type) {
        OkHttpUtils
                .post()
                .url("http://api.storyapp.example/v1/login/send_newvalidcode/")
                .addParams("key", key)
                .addParams("token", token)
                .addParams("phone", phone)
                .addParams("type", type + "")
                .addHeader("User-Agent", UaUtils.getUA(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        DebugUtil.error("http---" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        DebugUtil.error("http+++" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equalsIgnoreCase("y")) {
                                ToastUtil.showShortToast("发送成功");
                            } else {
                                String info = jsonObject.getString("info");
                                ToastUtil.showShortToast(info);
                            }
                        } catch (Exception e) {
                        }

                    }
                });
    }

    /**
     * Loads the member profile, authenticating with the id and token passed as headers rather than
     * the ApiClient fields, which lets the login flows call it with the values they just parsed.
     * "is_app" is sent as "1" on every call.
     */
    public static void my(final Context context, final LoginPresenter loginPresenter, String id, String token) {
        OkHttpUtils
                .post()
                .url("http://api.storyapp.example/v1/my/")
                .addParams("is_app", "1")
                .addHeader("member_id", id)
                .addHeader("member_token", token)
                .addHeader("User-Agent", UaUtils.getUA(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        DebugUtil.error("http---" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        DebugUtil.error("http---" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The status is read once and compared against two values: "y"
                            // delivers the profile, "nologin" clears the stored login flag, and
                            // any other value does nothing.
                            String state = jsonObject.getString("status");
                            if (state.equalsIgnoreCase("y")) {
                                Gson gson = new Gson();
                                MyBean bean = gson.fromJson(response, MyBean.class);
                                // A null presenter is allowed; the profile is then parsed and
                                // discarded.
                                if (loginPresenter != null) {
                                    loginPresenter.loginSuccess(bean);
                                }
                            } else if (state.equalsIgnoreCase("nologin")) {
                                // Only the islogin flag is cleared; the ApiClient fields and the
                                // stored member_id and member_token stay as they were.
                                SPUtils.putBoolean("islogin", false);
                            }
                        } catch (Exception e) {
                        }

                    }
                });
    }

    /**
     * Starts an Alipay payment for item id with the given type and coupon, authenticating with the
     * static ApiClient fields. The reply is either JSON reporting the order as already paid, or a
     * non-JSON order string that the catch block hands to AliPay.
     */
    public static void alipay(final Activity context, final PayCallback payPresenter, String key, String token, int id, int type, int coupon_id) {
        OkHttpUtils
                .post()
                .url("http://api.storyapp.example/v1/pay/app_alipay/")
                .addParams("key", key)
                .addParams("token", token)
                .addParams("id", id + "")
                .addParams("type", type + "")
                .addParams("coupon_id", coupon_id + "")
                .addHeader("member_id", ApiClient.memberId)
                .addHeader("member_token", ApiClient.memberToken)
                .addHeader("User-Agent", UaUtils.getUA(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        DebugUtil.error("http---" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        DebugUtil.error("http---" + response);
                        // Any exception from this try reaches the AliPay fallback, not only a
                        // parse failure: a JSON reply without "status", or a throw from onPaid,
                        // also passes the raw reply to AliPay.pay.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String state = jsonObject.getString("status");
                            // Unlike the "y" checks elsewhere this comparison is case-sensitive,
                            // so only lowercase "paid" counts; a JSON reply with any other status
                            // does nothing.
                            if (state.equals("paid")) {
                                ToastUtil.showShortToast(jsonObject.getString("info"));
                                // A null payPresenter is allowed; the server's info toast is still
                                // shown.
                                if (payPresenter != null) {
                                    payPresenter.onPaid();
                                }
                            }
                        } catch (Exception e) {
                            // a non-JSON response is the order string for the Alipay SDK
                            new AliPay(context, payPresenter).pay(response);
                        }
                    }
                });
    }

    /**
     * Posts a wx payment request with the same parameters and session headers as alipay, but the
     * reply is only logged; nothing is returned to the caller or started from it.
     */
    public static void wxpay(final Activity context, String key, String token, int id, int type, int coupon_id) {
        OkHttpUtils
                .post()
                .url("http://api.storyapp.example/v1/pay/app_wxpay/")
                .addParams("key", key)
                .addParams("token", token)
                .addParams("id", id + "")
                .addParams("type", type + "")
                .addParams("coupon_id", coupon_id + "")
                .addHeader("member_id", ApiClient.memberId)
                .addHeader("member_token", ApiClient.memberToken)
                .addHeader("User-Agent", UaUtils.getUA(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        DebugUtil.error("http---" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        DebugUtil.error("http---" + response);
                    }
                });
    }

    /**
     * Posts a comment with content for item id and type, authenticated by the ApiClient fields. A
     * "y" status shows a toast saying the comment awaits review, "nologin" asks the user to log
     * in, and any other status gives no feedback.
     */
    public static void sendLiuyan(final Context context, int id, int type, String content) {
        OkHttpUtils
                .post()
                .url("http://api.storyapp.example/v1/opera/comment/")
                .addParams("id", id + "")
                .addParams("type", type + "")
                .addParams("content", content)
                .addHeader("member_id", ApiClient.memberId)
                .addHeader("member_token", ApiClient.memberToken)
                .addHeader("User-Agent", UaUtils.getUA(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        DebugUtil.error("http---" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        DebugUtil.error("http---" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String state = jsonObject.getString("status");
                            if (state.equalsIgnoreCase("y")) {
                                ToastUtil.showShortToast("留言成功，请等待系统审核");
                            } else {
                                if (state.equalsIgnoreCase("nologin")) {
                                    ToastUtil.showShortToast("请先登录");
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Binds a wx account to the logged-in member. Both outcomes toast the server's "info" text;
     * only success also sends empty message 1 to the Handler.
     */
    public static void bind_wx(final Context context, final Handler handler, String key, String token, String openid, String unionid) {
        OkHttpUtils
                .post()
                .url("http://api.storyapp.example/v1/login/bind_for_wx/")
                .addParams("key", key)
                .addParams("token", token)
                .addParams("openid", openid)
                .addParams("unionid", unionid)
                .addHeader("member_id", ApiClient.memberId)
                .addHeader("member_token", ApiClient.memberToken)
                .addHeader("User-Agent", UaUtils.getUA(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        DebugUtil.error("http---" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        DebugUtil.error("http---" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String state = jsonObject.getString("status");
                            if (state.equalsIgnoreCase("y")) {
                                String info = jsonObject.getString("info");
                                ToastUtil.showShortToast(info);
                                handler.sendEmptyMessage(1);
                            } else {
                                String info = jsonObject.getString("info");
                                ToastUtil.showShortToast(info);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Binds a qq openid with the same flow as bind_wx, except that success sends empty message 2.
     */
    public static void bind_qq(final Context context, final Handler handler, String key, String token, String openid_qq) {
        OkHttpUtils
                .post()
                .url("http://api.storyapp.example/v1/login/bind_for_qq/")
                .addParams("key", key)
                .addParams("token", token)
                .addParams("openid_qq", openid_qq)
                .addHeader("member_id", ApiClient.memberId)
                .addHeader("member_token", ApiClient.memberToken)
                .addHeader("User-Agent", UaUtils.getUA(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        DebugUtil.error("http---" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        DebugUtil.error("http---" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String state = jsonObject.getString("status");
                            if (state.equalsIgnoreCase("y")) {
                                String info = jsonObject.getString("info");
                                ToastUtil.showShortToast(info);
                                handler.sendEmptyMessage(2);
                            } else {
                                String info = jsonObject.getString("info");
                                ToastUtil.showShortToast(info);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Binds a phone number with its code. Success toasts "info" and sends empty message 3; failure
     * sends message 4 carrying "info" in obj instead of toasting, leaving the Handler to show it.
     */
    public static void bind_phone(final Context context, final Handler handler, String key, String token, String phone, String valide_code) {
        OkHttpUtils
                .post()
                .url("http://api.storyapp.example/v1/login/bind_for_mobile/")
                .addParams("key", key)
                .addParams("token", token)
                .addParams("phone", phone)
                .addParams("valide_code", valide_code)
                .addHeader("member_id", ApiClient.memberId)
                .addHeader("member_token", ApiClient.memberToken)
                .addHeader("User-Agent", UaUtils.getUA(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        DebugUtil.error("http---" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        DebugUtil.error("http---" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String state = jsonObject.getString("status");
                            if (state.equalsIgnoreCase("y")) {
                                String info = jsonObject.getString("info");
                                ToastUtil.showShortToast(info);
                                // The bind methods use distinct codes (1 wx, 2 qq, 3 and 4 phone),
                                // so a Handler shared by these calls can tell which bind finished
                                // and how.
                                handler.sendEmptyMessage(3);
                            } else {
                                String info = jsonObject.getString("info");
                                Message message = new Message();
                                message.obj = info;
                                message.what = 4;
                                handler.sendMessage(message);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Reports an install for the given channel and device id without session headers; the parsed
     * status leads to no action, so the reply has no effect beyond the log.
     */
    public static void add_setup_count(final Context context, String key, String token, String channel, String imei) {
        OkHttpUtils
                .post()
                .url("http://api.storyapp.example/v1/util/add_setup_count/")
                .addParams("key", key)
                .addParams("token", token)
                .addParams("channel", channel)
                .addParams("imei", imei)
                .addHeader("User-Agent", UaUtils.getUA(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        DebugUtil.error("http---" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        DebugUtil.error("http---" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String state = jsonObject.getString("status");
                            if (state.equalsIgnoreCase("y")) {
                            } else {
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Posts the fixed values type "1" and pid "1" with the ApiClient session. It takes no Context,
     * so unlike the other calls it sends no custom User-Agent header, and the reply is only
     * logged.
     */
    public static void myLike() {
        OkHttpUtils
                .post()
                .url("http://api.storyapp.example/v1/my/like/")
                .addParams("type", "1")
                .addParams("pid", "1")
                .addHeader("member_id", ApiClient.memberId)
                .addHeader("member_token", ApiClient.memberToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        DebugUtil.error("http---" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        DebugUtil.error("http---" + response);
                    }
                });
    }

    /**
     * Posts id and type to the index comment endpoint with the session headers; the reply is only
     * logged and nothing reaches the caller.
     */
    public static void liuyan(final Context context, int id, int type, int coupon_id) {
        OkHttpUtils
                .post()
                .url("http://api.storyapp.example/v1/index/comment/")
                .addParams("id", id + "")
                .addParams("type", type + "")
                .addHeader("member_id", ApiClient.memberId)
                .addHeader("member_token", ApiClient.memberToken)
                .addHeader("User-Agent", UaUtils.getUA(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        DebugUtil.error("http---" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        DebugUtil.error("http---" + response);
                    }

                });
    }

    /**
     * First step of the qq login: exchanges access_token at the graph.qq.com OAuth me endpoint for
     * the account's unionid, then calls qqLogin with it and the other values passed through. The
     * parameters are final because the anonymous callback captures them.
     */
    public static void getUnionid(final Context context, final String access_token, final LoginPresenter loginPresenter, final String key, final String token, final String terminal_id, final String terminal_type, final String openid, final String nickname, final String icon, final String by) {
        // This call uses GET and sends no User-Agent or session header, unlike the backend calls
        // above.
        OkHttpUtils
                .get()
                .url("https://graph.qq.com/oauth2.0/me")
                .addParams("access_token", access_token)
                .addParams("unionid", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        DebugUtil.error("http---" + e.toString());
                        // Unlike the other methods, a network failure here is shown to the user as
                        // a login-failed toast.
                        ToastUtil.showShortToast("登录失败");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        DebugUtil.error("http---" + s);
                        // the response is JSONP: strip the callback wrapper
                        String content = s.replace("callback(", "").replace(");", "").trim();
                        // Example: 'callback( {"openid":"A","unionid":"B"} );' becomes
                        // '{"openid":"A","unionid":"B"}' after both replace calls and the trim; a
                        // reply without the wrapper passes through unchanged.
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(content);
                            // Without a unionid the toast shows the reply's error code and
                            // description; optInt and optString return defaults instead of
                            // throwing when those keys are absent.
                            if (jsonObject.has("unionid")) {
                                String unionid = jsonObject.getString("unionid");
                                qqLogin(context, loginPresenter, key, token, terminal_id, terminal_type, openid, unionid, nickname, icon, by);
                            } else {
                                ToastUtil.showShortToast("登录失败[error:" + jsonObject.optInt("error") + "-" + jsonObject.optString("error_description") + "]");
                            }
                        } catch (JSONException e) {
                            // Only JSONException is caught, so an unparsable body shows a
                            // data-error toast rather than being dropped silently as in the other
                            // methods.
                            e.printStackTrace();
                            ToastUtil.showShortToast("数据异常");
                        }
                    }
                });
    }
}
