/*
 * Relays album detail loading between an AlbumModel and an AlbumView. getAlbumDetailList hands
 * this presenter to the model as its callback. loadSuccess, loadFail and addSubscription pass the
 * list, the error or the Rx Subscription on to the view, and each forward is skipped when the view
 * is null.
 */
package com.welnolor.app.presenter;

import app.view.AlbumView;
import com.welnolor.app.bean.story.AlbumDetailList;
import com.welnolor.app.model.AlbumModel;
import com.welnolor.app.utils.DbUtils;

import rx.Subscription;

/*
**专辑业务请求处理
*/
public class AlbumPresenter implements IAlbumLmpl {
    private AlbumView iAlbumDetailView;
    private AlbumModel albumModel;

    public AlbumPresenter(AlbumView iAlbumDetailView) {
        this.iAlbumDetailView = iAlbumDetailView;
        albumModel = new AlbumModel();
    }

    @Override
    public void loadSuccess(AlbumDetailList data) {
        if (iAlbumDetailView != null){
            iAlbumDetailView.showAlbumDetail(data);
        }
    }

    @Override
    public void loadFail(Throwable e) {
        if (iAlbumDetailView != null){
            iAlbumDetailView.showError(e);
        }
    }

    @Override
    public void getAlbumDetailList(int id, DbUtils dbUtils) {
        if (albumModel != null){
            albumModel.getAlbumDetailData(this,id,dbUtils);
        }
    }

    @Override
    public void addSubscription(Subscription subscription) {
        if (iAlbumDetailView != null){
            // AlbumMovicePresenter does not override this method, so its subscriptions also reach
            // the view's onSubscribed here.
            iAlbumDetailView.onSubscribed(subscription);
        }
    }
}
