/*
 * Hosts one web page in a ProgressWebView and lets that page start native screens through a
 * JavaScript bridge. onCreate reads title, url and the isAD and isNoPlay flags from the Intent.
 * initWebView then configures the view, registers JsBridge as android and loads url with member_id
 * and member_token headers from ApiClient. onRetry, onRestart and pull-to-refresh repeat that same
 * header load. Bridge calls run off the main thread, so the share call stores the shared share
 * field and posts to handler, which shows the poster dialog on the UI thread.
 */
package com.welnolor.app.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.welnolor.app.base.BaseActivity;
import com.welnolor.app.bean.Share;
import app.config.AppConfig;
import com.welnolor.app.databinding.ActivityWebBinding;
import app.network.ApiClient;
import app.util.DialogManager;
import com.welnolor.app.utils.DebugUtil;
import app.util.ResStringUtil;
import app.util.ToastUtil;
import app.util.UserAgentUtil;
import com.welnolor.app.view.ProgressWebView;

import java.util.HashMap;
import java.util.Map;
import com.welnolor.app.R;

public class WebActivity extends BaseActivity<ActivityWebBinding> {

    /**
     * Read from the "title" extra; besides the toolbar text, it decides whether back steps through
     * web history.
     */
    public String title;//标题
    public String url;//web Url

    public String userAgent = "";
    public ProgressWebView webView;
    public JsBridge jsBridge;

    /**
     * Set from the "isAD" extra (note the different capitalisation) in onCreate.
     */
    public boolean isAd = false;//是否是广告,是则返回时跳转MainActivity
    /**
     * Set from the "isNoPlay" extra; when true, setIconVisible hides the toolbar icon.
     */
    public boolean isNoPlay = false;

    /**
     * Created in onCreate on the main thread. Every message it receives shows the poster dialog
     * for share, whatever its what value.
     */
    public Handler handler;
    /**
     * Written by open_share_window on the bridge thread and read by handler when the dialog opens;
     * each share call replaces the previous Share.
     */
    public Share share;

    @Override
    public void onRetry() {
        super.onRetry();
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("member_id", ApiClient.memberId);
        extraHeaders.put("member_token", ApiClient.memberToken);
        webView.loadUrl(url, extraHeaders);
        showContent();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void initWebView() {
        setTitle(title);

        setIconVisible(!isNoPlay);
        // The lambda reads the webView field at click time, so assigning it further down is fine.
        // Web history is walked only when the title equals the landlord_title string, ignoring
        // case; on every other page back leaves the screen.
        onBackPress(v -> {
            if(webView.canGoBack()
                    && title.equalsIgnoreCase(ResStringUtil.getStringRes(R.string.landlord_title))){
                webView.goBack();
            }else{
               onBackPressed();
            }
        });

        webView = contentBinding.webView;
        jsBridge = new JsBridge();

        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        userAgent = UserAgentUtil.getUserAgent(this);
        webSettings.setUserAgentString(userAgent);

        //开放前端调安卓代码的功能
        webView.getSettings().setJavaScriptEnabled(true);
        // Each @JavascriptInterface method of JsBridge becomes callable from page script as
        // android.name(...). Those calls run on a WebView background thread, not the UI thread.
        webView.addJavascriptInterface(jsBridge, "android");//添加js监听 这样html就能调用客户端
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);//滚动条风格
        webView.requestFocus();//触摸焦点起作用

        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("member_id", ApiClient.memberId);
        extraHeaders.put("member_token", ApiClient.memberToken);
        // The member headers go only with this request; pages reached through links are loaded by
        // shouldOverrideUrlLoading without them.
        webView.loadUrl(url, extraHeaders);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String Url) {
                webView.loadUrl(Url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {//页面加载完成
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书校验失败时取消加载
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures switch to the error view; failing images, scripts or
                // frames leave the page visible.
                if (request.isForMainFrame()) {
                    showErrorView();
                }
            }
        });

        webView.setOnLoadFinishListener(new ProgressWebView.OnLoadFinishListener() {
            @Override
            public void onLoadFinish() {
                // Stops the pull-to-refresh spinner once ProgressWebView reports that the load has
                // finished.
                contentBinding.refreshLayout.setRefreshing(false);
            }
        });

        // Pull-to-refresh reloads the starting url with fresh headers, not the page currently
        // shown.
        contentBinding.refreshLayout.setOnRefreshListener(() -> {
            //重新加载网页数据
            Map<String, String> extraHeaders1 = new HashMap<>();
            extraHeaders1.put("member_id", ApiClient.memberId);
            extraHeaders1.put("member_token", ApiClient.memberToken);
            webView.loadUrl(url, extraHeaders1);
            webView.isRefresh(false);
        });
    }

    /**
     * Page script calls these methods with string arguments. Numeric ones are parsed with
     * Integer.valueOf, which throws NumberFormatException for null or non-numeric text.
     */
    public class JsBridge {
        /**
         * @param url
         * @param title
         * 跳转其他中间页
         */
        @JavascriptInterface
        public void openwindow(final String url, final String title){
            // WebNextActivity reads these same "url" and "title" extras.
            Intent intent = new Intent(WebActivity.this, WebNextActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            startActivity(intent);
        }

        /**
         * @param aid
         * 跳转详情或播放页
         */
        @JavascriptInterface
        public void goumai_jump(final String aid, final String category, final String type){
            // type 1 opens a detail screen and any other value opens a play screen. Within each,
            // category 1 means an album keyed by album_id, and any other value means a course
            // keyed by course_id. Example: aid "15", category "2" and type "1" open
            // CourseDetailActivity with course_id 15.
            if(Integer.valueOf(type).intValue() == 1){
                if(Integer.valueOf(category).intValue() == 1){
                    Intent intentDetail = new Intent(WebActivity.this, StoryDetailActivity.class);
                    Bundle storyBundle1 = new Bundle();
                    storyBundle1.putInt("album_id", Integer.valueOf(aid).intValue());
                    intentDetail.putExtras(storyBundle1);
                    startActivity(intentDetail);
                }else{
                    Intent storyDetailIntent = new Intent(WebActivity.this, CourseDetailActivity.class);
                    Bundle storyBundle = new Bundle();
                    storyBundle.putInt("course_id", Integer.valueOf(aid).intValue());
                    storyDetailIntent.putExtras(storyBundle);
                    startActivity(storyDetailIntent);
                }
            }else{
                if(Integer.valueOf(category).intValue() == 1){
                    Intent intentDetail = new Intent(WebActivity.this, StoryDetailMovicPlayActivity.class);
                    Bundle mPlayBundle = new Bundle();
                    mPlayBundle.putInt("album_id", Integer.valueOf(aid).intValue());
                    intentDetail.putExtras(mPlayBundle);
                    startActivity(intentDetail);
                }else{
                    Intent intentDetail = new Intent(WebActivity.this, CourseDetailMovicActivity.class);
                    Bundle mPlayBundle = new Bundle();
                    mPlayBundle.putInt("course_id", Integer.valueOf(aid).intValue());
                    intentDetail.putExtras(mPlayBundle);
                    intentDetail.putExtras(mPlayBundle);
                    startActivity(intentDetail);
                }
            }
        }

        /**
         * @param playId
         * 跳转播放页
         */
        @JavascriptInterface
        public void like_jump(final String playId, final String playName, final String category, final String type, final String albumId){
            // type 1 starts MusicPlayActivity at play_index 0, with play_id taken from playId and
            // the parsed category passed as "type". Any other type opens the album or course play
            // screen using albumId and play_name.
            if(Integer.valueOf(type).intValue() == 1){
                Intent intent = new Intent(WebActivity.this, MusicPlayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("play_index", 0);
                bundle.putInt("play_id", Integer.valueOf(playId).intValue());
                bundle.putInt("type", Integer.valueOf(category).intValue());
                bundle.putBoolean("isRePlay", true);
                intent.putExtras(bundle);
                // Reset before the player is launched, alongside the isRePlay flag in the bundle.
                AppConfig.continuePlay = false;
                startActivity(intent);
            }else{
                if(Integer.valueOf(category).intValue() == 1){
                    Intent intentDetail = new Intent(WebActivity.this, StoryDetailMovicPlayActivity.class);
                    Bundle mPlayBundle = new Bundle();
                    mPlayBundle.putInt("album_id", Integer.valueOf(albumId).intValue());
                    mPlayBundle.putString("play_name", playName);
                    intentDetail.putExtras(mPlayBundle);
                    intentDetail.putExtras(mPlayBundle);
                    startActivity(intentDetail);
                }else{
                    Intent intentDetail = new Intent(WebActivity.this, CourseDetailMovicActivity.class);
                    Bundle mPlayBundle = new Bundle();
                    mPlayBundle.putInt("course_id", Integer.valueOf(albumId).intValue());
                    mPlayBundle.putString("play_name", playName);
                    intentDetail.putExtras(mPlayBundle);
                    intentDetail.putExtras(mPlayBundle);
                    startActivity(intentDetail);
                }
            }
        }

        /**
         * @param title
         * @param desc
         * @param url
         * @param img
         * 打开分享面板
         */
        @JavascriptInterface
        public void open_share_window(final String title, final String desc, final String url, final String img){
            // This runs on the bridge thread, where the dialog cannot be shown. The Share is
            // stored in the field instead, and the empty message hands off to handler on the main
            // thread.
            share = new Share();
            share.setTitle(title);
            share.setDesc(desc);
            share.setUrl(url);
            share.setImg(img);
            handler.sendEmptyMessage(1);
        }

        /**
         * 跳转到首页
         */
        @JavascriptInterface
        public void go_home(){
            Intent intent = new Intent(WebActivity.this, MainActivity.class);
            // CLEAR_TOP finishes every activity above an existing MainActivity in the task,
            // including this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        /**
         * @param key
         * 加入qq群
         */
        @JavascriptInterface
        public void join_group(final String key){
            // The boolean result is dropped, so the page gets no feedback when the launch fails.
            joinQqGroup(key);
        }
        /**
         * @param text
         * @param msg
         * 复制本文
         */
        @JavascriptInterface
        public void copy_text(final String text, final String msg){
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Only text goes onto the clipboard under a fixed label; msg is shown as a short toast
            // afterwards.
            ClipData textCd = ClipData.newPlainText("content", text);
            cm.setPrimaryClip(textCd);
            ToastUtil.showShortToast(msg);
        }
        /**
         * @param uin
         * 打开qq聊天页
         */
        @JavascriptInterface
        public void contact_service(final String uin){
            // uin is appended directly to the query of a custom-scheme URI, which is opened with
            // ACTION_VIEW.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin="+uin;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }

        @JavascriptInterface
        public void share_img(final String url){
            // Only logs the URL here; the bridge method of the same name in WebNextActivity opens
            // a share popup instead.
            DebugUtil.debug("img---"+url);
        }
    }

    /**
     * 加入QQ群
     * @param key 不要传全部URL进来了
     */
    public boolean joinQqGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"+key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 无法启动手Q
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // For pages opened from an ad, back goes to MainActivity. CLEAR_TOP with SINGLE_TOP reuses
        // an existing instance and delivers isStart true to it, while removing the screens above
        // it; finish then closes this screen.
        if (isAd) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("isStart", true);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("HandlerLeak")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is shown before the extras are read. If getIntent() returns null, title and
        // url stay null for initWebView.
        setContentView(R.layout.activity_web);
        showContent();

        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("url");
            isAd = getIntent().getBooleanExtra("isAD", false);
            isNoPlay = getIntent().getBooleanExtra("isNoPlay", false);
        }

        initWebView();
        // Created after initWebView, without a Looper argument, so it binds to the looper of the
        // main thread that runs onCreate.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                DialogManager.getInstance().showPosterDialog(WebActivity.this, 2, share, false);
            }
        };
    }

    @Override
    public void onDownloadChanged() {

    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Drops any pending share message so the poster dialog is not opened for a destroyed
            // activity.
            handler.removeCallbacksAndMessages(null);
        }
        if (webView != null) {
            // Blanking the content and clearing history stops the page. The view is then detached
            // from its parent before destroy(), as WebView expects, and the field is nulled.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Follows the same rule as the toolbar back: the hardware back key walks web history only
        // on the landlord_title page. Otherwise default key handling applies.
        if ((keyCode == android.view.KeyEvent.KEYCODE_BACK) && webView.canGoBack()
        && title.equalsIgnoreCase(ResStringUtil.getStringRes(R.string.landlord_title))) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Runs each time the activity returns from being stopped, such as after a screen launched
        // by the bridge. The page is reloaded from url with the current header values.
        super.onRestart();
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("member_id", ApiClient.memberId);
        extraHeaders.put("member_token", ApiClient.memberToken);
        webView.loadUrl(url, extraHeaders);
        showContent();
    }
}
