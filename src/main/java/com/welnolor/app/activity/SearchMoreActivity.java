/*
 * Shows albums that match a keyword passed in the "key" extra, page by page, in a pull-to-refresh
 * list. onCreate reads the keyword, builds the list and requests page 1. Each request passes
 * pageIndex through setAlbumId, and onSuccess either replaces albums (page 1) or appends to it. A
 * tapped album opens a screen chosen by its type and price, with its id passed as "album_id".
 */
package com.welnolor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.ResultListener;
import app.presenter.AlbumPresenter;
import app.util.NetworkUtils;
import app.util.ToastUtil;

import com.welnolor.app.R;
import com.welnolor.app.adapter.AlbumListAdapter;
import com.welnolor.app.base.BaseActivity;
import com.welnolor.app.bean.SearchAlbum;
import com.welnolor.app.bean.story.Album;
import com.welnolor.app.databinding.ActivityJiaozaoBinding;
import com.example.xrecyclerview.XLinearLayoutManager;
import com.example.xrecyclerview.XRecyclerView;

import rx.Subscription;

import java.util.ArrayList;

public class SearchMoreActivity extends BaseActivity<ActivityJiaozaoBinding> {

    /**
     * Created in initViews with no data; refreshAlbums and the append path fill it with the albums
     * list.
     */
    public AlbumListAdapter albumAdapter;
    public AlbumPresenter albumRequest;
    /**
     * Null until the first successful page; it holds every album loaded so far, and click
     * positions index into it.
     */
    public ArrayList<Album> albums;
    /**
     * Null when the activity was started without the "key" extra.
     */
    public String keyword;
    public int pageIndex = 1;

    /**
     * A retry always restarts from page 1, so the result replaces whatever was shown before.
     */
    @Override
    public void onRetry() {
        super.onRetry();

        pageIndex = 1;
        loadAlbums();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews has to run before loadAlbums, because onSuccess writes into albumAdapter and
        // the recycler view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaozao);
        if (getIntent() != null) {
            keyword = getIntent().getStringExtra("key");
        }
        albumRequest = new AlbumPresenter();
        initViews();
        loadAlbums();
    }

    public final void loadAlbums() {
        albumRequest.setAlbumId(pageIndex);
        // This listener receives its data in onSuccess; onResult does nothing.
        albumRequest.searchAlbums(new ResultListener() {

            @Override
            public void onSubscribed(Subscription response) {
                // Registers the request with the base activity through addSubscription.
                addSubscription(response);
            }

            @Override
            public void onResult(Object data, Object extra) {

            }

            @Override
            public void onError() {
                // Stops the refresh or load-more spinner as well, so the list does not stay in its
                // loading state.
                showErrorView();
                contentBinding.recyclerView.refreshComplete();
            }

            @Override
            public void onSuccess(Object data) {

                showContent();
                SearchAlbum bean = (SearchAlbum) data;
                // Page 1 clears the old list and replaces it with the bean's album list.
                if (pageIndex == 1) {
                    if (null != albums) {
                        albums.clear();
                    }
                    albums = bean.getAlbum_list();
                    refreshAlbums(albums);

                    // No albums on page 1 shows the default empty view.
                    if (bean.getAlbum_list() == null || bean.getAlbum_list().size() == 0) {
                        showDefaultEmpty();
                    }
                    contentBinding.recyclerView.refreshComplete();
                } else {
                    // On later pages an empty or missing album list ends load-more.
                    if (bean.getAlbum_list() != null && bean.getAlbum_list().size() > 0) {
                        contentBinding.recyclerView.refreshComplete();

                        albums.addAll(bean.getAlbum_list());
                        albumAdapter.setAlbums(albums);
                        albumAdapter.notifyDataSetChanged();
                    } else {
                        contentBinding.recyclerView.noMoreLoading();

                    }
                }

            }
        }, keyword);
    }

    @Override
    public void onDownloadChanged() {

    }

    public final void initViews() {
        setTitle(R.string.search_more_title);

        onBackPress(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The adapter starts with a null list; refreshAlbums supplies data after the first page
        // arrives.
        contentBinding.recyclerView.setHasFixedSize(true);
        XLinearLayoutManager manager = new XLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        contentBinding.recyclerView.setLayoutManager(manager);
        albumAdapter = new AlbumListAdapter(this, null);
        contentBinding.recyclerView.setAdapter(albumAdapter);
        albumAdapter.setItemClickListener(new AlbumListAdapter.AlbumItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A network type of -1 shows an error toast and opens nothing.
                if (NetworkUtils.getNetworkType(view.getContext()) == -1) {
                    ToastUtil.showErrorToast();
                } else {
                    if (null != albums) {
                        // Type 1 albums with a price equal to 0 open StoryFreeListActivity and
                        // priced ones open StoryDetailActivity; any other type opens
                        // StoryDetailMovicPlayActivity. Each receives the album id as "album_id".
                        if (albums.get(position).getType() == 1) {
                            if (Float.valueOf(albums.get(position).getPrice()) == 0) {
                                int pos = albums.get(position).getId();
                                Intent mIntent = new Intent(
                                        SearchMoreActivity.this,
                                        StoryFreeListActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("album_id", pos);
                                mIntent.putExtras(bundle);
                                startActivity(mIntent);
                            } else {
                                Intent intent = new Intent(
                                        SearchMoreActivity.this,
                                        StoryDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("album_id", albums.get(position).getId());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } else {
                            Intent mIntent = new Intent(view.getContext(),
                                    StoryDetailMovicPlayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("album_id", albums.get(position).getId());
                            mIntent.putExtras(bundle);
                            mIntent.putExtras(bundle);
                            view.getContext().startActivity(mIntent);
                        }
                    }
                }

            }

            @Override
            public void onItemLongClick(View view, int postion) {

            }
        });
        // Load-more is enabled explicitly; pull to refresh is left at the list's default.
        contentBinding.recyclerView.setLoadingMoreEnabled(true);
        contentBinding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener( ) {
            @Override
            public void onRefresh() {
                //下拉刷新方法
                pageIndex = 1;
                loadAlbums();
            }

            // Load-more increments pageIndex before the request; the page-1 rule in onSuccess
            // decides whether results replace or append.
            @Override
            public void onLoadMore() {
                //加载更多
                pageIndex = pageIndex + 1;
                loadAlbums();

            }
        });

    }

    /**
     * Hands the whole list to the adapter and repaints everything; used for page 1 results.
     */
    public final void refreshAlbums(ArrayList<Album> albums) {
        albumAdapter.setAlbums(albums);
        albumAdapter.notifyDataSetChanged();
    }

}
