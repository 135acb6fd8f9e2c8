/*
 * Loads play data and play URLs, records plays and likes, and stores download rows for the player.
 * Two transports are used: ApiService with RxJava for URL and like requests, and OkHttpUtils POST
 * requests carrying member_id and member_token headers from ApiClient for play lists and play
 * records. Those JSON bodies are read with org.json for the status and mapped with Gson for the
 * data. Play-list entries get a download id the same way each time: a nonzero stored id from
 * DbRepository is kept, otherwise one is generated from the file path and an .mp3 path built from
 * the title. buildPlayData and saveDownload work only with the local repository and make no
 * request.
 */
package app.presenter;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.ResultListener;
import app.presenter2.PlayCallback;
import app.timer.MusicPlayerState;
import app.util.DbRepository;
import com.welnolor.app.utils.FileUtils;
import com.welnolor.app.utils.DebugUtil;
import app.util.ToastUtil;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import com.welnolor.app.R;
import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.MusicUrl;
import com.welnolor.app.bean.PlayData;
import com.welnolor.app.bean.ShareBean;
import com.welnolor.app.bean.course.Course;
import com.welnolor.app.bean.db.DbDownload;
import com.welnolor.app.bean.people.LikeBean;
import com.welnolor.app.bean.story.Album;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlayApi {
    /**
     * Loads the play URL on a background scheduler and delivers it on the main thread; the
     * subscription is handed to listener.onSubscribed, and a failed request reaches the listener only
     * as onError.
     */
    public void loadMusicUrl(final ResultListener listener, int id, int type) {
        listener.onSubscribed(ApiService.ApiFactory.getApi()
                .getPlayUrl(id, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MusicUrl>() {
                    @Override
                    public void onNext(MusicUrl musicUrl) {
                        listener.onSuccess(musicUrl);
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

    /**
     * Fetches a fresh URL for id and type, writes it into MusicPlayerState.playList at index, then
     * resumes playback; index must still be valid in that shared list when the response arrives,
     * or get(index) throws.
     */
    public void downloadMusic(final PlayCallback callback, int id, int type, final int index, final boolean play, final DbRepository db) {
        callback.addSubscription(ApiService.ApiFactory.getApi()
                .getPlayUrl(id, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MusicUrl>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed request only hides loading; playAfterLoad is not called, so
                        // playback does not resume from here.
                        callback.hideLoading();
                    }

                    @Override
                    public void onNext(MusicUrl musicUrl) {
                        // Only a status of y, ignoring case, updates the entry; any other status
                        // leaves its file path as it was but still hides loading and calls
                        // playAfterLoad.
                        if (musicUrl.getStatus().equalsIgnoreCase("y")) {
                            MusicPlayerState.playList.get(index).setFile_path(musicUrl.getFile_path());
                            String fileName = FileUtils.createPath(MusicPlayerState.playList.get(index).getTitle() + ".mp3");
                            // A stored download id of 0 means no download row exists; only then is
                            // FileDownloadUtils.generateId started, which avoids starting the same file twice.
                            if (db.getDownloadIdByBeanId(MusicPlayerState.playList.get(index).getId()) == 0) {
                                // The id is derived from the newly fetched URL and the title path,
                                // so an entry that already had a stored id keeps whatever id it
                                // held before.
                                int downloadid = FileDownloadUtils.generateId(musicUrl.getFile_path(), fileName);
                                MusicPlayerState.playList.get(index).setDownloadID(downloadid);
                            }

                        }
                        callback.hideLoading();
                        // play is passed through unchanged, after loading is hidden.
                        callback.playAfterLoad(play);
                    }
                }));
    }

    /**
     * Rebuilds a PlayData from download rows in the repository without any request. Only type 1
     * turns rows into beans typed 1 with an Album attached; every other value reads the second set
     * of rows into beans typed 2 with a Course. When the repository returns null or no rows, the
     * PlayData comes back with no play list set.
     */
    public PlayData buildPlayData(DbRepository db, int type) {
        PlayData data = new PlayData();
        if (type == 1) {
            List<DbDownload> downloads = db.getDownloadsOfType1WithPlayType1();
            if (null != downloads && downloads.size() > 0) {
                ArrayList<DetlailBean> playList = new ArrayList<>();
                for (DbDownload download : downloads) {
                    // Rows are filtered again by play_type 1, and a null play_type is skipped
                    // rather than unboxed.
                    if (null != download.getPlay_type() && download.getPlay_type() == 1) {
                        DetlailBean bean = new DetlailBean();
                        // Boxed fields are copied only when present, so a missing bean id, length
                        // or download id leaves the bean's default; a missing play count becomes
                        // 0.
                        if (null != download.getBean_id())
                            bean.setId(download.getBean_id());
                        bean.setFile_path(download.getDownload_url());
                        bean.setTitle(download.getTitle());
                        bean.setMemo(download.getDes());
                        bean.setIcon(download.getIcon_path());
                        if (null != download.getTime_length())
                            bean.setTime_length(download.getTime_length());
                        bean.setType(1);
                        if (null != download.getDownload_id())
                            bean.setDownloadID(download.getDownload_id());
                        if (null == download.getPlay_count())
                            bean.setPlay_count(0);
                        else
                            bean.setPlay_count(download.getPlay_count());

                        // An Album is rebuilt from the row's album title, price and parent id, the
                        // same columns saveDownload fills from the album for type 1.
                        Album album = new Album();
                        album.setTitle(download.getAlbum_title());
                        album.setPrice(download.getAlbum_price());
                        if (null != download.getParent_id())
                            album.setId(download.getParent_id());
                        bean.setAlbum(album);
                        playList.add(bean);
                    }
                }
                data.setPlay_list(playList);
            }

        } else {
            List<DbDownload> downloads = db.getDownloadsOfType2WithPlayType1();
            if (null != downloads && downloads.size() > 0) {
                for (int i = 0; i < downloads.size(); i++) {
                    ArrayList<DetlailBean> playList = new ArrayList<>();
                    for (DbDownload download : downloads) {
                        if (download.getPlay_type() == 1) {
                            DetlailBean bean = new DetlailBean();
                            if (null != download.getBean_id())
                                bean.setId(download.getBean_id());
                            bean.setFile_path(download.getDownload_url());
                            bean.setTitle(download.getTitle());
                            bean.setMemo(download.getDes());
                            bean.setIcon(download.getIcon_path());
                            bean.setType(2);
                            if (null != download.getTime_length())
                                bean.setTime_length(download.getTime_length());
                            if (null != download.getDownload_id())
                                bean.setDownloadID(download.getDownload_id());
                            if (null == download.getPlay_count())
                                bean.setPlay_count(0);
                            else
                                bean.setPlay_count(download.getPlay_count());

                            // The course is rebuilt from the same album_title, album_price and
                            // parent id columns, which saveDownload fills from the course for
                            // types other than 1.
                            Course course = new Course();
                            course.setTitle(download.getAlbum_title());
                            course.setPrice(download.getAlbum_price());
                            if (null != download.getParent_id())
                                course.setId(download.getParent_id());
                            bean.setCourse(course);
                            playList.add(bean);
                        }
                    }
                    data.setPlay_list(playList);
                }
            }
        }

        // Returned in every case; callers must allow for a missing play list.
        return data;
    }

    /**
     * Posts id and type with the member headers and, on a y status, maps the body to PlayData,
     * assigns download ids to every entry and calls onPlayDataLoaded. A request error or an
     * exception while handling the body goes to onLoadError; any other status calls nothing.
     */
    public void requestLikePlay(final PlayCallback callback, int id, int type, final DbRepository db) {
        OkHttpUtils.post()
                .url("https://android.talesapp.example/v1/index/like_play/")
                .addParams("id", id + "")
                .addParams("type", type + "")
                .addHeader("member_id", ApiClient.memberId)
                .addHeader("member_token", ApiClient.memberToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onLoadError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The body is parsed twice: org.json reads only status, and Gson maps
                            // the whole body once that status matches.
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws when status is missing, which the catch turns into
                            // onLoadError.
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("y")) {
                                Gson gson = new Gson();
                                PlayData data = gson.fromJson(response, PlayData.class);

                                // A response without play_list throws here, also reported through
                                // onLoadError; ids follow the same reuse-or-generate rule as the
                                // other loaders, always with an .mp3 path.
                                for (DetlailBean bean : data.getPlay_list()) {
                                    String fileName = FileUtils.createPath(bean.getTitle() + ".mp3");
                                    int downlaodId = db.getDownloadIdByBeanId(bean.getId());
                                    if (downlaodId != 0) {
                                        bean.setDownloadID(downlaodId);
                                    } else {
                                        bean.setDownloadID(FileDownloadUtils.generateId(bean.getFile_path(), fileName));
                                    }

                                }

                                callback.onPlayDataLoaded(data);
                            }

                        } catch (Exception e) {
                            //在此捕获异常返回数据
                            DebugUtil.debug("http---" + e.toString());
                            callback.onLoadError(e);
                        }

                    }
                });
    }


    /**
     * Same request and id assignment as requestLikePlay against the play endpoint, plus three
     * steps: every bean and play_obj get the response's album for type 1 or its course otherwise;
     * play chooses onPlayDataLoadedWithId with the requested id over onPlayDataLoaded; and a
     * status of n calls onPlayNotAllowed.
     */
    public void requestPlay(final PlayCallback callback, final int id, final int type, final DbRepository db, final boolean play) {
        OkHttpUtils.post()
                .url("https://android.talesapp.example/v1/index/play/")
                .addParams("id", id + "")
                .addParams("type", type + "")
                .addHeader("member_id", ApiClient.memberId)
                .addHeader("member_token", ApiClient.memberToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onLoadError(e);
                    }

                    // The callback's own id is named requestId so it does not shadow the outer id
                    // passed to onPlayDataLoadedWithId.
                    @Override
                    public void onResponse(String response, int requestId) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("y")) {
                                Gson gson = new Gson();
                                PlayData data = gson.fromJson(response, PlayData.class);
                                for (DetlailBean bean : data.getPlay_list()) {
                                    String fileName = FileUtils.createPath(bean.getTitle() + ".mp3");
                                    int downlaodId = db.getDownloadIdByBeanId(bean.getId());
                                    if (downlaodId != 0) {
                                        bean.setDownloadID(downlaodId);
                                    } else {
                                        bean.setDownloadID(FileDownloadUtils.generateId(bean.getFile_path(), fileName));
                                    }

                                    // e.g. with type 1 each bean gets data.getAlbum() and its
                                    // course is left alone; type 2 sets data.getCourse() instead.
                                    if (type == 1) {
                                        bean.setAlbum(data.getAlbum());
                                    } else {
                                        bean.setCourse(data.getCourse());
                                    }
                                }
                                if (type == 1) {
                                    // play_obj must be present in the response, or this throws and
                                    // the catch reports onLoadError.
                                    data.getPlay_obj().setAlbum(data.getAlbum());
                                } else {
                                    data.getPlay_obj().setCourse(data.getCourse());
                                }
                                if (play) {
                                    callback.onPlayDataLoadedWithId(data, id);
                                } else
                                    callback.onPlayDataLoaded(data);
                            } else if (status.equalsIgnoreCase("n"))
                                callback.onPlayNotAllowed();

                        } catch (Exception e) {
                            //在此捕获异常返回数据
                            DebugUtil.debug("http---" + e.toString());
                            callback.onLoadError(e);
                        }

                    }
                });
    }

    /**
     * Posts a play record for id and type and, on a y status, maps the body to a ShareBean for
     * onShareLoaded. Request errors are only logged and parse failures are caught with nothing
     * reported, so the callback is called only on success.
     */
    public void addPlayRecord(final PlayCallback callback, int id, int type) {
        OkHttpUtils.post()
                .url("https://android.talesapp.example/v1/opera/play_add/")
                .addParams("id", id + "")
                .addParams("type", type + "")
                .addHeader("member_id", ApiClient.memberId)
                .addHeader("member_token", ApiClient.memberToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DebugUtil.debug("http---" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw body is logged before parsing, including bodies whose status is
                        // not y.
                        DebugUtil.debug("http---" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("y")) {
                                ShareBean data = new Gson().fromJson(response, ShareBean.class);
                                DebugUtil.debug("share---" + data.toString());
                                callback.onShareLoaded(data);
                            }

                        } catch (Exception e) {
                        }

                    }
                });
    }

    /**
     * Sends a like request for id and type, passing the subscription to addSubscription; the
     * callback gets the LikeBean, or onLikeError with no cause.
     */
    public void loadLikes(final PlayCallback callback, int id, int type) {
        callback.addSubscription(ApiService.ApiFactory.getApi()
                .likeItem(id, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LikeBean>() {
                    @Override
                    public void onNext(LikeBean likeBean) {
                        callback.onLikeLoaded(likeBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onLikeError();
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    /**
     * Saves a download row for bean unless the repository already reports its download id as
     * downloaded, in which case only a success toast is shown. A null bean returns before any
     * toast; exceptions inside the try are caught and nothing else happens.
     */
    public void saveDownload(final PlayCallback callback, PlayData data, DetlailBean bean,
              final DbRepository dbDataSource, final int type ) {
        if (bean == null) {
            return;
        }
        try {


            // The bean's download id is both the key for the isDownloaded check and the id stored
            // on the new row, so the bean needs its id assigned first, as the request methods
            // above do.
            final int downloadId = bean.getDownloadID();
            final int item_id = bean.getId();
            final String downlodUrl = bean.getFile_path();

            if (dbDataSource.isDownloaded(downloadId)) {
                ToastUtil.showSuccessToast();
            } else {
                ToastUtil.showResShortToast(R.string.add_down_list);
                DbDownload download = new DbDownload();
                download.setBean_id(item_id);
                download.setDownload_id(downloadId);
                download.setDownload_url(downlodUrl);
                download.setTitle(bean.getTitle());
                download.setDes(bean.getMemo());
                download.setTime_length(bean.getTime_length());
                download.setIcon_path(bean.getIcon());
                // play_type 1 matches the filter buildPlayData applies, so rows saved here come
                // back in rebuilt play lists.
                download.setPlay_type(1);
                // Type 1 fills the album columns from data's album; any other type writes the
                // course's title, price and id into the same columns. A null parent leaves them
                // unset.
                if (type == 1) {
                    if (data.getAlbum() != null) {

                        download.setAlbum_title(data.getAlbum().getTitle());
                        download.setAlbum_price(data.getAlbum().getPrice());
                        download.setParent_id(data.getAlbum().getId());
                    }

                } else {
                    if (data.getCourse() != null) {
                        download.setAlbum_title(data.getCourse().getTitle());
                        download.setAlbum_price(data.getCourse().getPrice());
                        download.setParent_id(data.getCourse().getId());
                    }

                }
                // The row starts with the download flag false and download_path set to the remote
                // URL.
                download.setIsDownlaod(false);
                download.setType(type);
                // Insertion time in milliseconds since the epoch.
                download.setTime(System.currentTimeMillis());
                download.setPlay_count(bean.getPlay_count());
                download.setDownload_path(downlodUrl);

                dbDataSource.saveDownload(download);
                // The row is saved even without a callback; when one is present it receives the
                // URL and the new row.
                if (null != callback)
                    callback.onDownloadSaved(downlodUrl, download);
            }

        } catch (Exception e) {
        }
    }
}
