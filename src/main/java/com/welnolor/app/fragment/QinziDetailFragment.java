/*
 * Shows a course's chapter list under a header with sorting, resume-last-played and download-all
 * actions. newInstance packs a count hint, the chapters and a purchase flag into arguments;
 * onActivityCreated unpacks them and, only when chapters exist, builds header and list and
 * subscribes to events. Event key 2 delivers a new chapter list and switches the adapter to
 * download mode, and key 11 just redraws the list. onAttach registers with the host
 * CourseDetailActivity so its refresh runs a batch download and then updates the last-played
 * header.
 */
package com.welnolor.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.welnolor.app.activity.CourseDetailActivity;
import com.welnolor.app.adapter.QinziLiebiaoAdapter;
import com.welnolor.app.base.BaseFragment;
import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.MyBean;
import com.welnolor.app.bean.course.Course;
import com.welnolor.app.databinding.FragmentGushiDetailBinding;
import com.welnolor.app.databinding.HeaderLiebiaoGushiBinding;
import com.example.xrecyclerview.XLinearLayoutManager;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 课程详情
 *
 */

public class QinziDetailFragment extends BaseFragment<FragmentGushiDetailBinding> implements MyView {

    /**
     * The same list object is given to the adapter; the sort toggle reverses it in place, which
     * changes the shown order.
     */
    private ArrayList<DetlailBean> details;
    private String hint;
    /**
     * Comes from arguments and is set true by the key-2 event; it gates download-all and sets the
     * adapter's download mode.
     */
    private boolean purchased = false;
    private QinziLiebiaoAdapter adapter;
    private DbRepository dataHelper;
    private LoginPresenter presenter;
    private HeaderLiebiaoGushiBinding headerBinding;
    /**
     * Tracks which sort icon is shown; both directions perform the same in-place reverse.
     */
    private boolean sortAscending = true;
    private View headerView;

    /**
     * The hint compares counts: with 20 of 20 chapters out it formats the "all" hint with 20; with
     * 12 of 20 it formats the "update" hint with 12. course must be non-null because its counts
     * are read here.
     */
    public static QinziDetailFragment newInstance(Course course, ArrayList<DetlailBean> detlailBeans, boolean isBuy) {

        QinziDetailFragment fragment = new QinziDetailFragment();
        Bundle args = new Bundle();
        args.putString("hint", course.getChapter_count_now() == course.getChapter_count() ?
                ResFormatUtil.formatIntRes(R.string.common_count_all_hint, course.getChapter_count()) :
                ResFormatUtil.formatIntRes(R.string.common_count_update_hint, course.getChapter_count_now()));
        // Read back in onActivityCreated under these same keys.
        args.putSerializable("chapter", detlailBeans);
        args.putBoolean("isbuy", isBuy);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs once for each view of the fragment, and adds a new header to that view's list.
     */
    private void setupHeader() {

        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.header_liebiao_gushi, null, false);
        headerView = headerBinding.getRoot();
        contentBinding.recyclerView.addHeaderView(headerView);
        headerBinding.hintText.setText(hint);
        headerBinding.sortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches reverse the same list and differ only in the icon, so two taps
                // restore the original order.
                if (sortAscending) {
                    headerBinding.sortIcon.setImageResource(R.mipmap.ic_sort_desc);
                    Collections.reverse(details);
                    adapter.setItems(details);
                    adapter.notifyDataSetChanged();
                } else {
                    headerBinding.sortIcon.setImageResource(R.mipmap.ic_sort_asc);
                    Collections.reverse(details);
                    adapter.setItems(details);
                    adapter.notifyDataSetChanged();
                }
                sortAscending = !sortAscending;
            }
        });
        headerBinding.lastPlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The play position is looked up by the first chapter's course id; if no chapter
                // id matches, including -1, the tap does nothing.
                int playingId = dataHelper.getAlbumPlayId(details.get(0).getCourse_id());
                for (int i = 0; i < details.size(); i++) {
                    if (playingId == details.get(i).getId()) {
                        new PlayNavigator().playCourseTrack(getContext(), details.get(i));
                        break;
                    }
                }
            }
        });
        headerBinding.downloadAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Login state comes from the "islogin" preference; without it the presenter's
                // login flow runs, skipped if the presenter is not created yet.
                if (SPUtils.getBoolean("islogin", false)) {
                    if (purchased) {
                        // Turns on the adapter's auto-download flag and redraws; a list already
                        // fully downloaded only gets a toast.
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
                    if (presenter != null) {
                        presenter.onRequireLogin();
                    }
                }
            }
        });
    }

    /**
     * Runs only after setupRecyclerView, since both handlers use adapter.
     */
    private void subscribeEvents() {

        addSubscription(EventBus.getInstance().observe(2,
                ArrayList.class)
                .subscribe(new Action1<ArrayList>() {
                    @Override
                    public void call(ArrayList chapter) {
                        // Replaces the chapter list and marks the course purchased, so
                        // download-all is allowed from now on.
                        purchased = true;
                        details = chapter;
                        adapter.setDownloadMode(true);
                        adapter.setItems(details);
                        adapter.notifyDataSetChanged();
                    }
                }));
        addSubscription(EventBus.getInstance().observe(11,
                Integer.class)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer autoChange) {
                        if (adapter != null) {
                            // Posting to the UI thread keeps the adapter update on the main thread
                            // whichever thread delivers the event; adapter is checked again inside
                            // the Runnable.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //通过这个方法可以重新改变列表的item布局
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }
                }));
    }

    private void setupRecyclerView() {

        // Must come first: the last-played lookup below writes into headerBinding.
        setupHeader();
        LinearLayoutManager layoutManager = new XLinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        contentBinding.recyclerView.setLayoutManager(layoutManager);
        adapter = new QinziLiebiaoAdapter(getActivity(), details);
        adapter.setDownloadMode(purchased);

        // Finds the album's last played chapter by the first chapter's course id. -1 hides the
        // header row; a matching id shows its title and marks it in the adapter. An id with no
        // match leaves the row's visibility as the layout set it.
        if (dataHelper != null && details != null && details.size() > 0) {
            int playingId = dataHelper.getAlbumPlayId(details.get(0).getCourse_id());
            if (playingId != -1) {
                for (int i = 0; i < details.size(); i++) {
                    if (details.get(i).getId() == playingId) {
                        headerBinding.lastPlayView.setVisibility(View.VISIBLE);
                        headerBinding.lastPlayTitle.setText(ResFormatUtil.formatStringRes(R.string.common_recently_played, details.get(i).getTitle()));
                        adapter.setPlayingId(details.get(i).getId());
                        break;
                    }
                }
            } else {
                headerBinding.lastPlayView.setVisibility(View.GONE);
            }
        }

        contentBinding.recyclerView.setAdapter(adapter);
        // The list holds only the chapters passed in, so pull-refresh and load-more are both off.
        contentBinding.recyclerView.setPullRefreshEnabled(false);
        contentBinding.recyclerView.setLoadingMoreEnabled(false);
        contentBinding.recyclerView.setHasFixedSize(false);
        contentBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // An anonymous implementation that overrides no methods.
        adapter.setDownloadListener(new QinziLiebiaoAdapter.DownloadListener() {
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gushi_detail;
    }

    @Override
    public void showMyBean(MyBean bean) {
    }

    @Override
    public void showEmpty() {
        // Invoked through the MyView interface; shows the confirm dialog wired to the presenter.
        DialogManager.getInstance().showConfirmDialog(getActivity(), presenter);
    }

    @Override
    public void showLoginState() {
        // Shows the contact dialog, also wired to the presenter.
        DialogManager.getInstance().showContactDialog(getActivity(), presenter);
    }

    @Override
    public void hideEmpty() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showLoading();
        // Created before setupRecyclerView, which uses it for the last-played lookup.
        dataHelper = new DbRepository(getActivity());
        if (getArguments() != null) {
            details = (ArrayList<DetlailBean>) getArguments().getSerializable("chapter");
            hint = getArguments().getString("hint");
            purchased = getArguments().getBoolean("isbuy");
        }
        // With no chapters only the error view is shown; no header, list or subscriptions are
        // created.
        if (details != null && details.size() > 0) {
            setupRecyclerView();
            subscribeEvents();
            showContent();
        } else {
            showError();
        }
        // Created after list setup; the download-all tap checks it for null.
        presenter = new LoginPresenter(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((CourseDetailActivity) context).setRefreshListener(new CourseDetailActivity.OnRefreshListener() {
            @Override
            public void refresh() {
                // Each refresh starts a new BatchDownloader over the current chapter list and
                // dataHelper.
                BatchDownloader batchDownloader = new BatchDownloader();
                batchDownloader.downloadCourse(details, dataHelper, new DownloadCallback() {
                    @Override
                    public void onIndexChanged(int playingId) {
                        if (playingId != -1) {
                            for (int i = 0; i < details.size(); i++) {
                                if (playingId == details.get(i).getId()) {
                                    headerBinding.lastPlayView.setVisibility(View.VISIBLE);
                                    headerBinding.lastPlayTitle.setText(ResFormatUtil.formatStringRes(R.string.common_recently_played, details.get(i).getTitle()));
                                    adapter.setPlayingId(details.get(i).getId());
                                    break;
                                }
                            }
                        } else {
                            headerBinding.lastPlayView.setVisibility(View.GONE);
                        }
                        adapter.setItems(details);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }
}
