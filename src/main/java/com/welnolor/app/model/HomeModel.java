/*
 * Loads the home data and reshapes it into list rows: a header row for each non-empty section,
 * then album rows of one or two. The reshaping runs on the main thread inside onNext, and both the
 * raw HomeBean and the row list go to the listener. Sections appear in a fixed order: today_list,
 * parenting_list, chosen_list.
 */
package com.welnolor.app.model;

import com.welnolor.app.bean.story.Album;
import com.welnolor.app.bean.story.HomeBean;
import app.network.ApiService;
import com.welnolor.app.http.RequestImpl;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeModel {


    /**
     * The subscription is registered with listener; failures report only loadFailed.
     */
    public void getHomePagerData(final RequestImpl listener) {
        Subscription subscribe = ApiService.ApiFactory.getApi().getHome()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.loadFailed();
                    }

                    @Override
                    public void onNext(HomeBean bean) {

                        List<List<Album>> urlList = handerHomePagerData(bean);
                        listener.loadSuccess(bean, urlList);
                    }
                });
        listener.addSubscription(subscribe);
    }

    /**
     * Null or empty lists are skipped, so no section yields a lone header; if all three are empty
     * the result is an empty list.
     */
    private List<List<Album>> handerHomePagerData(HomeBean bean) {
        List<List<Album>> mUrlList = new ArrayList<>();
        List<Album> mTodaylist = bean.getToday_list();
        if (mTodaylist != null && mTodaylist.size() > 0) {
            addUrlList(mUrlList, mTodaylist, "今日推荐");
        }
        List<Album> mColumnList = bean.getParenting_list();
        if (mColumnList != null && mColumnList.size() > 0) {
            addUrlList(mUrlList, mColumnList, "亲子共读");
        }
        List<Album> mPackagelist = bean.getChosen_list();
        if (mPackagelist != null && mPackagelist.size() > 0) {
            addUrlList(mUrlList, mPackagelist, "精选专辑");
        }
        return mUrlList;
    }

    // Adds a title row, then the albums two per row; with an odd count the first album gets a row of its own.
    private void addUrlList(List<List<Album>> children, List<Album> childlist, String name) {
        // The header row holds one Album carrying only type_title.
        Album urlBeanBase = new Album();
        urlBeanBase.setType_title(name);
        List<Album> item = new ArrayList<>();
        item.add(urlBeanBase);
        children.add(item);
        int value = childlist.size();
        if (value % 2 != 0) {
            // Example: 5 albums give length 2, so the rows are [a0], [a1,a2], [a3,a4], and 2*j+2
            // reaches index 4, the last.
            int length = (value - 1) / 2;
            List<Album> firstRow = new ArrayList<>();
            firstRow.add(childlist.get(0));
            children.add(firstRow);
            for (int j = 0; j < length; j++) {
                List<Album> pairRow = new ArrayList<>();
                pairRow.add(childlist.get(2 * j + 1));
                pairRow.add(childlist.get(2 * j + 2));
                children.add(pairRow);

            }
        } else {
            // Example: 4 albums give 2 rows, [a0,a1] and [a2,a3].
            int documentLength = value / 2;
            for (int j = 0; j < documentLength; j++) {
                List<Album> pairRow = new ArrayList<>();
                pairRow.add(childlist.get(2 * j));
                pairRow.add(childlist.get(2 * j + 1));
                children.add(pairRow);

            }
        }
    }
}
