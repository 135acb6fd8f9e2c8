/*
 * Runs keyword searches and loads the search page data through ApiService, with the request on an
 * io thread and the result on the main thread. groupSearch turns the albums and stories of a
 * result into SearchList entries. It gives each story a download id from the local table, or
 * generates one from its URL and local path, then hands each category to addGroup. addGroup
 * appends one single-entry group per item and adds a title group first when mode is 1. mode is
 * both sent with the search request and checked during grouping, so set it before searching.
 */
package app.presenter;

import app.network.ApiService;
import app.network.ResultListener;
import app.util.DbRepository;
import com.welnolor.app.utils.FileUtils;
import app.util.ResStringUtil;

import com.welnolor.app.R;
import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.SearchBean;
import com.welnolor.app.bean.SearchKey;
import com.welnolor.app.bean.SearchList;
import com.welnolor.app.bean.story.Album;

import java.util.ArrayList;
import java.util.List;

public class SearchRepository {
    /**
     * Search mode passed to searchResult. The value 1 also makes addGroup emit a title group ahead
     * of each category.
     */
    public int mode;

    /**
     * Every group appended here holds exactly one SearchList, so title, item and "more" entries
     * are told apart by their fields, not by group size. For albums with count above 5, only the
     * first five entries are added, followed by an entry with more set. For example, count 8 in
     * mode 1 gives a title, five albums and one "more" entry. Otherwise every entry of mItemList
     * is added.
     */
    public final void addGroup(List<List<SearchList>> mGroupsList, List<SearchList> mItemList, String groupName, boolean isAlbum, int count) {
        if (mode == 1) {
            SearchList searchList = new SearchList();
            searchList.setType_title(groupName);
            List list = new ArrayList();
            list.add(searchList);
            mGroupsList.add(list);
        }
        // len is used only when every entry is added. The five-entry album branch reads indexes 0
        // to 4 directly and so expects at least five entries in mItemList.
        int len = mItemList.size();
        if (isAlbum) {
            if (count > 5) {
                int i = 0;
                while (i < 5) {
                    List group = new ArrayList();
                    group.add(mItemList.get(i));
                    ((SearchList) group.get(0)).setAlbum(isAlbum);
                    mGroupsList.add(group);
                    i++;
                }
                SearchList moreItem = new SearchList();
                moreItem.setMore(true);
                List moreGroup = new ArrayList();
                moreGroup.add(moreItem);
                mGroupsList.add(moreGroup);
            } else {
                int i = 0;
                while (i < len) {
                    List group = new ArrayList();
                    group.add(mItemList.get(i));
                    ((SearchList) group.get(0)).setAlbum(isAlbum);
                    mGroupsList.add(group);
                    i++;
                }
            }
        } else {
            int i = 0;
            while (i < len) {
                List group = new ArrayList();
                group.add(mItemList.get(i));
                ((SearchList) group.get(0)).setAlbum(isAlbum);
                mGroupsList.add(group);
                i++;
            }
        }
    }

    /**
     * The result is grouped on the main thread inside onNext, then passed to onResult together
     * with the raw SearchKey.
     */
    public void searchByKeyword(ResultListener listener, String keyWord, DbRepository downloadDbHelper) {
        ApiService service = ApiService.ApiFactory.getApi();
        listener.onSubscribed(service.searchResult(keyWord, mode)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<SearchKey>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError();
                    }

                    @Override
                    public void onNext(SearchKey searchListData) {
                        // Grouping also writes download ids into the story beans, so the raw
                        // searchListData passed next carries those ids too.
                        ArrayList<List<SearchList>> list = groupSearch(searchListData, downloadDbHelper);
                        listener.onResult(list, searchListData);
                    }

                }));
    }

    /**
     * Passes the SearchBean to onSuccess unchanged; errors become onError without the Throwable.
     */
    public void loadSearchBean(ResultListener listener) {
        ApiService service = ApiService.ApiFactory.getApi();
        listener.onSubscribed(service.search()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<SearchBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError();
                    }

                    @Override
                    public void onNext(SearchBean bean) {
                        listener.onSuccess(bean);
                    }

                }));
    }

    /**
     * Albums are grouped first, then stories. A null or empty list adds nothing for that category,
     * so a result with neither list yields an empty list.
     */
    public final ArrayList<List<SearchList>> groupSearch(SearchKey searchListData, DbRepository downloadDbHelper) {
        ArrayList<List<SearchList>> mGroupsList = new ArrayList<>();
        List<Album> mAlbumList = searchListData.getAlbum_list();
        List<SearchList> mAlbumSearchList = new ArrayList<>();
        if (mAlbumList != null && mAlbumList.size() > 0) {
            for (Album album : mAlbumList) {
                SearchList s = new SearchList();
                s.setAlbum(album);
                mAlbumSearchList.add(s);
            }
            // The title is the localized label followed by the entry count in parentheses; three
            // albums give the label plus "(3)".
            String groupName = ResStringUtil.getStringRes(R.string.txt_group_album) + "(" + mAlbumSearchList.size() + ")";
            addGroup(mGroupsList, mAlbumSearchList, groupName, true, searchListData.getAlbum_count());
        }

        List<DetlailBean> mStoryList = searchListData.getStory_list();
        List<SearchList> mStorySearchList = new ArrayList<>();
        if (mStoryList != null && mStoryList.size() > 0) {
            for (DetlailBean bean : mStoryList) {
                String filename = FileUtils.createPath(bean.getTitle() + ".mp3");
                if (bean.getAlbum() != null) {
                    int type = bean.getAlbum().getType();
                    if (type == 2) {
                        filename = FileUtils.createPath(bean.getTitle() + ".mp4");
                    }
                }

                int masterID = downloadDbHelper.getDownloadIdByBeanId(bean.getId());
                if (masterID != 0) {
                    bean.setDownloadID(masterID);
                } else {
                    String url = bean.getFile_path();
                    int id = com.liulishuo.filedownloader.util.FileDownloadUtils.generateId(url, filename);
                    bean.setDownloadID(id);
                }
                SearchList s = new SearchList();
                s.setDeltailBean(bean);
                mStorySearchList.add(s);
            }
            String groupName = ResStringUtil.getStringRes(R.string.txt_group_story) + "(" + mStorySearchList.size() + ")";
            // Stories are passed with isAlbum false, so addGroup adds every story and the count
            // argument has no effect here.
            addGroup(mGroupsList, mStorySearchList, groupName, false, searchListData.getAlbum_count());
        }


        return mGroupsList;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
