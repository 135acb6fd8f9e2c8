/*
 * Loads course data for the parent-child section. getQinziPagerData fetches the home data and
 * reshapes it into rows, and getAllCoursePagerData fetches one page of all courses using the page
 * stored by setData. The reshaping puts a header row, a Course holding only a type title, before
 * each non-empty section, first "最新" and then "全部". Each course is wrapped in its own one-element
 * list, and newest courses are flagged with setNews(true).
 */
package com.welnolor.app.model;

import com.welnolor.app.bean.course.Course;
import com.welnolor.app.bean.course.CourseDetailList;
import com.welnolor.app.bean.course.QinziBean;
import app.network.ApiService;
import com.welnolor.app.http.RequestImpl;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QinziModel {
    /**
     * Sent to getCourseList; it stays 0 until setData is called.
     */
    private int page;

    public void setData(int page) {
        this.page = page;
    }

    /**
     * 获取亲子首页数据
     */
    public void getQinziPagerData(final RequestImpl listener) {
        listener.addSubscription(ApiService.ApiFactory.getApi().getCourses().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QinziBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.loadFailed();
                    }

                    @Override
                    public void onNext(QinziBean qinziBean) {
                        List<List<Course>> list = handerQinziPagerData(qinziBean);
                        // The listener receives both the raw QinziBean and the row list built from
                        // it.
                        listener.loadSuccess(qinziBean,list);
                    }
                }));
    }

    /**
     * Empty or null sections add nothing, not even a header. For example, 2 newest and 3 all
     * courses give 7 rows: header, n1, n2, header, a1, a2, a3.
     */
    private List<List<Course>> handerQinziPagerData(QinziBean qinziBean) {
        List<List<Course>> newList =new ArrayList<>();
        List<Course> list = qinziBean.getNews();
        if (list != null && list.size() > 0) {
            addUrlList(newList, list,"最新",true);
        }

        list = qinziBean.getAll();
        if (list != null && list.size() >0){
            addUrlList(newList, list,"全部",false);
        }
        return newList;
    }

    private void addUrlList(List<List<Course>> newList, List<Course> list, String title, boolean isTitleShow) {
        //分类的title
        Course haderTitle = new Course();
        haderTitle.setType_title(title);
        List<Course> haderTitleList = new ArrayList<>();
        haderTitleList.add(haderTitle);
        newList.add(haderTitleList);

        int size = list.size();
        for (int i = 0; i < size; i++) {
            List<Course> courses = new ArrayList<>();
            courses.add(list.get(i));
            // setNews changes the Course objects held by qinziBean itself, so the bean passed to
            // loadSuccess carries the same flags.
            courses.get(0).setNews(isTitleShow);
            newList.add(courses);
        }
    }

    /**
     * 获取亲子列表所有课程数据
     */
    public void getAllCoursePagerData(final RequestImpl listener) {
        // Uses the page stored by setData, so callers set the next page before each call when
        // paging.
        listener.addSubscription(ApiService.ApiFactory.getApi().getCourseList(page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CourseDetailList>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.loadFailed();
                    }

                    @Override
                    public void onNext(CourseDetailList courseDetailList) {
                        listener.loadSuccess(courseDetailList);
                    }
                }));
    }
}
