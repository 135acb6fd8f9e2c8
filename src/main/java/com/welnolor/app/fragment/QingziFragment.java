/*
 * Shows a list of grouped courses under a banner header, filled from a local cache or from the
 * network. onActivityCreated builds the header, footer and list. onLoadData then picks the source:
 * a network fetch if the "lastTime_qz" timestamp is over 15 minutes old, otherwise loadFromCache,
 * which itself falls back to fetchQinziData when no courses are cached. A successful fetch writes
 * banners and courses back under "qinzi_banner" and "qinzi_data" and stamps the time, while a
 * failed fetch falls back to restoreFromCache. Pull-to-refresh re-runs the fetch, and event bus
 * key 1 starts or stops an image animation.
 */
package com.welnolor.app.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.navigation.PlayNavigator;
import app.network.ResultListener;
import app.network.cache.CacheManager;
import app.event.EventBus;
import app.presenter.CourseListApi;
import app.util.ToastUtil;
import com.welnolor.app.utils.GlideImageLoader;
import app.util.NetworkUtils;
import com.welnolor.app.utils.SPUtils;

import com.welnolor.app.R;
import com.welnolor.app.adapter.BaseRecyclerViewAdapter;
import com.welnolor.app.adapter.QinziAdapter;
import com.welnolor.app.base.BaseFragment;
import com.welnolor.app.bean.Banner;
import com.welnolor.app.bean.course.Course;
import com.welnolor.app.bean.course.QinziBean;
import com.welnolor.app.databinding.FootItemGushiBinding;
import com.welnolor.app.databinding.FragmentQingziBinding;
import com.welnolor.app.databinding.HeaderItemQinziBinding;
import com.example.xrecyclerview.XLinearLayoutManager;
import com.example.xrecyclerview.XRecyclerView;
import com.youth.banner.listener.OnBannerListener;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

/**
 * 亲子课程列表
 */
public class QingziFragment extends BaseFragment<FragmentQingziBinding> implements View.OnClickListener {

    /**
     * Null when CacheManager.getInstance throws in onActivityCreated; both load paths then show
     * the empty view instead of reading the cache.
     */
    private CacheManager cache;
    private QinziAdapter adapter;
    private View headerView;
    private View footView;
    /**
     * Set true only near the end of onActivityCreated, so onLoadData does not load before the
     * header binding and adapter exist.
     */
    private boolean isPrepared = false;
    /**
     * Kept from the last startLoadingAnimation call so stopLoadingAnimation can stop that same
     * drawable.
     */
    private AnimationDrawable loadingAnimation;

    private HeaderItemQinziBinding headerBinding;
    private FootItemGushiBinding footBinding;
    private CourseListApi repository;
    /**
     * Icon URLs of the current banner list; cleared and refilled on every load so the slideshow
     * does not mix old and new images.
     */
    private ArrayList<String> bannerImages = new ArrayList<>();
    /**
     * Course groups last shown; replaced by cached or fetched data, and read by onError to decide
     * whether anything is left to display.
     */
    private ArrayList<List<Course>> groupedCourses;

    /**
     * Used when the last fetch is recent. Courses and banners are read separately: missing courses
     * start fetchQinziData, but cached banners are still shown and showContent runs at once,
     * before that fetch's callback arrives.
     */
    private void loadFromCache() {

        if (cache != null) {
            //获取缓存中的课程数据
            groupedCourses = (ArrayList<List<Course>>) cache.get("qinzi_data");
            if (groupedCourses != null && groupedCourses.size() > 0) {
                showCourses(groupedCourses);
            } else {
                // Asynchronous; its callback later replaces the list and the banners.
                fetchQinziData();
            }
            //获取本地的幻灯片数据
            final ArrayList<Banner> banners = (ArrayList<Banner>) cache.get("qinzi_banner");
            if (bannerImages == null) {
                bannerImages = new ArrayList<>();
            } else {
                bannerImages.clear();
            }
            if (banners != null) {
                for (Banner banner : banners) {
                    bannerImages.add(banner.getIcon());
                }
                // Hands the URLs to the banner view with a Glide-based loader and starts the
                // slideshow.
                headerBinding.banner.setImages(bannerImages)
                        .setImageLoader(new GlideImageLoader()).start();

                // The listener captures this banner list, so click positions map to it rather than
                // to any later list.
                headerBinding.banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // When getNetworkType returns -1 the click only shows an error toast and
                        // opens nothing.
                        if (NetworkUtils.getNetworkType(getContext()) == -1) {
                            ToastUtil.showErrorToast();
                        } else {
                            // Positions outside the captured list are ignored, e.g. position 3
                            // with 3 banners opens nothing.
                            if (position < banners.size() && position >= 0) {
                                new PlayNavigator().openBannerTarget(getContext(), banners, position);
                            }
                        }

                    }
                });


            }
            showContent();
        } else {
            // Reached only when no cache instance could be obtained.
            showEmptyView();
        }
    }

    // Load cached data only (called from ResultListener callbacks)
    private void restoreFromCache() {

        if (cache != null) {
            groupedCourses = (ArrayList<List<Course>>) cache.get("qinzi_data");
            if (groupedCourses != null && groupedCourses.size() > 0) {
                showCourses(groupedCourses);
            } else {
                return;
            }
            final ArrayList<Banner> banners = (ArrayList<Banner>) cache.get("qinzi_banner");
            if (bannerImages == null) {
                bannerImages = new ArrayList<>();
            } else {
                bannerImages.clear();
            }
            if (banners != null) {
                for (Banner banner : banners) {
                    bannerImages.add(banner.getIcon());
                }
                headerBinding.banner.setImages(bannerImages)
                        .setImageLoader(new GlideImageLoader()).start();
                headerBinding.banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (NetworkUtils.getNetworkType(getContext()) == -1) {
                            ToastUtil.showErrorToast();
                        } else {
                            if (position < banners.size() && position >= 0) {
                                new PlayNavigator().openBannerTarget(getContext(), banners, position);
                            }
                        }

                    }
                });
            }
            showContent();
        } else {
            showEmptyView();
        }
    }

    /**
     * The listener receives a QinziBean as data and the grouped course list as extra. A result
     * replaces banners and courses, ends the pull-to-refresh indicator and records the fetch time
     * that onLoadData compares against.
     */
    private void fetchQinziData() {
        repository.loadQinzi(new ResultListener() {
            @Override
            public void onResult(Object data, Object extra) {
                showContent();
                QinziBean recommend = (QinziBean) data;
                //缓存幻灯片图片信息
                final ArrayList<Banner> banners = recommend.getBanners();
                if (bannerImages == null) {
                    bannerImages = new ArrayList<>();
                } else {
                    bannerImages.clear();
                    cache.remove("qinzi_banner");
                    cache.put("qinzi_banner", banners, 259200);
                }
                for (Banner banner : banners) {
                    bannerImages.add(banner.getIcon());
                }
                headerBinding.banner.setImages(bannerImages)
                        .setImageLoader(new GlideImageLoader()).start();

                headerBinding.banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (NetworkUtils.getNetworkType(getContext()) == -1) {
                            ToastUtil.showErrorToast();
                        } else {
                            if (position < banners.size() && position >= 0) {
                                new PlayNavigator().openBannerTarget(getContext(), banners, position);
                            }
                        }
                    }
                });

                // 展示列表
                if (groupedCourses != null) {
                    // Empties the previous list object before the field is pointed at the fetched
                    // one.
                    groupedCourses.clear();
                }
                groupedCourses = (ArrayList<List<Course>>) extra;
                // Courses are shown only when the first group is non-empty; otherwise the old
                // adapter items stay and nothing is written to the "qinzi_data" entry.
                if (groupedCourses.size() > 0 && groupedCourses.get(0).size() > 0) {
                    showCourses(groupedCourses);
                }
                // Ends the pull-to-refresh spinner; the error path does the same.
                contentBinding.recyclerView.refreshComplete();
                // Read by onLoadData's 15-minute check.
                SPUtils.putLong("lastTime_qz", System.currentTimeMillis());
            }

            @Override
            public void onError() {
                ToastUtil.showErrorToast();
                contentBinding.recyclerView.refreshComplete();
                // Falls back to any cached courses; groupedCourses is then checked so the empty
                // view appears when the cache held none.
                restoreFromCache();
                if (groupedCourses != null && groupedCourses.size() > 0) {
                } else {
                    showEmptyView();
                }
            }

            @Override
            public void onSubscribed(rx.Subscription subscription) {
                // Passes the subscription to the base fragment's addSubscription so it is tracked
                // with the fragment's other subscriptions.
                addSubscription(subscription);
            }

            @Override
            public void onSuccess(Object progress) {}
        });
    }

    private void setupClickListeners() {

        contentBinding.imageView.setOnClickListener(this);
    }

    /**
     * Header and footer are added only when not yet created, so a repeat call does not duplicate
     * them. Paging is off: the footer is added with noMoreLoading set, and only pull-to-refresh is
     * enabled, which re-runs fetchQinziData.
     */
    private void setupRecyclerView() {

        contentBinding.recyclerView.setLoadingMoreEnabled(false);
        if (headerView == null) {
            headerView = headerBinding.getRoot();
            contentBinding.recyclerView.addHeaderView(headerView);
        }
        if (footView == null) {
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
                fetchQinziData();
            }

            @Override
            public void onLoadMore() {
            }
        });

        // Starts empty; showCourses fills it.
        adapter = new QinziAdapter();
        contentBinding.recyclerView.setAdapter(adapter);
    }

    /**
     * Event key 1 carries an Integer: 1 stops the loading animation, 0 starts it, any other value
     * is ignored.
     */
    private void observeLoadingEvents() {

        addSubscription(EventBus.getInstance().observe(1,
                Integer.class)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer autoChange) {
                        if (autoChange == 1) {
                            stopLoadingAnimation();
                        } else if (autoChange == 0) {
                            startLoadingAnimation();
                        }
                    }
                }));
    }

    /**
     * Replaces the adapter's items with the given groups and rewrites "qinzi_data", so even data
     * just read from the cache is put back with the 259200 lifetime value.
     */
    private void showCourses(ArrayList<List<Course>> courses) {

        BaseRecyclerViewAdapter currentAdapter = adapter;
        // A new adapter is made only if none exists; otherwise old items are cleared so groups are
        // not appended twice.
        if (currentAdapter == null) {
            adapter = new QinziAdapter();
        } else {
            adapter.clearItems();
        }
        adapter.addItems(courses);
        cache.remove("qinzi_data");
        cache.put("qinzi_data", courses, 259200);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qingzi;
    }

    @Override
    public void onLoadData() {
        if (headerBinding != null) {
            com.youth.banner.Banner bannerView = headerBinding.banner;
            if (bannerView != null) {
                bannerView.startAutoPlay();
                headerBinding.banner.setDelayTime(4000);
            }
        }
        if (userVisible && isPrepared) {
            long now = System.currentTimeMillis();
            // The default is one hour before now, so with no stored time the gap is 60 minutes,
            // over the 15-minute limit, and the first load always fetches. Example: last fetch 10
            // minutes ago goes to loadFromCache, 20 minutes ago fetches.
            long lastTime = SPUtils.getLong("lastTime_qz", now - 60 * 60 * 1000);
            if ((now - lastTime) > 15 * 60 * 1000) {
                fetchQinziData();
            } else {
                loadFromCache();
            }
        }
    }

    @Override
    public void onRetry() {
        // Base retry handling runs first, then the same load decision as a normal start.
        super.onRetry();
        onLoadData();
    }

    /**
     * Requires the image view's drawable to be an AnimationDrawable, else the cast throws; starts
     * it only if not already running.
     */
    public void startLoadingAnimation() {

        ImageView wifiImage = contentBinding.imageView;
        loadingAnimation = (AnimationDrawable) wifiImage.getDrawable();
        if (!loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
    }

    public void stopLoadingAnimation() {

        // Does nothing until startLoadingAnimation has run at least once.
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        repository = new CourseListApi();
        // Any exception leaves cache null, and loads then end in the empty view.
        try {
            cache = CacheManager.getInstance(getContext());
        } catch (Exception e) {
        }
        showLoading();
        // Inflated before setupRecyclerView, which attaches its root as the list header; the cache
        // and fetch paths fill its banner.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.header_item_qinzi, null, false);
        setupRecyclerView();
        // Set before onLoadData so this first call can load.
        isPrepared = true;
        onLoadData();
        setupClickListeners();
        observeLoadingEvents();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.imageView){
            // Only the image view is registered, so this opens the last played item.
            new PlayNavigator().openLastPlayed(getContext());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with resumeRequests in onResume; Glide loads for this activity wait while the
        // fragment is paused.
        com.bumptech.glide.Glide.with(getActivity()).pauseRequests();
    }

    @Override
    public void onResume() {
        super.onResume();
        contentBinding.recyclerView.setFocusable(false);
        com.bumptech.glide.Glide.with(getActivity()).resumeRequests();
    }
}
