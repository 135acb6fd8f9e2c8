/*
 * Hosts the home screen, where three fragments in a ViewPager are kept in step with three tabs and
 * the status bar colour. onCreate sends the user to StartActivity when there is no play service.
 * Otherwise it sets up the pager and tabs, reports a first launch (after READ_PHONE_STATE on API
 * 29 and below), and may start an update check or SDK setup depending on intent flags. It then
 * routes intent extras. handleIntentExtras also runs from onNewIntent, so a notification opens the
 * player and a push payload opens a detail or web page. Back exits only on a second press within
 * two seconds, tracked by a static flag and a timer.
 */
package com.welnolor.app.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import app.presenter2.UpdateChecker;
import app.timer.MusicPlayerState;
import app.util.DeviceUtil;
import app.util.Md5Utils;
import app.util.ActivityUtil;
import com.welnolor.app.utils.SPUtils;
import app.util.StatusBarUtils;
import app.util.TimeFormatUtil;
import app.util.ToastUtil;
import app.ui.dialog.UpdateDialog;
import app.view.UpdateView;
import app.network.UserApi;

import com.welnolor.app.R;
import com.welnolor.app.app.CzgApplication;
import com.welnolor.app.base.CzgsBaseActivity;
import com.welnolor.app.bean.Update;
import com.welnolor.app.databinding.ActivityMainBinding;
import com.welnolor.app.fragment.MyFragmentPagerAdapter;
import com.welnolor.app.fragment.QingziFragment;
import com.welnolor.app.fragment.StoryFragment;
import com.welnolor.app.fragment.WodeFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 首页
 */
public class MainActivity extends CzgsBaseActivity implements
        View.OnClickListener, ViewPager.OnPageChangeListener, UpdateView {

    /**
     * Runs the task that clears backPressed; onDestroy cancels it and sets it to null.
     */
    public Timer exitTimer = new Timer();
    /**
     * Static, so the press state is shared by every MainActivity instance. The timer task,
     * onDestroy or the process ending resets it.
     */
    public static Boolean backPressed = false;

    public ActivityMainBinding binding;
    /**
     * Created in onCreate but started only when the launching intent carries "isStart";
     * showUpdate, from UpdateView, displays an Update in an UpdateDialog.
     */
    public UpdateChecker startHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        StatusBarUtils.setStatusBarColor(this, R.color.txt_x);
        StatusBarUtils.applyImmersive(this);

        // Returning here skips the pager, tabs, permission request and intent routing, leaving
        // only the inflated layout and status bar styling.
        if (!ensureStarted())
        {
            return;
        }
        setupViewPager();
        bindTabClicks();
        // On API 29 and below the first-launch report waits for READ_PHONE_STATE; if it is denied,
        // "isFirst" stays true, so a later launch can still send it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            // The callbacks fire only because onRequestPermissionsResult forwards the results to
            // PermissionsManager.
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.READ_PHONE_STATE},
                    new PermissionsResultAction() {

                        @Override
                        public void onGranted() {
                            handleFirstLaunch();
                        }

                        @Override
                        public void onDenied(String permission) {
                        }
                    });
        } else {
            handleFirstLaunch();
        }
        startHelper = new UpdateChecker(MainActivity.this);
        if (getIntent() != null) {
            if (getIntent().getBooleanExtra("isStart", false)) {
                startHelper.start();
            }
            if (getIntent().getBooleanExtra("intent_key_is_privacy_agree",
                    false)) {
                // initSdks runs on its own single-thread executor, off the main thread, so
                // onCreate does not wait for it.
                Executors.newSingleThreadExecutor().submit(new Runnable() {
                    @Override
                    public void run() {
                        CzgApplication.getInstance().initSdks();//初始化相关SDKS
                    }
                });
            }
        }

        // Runs last, after the pager exists; a push payload can finish this activity from here.
        handleIntentExtras();
    }

    /** 播放状态不存在时回到启动页 */
    public boolean ensureStarted() {
        // Starting StartActivity and then finishing all tracked activities replaces the whole
        // stack instead of showing an empty home screen.
        if (MusicPlayerState.getPlayService() == null) {
            startActivity(new Intent(this, StartActivity.class));
            MusicPlayerState.finishAllActivities();
            return false;
        }
        return true;
    }

    public final void setupViewPager() {
        List<Fragment> fs = new ArrayList<Fragment>();
        fs.add(new StoryFragment());
        fs.add(new QingziFragment());
        fs.add(new WodeFragment());

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(
                getSupportFragmentManager(), fs);
        // A limit of 2 with three pages keeps every fragment alive, so tab switches do not
        // recreate them.
        binding.pager.setOffscreenPageLimit(2);
        binding.pager.setAdapter(adapter);
        binding.pager.addOnPageChangeListener(this);
        binding.pager.setCurrentItem(0);
    }

    public final void handleFirstLaunch() {
        // The flag is cleared before the request is made, so the setup count is sent at most once
        // while the preference survives, even if the request fails.
        if (SPUtils.getBoolean("isFirst", true)) {
            SPUtils.putBoolean("isFirst", false);
            String nowTime = TimeFormatUtil.formatTime(
                    System.currentTimeMillis(), TimeFormatUtil.dateTimeFormat);
            // The signature is the MD5 of the formatted time followed by a fixed suffix; the same
            // nowTime string is sent along with it.
            String signMsg = Md5Utils.md5(nowTime +
                    "SIGN_SALT_PLACEHOLDER");

            String channel = DeviceUtil.getApkChannel(this, "channel");
            String deviceId = DeviceUtil.getDeviceId(this);
            UserApi.addSetupCount(this, nowTime, signMsg, channel, deviceId);
        }
    }

    public final void bindTabClicks() {
        binding.firstTab.setOnClickListener(this);
        binding.secondTab.setOnClickListener(this);
        binding.thirdTab.setOnClickListener(this);
    }

    public final void handleIntentExtras() {
        if (getIntent().hasExtra("com.welnolor.app.notification")) {
            // The index is checked against playList before use; for example, index 3 with a list
            // of size 3 fails the check and nothing opens.
            int poi = getPlayService().getCurrentIndex();// 得到当前的索引值
            if (MusicPlayerState.playList != null &&
                    MusicPlayerState.playList.size() > poi) {
                Intent play = new Intent(MainActivity.this,
                        MusicPlayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("play_index", poi);
                bundle.putInt("play_id",
                        MusicPlayerState.playList.get(poi).getId());
                bundle.putBoolean("isRePlay", false);
                bundle.putInt("type", MusicPlayerState.playType);
                if (MusicPlayerState.currentPlayData != null) {
                    bundle.putBoolean("isHavePlayCache", true);
                }
                play.putExtras(bundle);

                startActivity(play);
                // Replacing the intent with an empty one drops its extras, so the push check below
                // finds nothing and a repeated call will not reopen the player.
                setIntent(new Intent());
            }
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The push extra is a JSON string. open_type 1 opens an album or course, and open_type
            // 2 opens WebActivity with url and title. A missing key or malformed JSON throws, the
            // catch swallows it, and nothing opens.
            String msg = getIntent().getExtras().getString(
                    "cn.jpush.android.EXTRA");
            if (!TextUtils.isEmpty(msg)) {
                try {
                    JSONObject jnMsg = new JSONObject(msg);
                    int open_type = jnMsg.getInt("open_type");
                    if (open_type == 1) {// 打开指定专辑或课程
                        int play_type = jnMsg.getInt("play_type"); // 1:音频
                                                                   // 2:视频
                        int info_type = jnMsg.getInt("info_type"); // 1:专辑
                                                                   // 2:课程
                        int info_id = jnMsg.getInt("info_id");

                        // Any play_type other than 1 goes to the video screens, and an info_type
                        // other than 1 or 2 opens nothing. For example, play_type 3, info_type 2,
                        // info_id 7 opens CourseDetailMovicActivity with course_id 7.
                        if (play_type == 1) {
                            if (info_type == 1) {
                                Intent detail = new Intent(MainActivity.this,
                                        StoryDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("album_id", info_id);
                                bundle.putBoolean("isAD", true);
                                detail.putExtras(bundle);
                                startActivity(detail);
                                // Finishing here means back from the detail page does not return
                                // to this screen; the web branch below does not finish, so home
                                // stays underneath WebActivity.
                                finish();
                            } else if (info_type == 2) {
                                Intent detail = new Intent(MainActivity.this,
                                        CourseDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("course_id", info_id);
                                bundle.putBoolean("isAD", true);
                                detail.putExtras(bundle);
                                startActivity(detail);
                                finish();
                            }
                        } else {
                            if (info_type == 1) {
                                Intent detail = new Intent(MainActivity.this,
                                        StoryDetailMovicPlayActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("album_id", info_id);
                                bundle.putBoolean("isAD", true);
                                detail.putExtras(bundle);
                                startActivity(detail);
                                finish();
                            } else if (info_type == 2) {
                                Intent detail = new Intent(MainActivity.this,
                                        CourseDetailMovicActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("course_id", info_id);
                                bundle.putBoolean("isAD", true);
                                detail.putExtras(bundle);
                                startActivity(detail);
                                finish();
                            }

                        }
                    } else if (open_type == 2) {// 打开网页
                        String url = jnMsg.getString("url");
                        String title = jnMsg.getString("title");
                        Intent web = new Intent(MainActivity.this,
                                WebActivity.class);
                        web.putExtra("url", url);
                        web.putExtra("title", title);
                        startActivity(web);
                    }
                } catch (Exception e) {
                    // 推送内容格式不对时忽略
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleIntentExtras reads only getIntent(), which would otherwise still return the
        // original launching intent.
        setIntent(intent);
        handleIntentExtras();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call below so the analytics agent tracks this screen's visible
        // time.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is what delivers onGranted or onDenied to the PermissionsResultAction
        // registered in onCreate.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // The first press sets the flag and shows a hint. A second press within 2000 ms finishes
        // every activity; after that window the timer task clears the flag, and the next press
        // starts over.
        if (!backPressed) {
            backPressed = true;
            ToastUtil.showShortToast(getString(R.string.back_app));
            TimerTask exitTask = new TimerTask() {
                @Override
                public void run() {
                    backPressed = false;
                }

            };
            // The flag is static and written from the timer thread, so the window applies across
            // instances until the task or onDestroy resets it.
            exitTimer.schedule(exitTask, 2000);
        } else {
            MusicPlayerState.finishAllActivities();
        }
    }

    @Override
    public void onClick(View v) {

        // A click only moves the pager and sets the colour; the tab's checked state follows
        // through onPageSelected.
        switch (v.getId()) {
            case R.id.first_tab:
                binding.pager.setCurrentItem(0);
                StatusBarUtils.setStatusBarColor(this, R.color.txt_x);
                break;
            case R.id.second_tab:
                binding.pager.setCurrentItem(1);
                StatusBarUtils.setStatusBarColor(this, R.color.txt_x);
                break;
            case R.id.third_tab:
                binding.pager.setCurrentItem(2);
                StatusBarUtils.setStatusBarColor(this, R.color.white);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swipes reach only this method, so it repeats the colour choice from onClick: white for
        // the third page, txt_x for the others.
        switch (position) {
            case 0:
                binding.firstTab.setChecked(true);
                StatusBarUtils.setStatusBarColor(this, R.color.txt_x);
                break;
            case 1:
                binding.secondTab.setChecked(true);
                StatusBarUtils.setStatusBarColor(this, R.color.txt_x);
                break;
            case 2:
                binding.thirdTab.setChecked(true);
                StatusBarUtils.setStatusBarColor(this, R.color.white);
                break;
        }
    }

    @Override
    public void showUpdate(Update update) {
        Dialog dialog = new UpdateDialog(this, update);
        // The dialog is built first but shown only while the activity is alive, because showing a
        // dialog on a destroyed activity fails with a bad-token error.
        if (!ActivityUtil.isDestroyed(this)) {
            dialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check allows for a second call after the timer has already been cleared.
        if (exitTimer != null) {
            exitTimer.cancel(); // 通过timer.cancel()来结束timer的执行
            exitTimer = null;
        }
        // Clearing the static flag means the next MainActivity needs two presses to exit again.
        backPressed = false;
    }
}
