/*
 * Loads the search landing page and keyword search results, and flattens keyword results into rows
 * for a list. Both requests run on an io thread and report to the RequestImpl on the main thread.
 * Each Subscription is handed to the listener through addSubscription while the request is still
 * in flight. The page field, set by setData before a keyword request, is both sent to the server
 * and read by addUrlList, which adds section title rows only on page 1. Each row is a one-element
 * List<SearchList>, and each story gets a download ID the same way as in RestartModel.
 */
package com.welnolor.app.model;

import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.SearchBean;
import com.welnolor.app.bean.SearchKey;
import com.welnolor.app.bean.SearchList;
import com.welnolor.app.bean.story.Album;
import app.network.ApiService;
import com.welnolor.app.http.RequestImpl;
import com.welnolor.app.utils.DbUtils;
import com.welnolor.app.utils.FileUtils;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchModel {
    /**
     * Result page number. It starts at 0, so no title rows are added until setData sets it to 1.
     */
    private int page;

    public void setData(int page) {
        this.page = page;
    }

    /**
     * Does not read page; the landing data is passed to the listener unchanged.
     */
    public void getSearchPageData(final RequestImpl listener) {
        Subscription subscription = ApiService.ApiFactory.getApi().search()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.loadFailed();
                    }

                    @Override
                    public void onNext(SearchBean searchBean) {
                        listener.loadSuccess(searchBean);
                    }
                });
        listener.addSubscription(subscription);
    }
    public void getSearchBykeyPageData(final RequestImpl listener, final String keyword, final DbUtils dbUtils) {
        Subscription subscription = ApiService.ApiFactory.getApi().searchResult(keyword,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchKey>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.loadFailed();
                    }

                    @Override
                    public void onNext(SearchKey searchKey) {
                        // Row building runs inside onNext, which is on the main thread, so the
                        // DbUtils lookups run there as well.
                        ArrayList<List<SearchList>> mListItem = handerSearchPagerData(searchKey,dbUtils);
                        listener.loadSuccess(mListItem,searchKey);
                    }
                });
        listener.addSubscription(subscription);
    }
/*处理数据*/
    private ArrayList<List<SearchList>> handerSearchPagerData(SearchKey searchKey,DbUtils dbUtils) {
        // Albums are added before stories; a section whose list is null or empty adds no rows at
        // all, not even a title.
        ArrayList<List<SearchList>> mSearchList = new ArrayList<List<SearchList>>();
        List<Album> mAlbum_list = searchKey.getAlbum_list();
        List<SearchList> mAlbumList = new ArrayList<SearchList>();
        if(mAlbum_list != null && mAlbum_list.size() > 0){
            for (Album album : mAlbum_list){
                SearchList searchList = new SearchList();
                searchList.setAlbum(album);
                mAlbumList.add(searchList);
            }
            // The title counts the albums on this page, while the total album_count decides
            // whether a "more" row follows.
            addUrlList(mSearchList,mAlbumList,"相关专辑("+mAlbumList.size()+")",true,searchKey.getAlbum_count());
        }
        List<DetlailBean> mStory_list = searchKey.getStory_list();
        List<SearchList> mStoryList = new ArrayList<SearchList>();
        if(mStory_list != null && mStory_list.size() > 0){
            for (DetlailBean bean : mStory_list){
                String filePath = FileUtils.createPath(bean.getTitle() + ".mp3");
                // Stories whose album has type 2 get an .mp4 path. This changes the path given to
                // generateId, and so the ID.
                if(bean.getAlbum() != null && bean.getAlbum().getType() == 2){
                    filePath = FileUtils.createPath(bean.getTitle() + ".mp4");
                }
                int id  = dbUtils.getDownloadID(bean.getId());
                if(id != 0){
                    bean.setDownloadID(id);
                }else {
                    int downLoadId = FileDownloadUtils.generateId(bean.getFile_path(), filePath);
                    bean.setDownloadID(downLoadId);
                }
                SearchList searchList = new SearchList();
                searchList.setDeltailBean(bean);
                mStoryList.add(searchList);
            }
            // album_count is passed but not read, because isAddMore is false for stories.
            addUrlList(mSearchList,mStoryList,"相关故事("+mStoryList.size()+")",false,searchKey.getAlbum_count());
        }
        return mSearchList;
    }

    /**
     * Appends rows to Urls: a title row when page is 1, then one single-item row per entry of
     * list, and, for albums with more than five in total, a trailing "more" row.
     */
    private void addUrlList(List<List<SearchList>> Urls, List<SearchList> list, String title, boolean isAddMore ,int album_count) {
        if(page == 1){
            SearchList search_title = new SearchList();
            search_title.setType_title(title);
            List<SearchList> search_title_list = new ArrayList<SearchList>();
            search_title_list.add(search_title);
            Urls.add(search_title_list);
        }
        int count = list.size();
        if(isAddMore){
            // With more than five albums in total, only the first five are shown, followed by a
            // "more" row. A page holding fewer than five albums shows all of them.
            if(album_count > 5){
                // For example, album_count 12 with 8 albums on page 1 gives a title row, 5 album
                // rows and a "more" row. On page 2 with 4 albums it gives 4 album rows and a
                // "more" row, with no title.
                for (int i = 0; i < Math.min(5, count); i++) {
                    List<SearchList> sArrayList = new ArrayList<SearchList>();
                    sArrayList.add(list.get(i));
                    // The item is changed in place: setAlbum receives isAddMore, true for album
                    // rows and false for story rows.
                    sArrayList.get(0).setAlbum(isAddMore);
                    Urls.add(sArrayList);
                }
                SearchList albumMore = new SearchList();
                albumMore.setMore(true);
                List<SearchList> albumMore_list = new ArrayList<SearchList>();
                albumMore_list.add(albumMore);
                Urls.add(albumMore_list);
            }else {
                for (int i = 0; i < count; i++) {
                    List<SearchList> sArrayList = new ArrayList<SearchList>();
                    sArrayList.add(list.get(i));
                    sArrayList.get(0).setAlbum(isAddMore);
                    Urls.add(sArrayList);
                }
            }
        }else{
            // Stories are never capped and never get a "more" row.
            for (int i = 0; i < count; i++) {
                List<SearchList> sArrayList = new ArrayList<SearchList>();
                sArrayList.add(list.get(i));
                sArrayList.get(0).setAlbum(isAddMore);
                Urls.add(sArrayList);
            }
        }
    }


}
