/*
 * Course-side counterpart of the album presenter, reporting to QinziPresenter and DetailPresenter
 * views. Each request runs on the io scheduler and delivers on the Android main thread, and the
 * subscription is handed to the view's subscribe. The course-detail and play-list loads give every
 * item a download id: a non-zero id stored in DbRepository, or else one derived from the item's
 * file URL and local path. Each item also gets a trimmed copy of its parent course or album.
 * downloadPlayMusic fills the URL and id for a single entry of an already loaded PlayData.
 * recordPlay reports a play with type "2" and shows share data on a "y" status.
 */
package app.presenter;

import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.MusicUrl;
import com.welnolor.app.bean.PlayData;
import com.welnolor.app.bean.ShareBean;
import com.welnolor.app.bean.course.Course;
import com.welnolor.app.bean.course.QinziDetail;
import com.welnolor.app.bean.story.Album;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import app.network.ApiClient;
import app.network.ApiService;
import app.presenter2.DetailPresenter;
import app.presenter2.QinziPresenter;
import app.util.DbRepository;
import com.welnolor.app.utils.FileUtils;
import com.welnolor.app.utils.DebugUtil;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import okhttp3.Call;

import org.json.JSONObject;

public class CoursePresenter
{
    /**
     * Writes the fetched URL into playData.getPlay_list().get(position) in place. position must be
     * a valid index. Failures only call updateCount(position).
     */
    public void downloadPlayMusic(final QinziPresenter view, int beanId, int type, final PlayData playData, final int position, final DbRepository dbRepository)
    {
        rx.Observable<MusicUrl> observable = ApiService.ApiFactory.getApi().getPlayUrl(beanId, type).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());

        view.subscribe(observable.subscribe(new rx.Observer<MusicUrl>()
        {
            @Override
            public void onCompleted()
            {
            }

            @Override
            public void onError(Throwable e)
            {
                view.updateCount(position);
            }

            @Override
            public void onNext(MusicUrl musicUrl)
            {
                // Only a "y" status, in any letter case, changes the entry; others fall through to
                // updateState.
                if (musicUrl.getStatus().equalsIgnoreCase("y"))
                {
                    playData.getPlay_list().get(position).setFile_path(musicUrl.getFile_path());
                    // Always names the file .mp4 here, whatever the course type.
                    String filePath = FileUtils.createPath(fileName(playData.getPlay_list().get(position).getTitle(), ".mp4"));
                    int complete = dbRepository.getDownloadIdByBeanId(playData.getPlay_list().get(position).getId());


                    // An id already stored for this item is left on the entry as it is; a new id
                    // is derived only when the repository returns 0.
                    if (complete == 0)
                    {
                        int downloadId = FileDownloadUtils.generateId(musicUrl.getFile_path(), filePath);
                        playData.getPlay_list().get(position).setDownloadID(downloadId);
                    }

                }
                // Runs for every status, so the row refreshes even when no URL came back.
                view.updateState(position);
            }
        }));
    }

    /**
     * type 1 reads the album part of the response and any other value reads the course part. The
     * matching object must be present, or onNext fails while reading it.
     */
    public void loadPlayList(final QinziPresenter view, int beanId, final int type, final DbRepository dbRepository)
    {
        rx.Observable<PlayData> observabelList = ApiService.ApiFactory.getApi().getPlayData(beanId, type).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());

        view.subscribe(observabelList.subscribe(new rx.Observer<PlayData>()
        {
            @Override
            public void onCompleted()
            {
            }

            @Override
            public void onError(Throwable e)
            {
                view.showError(e);
            }

            @Override
            public void onNext(PlayData playData)
            {

                for (DetlailBean item : playData.getPlay_list())
                {
                    String filePath = FileUtils.createPath(fileName(item.getTitle(), ".mp4"));
                    // 0 means no stored record; any other value is reused so the item keeps the id
                    // its record uses.
                    int complete = dbRepository.getDownloadIdByBeanId(item.getId());

                    if (complete != 0)
                    {
                        item.setDownloadID(complete);
                    }
                    else
                    {
                        int downloadId = FileDownloadUtils.generateId(item.getFile_path(), filePath);
                        item.setDownloadID(downloadId);
                    }

                    // Each item gets its own parent copy with title, price and id.
                    if (type == 1)
                    {
                        Album album = new Album();
                        album.setTitle(playData.getAlbum().getTitle());
                        album.setPrice(playData.getAlbum().getPrice());
                        album.setId(playData.getAlbum().getId());
                        item.setAlbum(album);
                    }
                    else
                    {
                        Course course = new Course();
                        course.setTitle(playData.getCourse().getTitle());
                        course.setPrice(playData.getCourse().getPrice());
                        course.setId(playData.getCourse().getId());
                        item.setCourse(course);
                    }
                }


                // play_obj gets only the parent's title and price; unlike the per-item copies, no
                // id is set.
                if (type == 1)
                {
                    Album album = new Album();
                    album.setTitle(playData.getAlbum().getTitle());
                    album.setPrice(playData.getAlbum().getPrice());
                    playData.getPlay_obj().setAlbum(album);
                }
                else
                {
                    Course course = new Course();
                    course.setTitle(playData.getCourse().getTitle());
                    course.setPrice(playData.getCourse().getPrice());
                    playData.getPlay_obj().setCourse(course);
                }
                view.showPlayData(playData);
            }
        }));
    }

    /**
     * Loads the chapters of the course identified by levelId. Each chapter gets a download id and
     * a Course copy, and the detail then goes to showDetail. Errors go to view.showError with the
     * Throwable.
     */
    public void loadCourseDetail(final DetailPresenter view, int levelId, final DbRepository dbRepository)
    {
        rx.Observable<QinziDetail> observable = ApiService.ApiFactory.getApi().getCourseDetail(levelId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        rx.Observer<QinziDetail> observer = new rx.Observer<QinziDetail>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
                view.showError(e);
            }

            @Override
            public void onNext(QinziDetail detail)
            {
                for (DetlailBean item : detail.getChapter_list())
                {
                    // Chapters default to an .mp3 name, and course type 2 switches to .mp4. For
                    // example, the title "x/y" with type 1 becomes "x_y.mp3".
                    String filePath = FileUtils.createPath(fileName(item.getTitle(), ".mp3"));
                    if (detail.getCourse().getType() == 2)
                    {
                        filePath = FileUtils.createPath(fileName(item.getTitle(), ".mp4"));
                    }

                    int complete = dbRepository.getDownloadIdByBeanId(item.getId());

                    if (complete != 0)
                    {
                        item.setDownloadID(complete);
                    }
                    else
                    {
                        int downloadId = FileDownloadUtils.generateId(item.getFile_path(), filePath);
                        item.setDownloadID(downloadId);
                    }

                    // Each chapter gets its own Course with only the parent's title, price and id.
                    Course course = new Course();
                    course.setTitle(detail.getCourse().getTitle());
                    course.setPrice(detail.getCourse().getPrice());
                    course.setId(detail.getCourse().getId());
                    item.setCourse(course);
                }

                view.showDetail(detail);
            }
        };
        // Subscribing starts the request, and the view keeps the subscription so it can cancel it.
        view.subscribe(observable.subscribe(observer));
    }

    /**
     * Replaces both kinds of slash with underscores, so a title cannot add path levels under
     * FileUtils.createPath; a null title gives "null" plus the extension.
     */
    private static String fileName(String title, String extension)
    {
        String name = title + extension;
        return name.replace('/', '_').replace('\\', '_');
    }

    /**
     * Same as the album-side play record but sends type "2". Transport errors and non-"y" statuses
     * are only logged, and the view is called only for a "y" status.
     */
    public void recordPlay(final QinziPresenter view, int beanId)
    {
        OkHttpUtils.post()
                .url("https://api.backend.example/v1/opera/play_add/")
                .addParams("id", beanId + "")
                .addParams("type", "2")
                .addHeader("member_id", ApiClient.memberId)
                .addHeader("member_token", ApiClient.memberToken)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        DebugUtil.debug("http---" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        DebugUtil.debug("http---" + response);

                        try
                        {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing status throws here and is swallowed by the empty catch, as
                            // is a Gson failure.
                            String res = jsonObject.getString("status");
                            if (res.equalsIgnoreCase("y"))
                            {
                                ShareBean share = new Gson().fromJson(response, ShareBean.class);
                                DebugUtil.debug("share---" + share.toString());
                                view.showShare(share);
                            }
                        }
                        catch (Exception e)
                        {
                        }

                    }
                });
    }
}
