/*
 * Fetches album lists, album details, search results, play lists, play URLs and play counts, and
 * hands the results to a RequestImpl or a presenter. Each Rx request is subscribed on the io
 * scheduler and observed on the Android main thread, and its Subscription is passed to the
 * listener's addSubscription. The page field, set through setData, is shared by the three paged
 * requests and is 0 until set. Detail, play-list and play-URL results are enriched before
 * delivery: items get a download ID, reused from DbUtils or derived from the file URL and a local
 * path, plus a small Album or Course copy.
 */
package com.welnolor.app.model;

import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.MusicUrl;
import com.welnolor.app.bean.PlayData;
import com.welnolor.app.bean.SearchAlbum;
import com.welnolor.app.bean.ShareBean;
import com.welnolor.app.bean.StoryAlbumListBean;
import com.welnolor.app.bean.course.Course;
import com.welnolor.app.bean.story.Album;
import com.welnolor.app.bean.story.AlbumDetailList;
import app.network.ApiService;
import com.welnolor.app.http.RequestImpl;
import com.welnolor.app.presenter.AlbumMovicePresenter;
import com.welnolor.app.presenter.AlbumPresenter;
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

public class AlbumModel {
    /**
     * Page sent by getAllAlbumData, getAlbumData and getSearchMoreAlbum; it keeps its value
     * between calls, so a caller paging through results updates it before each request.
     */
    private int page;

    public void setData(int page) {
        this.page = page;
    }

    /**
     * Requests the current page of the classify list; on failure the Throwable is dropped and the
     * listener only hears loadFailed.
     */
    public void getAllAlbumData(final RequestImpl listener) {
        Subscription subscribe = ApiService.ApiFactory.getApi().getClassify(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StoryAlbumListBean>() {
                    // Completion needs no action, because all data is handled in onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.loadFailed();
                    }

                    @Override
                    public void onNext(StoryAlbumListBean storyAlbumListBean) {
                        listener.loadSuccess(storyAlbumListBean);
                    }
                });
        listener.addSubscription(subscribe);
    }

    /**
     * Works like getAllAlbumData, but sends keyword together with the shared page to
     * getClassifyWithId.
     */
    public void getAlbumData(final RequestImpl listener, String keyword) {
        Subscription subscribe = ApiService.ApiFactory.getApi().getClassifyWithId(page, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StoryAlbumListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.loadFailed();
                    }

                    @Override
                    public void onNext(StoryAlbumListBean storyAlbumListBean) {
                        listener.loadSuccess(storyAlbumListBean);
                    }
                });
        listener.addSubscription(subscribe);
    }

    /**
     * Takes no page, so setData has no effect on this request.
     */
    public void getJingxuanAlbumData(final RequestImpl listener) {
        Subscription subscribe = ApiService.ApiFactory.getApi().getAlbumList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StoryAlbumListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.loadFailed();
                    }

                    @Override
                    public void onNext(StoryAlbumListBean storyAlbumListBean) {
                        listener.loadSuccess(storyAlbumListBean);
                    }
                });
        listener.addSubscription(subscribe);
    }

    /**
     * Loads one album's stories, enriches every story, then hands the whole AlbumDetailList to
     * presenter. presenter may be null: the request still runs, but nothing is delivered and the
     * subscription is not registered. dbDao has no null check and is used for every story.
     */
    public void getAlbumDetailData(final AlbumPresenter presenter, int album_id, final DbUtils dbDao) {
        Subscription subscribe = ApiService.ApiFactory.getApi().getAlbumDetail(album_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AlbumDetailList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (presenter != null)
                            presenter.loadFail(e);
                    }

                    @Override
                    public void onNext(AlbumDetailList albumDetailList) {

                        // A story's local name ends in .mp4 when the album type is 2 and in .mp3
                        // for any other type; for example, title Rain in a type 2 album gives
                        // FileUtils.createPath("Rain.mp4").
                        for (DetlailBean detailBean : albumDetailList.getStory_list()) {
                            String fileName = FileUtils.createPath(detailBean.getTitle() + ".mp3");
                            if (albumDetailList.getAlbum().getType() == 2) {
                                fileName = FileUtils.createPath(detailBean.getTitle() + ".mp4");
                            }

                            // A stored ID is reused, and 0 counts as none stored; in that case the
                            // ID is derived from the story URL and the local name, so the same
                            // pair always yields the same ID.
                            int downID = dbDao.getDownloadID(detailBean.getId());
                            if (downID != 0) {
                                detailBean.setDownloadID(downID);
                            } else {
                                int id = FileDownloadUtils.generateId(detailBean.getFile_path(), fileName);
                                detailBean.setDownloadID(id);
                            }
                            // Each story gets its own Album holding only the parent's title, price
                            // and id.
                            Album album = new Album();
                            album.setTitle(albumDetailList.getAlbum().getTitle());
                            album.setPrice(albumDetailList.getAlbum().getPrice());
                            album.setId(albumDetailList.getAlbum().getId());
                            detailBean.setAlbum(album);
                        }
                        // Delivery follows the loop, so the presenter receives stories whose
                        // download IDs and albums are already set.
                        if (presenter != null)
                            presenter.loadSuccess(albumDetailList);
                    }
                });
        if (presenter != null)
            presenter.addSubscription(subscribe);
    }

    /**
     * Searches albums for k_words on the shared page and passes the SearchAlbum to loadSuccess.
     */
    public void getSearchMoreAlbum(final RequestImpl listener, String k_words) {
        Subscription subscribe = ApiService.ApiFactory.getApi().searchAlbumResult(k_words, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchAlbum>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.loadFailed();
                    }

                    @Override
                    public void onNext(SearchAlbum searchAlbumBean) {
                        listener.loadSuccess(searchAlbumBean);
                    }
                });
        listener.addSubscription(subscribe);
    }

    /**
     * Prepares a play list like getAlbumDetailData, but type chooses what is attached: 1 attaches
     * Album copies and any other value attaches Course copies, so the response must carry the
     * matching album or course. presenter is not null-checked here.
     */
    public void getMovicePlayData(final AlbumMovicePresenter presenter, int id, final int type, final DbUtils dbDao) {

        Subscription subscribe = ApiService.ApiFactory.getApi().getPlayData(id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlayData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        presenter.loadFail(e);
                    }

                    @Override
                    public void onNext(PlayData playData) {
                        // The .mp4 suffix is fixed here whatever the album type; the download ID
                        // follows the same stored-or-derived rule.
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
                        // play_obj gets a copy with only title and price; the id set on list items
                        // is not copied here.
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
                        presenter.loadPlayDateSuccess(playData);
                    }
                });
        presenter.addSubscription(subscribe);

    }

    /**
     * Reports one play of id as a form POST with type 1 and the member ID and token read from
     * ApiClient at call time. It bypasses Rx, so no Subscription reaches listener.
     */
    public void play_add(final AlbumMovicePresenter listener, int id) {
        OkHttpUtils.post().url("https://api.example/v1/opera/play_add/")
                .addParams("id", id + "")
                .addParams("type", "1")
                .addHeader("member_id", ApiClient.memberId)
                .addHeader("member_token", ApiClient.memberToken)
                .build().execute(new StringCallback() {
            // The callback's id parameter is the request id and hides the method's id, which is
            // used only when the request is built.
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport errors are logged, and listener is not told.
                DebugUtil.error("http---" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                DebugUtil.error("http---" + response);
                try {
                    // Only a status of y, in any letter case, leads to parsing the body as a
                    // ShareBean and calling requestPlayAddSuccess; other statuses, a missing
                    // status or bad JSON end without a callback.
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
     * Fetches a fresh play URL for album_id and i and stores it on the play_list item at position,
     * which must already exist; results are reported by position.
     */
    public void MusicUrl(final AlbumMovicePresenter listener,int album_id, int i, final PlayData playData, final int position, final DbUtils dbDao) {
        Subscription subscription = ApiService.ApiFactory.getApi().getPlayUrl(album_id, i)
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
                        // With status y the item's path is replaced; a stored download ID is kept,
                        // but when none is stored (0) a new one is derived from the new URL and
                        // the .mp4 name, because the derived ID depends on the URL.
                        if (musicUrl.getStatus().equalsIgnoreCase("y")) {
                            playData.getPlay_list().get(position).setFile_path(musicUrl.getFile_path());
                            String fileName = FileUtils.createPath(playData.getPlay_list().get(position).getTitle() + ".mp4");
                            int downID = dbDao.getDownloadID(playData.getPlay_list().get(position).getId());
                            if (downID == 0) {
                                int downloadID = FileDownloadUtils.generateId(musicUrl.getFile_path(), fileName);
                                playData.getPlay_list().get(position).setDownloadID(downloadID);
                            }
                        }
                        // Success is reported for every response, whatever its status; with a
                        // status other than y the item keeps its old path.
                        listener.getMoviceUrlSuccess(position);
                    }
                });
        listener.addSubscription(subscription);
    }
}
