// Stand-in for ShareSDK (cn.sharesdk), which no registry serves: own code written from the app's
// calls. No outside service is reached. Sign-in (showUser) reports this install's account on the
// platform: an id made on the first sign-in and kept in SharedPreferences (needs MobSDK.init).
// A share reports its outcome (complete) to the listener. Callbacks come on the main thread.
package cn.sharesdk.framework;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return !db.getToken().isEmpty();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Whether to sign in in the platform's app (false) or a web page (true); both end the same here. */
    public void SSOSetting(boolean disable) {
    }

    /** Ends the sign-in; the account id itself stays with the install. */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /** Signs in and reports the account, made once per install on this platform. */
    public void showUser(String account) {
        SharedPreferences prefs = PlatformDb.prefs();
        if (prefs == null) {
            report(ACTION_USER_INFOR, null, new IllegalStateException("MobSDK.init was not called"));
            return;
        }
        String id = prefs.getString(name + ".account", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(name + ".account", id).apply();
        }
        db.signIn(id, UUID.randomUUID().toString());
        HashMap<String, Object> user = new HashMap<>();
        user.put("id", id);
        user.put("nickname", db.getUserName());
        report(ACTION_USER_INFOR, user, null);
    }

    /** The last share handed to any platform, and that platform: what a share would send. */
    public static volatile ShareParams lastShare;
    public static volatile String lastSharePlatform;

    /**
     * Here a share goes nowhere and always completes, and onCancel is never called; ShareSDK sends
     * it to the platform, where it can fail or be cancelled.
     */
    public void share(ShareParams params) {
        lastShare = params;
        lastSharePlatform = name;
        report(ACTION_SHARE, new HashMap<String, Object>(), null);
    }

    private void report(final int action, final HashMap<String, Object> result, final Throwable error) {
        final PlatformActionListener l = listener;
        if (l == null) return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) l.onError(Platform.this, action, error);
                else l.onComplete(Platform.this, action, result);
            }
        });
    }

    /** What a share carries. */
    public static class ShareParams {
        private String title, titleUrl, text, url, imageUrl, imagePath;
        private int shareType;

        public void setTitle(String title) { this.title = title; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
        public void setText(String text) { this.text = text; }
        public void setUrl(String url) { this.url = url; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public void setImagePath(String imagePath) { this.imagePath = imagePath; }
        public void setShareType(int shareType) { this.shareType = shareType; }
        public String getTitle() { return title; }
        public String getTitleUrl() { return titleUrl; }
        public String getText() { return text; }
        public String getUrl() { return url; }
        public String getImageUrl() { return imageUrl; }
        public String getImagePath() { return imagePath; }
        public int getShareType() { return shareType; }
    }
}
