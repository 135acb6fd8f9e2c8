/*
 * Wraps each subclass layout in a shared frame that also holds loading, error and empty layers,
 * and switches among them with showState. onCreateView builds the frame and starts on the loading
 * layer. Subclasses then leave that layer by calling showContent, showError or showEmptyView.
 * Clicks on the error or empty layer go to onRetry, and becoming visible goes to onLoadData. Rx
 * subscriptions passed to addSubscription are cancelled together in onDestroy.
 */
package com.welnolor.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.timer.MusicPlayerState;

import com.welnolor.app.PlayService;
import com.welnolor.app.R;
import com.welnolor.app.databinding.FragmentBaseBinding;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 带加载/错误/空页面的 Fragment 基类。页面先显示加载中；可见时（userVisible）调用
 * onLoadData，子类在视图准备好后自行加载。错误页和空页点击后调用 onRetry。
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {
    /**
     * Binding of the layout given by getLayoutId; it is null until onCreateView has run.
     */
    public B contentBinding;
    public FragmentBaseBinding baseBinding;
    public boolean userVisible;
    /**
     * Created by the first addSubscription call; it stays null if nothing was ever added, which
     * onDestroy checks.
     */
    public CompositeSubscription subscriptions;

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_base, container, false);
        // This layout is inflated with no parent, so the XML layout params of its root are not
        // applied; the addView below sets match_parent in both directions instead.
        contentBinding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false);
        baseBinding.container.addView(contentBinding.getRoot(),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View.OnClickListener retry = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        };
        baseBinding.errorLayout.setOnClickListener(retry);
        baseBinding.emptyLayout.setOnClickListener(retry);
        // Each new view starts on the loading layer and stays there until the subclass calls
        // another show method.
        showLoading();
        return baseBinding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Only a true hint triggers loading. The hint can arrive before onCreateView, so overrides
        // of onLoadData must check that the bindings exist.
        if (isVisibleToUser) {
            onLoadData();
        }
    }

    /** 页面可见时加载数据（懒加载），子类判断视图是否已准备好 */
    public void onLoadData() {
    }

    public void showLoading() {
        showState(baseBinding.loadingLayout);
    }

    public void showContent() {
        showState(null);
    }

    public void showError() {
        showState(baseBinding.errorLayout);
    }

    public void showEmptyView() {
        showState(baseBinding.emptyLayout);
    }

    /** Shows one state layer (null: the page itself) and hides the others. */
    public void showState(View layer) {
        // Layers are compared by reference, so only null or one of the three layouts of
        // baseBinding is meaningful; any other view hides all four. baseBinding must already
        // exist.
        baseBinding.container.setVisibility(layer == null ? View.VISIBLE : View.GONE);
        baseBinding.loadingLayout.setVisibility(layer == baseBinding.loadingLayout ? View.VISIBLE : View.GONE);
        baseBinding.errorLayout.setVisibility(layer == baseBinding.errorLayout ? View.VISIBLE : View.GONE);
        baseBinding.emptyLayout.setVisibility(layer == baseBinding.emptyLayout ? View.VISIBLE : View.GONE);
    }

    /**
     * The default retry only switches back to the loading layer and starts no request.
     */
    public void onRetry() {
        showLoading();
    }

    public void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    public PlayService getPlayService() {
        return MusicPlayerState.getPlayService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
