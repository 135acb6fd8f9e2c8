package com.example.xrecyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XRecyclerViewTest {
    XRecyclerView list;
    int refreshes, loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new XRecyclerView(activity);
        list.setLayoutManager(new XLinearLayoutManager(activity));
        list.addHeaderView(new View(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 20;
            }
        });
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        activity.setContentView(list);
        layout();
    }

    void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    void scrollToEndAndStop() {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    void touch(int action, float y) {
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0);
        list.onTouchEvent(e);
        e.recycle();
    }

    @Test
    public void headersItemsAndFooterTakeTheirPositions() {
        RecyclerView.Adapter<?> wrap = list.getAdapter();
        assertEquals(1 + 1 + 20 + 1, wrap.getItemCount());
        assertEquals(-5, wrap.getItemViewType(0));
        assertEquals(-4, wrap.getItemViewType(1));
        assertEquals(0, wrap.getItemViewType(2));
        assertEquals(-3, wrap.getItemViewType(22));
        assertEquals("row 0", ((TextView) list.getLayoutManager().findViewByPosition(2)).getText().toString());
    }

    @Test
    public void loadMoreRunsOncePerPageUntilNoMore() {
        scrollToEndAndStop();
        scrollToEndAndStop();
        assertEquals(1, loads);
        assertEquals(XRecyclerView.LoadingFooter.LOADING, list.loadingFooter.state);

        list.refreshComplete();
        assertEquals(XRecyclerView.LoadingFooter.HIDDEN, list.loadingFooter.state);
        scrollToEndAndStop();
        assertEquals(2, loads);

        list.noMoreLoading();
        scrollToEndAndStop();
        assertEquals(2, loads);
        assertEquals(XRecyclerView.LoadingFooter.NO_MORE, list.loadingFooter.state);
        assertEquals(0, refreshes);
    }

    @Test
    public void aNewFirstPageAfterAShortOneReopensLoadMore() {
        list.noMoreLoading();   // a short first page, as the search completes it
        list.refreshComplete();
        scrollToEndAndStop();
        assertEquals(0, loads);

        ((WrapAdapter) list.getAdapter()).innerAdapter.notifyDataSetChanged();   // the next search's full page
        list.refreshComplete();
        scrollToEndAndStop();
        assertEquals(1, loads);
    }

    @Test
    public void pullPastTheHeaderRefreshesAndReopensLoadMore() {
        list.noMoreLoading();
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_MOVE, 50);
        touch(MotionEvent.ACTION_UP, 50);
        assertEquals(0, refreshes);

        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_MOVE, 300);
        touch(MotionEvent.ACTION_UP, 300);
        assertEquals(1, refreshes);
        assertTrue(list.refreshHeader.refreshing);
        assertFalse(list.noMore);

        list.refreshComplete();
        assertEquals(0, list.refreshHeader.visibleHeight());
        scrollToEndAndStop();
        assertEquals(1, loads);
    }
}
