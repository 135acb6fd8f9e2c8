/*
 * Shows the user's liked course chapters in a paged list where each row can be swiped to reveal a
 * delete button. onActivityCreated reads the first page from the fragment arguments and shows
 * either the content or the error view. It then calls initViews, which sets up the layout, swipe
 * menu, load-more listener and adapter, and then registerObservers, which subscribes to event-bus
 * updates. Load-more advances page and calls loadLikes, which appends the new rows to the likes
 * field. A swipe delete calls cancelLike, which drops the row and clears the like flag on the
 * matching track in the current play data. The click handlers, both network callbacks and the
 * event handlers all read or replace the same likes field.
 */
package com.welnolor.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.app.R;
import com.welnolor.app.activity.CourseDetailMovicActivity;
import com.welnolor.app.adapter.LikeChapterAdapter;
import com.welnolor.app.base.BaseFragment;
import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.people.LikeBean;
import com.welnolor.app.bean.people.MyLike;
import com.welnolor.app.bean.people.like;
import com.welnolor.app.databinding.FragmentLikeBinding;
import app.navigation.PlayNavigator;
import app.network.ResultListener;
import app.event.EventBus;
import app.presenter.LikeDownloader;
import app.presenter.LikePresenter;
import app.timer.MusicPlayerState;
import app.util.DbRepository;
import app.util.DensityUtil;
import app.util.NetworkUtils;
import app.util.ToastUtil;
import com.welnolor.app.view.MyItemAnimator;
import com.example.xrecyclerview.XLinearLayoutManager;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import rx.Subscription;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：我喜欢的课程列表
 */

public class LikeCourseFragment extends BaseFragment<FragmentLikeBinding> {



    /**
     * Rows are looked up by position in this list. Menu clicks and item clicks both index into it,
     * and loadLikes and event 9 grow it or replace it.
     */
    public List<like> likes;
    public DbRepository dbRepository;
    /**
     * Passed to LikeDownloader together with page. With this value the reply's chapter list is the
     * one read in loadLikes.
     */
    public int type = 2;
    /**
     * One-based page counter. Load-more increments it before each fetch, and event 9 resets it to
     * 1 when a fresh list arrives.
     */
    public int page = 1;
    public LikeChapterAdapter adapter;

    public LikeCourseFragment(){

    }

    /**
     * The list is stored under "like_chapter". onActivityCreated reads it back with the same key,
     * so the two strings must stay equal.
     */
    public static LikeCourseFragment newInstance(ArrayList<like> likes) {

        Bundle args = new Bundle();
        args.putSerializable("like_chapter",likes);
        LikeCourseFragment fragment = new LikeCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fetches the current page and appends it. The result comes through onSuccess; onResult and
     * onSubscribed do nothing, and a failed request steps the page back and re-enables load-more.
     */
    public final void loadLikes() {
        LikeDownloader downloader = new LikeDownloader(type,page);
                downloader.downloadLikes(new ResultListener() {

            @Override
            public void onResult(Object o, Object o2) {

            }

            @Override
            public void onSuccess(Object o) {
                showContent();
                MyLike myLike = (MyLike) o;
                // Only a status of "y", in any letter case, touches the list. Any other status
                // just leaves the content view showing.
                if (myLike.getStatus().equalsIgnoreCase("y")) {
                    List<like> likes = myLike.getLike_chapter_list();
                    if (likes != null && likes.size() != 0) {
                        // The first argument says the data is not empty and the second that more
                        // may follow. An empty page instead passes (true, false), which ends
                        // paging.
                        contentBinding.recyclerView.loadMoreFinish(false, true);
                        // Appends rather than replaces, so page 2 follows page 1 in the same list.
                        // The grown list is then handed back to the adapter.
                        LikeCourseFragment.this.likes.addAll(likes);
                        adapter.setLikes(LikeCourseFragment.this.likes);
                        adapter.notifyDataSetChanged();
                    } else {
                        contentBinding.recyclerView.loadMoreFinish(true, false);
                    }
                }
            }

            @Override
            public void onSubscribed(Subscription subscription) {

            }

            @Override
            public void onError() {
                page--;
                contentBinding.recyclerView.loadMoreFinish(false, true);
            }
        }, dbRepository);
    }

    public final void registerObservers() {
        // Event 9 delivers a complete new list. It replaces likes, restarts paging from page 1,
        // and picks the view state. For example, an empty list shows the error view and turns
        // load-more off.
        addSubscription(EventBus.getInstance().observe(9, ArrayList.class).subscribe
                (new Action1<ArrayList>() {
                    @Override
                    public void call(ArrayList arrayList) {
                        try {
                            page = 1;
                            likes = arrayList;
                            adapter.setLikes(likes);
                            adapter.notifyDataSetChanged();
                            if (likes != null && likes.size() != 0) {
                                showContent();
                                contentBinding.recyclerView.loadMoreFinish(false, true);
                            } else {
                                showError();
                                contentBinding.recyclerView.loadMoreFinish(true, false);
                            }
                        } catch (Exception e) {
                        }

                    }
                }));
        // Event 10 carries no data and only forces a redraw. The redraw goes through runOnUiThread
        // so it runs on the main thread whichever thread delivered the event, and the adapter is
        // checked again inside the Runnable.
        addSubscription(EventBus.getInstance().observe(10, Integer.class).subscribe
                (new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        try {
                            if (adapter != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {

                        }
                    }
                }));
    }

    // 创建Item侧滑菜单
    public SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Each row gets a single right-side delete item, 56dp wide and as tall as the row.
            // Tapping it reaches the OnItemMenuClickListener set in initViews.
            int width = DensityUtil.dpToPx(56.0F);
            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;
            SwipeMenuItem deleteItem;
            deleteItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.btn_del_bg)
                    .setText(R.string.delete)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };
    public final void initViews() {
        contentBinding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new XLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentBinding.recyclerView.setLayoutManager(linearLayoutManager);

        // 设置Item侧滑菜单。
        contentBinding.recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        RecyclerView.ItemAnimator animator = new MyItemAnimator();
        // Removal animation of 600 ms. The delayed refresh in cancelLike waits longer than this.
        animator.setRemoveDuration(600);
        contentBinding.recyclerView.setItemAnimator(animator);
        //加载更多模式
        contentBinding.recyclerView.useDefaultLoadMore();
        contentBinding.recyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before the request. The error path of loadLikes steps it back
                // so the same page is asked for again.
                page++;
                loadLikes();
            }
        });
        // Initial paging state. Fewer than 20 starting items means no further page is expected.
        // For example, 12 items gives (false, false), while 20 or more, or a null list, gives
        // (false, true).
        if (likes != null && likes.size() < 20) {
            contentBinding.recyclerView.loadMoreFinish(false, false);
        } else {
            contentBinding.recyclerView.loadMoreFinish(false, true);
        }
        contentBinding.recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge leftMenu, int position) {
                // The menu is closed first. The row position is then passed through cancelLike so
                // that the same row is removed when the reply succeeds.
                leftMenu.closeMenu();
                cancelLike(likes.get(position).getInfo_id(), likes.get(position).getInfo_type(),
                        position);

            }
        });
        // The adapter is built from the current likes list. registerObservers and cancelLike both
        // use this field, so initViews must run before them.
        adapter = new LikeChapterAdapter(getActivity(), likes);
        contentBinding.recyclerView.setAdapter(adapter);
        adapter.setListener(new LikeChapterAdapter.LikeItemClickListener() {
            @Override
            public void onItemClick(final View view, final int postion) {
                // The course must have status 1 to open at all, otherwise a closed-course toast
                // appears. Type 2 opens the detail screen with course_id and play_id, but only
                // when getNetworkType is not -1; every other type plays the chapter at once
                // through PlayNavigator.
                if(likes.get(postion).getChapter().getCourse().getStatus() == 1){
                    if(likes.get(postion).getChapter().getCourse().getType() == 2){
                        if(NetworkUtils.getNetworkType(getActivity()) != -1){
                            Intent intent = new Intent(getActivity(), CourseDetailMovicActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("course_id", likes.get(postion).getChapter()
                                    .getCourse_id());
                            bundle.putInt("play_id",likes.get(postion).getChapter().getId());
                            intent.putExtras(bundle);
                            view.getContext().startActivity(intent);
                        }else {
                            ToastUtil.showErrorToast();
                        }

                    }else {
                        PlayNavigator playNavigator = new PlayNavigator();
                        playNavigator.playLikedTrack(getContext(), likes.get(postion).getChapter());
                    }

                }else{
                    ToastUtil.showResShortToast(R.string.course_already_close);
                }
            }
        });
    }

    /**
     * Sends one like toggle for the item's info id and info type. A reply with status "y" and add
     * 0 means the like was removed: the row is dropped, event 7 announces the change with value 2,
     * and matching play-list entries are updated. Any other status shows the server's info text.
     */
    public final void cancelLike(final int id, final int type, final int position) {
        LikePresenter presenter = new LikePresenter();
        presenter.loadLikes(new ResultListener() {

            @Override
            public void onResult(Object o, Object o2) {

            }

            @Override
            public void onSuccess(Object o) {
                LikeBean likeBean = (LikeBean) o;
                if (likeBean.getStatus().equalsIgnoreCase("y")) {
                    if (likeBean.getAdd() == 0) {
                        ToastUtil.showResShortToast(R.string.cancel_success);
                        adapter.removeItem(position);
                        // The full rebind waits 1000 ms, after the 600 ms remove animation, so the
                        // row can slide out before the list redraws.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        }, 1000);
                        EventBus.getInstance().post(7, 2);
                        // Shows the error view once the list is null or empty after the removal.
                        if (likes == null || likes.size() == 0) {
                            showError();
                        }
                        // The play data is only updated while the player reports it is playing.
                        // Matching is by id alone, so every entry with that id has its like flag
                        // set to 0.
                        if (getPlayService() != null && getPlayService().isPlaying()) {
                            for (DetlailBean bean : MusicPlayerState.currentPlayData.getPlay_list()) {
                                if (bean.getId() == id) {
                                    bean.setLike(0);
                                }
                            }
                        }
                    }
                } else{
                    ToastUtil.showShortToast(likeBean.getInfo());
                }
            }

            @Override
            public void onSubscribed(Subscription subscription) {

            }

            @Override
            public void onError() {
                ToastUtil.showResShortToast(R.string.action_failed);
            }
        }, id, type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_like;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showLoading();
        // dbRepository is created here because loadLikes hands it to the downloader, so it must
        // exist before any load-more.
        dbRepository = new DbRepository(getActivity());
        if (getArguments() != null){
            likes = (ArrayList<like>) getArguments().getSerializable("like_chapter");
        }
        if(likes != null && likes.size() != 0){
            showContent();
        }else{
            showError();
        }
        // initViews comes before registerObservers so that the adapter exists before any event
        // handler uses it.
        initViews();
        registerObservers();
    }
}
