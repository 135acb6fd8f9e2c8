/*
 * Fetches a page of stories for the current storyId, with the request on an io thread and the
 * result on the Android main thread. Before the page reaches the listener, each story is stamped
 * with a download id. That id is the one stored in the local download table when there is one, and
 * is otherwise generated from the file URL and a local path built from the title. The subscription
 * goes to the listener's onSubscribed so the caller can hold or cancel it. storyId has to be set
 * before loadLatestStories is called.
 */
package app.presenter;

import app.network.ApiService;
import app.network.ResultListener;
import app.util.DbRepository;
import com.welnolor.app.utils.FileUtils;

import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.story.ZuixinBean;

import java.util.List;

public class LatestStoryRepository {
    /**
     * Id sent to getNews. It is read only when loadLatestStories builds the request, so a later
     * change does not affect a request already running.
     */
    public int storyId;

    public void loadLatestStories(ResultListener resultListener, DbRepository dbRepository) {
        ApiService service = ApiService.ApiFactory.getApi();
        resultListener.onSubscribed(service.getNews(storyId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<ZuixinBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        resultListener.onError();
                    }

                    @Override
                    public void onNext(ZuixinBean zuixinBean) {
                        List<DetlailBean> list = zuixinBean.getList();
                        for (DetlailBean bean : list) {
                            // The local path defaults to the title plus ".mp3". Only an album of
                            // type 2 switches it to ".mp4", so a story with a null album keeps the
                            // audio path.
                            String filename = FileUtils.createPath(bean.getTitle() + ".mp3");
                            if (bean.getAlbum() != null) {
                                int type = bean.getAlbum().getType();
                                if (type == 2) {
                                    filename = FileUtils.createPath(bean.getTitle() + ".mp4");
                                }
                            }

                            int masterID = dbRepository.getDownloadIdByBeanId(bean.getId());
                            // A stored id of 0 counts as nothing recorded. In that case generateId
                            // derives an id from the story's URL and the local path chosen above.
                            if (masterID != 0) {
                                bean.setDownloadID(masterID);
                            } else {
                                String url = bean.getFile_path();
                                int id = com.liulishuo.filedownloader.util.FileDownloadUtils.generateId(url, filename);
                                bean.setDownloadID(id);
                            }
                        }
                        // The listener is called only after every story in the list has its
                        // download id set.
                        resultListener.onSuccess(zuixinBean);
                    }
                }));
    }

    public void setStoryId(int storyId) {
        this.storyId = storyId;
    }
}
