/*
 * Shows a pageable list of the latest stories, choosing between a network fetch and a local cache.
 * onCreate builds the cache, loader and download store, wires the list in initViews, then
 * loadContent picks fetchRemoteData when the last successful fetch is more than fifteen minutes
 * old and loadFromCache otherwise. A failed fetch with an empty list falls back to the cache, and
 * an empty cache falls back to the network when online; a flag stops the two from calling each
 * other in a loop. Page one results replace the list and are written to the cache through
 * updateListAndCache, while later pages are only appended. The page field is shared by the
 * pull-to-refresh and load-more listeners and the fetch callbacks.
 */
package com.welnolor.app.activity;

import android.os.Bundle;
import android.view.View;

import app.presenter2.DownloadCallback;
import app.presenter2.LoginPresenter;
import app.navigation.PlayNavigator;
import app.network.ResultListener;
import app.network.cache.CacheManager;
import app.presenter.BatchDownloader;
import app.presenter.LatestStoryRepository;
import app.view.MyView;
import app.util.DbRepository;
import app.util.DialogManager;
import com.welnolor.app.utils.FileUtils;
import app.util.NetworkUtils;
import com.welnolor.app.utils.SPUtils;
import app.util.ToastUtil;

import com.welnolor.app.adapter.ZuixinAdapter;
import com.welnolor.app.base.BaseActivity;
import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.MyBean;
import com.welnolor.app.bean.story.ZuixinBean;
import com.welnolor.app.databinding.ActivityZuixinBinding;
import com.example.xrecyclerview.XLinearLayoutManager;
import com.example.xrecyclerview.XRecyclerView;

import rx.Observable;
import rx.Subscription;

import java.util.ArrayList;
import com.welnolor.app.R;

public class ZuixinActivity extends BaseActivity<ActivityZuixinBinding> implements MyView {

    public ZuixinAdapter adapter;
    /**
     * One-based page requested by fetchRemoteData; refresh resets it to 1, load-more increments it
     * before fetching, and a failed later page decrements it back.
     */
    public int page = 1;
    /**
     * Stays null if CacheManager.getInstance throws in onCreate; loadFromCache then reports an
     * error instead of reading.
     */
    public CacheManager cache;
    public LatestStoryRepository dataLoader;
    public DbRepository downloader;
    public LoginPresenter loginPresenter;

    /**
     * Replaces the adapter's items and stores the same list under zuixin_data. The lifetime
     * 60*60*24*3 evaluates to 259200. Only page one results and cache reads come through here, so
     * pages appended by load-more are never cached.
     */
    public final void updateListAndCache(ArrayList<DetlailBean> beans){
        adapter.setItems(beans);
        adapter.notifyDataSetChanged();
        //缓存
        cache.remove("zuixin_data");
        cache.put("zuixin_data",beans,60*60*24*3);
    }

    @Override
    public void showLoginState() {
        DialogManager.getInstance().showContactDialog(this,loginPresenter);
    }

    @Override
    public void showEmpty() {
        DialogManager.getInstance().showConfirmDialog(this,loginPresenter);
    }

    @Override
    public void hideEmpty() {
    }

    @Override
    public void onDownloadChanged() {
        if(adapter != null){
            // The refresh is posted to the UI thread so this callback can be invoked from any
            // thread; the adapter is checked again inside because the runnable runs later.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(adapter != null)
                        adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Goes back through loadContent, so the fifteen-minute rule again decides between network
        // and cache.
        loadContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuixin);
        try {
            // An exception here is swallowed and leaves cache null.
            cache = CacheManager.getInstance(this);
        }catch (Exception e){
        }
        dataLoader = new LatestStoryRepository();
        downloader = new DbRepository(this);
        initViews();
        // Needs dataLoader, downloader and the adapter from initViews to be set first, since both
        // load paths use them.
        loadContent();
        // loginPresenter is created after loadContent, so a callback that runs before this line sees
        // null. onRequireLogin checks for that.
        loginPresenter = new LoginPresenter(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reruns the batch download over the items currently shown each time the activity comes
        // back to the front, ignoring progress reports; nothing happens while the list is empty.
        if(adapter != null && adapter.getItems() != null && adapter.getItems().size()>0){
            new BatchDownloader().downloadAll((ArrayList) adapter.getItems(), downloader, new DownloadCallback() {
                @Override
                public void onIndexChanged(int percent) {
                }
            });
        }
    }

    @Override
    public void showMyBean(MyBean bean) {
    }

    /**
     * Reads the cached list off the main thread and attaches a download id to each item. An empty
     * or missing cache goes to onError, which fetches from the network when online (unless called
     * after a failed fetch) and shows the error view otherwise.
     */
    public void loadFromCache(final boolean fallbackToNetwork){
        //从缓存加载
        Observable.create(new Observable.OnSubscribe<ArrayList<DetlailBean>>() {
            @SuppressWarnings("unchecked")
            @Override
            public void call(rx.Subscriber<? super ArrayList<DetlailBean>> observer) {
                // This body runs on the io scheduler, so the cache and database reads stay off the
                // main thread; results and errors are delivered on the main thread.
                if(cache != null){
                    ArrayList<DetlailBean> beans = (ArrayList<DetlailBean>)cache.get("zuixin_data");
                    if(beans != null && beans.size()>0){
                        // Each item takes the id stored in downloader when it is not 0, otherwise
                        // one generated from the remote file path and the local path, which ends
                        // in .mp4 when the album type is 2 and .mp3 otherwise; for example a title
                        // Lesson with no album maps to Lesson.mp3.
                        for(int i=0;i<beans.size();i++){
                            DetlailBean bean = beans.get(i);
                            String localPath= FileUtils.createPath(bean.getTitle()+".mp3");
                            if(bean.getAlbum() != null && bean.getAlbum().getType() == 2){
                                localPath = FileUtils.createPath(bean.getTitle()+".mp4");
                            }
                            int id = downloader.getDownloadIdByBeanId(bean.getId());
                            if(id != 0)
                                bean.setDownloadID(id);
                            else
                                bean.setDownloadID(com.liulishuo.filedownloader.util.FileDownloadUtils.generateId(bean.getFile_path(), localPath));
                        }
                        observer.onNext(beans);
                        observer.onCompleted();
                    }else
                        observer.onError(new Exception("error"));
                }else
                    observer.onError(new Exception("error"));
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<ArrayList<DetlailBean>>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                // Online here means getNetworkType did not return -1.
                if(fallbackToNetwork && NetworkUtils.getNetworkType(ZuixinActivity.this) != -1) {
                    fetchRemoteData();
                }
                else
                    showErrorView();
            }
            @Override
            public void onNext(ArrayList<DetlailBean> beans) {
                showContent();
                // Writing the list back to the cache renews its lifetime each time it is read.
                updateListAndCache(beans);
            }
        });
    }

    /**
     * Loads the current page. onError shows a toast; if the list already has items it only stops
     * the loading indicators, otherwise it falls back to the cache.
     */
    public final void fetchRemoteData(){
        // The current page number is handed to the loader before each request.
        dataLoader.setStoryId(page);
        dataLoader.loadLatestStories(new ResultListener() {
            @Override
            public void onSubscribed(Subscription response) {
                addSubscription(response);
            }
            @Override
            public void onError() {
                ToastUtil.showErrorToast();
                if(adapter != null && adapter.getItems() != null && adapter.getItems().size()>0){
                    // Rolls page back after a failed load-more so the next onLoadMore asks for the
                    // same page again; for example a failure on page 3 leaves page at 2, and the
                    // next load-more requests 3.
                    if(page > 1) page--;
                    contentBinding.recyclerView.refreshComplete();
                    contentBinding.recyclerView.loadMoreComplete(); //加载失败
                    return;
                }
                contentBinding.recyclerView.refreshComplete();
                // If the cache is also empty, loadFromCache shows the error view instead of
                // calling fetchRemoteData again.
                loadFromCache(false);
            }
            @Override
            public void onResult(Object right, Object left) {

            }

            @Override
            public void onSuccess(Object object) {
                showContent();
                ZuixinBean bean = (ZuixinBean) object;
                // Only a status of y, in any letter case, counts as success; any other status just
                // stops the refresh indicator.
                if(bean.getStatus().equalsIgnoreCase("y")){
                    // Page 1 replaces the list and the cache, and an empty first page shows the
                    // empty view; later pages are appended, and an empty later page marks the list
                    // as having nothing more to load.
                    if(page == 1){
                        contentBinding.recyclerView.refreshComplete();
                        if(bean.getList() == null || bean.getList().size() == 0){
                            showDefaultEmpty();
                        }else{
                            updateListAndCache(bean.getList());
                        }
                    }else{
                        if(bean.getList() != null && bean.getList().size()>0){
                            contentBinding.recyclerView.refreshComplete();
                            adapter.addItems(bean.getList());
                            adapter.notifyDataSetChanged();
                        }else
                            contentBinding.recyclerView.noMoreLoading();
                    }
                    // This stored time drives the fifteen-minute rule in loadContent, and it is
                    // written only after a successful status, so failed fetches do not reset the
                    // timer.
                    SPUtils.putLong("lastTime_zuixin", System.currentTimeMillis());
                }else
                    contentBinding.recyclerView.refreshComplete();
            }
        },downloader);
    }

    public final void initViews() {
        setTitle(getString(R.string.zuixin_title));
        onBackPress(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        contentBinding.recyclerView.setHasFixedSize(true);
        XLinearLayoutManager mLayoutManager = new XLinearLayoutManager(this);
        mLayoutManager.setOrientation(XLinearLayoutManager.VERTICAL);
        contentBinding.recyclerView.setLayoutManager(mLayoutManager);
        adapter = new ZuixinAdapter(this,null);
        contentBinding.recyclerView.setAdapter(adapter);
        
        adapter.setListener(new ZuixinAdapter.ItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A value of -1 from getNetworkType means no network, so playback is refused with
                // a toast.
                if(NetworkUtils.getNetworkType(view.getContext())==-1){
                    ToastUtil.showErrorToast();
                    return;
                }
                PlayNavigator navigator = new PlayNavigator();
                navigator.openPlaylistItem(ZuixinActivity.this,adapter.getItems(),position);
            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
            @Override
            public void onLoginRequired() {
                if(loginPresenter != null )
                    loginPresenter.onRequireLogin();
            }
        });

        contentBinding.recyclerView.setLoadingMoreEnabled(true);
        contentBinding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page=1;
                fetchRemoteData();
            }
            @Override
            public void onLoadMore() {
                page ++;
                fetchRemoteData();
            }
        });
    }

    public final void loadContent() {
        //距上次刷新超过15分钟则从网络加载，否则读缓存
        long currentTimeMillis = System.currentTimeMillis();
        // With no stored time the default is one hour ago, so a first launch fetches from the
        // network. The limit 15*60*1000 is 900000 ms: ten minutes since the last success (600000)
        // reads the cache, twenty minutes (1200000) fetches, and exactly fifteen still reads the
        // cache because the test is strict.
        long lastTime = SPUtils.getLong("lastTime_zuixin",currentTimeMillis - 60000 * 60);
        if(currentTimeMillis - lastTime > 15*60*1000)
            fetchRemoteData();
        else{
            loadFromCache(true);
        }
    }
}
