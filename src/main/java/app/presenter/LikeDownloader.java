/*
 * Fetches the liked stories and chapters for the id and type held by the instance, gives each item
 * a download id, and passes the whole MyLike to the listener. The id work happens in onNext, so
 * repository lookups run on the main thread after the response arrives. Each item reuses a nonzero
 * stored id or generates one from its file path and a local path built from its title, with .mp4
 * in place of .mp3 when the parent type is 2.
 */
package app.presenter;

import app.network.ApiService;
import app.network.ResultListener;
import app.util.DbRepository;
import com.welnolor.app.utils.FileUtils;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import com.welnolor.app.bean.people.MyLike;
import com.welnolor.app.bean.people.like;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LikeDownloader {
    public int type;
    public int id;

    /**
     * Both values are sent unchanged to getMyLikes on every downloadLikes call.
     */
    public LikeDownloader(int id, int type) {
        this.type = type;
        this.id = id;
    }

    public void downloadLikes(final ResultListener listener, final DbRepository dbDataSource) {
        listener.onSubscribed(ApiService.ApiFactory.getApi().getMyLikes(id, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyLike>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError();
                    }

                    @Override
                    public void onNext(MyLike myLike) {

                        for (like story : myLike.getLike_story_list()) {
                            String fileName = FileUtils.createPath(story.getStory().getTitle() + ".mp3");
                            // A null album keeps the .mp3 name; only album type 2 switches to
                            // .mp4.
                            if (story.getStory().getAlbum() != null && story.getStory().getAlbum().getType() == 2) {
                                fileName = FileUtils.createPath(story.getStory().getTitle() + ".mp4");
                            }

                            // 0 means no stored id, so only then is a new id generated from the
                            // remote path and the name chosen above.
                            int downloadId = dbDataSource.getDownloadIdByBeanId(story.getStory().getId());
                            if (downloadId != 0) {
                                story.getStory().setDownloadID(downloadId);
                            } else {
                                int newDownloadId = FileDownloadUtils.generateId(story.getStory().getFile_path(), fileName);
                                story.getStory().setDownloadID(newDownloadId);
                            }
                        }
                        for (like course : myLike.getLike_chapter_list()) {
                            String fileName = FileUtils.createPath(course.getChapter().getTitle() + ".mp3");
                            // Chapters pick .mp4 when their course's type is 2.
                            if (course.getChapter().getCourse().getType() == 2) {
                                fileName = FileUtils.createPath(course.getChapter().getTitle() + ".mp4");
                            }

                            int downloadId = dbDataSource.getDownloadIdByBeanId(course.getChapter().getId());
                            if (downloadId != 0) {
                                course.getChapter().setDownloadID(downloadId);
                            } else {
                                int newDownloadId = FileDownloadUtils.generateId(course.getChapter().getFile_path(), fileName);
                                course.getChapter().setDownloadID(newDownloadId);
                            }
                        }
                        // The listener receives the same MyLike object with every story and
                        // chapter id filled in.
                        listener.onSuccess(myLike);
                    }
                }));
    }
}
