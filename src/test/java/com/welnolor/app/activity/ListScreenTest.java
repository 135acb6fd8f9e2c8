package com.welnolor.app.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.network.ServerHostInterceptor;
import app.timer.MusicPlayerState;

import com.example.xrecyclerview.WrapAdapter;
import com.example.xrecyclerview.XRecyclerView;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.StoryServer;

/** The list screens against the stand-in server, started in-process on a loopback port. */
public abstract class ListScreenTest {
    static StoryServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = StoryServer.start(0);
        System.setProperty(ServerHostInterceptor.PROPERTY, server.base);
    }

    @AfterClass public static void stopServer() {
        server.stop();
        System.clearProperty(ServerHostInterceptor.PROPERTY);
    }

    /** FileDownloader binds its service; the host hands it the service's real binder. */
    @Before public void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(bind));
    }

    /** The sign-in and the player service are process-wide: left as a fresh start finds them. */
    @After public void signOut() {
        ApiClient.memberId = "";
        ApiClient.memberToken = "";
        MusicPlayerState.setPlayService(null);
    }

    /** Runs the main looper until the condition holds: the app's calls answer on background threads. */
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent == null ? new Intent(RuntimeEnvironment.getApplication(), screen) : intent).setup().get();
    }

    /** The screen the app asked to start last. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <A> A inner(RecyclerView list) {
        return (A) ((WrapAdapter) list.getAdapter()).innerAdapter;
    }

    /** The row at the inner adapter's position (after the list's headers), laid out tall enough to hold it. */
    static View row(XRecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(((WrapAdapter) list.getAdapter()).getHeadersCount() + position).itemView;
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
