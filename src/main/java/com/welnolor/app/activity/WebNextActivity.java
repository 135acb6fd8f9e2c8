/*
 * Shows a second-level web page, started by the openwindow bridge call in WebActivity with "url"
 * and "title" extras. initWebView applies fewer settings than WebActivity, registers ShareBridge
 * as android and loads url with member_id and member_token headers. onRetry, onRestart and
 * pull-to-refresh repeat that load. The only bridge call, share_img, stores an image-only Share
 * and posts to handler, whose handleMessage calls openSharePopup on the main thread. Back always
 * leaves the screen without walking web history.
 */
package com.welnolor.app.activity;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import androidx.annotation.RequiresApi;

import com.welnolor.app.base.BaseActivity;
import com.welnolor.app.bean.Share;
import com.welnolor.app.databinding.ActivityWebBinding;
import app.ui.dialog.SharePopup;
import app.network.ApiClient;
import app.util.UserAgentUtil;
import com.welnolor.app.view.ProgressWebView;

import java.util.HashMap;
import java.util.Map;
import com.welnolor.app.R;

/**
 * 从网页中打开的下一级网页
 */
public class WebNextActivity extends BaseActivity<ActivityWebBinding> {

    public String title;//标题
    public String url;//web Url

    public String userAgent = "";
    public ProgressWebView webView;
    public ShareBridge shareBridge;

    /**
     * Assigned in onCreate after initWebView; every message it receives opens the share popup.
     */
    public Handler handler;
    /**
     * Written by share_img on the bridge thread and read by openSharePopup on the main thread.
     */
    public Share share;
    /**
     * Replaced by a new SharePopup on each share request.
     */
    public SharePopup sharePopup;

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

        // Unlike WebActivity, this toolbar back never walks web history.
        onBackPress(v -> {
           onBackPressed();
        });

        webView = contentBinding.webView;
        shareBridge = new ShareBridge();

        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        webSettings.setDomStorageEnabled(true);
        userAgent = UserAgentUtil.getUserAgent(this);
        webSettings.setUserAgentString(userAgent);

        //开放前端调安卓代码的功能
        webView.getSettings().setJavaScriptEnabled(true);
        // Only share_img is exposed to page script under this name.
        webView.addJavascriptInterface(shareBridge, "android");//添加js监听 这样html就能调用客户端
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);//滚动条风格
        webView.requestFocus();//触摸焦点起作用

        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("member_id", ApiClient.memberId);
        extraHeaders.put("member_token", ApiClient.memberToken);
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
                showErrorView();
            }
        });

        webView.setOnLoadFinishListener(new ProgressWebView.OnLoadFinishListener() {
            @Override
            public void onLoadFinish() {
                contentBinding.refreshLayout.setRefreshing(false);
            }
        });

        // Reloads the starting url with fresh headers, not the page currently shown.
        contentBinding.refreshLayout.setOnRefreshListener(() -> {
            //重新加载网页数据
            Map<String, String> extraHeaders1 = new HashMap<>();
            extraHeaders1.put("member_id", ApiClient.memberId);
            extraHeaders1.put("member_token", ApiClient.memberToken);
            webView.loadUrl(url, extraHeaders1);
            webView.isRefresh(false);
        });
    }

    public class ShareBridge {
        @JavascriptInterface
        public void share_img(final String url){
            share = new Share();
            share.setTitle("");
            share.setDesc("");
            share.setUrl("");
            share.setImg(url);
            handler.sendEmptyMessage(1);
        }
    }

    @SuppressLint("HandlerLeak")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        showContent();

        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("url");
        }

        initWebView();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                openSharePopup();
            }
        };
    }

    public final void openSharePopup(){
        // Uses the share last stored by share_img and anchors the popup to the bottom of
        // rootLayout.
        sharePopup = new SharePopup(this, share);
        sharePopup.showAtLocation(contentBinding.rootLayout,
                Gravity.BOTTOM, 0, 0);
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Sets the window alpha back to 1, fully opaque, when the popup closes.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void onDownloadChanged() {

    }

    @Override
    public void onDestroy() {
        // Removes any pending share message so no popup opens after the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        // Each return from the stopped state reloads url with the current header values.
        super.onRestart();
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("member_id", ApiClient.memberId);
        extraHeaders.put("member_token", ApiClient.memberToken);
        webView.loadUrl(url, extraHeaders);
        showContent();
    }
}
