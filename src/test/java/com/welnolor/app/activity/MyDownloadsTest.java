/*
 * Covers downloads end to end: moving old download records at first start, downloading from the
 * likes list and from search results, the My Downloads list with offline playback and deletion,
 * select-all delete, and offline video. Downloads go to the path built by FileUtils.createPath and
 * are recorded in DbRepository; tests poll isDownloaded while running the main looper, then
 * compare the saved file's length with the server's audio resource. Each test starts from fresh
 * process state, so the database and play service do not carry over between tests.
 */
package com.welnolor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.database.AppDbHelper;
import app.database.DownloadRepository;
import app.network.ResultListener;
import app.presenter.LikePresenter;
import app.util.DbRepository;

import com.example.xrecyclerview.XRecyclerView;
import com.welnolor.app.R;
import com.welnolor.app.bean.db.DbDownload;
import com.welnolor.app.fragment.DownloadStoryFragment;
import com.welnolor.app.fragment.WodeFragment;
import com.welnolor.app.utils.FileUtils;
import com.welnolor.app.utils.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;

import rx.Subscription;
import standin.AppHost;
import standin.HostContext;

/** Old download records moved at start; a row's download; My Downloads lists, plays offline, deletes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostContext.class)
public class MyDownloadsTest {
    @BeforeClass public static void server() throws Exception { AppHost.startServer(); }

    /** The database and the play service are held process-wide; each test is a fresh install. */
    @Before public void freshInstall() {
        AppHost.newProcess();
    }

    /** The first start moves the finished downloads of the old table into the new one and empties the old table. */
    @Test public void oldDownloadsMovedAtStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Writes one finished row into the old table using its own column names, then closes the
        // helper before the app starts.
        try (AppDbHelper old = new AppDbHelper(app)) {
            old.getWritableDatabase().execSQL("INSERT INTO czg_download (bean_id, download_id, title, type, play_type, isDownlaod, time)"
                    + " VALUES (?, ?, ?, 1, 1, ?, ?)", new Object[]{102, 7, "小熊的被子", 1, 1L});
        }
        AppHost.consented();
        AppHost.launch();
        // The isUpdateData flag is set once the move is done, so waiting on it orders the checks
        // after the migration.
        AppHost.await(() -> SPUtils.getBoolean("isUpdateData", false));
        List<DbDownload> moved = new DbRepository(app).getDownloadsOfType1();
        assertEquals("小熊的被子", moved.get(0).getTitle());
        assertEquals(7, (int) moved.get(0).getDownload_id());
        // No rows left in the old table shows the records were moved, not copied.
        assertEquals(0, new DownloadRepository(app).queryDownloads().size());
    }

    @Test public void downloadThenMyDownloads() throws Exception {
        AppHost.consented();
        AppHost.signIn("13800000035");
        WodeFragment mine = MineAccountTest.mine(AppHost.launch());
        // A one-element array lets the anonymous listener set a flag that the lambda below can
        // read.
        boolean[] liked = {false};
        // Likes story 101 through the presenter so it appears in the member's likes list;
        // onSuccess marks completion.
        new LikePresenter().loadLikes(new ResultListener() {
            public void onResult(Object result, Object obj) { }
            public void onSubscribed(Subscription subscription) { }
            public void onError() { }
            public void onSuccess(Object progress) { liked[0] = true; }
        }, 101, 1);
        AppHost.await(() -> liked[0]);
        // The first row of the likes list is the liked story.
        View row = MyLikesTest.myLikes(mine).contentBinding.recyclerView.getChildAt(0);
        File file = new File(FileUtils.createPath("小熊找月亮.mp3"));
        // Registers free space for the download folder so a free-space check sees room.
        ShadowStatFs.registerStats(file.getParentFile(), 1000, 1000, 1000);     // room on the device

        row.findViewById(R.id.download_button).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.download_progress_bar).getVisibility());
        DbRepository db = new DbRepository(mine.getActivity());
        // The download id is looked up by the story's bean id.
        int downloadId = db.getDownloadIdByBeanId(101);
        // Polls up to 100 times at 100 ms each, about ten seconds of looper time, stopping as soon
        // as the record is marked downloaded.
        for (int i = 0; i < 100 && !db.isDownloaded(downloadId); i++) AppHost.run(100);   // the download reports on the main thread
        assertTrue(db.isDownloaded(downloadId));
        // A byte length equal to the server's resource shows the whole file was written.
        assertEquals(new File(AppHost.server.getClass().getResource("files/audio.mp3").toURI()).length(), file.length());

        mine.contentBinding.tvDownload.performClick();
        DownloadActivity downloads = (DownloadActivity) AppHost.open(AppHost.started());
        DownloadStoryFragment stories = (DownloadStoryFragment) downloads.getSupportFragmentManager().getFragments().get(0);
        AppHost.await(() -> stories.contentBinding.recyclerView.getChildCount() > 0);
        // The tab title carries the story count, one after this download.
        assertEquals("故事(1)", downloads.contentBinding.tabLayout.getTabAt(0).getText().toString());
        View saved = stories.contentBinding.recyclerView.getChildAt(0);
        assertEquals("小熊找月亮", ScreenViews.text(saved.findViewById(R.id.title)));

        // With the server stopped, the saved story must play from the local file; the finally
        // clears the reference and starts a new server for the rest of the class.
        AppHost.server.stop();
        try {
            saved.performClick();
            MusicPlayActivity player = (MusicPlayActivity) AppHost.open(AppHost.started());
            AppHost.await(() -> player.getPlayService().isPlaying());
            assertEquals(101, player.getPlayService().getCurrentBean().getId());
            // The player's data source must be the downloaded file's path.
            assertEquals(DataSource.toDataSource(file.getPath()), shadowOf(player.getPlayService().mediaPlayer).getDataSource());
        } finally {
            AppHost.server = null;
            AppHost.startServer();
        }

        // Swiping the row reveals a menu whose single entry is delete.
        assertEquals(" [删除]", AppHost.texts(MyLikesTest.swipeMenu(saved), new StringBuilder()));
        // Deleting removes the file and the database record, and the tab count drops to zero.
        MyLikesTest.swipeMenu(saved).getChildAt(0).performClick();
        assertFalse(file.exists());
        assertEquals(0, db.getDownloadsOfType1().size());
        assertTrue(downloads.contentBinding.tabLayout.getTabAt(0).getText().toString().equals("故事(0)"));
    }

    @Test public void searchRowDownloadSavesTheFile() throws Exception {
        AppHost.consented();
        AppHost.signIn("13800000037");
        AppHost.launch();
        SearchActivity search = (SearchActivity) AppHost.open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        AppHost.await(() -> search.hotSearchAdapter != null);
        search.contentBinding.searchInput.setText("小熊找月亮");
        search.contentBinding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        XRecyclerView results = search.contentBinding.historyList;
        AppHost.await(() -> search.keyAdapter.getItemCount() > 1);   // group title, the story
        File file = new File(FileUtils.createPath("小熊找月亮.mp3"));
        ShadowStatFs.registerStats(file.getParentFile(), 1000, 1000, 1000);     // room on the device

        ScreenViews.row(results, 1).findViewById(R.id.download_layout).performClick();
        DbRepository db = new DbRepository(search);
        int downloadId = db.getDownloadIdByBeanId(101);
        for (int i = 0; i < 100 && !db.isDownloaded(downloadId); i++) AppHost.run(100);   // the download reports on the main thread
        assertTrue(db.isDownloaded(downloadId));
        assertEquals(new File(AppHost.server.getClass().getResource("files/audio.mp3").toURI()).length(), file.length());
    }

    @Test public void selectAllThenDeleteRemovesEveryDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DbRepository db = new DbRepository(app);
        // Saves two finished records straight into the database, so the list has rows without any
        // download.
        for (int id : new int[]{102, 103}) {
            DbDownload story = new DbDownload();
            story.setBean_id(id);
            story.setDownload_id(id);
            story.setTitle("故事" + id);
            story.setTime_length(60);
            story.setType(1);
            story.setPlay_type(1);
            story.setIsDownlaod(true);
            story.setTime(1L);
            db.saveDownload(story);
        }
        DownloadActivity downloads = (DownloadActivity) AppHost.open(new Intent(app, DownloadActivity.class));
        DownloadStoryFragment stories = (DownloadStoryFragment) downloads.getSupportFragmentManager().getFragments().get(0);
        AppHost.await(() -> stories.contentBinding.recyclerView.getChildCount() == 2);
        // Edit mode shows the checkboxes; the select-all box then checks both rows, and the label
        // reads two selected.
        stories.contentBinding.editButton.performClick();
        stories.contentBinding.checkBox.performClick();
        assertEquals("已选2项", ScreenViews.text(stories.contentBinding.checkedNumber));
        stories.contentBinding.deleteAll.performClick();
        // Delete-all must clear every record from the database.
        assertEquals(0, db.getDownloadsOfType1().size());
    }

    /** Offline, a downloaded video opens the local video player on its file. */
    @Test public void offlineVideoPlaysTheFile() throws Exception {
        AppHost.consented();
        AppHost.signIn("13800000036");
        WodeFragment mine = MineAccountTest.mine(AppHost.launch());
        AppHost.await(() -> mine.isLogIn);
        DbDownload video = new DbDownload();
        video.setBean_id(301);
        video.setDownload_id(9);
        video.setTitle("小熊跳舞");
        video.setTime_length(60);
        video.setType(1);
        video.setPlay_type(2);
        // Marked as downloaded, so the list offers it for offline play.
        video.setIsDownlaod(true);
        video.setTime(1L);
        new DbRepository(mine.getActivity()).saveDownload(video);
        // Removing the active network makes the app see no connection, so the tap must open the
        // offline video player.
        shadowOf(mine.getActivity().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        mine.contentBinding.tvDownload.performClick();
        DownloadActivity downloads = (DownloadActivity) AppHost.open(AppHost.started());
        DownloadStoryFragment stories = (DownloadStoryFragment) downloads.getSupportFragmentManager().getFragments().get(0);
        AppHost.await(() -> stories.contentBinding.recyclerView.getChildCount() > 0);
        stories.contentBinding.recyclerView.getChildAt(0).performClick();
        NoNetMovicPlayActivity player = (NoNetMovicPlayActivity) AppHost.open(AppHost.started());
        // The path extra is built from the record's title with the .mp4 extension.
        assertEquals(FileUtils.createPath("小熊跳舞.mp4"), player.getIntent().getStringExtra("path"));
        AppHost.await(() -> player.binding.videoPlayer.isPlaying());
    }
}
