/*
 * Shows the user's downloads in two tabs, stories and courses, whose titles include each list's
 * size. onCreate loads both lists from DbRepository before setupViewPager builds the tabs, because
 * the titles read the list sizes. It then subscribes to event code 3 on the EventBus, so each
 * later event reloads both lists and rewrites the two tab titles.
 */
package com.welnolor.app.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import app.event.EventBus;
import app.navigation.ActivityGuard;
import app.util.DbRepository;
import app.util.ResFormatUtil;
import com.welnolor.app.utils.TabUtils;

import com.welnolor.app.R;
import com.welnolor.app.base.BaseActivity;
import com.welnolor.app.bean.db.DbDownload;
import com.welnolor.app.databinding.ActivityDownloadBinding;
import com.welnolor.app.fragment.DownloadCourseFragment;
import com.welnolor.app.fragment.DownloadStoryFragment;
import com.welnolor.app.fragment.MyFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理Activity
 */
public class DownloadActivity extends BaseActivity<ActivityDownloadBinding> {

    public ArrayList<String> tabTitles = new ArrayList<>(2);
    public ArrayList<Fragment> tabFragments = new ArrayList<>(2);

    public DbRepository dbRepository;
    /**
     * Both lists are used only for their sizes in the tab titles; the fragments are created
     * without them.
     */
    public List<DbDownload> storyDownloads;
    public List<DbDownload> courseDownloads;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        //初始化paymentHelper
        dbRepository = new DbRepository(this);
        // Both lists must be loaded here, before setupViewPager, since buildTabFragments reads
        // their sizes.
        storyDownloads = dbRepository.getDownloadsOfType1();
        courseDownloads = dbRepository.getDownloadsOfType2();
        //展示内容
        showContent();
        //初始化viewPager
        setupViewPager();
        //设置观察者
        observeDownloads();
    }

    @Override
    public void onDownloadChanged() {

    }

    /**
     * 设置观察者
     */
    private void observeDownloads() {
        // The subscription is handed to addSubscription from the base class; the event's integer
        // value is ignored and only triggers the reload.
        addSubscription(EventBus.getInstance()
                .observe(3, Integer.class)
                .subscribe(new Action1<Integer>() {

                    @Override
                    public void call(Integer integer) {
                        //更新下载的列表内容
                        storyDownloads = dbRepository.getDownloadsOfType1();
                        courseDownloads = dbRepository.getDownloadsOfType2();
                        //更新tab标题
                        contentBinding.tabLayout
                                .getTabAt(0)
                                .setText(ResFormatUtil.formatIntRes(R.string.preview_title, storyDownloads.size()));
                        contentBinding.tabLayout
                                .getTabAt(1)
                                .setText(ResFormatUtil.formatIntRes(R.string.download_course, courseDownloads.size()));
                    }
                }));
    }

    /**
     * 初始化viewPager
     */
    public final void setupViewPager() {

        setTitle(getString(R.string.download_title));
        onBackPress(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        buildTabFragments();

        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(
                getSupportFragmentManager(),
                tabFragments,
                tabTitles);
        // With two pages, a limit of 2 keeps both fragments alive.
        contentBinding.viewPager.setOffscreenPageLimit(2);
        contentBinding.viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        //设置TabLayout
        contentBinding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        contentBinding.tabLayout.setupWithViewPager(contentBinding.viewPager);
        // The width adjustment is posted so it runs after the TabLayout has been laid out.
        contentBinding.tabLayout.post(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void run() {
                TabUtils.setTabWidth(contentBinding.tabLayout);
            }
        });

        contentBinding.viewPager.setScroll(false);
    }

    /**
     * 构建Tab的Fragment
     */
    public final void buildTabFragments() {
        DownloadStoryFragment fragment1 = new DownloadStoryFragment();

        DownloadCourseFragment fragment2 = new DownloadCourseFragment();

        // Both lists are cleared first so a rebuild does not duplicate tabs.
        tabTitles.clear();
        tabFragments.clear();

        tabTitles.add(ResFormatUtil.formatIntRes(R.string.preview_title, storyDownloads.size()));
        tabTitles.add(ResFormatUtil.formatIntRes(R.string.download_course, courseDownloads.size()));

        tabFragments.add(fragment1);
        tabFragments.add(fragment2);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing when ActivityGuard says to block it.
        if (!ActivityGuard.shouldBlockBack(this)) {
            super.onBackPressed();
        }
    }
}
