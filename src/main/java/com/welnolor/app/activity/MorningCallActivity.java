/*
 * Shows a paged list of albums that comes either from a local cache or from the network. loadData
 * checks when the last successful fetch was saved: older than 15 minutes goes to the network,
 * otherwise to the cache. A cache read runs on an io thread and is delivered on the main thread; a
 * miss falls back to the network only when the caller allows it and a connection exists. Page 1
 * results replace both the list and the cache through applyAlbums, while later pages are only
 * appended in the adapter. Pull-to-refresh resets pageNumber to 1, and load-more increments it.
 */
package com.welnolor.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.presenter.AlbumPresenter;
import com.welnolor.app.utils.DebugUtil;
import app.util.NetworkUtils;
import com.welnolor.app.utils.SPUtils;
import app.util.ToastUtil;
import app.network.ResultListener;
import app.network.cache.CacheManager;
import app.navigation.PlayNavigator;

import com.welnolor.app.R;
import com.welnolor.app.adapter.AlbumListAdapter;
import com.welnolor.app.base.BaseActivity;
import com.welnolor.app.bean.StoryAlbumListBean;
import com.welnolor.app.bean.story.Album;
import com.welnolor.app.databinding.ActivityJiaozaoBinding;
import com.example.xrecyclerview.XLinearLayoutManager;
import com.example.xrecyclerview.XRecyclerView;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

import java.util.ArrayList;

public class MorningCallActivity extends
        BaseActivity<ActivityJiaozaoBinding> {

    /**
     * Read by fetchAlbumsFromNetwork. It decides whether a result replaces the list (page 1) or is
     * appended to it.
     */
    public int pageNumber = 1;// 专辑加载页数
    public AlbumListAdapter albumAdapter;

    /**
     * Stays null if getInstance throws; loadCachedData checks for that, so the read then reports
     * an error.
     */
    public CacheManager cache;

    public AlbumPresenter loader;

    @Override
    public void onRetry() {
        super.onRetry();
        // Retry uses the same staleness rule as start-up, so it may read the cache rather than the
        // network.
        loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaozao);
        try {
            cache = CacheManager.getInstance(this);
        } catch (Exception e) {

        }
        loader = new AlbumPresenter();
        setupViews();
        loadData();
    }

    @Override
    public void onDownloadChanged() {

    }

    /**
     * Only loadData passes true. The network error path passes false, so a failed fetch followed
     * by a cache miss does not loop back to the network.
     */
    public void loadCachedData(final boolean fallbackToNetwork) {

        Observable.create(new Observable.OnSubscribe<ArrayList<Album>>() {

            @Override
            public void call(Subscriber<? super ArrayList<Album>> subscriber) {

                try {
                    // The cache is read on the thread chosen by subscribeOn(...), after a 100 ms pause. An
                    // interrupt is logged and the flag is restored.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    DebugUtil.debug("getACacheData error : " + e.getMessage());
                    Thread.currentThread().interrupt();
                }
                if (cache != null) {
                    ArrayList<Album> albums = (ArrayList<Album>) cache
                            .get("jiaozao_data");
                    // An empty cached list counts as a miss, just like a null one.
                    if (albums != null && albums.size() > 0) {
                        subscriber.onNext(albums);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Exception("error"));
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
                        // -1 表示无网络
                        if (fallbackToNetwork && NetworkUtils
                                .getNetworkType(MorningCallActivity.this) != -1) {
                            // Falls back to the network only when allowed and a connection type is known.
                            fetchAlbumsFromNetwork();
                        } else {
                            showErrorView();
                        }
                    }

                    @Override
                    public void onNext(ArrayList<Album> albums) {
                        showContent();
                        // applyAlbums also writes the same list back under "jiaozao_data".
                        applyAlbums(albums);
                    }
                });
    }

    public final void fetchAlbumsFromNetwork() {
        // The current page number goes in through setAlbumId before the request starts.
        loader.setAlbumId(pageNumber);
        loader.loadStoryAlbums(new ResultListener() {
            @Override
            public void onResult(Object request, Object result) {
            }

            @Override
            public void onSuccess(Object obj) {
                showContent();
                StoryAlbumListBean albums = (StoryAlbumListBean) obj;
                // A status of "y", in any case, counts as success. Any other status only stops the
                // refresh indicator and leaves the list unchanged.
                if (albums.getStatus().equalsIgnoreCase("y")) {
                    if (pageNumber == 1) {
                        // 更新数据的时候停止刷新
                        contentBinding.recyclerView.refreshComplete();
                        // Page 1 goes through applyAlbums, so it replaces the list and the cache;
                        // later pages are appended in the adapter only, so the cache holds just
                        // the first page.
                        applyAlbums(albums.getList());
                        if (null == albums.getList() ||
                                albums.getList().size() == 0) {
                            // An empty first page is still applied, clearing the list, and then
                            // the empty view is shown.
                            showDefaultEmpty();
                        }
                    } else {
                        if (albums.getList() != null && albums.getList().size() > 0) {
                            // 更新数据的时候停止刷新
                            contentBinding.recyclerView.refreshComplete();
                            albumAdapter.addAlbums(albums.getList());
                            albumAdapter.notifyDataSetChanged();
                        } else {
                            // An empty later page marks the end of the list instead of appending.
                            contentBinding.recyclerView.noMoreLoading();
                        }
                    }
                    // The time is saved only on success, so loadData serves the cache for 15
                    // minutes afterward.
                    SPUtils.putLong("lastTime_jiaozao",
                            System.currentTimeMillis());
                } else {
                    // 更新数据的时候停止刷新
                    contentBinding.recyclerView.refreshComplete();
                }
            }

            @Override
            public void onSubscribed(Subscription response) {
                addSubscription(response);
            }

            @Override
            public void onError() {
                ToastUtil.showErrorToast();
                contentBinding.recyclerView.refreshComplete();
                // The cache result arrives later on the main thread, so the check below sees the
                // adapter as it is now; if the cache does hold albums, onNext shows them
                // afterward.
                loadCachedData(false);
                if (albumAdapter == null ||
                        albumAdapter.getAlbums() == null
                        || albumAdapter.getAlbums().size() <= 0) {
                    showErrorView();
                }
            }
        }, "6");
    }

    public final void setupViews() {

        setTitle(getString(R.string.jiaozao));
        onBackPress(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        contentBinding.recyclerView.setHasFixedSize(true);
        XLinearLayoutManager mLayoutManager = new XLinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentBinding.recyclerView.setLayoutManager(mLayoutManager);
        albumAdapter = new AlbumListAdapter(this, null);
        contentBinding.recyclerView.setAdapter(albumAdapter);
        albumAdapter.setItemClickListener(new AlbumListAdapter.AlbumItemClickListener() {

            @Override
            public void onItemLongClick(View view, int position) {
            }

            @Override
            public void onItemClick(View view, int position) {
                // -1 表示无网络
                if (NetworkUtils.getNetworkType(view.getContext()) == -1) {
                    ToastUtil.showErrorToast();
                } else {
                    // Guards the get(position) below against an adapter that has no albums yet.
                    if (albumAdapter == null
                            || albumAdapter.getAlbums() == null
                            || albumAdapter.getAlbums().size() <= 0)
                        return;
                    new PlayNavigator()
                            .openAlbum(MorningCallActivity.this, albumAdapter.getAlbums().get(position));
                }
            }
        });
        contentBinding.recyclerView.setLoadingMoreEnabled(true);
        contentBinding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Resetting to 1 makes the result replace the list and the cache rather than
                // append.
                pageNumber = 1;
                fetchAlbumsFromNetwork();
            }

            @Override
            public void onLoadMore() {
                pageNumber++;
                fetchAlbumsFromNetwork();
            }
        });
    }

    public final void loadData() {
        long now = System.currentTimeMillis();
        // With no saved time the default is one hour ago, which is 3,600,000 ms > 900,000 ms, so
        // the first run fetches from the network. A save 10 minutes ago (600,000 ms) reads the
        // cache instead.
        long last = SPUtils.getLong("lastTime_jiaozao", now - 1000 * 60 * 60);
        if (now - last > 1000 * 60 * 15) {// 大于15分钟，重新加载
            fetchAlbumsFromNetwork();
        } else {
            loadCachedData(true);
        }
    }

    public final void applyAlbums(ArrayList<Album> albums) {
        albumAdapter.setAlbums(albums);
        albumAdapter.notifyDataSetChanged();
        // The key is removed and then stored again with 259200 as the third argument.
        cache.remove("jiaozao_data");
        cache.put("jiaozao_data", albums, 259200);
    }
}
