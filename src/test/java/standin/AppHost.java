package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.database.DatabaseManager;
import app.network.ApiClient;
import app.network.ServerHostInterceptor;
import app.timer.MusicPlayerState;

import com.welnolor.app.PlayService;
import com.welnolor.app.R;
import com.welnolor.app.activity.MusicPlayActivity;
import com.welnolor.app.utils.SPUtils;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * What a device does around the app under Robolectric: the stand-in server on a loopback port,
 * running the activities and services the app starts, letting time pass, and reading a screen.
 */
public final class AppHost {
    public static StoryServer server;

    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the server is started once while this class
        // stays loaded, then shared.
        if (server == null) server = StoryServer.start(0);
        // Set on every call, even when the server already runs, so every test class points the app
        // at it.
        System.setProperty(ServerHostInterceptor.PROPERTY, server.base);
    }

    /** The install reports (channel, device id, time) the server took. */
    public static List<String[]> setups() {
        // Copied while holding the server's lock; the returned list is immutable.
        synchronized (server) { return List.copyOf(server.setups); }
    }

    /** Signs a member in by phone code and stores the session where the app keeps it. */
    public static void signIn(String phone) throws Exception {
        OkHttpClient http = new OkHttpClient();
        String url = server.base + "/v1/login/";
        // A code is requested before codeFor is asked for it; this response body is closed unread.
        http.newCall(new Request.Builder().url(url + "send_newvalidcode/").post(new FormBody.Builder().add("phone", phone).build()).build()).execute().close();
        JSONObject login = new JSONObject(http.newCall(new Request.Builder().url(url + "mobile/").post(new FormBody.Builder()
                .add("phone", phone).add("validcode", server.codeFor(phone)).build()).build()).execute().body().string());
        // The session goes both into preferences and into ApiClient's static fields.
        SPUtils.putString("member_id", login.getString("member_id"));
        SPUtils.putString("member_token", login.getString("member_token"));
        SPUtils.putBoolean("islogin", true);
        ApiClient.memberId = login.getString("member_id");
        ApiClient.memberToken = login.getString("member_token");
    }

    /** Stores the privacy consent, as agreeing on a first run does. */
    public static void consented() {
        // commit, not apply, so the flag is written before the next launch reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("SHOW_FIRST_XY_POPUP", Context.MODE_PRIVATE).edit().putBoolean("isShow", true).commit();
    }

    /** The intent the system starts the app with: the manifest's launcher activity. */
    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Starts the app's launcher; the device plays any media source for 3 minutes. */
    public static Activity launcher(Intent intent) throws Exception {
        // Each source gets 180000 ms (3 min) with a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        return open(intent);
    }

    /** Starts the app in a new process from its launcher and follows it past the countdown to the next screen. */
    public static <T extends Activity> T launch() throws Exception {
        newProcess();
        launcher(launcherIntent());
        // 5000 ms takes the start screen through its countdown; started() then names the screen it
        // went to.
        run(5000);
        return open(started());
    }

    /** The intent a story list opens the player with. */
    public static Intent track(int storyId) {
        return new Intent(RuntimeEnvironment.getApplication(), MusicPlayActivity.class).putExtra("play_id", storyId).putExtra("type", 1);
    }

    /** Opens the player screen an intent names and waits until it shows its story and the play service plays it. */
    public static MusicPlayActivity player(Intent intent) throws Exception {
        MusicPlayActivity player = open(intent);
        // share is set once the player shows its story; both conditions must hold before
        // returning.
        await(() -> player.share != null && playing(intent.getIntExtra("play_id", 0)));
        return player;
    }

    /** Whether the app's play service plays that story. */
    public static boolean playing(int storyId) {
        PlayService service = MusicPlayerState.getPlayService();
        // A service playing nothing yet has no current bean, so that is checked before the id.
        return service.isPlaying() && service.getCurrentBean() != null && service.getCurrentBean().getId() == storyId;
    }

    /** Opens the activity an intent names (as the system would). */
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, as the system does for a
        // new screen.
        return (T) Robolectric.buildActivity(c, intent).setup().get();
    }

    /** The screen the app asked to start last, taken off the host's list. */
    public static Intent started() {
        // Takes an intent off the list, so the next call gives another one, or null when none are
        // left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A new process of the app: services start anew, and the database, play service and queue it holds process-wide are empty. */
    public static void newProcess() {
        // Clearing the map makes the next start or bind create each service anew.
        services.clear();
        DatabaseManager.instance = null;
        MusicPlayerState.setPlayService(null);
        MusicPlayerState.playList.clear();
        MusicPlayerState.currentPlayData = null;
        MusicPlayerState.position = 0;
    }

    /** Lets ms of app time pass on the main thread (in 100 ms steps, or in 100 steps when longer), with the server's answers arriving meanwhile. */
    public static void run(long ms) throws Exception {
        // step is 100 ms up to 10 s and ms/100 beyond: run(500) takes 5 steps, run(5000) 50 steps
        // of 100, run(20000) 100 steps of 200.
        long step = Math.max(100, ms / 100);
        for (long t = 0; t < ms; t += step) {
            // The 10 ms real sleep lets the server's answers on other threads arrive between
            // steps.
            Thread.sleep(10);
            // Service starts the app asked for during the last step are delivered before the clock
            // moves on.
            startServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
        }
    }

    static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    /** The app's running service an intent names, created on first use; binds with that intent get its binder. */
    static ServiceController<? extends Service> service(Intent intent) {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> s = services.get(name);
        // Robolectric gives each test a new Application, so a controller kept from an earlier test
        // is replaced.
        if (s == null || s.get().getApplication() != RuntimeEnvironment.getApplication()) {
            try {
                // Only created here; each start command comes from startServices with its own
                // intent.
                s = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(e);
            }
            services.put(name, s);
        }
        // Registers this intent's binder on every call, so each bind is handed the running
        // instance's onBind result.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), s.get().onBind(intent));
        return s;
    }

    /** Waits (at most 20 s) for background work until done holds; the app's clock stands still meanwhile. */
    public static void await(BooleanSupplier done) throws Exception {
        // Real time passes, but idle() runs only tasks already due, so delayed app timers do not
        // advance.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            startServices();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Delivers the app's service starts. */
    static void startServices() throws Exception {
        // Every start is delivered with flags 0 and start id 1.
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) service(intent).withIntent(intent).startCommand(0, 1);
    }

    /** The dialog shown last, while it shows. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed dialog stays the latest one, so it is returned only while it shows.
        return d != null && d.isShowing() ? d : null;
    }

    /** The text of the last toast the app showed (ToastUtil's own layout). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // ToastUtil's toast carries its own view, so the text is read from tv_toast_prompt.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast_prompt)).getText().toString();
    }

    /** The activity's name and the texts it shows, with those of a dialog on it. */
    public static String screen(Activity a) {
        StringBuilder b = new StringBuilder(a.getClass().getSimpleName()).append(':');
        texts(a.getWindow().getDecorView(), b);
        // Dialog texts follow the activity's, after " | dialog:".
        if (dialog() != null) texts(dialog().getWindow().getDecorView(), b.append(" | dialog:"));
        return b.toString();
    }

    public static String texts(View v, StringBuilder b) {
        // Views that are not visible are skipped along with their children; empty texts are left
        // out.
        if (v.getVisibility() != View.VISIBLE) return b.toString();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(" [").append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b);
        return b.toString();
    }
}
