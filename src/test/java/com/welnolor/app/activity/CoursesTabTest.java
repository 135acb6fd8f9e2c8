/*
 * Drives the Courses tab and the all-courses screen against the test server, reading screen state
 * from the adapter behind each XRecyclerView and from the intent each tap starts. Each test waits
 * for server data to reach the adapter before asserting, then taps rows by list position and
 * checks which activity class the started intent names.
 */
package com.welnolor.app.activity;

import static com.welnolor.app.activity.ScreenViews.inner;
import static com.welnolor.app.activity.ScreenViews.row;
import static standin.AppHost.await;
import static standin.AppHost.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.xrecyclerview.XRecyclerView;
import com.welnolor.app.R;
import com.welnolor.app.adapter.AllCourseAdapter;
import com.welnolor.app.adapter.QinziAdapter;
import com.welnolor.app.bean.course.Course;
import com.welnolor.app.fragment.QingziFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.AppHost;
import standin.HostContext;

/** The Courses tab and the all-courses list it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostContext.class)
public class CoursesTabTest {
    /**
     * Started once for the class, so both tests share one server and its course data.
     */
    @BeforeClass public static void server() throws Exception { AppHost.startServer(); }

    @Test public void tabShowsServerBannersAndGroupsAndOpensCourses() throws Exception {
        AppHost.consented();
        MainActivity main = AppHost.launch();
        // Tapping the tab creates its fragment; the fragment is then read at index 1 of the
        // fragment manager, which assumes fragments are added in tab order.
        main.binding.secondTab.performClick();
        QingziFragment tab = (QingziFragment) main.getSupportFragmentManager().getFragments().get(1);
        XRecyclerView list = tab.contentBinding.recyclerView;
        QinziAdapter groups = inner(list);
        // The adapter fills asynchronously from the server, so asserting before this wait would
        // see an empty list.
        await(() -> groups.getItemCount() > 0);
        List<String> rows = new ArrayList<>();
        // Each adapter item is a row of courses: a heading row carries a type title, and a course
        // row falls back to its own title, so the list flattens into the heading-and-course
        // sequence asserted next.
        for (List<Course> row : groups.getItems()) rows.add(row.get(0).getType_title() != null ? row.get(0).getType_title() : row.get(0).getTitle());
        assertEquals(List.of("最新课程", "亲子沟通课", "绘本共读入门", "全部课程", "亲子沟通课", "绘本共读入门", "宝宝早教视频课"), rows);
        // Position 4 is the first course under the second heading; its chapter-count text must end
        // with a middle dot, digits and the purchased suffix.
        String bought = ((TextView) row(list, 4).findViewById(R.id.chapter_count)).getText().toString();
        assertTrue(bought, bought.matches(".*·\\d+人已购"));
        // Header 1 holds the banner widget, whose first child is the ViewPager; two pages mean
        // both server banners were bound.
        ViewPager banners = (ViewPager) ((ViewGroup) list.headerViews.get(1).findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, banners.getAdapter().getCount());

        // Row 1 is an audio course and row 6 a video course, so each opens a different detail
        // activity; row 3 is the second heading, whose icon opens the full list.
        row(list, 1).findViewById(R.id.item_layout).performClick();
        assertEquals(CourseDetailActivity.class.getName(), started().getComponent().getClassName());
        row(list, 6).findViewById(R.id.item_layout).performClick();
        assertEquals(CourseDetailMovicActivity.class.getName(), started().getComponent().getClassName());
        row(list, 3).findViewById(R.id.icon).performClick();
        assertEquals(AllCourseActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test public void allCoursesListShowsAndPagesServerCourses() throws Exception {
        AllCourseActivity all = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), AllCourseActivity.class));
        XRecyclerView list = all.contentBinding.recyclerView;
        AllCourseAdapter courses = inner(list);
        // The server supplies three courses for this page.
        await(() -> courses.getItemCount() == 3);
        assertEquals("宝宝早教视频课", courses.courses.get(2).getTitle());
        // Asks for the next page directly; the server has no more, so noMore must turn on and the
        // count stay at three.
        list.loadingListener.onLoadMore();
        await(() -> list.noMore);
        assertEquals(3, courses.getItemCount());
        // Row 0 is an audio course and row 2 the video course checked above, so each opens its own
        // detail activity.
        row(list, 0).performClick();
        assertEquals(CourseDetailActivity.class.getName(), started().getComponent().getClassName());
        row(list, 2).performClick();
        assertEquals(CourseDetailMovicActivity.class.getName(), started().getComponent().getClassName());
    }
}
