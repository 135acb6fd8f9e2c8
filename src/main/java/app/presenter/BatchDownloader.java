/*
 * Gives each bean in a batch its download id before the caller continues. Each method does this
 * work in an RxJava OnSubscribe on the io scheduler. A nonzero id stored in DbRepository for the
 * bean id is reused; otherwise FileDownloadUtils.generateId derives one from the bean's remote
 * file path and a local path built from its title plus .mp3. Beans are changed in place, so the
 * caller's list holds the ids once the callback fires. The single result goes to
 * DownloadCallback.onIndexChanged on the Android main thread, while input rejected by the null and
 * empty checks goes to an onError that does nothing, so the callback is not called.
 */
package app.presenter;

import app.presenter2.DownloadCallback;
import app.util.DbRepository;
import com.welnolor.app.utils.FileUtils;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.SearchList;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BatchDownloader {
    /**
     * Assigns ids to every bean and then reports -1 as the index; the list itself is emitted but
     * the observer does not read it.
     */
    public void downloadAll(final ArrayList<DetlailBean> detlailBeans,
                            final DbRepository dbDataSource, final DownloadCallback callback) {
        Observable.create(new Observable.OnSubscribe<ArrayList<DetlailBean>>() {
            @Override
            public void call(Subscriber<? super ArrayList<DetlailBean>> subscriber) {
                // The null test runs first so size() is never called on null; size() <= 0 only
                // matches an empty list.
                if (detlailBeans == null || detlailBeans.size() <= 0) {
                    subscriber.onError(null);
                } else {

                    for (DetlailBean detlailBean : detlailBeans) {
                        String fileName = FileUtils.createPath(detlailBean.getTitle() + ".mp3");
                        // 0 is the repository's marker for no stored id, so only that case
                        // generates a new one; any other value ties the bean to its existing
                        // download record.
                        int downloadId = dbDataSource.getDownloadIdByBeanId(detlailBean.getId());
                        if (downloadId != 0) {
                            detlailBean.setDownloadID(downloadId);
                        } else {
                            // The generated id depends on both the remote file path and the local
                            // path, so the same pair gives the same id again.
                            int newDownloadId = FileDownloadUtils.generateId(detlailBean.getFile_path(), fileName);
                            detlailBean.setDownloadID(newDownloadId);
                        }
                    }
                    subscriber.onNext(detlailBeans);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<ArrayList<DetlailBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ArrayList<DetlailBean> album) {
                        // Always -1 here, whatever the list holds.
                        callback.onIndexChanged(-1);
                    }
                });
    }

    /**
     * Same id assignment as downloadAll, but the value reported is the play id the repository
     * returns for the first bean's album id.
     */
    public void downloadAlbum(final ArrayList<DetlailBean> detlailBeans,
                              final DbRepository dbDataSource, final DownloadCallback callback) {
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {

                // Unlike downloadAll, a null repository is also sent to onError, so no lookup is
                // attempted and nothing is reported.
                if (dbDataSource == null || detlailBeans == null || detlailBeans.size() <= 0)
                    subscriber.onError(null);
                else {
                    // Read once before the loop, from the first bean only; e.g. if the first bean
                    // has album id 7, getAlbumPlayId(7) is reported even when later beans carry
                    // other album ids.
                    int minId = dbDataSource.getAlbumPlayId(detlailBeans.get(0).getAlbum_id());
                    for (DetlailBean detlailBean : detlailBeans) {
                        String fileName = FileUtils.createPath(detlailBean.getTitle() + ".mp3");
                        int downloadId = dbDataSource.getDownloadIdByBeanId(detlailBean.getId());
                        if (downloadId != 0) {
                            detlailBean.setDownloadID(downloadId);
                        } else {
                            int newDownloadId = FileDownloadUtils.generateId(detlailBean.getFile_path(), fileName);
                            detlailBean.setDownloadID(newDownloadId);
                        }
                    }
                    // Emitted only after every bean has its id, so the callback never runs with a
                    // half-filled list.
                    subscriber.onNext(minId);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<Integer>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Integer playId) {
                                callback.onIndexChanged(playId);
                            }
                        });
    }

    /**
     * Mirrors downloadAlbum, keyed by the first bean's course id instead of its album id.
     */
    public void downloadCourse(final ArrayList<DetlailBean> detlailBeans,
                               final DbRepository dbDataSource, final DownloadCallback callback) {
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                if (dbDataSource == null || detlailBeans == null || detlailBeans.size() <= 0)
                    subscriber.onError(null);
                else {
                    // A course id goes to the same getAlbumPlayId lookup that downloadAlbum uses
                    // for album ids.
                    int minId = dbDataSource.getAlbumPlayId(detlailBeans.get(0).getCourse_id());
                    for (DetlailBean detlailBean : detlailBeans) {
                        String fileName = FileUtils.createPath(detlailBean.getTitle() + ".mp3");
                        int downloadId = dbDataSource.getDownloadIdByBeanId(detlailBean.getId());
                        if (downloadId != 0) {
                            detlailBean.setDownloadID(downloadId);
                        } else {
                            int newDownloadId = FileDownloadUtils.generateId(detlailBean.getFile_path(), fileName);
                            detlailBean.setDownloadID(newDownloadId);
                        }
                    }
                    subscriber.onNext(minId);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<Integer>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Integer playId) {
                                callback.onIndexChanged(playId);
                            }
                        });
    }

    /**
     * Assigns ids to the detail bean inside every SearchList of every group; only a null outer
     * list is sent to onError.
     */
    public void downloadSearchResults(final ArrayList<List<SearchList>> results,
                                      final DbRepository dbDataSource, final DownloadCallback callback) {
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                if (results == null)
                    subscriber.onError(null);
                else {
                    // downloadId lives outside the loops and takes each repository lookup, while a
                    // generated id goes only to newDownloadId; e.g. beans with stored ids 5 then 0
                    // report 0, and no bean at all also reports 0.
                    int downloadId = 0, newDownloadId;
                    for (List<SearchList> lists : results) {
                        for (SearchList list : lists) {

                            // Null entries and entries without a bean are skipped and leave
                            // downloadId unchanged.
                            if (null != list && null != list.getDeltailBean()) {
                                String fileName = FileUtils.createPath(list.getDeltailBean().getTitle() + ".mp3");
                                downloadId = dbDataSource.getDownloadIdByBeanId(list.getDeltailBean().getId());
                                if (downloadId != 0) {
                                    list.getDeltailBean().setDownloadID(downloadId);
                                } else {
                                    newDownloadId = FileDownloadUtils.generateId(list.getDeltailBean().getFile_path(), fileName);
                                    list.getDeltailBean().setDownloadID(newDownloadId);
                                }
                            }

                        }
                    }
                    subscriber.onNext(downloadId);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<Integer>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Integer downloadId) {
                                // Receives the last lookup value described above, not a list
                                // index.
                                callback.onIndexChanged(downloadId);
                            }
                        });
    }
}
