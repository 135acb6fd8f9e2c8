/*
 * Shows the user's liked stories in a paged list where each row can be swiped to reveal a delete
 * button. onActivityCreated takes the first page from the fragment arguments and chooses the
 * content or error view. It then calls initViews to set up the list, swipe menu, paging and
 * adapter, and then registerObservers to listen for replacement lists and redraw requests.
 * Scrolling to the end increments page and calls loadLikes, which appends the story rows to the
 * likes field. Swiping to delete calls cancelLike, which removes the row, notifies other listeners
 * over the event bus, and clears the like flag on the matching track in the play data.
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
import com.welnolor.app.activity.StoryDetailMovicPlayActivity;
import com.welnolor.app.adapter.LikeStoryAdapter;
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
 * 功能描述：我喜欢的故事列表
 */

public class LikeStoryFragment extends BaseFragment<FragmentLikeBinding> {

    /**
     * Story rows in display order. Item clicks and menu clicks use a position in this list, and
     * both loading and event 8 change it.
     */
    public List<like> likes;
    public DbRepository dbRepository;
    /**
     * Sent to LikeDownloader with the page number. With this value the reply's story list is the
     * one read in loadLikes.
     */
    public int type = 1;
    /**
     * Page counter starting at 1. It goes up before each load-more and is reset to 1 when event 8
     * supplies a new list.
     */
    public int page = 1;
    public LikeStoryAdapter adapter;

    public LikeStoryFragment() {

    }

    public static LikeStoryFragment newInstance(ArrayList<like> likes) {

        Bundle args = new Bundle();
        // Stored under "like_story", the key onActivityCreated reads back, so the two must match.
        args.putSerializable("like_story", likes);
        LikeStoryFragment fragment = new LikeStoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fetches the current page and appends the stories. onResult and onSubscribed are empty; a
     * failed request steps the page back and re-enables load-more.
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
                // Rows are added only when the status equals "y", in any letter case. Other
                // replies leave the list untouched.
                if (myLike.getStatus().equalsIgnoreCase("y")) {
                    List<like> likes = myLike.getLike_story_list();
                    if (likes != null && likes.size() != 0) {
                        // (false, true) keeps load-more active because this page had data. An
                        // empty page sends (true, false), which marks the end.
                        contentBinding.recyclerView.loadMoreFinish(false, true);
                        // New stories go after the existing ones, so the list keeps growing page
                        // by page before it is handed back to the adapter.
                        LikeStoryFragment.this.likes.addAll(likes);
                        adapter.setLikes(LikeStoryFragment.this.likes);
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
        // Event 8 supplies a whole replacement list. Paging starts again at page 1. A non-empty
        // list shows the content view with load-more active, while a null or empty one shows the
        // error view with load-more turned off.
        addSubscription(EventBus.getInstance().observe(8, ArrayList.class).subscribe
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
        // Event 10 only asks for a redraw. The Runnable runs on the main thread through
        // runOnUiThread and re-checks that the adapter is not null before notifying it.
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
            // One right-side delete item per row, 56dp wide and matching the row height. Its tap
            // reaches the menu click listener set in initViews.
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
        // 600 ms removal animation. cancelLike waits 1000 ms before its full refresh so that this
        // animation finishes first.
        animator.setRemoveDuration(600);
        contentBinding.recyclerView.setItemAnimator(animator);
        //加载更多模式
        contentBinding.recyclerView.useDefaultLoadMore();
        contentBinding.recyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number rises before the fetch, and loadLikes lowers it again on
                // failure.
                page++;
                loadLikes();
            }
        });
        // Fewer than 20 initial stories means there is nothing more to load. For example, 5
        // stories gives (false, false), while 20 or more, or a null list, gives (false, true).
        if (likes != null && likes.size() < 20) {
            contentBinding.recyclerView.loadMoreFinish(false, false);
        } else {
            contentBinding.recyclerView.loadMoreFinish(false, true);
        }
        contentBinding.recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge leftMenu, int position) {
                // Closes the open menu, then sends the story's info id, info type and row position
                // to cancelLike.
                leftMenu.closeMenu();
                cancelLike(likes.get(position).getInfo_id(), likes.get(position).getInfo_type(),
                        position);

            }
        });
        // Built from the current likes list. The observers and cancelLike use this field, so
        // initViews has to run before registerObservers.
        adapter = new LikeStoryAdapter(getActivity(), likes);
        contentBinding.recyclerView.setAdapter(adapter);
        adapter.setClickListener(new LikeStoryAdapter.ItemClickListener() {
            @Override
            public void onItemClick(final View view, final int postion) {
                // The album status must be 1, otherwise a closed toast appears. Album type 2 opens
                // the story detail screen with album_id and play_id when getNetworkType is not -1,
                // and shows an error toast when it is -1. Other album types play the story
                // directly through PlayNavigator.
                if(likes.get(postion).getStory().getAlbum().getStatus() == 1){
                    if(likes.get(postion).getStory().getAlbum().getType() == 2){
                        if(NetworkUtils.getNetworkType(getActivity()) != -1){
                            Intent intent = new Intent(getActivity(), StoryDetailMovicPlayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("album_id", likes.get(postion).getStory().getAlbum_id());
                            bundle.putInt("play_id",likes.get(postion).getStory().getId());
                            intent.putExtras(bundle);
                            view.getContext().startActivity(intent);
                        }else {
                            ToastUtil.showErrorToast();
                        }
                    }else {
                        PlayNavigator playNavigator = new PlayNavigator();
                        playNavigator.playLikedStory(getContext(), likes.get(postion).getStory());
                    }
                }else {
                    ToastUtil.showResShortToast(R.string.course_already_close);
                }
            }
        });
    }

    /**
     * Toggles the like for one story through LikePresenter. Status "y" with add 0 means the like
     * is gone: the row is removed, event 7 is posted with value 1, and matching entries in the
     * current play data lose their like flag. A reply without status "y" shows its info text.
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
                        // Delays the full redraw by 1000 ms so the 600 ms removal animation can
                        // play first.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        }, 1000);
                        EventBus.getInstance().post(7, 1);
                        // Once the list is empty or null, the error view replaces the content
                        // view.
                        if (likes == null || likes.size() == 0) {
                            showError();
                        }
                        // Only while the player reports it is playing is the play data scanned.
                        // Every entry whose id equals the removed id gets its like flag set to 0.
                        if (getPlayService() != null && getPlayService().isPlaying()) {
                            for (DetlailBean bean : MusicPlayerState.currentPlayData.getPlay_list()) {
                                if (bean.getId() == id) {
                                    bean.setLike(0);
                                }
                            }
                        }
                    }
                } else {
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
        // The repository must exist before loadLikes runs, because it is passed to the downloader
        // on every load-more.
        dbRepository = new DbRepository(getActivity());
        if (getArguments() != null) {
            likes = (ArrayList<like>) getArguments().getSerializable("like_story");
        }
        if (likes != null && likes.size() != 0) {
            showContent();
        } else {
            showError();
        }
        // The adapter has to be set before the observers run, so initViews comes first.
        initViews();
        registerObservers();
    }
}
