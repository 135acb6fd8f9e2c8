/*
 * Lists all story albums in a paged pull-to-refresh list and opens an album on tap. loadAlbums
 * uses the network when the last successful fetch, stored under lastTime_all, is more than 15
 * minutes old; otherwise it reads the cached list off the main thread with RxJava. The two paths
 * fall back to each other: a cache miss can trigger a request, and a failed request with nothing
 * on screen reads the cache once with no further fallback. saveAlbums fills the adapter and
 * rewrites the cache, and page is shared by refresh, load-more and the request.
 */
package com.welnolor.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.navigation.PlayNavigator;
import app.network.ResultListener;
import app.network.cache.CacheManager;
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
import com.welnolor.app.databinding.ActivityAllgushiBinding;
import com.example.xrecyclerview.XLinearLayoutManager;
import com.example.xrecyclerview.XRecyclerView;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

import java.util.ArrayList;

/**
 * 最新故事activity
 */
public class AllStoryActivity extends BaseActivity<ActivityAllgushiBinding> {
    public AlbumListAdapter adapter;
    public int page = 1;//页码，从1开始

    public AlbumPresenter albumLoader;//请求专辑列表

    public CacheManager cacheManager;   //缓存管理类

    @Override
    public void onRetry() {
        super.onRetry();
        loadAlbums();
    }

    @Override
    public void onDownloadChanged() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allgushi);
        try {
            cacheManager = CacheManager.getInstance((this));
        } catch (Exception ignored) {
        }
        albumLoader = new AlbumPresenter();                //专辑内容，请求专辑
        initRecyclerView();
        loadAlbums();
    }

    /**
     * Reads all_data from the cache on an io thread and delivers it on the main thread, turning a
     * missing cache manager or an empty list into onError. fallbackToNetwork decides whether that
     * error becomes a network request, when a connection exists, or the error view.
     */
    @SuppressWarnings("unchecked")
    public void loadCachedAlbums(final boolean fallbackToNetwork) {
        Observable.create(new Observable.OnSubscribe<ArrayList<Album>>() {
            @Override
            public void call(Subscriber<? super ArrayList<Album>> subscriber) {
                try {
                    // A short delay before the read; if the sleep is interrupted, the thread's
                    // interrupt flag is set again.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    DebugUtil.debug("getACacheData error : " + e.getMessage());
                    Thread.currentThread().interrupt();
                }
                if (cacheManager != null) {
                    ArrayList<Album> arrayList = (ArrayList<Album>) cacheManager.get("all_data");
                    if (arrayList == null || arrayList.size() <= 0) {
                        subscriber.onError(new Exception("error"));
                    } else {
                        subscriber.onNext(arrayList);
                        subscriber.onCompleted();
                    }
                } else {
                    subscriber.onError(new Exception("error"));
                }
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<Album>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getNetworkType returning -1 means no connection, so the error view is
                        // shown even when fallback is allowed.
                        if (fallbackToNetwork && NetworkUtils.getNetworkType(AllStoryActivity.this) != -1) {
                            requestAlbums();
                        } else {
                            showErrorView();
                        }

                    }

                    @Override
                    public void onNext(ArrayList<Album> albums) {
                        showContent();
                        // A cache hit is written back through saveAlbums, which renews the cached
                        // copy.
                        saveAlbums(albums);
                    }
                });
    }


    public final void requestAlbums() {
        albumLoader.setAlbumId(page);
        albumLoader.loadRelatedAlbums(new ResultListener() {
            @Override
            public void onSubscribed(Subscription response) {
                addSubscription(response);
            }

            @Override
            public void onResult(Object obj, Object flag) {
            }

            // If albums are already shown, the failed page is undone so load-more retries it: page
            // 3 fails and drops back to 2, and the next load-more asks for 3 again. With nothing
            // shown, the cache is read with fallback off, so a failing network and an empty cache
            // cannot keep calling each other.
            @Override
            public void onError() {
                ToastUtil.showErrorToast();
                if (adapter != null && adapter.getAlbums() != null && adapter.getAlbums().size() > 0) {
                    if (page > 1) page--;
                    contentBinding.recyclerView.refreshComplete();
                } else {
                    contentBinding.recyclerView.refreshComplete();
                    loadCachedAlbums(false);
                }
            }

            @Override
            public void onSuccess(Object obj) {
                showContent();
                StoryAlbumListBean storyAlbumListBean = (StoryAlbumListBean) obj;
                // Only status y, in any letter case, counts as success; other statuses just stop
                // the refresh indicator and leave the stored time untouched.
                if (storyAlbumListBean.getStatus().equalsIgnoreCase("y")) {
                    if (page == 1) {
                        contentBinding.recyclerView.refreshComplete();
                        // Page 1 replaces the adapter list and the cache even when the list is
                        // empty, and only then shows the empty view.
                        saveAlbums(storyAlbumListBean.getList());
                        if (storyAlbumListBean.getList() == null || storyAlbumListBean.getList().size() == 0) {
                            showDefaultEmpty();
                        }
                    } else {
                        if (storyAlbumListBean.getList() != null && storyAlbumListBean.getList().size() > 0) {
                            contentBinding.recyclerView.refreshComplete();
                            adapter.addAlbums(storyAlbumListBean.getList());
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty later page ends load-more instead of appending.
                            contentBinding.recyclerView.noMoreLoading();
                        }
                    }
                    SPUtils.putLong("lastTime_all", System.currentTimeMillis());
                } else {
                    contentBinding.recyclerView.refreshComplete();
                }
            }
        });
    }


    public final void initRecyclerView() {
        setTitle(getString(R.string.story_all));
        onBackPress(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        contentBinding.recyclerView.setHasFixedSize(true);
        final  LinearLayoutManager layoutManager = new XLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentBinding.recyclerView.setLayoutManager(layoutManager);
        adapter = new AlbumListAdapter(this, null);
        contentBinding.recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new AlbumListAdapter.AlbumItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // With no network a toast is shown and nothing opens; otherwise PlayNavigator
                // opens the album at the tapped position in the adapter's list.
                if (NetworkUtils.getNetworkType(v.getContext()) == -1) {
                    ToastUtil.showErrorToast();
                    return;
                }
                if (adapter != null && adapter.getAlbums() != null && adapter.getAlbums().size() > 0) {
                    new PlayNavigator().openAlbum(AllStoryActivity.this, adapter.getAlbums().get(position));
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
        contentBinding.recyclerView.setLoadingMoreEnabled(true);
        contentBinding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestAlbums();
            }

            @Override
            public void onLoadMore() {
                page += 1;
                requestAlbums();
            }
        });
    }

    public final void loadAlbums() {
        long currentTime = System.currentTimeMillis();
        // Same freshness rule as the course list: a missing time defaults to one hour ago, so a
        // first visit fetches, while a gap of 15 minutes or less reads the cache with network
        // fallback.
        if (currentTime - SPUtils.getLong("lastTime_all", currentTime - 60 * 60 * 1000) > 15 * 60 * 1000) {
            requestAlbums();
        } else {
            loadCachedAlbums(true);
        }
    }

    public final void saveAlbums(ArrayList<Album> data) {
        adapter.setAlbums(data);
        adapter.notifyDataSetChanged();
        String k = "all_data";
        cacheManager.remove(k);
        // The lifetime is 259200, the number of seconds in three days; removing first clears any
        // older entry under all_data.
        cacheManager.put(k, data, 60 * 60 * 24 * 3);
    }

}
