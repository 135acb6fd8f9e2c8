/*
 * Shows a paged list of story albums, taken either from a local cache or from a network request.
 * onCreate opens the cache, creates the presenter and builds the list, then loadAlbums picks a
 * source. Cache reads run on an io thread and report on the main thread, and a miss can fall back
 * to requestAlbums. requestAlbums sends the current page. A page-1 success replaces the list and
 * rewrites the cache through cacheAlbums, while a later page is appended to the adapter.
 * Pull-to-refresh resets page to 1, load-more increments it, and a failed load-more steps it back.
 */
package com.welnolor.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.ResultListener;
import app.network.cache.CacheManager;
import app.navigation.PlayNavigator;
import app.presenter.AlbumPresenter;
import com.welnolor.app.utils.DebugUtil;
import app.util.NetworkUtils;
import com.welnolor.app.utils.SPUtils;
import app.util.ToastUtil;

import com.welnolor.app.R;
import com.welnolor.app.adapter.AlbumListAdapter;
import com.welnolor.app.base.BaseActivity;
import com.welnolor.app.bean.StoryAlbumListBean;
import com.welnolor.app.bean.story.Album;
import com.welnolor.app.databinding.ActivityHongshuiBinding;
import com.example.xrecyclerview.XLinearLayoutManager;
import com.example.xrecyclerview.XRecyclerView;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

import java.util.ArrayList;

public class CoaxSleepingActivity extends BaseActivity<ActivityHongshuiBinding> {
    public AlbumListAdapter adapter;

    /**
     * Page number sent with each request. Page 1 replaces both the list and the cached copy, while
     * higher pages are appended.
     */
    public int page = 1;

    public CacheManager cache;

    public AlbumPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hongshui);
        // A failure here is swallowed and leaves cache null, which loadCachedAlbums then treats
        // the same as an empty cache.
        try {
            this.cache = CacheManager.getInstance(this);
        } catch (Exception e) {
        }
        this.presenter = new AlbumPresenter();
        initViews();
        // Must run after initViews, because both the cache path and the network path write to the
        // adapter created there.
        loadAlbums();
    }

    /**
     * loadAlbums passes true. The retry after a failed request passes false, so a cache miss then
     * shows the error view instead of going back to the network again.
     */
    public void loadCachedAlbums(final boolean fallbackToNetwork) {
        Observable.create(new Observable.OnSubscribe<ArrayList<Album>>() {
            public void call(Subscriber<? super ArrayList<Album>> subscriber) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // An interrupted sleep is logged and the interrupt flag is restored; the cache
                    // read still goes ahead.
                    DebugUtil.debug("getACacheData error : " + e.getMessage());
                    Thread.currentThread().interrupt();
                }
                if (CoaxSleepingActivity.this.cache != null) {
                    ArrayList<Album> albums = (ArrayList<Album>) CoaxSleepingActivity.this.cache.get("hongshui_data");
                    // A null or empty list counts as a miss, like a null cache, so every miss
                    // reaches the observer's onError.
                    if (albums == null || albums.size() <= 0) {
                        subscriber.onError(new Exception("error"));
                    } else {
                        subscriber.onNext(albums);
                        subscriber.onCompleted();
                    }
                } else {
                    subscriber.onError(new Exception("error"));
                }
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<ArrayList<Album>>() {
            public void onCompleted() {
            }

            // With no network (type -1), or after a failed request, the error view is shown;
            // otherwise the cache miss falls back to a network request.
            public void onError(Throwable e) {
                if (fallbackToNetwork && NetworkUtils.getNetworkType(CoaxSleepingActivity.this) != -1) {
                    CoaxSleepingActivity.this.requestAlbums();
                } else {
                    CoaxSleepingActivity.this.showErrorView();
                }
            }

            public void onNext(ArrayList<Album> albums) {
                CoaxSleepingActivity.this.showContent();
                // Besides filling the adapter, this stores the same list again under
                // "hongshui_data" with a fresh 259200 lifetime argument.
                CoaxSleepingActivity.this.cacheAlbums(albums);
            }
        });
    }

    public final void requestAlbums() {
        // The current page number is passed to the presenter through setAlbumId before each
        // request; "5" is a fixed extra argument to loadStoryAlbums.
        this.presenter.setAlbumId(this.page);
        this.presenter.loadStoryAlbums(new ResultListener() {
            public void onSubscribed(Subscription subscription) {
                // Subscriptions are handed to the base activity through addSubscription.
                CoaxSleepingActivity.this.addSubscription(subscription);
            }

            public void onResult(Object obj, Object obj2) {
            }

            public void onSuccess(Object data) {
                CoaxSleepingActivity.this.showContent();
                StoryAlbumListBean listBean = (StoryAlbumListBean) data;
                // Only a status of "y", in any letter case, counts as success. Any other status
                // only stops the refresh indicator, leaving the list, the page and the timestamp
                // unchanged.
                if (listBean.getStatus().equalsIgnoreCase("y")) {
                    if (CoaxSleepingActivity.this.page == 1) {
                        ((ActivityHongshuiBinding) CoaxSleepingActivity.this.contentBinding).recyclerView.refreshComplete();
                        CoaxSleepingActivity.this.cacheAlbums(listBean.getList());
                        if (listBean.getList() == null || listBean.getList().size() == 0) {
                            // An empty first page is still passed to cacheAlbums first, so the
                            // adapter and cache are cleared before the empty view appears.
                            CoaxSleepingActivity.this.showDefaultEmpty();
                        }
                    } else if (listBean.getList() != null && listBean.getList().size() > 0) {
                        ((ActivityHongshuiBinding) CoaxSleepingActivity.this.contentBinding).recyclerView.refreshComplete();
                        // A non-empty later page is appended to what is already shown. An empty
                        // one calls noMoreLoading and leaves page at its incremented value.
                        CoaxSleepingActivity.this.adapter.addAlbums(listBean.getList());
                        CoaxSleepingActivity.this.adapter.notifyDataSetChanged();
                    } else {
                        ((ActivityHongshuiBinding) CoaxSleepingActivity.this.contentBinding).recyclerView.noMoreLoading();
                    }
                    // Written on every "y" response, including load-more and empty pages, so the
                    // 15-minute window in loadAlbums restarts each time.
                    SPUtils.putLong("lastTime_hs", System.currentTimeMillis());
                    return;
                }
                ((ActivityHongshuiBinding) CoaxSleepingActivity.this.contentBinding).recyclerView.refreshComplete();
            }

            public void onError() {
                ToastUtil.showErrorToast();
                // With nothing on screen, a failed request falls back to the cache, and that
                // fallback shows the error view if the cache is empty.
                if (CoaxSleepingActivity.this.adapter == null || CoaxSleepingActivity.this.adapter.getAlbums() == null || CoaxSleepingActivity.this.adapter.getAlbums().size() <= 0) {
                    ((ActivityHongshuiBinding) CoaxSleepingActivity.this.contentBinding).recyclerView.refreshComplete();
                    CoaxSleepingActivity.this.loadCachedAlbums(false);
                    return;
                }
                // With items already shown, a failed load-more undoes the page++ from onLoadMore,
                // so the next scroll asks for the same page. For example, 3 goes back to 2, while
                // 1 stays 1.
                if (CoaxSleepingActivity.this.page > 1) CoaxSleepingActivity.this.page--;
                ((ActivityHongshuiBinding) CoaxSleepingActivity.this.contentBinding).recyclerView.refreshComplete();
            }
        }, "5");
    }

    public final void initViews() {
        setTitle(getString(R.string.item_hongshui));
        onBackPress(new View.OnClickListener() {
            public void onClick(View v) {
                CoaxSleepingActivity.this.onBackPressed();
            }
        });
        ((ActivityHongshuiBinding) this.contentBinding).recyclerView.setHasFixedSize(true);
        XLinearLayoutManager linearLayoutManager = new XLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ((ActivityHongshuiBinding) this.contentBinding).recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with a null list, so the click handler checks getAlbums before
        // indexing it.
        this.adapter = new AlbumListAdapter(this, null);
        ((ActivityHongshuiBinding) this.contentBinding).recyclerView.setAdapter(this.adapter);
        this.adapter.setItemClickListener(new AlbumListAdapter.AlbumItemClickListener() {
            public void onItemClick(View view, int position) {
                // A network type of -1 means no connection, so the tap only shows an error toast.
                if (NetworkUtils.getNetworkType(view.getContext()) == -1) {
                    ToastUtil.showErrorToast();
                } else if (CoaxSleepingActivity.this.adapter.getAlbums() != null && CoaxSleepingActivity.this.adapter.getAlbums().size() > 0) {
                    // position indexes the adapter's own album list, the same list that is
                    // displayed.
                    new PlayNavigator().openAlbum(CoaxSleepingActivity.this, (Album) CoaxSleepingActivity.this.adapter.getAlbums().get(position));
                }
            }

            public void onItemLongClick(View view, int position) {
            }
        });
        ((ActivityHongshuiBinding) this.contentBinding).recyclerView.setLoadingMoreEnabled(true);
        ((ActivityHongshuiBinding) this.contentBinding).recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            public void onRefresh() {
                // A refresh restarts at page 1 so that the success path replaces the list and the
                // cache rather than appending.
                CoaxSleepingActivity.this.page = 1;
                CoaxSleepingActivity.this.requestAlbums();
            }

            public void onLoadMore() {
                CoaxSleepingActivity.this.page++;
                CoaxSleepingActivity.this.requestAlbums();
            }
        });
    }

    // Uses the network when the last successful load is older than 15 minutes, otherwise the cache
    public final void loadAlbums() {
        long current_time = System.currentTimeMillis();
        // With no stored time, the default is now minus 3600000, so the difference of 3600000
        // exceeds 900000 and the first launch always requests. A load 10 minutes ago gives 600000,
        // so the cache is used.
        if (current_time - SPUtils.getLong("lastTime_hs", current_time - 3600000) > 900000) {
            requestAlbums();
        } else {
            loadCachedAlbums(true);
        }
    }

    @Override
    public void onDownloadChanged() {
    }

    /**
     * Replaces the adapter's contents outright, then removes and re-puts "hongshui_data". Both the
     * network page-1 path and the cache path call it.
     */
    public final void cacheAlbums(ArrayList<Album> albumList) {
        this.adapter.setAlbums(albumList);
        this.adapter.notifyDataSetChanged();
        this.cache.remove("hongshui_data");
        this.cache.put("hongshui_data", albumList, 259200);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // A retry repeats the same time-based choice between network and cache rather than forcing
        // a request.
        loadAlbums();
    }
}
