/*
 * Holds an AlbumView and an app.presenter.AlbumPresenter. loadAlbum asks that repository for album
 * detail and passes this presenter as its callback. subscribe, showError and showAlbumDetail each
 * forward to the view only when it is set, so a null view silently drops them.
 */
package app.presenter2;

import app.presenter.AlbumPresenter;
import app.util.DbRepository;
import app.view.AlbumView;

import com.welnolor.app.bean.story.AlbumDetailList;

public class BasePresenter {
    public AlbumView view;
    /**
     * This is the repository class from app.presenter, not the subclass of the same name in this
     * package.
     */
    public AlbumPresenter albumRepository;

    public BasePresenter(AlbumView view) {
        this.view = view;
        albumRepository = new AlbumPresenter();
    }

    public void loadAlbum(int albumId, DbRepository dbRepository) {
        if (albumRepository != null) {
            albumRepository.loadAlbumDetail(this, albumId, dbRepository);
        }
    }

    public void subscribe(rx.Subscription subscription) {
        if (view != null) {
            view.onSubscribed(subscription);
        }
    }

    public void showError(Throwable e) {
        if (view != null) {
            view.showError(e);
        }
    }

    public void showAlbumDetail(AlbumDetailList aDetailList) {
        if (view != null) {
            view.showAlbumDetail(aDetailList);
        }
    }
}
