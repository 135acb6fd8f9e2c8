/*
 * Home story tab that shows a banner carousel and category menu as the list header, plus a
 * pull-to-refresh list of album groups. onActivityCreated builds the presenter, the rotating
 * loading animation, the cache and the header and list, then sets initialized and calls
 * onLoadData. onLoadData fetches again through fetchHomeData when the saved "lastTime" is more
 * than 15 minutes old; otherwise loadCachedHome rebuilds the screen from the "home_all",
 * "home_banner" and "play_default" cache keys. A successful fetch writes those keys back, updates
 * the shared MusicPlayerState.defaultPlay and the "bg_key" preference, and on error the cache is
 * tried before the empty view.
 */
package com.welnolor.app.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.network.ResultListener;
import app.event.EventBus;
import app.network.cache.CacheManager;
import app.presenter.HomePresenter;
import app.timer.MusicPlayerState;
import app.util.ToastUtil;
import com.welnolor.app.utils.GlideImageLoader;
import app.util.NetworkUtils;
import com.welnolor.app.utils.SPUtils;
import app.util.ResStringUtil;
import app.navigation.PlayNavigator;
import com.bumptech.glide.Glide;

import com.welnolor.app.activity.AllStoryActivity;
import com.welnolor.app.activity.CoaxSleepingActivity;
import com.welnolor.app.activity.MorningCallActivity;
import com.welnolor.app.activity.SearchActivity;
import com.welnolor.app.activity.ZuixinActivity;
import com.welnolor.app.adapter.StoryAdapter;
import com.welnolor.app.base.BaseFragment;
import com.welnolor.app.bean.Banner;
import com.welnolor.app.bean.PlayDefault;
import com.welnolor.app.bean.story.Album;
import com.welnolor.app.bean.story.HomeBean;
import com.welnolor.app.databinding.FootItemGushiBinding;
import com.welnolor.app.databinding.FragmentGushiBinding;
import com.welnolor.app.databinding.HeaderItemGushiBinding;
import com.example.xrecyclerview.XLinearLayoutManager;
import com.example.xrecyclerview.XRecyclerView;
import com.welnolor.app.R;
import com.youth.banner.listener.OnBannerListener;

import rx.Subscription;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

/**
 * Clicks on the header's category entries and the second panel all arrive in onClick, which picks
 * a screen by view id.
 */
public class StoryFragment extends BaseFragment<FragmentGushiBinding> implements View.OnClickListener {

    /**
     * Inflated without a parent in onActivityCreated, and its root becomes the list header in
     * setupRecyclerView; it is null before that, which onLoadData checks.
     */
    private HeaderItemGushiBinding headerBinding;
    private FootItemGushiBinding footBinding;
    /**
     * headerView and footView guard setupRecyclerView so the header and footer are added to the
     * list only once.
     */
    private View headerView;
    private View footView;
    //用来标记是否已经初始化完UI控件，防止未初始化完就请求数据导致空指针异常。
    private boolean initialized = false;
    private StoryAdapter adapter;
    private HomePresenter homeLoader;

    /**
     * Icon URLs handed to the banner; each load clears and refills this same list, so the banner
     * shows only the current set.
     */
    private ArrayList<String> bannerImages = new ArrayList<>();
    /**
     * Each inner list is one album group as passed to StoryAdapter.addItems; it comes from
     * "home_all" or from the second result of loadHome, and a non-empty value makes onError keep
     * the current screen.
     */
    private ArrayList<List<Album>> albumGroups;
    /**
     * Stays null if CacheManager.getInstance throws; the load methods then show the empty view,
     * and fetchHomeData skips its cache writes.
     */
    private CacheManager cache;
    /**
     * Created in onActivityCreated and used by setLoading to spin firstIcon while the loading
     * panel is shown.
     */
    private RotateAnimation loadingAnimation;
    /**
     * Kept after startLoadingAnimation so stopLoadingAnimation can stop the same drawable; null
     * until the first start.
     */
    AnimationDrawable loadingDrawable;


    /**
     * Rebuilds the screen from cache, and only when "home_all" is missing or empty shows the
     * loading panel and starts a fetch. Banners, default play and title are still applied from
     * cache in that case, so cached banners stay visible while the request runs.
     */
    private void loadCachedHome() {
        if (cache != null) {
            albumGroups = (ArrayList<List<Album>>) cache.get("home_all");
            if (albumGroups == null || albumGroups.size() <= 0) {
                setLoading(true);
                fetchHomeData();
            } else {
                showAlbums(albumGroups);
            }

            ArrayList<Banner> banners = (ArrayList<Banner>) cache.get("home_banner");
            if (bannerImages == null) {
                bannerImages = new ArrayList<>();
            } else {
                bannerImages.clear();
            }
            if (banners != null) {
                for (Banner b : banners) {
                    bannerImages.add(b.getIcon());
                }

                headerBinding.banner.setImages(bannerImages)
                        .setImageLoader(new GlideImageLoader()).start();
                //设置点击事件，下标是从0开始
                headerBinding.banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int i) {
                        // A network type of -1 is treated as offline and only shows the error
                        // toast; the index check stops a click position outside the captured
                        // banner list from reaching PlayNavigator.
                        int type = NetworkUtils.getNetworkType(getContext());
                        if (type == -1) {
                            ToastUtil.showErrorToast();
                        } else if (i < banners.size() && i >= 0) {
                            new PlayNavigator().openBannerAlbum(getContext(), banners, i);
                        }

                    }
                });
            }

            // The shared default is replaced only when the cache holds one, so a value set earlier
            // by a fetch survives a cache miss.
            PlayDefault pd = (PlayDefault) cache.get("play_default");
            if (pd != null) {
                MusicPlayerState.defaultPlay = pd;
            }

            // With no saved "bg_key" the app_name string is shown as the title.
            String bgKey = SPUtils.getString("bg_key", ResStringUtil.getStringRes(R.string.app_name));
            contentBinding.titleText.setText(bgKey);
        } else {
            // Without a cache nothing can be shown, and no fetch is started from here.
            showEmptyView();
        }
    }


    /**
     * 仅加载缓存的数据，如果没有缓存数据则不加载
     */
    private void loadCachedHomeIfPresent() {
        // Unlike loadCachedHome this never starts a request, which is why onError uses it: a
        // failed fetch cannot trigger another. Banners, default play and title are applied only
        // when cached albums exist.
        if (cache != null) {
            albumGroups = (ArrayList<List<Album>>) cache.get("home_all");
            if (albumGroups != null && albumGroups.size() > 0) {
                showAlbums(albumGroups);
                ArrayList<Banner> banners = (ArrayList<Banner>) cache.get("home_banner");
                if (bannerImages == null) {
                    bannerImages = new ArrayList<>();
                } else {
                    bannerImages.clear();
                }
                if (banners != null) {
                    for (Banner b : banners) {
                        bannerImages.add(b.getIcon());
                    }

                    headerBinding.banner.setImages(bannerImages)
                            .setImageLoader(new GlideImageLoader()).start();
                    //设置点击事件，下标是从0开始
                    headerBinding.banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int i) {
                            int type = NetworkUtils.getNetworkType(getContext());
                            if (type == -1) {
                                ToastUtil.showErrorToast();
                            } else if (i < banners.size() && i >= 0) {
                                new PlayNavigator().openBannerAlbum(getContext(), banners, i);
                            }
                        }
                    });
                }

                PlayDefault pd = (PlayDefault) cache.get("play_default");
                if (pd != null) {
                    MusicPlayerState.defaultPlay = pd;
                }

                String bgKey = SPUtils.getString("bg_key", ResStringUtil.getStringRes(R.string.app_name));
                contentBinding.titleText.setText(bgKey);
            }
        }else {
            showEmptyView();
        }

    }

    /**
     * 请求首页数据，成功后更新轮播图和专辑列表并写入缓存
     */
    private void fetchHomeData() {
        // loadHome hands the HomeBean as obj and the album groups as obj2 to onResult;
        // onSubscribed registers the request with addSubscription.
        homeLoader.loadHome(new ResultListener() {
            @Override
            public void onResult(Object obj, Object obj2) {
                // showContent runs before the status check, so even a rejected response replaces
                // any error view with the normal layout.
                showContent();
                HomeBean bean = (HomeBean) obj;
                // Only a status of "y", in any case, is treated as success; any other status just
                // stops the refresh spinner, hides the loading panel and leaves the current content.
                if (bean.getStatus().equalsIgnoreCase("y")) {
                    if (!TextUtils.isEmpty(bean.getBg_key())) {
                        contentBinding.titleText.setText(bean.getBg_key());
                    }
                    // The title changes only for a non-empty value, but the value is saved to
                    // preferences either way.
                    SPUtils.putString("bg_key", bean.getBg_key());

                    //设置明日VIP要听的故事
                    MusicPlayerState.defaultPlay = bean.getPlay_default();
                    if (cache != null) {
                        cache.remove("play_default");
                        // Same lifetime argument, 259200, as the "home_all" and "home_banner"
                        // writes.
                        cache.put("play_default", bean.getPlay_default(), 259200);
                    }

                    //获取广告
                    ArrayList<Banner> banners = bean.getBanners();
                    // bannerImages starts as an empty list and is never set to null in this class,
                    // so the else branch runs and the banners are cached on each successful fetch.
                    if (bannerImages == null) {
                        bannerImages = new ArrayList<>();
                    } else {
                        bannerImages.clear();
                        if (cache != null) {
                            cache.remove("home_banner");
                            cache.put("home_banner", (ArrayList) banners, 259200);
                        }
                    }
                    for (Banner b : banners) {
                        bannerImages.add(b.getIcon());
                    }

                    headerBinding.banner.setImages(bannerImages)
                            .setImageLoader(new GlideImageLoader()).start();
                    //设置点击事件，下标是从0开始
                    headerBinding.banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int i) {
                            int type = NetworkUtils.getNetworkType(getContext());
                            if (type == -1) {
                                ToastUtil.showErrorToast();
                            } else if (i < banners.size() && i >= 0) {
                                new PlayNavigator().openBannerAlbum(getContext(), banners, i);
                            }

                        }
                    });

                    //初始化专辑列表
                    if (albumGroups != null) {
                        // The previous group list is emptied before the reference is switched to
                        // the new result.
                        albumGroups.clear();
                    }
                    albumGroups = (ArrayList<List<Album>>) obj2;
                    // Albums are shown only when the first group has at least one album; for [] or
                    // [[]] onNoData runs, which changes nothing, so the loading panel and old
                    // adapter items stay as they were.
                    if (albumGroups.size() > 0 && albumGroups.get(0).size() > 0) {
                        showAlbums(albumGroups);
                    } else {
                        onNoData();
                    }

                    contentBinding.recyclerView.refreshComplete();//停止刷新

                    // The time is saved only on success, so a failed fetch does not put off the
                    // next 15-minute check in onLoadData.
                    SPUtils.putLong("lastTime", System.currentTimeMillis());
                } else {
                    // A non-"y" status leaves albums, banners and cache untouched.
                    setLoading(false);
                    contentBinding.recyclerView.refreshComplete();//停止刷新
                }
            }


            @Override
            public void onSuccess(Object obj) {

            }

            @Override
            public void onSubscribed(Subscription subscription) {
                addSubscription(subscription);
            }

            @Override
            public void onError() {
                // After stopping the spinner, cached data is tried first; the empty view appears
                // only if albumGroups is still empty afterwards.
                ToastUtil.showErrorToast();
                contentBinding.recyclerView.refreshComplete();//停止刷新
                //网络错误，有数据则不显示错误，无数据则显示错误。
                loadCachedHomeIfPresent();
                if (albumGroups != null && albumGroups.size() > 0) {
                    return;
                }
                showEmptyView();

            }
        });
    }

    /**
     * Needs headerBinding inflated, so onActivityCreated calls this after setupRecyclerView.
     */
    private void bindClickListeners() {
        headerBinding.categoryMenu.sideSleep.setOnClickListener(this);
        headerBinding.categoryMenu.sideWake.setOnClickListener(this);
        headerBinding.categoryMenu.sideGushi.setOnClickListener(this);
        headerBinding.categoryMenu.sideZuixin.setOnClickListener(this);
        contentBinding.secondIcon.setOnClickListener(this);
        contentBinding.secondPanel.setOnClickListener(this);
    }

    /**
     * Runs when a fetch returns no albums in the first group; its body is empty, so the screen
     * keeps its current state.
     */
    private void onNoData() {

    }


    /**
     * Turns pull-to-refresh on and load-more off; a pull calls fetchHomeData directly, without
     * showing the loading panel.
     */
    private void setupRecyclerView() {
        contentBinding.recyclerView.setLoadingMoreEnabled(false);

        if (headerView == null) {
            headerView = headerBinding.getRoot();
            contentBinding.recyclerView.addHeaderView(headerView);
        }

        if (footView == null) {
            // The footer is inflated once and marked with noMoreLoading, since load-more stays
            // disabled.
            footBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.foot_item_gushi, null, false);
            footView = footBinding.getRoot();
            contentBinding.recyclerView.addFootView(footView, true);
            contentBinding.recyclerView.noMoreLoading();
        }

        contentBinding.recyclerView.setLayoutManager(new XLinearLayoutManager(getContext()));
        contentBinding.recyclerView.setNestedScrollingEnabled(false);
        contentBinding.recyclerView.setHasFixedSize(false);
        contentBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        contentBinding.recyclerView.setPullRefreshEnabled(true);
        contentBinding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                fetchHomeData();
            }

            @Override
            public void onLoadMore() {

            }
        });

        // showAlbums fills this adapter later; it is set on the list before any data arrives.
        adapter = new StoryAdapter();
        contentBinding.recyclerView.setAdapter(adapter);

    }

    private void subscribeEvents() {
        // Listens on EventBus channel 1 for Integer values; any value other than 0 or 1 is
        // ignored, and the subscription goes through addSubscription like the network requests.
        addSubscription(EventBus.getInstance().observe(1, Integer.class)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer type) {

                        //1 停止动画，0 开始动画
                        if (type == 1) {
                            stopLoadingAnimation();
                        } else if (type == 0) {
                            startLoadingAnimation();
                        }
                    }
                }));
    }


    private void openActivity(Class<?> activity) {
        Intent intent = new Intent(getActivity(), activity);
        startActivity(intent);
    }

    /**
     * Hides the loading panel, replaces all adapter items with itemList, then writes the list back
     * to "home_all", so cached and fetched data both pass through the same cache write.
     */
    private void showAlbums(ArrayList<List<Album>> itemList) {
        setLoading(false);
        if (adapter == null) {
            adapter = new StoryAdapter();
        } else {
            adapter.clearItems();
        }
        adapter.addItems(itemList);
        if (cache != null) {
            cache.remove("home_all");
            cache.put("home_all", (ArrayList) itemList, 259200);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Switches between the loading panel and the list; loadingAnimation must already exist, so
     * this is valid only after onActivityCreated.
     */
    private void setLoading(boolean isLoading) {
        // Showing the panel hides the list; startNow restarts the rotation from 0 degrees each
        // time.
        if (isLoading) {
            contentBinding.firstPanel.setVisibility(View.VISIBLE);
            contentBinding.recyclerView.setVisibility(View.GONE);
            loadingAnimation.startNow();
        } else {
            contentBinding.firstPanel.setVisibility(View.GONE);
            contentBinding.recyclerView.setVisibility(View.VISIBLE);
            loadingAnimation.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gushi;
    }

    /**
     * 开始轮播；页面可见且已初始化时，距上次请求超过15分钟则重新请求数据，否则读取缓存
     */
    @Override
    public void onLoadData() {
        // The banner's autoplay and its 4000 ms delay are set again on every call, before the
        // visibility checks.
        if (headerBinding != null) {
            if (headerBinding.banner != null) {
                //开始轮播
                headerBinding.banner.startAutoPlay();
                //设置轮播时间
                headerBinding.banner.setDelayTime(4000);
            }
        }

        // Both flags are needed: onActivityCreated sets initialized just before calling this, so
        // an earlier call only touches the banner.
        if (userVisible) {
            if (initialized) {
                //超过15分钟则重新获取数据
                long currentTimeMillis = System.currentTimeMillis();
                // With no saved time the default is one hour ago, so 3,600,000 ms exceeds 900,000
                // ms and the first load fetches; a fetch 10 minutes ago gives 600,000 ms and reads
                // the cache.
                long lastTimeMillis = SPUtils.getLong("lastTime", currentTimeMillis - 60*60*1000);
                //15分钟，
                long offset = 15*60*1000;
                if (currentTimeMillis - lastTimeMillis > offset) {
                    setLoading(true);
                    fetchHomeData();
                } else {
                    loadCachedHome();
                }
            }
        }
    }

    /**
     * Shows the loading panel before onLoadData decides between fetch and cache; the cache path
     * hides it again through showAlbums.
     */
    @Override
    public void onRetry() {
        showContent();
        setLoading(true);
        onLoadData();
    }


    public void onClick(View v) {
        // Ids without a case are ignored.
        switch (v.getId()) {
            case R.id.side_gushi:
                openActivity(AllStoryActivity.class);
                break;
            case R.id.side_sleep:
                openActivity(CoaxSleepingActivity.class);
                break;
            case R.id.second_panel:
                // The second panel opens the last played item through PlayNavigator rather than
                // starting a new activity.
                new PlayNavigator().openLastPlayed(getContext());
                break;
            case R.id.side_wake:
                openActivity(MorningCallActivity.class);
                break;
            case R.id.search:
                openActivity(SearchActivity.class);
                break;
            case R.id.side_zuixin:
                openActivity(ZuixinActivity.class);
                break;
        }
    }

    /**
     * 开始加载动画,本页为ImageView
     */
    public void startLoadingAnimation() {
        // The cast needs secondIcon's drawable to be an AnimationDrawable; the isRunning check
        // stops a repeated 0 event from restarting it.
        loadingDrawable = (AnimationDrawable) contentBinding.secondIcon.getDrawable();
        if (!loadingDrawable.isRunning())
            loadingDrawable.start();
    }

    /**
     * 停止加载动画，本页为ImageView
     */
    public void stopLoadingAnimation() {
        // The null check covers a stop event that arrives before any start.
        if (loadingDrawable != null)
            loadingDrawable.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Glide requests are paused here and resumed in onResume, so images do not load while the
        // fragment is paused.
        Glide.with(getActivity()).pauseRequests();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Making the list unfocusable on every resume stops it from taking focus.
        contentBinding.recyclerView.setFocusable(false);
        Glide.with(getActivity()).resumeRequests();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters: homeLoader and loadingAnimation must exist before onLoadData, which may
        // call setLoading and fetchHomeData, and headerBinding must be inflated before
        // setupRecyclerView adds its root as header.
        super.onActivityCreated(savedInstanceState);

        homeLoader = new HomePresenter();

        showContent();//首先显示内容
        subscribeEvents();//订阅事件，切换动画
        contentBinding.firstPanel.setVisibility(View.VISIBLE);
        //加载中的旋转动画
        loadingAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        //3秒旋转360度
        loadingAnimation.setDuration(3000);
        //插入器采用匀速
        loadingAnimation.setInterpolator(new LinearInterpolator());
        //循环播放次数
        loadingAnimation.setRepeatCount(10);
        // setAnimation only attaches the animation; startNow below starts it.
        contentBinding.firstIcon.setAnimation(loadingAnimation);
        //开始动画
        loadingAnimation.startNow();

        // A failure is swallowed and leaves cache null, so the load methods take their no-cache
        // branches.
        try {
            cache = CacheManager.getInstance(getContext());//加载缓存数据
        } catch (Exception e) {
        }

        //初始化HeaderView
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.header_item_gushi, null, false);
        setupRecyclerView();

        initialized = true;//初始化完毕
        onLoadData();
        bindClickListeners();

    }
}
