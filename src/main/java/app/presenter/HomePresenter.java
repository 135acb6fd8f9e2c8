/*
 * Turns a HomeBean into rows for a home list. For each non-empty list among today's, parenting and
 * chosen, it adds a title row followed by album rows of one or two. loadHome fetches the HomeBean
 * and passes both the raw bean and these rows to listener.onResult.
 */
package app.presenter;

import app.network.ApiService;
import app.network.ResultListener;
import app.util.ResStringUtil;

import com.welnolor.app.R;
import com.welnolor.app.bean.story.Album;
import com.welnolor.app.bean.story.HomeBean;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter
{
    /**
     * Static entry point that only delegates to buildHomeSections on the given instance and
     * returns the same rows as a raw List.
     */
    public static List groupAlbums(HomePresenter presenter, HomeBean mHome)
    {
        return presenter.buildHomeSections(mHome);
    }

    // Adds a title row, then the albums in rows of two; with an odd count the first album gets a row alone.
    public final void addSection(List<List<Album>> result, List<Album> datas, String title)
    {
        // The title row is a placeholder Album whose only field set is the section title.
        Album typeTag = new Album();
        typeTag.setType_title(title);

        List<Album> sectionType = new ArrayList<Album>();
        sectionType.add(typeTag);
        result.add(sectionType);

        int size = datas.size();
        // For size 5: row [0], then j runs 0 to 1 giving [1,2] and [3,4]. For size 4: [0,1] and
        // [2,3].
        if (size % 2 != 0)
        {
            List<Album> firstRow = new ArrayList<Album>();
            firstRow.add(datas.get(0));
            result.add(firstRow);

            // (size - 1) / 2 pairs cover indices 1 through size - 1 after the single first row.
            for (int j = 0; j < (size - 1) / 2; j++)
            {
                List<Album> pairRow = new ArrayList<Album>();
                pairRow.add(datas.get(j * 2 + 1));
                pairRow.add(datas.get(j * 2 + 2));
                result.add(pairRow);
            }
        }
        else
        {
            for (int j = 0; j < size / 2; j++)
            {
                List<Album> rowList = new ArrayList<Album>();
                rowList.add(datas.get(j * 2));
                rowList.add(datas.get(j * 2 + 1));
                result.add(rowList);
            }
        }
    }

    /**
     * Sections always follow the order today, parenting, chosen. A null or empty list adds neither
     * its title nor rows, so a bean with all three empty yields an empty result.
     */
    public final List<List<Album>> buildHomeSections(HomeBean mHome)
    {
        List<List<Album>> result = new ArrayList<>();

        List<Album> todayList = mHome.getToday_list();
        if (todayList != null && todayList.size() > 0)
        {
            addSection(result, todayList, ResStringUtil.getStringRes(R.string.today_new));
        }

        List<Album> parentingList = mHome.getParenting_list();
        if (parentingList != null && parentingList.size() > 0)
        {
            addSection(result, parentingList, ResStringUtil.getStringRes(R.string.parenting_popular));
        }

        List<Album> chosenList = mHome.getChosen_list();
        if (chosenList != null && chosenList.size() > 0)
        {
            addSection(result, chosenList, ResStringUtil.getStringRes(R.string.choose));
        }

        return result;
    }

    public void loadHome(final ResultListener listener)
    {
        rx.Observable<HomeBean> observable = ApiService.ApiFactory.getApi().getHome().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        rx.Observer<HomeBean> observer = new rx.Observer<HomeBean>()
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
            public void onNext(HomeBean homeBean)
            {
                // Rows are built in onNext, which observeOn puts on the main thread.
                List result = groupAlbums(HomePresenter.this, homeBean);
                listener.onResult(homeBean, result);
            }
        };
        rx.Subscription bind = observable.subscribe(observer);
        listener.onSubscribed(bind);
    }
}
