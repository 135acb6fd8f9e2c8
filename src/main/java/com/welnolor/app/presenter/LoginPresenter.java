/*
 * Runs user login and logout. It starts WeChat or QZone authorization through ShareSDK and acts as
 * that SDK's PlatformActionListener, so results arrive in onComplete, onError or onCancel. On
 * success it sends the platform's user data to the server through OkHttpHelper, passing this
 * presenter as the callback. Login state is kept in SPUtils preferences ("islogin", "loginType",
 * "member_id", "member_token") and in ApiClient's static memberId and memberToken, which exitLogin
 * and requestUserInfo update together. The user bean is cached through IUserModel.
 */
package com.welnolor.app.presenter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import app.view.MyView;
import com.welnolor.app.app.CzgApplication;
import com.welnolor.app.bean.MyBean;
import com.welnolor.app.bean.people.UserInfo;
import com.welnolor.app.http.OkHttpHelper;
import com.welnolor.app.model.IUserModel;
import com.welnolor.app.utils.ChannelUtils;
import com.welnolor.app.utils.DebugUtil;
import app.util.NetUtils;
import app.util.Md5Utils;
import app.util.NetworkUtils;
import com.welnolor.app.utils.SPUtils;
import app.util.TimeFormatUtil;
import app.util.ToastUtil;
import app.network.ApiClient;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public class LoginPresenter implements PlatformActionListener,ILoginLmpl{
    private MyView iLoginDialog;
    private IUserModel iUserModel;
    /**
     * Set to true in onComplete and cleared in loginSuccess, so only the first loginSuccess after
     * a third-party authorization shows the success toast. Later calls stay silent.
     */
    private boolean thirdLoginPending;


    /**
     * The view may be null. Every call on it below is null-checked.
     */
    public LoginPresenter(MyView iLoginDialog) {
        this.iLoginDialog = iLoginDialog;
        iUserModel = new IUserModel();
    }


    public void showLoginDialog(){
        if(iLoginDialog != null){
            iLoginDialog.showLoginState();
        }
    }

    @Override
    public void wxLogin() {
        ToastUtil.showShortToast("正在启动微信...");
        // Passing this as the listener routes the SDK result into onComplete, onError or onCancel.
        authorize(this, new Wechat());
    }

    @Override
    public void qqLogin() {
        ToastUtil.showShortToast("正在启动QQ...");
        authorize(this, new QZone());
    }

    @Override
    public void phoneLogin() {
        if(iLoginDialog != null){
            iLoginDialog.showEmpty();
        }
    }

    @Override
    public void saveUser(MyBean my) {
        if(iUserModel != null){
            iUserModel.saveUser(my);
        }
    }

    @Override
    public void clearUserCache() {
        if(iUserModel != null){
            iUserModel.clearUserCache();
        }
    }


    /**
     * 退出登录
     */
    @Override
    public void exitLogin(){
        // A network type of -1 refuses the whole logout, so preferences and credentials stay as
        // they were.
        if (NetworkUtils.getNetworkType(CzgApplication.getInstance()) != -1) {
            final String loginType = SPUtils.getString("loginType","");
            // "phone" skips platform deauthorization. Any other value, including "nologin" or "",
            // enters the try block, where an unknown name leaves the platform null and nothing is
            // removed.
            if (!loginType.equals("phone")) {
                Platform qq;
                // Exceptions while removing the platform account are swallowed, so the local reset
                // below still runs.
                try {
                    if (loginType.equals("QZone")) {
                        qq = new QZone();
                    }else if(loginType.equals("Wechat")){
                        qq = new Wechat();
                    }else{
                        qq = null;
                    }
                    if (qq != null && qq.isAuthValid()) {
                        qq.removeAccount(true);
                    }
                } catch (Exception e) {

                }
            }
            // Clears both the stored and the static credentials. Setting loginType to "nologin"
            // sends the next exitLogin down the null-platform path.
            SPUtils.putBoolean("islogin",false);
            ApiClient.memberId="";
            ApiClient.memberToken="";
            SPUtils.putString("loginType", "nologin");
            SPUtils.putString("member_id", "");
            SPUtils.putString("member_token","");
            SPUtils.putBoolean("isfirstshare",true);
            clearUserCache();
            if(iLoginDialog != null){
                iLoginDialog.hideEmpty();
            }
        } else {
            ToastUtil.showShortToast("无网络，请检查网络设置");
        }
    }

    @Override
    public void loginSuccess(MyBean my) {
        // "islogin" becomes true on every call, whether or not a third-party login is pending.
        SPUtils.putBoolean("islogin",true);
        if (thirdLoginPending) {
            thirdLoginPending = false;
            ToastUtil.showShortToast("登录成功");
        }
        saveUser(my);
        if(iLoginDialog != null){
            iLoginDialog.showMyBean(my);
        }
    }

    @Override
    public MyBean getUserinfo() {
        if(iUserModel != null){
            return iUserModel.getUserinfo();
        }
        return null;
    }

    @Override
    public MyBean requestUserInfo() {
        String member_id = SPUtils.getString("member_id", "");
        String member_token = SPUtils.getString("member_token","");
        if (!TextUtils.isEmpty(member_id)) {
            ApiClient.memberId=""+member_id;
            ApiClient.memberToken=member_token;
            OkHttpHelper.my(CzgApplication.getInstance(), this, member_id, member_token);
        }else{
            SPUtils.putBoolean("islogin",false);
        }
        return null;
    }

    /**
     * 调用ShareSDK的授权功能
     *
     * @param listener
     * @param plat
     */
    private void authorize(PlatformActionListener listener, Platform plat) {
        if (plat.isAuthValid() && !TextUtils.isEmpty(plat.getDb().getUserId())) {
            //已经授权了，则删除授权
            plat.removeAccount(true);
        }
        //设置授权之后的回调
        plat.setPlatformActionListener(listener);
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    /**
     * 对平台进行处理
     *
     * @param context
     * @param plat
     */
    private void login(Context context, Platform plat) {
        //获取用户数据
        getUserInfo(context, plat, iLoginDialog);
    }

    /**
     * 第三方平台获取用户信息
     */
    private void getUserInfo(final Context context, Platform platform, MyView iLoginDialog) {
        // Copies the platform's stored icon, id, name, token and expiry into a UserInfo and adds
        // the device IP, device id and model.
        UserInfo userInfo = new UserInfo();
        userInfo.setIron(platform.getDb().getUserIcon());//头像
        userInfo.setUserID(platform.getDb().getUserId());//第三方平台的用户ID
        userInfo.setUsername(platform.getDb().getUserName());//第三方平台的用户名
        userInfo.setAccess_token(platform.getDb().getToken());//Access_token
        userInfo.setExpires_in(platform.getDb().getExpiresIn());//令牌过期时间
        userInfo.setLast_login_ip(NetUtils.getIpAddress());//设备IP
        String Device_number = ChannelUtils.getDeviceID(context);
        String phoneType = android.os.Build.MODEL.trim(); //手机型号
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        //获取Unix时间戳
        long last_time = System.currentTimeMillis();
        // The time is formatted to the minute ("yyyy-MM-dd HH:mm"), so the MD5 token built from it
        // plus a fixed suffix changes once a minute. The server receives both the time and the
        // token.
        String last_login_time = TimeFormatUtil.formatTime(last_time, formatter);
        String token = Md5Utils.md5(last_login_time + "YOUR_TOKEN_SALT");
        // The loginType written in each branch is what exitLogin reads later. Note the argument
        // order: wxLogin gets unionid before the user id, while qqLogin gets the user id first.
        // Any other platform name sends nothing.
        String name = platform.getName();
        if (name.equals("Wechat")) {
            userInfo.setType("wx");
            SPUtils.putString("loginType", "Wechat");
            String unionid = platform.getDb().get("unionid");//用微信登录的用户,返回的用户数据的唯一识别码
            String invite_uid = ChannelUtils.getInvite_uid(context, "channel");
            OkHttpHelper.wxLogin(context, this, last_login_time, token, Device_number, phoneType, unionid, userInfo.getUserID(), userInfo.getUsername(), userInfo.getIron(), invite_uid);
        } else if (name.equals("QZone")) {//QQ
            String invite_uid;
            userInfo.setType("qq");
            SPUtils.putString("loginType", "QZone");
            invite_uid = ChannelUtils.getInvite_uid(context, "channel");
            String unionid = platform.getDb().get("unionid");//用qq登录的用户,返回的用户数据的唯一识别码
            OkHttpHelper.qqLogin(context, this, last_login_time, token, Device_number, phoneType, userInfo.getUserID(), unionid, userInfo.getUsername(), userInfo.getIron(), invite_uid);
        }

    }

    /**
     * 回调方法,当用户中心有返回数据调用
     * @param platform
     * @param i
     * @param hashMap
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Missing data or an empty platform user id ends the flow silently, without setting
        // thirdLoginPending.
        if (hashMap == null || TextUtils.isEmpty(platform.getDb().getUserId())) {

            return;
        }

        thirdLoginPending = true;
        login(CzgApplication.getInstance(), platform);
    }

    /**
     * 出现错误时调用
     * @param platform
     * @param i
     * @param throwable
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Any error code other than 8 shows a failure toast and marks the user logged out. Code 8
        // is only logged.
        if(i!= 8){
            ToastUtil.showShortToast("登录失败");
            SPUtils.putBoolean("islogin",false);
        }
        DebugUtil.error("login---onError---登陆-qq-登录失败[error:"+i+"-"+throwable.getMessage()+"]");
    }

    /**
     * 点击取消按钮时调用
     * @param platform
     * @param i
     */
    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtil.showShortToast("登录取消");
        SPUtils.putBoolean("islogin",false);
    }

}
