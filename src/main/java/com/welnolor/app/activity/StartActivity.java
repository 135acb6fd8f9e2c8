/*
 * Runs the launch screen: it migrates stored downloads once in the background, asks for privacy
 * consent on first launch, loads an optional ad image, starts and binds the playback service, and
 * counts down before opening MainActivity. showPrivacyDialogIfNeeded gates the rest: once consent
 * is stored it calls startSplashFlow directly and onCreate loads the ad, otherwise both happen
 * from the agree button. startSplashFlow either starts the service and binds it a second later,
 * with the countdown beginning in the connection callback, or starts the countdown at once. The
 * navigated flag makes navigateToMain do nothing once an ad tap or an earlier call has left the
 * screen.
 */
package com.welnolor.app.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import app.database.DownloadRepository;
import app.network.ApiClient;
import app.network.ResultListener;
import app.presenter.OpenApi;
import app.timer.MusicPlayerState;
import com.welnolor.app.view.PrivacyDialog;
import app.util.DbRepository;
import com.welnolor.app.utils.PerfectClickListener;
import com.welnolor.app.utils.DebugUtil;
import com.welnolor.app.utils.SPUtils;
import app.util.ResFormatUtil;
import app.util.ResStringUtil;
import app.util.StatusBarUtils;

import com.bumptech.glide.Glide;

import com.welnolor.app.PlayService;
import com.welnolor.app.R;
import com.welnolor.app.app.CzgApplication;
import com.welnolor.app.bean.OpenBean;
import com.welnolor.app.databinding.ActivityStartBinding;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import rx.Subscription;

public class StartActivity extends Activity {
    public ActivityStartBinding binding;
    /**
     * Shared by both countdown runnables: starting at 3, the button shows 3, then 2, 1 and 0 a
     * second apart, and navigation happens at 0, about three seconds in.
     */
    public int countdownSeconds = 3;
    public ServiceConnection playServiceConnection;
    public OpenBean adBean;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by navigateToMain and by an ad tap; once true, navigateToMain returns at once, so the
     * still-running countdown cannot open MainActivity as well.
     */
    public boolean navigated;
    /**
     * True only when consent was given during this launch; navigateToMain then passes an extra
     * telling MainActivity so.
     */
    public boolean privacyAgreed = false;

    /**
     * The connection is kept in a field so onDestroy can unbind it.
     */
    public final void bindPlayService() {
        Intent intent = new Intent();
        intent.setClass(this, PlayService.class);
        playServiceConnection = new PlayServiceConnection();

        bindService(intent, playServiceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_start);
        // Runs on its own thread, so the migration proceeds while the splash UI is being set up.
        updateLocalData();
        setImmersive(true);
        StatusBarUtils.setStatusBarColor(this, R.color.transparent);

        binding.startButton.setOnClickListener(new PerfectClickListener() {
            @Override
            public void onSingleClick(View v) {
                navigateToMain();
            }
        });

        // The stored member credentials are copied into the static ApiClient fields before the ad
        // request below can be sent.
        ApiClient.memberId = SPUtils.getString("member_id", "");
        ApiClient.memberToken = SPUtils.getString("member_token", "");
        // The method returns the consent flag as read before any dialog is shown. True means
        // consent was given earlier, so the ad is loaded here; when false, the dialog's agree
        // button loads it instead.
        if (showPrivacyDialogIfNeeded())
            loadAdData();

        binding.logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the ad has loaded. Open_type 1 opens a story or course screen
                // chosen by play_type and info_type, passing info_id as album_id or course_id. Any
                // other open_type opens WebActivity with the ad's url and title, and every target
                // gets isAD true.
                if (adBean != null) {
                    // Set before leaving so that the pending countdown's navigateToMain returns
                    // early instead of also opening MainActivity.
                    navigated = true;
                    if (adBean.getOpen_type() == 1) {
                        if (adBean.getPlay_type() == 1) {
                            if (adBean.getInfo_type() == 1) {
                                Intent intent = new Intent(StartActivity.this, StoryDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("album_id", adBean.getInfo_id());
                                bundle.putBoolean("isAD", true);
                                intent.putExtras(bundle);

                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(StartActivity.this, CourseDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("course_id", adBean.getInfo_id());
                                bundle.putBoolean("isAD", true);
                                intent.putExtras(bundle);

                                startActivity(intent);
                                finish();
                            }
                        } else {
                            if (adBean.getInfo_type() == 1) {
                                Intent intent = new Intent(StartActivity.this, StoryDetailMovicPlayActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("album_id", adBean.getInfo_id());
                                bundle.putBoolean("isAD", true);
                                intent.putExtras(bundle);

                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(StartActivity.this, CourseDetailMovicActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("course_id", adBean.getInfo_id());
                                bundle.putBoolean("isAD", true);
                                intent.putExtras(bundle);

                                startActivity(intent);
                                finish();
                            }
                        }

                    } else {
                        Intent intent = new Intent(StartActivity.this, WebActivity.class);
                        intent.putExtra("url", adBean.getUrl());
                        intent.putExtra("title", adBean.getTitle());
                        intent.putExtra("isAD", true);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Success makes the logo visible even for a null result and loads the icon only when the
     * result is non-null; errors are ignored and leave the logo as it was.
     */
    public final void loadAdData() {
        OpenApi api = new OpenApi();
        api.loadOpenBean(new ResultListener() {
            @Override
            public void onResult(Object result, Object key) {

            }

            @Override
            public void onSuccess(Object value) {
                adBean = (OpenBean) value;
                binding.logoImage.setVisibility(View.VISIBLE);
                if (adBean != null) {
                    Glide.with(StartActivity.this)
                            .load(adBean.getIcon()).placeholder(R.mipmap.ic_default_image).error(R.mipmap.ic_default_image)
                            .into(binding.logoImage);
                }
            }

            @Override
            public void onSubscribed(Subscription response) {

            }

            @Override
            public void onError() {

            }
        });
    }

    // Toggles the translucent status bar flag
    @TargetApi(19)
    public final void setImmersive(boolean immersive) {
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        if (immersive) {
            // OR-ing sets only this flag, and AND-ing with its complement clears only it, so other
            // window flags are kept.
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        window.setAttributes(winParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null when the service was already recorded or the delayed bind has not run yet, and then
        // there is nothing to unbind.
        if (playServiceConnection != null)
            unbindService(playServiceConnection);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public final boolean showPrivacyDialogIfNeeded() {
        // Consent is kept in its own preferences file under "isShow" and is written only by the
        // agree button.
        SharedPreferences sharedPreferences = getSharedPreferences("SHOW_FIRST_XY_POPUP", MODE_PRIVATE);
        boolean isShow = sharedPreferences.getBoolean("isShow", false);
        if (!isShow) {
            new PrivacyDialog(StartActivity.this, new PrivacyDialog.ActionClickListener() {
                @Override
                public void onAgreeClick(PrivacyDialog dialog) {
                    DebugUtil.debug("Czgs", "onAgreeClick ");
                    // The ad request starts first, and privacyAgreed is set before any navigation
                    // can read it. The consent is saved next, and only then does the splash flow
                    // begin and the dialog close.
                    loadAdData();
                    privacyAgreed = true;

                    SharedPreferences sf = getSharedPreferences("SHOW_FIRST_XY_POPUP", MODE_PRIVATE);
                    sf.edit().putBoolean("isShow", true).apply();
                    startSplashFlow();
                    dialog.dismiss();
                }

                @Override
                public void onUserLinkClick(PrivacyDialog dialog) {
                    DebugUtil.debug("Czgs", "onUserLinkClick ");
                    Intent intent = new Intent(StartActivity.this, WebActivity.class);
                    intent.putExtra("url", "file:////android_asset/privacy/xieyi.html");
                    intent.putExtra("title", ResStringUtil.getStringRes(R.string.shi_yong_xie_yi));
                    intent.putExtra("isNoPlay", true);
                    startActivity(intent);
                }

                @Override
                public void onPrivacyLinkClick(PrivacyDialog dialog) {
                    DebugUtil.debug("Czgs", "onPrivacyLinkClick ");
                    Intent intent = new Intent(StartActivity.this, WebActivity.class);
                    intent.putExtra("url", "file:////android_asset/privacy/yinsi.html");
                    intent.putExtra("title", ResStringUtil.getStringRes(R.string.yin_si_zheng_ce));
                    intent.putExtra("isNoPlay", true);
                    startActivity(intent);
                }

                @Override
                public void onDisagreeClick(PrivacyDialog dialog) {
                    DebugUtil.debug("Czgs", "onDisagreeClick ");
                    // Reports the refusal to the analytics SDK and ends the process; nothing is
                    // stored, so the dialog appears again on the next launch.
                    UMConfigure.submitPolicyGrantResult(CzgApplication.getInstance(), false);
                    System.exit(0);
                }
            }).setGravity(PrivacyDialog.GRAVITY_CENTER).show();
        } else {
            startSplashFlow();
        }
        return isShow;
    }

    public final void startSplashFlow() {
        // A service not yet recorded in MusicPlayerState is started first and bound a second
        // later; the countdown then begins in PlayServiceConnection.onServiceConnected.
        if (MusicPlayerState.getPlayService() == null) {
            startPlayService();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bindPlayService();
                }
            }, 1000);
        } else {
            // A launch carrying the notification extra skips the countdown and goes straight to
            // MainActivity.
            if (getIntent().hasExtra("com.welnolor.app.notification")) {
                navigateToMain();
            } else {
                binding.startButton.setVisibility(View.VISIBLE);
                binding.startButton.setText(ResFormatUtil.formatIntRes(R.string.countdown_text, countdownSeconds));
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        countdownSeconds--;
                        binding.startButton.setText(ResFormatUtil.formatIntRes(R.string.countdown_text, countdownSeconds));
                        if (countdownSeconds == 0) {
                            navigateToMain();
                        } else {
                            // The runnable reposts itself once a second, so one runnable drives
                            // the whole countdown.
                            handler.postDelayed(this, 1000);
                        }
                    }
                }, 1000);
            }
        }
    }

    public final void startPlayService() {
        try {
            // A failure to start is only logged; the delayed bind still runs afterwards.
            startService(new Intent(this, PlayService.class));
        } catch (Exception e) {
            DebugUtil.debug("service error:" + e.toString());
        }
    }

    //升级本地数据库
    public final void updateLocalData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The flag is set only after copying and clearing both succeed, so an
                    // exception leaves it false and the migration is tried again on the next
                    // launch.
                    if (!SPUtils.getBoolean("isUpdateData", false)) {
                        DownloadRepository downloadRepository = new DownloadRepository(StartActivity.this);

                        DbRepository dbRepository = new DbRepository(StartActivity.this);
                        // Rows are copied before the old store is cleared, so if the copy throws,
                        // clearDownloads is never reached and nothing is lost.
                        dbRepository.saveDownloads(downloadRepository.queryDownloads());

                        downloadRepository.clearDownloads();
                        SPUtils.putBoolean("isUpdateData", true);
                    }
                } catch (Exception e) {

                }
            }
        }).start();

    }

    /**
     * Records the bound service and starts the same countdown as startSplashFlow; the countdown
     * starts even if getting the service throws, which leaves MusicPlayerState unset.
     */
    public class PlayServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            PlayService service = null;
            try {
                PlayService.LocalBinder localBinder = (PlayService.LocalBinder) iBinder;
                service = localBinder.getService();

                MusicPlayerState.setPlayService(service);

            } catch (Exception e) {

            }
            binding.startButton.setVisibility(View.VISIBLE);
            binding.startButton.setText(ResFormatUtil.formatIntRes(R.string.countdown_text, countdownSeconds));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    countdownSeconds--;
                    binding.startButton.setText(ResFormatUtil.formatIntRes(R.string.countdown_text, countdownSeconds));
                    if (countdownSeconds == 0) {
                        navigateToMain();
                    } else {
                        handler.postDelayed(this, 1000);
                    }
                }
            }, 1000);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    }

    public final void navigateToMain() {
        if (navigated)
            return;

        Intent intent = new Intent(StartActivity.this, MainActivity.class);
        // Forwards every extra of the launch intent, such as the notification extra. CLEAR_TOP
        // together with SINGLE_TOP delivers the intent to an existing MainActivity instead of
        // stacking a new one.
        intent.putExtras(getIntent());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isStart", true);
        if(privacyAgreed){
            intent.putExtra("intent_key_is_privacy_agree", true);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        finish();
        // Setting the flag after finish is enough because all callers run on the main thread, so
        // no other callback can run between these calls.
        navigated = true;
    }
}
