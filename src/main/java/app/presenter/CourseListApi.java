/*
 * Loads course data through ApiService on the io scheduler and reports it on the Android main
 * thread to a ResultListener, handing each subscription to listener.onSubscribed. The course list
 * request reads the courseId field, which has to be set before loadCourseDetail runs. The course
 * overview result is flattened by buildGroups into single-item groups, with each non-empty section
 * preceded by a header group.
 */
package app.presenter;

import app.network.ApiService;
import app.network.ResultListener;
import app.util.ResStringUtil;

import com.welnolor.app.R;
import com.welnolor.app.bean.course.Course;
import com.welnolor.app.bean.course.CourseDetailList;
import com.welnolor.app.bean.course.QinziBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseListApi {
    /**
     * Defaults to 0 until set; read when loadCourseDetail builds its request.
     */
    public int courseId;


    /**
     * Static entry to buildGroups for the given instance; the raw List holds List<Course> groups.
     */
    public static List groupQinzi(CourseListApi api, QinziBean data) {
        return api.buildGroups(data);
    }

    public void loadCourseDetail(final ResultListener listener) {
        listener.onSubscribed(ApiService.ApiFactory.getApi()
                .getCourseList(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CourseDetailList>() {
                    @Override
                    public void onNext(CourseDetailList courseDetailList) {
                        listener.onSuccess(courseDetailList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError();
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));

    }

    public void loadQinzi(final ResultListener listener) {
        listener.onSubscribed(
                ApiService.ApiFactory.getApi()
                        .getCourses()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QinziBean>() {
                            @Override
                            public void onNext(QinziBean data) {
                                // Grouping runs on the main thread before the listener is called,
                                // and the listener gets both the bean and its groups.
                                List groups = groupQinzi(CourseListApi.this, data);
                                listener.onResult(data, groups);
                            }

                            @Override
                            public void onError(Throwable e) {
                                listener.onError();
                            }

                            @Override
                            public void onCompleted() {
                            }
                        })
        );

    }

    /**
     * The newest section comes first, then all courses; e.g. 2 new and 3 total courses give
     * 1+2+1+3 = 7 groups, and a null or empty section adds neither header nor items.
     */
    public final List<List<Course>> buildGroups(QinziBean qinzi) {
        List<List<Course>> groups = new ArrayList<>();
        List<Course> news = qinzi.getNews();
        if (news != null && news.size() > 0) {
            addSection(groups, news, ResStringUtil.getStringRes(R.string.courses_latest), true);
        }
        List<Course> all = qinzi.getAll();
        if (all != null && all.size() > 0) {
            addSection(groups, all, ResStringUtil.getStringRes(R.string.all_courses), false);
        }
        return groups;
    }

    // Adds a header entry with the title, then each course as its own single-item group
    public final void addSection(List<List<Course>> groups, List<Course> list, String title, boolean isNew) {
        // The header is a new Course with only its type title set.
        Course header = new Course();
        header.setType_title(title);
        ArrayList<Course> head = new ArrayList<>();
        head.add(header);
        groups.add(head);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ArrayList<Course> con = new ArrayList<>();
            con.add(list.get(i));
            // The flag is set on the caller's own Course object, not a copy, so those objects end
            // up marked true in the newest section and false in the all section.
            con.get(0).setNews(isNew);
            groups.add(con);
        }
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }
}
