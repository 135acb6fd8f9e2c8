/*
 * Presents an album's movie screen. Each request method passes this presenter, with a numeric kind
 * of 1, to an AlbumModel or a LikeModel, and the matching success or failure method forwards the
 * outcome to the PlayerView. Album detail loading, error reporting and subscription hand-off are
 * inherited from AlbumPresenter, which is given the same view. A like request shows the loading
 * indicator first, and both like outcomes hide it again, so the indicator stays up until one of
 * them arrives.
 */
package com.welnolor.app.presenter;

import android.view.Gravity;

import app.view.PlayerView;
import com.welnolor.app.bean.PlayData;
import com.welnolor.app.bean.ShareBean;
import com.welnolor.app.bean.people.LikeBean;
import com.welnolor.app.model.AlbumModel;
import com.welnolor.app.model.LikeModel;
import com.welnolor.app.utils.DbUtils;
import app.util.ToastUtil;

/*
**专辑电影业务请求处理
*/
public class AlbumMovicePresenter extends AlbumPresenter implements IAlbumMoviceLmpl {
    /**
     * Kept apart from the parent's own view field so the movie callbacks reach the
     * PlayerView methods; both fields point at the same object.
     */
    private PlayerView iAlbumDetailView;
    /**
     * Separate from the parent's private AlbumModel. getPlayDate, requestPlayAdd and getMoviceUrl
     * go through this instance, while the inherited getAlbumDetailList goes through the parent's.
     */
    private AlbumModel albumModel;
    private LikeModel likeModel;

    /**
     * The view goes to the parent typed as an AlbumView and is kept here as a PlayerView. Both
     * models are created here and never reassigned in this class.
     */
    public AlbumMovicePresenter(PlayerView iAlbumDetailView) {
        super(iAlbumDetailView);
        this.iAlbumDetailView = iAlbumDetailView;
        albumModel = new AlbumModel();
        likeModel = new LikeModel();
    }

    @Override
    public void getPlayDate(int id, DbUtils dbUtils) {
        if (albumModel != null){
            // Passes 1 as the kind, where CourseMovicePresenter passes 2 for the same request. The
            // play data is later forwarded by loadPlayDateSuccess.
            albumModel.getMovicePlayData(this,id,1,dbUtils);
        }
    }

    @Override
    public void loadPlayDateSuccess(PlayData data) {
        // A null view turns this callback into a no-op, as it does for every view-forwarding
        // method here.
        if (iAlbumDetailView != null){
            iAlbumDetailView.showPlayData(data);
        }
    }

    @Override
    public void requestPlayAdd(int id) {
        if (albumModel != null) {
            albumModel.play_add(this,id);
        }
    }

    @Override
    public void requestPlayAddSuccess(ShareBean data) {
        if (iAlbumDetailView != null){
            iAlbumDetailView.showShare(data);
        }
    }

    @Override
    public void setLike(int id) {
        // Loading is shown before the request is sent, so that setLikeFailed or setLikeSuccess can
        // hide it afterwards.
        showProgressDialog();
        if (likeModel != null){
            likeModel.setLike(this,id,1);
        }
    }

    @Override
    public void setLikeFailed() {
        // Shows a fixed short toast saying the add failed and asking to check network settings.
        // The toast needs no view, and loading is then hidden.
        ToastUtil.showShortToast("添加失败，请检查网络设置");
        dismissProgressDialog();
    }

    @Override
    public void setLikeSuccess(LikeBean data) {
        if (iAlbumDetailView != null){
            iAlbumDetailView.showLike(data);
        }
        // Hiding comes after the like result has reached the view.
        dismissProgressDialog();
    }

    @Override
    public void showProgressDialog() {
        if (iAlbumDetailView != null){
            iAlbumDetailView.showLoading();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (iAlbumDetailView != null){
            iAlbumDetailView.hideLoading();
        }
    }

    @Override
    public void getMoviceUrl(int playID, int id, PlayData data,DbUtils dbUtils) {
        if (albumModel != null) {
            // The model takes playID, the kind 1, data and then id, which is a different order
            // from this method's parameters.
            albumModel.MusicUrl(this,playID,1,data,id,dbUtils);
        }
    }

    @Override
    public void getMoviceUrlSuccess(int id) {
        if (iAlbumDetailView != null){
            // On success the id goes to showPlayIndex; getMoviceUrlFailed passes the same kind of
            // id to showProgress instead.
            iAlbumDetailView.showPlayIndex(id);
        }
    }

    @Override
    public void getMoviceUrlFailed(int id) {
        if (iAlbumDetailView != null){
            iAlbumDetailView.showProgress(id);
        }
    }
}
