/*
 * Loads one page of the newest stories and gives each story a download ID before passing the
 * ZuixinBean to the listener. The page field must be set through setData before getZuixinData,
 * since it is sent as is and stays 0 otherwise. The response is handled on the main thread, so the
 * per-story DbUtils lookups in onNext run there. The listener receives beans that have already
 * been changed in place.
 */
package com.welnolor.app.model;

import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.story.ZuixinBean;
import app.network.ApiService;
import com.welnolor.app.http.RequestImpl;
import com.welnolor.app.utils.DbUtils;
import com.welnolor.app.utils.FileUtils;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZuixinModel {
    private int page;

    public void setData(int page) {
        this.page = page;
    }

    public void getZuixinData(final RequestImpl subscribe,final DbUtils dbUtils) {
        Subscription subscription = ApiService.ApiFactory.getApi().getNews(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ZuixinBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscribe.loadFailed();
                    }

                    @Override
                    public void onNext(ZuixinBean zuixinBean) {
                        // Each story is updated in place, so the list inside zuixinBean carries
                        // the IDs when loadSuccess runs.
                        for (DetlailBean story : zuixinBean.getList()){
                            String filePath = FileUtils.createPath(story.getTitle() + ".mp3");
                            // Stories in a type-2 album use an .mp4 path, which changes the
                            // generated ID.
                            if(story.getAlbum() != null && story.getAlbum().getType() == 2){
                                filePath = FileUtils.createPath(story.getTitle() + ".mp4");
                            }
                            // A nonzero stored ID is used first; zero falls through to generateId
                            // on the URL and the path.
                            int id  = dbUtils.getDownloadID(story.getId());
                            if(id != 0){
                                story.setDownloadID(id);
                            }else {
                                int downLoadId = FileDownloadUtils.generateId(story.getFile_path(), filePath);
                                story.setDownloadID(downLoadId);
                            }
                        }
                        subscribe.loadSuccess(zuixinBean);
                    }
                });
        subscribe.addSubscription(subscription);
    }
}
