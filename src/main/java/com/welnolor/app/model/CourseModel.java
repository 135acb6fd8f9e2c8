/*
 * Fetches course chapters, play lists, play URLs and play counts and prepares the results for
 * course presenters, in the same way as the album methods in AlbumModel. Each Rx request runs on
 * the io scheduler, is observed on the Android main thread, and registers its Subscription with
 * the presenter that receives the result. Chapter and play-list items get a download ID, reused
 * from DbUtils when one is stored and otherwise derived from the file URL and a local path, plus a
 * small Course or Album copy. The class keeps no state between calls.
 */
package com.welnolor.app.model;

import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.MusicUrl;
import com.welnolor.app.bean.PlayData;
import com.welnolor.app.bean.ShareBean;
import com.welnolor.app.bean.course.Course;
import com.welnolor.app.bean.course.QinziDetail;
import com.welnolor.app.bean.story.Album;
import app.network.ApiService;
import com.welnolor.app.presenter.CourseMovicePresenter;
import com.welnolor.app.presenter.CoursePresenter;
import com.welnolor.app.utils.DbUtils;
import com.welnolor.app.utils.DebugUtil;
import com.welnolor.app.utils.FileUtils;
import app.network.ApiClient;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseModel {

    /**
     * Loads one course's chapters and enriches each one before a single loadSuccess call;
     * presenter and dbDao must be non-null, because neither is checked.
     */
    public void getCoursePagerData(final CoursePresenter presenter, int id, final DbUtils dbDao) {
        Subscription subscribe = ApiService.ApiFactory.getApi().getCourseDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QinziDetail>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        presenter.loadFail(e);
                    }

                    @Override
                    public void onNext(QinziDetail courseDetailBean) {

                        // Course type 2 gives an .mp4 name and any other type gives .mp3, and that
                        // name feeds the derived ID; for example, a type 1 course with chapter
                        // Lesson uses createPath("Lesson.mp3").
                        for (DetlailBean detailBean : courseDetailBean.getChapter_list()) {
                            String fileName = FileUtils.createPath(detailBean.getTitle() + ".mp3");
                            if (courseDetailBean.getCourse().getType() == 2) {
                                fileName = FileUtils.createPath(detailBean.getTitle() + ".mp4");
                            }

                            // A non-zero stored ID is reused; 0 means none is stored, and then the
                            // ID is derived from the chapter URL and the file name, so the same
                            // pair gives the same ID.
                            int downID = dbDao.getDownloadID(detailBean.getId());
                            if (downID != 0) {
                                detailBean.setDownloadID(downID);
                            } else {
                                int id = FileDownloadUtils.generateId(detailBean.getFile_path(), fileName);
                                detailBean.setDownloadID(id);
                            }
                            // Each chapter gets its own Course holding only title, price and id.
                            Course course = new Course();
                            course.setTitle(courseDetailBean.getCourse().getTitle());
                            course.setPrice(courseDetailBean.getCourse().getPrice());
                            course.setId(courseDetailBean.getCourse().getId());
                            detailBean.setCourse(course);
                        }
                        presenter.loadSuccess(courseDetailBean);
                    }
                });
        presenter.addSubscription(subscribe);
    }

    /**
     * Loads play data for chapter_id; type 1 attaches Album copies and any other value attaches
     * Course copies, so the response must carry the matching album or course. File names always
     * use .mp4.
     */
    public void getCourseMovicePlayData(final CourseMovicePresenter movicePresenter, int chapter_id, final int type, final DbUtils dbDao) {

        Subscription subscribe = ApiService.ApiFactory.getApi().getPlayData(chapter_id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlayData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        movicePresenter.loadFail(e);
                    }

                    @Override
                    public void onNext(PlayData playData) {
                        for (DetlailBean detailBean : playData.getPlay_list()) {
                            String fileName = FileUtils.createPath(detailBean.getTitle() + ".mp4");

                            int downID = dbDao.getDownloadID(detailBean.getId());
                            if (downID != 0) {
                                detailBean.setDownloadID(downID);
                            } else {
                                int id = FileDownloadUtils.generateId(detailBean.getFile_path(), fileName);
                                detailBean.setDownloadID(id);
                            }
                            if (type == 1) {
                                Album album = new Album();
                                album.setTitle(playData.getAlbum().getTitle());
                                album.setPrice(playData.getAlbum().getPrice());
                                album.setId(playData.getAlbum().getId());
                                detailBean.setAlbum(album);
                            } else {
                                Course course = new Course();
                                course.setTitle(playData.getCourse().getTitle());
                                course.setPrice(playData.getCourse().getPrice());
                                course.setId(playData.getCourse().getId());
                                detailBean.setCourse(course);
                            }
                        }
                        // play_obj gets a copy with title and price only.
                        if (type == 1) {
                            Album album = new Album();
                            album.setTitle(playData.getAlbum().getTitle());
                            album.setPrice(playData.getAlbum().getPrice());
                            playData.getPlay_obj().setAlbum(album);
                        } else {
                            Course course = new Course();
                            course.setTitle(playData.getCourse().getTitle());
                            course.setPrice(playData.getCourse().getPrice());
                            playData.getPlay_obj().setCourse(course);
                        }
                        movicePresenter.loadPlayDateSuccess(playData);
                    }
                });
        movicePresenter.addSubscription(subscribe);

    }

    /**
     * Reports a play of course_id with type 2, using ApiClient's member ID and token; no
     * Subscription is registered.
     */
    public void play_add(final CourseMovicePresenter listener, int course_id) {
        OkHttpUtils.post().url("https://api.example/v1/opera/play_add/")
                .addParams("id", course_id + "")
                .addParams("type", "2")
                .addHeader("member_id", ApiClient.memberId)
                .addHeader("member_token", ApiClient.memberToken)
                .build().execute(new StringCallback() {
            // This id is the callback's request id, not course_id.
            @Override
            public void onError(Call call, Exception e, int id) {
                DebugUtil.error("http---" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                // Only status y, in any case, gives a ShareBean to the listener; a missing status
                // or bad JSON ends in the catch with no callback.
                DebugUtil.error("http---" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("y")) {
                        Gson gson = new Gson();
                        ShareBean shareBean = gson.fromJson(response, ShareBean.class);
                        DebugUtil.error("share---" + shareBean.toString());
                        listener.requestPlayAddSuccess(shareBean);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Fetches a play URL for course_id and i and writes it into the play_list item at position,
     * which must exist.
     */
    public void MusicUrl(final CourseMovicePresenter listener, int course_id, int i, final PlayData playData, final int position, final DbUtils dbDao) {

        Subscription subscription = ApiService.ApiFactory.getApi().getPlayUrl(course_id, i)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MusicUrl>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.getMoviceUrlFailed(position);
                    }

                    @Override
                    public void onNext(MusicUrl musicUrl) {
                        // Only status y changes the item: its path is replaced and, when no ID is
                        // stored, a new download ID is derived from the new URL, since the ID
                        // depends on it.
                        if (musicUrl.getStatus().equalsIgnoreCase("y")) {
                            playData.getPlay_list().get(position).setFile_path(musicUrl.getFile_path());
                            String fileName = FileUtils.createPath(playData.getPlay_list().get(position).getTitle() + ".mp4");
                            int downID = dbDao.getDownloadID(playData.getPlay_list().get(position).getId());
                            if (downID == 0) {
                                int downloadID = FileDownloadUtils.generateId(musicUrl.getFile_path(), fileName);
                                playData.getPlay_list().get(position).setDownloadID(downloadID);
                            }
                        }
                        // Called for every response, whatever the status.
                        listener.getMoviceUrlSuccess(position);
                    }
                });
        listener.addSubscription(subscription);
    }
}
