/*
 * Lists an album's stories. onCreate reads the album id, sets up the list and its header, and asks
 * a presenter to load the album; showAlbumDetail then fills the adapter and selects the last
 * played story from the read history. Tapping a row plays that story with the album attached.
 * Tapping the header, once logged in, puts the adapter into download mode unless every story is
 * downloaded. On each restart after a load, a batch downloader runs over the story list, and its
 * callback moves the selection to the reported track and refreshes the rows.
 */
package com.welnolor.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.navigation.PlayNavigator;
import app.presenter.BatchDownloader;
import app.presenter2.BasePresenter;
import app.presenter2.DownloadCallback;
import app.presenter2.LoginPresenter;
import app.util.DbRepository;
import app.util.DialogManager;
import com.welnolor.app.utils.SPUtils;
import app.util.ResFormatUtil;
import app.util.ToastUtil;
import app.view.AlbumView;
import app.view.MyView;

import com.welnolor.app.R;
import com.welnolor.app.adapter.StoryLiebiaoAdapter;
import com.welnolor.app.base.BaseActivity;
import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.MyBean;
import com.welnolor.app.bean.story.AlbumDetailList;
import com.welnolor.app.databinding.ActivityZuixinBinding;
import com.welnolor.app.databinding.HeaderGushiLiebiaoBinding;
import com.example.xrecyclerview.XLinearLayoutManager;

import java.util.ArrayList;

import rx.Subscription;

public class StoryFreeListActivity extends BaseActivity<ActivityZuixinBinding> implements MyView, AlbumView {
    public int albumId;
    /**
     * Null until the first non-null load. The share button and row taps read it without a check.
     */
    public AlbumDetailList albumDetail;
    public BasePresenter dataPresenter;

    public LoginPresenter loginPresenter;
    public StoryLiebiaoAdapter adapter;
    public HeaderGushiLiebiaoBinding headerBinding;
    public View headerView;
    public DbRepository readHistory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuixin);
        if (getIntent() != null) {
            albumId = getIntent().getIntExtra("album_id", 0);
        }
        // Created before initViews and the load, since the load and setStoryList both read it.
        readHistory = new DbRepository(this);
        initViews();

        // Presenters are created after initViews. The listeners set up there read loginPresenter
        // only when tapped, by which time it is set.
        loginPresenter = new LoginPresenter(this);
        dataPresenter = new BasePresenter(this);
        if (dataPresenter != null) {
            dataPresenter.loadAlbum(albumId, readHistory);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // A restart before the album has loaded does nothing.
        if (albumDetail != null) {
            BatchDownloader downloader = new BatchDownloader();
            downloader.downloadAlbum(albumDetail.getStory_list(), readHistory, new DownloadCallback() {
                @Override
                public void onIndexChanged(int trackId) {
                    // A trackId of -1 skips the selection; otherwise the first story with a
                    // matching id becomes selected.
                    if (trackId != -1) {
                        for (int i = 0; i < albumDetail.getStory_list().size(); i++) {
                            if (albumDetail.getStory_list().get(i).getId() == trackId) {
                                adapter.setSelectedPosition(i);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }

                    // The rows are then reset from the current story list, whether or not a match
                    // was found.
                    if (albumDetail != null) {
                        adapter.setBeans(albumDetail.getStory_list());
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public final void initViews() {
        onBackPress(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setshareListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().showPosterDialog(StoryFreeListActivity.this, 0,
                        albumDetail.getShare(), false);
            }
        });

        contentBinding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new XLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentBinding.recyclerView.setLayoutManager(layoutManager);

        // The adapter starts with no items; setStoryList supplies them when the album arrives.
        adapter = new StoryLiebiaoAdapter(this, null);
        contentBinding.recyclerView.setAdapter(adapter);
        adapter.setListener(new StoryLiebiaoAdapter.StoryItemListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The row position is used directly as an index into the story list, and the album
                // is attached to the bean before it goes to the player.
                DetlailBean bean = albumDetail.getStory_list().get(position);
                bean.setAlbum(albumDetail.getAlbum());
                new PlayNavigator().playStoryTrack(StoryFreeListActivity.this, bean);
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }

            @Override
            public void onLoginRequired() {
                if (loginPresenter != null) {
                    loginPresenter.onRequireLogin();
                }

            }
        });
        // Paging and pull-to-refresh are turned off, because the whole list comes from one load.
        contentBinding.recyclerView.setLoadingMoreEnabled(false);
        contentBinding.recyclerView.setPullRefreshEnabled(false);

        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.header_gushi_liebiao,
                null, false);
        // headerView guards against adding the header to the list a second time.
        if (headerView == null) {
            headerView = headerBinding.getRoot();
            contentBinding.recyclerView.addHeaderView(headerView);
        }

        headerBinding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isLogin = SPUtils.getBoolean("islogin", false);
                if (!isLogin) {
                    if (loginPresenter != null) {
                        loginPresenter.onRequireLogin();
                    }
                    return;
                }

                // Download mode is switched on only while some story is not yet downloaded;
                // otherwise only a toast shows.
                if (!adapter.isAllDownloaded()) {
                    adapter.setDownloadEnabled(true);
                    adapter.notifyDataSetChanged();
                    ToastUtil.showResShortToast(R.string.start_batch_download);
                } else {
                    ToastUtil.showResShortToast(R.string.finished_all_download);
                }
            }
        });
    }

    @Override
    public void showAlbumDetail(AlbumDetailList albumDetailList) {
        if (albumDetailList == null) {
            return;
        }
        this.albumDetail = albumDetailList;
        setTitle(albumDetail.getAlbum().getTitle());

        // The header text includes the album's current chapter count.
        headerBinding.titleText.setText(ResFormatUtil.formatIntRes(R.string.zixinlist_tip, albumDetail.getAlbum().getChapter_count_now()));
        setStoryList(albumDetail.getStory_list());
        showContent();
        setShareVisible(true);
    }

    /**
     * Sets the rows, then looks up the last played id for this album in the read history. An empty
     * list or a result of -1 leaves the selection as it was, and one notify covers both steps.
     */
    public final void setStoryList(ArrayList<DetlailBean> detlailBeans) {
        adapter.setBeans(detlailBeans);
        int playId = -1;
        if (readHistory != null) {
            if (albumDetail.getStory_list().size() > 0) {
                playId = readHistory.getAlbumPlayId(albumDetail.getAlbum().getId());
                if (playId != -1) {
                    for (int i = 0; i < albumDetail.getStory_list().size(); i++) {
                        if (albumDetail.getStory_list().get(i).getId() == playId) {
                            adapter.setSelectedPosition(i);
                            break;
                        }
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSubscribed(Subscription subscription) {
        // Subscriptions are handed to the base class to keep.
        addSubscription(subscription);
    }

    @Override
    public void showError(Throwable e) {
        showErrorView();
    }

    @Override
    public void showLoginState() {
        DialogManager.getInstance().showContactDialog(this, loginPresenter);
    }

    @Override
    public void onDownloadChanged() {
        if (adapter != null) {
            // The refresh is posted to the UI thread, so this callback can be called from any
            // thread; the adapter is checked again when the Runnable runs.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Retry repeats the load from onCreate with the same album id and history.
        dataPresenter.loadAlbum(albumId, readHistory);
    }

    @Override
    public void showMyBean(MyBean myBean) {

    }

    @Override
    public void showEmpty() {
        DialogManager.getInstance().showConfirmDialog(this, loginPresenter);
    }

    @Override
    public void hideEmpty() {

    }
}
