/*
 * Loads the first page of liked stories (type 1) and liked course chapters (type 2) side by side,
 * keeping each result in storyLike or chapterLike. The pager and its two tabs are built only once
 * both results have arrived. Until then, a failed or rejected response shows the error view, and
 * onRetry asks for both again. Once the pager exists, each new result goes to its fragment over
 * the event bus and the tab counts are rewritten. Subscriptions from the bus and from each request
 * are passed to addSubscription so the base class ends them on destroy.
 */
package com.welnolor.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.event.EventBus;
import app.network.ResultListener;
import app.presenter.LikeDownloader;
import app.util.DbRepository;
import app.util.ResFormatUtil;

import com.welnolor.app.R;
import com.welnolor.app.base.BaseActivity;
import com.welnolor.app.bean.people.MyLike;
import com.welnolor.app.databinding.ActivityMylikeBinding;
import com.welnolor.app.fragment.LikeCourseFragment;
import com.welnolor.app.fragment.LikeStoryFragment;
import com.welnolor.app.fragment.MyFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import rx.Subscription;
import rx.functions.Action1;

import java.util.ArrayList;

/**
 * 我的喜欢：故事与课程章节两个标签页。取消收藏后（事件 7，1 故事 / 2 课程）重新读取第一页，
 * 以事件 8 / 9 把新列表交给对应的 Fragment；下载服务变化时以事件 10 刷新行。
 */
public class MyLikeActivity extends BaseActivity<ActivityMylikeBinding> {
    /**
     * Local store handed to every LikeDownloader request; it must exist before the first loadLikes
     * call below.
     */
    public DbRepository dbRepository;
    /**
     * Latest successful type 1 result; null until the first story load succeeds.
     */
    public MyLike storyLike;
    /**
     * Latest successful result for any type other than 1; null until the first chapter load
     * succeeds.
     */
    public MyLike chapterLike;
    /**
     * Null until setupViewPager runs, so loadLikes uses it to tell the first load from a later
     * refresh.
     */
    public MyFragmentPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mylike);
        setTitle(getString(R.string.my_like_title));
        onBackPress(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        dbRepository = new DbRepository(this);
        // Both requests run at once, and whichever answers second finds both fields set and builds
        // the pager.
        loadLikes(1);
        loadLikes(2);
        // The event 7 payload is the type to reload, so removing a liked story fetches only the
        // story list again.
        addSubscription(EventBus.getInstance().observe(7, Integer.class).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer type) {
                loadLikes(type);
            }
        }));
    }

    @Override
    public void onRetry() {
        super.onRetry();
        loadLikes(1);
        loadLikes(2);
    }

    @Override
    public void onDownloadChanged() {
        EventBus.getInstance().post(10, 0);
    }

    /**
     * Always asks for page 1 of the given type. The data arrives in onSuccess, and onResult is
     * left empty.
     */
    public final void loadLikes(final int type) {
        new LikeDownloader(type, 1).downloadLikes(new ResultListener() {
            @Override
            public void onResult(Object result, Object obj) {
            }

            @Override
            public void onSubscribed(Subscription subscription) {
                addSubscription(subscription);
            }

            @Override
            public void onError() {
                // After the pager is shown, a failed refresh keeps the lists already on screen
                // instead of replacing the page with the error view.
                if (pagerAdapter == null) {
                    showErrorView();
                }
            }

            @Override
            public void onSuccess(Object progress) {
                MyLike myLike = (MyLike) progress;
                // Any status other than y (case ignored) takes the same path as a network failure.
                if (!"y".equalsIgnoreCase(myLike.getStatus())) {
                    onError();
                    return;
                }
                if (type == 1) {
                    storyLike = myLike;
                } else {
                    chapterLike = myLike;
                }
                if (pagerAdapter == null) {
                    // 两个标签页的数据都到了才建立页面
                    if (storyLike != null && chapterLike != null) {
                        setupViewPager();
                    }
                } else {
                    // Event 8 carries the story list and event 9 the chapter list. Only the lists
                    // travel on the bus, so the counts in the tab titles are refreshed separately
                    // right after.
                    EventBus.getInstance().post(type == 1 ? 8 : 9,
                            type == 1 ? myLike.getLike_story_list() : myLike.getLike_chapter_list());
                    updateTabTitles();
                }
            }
        }, dbRepository);
    }

    /**
     * Needs both storyLike and chapterLike to be non-null. Tab 0 is stories and tab 1 is chapters,
     * and updateTabTitles relies on that order.
     */
    public final void setupViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>(2);
        fragments.add(LikeStoryFragment.newInstance(storyLike.getLike_story_list()));
        fragments.add(LikeCourseFragment.newInstance(chapterLike.getLike_chapter_list()));
        ArrayList<String> titles = new ArrayList<>(2);
        titles.add(ResFormatUtil.formatIntRes(R.string.preview_title, storyLike.getStory_count()));
        titles.add(ResFormatUtil.formatIntRes(R.string.download_course, chapterLike.getChapter_count()));
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // A limit of 2 keeps both fragments in memory instead of recreating them when the user
        // switches tabs.
        contentBinding.viewPager.setOffscreenPageLimit(2);
        contentBinding.viewPager.setAdapter(pagerAdapter);
        contentBinding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        contentBinding.tabLayout.setupWithViewPager(contentBinding.viewPager);
        contentBinding.viewPager.setScroll(false);
        showContent();
    }

    /**
     * Only valid after setupViewPager, because the tabs at positions 0 and 1 exist only once
     * setupWithViewPager has run.
     */
    public final void updateTabTitles() {
        contentBinding.tabLayout.getTabAt(0).setText(ResFormatUtil.formatIntRes(R.string.preview_title, storyLike.getStory_count()));
        contentBinding.tabLayout.getTabAt(1).setText(ResFormatUtil.formatIntRes(R.string.download_course, chapterLike.getChapter_count()));
    }
}
