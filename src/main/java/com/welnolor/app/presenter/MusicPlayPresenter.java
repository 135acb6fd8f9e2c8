/*
 * Connects a DownloadView with a MusicModel for the playback screen. Request methods hand this
 * presenter to the model as its callback, and the callback methods forward results to the view
 * only when it is non-null. getPlayData and getPlayDataByDownload make the same model call and
 * differ only in its final boolean. getMusicUrl and setLike show the loading indicator before
 * their request. setLike's success and failure callbacks both dismiss it.
 */
package com.welnolor.app.presenter;

import android.view.Gravity;

import app.view.DownloadView;
import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.PlayData;
import com.welnolor.app.bean.ShareBean;
import com.welnolor.app.bean.db.DbDownload;
import com.welnolor.app.bean.people.LikeBean;
import com.welnolor.app.model.MusicModel;
import com.welnolor.app.utils.DbUtils;
import app.util.ToastUtil;

import rx.Subscription;

public class MusicPlayPresenter implements IMusicPlayLmpl{
    /**
     * May be null. Every forward to it is guarded, so callbacks after it is gone do nothing.
     */
    private DownloadView musicPlayView;
    private MusicModel musicModel;

    public MusicPlayPresenter(DownloadView musicPlayView) {
        this.musicPlayView = musicPlayView;
        musicModel = new MusicModel();
    }

    @Override
    public void loadSuccess(PlayData playData) {
        if(musicPlayView != null){
            musicPlayView.showPlayItem(playData);
        }
    }

    @Override
    public void loadFail(Throwable e) {
        if(musicPlayView != null){
            musicPlayView.showError(e);
        }
    }

    @Override
    public void getPlayData(int story_id, int type, DbUtils dbUtils) {
        if(musicModel != null){
            musicModel.getPlayData(this,story_id,type,dbUtils,false);
        }
    }

    @Override
    public void getPlayDataByDownload(int story_id, int type, DbUtils dbUtils) {
        if(musicModel != null){
            musicModel.getPlayData(this,story_id,type,dbUtils,true);
        }
    }

    @Override
    public void loadSuccessByDownload(PlayData playData,int position) {
        if(musicPlayView != null){
            musicPlayView.showDownloadState(playData,position);
        }
    }

    @Override
    public void getLikePlayData(int story_id, int type, DbUtils dbUtils) {
        if(musicModel != null){
            musicModel.getLikePlayData(this,story_id,type,dbUtils);
        }
    }

    @Override
    public PlayData getDownloadPlayData(DbUtils dbUtils, int mp3_id) {
        if(musicModel != null){
            return musicModel.getDownloadData(dbUtils,mp3_id);
        }
        return null;
    }

    @Override
    public void addSubscription(Subscription subscription) {
        if(musicPlayView != null){
            musicPlayView.onSubscribed(subscription);
        }
    }

    @Override
    public void startDownload(PlayData playData, DetlailBean detlailBean, DbUtils dbUtils, int classId) {
        if(musicModel != null){
            musicModel.startDownload(this,playData,detlailBean,dbUtils,classId);
        }
    }

    @Override
    public void updateDownloadProgess(String classId, DbDownload dbDownload) {
        if(musicPlayView != null){
            musicPlayView.onDownloadUpdated(classId,dbDownload);
        }
    }

    @Override
    public void showProgressDialog() {
        if(musicPlayView != null){
            musicPlayView.showLoading();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if(musicPlayView != null){
            musicPlayView.hideLoading();
        }
    }

    @Override
    public void getMusicUrl(int story_id, int mp3_id, int page, boolean is_down, DbUtils dbUtils) {
        // The indicator is shown before the model call, even when no model is set.
        showProgressDialog();
        if(musicModel != null){
            musicModel.MusicUrl(this,story_id,mp3_id,page,is_down,dbUtils);
        }
    }

    @Override
    public void getMusicUrlSuccess(boolean is_down) {
        if(musicPlayView != null){
            musicPlayView.setDownloadEnabled(is_down);
        }
    }

    @Override
    public void setLike(int story_id, int mp3_id) {
        // setLikeSuccess and setLikeFailed each dismiss the indicator shown here.
        showProgressDialog();
        if(musicModel != null){
            musicModel.setLike(this,story_id,mp3_id);
        }
    }

    @Override
    public void setLikeFailed() {
        dismissProgressDialog();
        // A failed like only shows a toast and never reaches the view.
        ToastUtil.showShortToast("添加失败，请检查网络设置");
    }

    @Override
    public void setLikeSuccess(LikeBean likeBean) {
        dismissProgressDialog();
        if(musicPlayView != null){
            musicPlayView.showLike(likeBean);
        }
    }

    @Override
    public void playAdd(int id, int type) {
        if(musicModel != null){
            musicModel.play_add(this,id,type);
        }

    }

    @Override
    public void playAddSuccess(ShareBean bean) {
        if(musicPlayView != null){
            musicPlayView.showShare(bean);
        }

    }
}
