/*
 * Shows a list of albums, choosing between a network fetch and a locally cached copy. On create
 * and on retry, loadAlbumsIfStale compares the time of the last successful fetch, kept under
 * "lastTime_jx", with now, and calls either fetchAlbums or loadCachedAlbums. Both paths pass the
 * list to cacheAndShowAlbums, which updates the adapter and rewrites the "jx_data" cache entry.
 * They also share the albums field that item clicks read. A failed fetch falls back to the cache
 * and a cache miss may fall back to the network, but the fallback flags keep this from looping.
 */
package com.welnolor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.ResultListener;
import app.presenter.AlbumPresenter;
import app.util.NetworkUtils;
import com.welnolor.app.utils.SPUtils;
import app.util.ToastUtil;

import app.network.cache.CacheManager;

import com.welnolor.app.R;
import com.welnolor.app.adapter.AlbumListAdapter;
import com.welnolor.app.base.BaseActivity;
import com.welnolor.app.bean.StoryAlbumListBean;
import com.welnolor.app.bean.story.Album;
import com.welnolor.app.databinding.ActivityJiaozaoBinding;
import com.example.xrecyclerview.XLinearLayoutManager;
import com.example.xrecyclerview.XRecyclerView;

import rx.Subscription;

import java.util.ArrayList;

public class SelectAlbumActivity extends BaseActivity<ActivityJiaozaoBinding> {
    /**
     * Holds whichever list was loaded last, from the cache or the network; item clicks are ignored
     * while it is null.
     */
    public ArrayList<Album> albums;
    public AlbumListAdapter adapter;
    public AlbumPresenter albumRepository;
    public CacheManager dataCache;

    @Override
    public void onDownloadChanged() {
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Goes through the staleness check again rather than forcing a fetch, so a retry soon
        // after a successful fetch reads the cache.
        loadAlbumsIfStale();
    }

    /**
     * With fallbackToNetwork true, an empty or missing "jx_data" entry triggers fetchAlbums;
     * without a cache manager the error view is shown whatever the flag.
     */
    public final void loadCachedAlbums(boolean fallbackToNetwork) {
        if (dataCache != null) {
            if (albums != null)
                albums.clear();

            albums = (ArrayList<Album>) dataCache.get("jx_data");
            if (albums != null && albums.size() > 0) {
                showContent();
                cacheAndShowAlbums(albums);
            } else {
                // With an empty cache and no network (type -1), or after a failed fetch, nothing is
                // fetched and the screen keeps whatever state it already shows.
                if (fallbackToNetwork && NetworkUtils.getNetworkType(this) != -1) {
                    fetchAlbums();
                }
            }
        } else {
            showErrorView();
        }
    }

    public final void fetchAlbums() {
        albumRepository.loadAllAlbums(new ResultListener() {

            @Override
            public void onResult(Object result, Object key) {

            }

            @Override
            public void onSuccess(Object value) {
                showContent();
                StoryAlbumListBean bean = (StoryAlbumListBean) value;
                if (albums != null)
                    albums.clear();

                // An empty or null list is still given to the adapter and written to the cache;
                // only then is the empty view shown.
                albums = bean.getList();
                cacheAndShowAlbums(albums);
                if (bean.getList() == null || bean.getList().size() == 0) {
                    showDefaultEmpty();
                }
                contentBinding.recyclerView.refreshComplete();

                // The time is recorded only on success, so after a failed fetch the next
                // loadAlbumsIfStale still treats the data as stale.
                SPUtils.putLong("lastTime_jx", System.currentTimeMillis());
            }

            @Override
            public void onSubscribed(Subscription error) {
                addSubscription(error);
            }

            @Override
            public void onError() {
                ToastUtil.showErrorToast();
                contentBinding.recyclerView.refreshComplete();
                // Falls back to the cached list without fetching again; the error view is shown
                // only when that still leaves no albums.
                loadCachedAlbums(false);
                if (albums != null &&
                        albums.size() > 0)
                    return;
                showErrorView();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaozao);
        // A cache failure is swallowed here; loadCachedAlbums and cacheAndShowAlbums check
        // dataCache for null.
        try {
            dataCache = CacheManager.getInstance(this);
        } catch (Exception e) {

        }
        // The presenter, and the adapter created in initViews, must exist before
        // loadAlbumsIfStale, because fetchAlbums uses the presenter and cacheAndShowAlbums uses
        // the adapter.
        albumRepository = new AlbumPresenter();

        initViews();
        loadAlbumsIfStale();
    }


    public final void initViews() {
        setTitle(getString(R.string.zi_mu_ge));

        onBackPress(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        contentBinding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new XLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        contentBinding.recyclerView.setLayoutManager(manager);
        adapter = new AlbumListAdapter(this, null);
        contentBinding.recyclerView.setAdapter(adapter);

        adapter.setItemClickListener(new AlbumListAdapter.AlbumItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (albums == null)
                    return;

                // Type 1 with a price equal to 0 (e.g. 0.00) opens the free list, type 1 with any
                // other price opens the detail screen, and every other type opens
                // StoryDetailMovicPlayActivity; each receives the album id as "album_id".
                if (albums.get(position).getType() == 1) {
                    if (Float.valueOf(albums.get(position).getPrice()) == 0f) {
                        int id = albums.get(position).getId();
                        Intent intent = new Intent(SelectAlbumActivity.this, StoryFreeListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("album_id", id);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        int id = albums.get(position).getId();
                        Intent intent = new Intent(SelectAlbumActivity.this, StoryDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("album_id", id);
                        intent.putExtras(bundle);

                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(view.getContext(), StoryDetailMovicPlayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("album_id", albums.get(position).getId());
                    intent.putExtras(bundle);
                    view.getContext().startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        // Load-more is off, so the list is only ever replaced whole; a pull-to-refresh always
        // fetches and skips the staleness check.
        contentBinding.recyclerView.setLoadingMoreEnabled(false);

        contentBinding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                fetchAlbums();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    // Fetches from the network when the last load is older than 15 minutes, otherwise uses the cache
    public final void loadAlbumsIfStale() {
        long currentTime = System.currentTimeMillis();
        // With no stored time the default is one hour ago, so a first launch always fetches. A
        // fetch 10 minutes ago gives 600000 ms, under 900000, so the cache is used.
        long lastTime = SPUtils.getLong("lastTime_jx", currentTime - 60 * 60 * 1000);
        if ((currentTime - lastTime) > 15 * 60 * 1000) {
            fetchAlbums();
        } else {
            loadCachedAlbums(true);
        }

    }

    /**
     * Updates the adapter first; the cache entry is then rewritten with lifetime argument 259200
     * (3 × 24 × 60 × 60), or skipped when there is no cache manager.
     */
    public final void cacheAndShowAlbums(ArrayList<Album> list) {
        adapter.setAlbums(list);
        adapter.notifyDataSetChanged();
        if (dataCache != null) {
            dataCache.remove("jx_data");
            dataCache.put("jx_data", list, 3 * 24 * 60 * 60);
        }
    }
}
