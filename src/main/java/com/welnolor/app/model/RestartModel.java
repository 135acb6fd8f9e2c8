/*
 * Fills in the download ID of every track in a list before a restart, then reports back through
 * RestartLmpl.onCompleted. All four methods follow one pattern. The lookup runs on an RxJava io
 * thread and changes the beans passed in, in place. The callback then runs on the Android main
 * thread. An ID stored in DbUtils is used first; otherwise FileDownloader derives one from the
 * track's URL and its .mp3 path. When the input is rejected, the pipeline ends in onError, whose
 * observer body is empty, so onCompleted is not called on that path.
 */
package com.welnolor.app.model;

import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.SearchList;
import com.welnolor.app.presenter.RestartLmpl;
import com.welnolor.app.utils.DbUtils;
import com.welnolor.app.utils.FileUtils;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RestartModel {
    public void restartHandler(ArrayList<DetlailBean> detlailBeans, DbUtils dbDao, RestartLmpl restartLmple) {
        Observable.create(new Observable.OnSubscribe<ArrayList<DetlailBean>>() {
            @Override
            public void call(Subscriber<? super ArrayList<DetlailBean>> subscriber) {
                // A null or empty list takes the onError path, so the caller gets no callback.
                if (detlailBeans != null && detlailBeans.size() > 0) {
                    for (DetlailBean detlailBean : detlailBeans) {
                        // The path is always title + ".mp3" here. It only feeds generateId, so the
                        // path decides which ID a track gets when nothing is stored for it.
                        String filePath = FileUtils.createPath(detlailBean.getTitle() + ".mp3");
                        int id = dbDao.getDownloadID(detlailBean.getId());
                        // Zero from getDownloadID means no stored ID for this track.
                        if (id != 0) {
                            detlailBean.setDownloadID(id);
                        } else {
                            // FileDownloader derives the ID from the URL and the target path. The
                            // same pair always gives the same ID, so a later download of this URL
                            // to this path matches the bean.
                            int downLoadId = FileDownloadUtils.generateId(detlailBean.getFile_path(), filePath);
                            detlailBean.setDownloadID(downLoadId);
                        }
                    }
                    // The emitted list is the same object the caller passed in, already updated.
                    subscriber.onNext(detlailBeans);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(null);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ArrayList<DetlailBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ArrayList<DetlailBean> list) {
                // The list is not passed on; onCompleted always receives -1 here, where the other
                // three methods pass a looked-up value.
                restartLmple.onCompleted(-1);

            }
        });
    }

    /**
     * Assigns download IDs to the detail beans inside rows built for search results, and reports
     * one stored ID.
     */
    public void restartHandlerBySearch(ArrayList<List<SearchList>> list, DbUtils dbDao, RestartLmpl restartLmple) {
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // resultId is overwritten for each bean that has a detail, so it ends as the
                // stored ID of the last such bean. For example, stored IDs 7 then 0 emit 0. It
                // stays 0 if no row qualifies.
                int resultId = 0;
                if (list != null) {
                    for (List<SearchList> album_list : list) {
                        for (SearchList album : album_list) {
                            // Rows without a detail bean are skipped, such as SearchModel's title
                            // and "more" rows, which set none.
                            if (album != null && album.getDeltailBean() != null) {
                                String filePath = FileUtils.createPath(album.getDeltailBean().getTitle() + ".mp3");
                                int id = dbDao.getDownloadID(album.getDeltailBean().getId());
                                resultId = id;
                                if (id != 0) {
                                    album.getDeltailBean().setDownloadID(id);
                                } else {
                                    int downLoadId = FileDownloadUtils.generateId(album.getDeltailBean().getFile_path(), filePath);
                                    album.getDeltailBean().setDownloadID(downLoadId);
                                }
                            }
                        }
                    }
                    subscriber.onNext(resultId);
                    subscriber.onCompleted();
                } else {
                    // Only a null outer list errors; an empty one still emits 0.
                    subscriber.onError(null);
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer integer) {
                restartLmple.onCompleted(integer);
            }
        });
    }

    /**
     * Assigns download IDs to an album's tracks and reports the album's play ID from DbUtils.
     */
    public void restartHandlerByAlbum(ArrayList<DetlailBean> bookList, DbUtils dbDao, RestartLmpl restartLmple) {
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // Unlike the first two methods, a null dbDao is also checked here and sends the
                // call to onError.
                if (dbDao == null || bookList == null || bookList.size() <= 0) {
                    subscriber.onError(null);
                    return;
                }
                // Only the first bean's album_id is looked up, so the list is taken to hold a
                // single album. The lookup happens before the loop and does not depend on it.
                int id = dbDao.getAlbumPlayId(bookList.get(0).getAlbum_id());
                for (DetlailBean bookListBean : bookList) {
                    String filePath = FileUtils.createPath(bookListBean.getTitle() + ".mp3");
                    int downloadId = dbDao.getDownloadID(bookListBean.getId());
                    if (downloadId != 0) {
                        bookListBean.setDownloadID(downloadId);
                    } else {
                        downloadId = FileDownloadUtils.generateId(bookListBean.getFile_path(), filePath);
                        bookListBean.setDownloadID(downloadId);
                    }
                }
                subscriber.onNext(id);
                subscriber.onCompleted();

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer id) {
                restartLmple.onCompleted(id);
            }
        });
    }

    /**
     * Works like restartHandlerByAlbum, but passes the first bean's course_id to getAlbumPlayId.
     */
    public void restartHandlerByCourse(ArrayList<DetlailBean> courseList, DbUtils dbDao, RestartLmpl restartLmple) {
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                if (dbDao == null || courseList == null || courseList.size() <= 0) {
                    subscriber.onError(null);
                    return;
                }
                int id = dbDao.getAlbumPlayId(courseList.get(0).getCourse_id());
                for (DetlailBean bookListBean : courseList) {
                    String filePath = FileUtils.createPath(bookListBean.getTitle() + ".mp3");
                    int downloadId = dbDao.getDownloadID(bookListBean.getId());
                    if (downloadId != 0) {
                        bookListBean.setDownloadID(downloadId);
                    } else {
                        downloadId = FileDownloadUtils.generateId(bookListBean.getFile_path(), filePath);
                        bookListBean.setDownloadID(downloadId);
                    }
                }
                subscriber.onNext(id);
                subscriber.onCompleted();

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer id) {
                restartLmple.onCompleted(id);
            }
        });
    }

}
