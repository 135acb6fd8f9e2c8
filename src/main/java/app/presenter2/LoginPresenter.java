/*
 * Handles sign-in through QQ zone or WeChat via ShareSDK, logout, and restoring a saved session.
 * loginQQ and loginWechat start authorization with this object as the listener. onComplete then
 * builds a UserInfo from the platform data and calls UserApi with a time-based MD5 token.
 * onLoginSuccess handles a returned MyBean: it marks the user logged in, caches the bean and
 * updates the view. Login state is shared through the SPUtils keys islogin, loginType, member_id
 * and member_token, and through ApiClient's static memberId and memberToken; logout clears them
 * and restoreLogin reloads them.
 */
package app.presenter2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.config.AppConfig;
import app.network.ApiClient;
import app.network.UserApi;
import app.presenter.UserCache;
import app.util.DeviceUtil;
import com.welnolor.app.utils.DebugUtil;
import app.util.Md5Utils;
import app.util.NetUtils;
import app.util.NetworkUtils;
import com.welnolor.app.utils.SPUtils;
import app.util.TimeFormatUtil;
import app.util.ToastUtil;
import app.view.MyView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.welnolor.app.R;
import com.welnolor.app.app.CzgApplication;
import com.welnolor.app.bean.MyBean;
import com.welnolor.app.bean.people.UserInfo;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public class LoginPresenter implements PlatformActionListener {
    public MyView view;
    public UserCache loginRepository;
    /**
     * Set only when a third-party authorization completes, so the success toast appears for that
     * login and not for any other onLoginSuccess call; onLoginSuccess clears it again.
     */
    private boolean thirdLoginPending;

    public LoginPresenter(MyView mView) {
        this.view = mView;
        loginRepository = new UserCache();
    }

    /**
     * An existing valid authorization with a user id is removed first, so each call goes through
     * authorization again. showUser(null) then starts the request whose outcome reaches listener.
     */
    public final void authorize(PlatformActionListener listener, Platform plat) {
        if (plat.isAuthValid() && !TextUtils.isEmpty(plat.getDb().getUserId())) {
            plat.removeAccount(true);
        }
        plat.setPlatformActionListener(listener);
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    public void notifyLogout() {
        if (loginRepository != null) {
            loginRepository.clearCache();
        }
    }

    public void loginQQ() {
        ToastUtil.showResShortToast(R.string.txt_loginning);
        authorize(this, new QZone());
    }

    public void loginWechat() {
        ToastUtil.showResShortToast(R.string.txt_loginning_wechat);
        authorize(this, new Wechat());
    }

    public void notifyUpdated() {
        if (view != null) {
            view.showEmpty();
        }
    }

    /** 授权取消 */
    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtil.showResShortToast(R.string.login_cancel);
        SPUtils.putBoolean("islogin", false);

    }

    /** 登陆成功，第三方信息获取完毕 */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Login continues only when data came back and the platform has a non-empty user id;
        // otherwise nothing happens and no toast appears.
        if (hashMap != null && !TextUtils.isEmpty(platform.getDb().getUserId())) {
            thirdLoginPending = true;
            login(CzgApplication.getContext(), platform);
        }
    }

    /** 授权出现异常 */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Error code 8 skips both the toast and the islogin reset, but the debug line is still
        // written.
        if (i != 8) {
            ToastUtil.showResShortToast(R.string.login_error);
            SPUtils.putBoolean("islogin", false);
        }
        DebugUtil.debug("login---onError---登陆-qq-登录失败[error:" + i + "-" + throwable.getMessage() + "]");
    }

    public final void login(Context context, Platform platform) {
        submitLogin(context, platform, view);
    }

    public void logout() {
        // With no network (type -1), logout stops after an error toast and leaves all stored login
        // state as it was.
        if (NetworkUtils.getNetworkType(CzgApplication.getContext()) == -1) {
            ToastUtil.showErrorToast();
            return;
        }

        String loginType = SPUtils.getString("loginType", "");
        // For third-party logins the platform authorization is removed as well. Exceptions there
        // are swallowed, so the local reset below still runs.
        if (!loginType.equals("phone")) {
            Platform platform = null;
            try {
                if (loginType.equals("QZone")) {
                    platform = new QZone();
                } else if (loginType.equals("Wechat")) {
                    platform = new Wechat();
                }
                if (platform != null) {
                    if (platform.isAuthValid()) {
                        platform.removeAccount(true);
                    }
                }
            } catch (Exception e) {
            }
        }

        // The local session is reset: islogin, the static ApiClient credentials and the stored ids
        // are cleared, loginType becomes "nologin", and isfirstshare is set back to true.
        SPUtils.putBoolean("islogin", false);
        ApiClient.memberId = "";
        ApiClient.memberToken = "";
        SPUtils.putString("loginType", "nologin");
        SPUtils.putString("member_id", "");
        SPUtils.putString("member_token", "");
        SPUtils.putBoolean("isfirstshare", true);

        notifyLogout();
        MyView mine = this.view;
        if (mine != null) {
            mine.hideEmpty();
        }
    }

    public void onRequireLogin() {
        if (view != null) {
            view.showLoginState();
        }
    }

    public void onLoginSuccess(MyBean data) {
        SPUtils.putBoolean("islogin", true);
        // islogin is saved before this check, so it becomes true even when data is null.
        // AppConfig.urls is replaced only when the bean carries urls.
        if (thirdLoginPending) {
            thirdLoginPending = false;
            ToastUtil.showResShortToast(R.string.txt_login_ok);
        }
        saveUser(data);
        if (view != null) {
            view.showMyBean(data);
        }
        if (data != null && data.getUrls() != null) {
            AppConfig.urls = data.getUrls();
        }
    }

    public void saveUser(MyBean data) {
        if (loginRepository != null) {
            loginRepository.saveUser(data);
        }
    }

    public MyBean getCurrentUser() {
        if (loginRepository != null) {
            return loginRepository.loadUser();
        }
        return null;
    }

    /**
     * With a stored member id, the credentials are copied into ApiClient before loadUserInfo is
     * called; without one, islogin is reset. Both paths return null, so the user is never returned
     * from this method.
     */
    public MyBean restoreLogin() {
        String member_id = SPUtils.getString("member_id", "");
        String member_token = SPUtils.getString("member_token", "");
        if (!TextUtils.isEmpty(member_id)) {
            ApiClient.memberId = "" + member_id;
            ApiClient.memberToken = member_token;
            UserApi.loadUserInfo(CzgApplication.getContext(), this, member_id, member_token);
        } else {
            SPUtils.putBoolean("islogin", false);
        }
        return null;
    }

    public final void submitLogin(Context context, Platform platform, MyView myView) {
        UserInfo userinfo = new UserInfo();
        userinfo.setIron(platform.getDb().getUserIcon());
        userinfo.setUserID(platform.getDb().getUserId());
        userinfo.setUsername(platform.getDb().getUserName());
        userinfo.setAccess_token(platform.getDb().getToken());
        userinfo.setExpires_in(platform.getDb().getExpiresIn());
        userinfo.setLast_login_ip(NetUtils.getIpAddress());

        //设备
        String deviceId = DeviceUtil.getDeviceId(context);
        String model = Build.MODEL.trim();

        //签名
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String key = TimeFormatUtil.formatTime(System.currentTimeMillis(), dateFormat);
        String czgs_token = Md5Utils.md5(key + "czgs_token");

        String name = platform.getName();
        // Only the platform names "Wechat" and "QZone" send a request; any other name stores
        // nothing and sends nothing. The two UserApi calls differ in argument order: WeChat passes
        // unionid before the user id, while QQ passes the user id first.
        if (name.equals("Wechat")) {
            /** wechat*/
            userinfo.setType("wx");
            SPUtils.putString("loginType", "Wechat");
            String unionid = platform.getDb().get("unionid");
            String apkChannel = DeviceUtil.getApkChannel(context, "channel");
            UserApi.loginWithThirdParty(context, this, key, czgs_token, deviceId, model, unionid, userinfo.getUserID(), userinfo.getUsername(), userinfo.getIron(), apkChannel);
        } else if (name.equals("QZone")) {
            /** qq空间*/
            userinfo.setType("qq");
            SPUtils.putString("loginType", "QZone");
            String apkChannel = DeviceUtil.getApkChannel(context, "channel");
            String unionid = platform.getDb().get("unionid");
            UserApi.loginByQq(context, this, key, czgs_token, deviceId, model, userinfo.getUserID(), unionid, userinfo.getUsername(), userinfo.getIron(), apkChannel);
        }
    }
}
