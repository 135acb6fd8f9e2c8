/*
 * Shows one album's tracks in a recycler view whose header carries a chapter-count hint, a sort
 * toggle, a download-all button and a "recently played" row. newInstance packs the hint, the track
 * list and the purchase flag into arguments, and onActivityCreated unpacks them. When the list has
 * items, onActivityCreated builds the header and adapter (setupList calls setupHeader first) and
 * subscribes to bus events; otherwise it shows the error state. Click handlers, bus events and the
 * restart callback registered in onAttach all change the same storyList, adapter, headerBinding
 * and isBought fields.
 */
package com.welnolor.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.view.MyView;
import app.navigation.PlayNavigator;
import app.event.EventBus;
import app.presenter.BatchDownloader;
import app.presenter2.DownloadCallback;
import app.presenter2.LoginPresenter;
import app.util.DbRepository;
import app.util.DialogManager;
import com.welnolor.app.utils.SPUtils;
import app.util.ResFormatUtil;
import app.util.ToastUtil;

import com.welnolor.app.R;
import com.welnolor.app.activity.StoryDetailActivity;
import com.welnolor.app.adapter.StoryDetailLiebiaoAdapter;
import com.welnolor.app.base.BaseFragment;
import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.MyBean;
import com.welnolor.app.bean.story.Album;
import com.welnolor.app.databinding.FragmentGushiDetailBinding;
import com.welnolor.app.databinding.HeaderLiebiaoGushiBinding;
import com.example.xrecyclerview.XLinearLayoutManager;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.Collections;

/**
* 单个故事详情列表界面 Fragment
*
*/
public class StoryDetailFragment extends BaseFragment<FragmentGushiDetailBinding> implements MyView {
    /**
     * The list on screen: sort clicks reverse it in place, and event 2 replaces it, so later
     * clicks and downloads use whatever list is current.
     */
    public ArrayList<DetlailBean> storyList;
    public String hint;
    public StoryDetailLiebiaoAdapter adapter;
    /**
     * Starts true to match the argument order and flips after every sort click; it only picks
     * which icon is shown.
     */
    public boolean isAscending = true;
    public DbRepository dbRepository;
    public LoginPresenter loginPresenter;
    public HeaderLiebiaoGushiBinding headerBinding;
    /**
     * Read from the "isbuy" argument and set true by event 2; it decides both the adapter's
     * download mode and whether download-all may run.
     */
    public boolean isBought = false;
    public View headerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gushi_detail;
    }

    public static StoryDetailFragment newInstance(Album album, ArrayList<DetlailBean> detlailBeans, boolean isBought) {
        StoryDetailFragment fragment = new StoryDetailFragment();
        Bundle bundle = new Bundle();
        // The hint depends on whether every chapter is out, e.g. 20 of 20 gives the "all" hint
        // formatted with 20, while 12 of 20 gives the "update" hint formatted with 12.
        bundle.putString("hint", album.getChapter_count_now() == album.getChapter_count() ?
                ResFormatUtil.formatIntRes(R.string.common_count_all_hint, album.getChapter_count()) :
                ResFormatUtil.formatIntRes(R.string.common_count_update_hint, album.getChapter_count_now()));
        bundle.putInt("update_count", album.getChapter_count_now());
        // The list goes in as a Serializable and is cast back to ArrayList<DetlailBean> in
        // onActivityCreated.
        bundle.putSerializable("story_list", detlailBeans);
        bundle.putBoolean("isbuy", isBought);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void setupHeader() {
        // Inflated with no parent and not attached, because the recycler view takes the root as a
        // header instead.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.header_liebiao_gushi, null, false);
        // Runs once for each view of the fragment, and adds a new header to that view's list.
        headerView = headerBinding.getRoot();
        contentBinding.recyclerView.addHeaderView(headerView);
        // hint is already filled, since onActivityCreated reads the arguments before setupList
        // runs.
        headerBinding.countHint.setText(hint);
        headerBinding.sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches reverse the list the same way and differ only in the icon, e.g.
                // [1,2,3] becomes [3,2,1] on the first click and [1,2,3] again on the second.
                if (isAscending) {
                    headerBinding.sortIcon.setImageResource(R.drawable.btn_act_shenxu);
                    Collections.reverse(storyList);
                    adapter.setDetailList(storyList);
                    adapter.notifyDataSetChanged();
                } else {
                    headerBinding.sortIcon.setImageResource(R.drawable.btn_act_zhengxun);
                    Collections.reverse(storyList);
                    adapter.setDetailList(storyList);
                    adapter.notifyDataSetChanged();
                }
                isAscending = !isAscending;
            }
        });
        headerBinding.downloadAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login state comes from the "islogin" preference, which counts as false when
                // unset; a logged-out user is sent to the login presenter instead.
                if (SPUtils.getBoolean("islogin", Boolean.FALSE)) {
                    if (isBought) {
                        // Auto-download is switched on in the adapter and the rows are redrawn so
                        // that they pick it up; when everything is already downloaded, only a
                        // toast is shown.
                        if (!adapter.isAllDownloaded()) {
                            adapter.setAutoDownload(true);
                            adapter.notifyDataSetChanged();
                            ToastUtil.showResShortToast(R.string.common_download_add_hint);
                        } else {
                            ToastUtil.showResShortToast(R.string.common_download_all_hint);
                        }
                    } else {
                        ToastUtil.showResShortToast(R.string.common_buy_album_hint);
                    }
                } else {
                    // loginPresenter is assigned at the end of onActivityCreated, hence the null
                    // check.
                    if (loginPresenter != null){
                        loginPresenter.onRequireLogin();
                    }
                }
            }
        });

        headerBinding.lastPlayedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The album id of the first item looks up the stored last-played track id, and the
                // first item with that id is played; when no item matches, the click does nothing.
                int track_id = dbRepository.getAlbumPlayId(storyList.get(0).getAlbum_id());
                for (int i =0;i<storyList.size();i++){
                    if (track_id==storyList.get(i).getId()){
                        PlayNavigator playNavigator = new PlayNavigator();
                        playNavigator.playStoryTrack(getContext(),storyList.get(i));
                        break;
                    }
                }
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading is shown first and is replaced by either showContent or showError below.
        showLoading();
        // Created before setupList, which reads the last-played track from it.
        dbRepository = new DbRepository(getActivity());
        if (getArguments() != null) {
            storyList = (ArrayList<DetlailBean>) getArguments().getSerializable("story_list");
            hint = getArguments().getString("hint");
            isBought = getArguments().getBoolean("isbuy");
        }
        // With a missing or empty list, no header, adapter or subscriptions are set up and only
        // the error state is shown.
        if (storyList != null && storyList.size() > 0) {
            setupList();
            subscribeEvents();
            showContent();
        } else {
            showError();
        }
        // The presenter gets this fragment as its MyView, so its results come back through the
        // callbacks below.
        loginPresenter = new LoginPresenter(this);
    }

    public final void subscribeEvents() {
        // Event 2: the album was bought, the list switches to download mode
        addSubscription(EventBus.getInstance().observe(2,
                ArrayList.class).subscribe(new Action1<ArrayList>() {
            @Override
            public void call(ArrayList valueList) {
                // The event's list replaces storyList, and the adapter switches to download mode
                // for it.
                isBought = true;
                storyList = valueList;
                adapter.setDownloadMode(true);
                adapter.setDetailList(storyList);
                adapter.notifyDataSetChanged();
            }
        }));
        // Event 11: a download changed, the list is redrawn
        addSubscription(EventBus.getInstance().observe(11,
                Integer.class).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer value) {
                if (adapter != null) {
                    // The redraw is moved to the UI thread, and adapter is checked again when the
                    // runnable actually runs.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        }));
    }

    public final void setupList() {
        setupHeader();
        // A vertical XLinearLayoutManager serves as the layout manager.
        LinearLayoutManager linearLayoutManager = new XLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentBinding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new StoryDetailLiebiaoAdapter(getActivity(), storyList);
        // Download mode follows the purchase flag, which is read from the arguments before this
        // runs.
        adapter.setDownloadMode(isBought);
        if (dbRepository != null && storyList.size() > 0) {
            int track_id = dbRepository.getAlbumPlayId(storyList.get(0).getAlbum_id());
            // -1 means no track is stored, so the row is hidden; a stored id that no item has
            // leaves the row as the layout defines it.
            if (track_id != -1) {
                for (int i = 0; i < storyList.size(); i++) {
                    if (track_id == storyList.get(i).getId()) {
                        headerBinding.lastPlayedLayout.setVisibility(View.VISIBLE);
                        headerBinding.lastPlayedTitle.setText(ResFormatUtil.formatStringRes(R.string.common_recently_played, storyList.get(i).getTitle()));
                        // Marks the last-played item so that the adapter can highlight it.
                        adapter.setPlayingId(storyList.get(i).getId());
                        break;
                    }
                }
            } else {
                headerBinding.lastPlayedLayout.setVisibility(View.GONE);
            }

        }
        contentBinding.recyclerView.setAdapter(adapter);
        // The whole list arrives in the arguments, so pull-to-refresh and load-more are turned
        // off.
        contentBinding.recyclerView.setPullRefreshEnabled(false);
        contentBinding.recyclerView.setLoadingMoreEnabled(false);
        contentBinding.recyclerView.setHasFixedSize(false);
        contentBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void showLoginState() {
        // Opens the contact dialog and passes in the presenter.
        DialogManager.getInstance().showContactDialog(getActivity(),loginPresenter);
    }

    @Override
    public void showMyBean(MyBean myBean) {

    }

    @Override
    public void showEmpty() {
        // The confirm dialog opens in place of an empty view.
        DialogManager.getInstance().showConfirmDialog(getActivity(),loginPresenter);
    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a StoryDetailActivity, or this cast throws ClassCastException.
        StoryDetailActivity activity = (StoryDetailActivity)context;
        activity.setRestartListener(new StoryDetailActivity.RestartListener() {
            @Override
            public void refresh() {
                // The work is posted to the looper of the thread that calls refresh, so it runs
                // after that call returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // storyList and dbRepository are read when the runnable runs, so by then
                        // onActivityCreated must have set them.
                        new BatchDownloader().downloadAlbum(storyList,dbRepository,new DownloadCallback() {
                            @Override
                            public void onIndexChanged(int trackId) {
                                // Repeats setupList's last-played lookup for each index change,
                                // with -1 hiding the row.
                                if (trackId != -1) {
                                    for (int i = 0; i < storyList.size(); i++) {
                                        if (trackId == storyList.get(i).getId()) {
                                            headerBinding.lastPlayedLayout.setVisibility(View.VISIBLE);
                                            headerBinding.lastPlayedTitle.setText(ResFormatUtil.formatStringRes(R.string.common_recently_played, storyList.get(i).getTitle()));
                                            adapter.setPlayingId(storyList.get(i).getId());
                                            break;
                                        }
                                    }
                                } else {
                                    headerBinding.lastPlayedLayout.setVisibility(View.GONE);
                                }
                                // The adapter gets the current list again and redraws after every
                                // index change.
                                adapter.setDetailList(storyList);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
            }
        });
    }
}
