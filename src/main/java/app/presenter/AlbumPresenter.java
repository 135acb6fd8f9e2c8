/*
 * Wraps the album-related API calls. Each load builds a request from
 * ApiService.ApiFactory.getApi(), runs it on the io scheduler and delivers results on the Android
 * main thread. It then hands the subscription to its owner: a view presenter through subscribe, or
 * a ResultListener through onSubscribed. The detail and play-list loads fill in each item before
 * showing it. Each item gets a download id, which is the non-zero one stored in DbRepository or
 * else one derived from the file URL and local path. It also gets a trimmed copy of its parent
 * album or course. The albumId field is shared state read by the classify and search calls, so
 * setAlbumId must run before them. recordPlay reports a play over OkHttpUtils and shows share data
 * when the server answers with status "y".
 */
package app.presenter;

import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.MusicUrl;
import com.welnolor.app.bean.PlayData;
import com.welnolor.app.bean.SearchAlbum;
import com.welnolor.app.bean.ShareBean;
import com.welnolor.app.bean.StoryAlbumListBean;
import com.welnolor.app.bean.course.Course;
import com.welnolor.app.bean.story.Album;
import com.welnolor.app.bean.story.AlbumDetailList;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.ResultListener;
import app.presenter2.BasePresenter;
import app.util.DbRepository;
import com.welnolor.app.utils.FileUtils;
import com.welnolor.app.utils.DebugUtil;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import okhttp3.Call;

import org.json.JSONObject;

public class AlbumPresenter
{
    /**
     * Read by loadStoryAlbums, loadRelatedAlbums and searchAlbums; it stays 0 until setAlbumId is
     * called.
     */
    public int albumId;

    public AlbumPresenter()
    {

    }

    /**
     * Fetches the playable URL for the entry at position in playData and writes it into that entry
     * in place, so the caller's playData sees the new path and id. position must be a valid index
     * into getPlay_list(), since onNext reads it directly. A failed request only calls
     * updateCount(position).
     */
    public void downloadPlayMusic(final app.presenter2.AlbumPresenter view, int beanId, int type, final PlayData playData, final int position, final DbRepository dbRepository)
    {
        // Requests run on the scheduler given to subscribeOn and deliver results on the one given to observeOn;
        // onNext touches view state, so keep that order.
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
                // Only a "y" status, in any letter case, updates the entry; any other status
                // leaves it unchanged.
                if (musicUrl.getStatus().equalsIgnoreCase("y"))
                {
                    playData.getPlay_list().get(position).setFile_path(musicUrl.getFile_path());
                    // Play entries always get an .mp4 local name here, whatever the album type.
                    String filePath = FileUtils.createPath(fileName(playData.getPlay_list().get(position).getTitle(), ".mp4"));
                    // A non-zero id means the repository already has a record, and the entry then
                    // keeps the id it already holds; 0 means no record.
                    int complete = dbRepository.getDownloadIdByBeanId(playData.getPlay_list().get(position).getId());


                    if (complete == 0)
                    {
                        // generateId derives the id from the new URL and the target path, so the
                        // same pair always yields the same id.
                        int downloadId = FileDownloadUtils.generateId(musicUrl.getFile_path(), filePath);
                        playData.getPlay_list().get(position).setDownloadID(downloadId);
                    }

                }
                // Runs for every status, so the view refreshes the row even when no URL came back.
                view.updateState(position);
            }
        }));
    }


    /**
     * Loads the classify list under parentId for the current albumId and forwards the bean to
     * onSuccess. Errors reach onError without the Throwable.
     */
    public void loadStoryAlbums(final ResultListener listener, String parentId)
    {

        rx.Observable<StoryAlbumListBean> observable = ApiService.ApiFactory.getApi().getClassifyWithId(this.albumId, parentId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        rx.Observer<StoryAlbumListBean> observer = new rx.Observer<StoryAlbumListBean>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
                listener.onError();
            }

            @Override
            public void onNext(StoryAlbumListBean bean)
            {
                listener.onSuccess(bean);
            }
        };
        // When this is called on the main thread, results delivered there by observeOn are handled
        // only after this method returns, so onSubscribed comes first.
        rx.Subscription bind = observable.subscribe(observer);
        // The subscription handle is passed through onSubscribed so the listener can hold and cancel
        // it; onError is what signals an error.
        listener.onSubscribed(bind);
    }

    /**
     * Uses the albumId parameter, not the field. presenter may be null: the request still runs and
     * the items are still filled, but nothing is shown and nobody receives the subscription.
     */
    public void loadAlbumDetail(final BasePresenter presenter, int albumId, final DbRepository dbRepository)
    {
        rx.Observable<AlbumDetailList> observable = ApiService.ApiFactory.getApi().getAlbumDetail(albumId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        rx.Observer<AlbumDetailList> observer = new rx.Observer<AlbumDetailList>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
                if (presenter != null)
                {
                    presenter.showError(e);
                }
            }

            @Override
            public void onNext(AlbumDetailList list)
            {
                for (DetlailBean item : list.getStory_list())
                {
                    // Items default to an .mp3 name, and album type 2 switches to .mp4. For
                    // example, the title "a/b" with type 2 becomes "a_b.mp4" before
                    // FileUtils.createPath.
                    String filePath = FileUtils.createPath(fileName(item.getTitle(), ".mp3"));
                    if (list.getAlbum().getType() == 2)
                    {
                        filePath = FileUtils.createPath(fileName(item.getTitle(), ".mp4"));
                    }
                    // A stored non-zero id wins over a derived one, so a previously recorded item
                    // keeps the id its record uses.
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

                    // Each item gets its own Album holding only the parent album's title, price
                    // and id.
                    Album album = new Album();
                    album.setTitle(list.getAlbum().getTitle());
                    album.setPrice(list.getAlbum().getPrice());
                    album.setId(list.getAlbum().getId());
                    item.setAlbum(album);
                }
                // The list is shown only after every item has been filled in.
                if (presenter != null)
                {
                    presenter.showAlbumDetail(list);
                }
            }
        };
        rx.Subscription subscription = observable.subscribe(observer);
        if (presenter != null)
        {
            presenter.subscribe(subscription);
        }
    }

    /**
     * Same flow as loadStoryAlbums, but calls getClassify with the albumId field and no parent id.
     */
    public void loadRelatedAlbums(final ResultListener listener)
    {
        rx.Observable<StoryAlbumListBean> observable = ApiService.ApiFactory.getApi().getClassify(this.albumId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        rx.Observer<StoryAlbumListBean> observer = new rx.Observer<StoryAlbumListBean>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
                listener.onError();
            }


            @Override
            public void onNext(StoryAlbumListBean list)
            {
                listener.onSuccess(list);
            }
        };
        rx.Subscription bind = observable.subscribe(observer);
        listener.onSubscribed(bind);
    }

    /**
     * Fetches the full album list; unlike the other listener-based loads, it does not read
     * albumId.
     */
    public void loadAllAlbums(final ResultListener listener)
    {
        rx.Observable<StoryAlbumListBean> observable = ApiService.ApiFactory.getApi().getAlbumList().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        rx.Observer<StoryAlbumListBean> observer = new rx.Observer<StoryAlbumListBean>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
                listener.onError();
            }


            @Override
            public void onNext(StoryAlbumListBean list)
            {
                listener.onSuccess(list);
            }
        };
        rx.Subscription bind = observable.subscribe(observer);
        listener.onSubscribed(bind);
    }

    /**
     * Loads the play list for beanId. type 1 treats the response as an album, and any other value
     * as a course. Each item gets a download id, taken from the repository first and otherwise
     * derived from its file URL and an .mp4 path. Each item also gets a copy of the parent.
     * play_obj is then filled before showPlayData runs.
     */
    public void loadPlayList(final app.presenter2.AlbumPresenter view, int beanId, final int type, final DbRepository dbRepository)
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

                    // type 1 reads playData.getAlbum(), any other type reads getCourse(), so the
                    // response must carry the matching object.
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

                // play_obj receives only the title and price; unlike the per-item copies above, no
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
     * Searches by keyword within the current albumId; the result goes to onSuccess and any failure
     * to onError.
     */
    public void searchAlbums(final ResultListener listener, String keyword)
    {
        rx.Observable<SearchAlbum> observable = ApiService.ApiFactory.getApi().searchAlbumResult(keyword, this.albumId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        listener.onSubscribed(observable.subscribe(new rx.Observer<SearchAlbum>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
                listener.onError();
            }


            @Override
            public void onNext(SearchAlbum list)
            {
                listener.onSuccess(list);
            }

        }));
    }

    /**
     * Posts a play record for beanId with type "1", using the member id and token from ApiClient
     * as headers. A transport error or a non-"y" status is only logged, so the view gets no call.
     */
    public void recordPlay(final app.presenter2.AlbumPresenter view, int beanId)
    {
        OkHttpUtils.post()
                .url("https://api.backend.example/v1/opera/play_add/")
                .addParams("id", beanId + "")
                .addParams("type", "1")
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
                            // getString throws when status is missing, and that lands in the empty
                            // catch below along with any Gson failure.
                            String res = jsonObject.getString("status");
                            if (res.equalsIgnoreCase("y"))
                            {
                                // The whole response body, not only a nested field, is mapped onto
                                // ShareBean.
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


    public void setAlbumId(int albumId)
    {
        this.albumId = albumId;
    }

    /**
     * Builds the local file name and replaces both kinds of slash with underscores, so the title
     * cannot add directory levels. For example, "A/B\C" with ".mp3" becomes "A_B_C.mp3", and a
     * null title gives "null.mp3".
     */
    private static String fileName(String title, String extension)
    {
        String name = title + extension;
        return name.replace('/', '_').replace('\\', '_');
    }
}
