/*
 * Wraps every subclass page in a shared frame. setContentView inflates both the frame and the
 * page, nests the page inside the frame and wires the frame's retry and now-playing buttons.
 * showState makes one of four layers visible (the page, loading, error or empty) and runs the
 * loading animation only while the loading layer shows. Rx subscriptions added by subclasses go
 * into one CompositeSubscription that is unsubscribed on destroy.
 */
package com.welnolor.app.base;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.navigation.PlayNavigator;

import com.welnolor.app.R;
import com.welnolor.app.databinding.ActivityBaseBinding;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 带标题栏和加载/错误/空页面的基类。setContentView 把页面布局放进 activity_base 的容器，
 * 页面先显示加载中，由子类在数据到达后调用 showContent。
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends DownloadBaseActivity {
    /**
     * Binding of the subclass layout; null until setContentView(int) runs.
     */
    public B contentBinding;
    /**
     * Binding of the shared frame. setTitle and the state methods read it, so they need
     * setContentView to have run first.
     */
    public ActivityBaseBinding baseBinding;
    /**
     * Created by the first addSubscription call.
     */
    public CompositeSubscription subscriptions;

    @Override
    public void setContentView(int layoutResID) {
        // Both views are inflated without a parent. The page is then added to the frame's
        // container so that it fills it.
        baseBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_base, null, false);
        contentBinding = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, null, false);
        baseBinding.firstRelativeLayout.addView(contentBinding.getRoot(),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.setContentView(baseBinding.getRoot());
        // The error layer itself acts as the retry button.
        baseBinding.thirdLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        });
        baseBinding.fourthImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PlayNavigator().openLastPlayed(BaseActivity.this);
            }
        });
        // Every page starts in the loading state until the subclass calls showContent,
        // showErrorView or an empty view.
        showLoadingView();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Also copies the title into the frame's own title text.
        super.setTitle(title);
        baseBinding.thirdTextView.setText(title);
    }

    public void onBackPress(View.OnClickListener listener) {
        baseBinding.firstImageView.setOnClickListener(listener);
    }

    /** 标题栏上的“正在播放”图标 */
    public void setIconVisible(boolean visible) {
        baseBinding.fourthImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setShareVisible(boolean visible) {
        baseBinding.fifthImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setshareListener(View.OnClickListener listener) {
        baseBinding.fifthImageView.setOnClickListener(listener);
    }

    public void hideMenuButton() {
        baseBinding.fifthLinearLayout.setVisibility(View.GONE);
    }

    public void showContent() {
        showState(null);
    }

    public void showLoadingView() {
        showState(baseBinding.firstLinearLayout);
    }

    /** 加载失败，点击重试 */
    public void showErrorView() {
        showState(baseBinding.thirdLinearLayout);
    }

    public void showDefaultEmpty() {
        showState(baseBinding.secondLinearLayout);
    }

    public void showEmptyView(int textRes) {
        // This changes the shared empty text, so a later showDefaultEmpty shows this text too.
        baseBinding.secondTextView.setText(textRes);
        showState(baseBinding.secondLinearLayout);
    }

    /** Shows one state layer (null: the page itself) and hides the others. */
    public void showState(View layer) {
        // showState(null) shows only the page. showState(thirdLinearLayout) hides the page, the
        // loading layer and the empty layer and shows only the error layer.
        baseBinding.firstRelativeLayout.setVisibility(layer == null ? View.VISIBLE : View.GONE);
        baseBinding.firstLinearLayout.setVisibility(layer == baseBinding.firstLinearLayout ? View.VISIBLE : View.GONE);
        baseBinding.thirdLinearLayout.setVisibility(layer == baseBinding.thirdLinearLayout ? View.VISIBLE : View.GONE);
        baseBinding.secondLinearLayout.setVisibility(layer == baseBinding.secondLinearLayout ? View.VISIBLE : View.GONE);
        // Animated only if the drawable supports Animatable, and stopped whenever any layer other
        // than loading is shown.
        Drawable loading = baseBinding.secondImageView.getDrawable();
        if (loading instanceof Animatable) {
            if (layer == baseBinding.firstLinearLayout) {
                ((Animatable) loading).start();
            } else {
                ((Animatable) loading).stop();
            }
        }
    }

    /** 点击错误页时重新加载；子类先调用 super 再发起请求 */
    public void onRetry() {
        showLoadingView();
    }

    public void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    @Override
    protected void onDestroy() {
        // After super runs, every subscription that was added is ended, so none of their callbacks
        // reach the destroyed views.
        super.onDestroy();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
