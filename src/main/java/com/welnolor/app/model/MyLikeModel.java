/*
 * Loads a page of the member's liked stories and chapters, using type and page fields set by the
 * constructor, setData and setType. Before the MyLike result goes to loadSuccess, each liked story
 * and chapter gets a download id. That id is the one DbUtils holds for the item, or else one
 * generated from the item's file URL and a title-based local path, so the items line up with
 * download records. Request errors go to loadFailed.
 */
package com.welnolor.app.model;

import com.welnolor.app.bean.people.MyLike;
import com.welnolor.app.bean.people.like;
import app.network.ApiService;
import com.welnolor.app.http.RequestImpl;
import com.welnolor.app.utils.DbUtils;
import com.welnolor.app.utils.FileUtils;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyLikeModel {
    private int type;
    private int page;

    public MyLikeModel(int type, int page) {
        this.page = page;
        this.type = type;
    }

    public void setData(int page) {
        this.page = page;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void getMyLikeDate(final RequestImpl listener, final DbUtils dbDao) {
        // The current type and page are read when the request is built, so setType and setData
        // must be called before this method for a new query.
        listener.addSubscription(ApiService.ApiFactory.getApi().getMyLikes(type, page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyLike>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.loadFailed();
                    }

                    @Override
                    public void onNext(MyLike bean) {
                        // Both the like lists and each nested story and album must be non-null,
                        // because the loops dereference them without checks.
                        for (like like : bean.getLike_story_list()) {
                            String path = FileUtils.createPath(like.getStory().getTitle() + ".mp3");
                            // The extension follows the parent's type: type 2 gives ".mp4",
                            // anything else gives ".mp3". A story titled "Moon" in a type-2 album
                            // yields createPath("Moon.mp4"), and because generateId uses both the
                            // URL and the path, the extension changes the id.
                            if (like.getStory().getAlbum().getType() == 2) {
                                path = FileUtils.createPath(like.getStory().getTitle() + ".mp4");
                            }
                            int downloadID = dbDao.getDownloadID(like.getStory().getId());
                            if (downloadID != 0) {
                                like.getStory().setDownloadID(downloadID);
                            } else {
                                int id = FileDownloadUtils.generateId(like.getStory().getFile_path(), path);
                                like.getStory().setDownloadID(id);
                            }
                        }

                        // Chapters follow the same rule, with the course type choosing between
                        // ".mp3" and ".mp4".
                        for (like like : bean.getLike_chapter_list()) {
                            String path = FileUtils.createPath(like.getChapter().getTitle() + ".mp3");
                            if (like.getChapter().getCourse().getType() == 2) {
                                path = FileUtils.createPath(like.getChapter().getTitle() + ".mp4");
                            }
                            int downloadID = dbDao.getDownloadID(like.getChapter().getId());
                            if (downloadID != 0) {
                                like.getChapter().setDownloadID(downloadID);
                            } else {
                                int id = FileDownloadUtils.generateId(like.getChapter().getFile_path(), path);
                                like.getChapter().setDownloadID(id);
                            }
                        }

                        listener.loadSuccess(bean);
                    }
                }));
    }
}
