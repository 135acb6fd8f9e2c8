/*
 * Web view that shows page loading as a thin horizontal progress bar pinned to the top of its
 * visible area. The constructor adds the bar as a child view, and a chrome client fills the bar as
 * progress reports arrive. At 100 the client hides the bar and calls the load-finish listener.
 * onScrollChanged moves the bar with the scroll offset so it stays in view. The refreshing flag is
 * set by callers through isRefresh and is cleared when loading completes.
 */
package com.welnolor.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import app.util.DensityUtil;
import com.welnolor.app.R;

public class ProgressWebView extends WebView {
    public ProgressBar progressBar;
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        progressBar = (ProgressBar) inflater.inflate(R.layout.progress_horizontal, null);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        // The bar is 2dp high and as wide as the view.
        int px=DensityUtil.dpToPx(2.0F);
        this.addView(progressBar, LayoutParams.MATCH_PARENT, px);
        setWebChromeClient(new ProgressChromeClient());
    }

    public void isRefresh(boolean refresh) {
        this.refreshing = refresh;
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // A report below 100 after a finished load shows the bar again.
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
                if(onLoadFinishListener!=null){
                    onLoadFinishListener.onLoadFinish();
                }
                refreshing=false;
            } else {
                if (progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt){
        // A WebView lays out its children at absolute x and y, so setting those to the scroll
        // offsets l and t keeps the bar on the visible top edge.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
    public boolean refreshing=false;
    public interface OnLoadFinishListener{
        void onLoadFinish();
    }

    public OnLoadFinishListener onLoadFinishListener;

    public void setOnLoadFinishListener(OnLoadFinishListener onLoadFinishListener) {
        this.onLoadFinishListener = onLoadFinishListener;
    }

}
