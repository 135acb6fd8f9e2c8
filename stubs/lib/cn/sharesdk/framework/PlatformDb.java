// Stand-in for ShareSDK (cn.sharesdk): the signed-in account of one platform, kept in
// SharedPreferences. Own code written from the app's calls.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import com.mob.MobSDK;

public class PlatformDb {
    private static final String[] KEYS = {"userID", "unionid", "nickname", "icon", "token", "expiresIn"};
    private final String name;

    PlatformDb(String name) {
        this.name = name;
    }

    static SharedPreferences prefs() {
        Context context = MobSDK.getContext();
        return context == null ? null : context.getSharedPreferences("sharesdk_accounts", Context.MODE_PRIVATE);
    }

    /**
     * Token and expiry (7200 s) are fixed here; in ShareSDK they come from the platform's sign-in.
     */
    void signIn(String account, String token) {
        prefs().edit().putString(name + ".userID", account).putString(name + ".unionid", account)
                .putString(name + ".nickname", "用户" + account.substring(0, 6)).putString(name + ".icon", "")
                .putString(name + ".token", token).putString(name + ".expiresIn", "7200").apply();
    }

    void clear() {
        SharedPreferences prefs = prefs();
        if (prefs == null) return;
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : KEYS) editor.remove(name + "." + key);
        editor.apply();
    }

    /** A value of the signed-in account, or "" when there is none. */
    public String get(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null ? "" : prefs.getString(name + "." + key, "");
    }

    public String getUserId() { return get("userID"); }
    public String getUserName() { return get("nickname"); }
    public String getUserIcon() { return get("icon"); }
    public String getToken() { return get("token"); }

    /** Seconds the sign-in stays valid. */
    public long getExpiresIn() {
        String value = get("expiresIn");
        return value.isEmpty() ? 0 : Long.parseLong(value);
    }
}
