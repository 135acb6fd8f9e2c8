/*
 * Shows HTML passed in the desc extra inside a WebView, under a titled toolbar with the share and
 * icon hidden. A missing or empty extra shows the default empty view and never sets up the
 * WebView; otherwise the WebView is configured and the string is loaded as UTF-8 HTML with no base
 * URL.
 */
package com.welnolor.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.welnolor.app.R;
import com.welnolor.app.base.BaseActivity;
import com.welnolor.app.databinding.ActivityJiaocaiBinding;

public class TeachMaterialActivity extends BaseActivity<ActivityJiaocaiBinding> {
    public WebView webView;
    public String description;

    public final void initToolbar() {
        setTitle(R.string.teach1);
        onBackPress(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setShareVisible(false);
        setIconVisible(false);
    }

    /**
     * A wide viewport combined with overview mode fits wide pages to the screen width; zoom
     * controls are off and DOM storage is on.
     */
    public final void initWebView() {
        webView = contentBinding.webView;
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");

        webSettings.setDomStorageEnabled(true);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaocai);
        if (getIntent() != null) {
            description = getIntent().getStringExtra("desc");
        }

        initToolbar();

        // initWebView runs only in the else branch, so webView stays null when there is no
        // content.
        if (TextUtils.isEmpty(description)) {
            showDefaultEmpty();
        } else {
            showContent();
            initWebView();
            String mimeType = "text/html";
            String encoding = "utf-8";
            // With a null base URL, relative links in the HTML have no site to resolve against.
            webView.loadDataWithBaseURL(null, description, mimeType, encoding, null);
        }
    }

    @Override
    public void onDownloadChanged() {

    }
}
