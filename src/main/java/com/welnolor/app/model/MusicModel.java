/*
 * Does the network and database work behind playback: play and download URLs, chapter lists,
 * likes, play counts, and offline play lists rebuilt from saved download records. Calls through
 * ApiService.ApiFactory are Rx observables that run on the io scheduler and deliver on the main
 * thread, and their subscriptions are handed to the caller through addSubscription. Calls through
 * OkHttpUtils are string callbacks whose JSON must have status "y" before Gson parses it. Download
 * ids come from DbUtils.getDownloadID when a record exists; otherwise FileDownloadUtils.generateId
 * builds one from the file URL and a title-based ".mp3" path. The second MusicUrl overload writes
 * into the shared static MusicPlayerState.playList.
 */
package com.welnolor.app.model;

import android.view.Gravity;

import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.MusicUrl;
import com.welnolor.app.bean.PlayData;
import com.welnolor.app.bean.ShareBean;
import com.welnolor.app.bean.course.Course;
import com.welnolor.app.bean.db.DbDownload;
import com.welnolor.app.bean.people.LikeBean;
import com.welnolor.app.bean.story.Album;
import app.network.ApiService;
import com.welnolor.app.http.RequestImpl;
import com.welnolor.app.presenter.MusicPlayPresenter;
import app.timer.MusicPlayerState;
import com.welnolor.app.utils.DbUtils;
import com.welnolor.app.utils.DebugUtil;
import com.welnolor.app.utils.FileUtils;
import app.util.ToastUtil;
import app.network.ApiClient;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MusicModel {

    /**
     * 获取文件下载地址
     *
     * @param listener 接口回调
     * @param id       每个故事或章节的id
     * @param type     类型（1故事 2课程 ）
     */
    public void MusicUrl(final RequestImpl listener, int id, int type) {
        // Registering the subscription with the listener lets the listener own it and cancel it;
        // onCompleted is empty because the single result arrives in onNext, and the MusicUrl is
        // passed on without any status check.
        listener.addSubscription(ApiService.ApiFactory.getApi().getPlayUrl(id, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MusicUrl>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.loadFailed();
                    }

                    @Override
                    public void onNext(MusicUrl musicUrl) {
                        listener.loadSuccess(musicUrl);
                    }
                }));
    }



    /**
     * 播放文件获取地址 下载地址
     *
     * @param presenter 接口回调
     * @param id        每个故事或章节的id
     * @param type      类型（1故事 2课程 ）
     * @param position  文件位置
     */
    public void MusicUrl(final MusicPlayPresenter presenter, int id, int type, final int position, final boolean isNext, final DbUtils dbDao) {
        // Fills in the file path of MusicPlayerState.playList at position; position must still be valid
        // when the response arrives.
        presenter.addSubscription(ApiService.ApiFactory.getApi().getPlayUrl(id, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MusicUrl>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only the dialog is closed; getMusicUrlSuccess is not called, so
                        // the presenter gets no signal to continue.
                        presenter.dismissProgressDialog();
                    }

                    @Override
                    public void onNext(MusicUrl musicUrl) {
                        // Only a "y" status updates the entry; for any other status the entry
                        // keeps its previous file path, yet the dialog is still closed and
                        // getMusicUrlSuccess(isNext) is still called.
                        if (musicUrl.getStatus().equalsIgnoreCase("y")) {
                            MusicPlayerState.playList.get(position).setFile_path(musicUrl.getFile_path());
                            String path = FileUtils.createPath(MusicPlayerState.playList.get(position).getTitle() + ".mp3");
                            // A result of 0 means the database holds no record for this item, so a
                            // new id is derived from the fresh URL and "<title>.mp3". When a
                            // record exists, the entry's current downloadID is left as it is.
                            int downloadID = dbDao.getDownloadID(MusicPlayerState.playList.get(position).getId());
                            if (downloadID == 0) {
                                int id = FileDownloadUtils.generateId(musicUrl.getFile_path(), path);
                                MusicPlayerState.playList.get(position).setDownloadID(id);
                            }
                        }
                        presenter.dismissProgressDialog();
                        presenter.getMusicUrlSuccess(isNext);
                    }
                }));
    }

    /**
     * 获取播放或下载的章节列表
     */
    public void getPlayData(final MusicPlayPresenter presenter, final int pid, final int type, final DbUtils dbDao, final boolean isDownload) {
        // Posts the album or course id as "id" together with the member headers; type 1 means
        // story and any other value is treated as course below.
        OkHttpUtils.post().url("http://android.tales.example/v1/index/play/")
                .addParams("id", pid + "")
                .addParams("type", type + "")
                .addHeader("member_id", ApiClient.memberId)
                .addHeader("member_token", ApiClient.memberToken)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                presenter.loadFail(e);
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A non-"y" status calls neither loadSuccess nor loadFail, so the presenter
                    // receives no callback for that reply.
                    if (jsonObject.getString("status").equalsIgnoreCase("y")) {
                        PlayData playData = new Gson().fromJson(s, PlayData.class);

                        // Every item gets a download id: a stored id is reused as it is, and
                        // otherwise one is generated from its URL and "<title>.mp3". An item
                        // already saved with id 57 therefore keeps 57, so later lookups find the
                        // same download.
                        for (DetlailBean detlailBean : playData.getPlay_list()) {
                            String path = FileUtils.createPath(detlailBean.getTitle() + ".mp3");
                            int downloadID = dbDao.getDownloadID(detlailBean.getId());
                            if (downloadID != 0) {
                                detlailBean.setDownloadID(downloadID);
                            } else {
                                int id = FileDownloadUtils.generateId(detlailBean.getFile_path(), path);
                                detlailBean.setDownloadID(id);
                            }
                            // Each entry carries its parent, the album for type 1 and the course
                            // otherwise, so it can be played or shown without the surrounding
                            // PlayData.
                            if (type == 1) {
                                detlailBean.setAlbum(playData.getAlbum());
                            } else {
                                detlailBean.setCourse(playData.getCourse());
                            }
                        }

                        // play_obj gets the same parent as the list entries; if play_obj is null,
                        // the exception lands in the catch and becomes loadFail.
                        if (type == 1) {
                            playData.getPlay_obj().setAlbum(playData.getAlbum());
                        } else {
                            playData.getPlay_obj().setCourse(playData.getCourse());
                        }

                        // isDownload picks the download screen callback, which also receives pid;
                        // otherwise the plain loadSuccess is used.
                        if (isDownload) {
                            presenter.loadSuccessByDownload(playData, pid);
                        } else {
                            presenter.loadSuccess(playData);
                        }
                    }
                } catch (Exception e) {
                    DebugUtil.error("http---" + e.toString());
                    presenter.loadFail(e);
                }
            }
        });
    }

    /**
     * 获取我喜欢的里面的故事或课程的播放列表
     */
    public void getLikePlayData(final MusicPlayPresenter presenter, final int pid, final int type, final DbUtils dbDao) {
        // Like getPlayData but for the liked list. It sends the same id and type parameters to the
        // like_play endpoint, attaches no album or course to the entries, and always reports
        // through loadSuccess.
        OkHttpUtils.post().url("http://android.tales.example/v1/index/like_play/")
                .addParams("id", pid + "")
                .addParams("type", type + "")
                .addHeader("member_id", ApiClient.memberId)
                .addHeader("member_token", ApiClient.memberToken)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                presenter.loadFail(e);
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // As in getPlayData, a non-"y" status produces no callback at all.
                    if (jsonObject.getString("status").equalsIgnoreCase("y")) {
                        PlayData playData = new Gson().fromJson(s, PlayData.class);

                        for (DetlailBean detlailBean : playData.getPlay_list()) {
                            String path = FileUtils.createPath(detlailBean.getTitle() + ".mp3");
                            int downloadID = dbDao.getDownloadID(detlailBean.getId());
                            if (downloadID != 0) {
                                detlailBean.setDownloadID(downloadID);
                            } else {
                                int id = FileDownloadUtils.generateId(detlailBean.getFile_path(), path);
                                detlailBean.setDownloadID(id);
                            }
                        }
                        presenter.loadSuccess(playData);
                    }
                } catch (Exception e) {
                    DebugUtil.error("http---" + e.toString());
                    presenter.loadFail(e);
                }
            }
        });
    }

    /**
     * 获取下载数据
     */
    public PlayData getDownloadData(DbUtils dbDao, int type) {
        // Rebuilds a PlayData from local download records with no network call: type 1 reads the
        // story list and any other type reads the course list. Only records with play_type 1, the
        // value startDownload writes, are included. When no records exist, the returned PlayData
        // has no play list set.
        PlayData playData = new PlayData();
        if (type == 1) {
            //故事
            List<DbDownload> downlaodMusicList = dbDao.getDownloadGushiMusicList();
            if (downlaodMusicList != null && downlaodMusicList.size() > 0) {
                ArrayList<DetlailBean> playList = new ArrayList<>();
                for (DbDownload dbDownload : downlaodMusicList) {
                    // Boxed columns may be null, so each one is checked before unboxing; a null
                    // play_count becomes 0.
                    if (dbDownload.getPlay_type() != null && dbDownload.getPlay_type().intValue() == 1) {
                        DetlailBean bean = new DetlailBean();
                        if (dbDownload.getBean_id() != null) {
                            bean.setId(dbDownload.getBean_id());
                        }
                        bean.setFile_path(dbDownload.getDownload_url());
                        bean.setTitle(dbDownload.getTitle());
                        bean.setMemo(dbDownload.getDes());
                        bean.setIcon(dbDownload.getIcon_path());
                        if (dbDownload.getTime_length() != null) {
                            bean.setTime_length(dbDownload.getTime_length());
                        }
                        bean.setType(1);
                        if (dbDownload.getDownload_id() != null) {
                            bean.setDownloadID(dbDownload.getDownload_id());
                        }
                        if (dbDownload.getPlay_count() == null) {
                            bean.setPlay_count(0);
                        } else {
                            bean.setPlay_count(dbDownload.getPlay_count());
                        }
                        // The parent album is rebuilt from the album_title, album_price and
                        // parent_id columns that startDownload filled from the album.
                        Album album = new Album();
                        album.setTitle(dbDownload.getAlbum_title());
                        album.setPrice(dbDownload.getAlbum_price());
                        if (dbDownload.getParent_id() != null) {
                            album.setId( dbDownload.getParent_id());
                        }
                        bean.setAlbum(album);
                        playList.add(bean);
                    }
                }
                playData.setPlay_list(playList);
            }

        } else {
            List<DbDownload> downlaodMusicList = dbDao.getDownloadCourseMusicList();
            if (downlaodMusicList == null || downlaodMusicList.size() <= 0) {
                return playData;
            }

            // Each pass of the outer loop builds a fresh list from all records and sets it on
            // playData. The list left after the last pass therefore holds each matching course
            // record once.
            for (int i = 0; i < downlaodMusicList.size(); i++) {
                ArrayList<DetlailBean> playList = new ArrayList<>();
                for (DbDownload dbDownload : downlaodMusicList) {
                    if (dbDownload.getPlay_type() != null && dbDownload.getPlay_type().intValue() == 1) {
                        DetlailBean bean = new DetlailBean();
                        if (dbDownload.getBean_id() != null) {
                            bean.setId(dbDownload.getBean_id());
                        }
                        bean.setFile_path(dbDownload.getDownload_url());
                        bean.setTitle(dbDownload.getTitle());
                        bean.setMemo(dbDownload.getDes());
                        bean.setIcon(dbDownload.getIcon_path());
                        // Type 2 marks these entries as course chapters, in contrast to the type 1
                        // used for stories.
                        bean.setType(2);
                        if (dbDownload.getTime_length() != null) {
                            bean.setTime_length(dbDownload.getTime_length());
                        }
                        if (dbDownload.getDownload_id() != null) {
                            bean.setDownloadID(dbDownload.getDownload_id());
                        }
                        if (dbDownload.getPlay_count() == null) {
                            bean.setPlay_count(0);
                        } else {
                            bean.setPlay_count(dbDownload.getPlay_count());
                        }
                        // Courses reuse the same album_* columns as stories, so the parent title,
                        // price and id come from the same fields.
                        Course course = new Course();
                        course.setTitle(dbDownload.getAlbum_title());
                        course.setPrice(dbDownload.getAlbum_price());
                        if (dbDownload.getParent_id() != null) {
                            course.setId( dbDownload.getParent_id());
                        }
                        bean.setCourse(course);
                        playList.add(bean);
                    }
                }
                playData.setPlay_list(playList);
            }
        }
        return playData;
    }

    /**
     * 后台下载
     */
    public void startDownload(MusicPlayPresenter presenter, PlayData playData, DetlailBean detlailBean, DbUtils dbDao, int type) {
        // A null item is ignored with no toast and no database write.
        if (detlailBean == null) {
            return;
        }
        try {
            int downloadID = detlailBean.getDownloadID();
            final int id = detlailBean.getId();
            String download_url = detlailBean.getFile_path();

            // A finished download only shows a toast. Otherwise a new record is built and saved,
            // and the success toast is shown before that record is created.
            if (dbDao.isDownloadComplete(downloadID)) {
                ToastUtil.showShortToast("你已经下载了");
            } else {
                ToastUtil.showShortToast("添加下载成功");
                DbDownload downlaod = new DbDownload();
                downlaod.setBean_id(id);
                downlaod.setDownload_id(downloadID);
                downlaod.setDownload_url(download_url);
                downlaod.setTitle(detlailBean.getTitle());
                downlaod.setDes(detlailBean.getMemo());
                downlaod.setTime_length(detlailBean.getTime_length());
                downlaod.setIcon_path(detlailBean.getIcon());
                // play_type 1 is the marker that getDownloadData filters on, so records saved here
                // reappear in the offline list.
                downlaod.setPlay_type(1);
                // Parent data comes from the PlayData's album for type 1 or its course otherwise;
                // when that parent is null, the parent columns are left unset.
                if (type == 1) {
                    if (playData.getAlbum() != null) {
                        downlaod.setAlbum_title(playData.getAlbum().getTitle());
                        downlaod.setAlbum_price(playData.getAlbum().getPrice());
                        downlaod.setParent_id(playData.getAlbum().getId());
                    }
                } else {
                    if (playData.getCourse() != null) {
                        downlaod.setAlbum_title(playData.getCourse().getTitle());
                        downlaod.setAlbum_price(playData.getCourse().getPrice());
                        downlaod.setParent_id(playData.getCourse().getId());
                    }
                }
                // The new record starts as not downloaded, and both the URL and download_path hold
                // the same remote address.
                downlaod.setIsDownlaod(false);
                downlaod.setType(type);
                downlaod.setTime(System.currentTimeMillis());
                downlaod.setPlay_count(detlailBean.getPlay_count());
                downlaod.setDownload_path(download_url);
                dbDao.addDownload(downlaod);
                // The presenter may be null, which allows a database-only entry without a progress
                // update.
                if (presenter != null)
                    presenter.updateDownloadProgess(download_url, downlaod);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 点赞
     */
    public void setLike(final MusicPlayPresenter presenter, int id, int type) {

        // Sends a like for the id and type; the LikeBean goes to setLikeSuccess, and any error
        // goes to setLikeFailed.
        presenter.addSubscription(ApiService.ApiFactory.getApi().likeItem(id, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LikeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        presenter.setLikeFailed();
                    }

                    @Override
                    public void onNext(LikeBean likeBean) {
                        presenter.setLikeSuccess(likeBean);
                    }
                }));
    }


    /**
     * 添加播放次数，和播放播放成功的请求
     */
    public void play_add(final MusicPlayPresenter presenter, int id, int type) {
        // Records a play on the server. A transport error is only logged, and the presenter hears
        // back only when the status is "y", through playAddSuccess with the parsed ShareBean.
        // Other statuses and parse errors produce no callback.
        OkHttpUtils.post().url("http://android.tales.example/v1/opera/play_add/")
                .addParams("id", id + "")
                .addParams("type", type + "")
                .addHeader("member_id", ApiClient.memberId)
                .addHeader("member_token", ApiClient.memberToken)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DebugUtil.error("http---" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                DebugUtil.error("http---" + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("y")) {

                        ShareBean shareBean = new Gson().fromJson(response, ShareBean.class);
                        DebugUtil.error("share---" + shareBean.toString());
                        presenter.playAddSuccess(shareBean);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

}
