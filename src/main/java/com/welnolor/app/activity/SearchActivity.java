/*
 * Runs a search screen that first fetches a SearchBean of hot keys and a default keyword, and only
 * then builds its views. The resultList shows the hot keys, with a header that holds a two-column
 * grid of recent searches read from DbRepository. Starting a search saves the keyword, refreshes
 * that header, hides resultList, shows historyList and loads result pages into keyAdapter. The
 * paging callbacks share pageIndex, keyword and searchResults. Pressing back while results are
 * showing returns to the hot-key view instead of closing the screen.
 */
package com.welnolor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.ResultListener;
import app.presenter.BatchDownloader;
import app.presenter.SearchRepository;
import app.presenter2.DownloadCallback;
import app.presenter2.LoginPresenter;
import app.util.DbRepository;
import app.util.DensityUtil;
import app.util.DialogManager;
import app.util.NetworkUtils;
import app.util.ResStringUtil;
import app.util.StatusBarUtils;
import app.view.MyView;

import com.welnolor.app.R;
import com.welnolor.app.adapter.HistoryHotSearchAdapter;
import com.welnolor.app.adapter.SearchAdapter;
import com.welnolor.app.adapter.SearchKeyAdapter;
import com.welnolor.app.adapter.SpacesItemDecoration;
import com.welnolor.app.base.BaseActivity;
import com.welnolor.app.bean.MyBean;
import com.welnolor.app.bean.SearchBean;
import com.welnolor.app.bean.SearchList;
import com.welnolor.app.bean.db.DbSearch;
import com.welnolor.app.databinding.ActivitySearchBinding;
import com.welnolor.app.databinding.ItemSearchHeadBinding;
import com.example.xrecyclerview.XLinearLayoutManager;
import com.example.xrecyclerview.XRecyclerView;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 搜索
 */

public class SearchActivity extends BaseActivity<ActivitySearchBinding> implements View.OnClickListener, MyView {
    /**
     * Built in initHeader from the hot key list; initListeners sets its click listener, so
     * initHeader has to run first.
     */
    public HistoryHotSearchAdapter hotSearchAdapter;
    public SearchKeyAdapter keyAdapter;
    public SearchBean searchBean;
    /**
     * Page 1 makes onResult replace searchResults; a higher page makes it append. onError steps
     * the value back after a failed load-more.
     */
    public int pageIndex = 1;
    /**
     * Set only on the first initHeader call, so the header view is added to resultList once, even
     * when onRetry rebuilds the views.
     */
    public View headView;

    public ItemSearchHeadBinding headBinding;
    public SearchAdapter searchAdapter;
    public DbRepository searchDb;
    /**
     * The same list object is handed to searchAdapter, so item clicks in the history grid index
     * into it directly.
     */
    public List<DbSearch> dbSearches;
    public SearchRepository searchRequest;
    public LoginPresenter loginPresenter;
    /**
     * Null until the first result arrives; it then accumulates every page loaded for the current
     * keyword.
     */
    public ArrayList<List<SearchList>> searchResults;

    @Override
    public void showLoginState() {
        DialogManager.getInstance().showContactDialog(
                this,
                loginPresenter
        );
    }

    /**
     * Saves the keyword to history first, so the header re-read on the next line already includes
     * it.
     */
    public final void performSearch(String keyword) {
        this.keyword = keyword;
        searchDb.saveSearch(new DbSearch(null, keyword, null));
        dbSearches = searchDb.getRecentSearches();

        // The history header is hidden while the database returns no recent searches.
        if (dbSearches.size() == 0) {
            headBinding.container.setVisibility(View.GONE);
        } else {
            headBinding.container.setVisibility(View.VISIBLE);
        }
        // searchAdapter gets the freshly read list, which keeps the click handler's
        // dbSearches.get(position) in step with what is on screen.
        searchAdapter.setItems(dbSearches);
        searchAdapter.notifyDataSetChanged();

        // Swaps to the results view: resultList holds the hot keys and historyList holds the
        // search results.
        contentBinding.resultList.setVisibility(View.GONE);
        contentBinding.historyList.setVisibility(View.VISIBLE);
        showLoadingView();

        // Resetting to page 1 makes the response replace the previous keyword's results instead of
        // appending to them.
        pageIndex = 1;
        loadSearchResults();
    }

    public String keyword;

    /**
     * Passes pageIndex through setMode and then requests with the current keyword and searchDb.
     * The data comes back only through onResult.
     */
    public final void loadSearchResults() {

        searchRequest.setMode(pageIndex);
        searchRequest.searchByKeyword(new ResultListener() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onResult(Object data, Object extra) {

                showContent();
                // On page 1 the old list is cleared and the new one takes its place.
                if (pageIndex == 1) {
                    if (searchResults != null) {
                        searchResults.clear();
                    }
                    searchResults = (ArrayList<List<SearchList>>) data;

                    updateKeyAdapter(searchResults);

                    // No results shows emptyLayout. Fewer than 20 groups on the first page turns
                    // off load-more; for example, 12 groups means there is nothing further to
                    // fetch.
                    if (searchResults == null || searchResults.size() == 0) {
                        contentBinding.emptyLayout.setVisibility(View.VISIBLE);
                    } else if (searchResults.size() < 20) {
                        contentBinding.historyList.noMoreLoading();
                    }
                    contentBinding.historyList.refreshComplete();
                } else {
                    // On later pages a non-empty batch is appended and the whole list is
                    // repainted, while an empty batch ends load-more.
                    ArrayList<List<SearchList>> lists = (ArrayList<List<SearchList>>) data;
                    if (lists.size() > 0) {
                        contentBinding.historyList.refreshComplete();
                        searchResults.addAll(lists);
                        updateKeyAdapter(searchResults);
                    } else {
                        contentBinding.historyList.noMoreLoading();
                    }
                }

                // Hides emptyLayout whenever any results are held, for example after an earlier
                // empty search.
                if (searchResults != null && searchResults.size() > 0) {
                    contentBinding.emptyLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSubscribed(Subscription response) {

            }

            @Override
            public void onError() {
                showContent();
                // Undoes the increment from onLoadMore so the next attempt asks for the same page
                // again: if page 3 fails, pageIndex returns to 2 and the next load-more requests
                // 3.
                if (pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }
                contentBinding.historyList.refreshComplete();
            }
        }, keyword, searchDb);
    }

    /**
     * Hot keys arrive through onSuccess, which is where the views get built; onError shows the
     * error view, and onRetry calls this again.
     */
    public final void loadHotKeys() {
        // A separate local repository, so the paging mode held by the searchRequest field is left
        // alone.
        SearchRepository searchRequest = new SearchRepository();
        searchRequest.loadSearchBean(new ResultListener() {
            @Override
            public void onSuccess(Object data) {
                showContent();
                searchBean = (SearchBean) data;
                // Clears the input so a rebuilt screen starts with the default hint rather than
                // with old text.
                contentBinding.searchInput.setText("");
                initViews();
            }

            @Override
            public void onError() {
                showErrorView();
            }

            @Override
            public void onSubscribed(Subscription response) {

            }

            @Override
            public void onResult(Object data, Object extra) {

            }
        });
    }

    /**
     * Runs only after searchBean is set. initHeader creates headBinding and hotSearchAdapter, and
     * keyAdapter is created before initListeners, which attaches listeners to all three.
     */
    public final void initViews() {
        initHeader();
        // The default keyword is shown as the hint only when the bean provides one.
        if (null != searchBean.getBg_key()) {
            contentBinding.searchInput.setHint(searchBean.getBg_key().getValue());
        }
        contentBinding.historyList.setPullRefreshEnabled(true);
        contentBinding.historyList.setLoadingMoreEnabled(true);
        contentBinding.historyList.setLayoutManager(new XLinearLayoutManager(this));
        contentBinding.historyList.setNestedScrollingEnabled(false);
        contentBinding.historyList.setHasFixedSize(false);
        contentBinding.historyList.setItemAnimator(new DefaultItemAnimator());
        keyAdapter = new SearchKeyAdapter();
        contentBinding.historyList.setAdapter(keyAdapter);
        initListeners();
        keyAdapter.setLoginListener(new SearchKeyAdapter.OnLoginRequiredListener() {

            @Override
            public void onLoginRequired() {
                // loginPresenter is assigned in onCreate after the hot-key request starts, so it
                // is checked here.
                if (loginPresenter != null) {
                    loginPresenter.onRequireLogin();
                }
            }
        });
        // Pull to refresh restarts at page 1; load-more increments the page and then loads it.
        contentBinding.historyList.setLoadingListener(new XRecyclerView.LoadingListener( ) {
            @Override
            public void onRefresh() {  // 下拉刷新
                pageIndex = 1;
                loadSearchResults();
            }

            @Override
            public void onLoadMore() { // 上拉加载更多
                pageIndex = pageIndex + 1;
                loadSearchResults();
            }
        });
        NetworkUtils.setupInputFocus(this, contentBinding.searchInput);
    }

    @Override
    public void onDownloadChanged() {
        // The change may be reported off the main thread, so the repaint is posted to the UI
        // thread. The null check is repeated because the Runnable runs later.
        if (keyAdapter != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (keyAdapter != null) {
                        keyAdapter.notifyDataSetChanged();
                    }

                }
            });

        }
    }

    public final void initListeners() {
        hotSearchAdapter.setListener(new HistoryHotSearchAdapter.ItemActionListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores clicks at positions beyond the current hot key list.
                if (searchBean.getHot_key_list().size() > position) {
                    String key = searchBean.getHot_key_list().get(position).getValue();
                    contentBinding.searchInput.setText(key);
                    performSearch(key);
                }
            }

            @Override
            public void onItemLongClick(View view, int pos) {

            }
        });

        contentBinding.cancelText.setOnClickListener(this);
        headBinding.icon.setOnClickListener(this);

        contentBinding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action starts a search. Returning false leaves the event
                // unconsumed.
                if (EditorInfo.IME_ACTION_SEARCH == i) {
                    // With empty input, the search uses the bean's default keyword, or the app
                    // name string when there is none, and appends that text to the box so it shows
                    // what was searched.
                    if (TextUtils.isEmpty(contentBinding.searchInput.getText().toString())) {
                        if (null == searchBean.getBg_key()) {
                            performSearch(ResStringUtil.getStringRes(R.string.app_name));
                            contentBinding.searchInput.append(ResStringUtil.getStringRes(R.string.app_name));
                        } else {
                            performSearch(searchBean.getBg_key().getValue());
                            contentBinding.searchInput.append(searchBean.getBg_key().getValue());
                        }
                    } else {
                        performSearch(contentBinding.searchInput.getText().toString());
                    }
                }
                return false;
            }
        });
        keyAdapter.setMoreListener(new SearchKeyAdapter.OnMoreClickListener() {

            @Override
            public void onMoreClick() {
                Intent mIntent = new Intent(SearchActivity.this,
                        SearchMoreActivity.class);
                // The current input is passed as the "key" extra, which SearchMoreActivity reads
                // as its keyword.
                mIntent.putExtra("key", contentBinding.searchInput.getText().toString());
                startActivity(mIntent);
            }
        });

    }

    public final void initHeader() {
        // A fresh binding is inflated on every call; only the first root is attached as the header
        // (see headView).
        headBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.item_search_head, null, false);

        if (headView == null) {
            headView = headBinding.getRoot();
            contentBinding.resultList.addHeaderView(headView);
        }
        dbSearches = searchDb.getRecentSearches();
        if (dbSearches.size() == 0) {
            headBinding.container.setVisibility(View.GONE);
        } else {
            headBinding.container.setVisibility(View.VISIBLE);
        }
        contentBinding.resultList
                .setLayoutManager(new XLinearLayoutManager(this));

        contentBinding.resultList.setNestedScrollingEnabled(false);
        contentBinding.resultList.setHasFixedSize(false);
        contentBinding.resultList.setItemAnimator(new DefaultItemAnimator());

        contentBinding.resultList.setPullRefreshEnabled(false);
        // The hot keys fill resultList below the history header; pull to refresh is off there, so
        // only historyList pages.
        hotSearchAdapter = new HistoryHotSearchAdapter(this, searchBean.getHot_key_list());
        contentBinding.resultList.setAdapter(hotSearchAdapter);

        // Recent searches are laid out two per row, with 15dp spacing added below.
        GridLayoutManager mManagerMenu = new GridLayoutManager(this, 2);
        mManagerMenu.setOrientation(LinearLayoutManager.VERTICAL);
        headBinding.recyclerView.setLayoutManager(mManagerMenu);

        searchAdapter = new SearchAdapter(this, dbSearches);
        headBinding.recyclerView.setAdapter(searchAdapter);
        SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtil.dpToPx(15.0F));
        headBinding.recyclerView.addItemDecoration(decoration);
        searchAdapter.setItemListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String key = dbSearches.get(position).getName();
                contentBinding.searchInput.setText(key);
                performSearch(key);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    /**
     * Clears the adapter and adds the full accumulated list again, so each call repaints every
     * loaded page, not just the newest batch.
     */
    public final void updateKeyAdapter(ArrayList<List<SearchList>> searchResults) {

        if (null == keyAdapter) {
            keyAdapter = new SearchKeyAdapter();
        } else {

            keyAdapter.clearItems();
        }
        keyAdapter.addItems(searchResults);
        keyAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void showEmpty() {
        // Shows the confirm dialog tied to loginPresenter rather than an empty-state view.
        DialogManager.getInstance().showConfirmDialog(
                this,
                loginPresenter
        );
    }

    @Override
    public void showMyBean(MyBean myBean) {

    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Fetches the hot keys again; on success initViews rebuilds the lists and listeners.
        loadHotKeys();
    }

    @Override
    public void onBackPressed() {
        // While results are showing, back returns to the hot-key view and clears the input and
        // empty layout; otherwise the screen closes.
        if (contentBinding.historyList.isShown()) {
            contentBinding.historyList.setVisibility(View.GONE);
            contentBinding.resultList.setVisibility(View.VISIBLE);
            contentBinding.searchInput.setText("");
            contentBinding.emptyLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.cancelText:
                onBackPressed();
                break;
            case R.id.icon:
                // Clears history both in the database and in the in-memory list shared with
                // searchAdapter, then hides the header.
                searchDb.clearSearches();
                dbSearches.clear();
                headBinding.container.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        searchDb = new DbRepository(this);
        searchRequest = new SearchRepository();
        hideMenuButton();
        StatusBarUtils.setStatusBarColor(this, R.color.colorPrimaryDark);
        StatusBarUtils.setLightMode(this);
        loadHotKeys();
        // loginPresenter is created after loadHotKeys starts, so the login callbacks check it for
        // null.
        loginPresenter = new LoginPresenter(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // When the screen comes back, runs a batch download over the held results with searchDb
        // and repaints the result list on each index change.
        BatchDownloader downloadManager = new BatchDownloader();
        downloadManager.downloadSearchResults(searchResults, searchDb, new DownloadCallback() {
            @Override
            public void onIndexChanged(int progress) {
                updateKeyAdapter(searchResults);
            }
        });
    }
}
