/*
 * Runs the whole like flow under Robolectric against the server that AppHost starts once for the
 * class. likedStories asks that server directly, through the app's API factory, so the like can be
 * checked apart from the UI. myLikes opens My Likes from the Mine tab and returns its story
 * fragment only once it shows one row. swipeMenu finds the delete button inside a list row. The
 * test must sign in and like a track before it calls myLikes, because that helper waits for
 * exactly one row.
 */
package com.welnolor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.network.ApiService;

import com.welnolor.app.R;
import com.welnolor.app.fragment.LikeStoryFragment;
import com.welnolor.app.fragment.WodeFragment;
import com.yanzhenjie.recyclerview.SwipeMenuView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.AppHost;
import standin.HostContext;

/** A like in the player lands on the server; My Likes lists it, a tap plays it, the swipe menu unlikes it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostContext.class)
public class MyLikesTest {
    @BeforeClass public static void server() throws Exception { AppHost.startServer(); }

    /**
     * Calls getMyLikes(1, 1) and blocks on its first result; only the size of the story list is
     * counted.
     */
    static int likedStories() {
        return ApiService.ApiFactory.getApi().getMyLikes(1, 1).toBlocking().first().getLike_story_list().size();
    }

    /** The row's swipe menu (the one holding the delete item). */
    static SwipeMenuView swipeMenu(View row) {
        // This is a depth-first search. A SwipeMenuView with no children is not returned, so only
        // a populated menu counts. A leaf that is not a ViewGroup ends the loop at once.
        if (row instanceof SwipeMenuView && ((SwipeMenuView) row).getChildCount() > 0) return (SwipeMenuView) row;
        for (int i = 0; row instanceof ViewGroup && i < ((ViewGroup) row).getChildCount(); i++) {
            SwipeMenuView menu = swipeMenu(((ViewGroup) row).getChildAt(i));
            if (menu != null) return menu;
        }
        // The test calls getChildAt on this result without a check, so a row with no populated
        // menu fails with a NullPointerException.
        return null;
    }

    /** My Likes opened from the Mine tab, once its story tab lists one row. */
    static LikeStoryFragment myLikes(WodeFragment mine) throws Exception {
        // The favorites row is clicked only after the fragment reports the sign-in.
        AppHost.await(() -> mine.isLogIn);
        mine.contentBinding.tvFavorite.performClick();
        // The click only records the intent it starts; AppHost.open launches that intent so
        // MyLikeActivity actually runs.
        MyLikeActivity likes = (MyLikeActivity) AppHost.open(AppHost.started());
        // pagerAdapter can still be null when the activity first opens, so the test polls for it.
        AppHost.await(() -> likes.pagerAdapter != null);
        LikeStoryFragment stories = (LikeStoryFragment) likes.pagerAdapter.getItem(0);
        // Page 0 is the story tab, and waiting for exactly one row ties this helper to a single
        // liked story.
        AppHost.await(() -> stories.adapter.getItemCount() == 1);
        return stories;
    }

    /** A signed-in member likes a track in the player, then plays and unlikes it from My Likes. */
    @Test public void likeThenMyLikes() throws Exception {
        AppHost.consented();
        AppHost.signIn("13800000033");
        WodeFragment mine = MineAccountTest.mine(AppHost.launch());
        // Likes track 101 from the player screen. The server records the like asynchronously, so
        // the count is polled rather than asserted at once.
        AppHost.player(AppHost.track(101)).findViewById(R.id.ivLike).performClick();
        AppHost.await(() -> likedStories() == 1);

        LikeStoryFragment stories = myLikes(mine);
        MyLikeActivity likes = (MyLikeActivity) stories.getActivity();
        // The first tab's title carries the liked-story count, here 1.
        assertEquals("故事(1)", likes.contentBinding.tabLayout.getTabAt(0).getText().toString());
        View row = stories.contentBinding.recyclerView.getChildAt(0);
        assertEquals("小熊找月亮", ScreenViews.text(row.findViewById(R.id.title)));
        // Tapping the row's container starts MusicPlayActivity with play_id 101 and isLikeJump
        // true; the asserts below read both extras.
        row.findViewById(R.id.container).performClick();
        Intent play = AppHost.started();
        assertEquals(MusicPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(101, play.getIntExtra("play_id", 0));
        assertEquals(true, play.getBooleanExtra("isLikeJump", false));

        // The first child of the populated swipe menu is the delete item.
        swipeMenu(row).getChildAt(0).performClick();
        // The unlike is checked three ways: the adapter empties, the server count drops to 0, and
        // the tab title changes to a count of 0.
        AppHost.await(() -> stories.adapter.getItemCount() == 0);
        assertEquals(0, likedStories());
        AppHost.await(() -> "故事(0)".equals(likes.contentBinding.tabLayout.getTabAt(0).getText().toString()));
        // Removing the last liked story leaves the screen open.
        assertFalse(likes.isFinishing());
    }
}
