/*
 * Shows the user's orders as two tabs, albums and courses, filled from a single load. onCreate
 * sets the layout and starts orderLoader with orderSubscriber. When the summary arrives, onNext
 * switches to the content view and hands it to setupOrderView, which sets the title and back
 * handling, builds one OrderFragment per list with a count label for each, and links the tab strip
 * to the pager. A failed load shows the error view, and onRetry recreates the activity so the load
 * runs again from onCreate. onDestroy unsubscribes so a pending result is no longer delivered.
 */
package com.welnolor.app.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welnolor.app.R;
import com.welnolor.app.base.BaseActivity;
import com.welnolor.app.bean.people.MyOrder;
import com.welnolor.app.databinding.ActivityMyorderBinding;
import com.welnolor.app.fragment.MyFragmentPagerAdapter;
import com.welnolor.app.fragment.OrderFragment;
import com.welnolor.app.model.MyOrderModel;
import app.util.ResFormatUtil;
import com.welnolor.app.utils.TabUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 我的订单
 */

@Route(path = "/my/order")
public class MyOrderActivity extends BaseActivity<ActivityMyorderBinding> {
    /**
     * Started once, in onCreate, with orderSubscriber as the receiver of the summary.
     */
    public MyOrderModel orderLoader = new MyOrderModel(1, 0);

    /**
     * The page is built only when an order summary arrives in onNext; a failed load shows the
     * error view.
     */
    public Subscriber<MyOrder> orderSubscriber = new Subscriber<MyOrder>() {
        // Completion needs no work, because the page is built in onNext; if the stream ends
        // without a value, the screen stays as it was.
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            showErrorView();
        }

        @Override
        public void onNext(MyOrder data) {
            showContent();
            setupOrderView(data);
        }
    };

    /**
     * Builds the whole page from one summary: page 0 holds the album orders (type 1) and page 1
     * the course orders (type 2), and each tab is titled with its count, e.g. an album count of 3
     * formats order_album_count with 3.
     */
    public final void setupOrderView(MyOrder myOrder) {
        showContent();

        setTitle(getString(R.string.title_order));
        onBackPress(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The fragment list and the title list are matched by index, so both must add albums first
        // and courses second.
        List<Fragment> orders = new ArrayList<>();
        orders.add(OrderFragment.newInstance(1, myOrder.getAlbums()));
        orders.add(OrderFragment.newInstance(2, myOrder.getCourses()));
        List<String> titles = new ArrayList<>();
        titles.add(ResFormatUtil.formatIntRes(R.string.order_album_count, myOrder.getAlbumCount()));
        titles.add(ResFormatUtil.formatIntRes(R.string.order_course_count, myOrder.getCourseCount()));
        PagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),orders,titles);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild either one.
        contentBinding.viewpager.setOffscreenPageLimit(2);
        contentBinding.viewpager.setAdapter(fragmentPagerAdapter);
        fragmentPagerAdapter.notifyDataSetChanged();
        contentBinding.tab.setTabMode(TabLayout.MODE_FIXED);
        // TabLayout creates its tabs from the pager's adapter, which is why the adapter is set
        // before this call.
        contentBinding.tab.setupWithViewPager(contentBinding.viewpager);
        // Posted so that it runs later on the UI thread, after the tabs just added are in place,
        // before their widths are adjusted.
        contentBinding.tab.post(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void run() {
                TabUtils.setTabWidth(contentBinding.tab);
            }
        });
        contentBinding.viewpager.setScroll(false);
    }

    /**
     * The page stays unbuilt until the load started here reports to orderSubscriber; a result
     * builds it and an error shows the error view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 2131492910 is activity_web in this table (WebActivity); this screen binds activity_myorder.
        setContentView(R.layout.activity_myorder);
        orderLoader.load(orderSubscriber);

    }

    /** The subscriber serves one load, so a retry starts the screen again. */
    @Override
    public void onRetry() {
        super.onRetry();
        // recreate() runs onDestroy on this instance, which unsubscribes the old subscriber, and
        // then creates a new instance whose onCreate builds a fresh subscriber and loads again.
        recreate();
    }

    @Override
    public void onDestroy() {
        // Unsubscribed before the base teardown, so no result arrives while the views are being
        // released.
        orderSubscriber.unsubscribe();
        super.onDestroy();
    }
}
