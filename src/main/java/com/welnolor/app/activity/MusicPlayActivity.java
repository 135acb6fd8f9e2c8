/*
 * Runs the playback screen for one list of audio items: it shows the item the shared player
 * service is on, sends the user's taps to that service, and reflects the service's callbacks, the
 * presenters' results and file-download progress in the layout. In onCreate it reads the launch
 * extras and checks that the service exists. It then calls startPlayback, which either reuses the
 * list already in MusicPlayerState, reads a local list in download mode, or asks PlayCallback to
 * fetch one; fetched data comes back through showPlayItem. applyPlayData then rebuilds the shared
 * play list, picks the starting index, wires the controls, registers this activity as the play
 * listener and may start playback. The static MusicPlayerState fields (playList, currentPlayData,
 * position) are shared with the service and other screens. The restarting flag, set by onRestart
 * or restart event 12, sends the next showPlayItem to applyRestartData instead of a full rebuild.
 */
package com.welnolor.app.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import app.view.DownloadView;
import app.view.MyView;
import app.download.DownloadManager;
import app.timer.MusicPlayerState;
import com.welnolor.app.utils.PerfectClickListener;
import app.util.DialogManager;
import app.util.DbRepository;
import com.welnolor.app.utils.FileUtils;
import com.welnolor.app.utils.DebugUtil;
import app.util.ActivityUtil;
import app.util.NetworkUtils;
import com.welnolor.app.utils.SPUtils;
import app.util.ResStringUtil;
import app.util.TimeFormatUtil;
import app.util.ToastUtil;
import app.navigation.AnimationHelper;
import app.event.EventBus;
import app.presenter2.LoginPresenter;
import app.presenter2.PlayCallback;
import app.timer.PlayerListener;
import app.timer.PlayMode;
import app.timer.SleepTimer;
import app.config.AppConfig;
import app.ui.dialog.PlayListPopup;
import app.ui.dialog.SleepTimerPopup;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import com.welnolor.app.PlayService;
import com.welnolor.app.R;
import com.welnolor.app.base.BaseActivity;
import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.MyBean;
import com.welnolor.app.bean.PlayData;
import com.welnolor.app.bean.Share;
import com.welnolor.app.bean.ShareBean;
import com.welnolor.app.bean.db.DbDownload;
import com.welnolor.app.bean.people.LikeBean;
import com.welnolor.app.databinding.ActivityMusicPlayBinding;

import rx.Subscription;
import rx.functions.Action1;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

public class MusicPlayActivity extends BaseActivity<ActivityMusicPlayBinding> implements PlayerListener, MyView, DownloadView {

    /**
     * Comes from the "isRePlay" extra, true by default. When true, applyPlayData starts the
     * service at listIndex. When false, it keeps whatever the service is already doing and only
     * syncs the play button.
     */
    public boolean     rePlay                   = true;
    /**
     * Set from playData in applyPlayData and replaced by showShare; the share click listener
     * passes it to the poster dialog.
     */
    public Share       share;
    /**
     * Comes from the "isDownload" extra. When set, previous and next work offline and skip the
     * checkSwitch round trip, and startPlayback reads local data through loadPlayData.
     */
    public boolean     downloadMode             = false;
    public PlayData    playData;
    /**
     * Saved playback position in milliseconds that onPlayerStart reads for playId; tapping
     * tvListen seeks the service to it.
     */
    public int         cacheSize                = 0;
    public PlayCallback playManager;
    /**
     * Comes from the "isHavePlayCache" extra; when true, startPlayback first tries the PlayData
     * already held in MusicPlayerState.currentPlayData. It takes priority over downloadMode.
     */
    public boolean     hasPlayCache             = false;
    /**
     * Set when btnPlay resumes a paused item so the following onPlayerStart does not offer the
     * saved-position hint again; onPlayerStart clears it after one use.
     */
    public boolean     suppressCacheHint        = false;
    public PlayListPopup menuPopup;
    /**
     * Position of playId inside the play list, set by applyPlayData or applyRestartData.
     * updatePlayModeButtons compares it with the list bounds.
     */
    public int         listIndex                = 0;
    public Dialog      loadingDialog;
    public DbRepository dbRepository;
    /**
     * Id of the item on screen. It is read from the "play_id" extra, replaced in switchToBean, and
     * filled from the current bean by the ivCount tap when it is still 0.
     */
    public int playId = 0;
    /**
     * Type sent with every presenter call. A value of 1 makes titles and share visibility follow
     * the album; any other value makes them follow the course.
     */
    public int playType = 1;
    /**
     * Buffered position in seek-bar units (milliseconds), kept by showBufferProgress. The
     * paused-resume check compares the play position against it.
     */
    public int secondaryProgress = 0;
    public         Handler            handler;
    /**
     * Comes from the "isNeedStart" extra; it only has an effect when rePlay is false and the
     * service is paused.
     */
    public         boolean            needStart   = false;
    public         LoginPresenter loginPresenter;
    /**
     * Comes from the "isLikeJump" extra. It chooses fetchLikeData over fetchListData on every load
     * path, and lets play_obj turn sharing on in showBeanInfo.
     */
    public         boolean            likeJump    = false;
    public         SleepTimerPopup    bottomPopup;
    public         PlayStateReceiver  notifyReceiver = null;
    /**
     * True from onRestart or restart event 12 until the next showPlayItem arrives. While set,
     * showError keeps the current screen instead of the error view.
     */
    public         boolean            restarting  = false;
    /**
     * Id of the item whose like was last toggled; showLike uses it to update the matching list
     * entries once the server replies.
     */
    public int currentBeanId = 0;
    /**
     * Single listener for every control; it branches on the clicked view id, so a new control
     * needs its own branch here.
     */
    public View.OnClickListener controlClickListener = new PerfectClickListener() {
        @Override
        public void onSingleClick(View v) {
            int id = v.getId();
            if (id == R.id.btnNext) {
                // A network type of -1 is treated as offline. Moving between items then shows the
                // error toast, unless the screen is in download mode, where the items are local.
                if (NetworkUtils.getNetworkType(MusicPlayActivity.this) == -1 && !downloadMode) {
                    ToastUtil.showErrorToast();
                } else {
                    // The target index is computed first so the local-file check looks at the item
                    // that would play next. Example: with 5 items and the service on index 4, the
                    // target wraps to 0.
                    final int targetIndex = computeNextIndex();
                    if (downloadMode) {
                        playNext();
                    } else if (dbRepository.isDownloaded(dbRepository.getDownloadIdByBeanId(MusicPlayerState.playList.get(targetIndex).getId()))) {
                        playNext();
                    } else {
                        if (null != playManager) {
                            playManager.checkSwitch(MusicPlayerState.playList.get(targetIndex).getId(), playType, targetIndex, true, dbRepository);
                        }
                    }
                }
            } else if (id == R.id.ivArrow) {
                if (NetworkUtils.getNetworkType(MusicPlayActivity.this) == -1 && !downloadMode) {
                    ToastUtil.showErrorToast();
                } else {
                    openMenuPopup();
                }
            } else if (id == R.id.tvListen) {
                // Jumps to the saved position, then hides the hint at once. Removing the pending
                // hideCacheHintTask stops the timed hide from running a second time.
                getPlayService().seekTo(cacheSize);
                contentBinding.layoutCacheHint.setVisibility(View.GONE);
                AnimationHelper.getInstance().dismissView(MusicPlayActivity.this, contentBinding.layoutCacheHint);
                handler.removeCallbacks(hideCacheHintTask);
            } else if (id == R.id.btnPlay) {
                // While the service reports playing, the button shows the bofang image and
                // resumeIfPaused toggles the service, because that helper toggles only in the
                // playing state. A service that is neither playing nor paused is left alone.
                if (getPlayService().isPlaying()) {
                    contentBinding.btnPlay.setImageResource(R.drawable.bofang);
                    resumeIfPaused();
                } else if (getPlayService().isPaused()) {
                    // Raised before toggling so the onPlayerStart this may trigger skips the
                    // saved-position hint.
                    suppressCacheHint = true;
                    // Guards the list lookup, since the service index can be past the end of a
                    // shorter shared list.
                    if (MusicPlayerState.playList.size() > getPlayService().getCurrentIndex()) {
                        int downloadId = dbRepository.getDownloadIdByBeanId(MusicPlayerState.playList.get(getPlayService().getCurrentIndex()).getId());
                        // Local files resume with no network check.
                        if (downloadMode || dbRepository.isDownloaded(downloadId)) {
                            contentBinding.btnPlay.setImageResource(R.drawable.zhanting);
                            pauseIfPlaying();
                        } else {
                            // going on past the buffered part needs a network
                            boolean beyondBuffer = getPlayService().getCurrentPosition() >= secondaryProgress;
                            // Example: paused at 30000 ms with 45000 ms buffered gives
                            // beyondBuffer false, so playback resumes even offline; paused at
                            // 50000 ms while offline shows the error toast instead.
                            if (NetworkUtils.getNetworkType(MusicPlayActivity.this) == -1 && beyondBuffer) {
                                ToastUtil.showErrorToast();
                            } else {
                                contentBinding.btnPlay.setImageResource(R.drawable.zhanting);
                                pauseIfPlaying();
                            }
                        }
                    }
                }
            } else if (id == R.id.btnPre) {
                if (NetworkUtils.getNetworkType(MusicPlayActivity.this) == -1 && !downloadMode) {
                    ToastUtil.showErrorToast();
                } else {
                    // Same flow as btnNext, but the index wraps backwards. From index 0 in a list
                    // of 5, the target is 4.
                    final int targetIndex = computePreviousIndex();
                    if (downloadMode) {
                        playPrevious();
                    } else {
                        if (dbRepository.isDownloaded(dbRepository.getDownloadIdByBeanId(MusicPlayerState.playList.get(targetIndex).getId()))) {
                            playPrevious();
                        } else {
                            if (null != playManager) {
                                // Direction false tells checkSwitch that this is a move to the
                                // previous item.
                                playManager.checkSwitch(MusicPlayerState.playList.get(targetIndex).getId(), playType, targetIndex, false, dbRepository);
                            }
                        }
                    }
                }
            } else if (id == R.id.ivLike) {
                // Liking needs both a network and the "islogin" preference. Without a login, the
                // login presenter is asked to handle it instead.
                if (NetworkUtils.getNetworkType(MusicPlayActivity.this) == -1) {
                    ToastUtil.showErrorToast();
                } else if (SPUtils.getBoolean("islogin", false)) {
                    if (getPlayService().getCurrentBean() != null) {
                        // The id is stored before the request so showLike can find which entries
                        // to update when the reply arrives.
                        currentBeanId = getPlayService().getCurrentBean().getId();
                        if (null != playManager) {
                            playManager.toggleLike(currentBeanId, playType);
                        }
                    }
                } else {
                    if (null != loginPresenter) {
                        loginPresenter.onRequireLogin();
                    }
                }
            } else if (id == R.id.ivGood) {
                if (NetworkUtils.getNetworkType(MusicPlayActivity.this) == -1) {
                    ToastUtil.showErrorToast();
                } else if (SPUtils.getBoolean("islogin", false)) {
                    // The download button shows the success toast for a file already marked
                    // downloaded. Otherwise it asks for a download only when the file is not in
                    // one of the four in-progress states, so repeated taps do not queue it twice.
                    if (playData.getPlay_list().size() > getPlayService().getCurrentIndex()) {
                        if (dbRepository.isDownloaded(playData.getPlay_list().get(getPlayService().getCurrentIndex()).getDownloadID())) {
                            ToastUtil.showSuccessToast();
                        } else {
                            int downId = getPlayService().getCurrentBean().getDownloadID();
                            // Builds the path from the title plus ".mp3", the same path
                            // onDownloadUpdated writes to and prepareDownload checks, so the
                            // status lookup finds the same file.
                            String fileName = FileUtils.createPath(playData.getPlay_list().get(getPlayService().getCurrentIndex()).getTitle() + ".mp3");
                            int fileStatus = DownloadManager.getInstance().getFileStatus(downId, fileName);
                            // 1, 6, 2 and 3 mean the file is still being fetched
                            if (fileStatus != FileDownloadStatus.pending && fileStatus != FileDownloadStatus.started && fileStatus != FileDownloadStatus.connected && fileStatus != FileDownloadStatus.progress
                                    && playManager != null) {
                                // Only asks the presenter. The FileDownloader task itself is
                                // created in onDownloadUpdated.
                                playManager.requestDownload(playData, getPlayService().getCurrentBean(), dbRepository, playType);
                            }
                        }
                    }
                } else {
                    if (null != loginPresenter) {
                        loginPresenter.onRequireLogin();
                    }
                }
            } else if (id == R.id.ivPlay) {
                if (NetworkUtils.getNetworkType(MusicPlayActivity.this) == -1) {
                    ToastUtil.showErrorToast();
                } else {
                    // Passes the current item's description to TeachMaterialActivity under "desc".
                    Intent intent = new Intent(MusicPlayActivity.this, TeachMaterialActivity.class);
                    intent.putExtra("desc", getPlayService().getCurrentBean().getDesc());
                    startActivity(intent);
                }
            } else if (id == R.id.ivCount) {
                if (NetworkUtils.getNetworkType(MusicPlayActivity.this) == -1) {
                    ToastUtil.showErrorToast();
                } else {
                    // Falls back to the service's current item when no id came from the intent or
                    // from a switch.
                    if (playId == 0) {
                        playId = getPlayService().getCurrentBean().getId();
                    }
                    Intent intent = new Intent(MusicPlayActivity.this, MusicLiuyanActivity.class);
                    intent.putExtra("id", playId);
                    intent.putExtra("type", playType);
                    startActivity(intent);
                }
            } else if (id == R.id.ivClock) {
                // The sleep timer popup opens without any network or login check.
                openSleepPopup();
            }
        }
    };

    /**
     * Despite its name, the flag only picks a direction: true plays the next item and false the
     * previous one, both through the service's playAt.
     */
    @Override
    public void setDownloadEnabled(boolean visible) {
        if (visible) {
            playNext();
        } else {
            playPrevious();
        }
    }

    /**
     * Shows the sleep timer's remaining time in whole minutes, or in seconds when under a minute.
     */
    @Override
    public void showRemainingTime(final long remainingMs) {
        contentBinding.layoutBottom.ivTimer.setImageResource(R.drawable.time_select);
        contentBinding.layoutBottom.tvTimer.setVisibility(View.VISIBLE);

        // The cast applies before dividing, so both parts are integer divisions. Example: 95000
        // gives 95000/60000 = 1 and the text 1'; 45000 gives 0 minutes and falls back to
        // 45000/1000 = 45, shown as 45''.
        String timeText = (int) remainingMs / 60000 == 0
            ? (int) remainingMs / 1000 + "''"
            : (int) remainingMs / 60000 + "'";

        contentBinding.layoutBottom.tvTimer.setText(timeText);
    }

    /**
     * Starts the real file transfer for url. The download icon gives way to a progress bar reset
     * to 0 out of 100.
     */
    @Override
    public void onDownloadUpdated(String url, DbDownload download) {
        contentBinding.layoutBottom.ivDownload.setVisibility(View.GONE);
        contentBinding.layoutBottom.progressDownload.setVisibility(View.VISIBLE);
        contentBinding.layoutBottom.progressDownload.setMax(100);
        contentBinding.layoutBottom.progressDownload.setProgress(0);
        // The path uses the current service item's title, matching the path that the status checks
        // build. Up to 100 progress callbacks go to downloadListener.
        BaseDownloadTask task = FileDownloader.getImpl().create(url)
                .setPath(FileUtils.createPath(playData.getPlay_list().get(getPlayService().getCurrentIndex()).getTitle() + ".mp3"))
                .setCallbackProgressTimes(100)
                .setListener(downloadListener);
        // Registering the task by id lets DownloadManager answer the status and byte queries that
        // prepareDownload makes later.
        DownloadManager.getInstance().setTask(task.getId(), task);
        task.start();
    }

    /**
     * Merges fresh details for item id into the shared currentPlayData and refreshes the like
     * icon, description row, comment count and share button.
     */
    @Override
    public void showDownloadState(PlayData data, int id) {
        if (data != null && data.getPlay_list().size() > 0) {
            for (DetlailBean bean : data.getPlay_list()) {
                if (bean.getId() == id) {
                    // Only the first matching entry in the shared list is updated; the break
                    // leaves the inner loop only.
                    for (DetlailBean b : MusicPlayerState.currentPlayData.getPlay_list()) {
                        if (b.getId() == id) {
                            b.setLike(bean.getLike());
                            b.setComment_count(bean.getComment_count());
                            b.setTry_listen(bean.getTry_listen());
                            b.setDesc(bean.getDesc());
                            b.setAlbum(data.getAlbum());
                            b.setCourse(data.getCourse());
                            break;
                        }
                    }

                    if (bean.getLike() == 0) {
                        contentBinding.layoutBottom.ivLike.setImageResource(R.drawable.like);
                    } else {
                        contentBinding.layoutBottom.ivLike.setImageResource(R.drawable.like_select);
                    }

                    if (TextUtils.isEmpty(bean.getDesc())) {
                        contentBinding.layoutDesc.setVisibility(View.GONE);
                    } else {
                        contentBinding.layoutDesc.setVisibility(View.VISIBLE);
                    }

                    contentBinding.tvCommentCount.setText(bean.getComment_count() + "");

                    // For type 1 the album's status decides sharing, and for other types the
                    // course's status. A status of 1 shows the share button; any other value or a
                    // missing object hides it.
                    if (playType == 1) {
                        if (data.getAlbum() != null && data.getAlbum().getStatus() == 1) {
                            setShareVisible(true);
                        } else {
                            setShareVisible(false);
                        }
                    } else {
                        if (data.getCourse() != null && data.getCourse().getStatus() == 1) {
                            setShareVisible(true);
                        } else {
                            setShareVisible(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * The login presenter is handed to the contact dialog so the dialog can act through it.
     */
    @Override
    public void showLoginState() {
        DialogManager.getInstance().showContactDialog(this, loginPresenter);
    }

    /**
     * Called when the service starts an item. It may offer a jump to the saved position, switches
     * the button to the zhanting image, and sizes the seek bar from the real duration.
     */
    @Override
    public void onPlayerStart() {

        if (dbRepository != null && !suppressCacheHint) {
            cacheSize = dbRepository.getProgressValue(playId, playType);
            // Only saved positions above 10 seconds are offered. Example: 8000 ms shows nothing,
            // while 125000 ms shows cache_continue with the formatted time and hides it again 5 s
            // later.
            if (cacheSize > 10 * 1000) {
                String cacheText = ResStringUtil.getStringRes(R.string.cache_continue) +
                        TimeFormatUtil.formatDuration(cacheSize);
                contentBinding.tvCacheHint.setText(cacheText);
                contentBinding.layoutCacheHint.setVisibility(View.VISIBLE);
                AnimationHelper.getInstance().showView(this, contentBinding.layoutCacheHint);
                handler.postDelayed(hideCacheHintTask, 5000);
            }
            // Cleared here so only one start is skipped after a resume from pause.
            suppressCacheHint = false;
        }

        contentBinding.btnPlay.setImageResource(R.drawable.zhanting);
        showContent();

        if (SPUtils.getBoolean("is_first_play", true)) {
            SPUtils.putBoolean("is_first_play", false);
        }

        // Replaces the seek-bar maximum set from the bean's time_length in showBeanInfo with the
        // service's actual duration.
        contentBinding.tvTotalTime.setText(TimeFormatUtil.formatDuration(getPlayService().getDuration()));
        contentBinding.seekBar.setMax((int) getPlayService().getDuration());

        // Any exception from the list lookup or the presenter call is dropped, so the cover still
        // starts rotating.
        try {
            if (NetworkUtils.getNetworkType(MusicPlayActivity.this) != -1 && null != playManager) {
                playManager.recordPlayStart(MusicPlayerState.playList.get(getPlayService().getCurrentIndex()).getId(), playType);
            }
        } catch (Exception e) {

        }
        contentBinding.ivCover.startRotation();
        DebugUtil.debug("music---onPlayerStart");
    }

    /**
     * Receives loaded list data. During a restart it only refreshes details; otherwise a status of
     * "y" in any case rebuilds the screen and any other status shows the error view.
     */
    @Override
    public void showPlayItem(PlayData d) {
        playData = d;

        if (this.restarting) {
            applyRestartData(d);
            this.restarting = false;
        } else {
            if (d.getStatus().equalsIgnoreCase("y")) {
                applyPlayData();
            } else {
                showErrorView();
            }
        }
    }

    /**
     * Wraps past the end. Example: 3 items with the service on 2 gives 3, which becomes 0; an
     * empty list also gives 0.
     */
    public final int computeNextIndex() {
        int nextIndex = getPlayService().getCurrentIndex() + 1;
        if (nextIndex >= MusicPlayerState.playList.size()) {
            nextIndex = 0;
        }
        return nextIndex;
    }

    /**
     * Repeats the initial request after an error, again picking the like or list source from
     * likeJump.
     */
    @Override
    public void onRetry() {
        super.onRetry();
        if (likeJump) {
            if (null != playManager) {
                playManager.fetchLikeData(playId, playType, dbRepository);
            }
        } else {
            if (null != playManager) {
                playManager.fetchListData(playId, playType, dbRepository);
            }
        }
    }

    /**
     * Loads the locally stored list synchronously and applies it right away, with no presenter
     * callback.
     */
    public final void loadPlayData() {
        playData = playManager.fetchPlayData(dbRepository, playType);
        applyPlayData();

        // Runs after applyPlayData, so it overrides whatever icon prepareDownload chose and shows
        // the play image.
        contentBinding.layoutBottom.ivDownload.setImageResource(R.drawable.play);
        contentBinding.layoutBottom.ivDownload.setVisibility(View.VISIBLE);
        contentBinding.layoutBottom.progressDownload.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Chooses where the list comes from. The shared cache is tried first, then the local list in
     * download mode, and otherwise a request whose result comes back through showPlayItem.
     */
    public final void startPlayback() {
        if (hasPlayCache) {
            playData = MusicPlayerState.currentPlayData;
            if (playData != null && playData.getPlay_list() != null) {
                applyPlayData();
                // The cover starts rotating only in onPlayerStart, so a screen opened on an item
                // that is already playing starts it here.
                if (getPlayService().isPlaying()) {
                    contentBinding.ivCover.startRotation();
                }
            } else {
                // An empty cache falls back to the same requests as a fresh open.
                if (likeJump) {
                    if (null != playManager) {
                        playManager.fetchLikeData(playId, playType, dbRepository);
                    }
                } else {
                    if (null != playManager) {
                        playManager.fetchListData(playId, playType, dbRepository);
                    }
                }
            }
        } else if (downloadMode) {
            loadPlayData();
            if (getPlayService().isPlaying()) {
                contentBinding.ivCover.startRotation();
            }
        } else {
            if (likeJump) {
                if (null != playManager) {
                    playManager.fetchLikeData(playId, playType, dbRepository);
                }
            } else {
                if (null != playManager) {
                    playManager.fetchListData(playId, playType, dbRepository);
                }
            }
        }
    }

    /**
     * The service moved to another item, so the screen follows it.
     */
    @Override
    public void onItemChanged(DetlailBean bean) {
        switchToBean(bean);
        DebugUtil.debug("music---onChange");
    }

    /**
     * Listens for the "com.qixiao.play_ds_notify_action" broadcast, which onCreate registers and
     * onDestroy unregisters.
     */
    public class PlayStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !intent.getAction().equals("com.qixiao.play_ds_notify_action")) {
                return;
            }
            // Resets the timer display and sets MusicPlayerState.position to 0. That turns off the
            // follow-the-track mode used by onPlayProgress and applyPlayData.
            contentBinding.layoutBottom.ivTimer.setImageResource(R.drawable.time);
            contentBinding.layoutBottom.tvTimer.setVisibility(View.GONE);
            MusicPlayerState.position = 0;
        }
    }


    /**
     * Errors from a restart refresh are ignored so the screen already showing playback is not
     * replaced.
     */
    @Override
    public void showError(Throwable e) {
        if (!this.restarting) {
            showErrorView();
        }
    }

    @Override
    public void showMyBean(MyBean myBean) {

    }

    /**
     * Enables or disables previous and next from listIndex, but only in play mode 1. The stored
     * "play_mode" value goes through PlayMode and back, and other modes leave the buttons as they
     * are.
     */
    public final void updatePlayModeButtons() {
        int mode = PlayMode.valueOf(SPUtils.getInt("play_mode", 1)).value();
        if (mode == 1) {
            // Example: with 4 items and listIndex 0, previous is disabled and next enabled; with
            // listIndex 3, previous is enabled and next disabled.
            if (listIndex != 0) {
                contentBinding.btnPre.setEnabled(true);
            } else {
                contentBinding.btnPre.setEnabled(false);
            }
            if (listIndex != MusicPlayerState.playList.size() - 1) {
                contentBinding.btnNext.setEnabled(true);
            } else {
                contentBinding.btnNext.setEnabled(false);
            }
        }
    }

    /**
     * Publishes playData as the shared current data, rebuilds the shared play list, shows the
     * selected item, wires every control and the seek bar, and then starts or syncs the service.
     */
    public final void applyPlayData() {
        showContent();
        setShareVisible(true);
        setIconVisible(false);
        if (playData != null && playData.getPlay_list() != null) {

            MusicPlayerState.currentPlayData = playData;
            // The shared list is cleared and refilled in place rather than replaced, so other
            // holders of the same list object see the new items.
            if (MusicPlayerState.playList != null) {
                MusicPlayerState.playList.clear();
            }
            MusicPlayerState.playList.addAll(playData.getPlay_list());

            // Finds playId in the list. If it is missing, listIndex keeps its old value and the
            // next check resets it to 0 when it is out of range. Example: playId found at position
            // 2 gives listIndex 2; with playId missing, an old index of 9 and 4 items, it becomes
            // 0.
            for (int i = 0; i < playData.getPlay_list().size(); i++) {
                if (playData.getPlay_list().get(i).getId() == playId) {
                    listIndex = i;
                    break;
                }
            }
            if (playData.getPlay_list().size() <= listIndex) {
                listIndex = 0;
            }
            if (playData.getPlay_list().size() > listIndex) {
                showBeanInfo(playData.getPlay_list().get(listIndex));
            }
            updatePlayModeButtons();
            setshareListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.getNetworkType(MusicPlayActivity.this) == -1) {
                        ToastUtil.showErrorToast();
                    } else {
                        DialogManager.getInstance().showPosterDialog(MusicPlayActivity.this, 0, share, false);
                    }
                }
            });

            // Seeks only when the finger lifts; onProgressChanged is empty, so dragging does not
            // seek on every step.
            contentBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    int progress = seekBar.getProgress();
                    getPlayService().seekTo(progress);
                    contentBinding.btnPlay.setImageResource(R.drawable.bofang);
                }
            });

            // A position of 1 means the sleep timer follows the track, so the remaining time is
            // duration minus position. It is formatted as in showRemainingTime; 130000 ms left
            // shows 2'.
            if (MusicPlayerState.position == 1)

            {
                contentBinding.layoutBottom.ivTimer.setImageResource(R.drawable.time_select);
                contentBinding.layoutBottom.tvTimer.setVisibility(View.VISIBLE);

                String timeText = (int) (getPlayService().getDuration() - getPlayService().getCurrentPosition()) / 60000 == 0
                    ? (int) (getPlayService().getDuration() - getPlayService().getCurrentPosition()) / 1000 + "''"
                    : (int) (getPlayService().getDuration() - getPlayService().getCurrentPosition()) / 60000 + "'";

                contentBinding.layoutBottom.tvTimer.setText(timeText);
            }

            // Each call replaces the listeners on these views, so applying data again never stacks
            // duplicate handlers.
            contentBinding.btnPre.setOnClickListener(controlClickListener);
            contentBinding.btnPlay.setOnClickListener(controlClickListener);
            contentBinding.btnNext.setOnClickListener(controlClickListener);
            contentBinding.layoutBottom.layoutList.setOnClickListener(controlClickListener);
            contentBinding.layoutBottom.layoutDownload.setOnClickListener(controlClickListener);
            contentBinding.layoutBottom.layoutTimer.setOnClickListener(controlClickListener);
            contentBinding.layoutBottom.layoutLike.setOnClickListener(controlClickListener);
            contentBinding.layoutDesc.setOnClickListener(controlClickListener);
            contentBinding.layoutCacheHint.setOnClickListener(controlClickListener);
            contentBinding.layoutComment.setOnClickListener(controlClickListener);

            share = playData.getShare();

            // Registered before playAt so the start callback reaches this activity; onDestroy
            // removes it again.
            getPlayService().setOnPlayEventListener(this);

            if (rePlay) {
                getPlayService().playAt(listIndex);
            } else {
                if (getPlayService().isPlaying()) {
                    contentBinding.btnPlay.setImageResource(R.drawable.zhanting);
                } else {

                    // Not playing, so the current-time label is set from the seek bar's progress,
                    // which showBeanInfo took from the service position.
                    contentBinding.tvCurrentTime.setText(TimeFormatUtil.formatDuration(contentBinding.seekBar.getProgress()));
                    contentBinding.btnPlay.setImageResource(R.drawable.bofang);
                }
                // resumePlayer is used only after isPaused is confirmed, which meets its
                // precondition.
                if (needStart) {
                    if (getPlayService().isPaused()) {
                        resumePlayer();
                        contentBinding.btnPlay.setImageResource(R.drawable.zhanting);
                    }
                }
            }
            showContent();
            // Uses the service's index rather than listIndex to decide the download icon, after
            // any playAt above.
            if (null != playData && playData.getPlay_list().size() > getPlayService().getCurrentIndex()) {
                prepareDownload(playData.getPlay_list().get(getPlayService().getCurrentIndex()));
            }
        } else {
            showErrorView();
        }

    }

    /**
     * Fills the title, cover, comment count, like icon, description row, seek-bar range and share
     * button from one item.
     */
    public final void showBeanInfo(DetlailBean bean) {
        contentBinding.tvTitle.setText(bean.getTitle());
        // Glide refuses to load for a destroyed activity, so the cover is loaded only while this
        // one is still alive.
        if (!ActivityUtil.isDestroyed(this)) {
            com.bumptech.glide.Glide.with(this).load(bean.getIcon())
                .placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background)
                .into(contentBinding.ivCover);
        }
        contentBinding.tvCommentCount.setText(bean.getComment_count() + "");
        if (bean.getLike() == 0) {
            contentBinding.layoutBottom.ivLike.setImageResource(R.drawable.like);
        } else {
            contentBinding.layoutBottom.ivLike.setImageResource(R.drawable.like_select);
        }

        if (TextUtils.isEmpty(bean.getDesc())) {
            contentBinding.layoutDesc.setVisibility(View.GONE);
        } else {
            contentBinding.layoutDesc.setVisibility(View.VISIBLE);
        }

        // time_length is in seconds and the seek bar works in milliseconds. Example: 240 gives a
        // maximum of 240000 and the label 4 minutes.
        contentBinding.seekBar.setMax(bean.getTime_length() * 1000);
        contentBinding.seekBar.setProgress(getPlayService().getCurrentPosition());
        contentBinding.tvTotalTime.setText(TimeFormatUtil.formatDuration(bean.getTime_length() * 1000));

        if (playType == 1) {
            if (bean.getAlbum() != null) {
                setTitle(bean.getAlbum().getTitle());
            }
            if (bean.getAlbum() != null && bean.getAlbum().getStatus() == 1) {
                setShareVisible(true);
            } else {
                setShareVisible(false);
            }
            // For screens opened from likes, an album in play_obj with status 1 can turn sharing
            // on even when the item's own album does not, but it never turns it off.
            if (likeJump && playData.getPlay_obj() != null) {
                if (playData.getPlay_obj().getAlbum() != null && playData.getPlay_obj().getAlbum().getStatus() == 1) {
                    setShareVisible(true);
                }
            }
        } else {
            if (bean.getCourse() != null) {
                setTitle(bean.getCourse().getTitle());
            }
            if (bean.getCourse() != null && bean.getCourse().getStatus() == 1) {
                setShareVisible(true);
            } else {
                setShareVisible(false);
            }
            if (likeJump && playData.getPlay_obj() != null) {
                if (playData.getPlay_obj().getCourse() != null && playData.getPlay_obj().getCourse().getStatus() == 1) {
                    setShareVisible(true);
                }
            }
        }
    }

    /**
     * Wraps before the start. Example: index 0 in 5 items gives 4; an empty list gives -1, which
     * is why playPrevious checks for emptiness first.
     */
    public final int computePreviousIndex() {
        int prevIndex = getPlayService().getCurrentIndex() - 1;
        if (prevIndex < 0) {
            prevIndex = MusicPlayerState.playList.size() - 1;
        }
        return prevIndex;
    }

    /**
     * The empty-list guard means playAt is never called with a wrapped index into no items.
     */
    public final void playNext() {
        if (MusicPlayerState.playList.isEmpty()) {
            return;
        }

        int nextIndex = computeNextIndex();
        getPlayService().playAt(nextIndex);
    }

    public final void playPrevious() {
        if (MusicPlayerState.playList.isEmpty()) {
            return;
        }

        int prevIndex = computePreviousIndex();
        getPlayService().playAt(prevIndex);
    }

    /**
     * Moves the screen to a new item. The stale buffer bar resets to 0, the buttons follow the
     * service, and playId changes so later progress lookups and comments use this item.
     */
    public final void switchToBean(DetlailBean bean) {
        if (null == bean) {
            return;
        }
        showBeanInfo(bean);
        contentBinding.seekBar.setSecondaryProgress(0);
        refreshNavButtons();

        // The switch is reported only in download mode with a network.
        if (downloadMode && NetworkUtils.getNetworkType(MusicPlayActivity.this) != -1 && null != playManager) {
            playManager.recordSwitch(bean.getId(), bean.getType(), dbRepository);
        }

        contentBinding.btnPlay.setImageResource(R.drawable.bofang);
        playId = bean.getId();
        prepareDownload(bean);

    }

    /**
     * Plays the index only when it differs from the current one, so choosing the item already
     * playing does not restart it.
     */
    @Override
    public void showCount(int progress) {
        if (getPlayService().getCurrentIndex() != progress) {
            getPlayService().playAt(progress);
        }
    }

    /**
     * Refreshes the shared data and comment count after a restart without rebuilding the play list
     * or restarting playback. It depends on the service index lying inside the new list.
     */
    public final void applyRestartData(PlayData d) {
        if (d != null && d.getPlay_list() != null) {

            MusicPlayerState.currentPlayData = d;
            listIndex = getPlayService().getCurrentIndex();
            contentBinding.tvCommentCount.setText(d.getPlay_list().get(listIndex).getComment_count() + "");
            prepareDownload(d.getPlay_list().get(getPlayService().getCurrentIndex()));
        }
    }

    /**
     * togglePlayPause is called without checking state, so callers must know the service is paused.
     */
    public final void resumePlayer() {
        getPlayService().togglePlayPause();
    }

    /**
     * Toggles only while the service reports playing; in any other state nothing happens.
     */
    public final void resumeIfPaused() {
        if (getPlayService().isPlaying()) {
            getPlayService().togglePlayPause();

        }
    }

    /**
     * Toggles only while the service reports not playing; during playback nothing happens.
     */
    public final void pauseIfPlaying() {
        if (!getPlayService().isPlaying()) {
            getPlayService().togglePlayPause();

        }
    }

    /**
     * Turns a buffering percentage into seek-bar units. Example: a maximum of 240000 and progress
     * 25 give 60000. A progress of 0 is ignored and keeps the last value, and any exception is
     * dropped.
     */
    @Override
    public void showBufferProgress(int progress) {
        if (progress != 0) {
            try {
                float percent = progress / 100.0f;
                secondaryProgress = (int) (contentBinding.seekBar.getMax() * percent);
                contentBinding.seekBar.setSecondaryProgress(secondaryProgress);
            } catch (Exception e) {

            }

        }
    }

    /**
     * Opens the play list popup at the bottom, marked with the current service index.
     */
    public final void openMenuPopup() {
        menuPopup = new PlayListPopup(MusicPlayActivity.this, getPlayService().getCurrentIndex());
        menuPopup.showAtLocation(contentBinding.layoutRoot, Gravity.BOTTOM, 0, 0);
        menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Sets the window alpha back to fully opaque on dismissal.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

        menuPopup.setModeListener(new PlayListPopup.OnModeChangeListener() {
            @Override
            public void onModeChanged() {
                // Changing the play mode can change whether a previous or next item exists, so the
                // buttons are checked again against the service.
                refreshNavButtons();
            }
        });
    }


    /** 播放被拒绝（未购买的章节）：显示空页面 */
    @Override
    public void onRefresh() {
        showEmptyView(R.string.str_empty_data);
    }

    /**
     * Hands presenter subscriptions to addSubscription, the same place the restart event
     * subscription goes.
     */
    @Override
    public void onSubscribed(Subscription subscription) {
        addSubscription(subscription);
    }

    @Override
    public void hideEmpty() {

    }

    /**
     * Opens the sleep timer popup; it restores the window alpha on dismissal as the list popup
     * does.
     */
    public final void openSleepPopup() {
        bottomPopup = new SleepTimerPopup(MusicPlayActivity.this);
        bottomPopup.showAtLocation(contentBinding.layoutRoot, Gravity.BOTTOM, 0, 0);
        bottomPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

        bottomPopup.setCloseListener(new SleepTimerPopup.OnCloseListener() {
            @Override
            public void onClose() {
                // Closing the timer puts back the plain timer icon and hides the countdown text.
                contentBinding.layoutBottom.ivTimer.setImageResource(R.drawable.time);
                contentBinding.layoutBottom.tvTimer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_play);
        // Returns right after setting the layout when no service exists. The other fields then
        // stay null, which is why onDestroy checks notifyReceiver.
        if (!ensureServiceReady()) {
            return;
        }
        // Missing extras fall back to item 0, type 1, replay on, and every other flag off.
        if (getIntent() != null) {
            playId = getIntent().getIntExtra("play_id", 0);
            playType = getIntent().getIntExtra("type", 1);
            rePlay = getIntent().getBooleanExtra("isRePlay", true);
            downloadMode = getIntent().getBooleanExtra("isDownload", false);
            hasPlayCache = getIntent().getBooleanExtra("isHavePlayCache", false);
            needStart = getIntent().getBooleanExtra("isNeedStart", false);
            likeJump = getIntent().getBooleanExtra("isLikeJump", false);

            // The download flag is copied to both shared holders before startPlayback reads it.
            MusicPlayerState.keepPlaying = downloadMode;
        }

        // Written even without an intent, so the shared flags always match this screen's mode.
        AppConfig.isFromDownload = downloadMode;
        MusicPlayerState.playType = playType;

        // The handler and database are created before startPlayback, because onPlayerStart posts
        // to the handler and the load paths read the database.
        handler = new Handler();
        dbRepository = new DbRepository(this);

        // Registered before playback starts so a timer broadcast during loading still resets the
        // display.
        notifyReceiver = new PlayStateReceiver();
        IntentFilter statusIntentFilter = new IntentFilter("com.qixiao.play_ds_notify_action");
        registerReceiver(notifyReceiver, statusIntentFilter);
        // Both presenters must exist before startPlayback, which calls playManager on every path.
        loginPresenter = new LoginPresenter(this);
        playManager = new PlayCallback(this);

        startPlayback();

        onBackPress(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Subscribed last, after the first load has been requested.
        subscribeRestartEvents();
    }

    /**
     * Without a running service, the app restarts from StartActivity and every activity is
     * finished; false tells onCreate to stop.
     */
    public boolean ensureServiceReady() {
        if (MusicPlayerState.getPlayService() == null) {
            startActivity(new Intent(this, StartActivity.class));
            MusicPlayerState.finishAllActivities();
            return false;
        }
        return true;
    }

    /**
     * On event key 12, marks a restart and re-requests the data for the service's current item,
     * not for playId, so showPlayItem takes the restart path. Exceptions are dropped.
     */
    private void subscribeRestartEvents() {
        addSubscription(EventBus.getInstance().observe(12, Integer.class).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer event) {
                try {
                    DebugUtil.debug("onRestart");
                    restarting = true;
                    if (!downloadMode && playData != null && playData.getPlay_list() != null
                            && playData.getPlay_list().size() > getPlayService().getCurrentIndex()) {
                        int id = playData.getPlay_list().get(getPlayService().getCurrentIndex()).getId();
                        if (likeJump) {
                            if (null != playManager) {
                                playManager.fetchLikeData(id, playType, dbRepository);
                            }
                        } else if (null != playManager) {
                            playManager.fetchListData(id, playType, dbRepository);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }));
    }

    /**
     * Detaches this activity from the service so later callbacks do not reach a destroyed screen;
     * the service is looked up directly because it may already be gone.
     */
    @Override
    public void onDestroy() {

        PlayService s = MusicPlayerState.getPlayService();
        if (s != null) {
            s.setOnPlayEventListener(null);
        }
        if (notifyReceiver != null) {
            unregisterReceiver(notifyReceiver);
        }
        DebugUtil.debug("music play destroy");
        super.onDestroy();
    }

    /**
     * Works like the key-12 event. restarting is set even in download mode, where nothing is
     * fetched, so it stays set until the next showPlayItem.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        try {
            DebugUtil.debug("onRestart");
            this.restarting = true;
            if (!downloadMode) {
                if (playData != null && playData.getPlay_list() != null) {
                    if (playData.getPlay_list().size() > getPlayService().getCurrentIndex()) {
                        int id = playData.getPlay_list().get(getPlayService().getCurrentIndex()).getId();
                        if (likeJump) {
                            if (null != playManager) {
                                playManager.fetchLikeData(id, playType, dbRepository);
                            }
                        } else {
                            if (null != playManager) {
                                playManager.fetchListData(id, playType, dbRepository);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    // prefers the id recorded for this item in the local database
    public final int getDownloadIdFor(DetlailBean bean) {
        // Example: a database result of 0 falls back to the bean's own download id; any other
        // value replaces it.
        int previous = bean.getDownloadID();
        int currentId = dbRepository.getDownloadIdByBeanId(bean.getId());
        return currentId != 0 ? currentId : previous;
    }

    /**
     * Reads the service's own answer for previous and next, so the buttons follow the service's
     * play mode rather than listIndex.
     */
    public final void refreshNavButtons() {
        if (getPlayService().hasPrevious()) {
            contentBinding.btnPre.setEnabled(true);
        } else {
            contentBinding.btnPre.setEnabled(false);
        }
        if (getPlayService().hasNext()) {
            contentBinding.btnNext.setEnabled(true);
        } else {
            contentBinding.btnNext.setEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugUtil.debug("onResume");
    }

    /**
     * Applies the like toggle result. A status of "y" in any case sets the like flag on every
     * entry with currentBeanId; add 1 selects the icon and 0 clears it, and other values change
     * only the data. A failed status shows the server's info text.
     */
    @Override
    public void showLike(LikeBean bean) {
        if (bean.getStatus().equalsIgnoreCase("y")) {
            for (DetlailBean b : playData.getPlay_list()) {
                if (b.getId() == currentBeanId) {
                    b.setLike(bean.getAdd());
                }
            }
            if (bean.getAdd() == 1) {
                contentBinding.layoutBottom.ivLike.setImageResource(R.drawable.like_select);
                ToastUtil.showResShortToast(R.string.shouchan);
            } else if (bean.getAdd() == 0) {
                ToastUtil.showResShortToast(R.string.quxiaoshoucang);
                contentBinding.layoutBottom.ivLike.setImageResource(R.drawable.like);
            }
        } else {
            ToastUtil.showShortToast(bean.getInfo());
        }

    }

    /**
     * Each call creates a new dialog; hideLoading dismisses only the most recent one.
     */
    @Override
    public void showLoading() {
        loadingDialog = DialogManager.getInstance().createLoadingDialog(this, "", true, true);
        loadingDialog.show();
    }

    /**
     * A non-null share is also copied into the shared current data, so it is still there when the
     * screen is rebuilt from the cache.
     */
    @Override
    public void showShare(ShareBean s) {
        share = s.getShare();

        if (null != share) {
            MusicPlayerState.currentPlayData.setShare(share);
        }
    }

    /**
     * Sets the download icon or progress bar for bean. A DbDownload comes back only while
     * DownloadManager reports downloads in progress; otherwise, or when the service index is
     * outside the list, the result is null.
     */
    public final DbDownload prepareDownload(DetlailBean bean) {
        if (playData.getPlay_list().size() <= getPlayService().getCurrentIndex()) {
            return null;
        }
        if (DownloadManager.getInstance().isDownloading()) {
            int downloadID = getDownloadIdFor(bean);
            DebugUtil.debug("downloadID---" + downloadID);
            String filename = FileUtils.createPath(bean.getTitle() + ".mp3");
            int status = DownloadManager.getInstance().getFileStatus(downloadID, filename);
            // 1, 6, 2 and 3 mean the file is still being fetched
            if (status == FileDownloadStatus.pending ||
                status == FileDownloadStatus.started ||
                status == FileDownloadStatus.connected ||
                status == FileDownloadStatus.progress) {
                DebugUtil.debug("download---正在下载");
                // Example: 3000000 of 12000000 bytes gives 0.25 and a bar at 25.
                long currentTotal = DownloadManager.getInstance().getDownloadedBytes(downloadID);
                long total = DownloadManager.getInstance().getTotalBytes(downloadID);
                float progress = (float) currentTotal / (float) total;
                contentBinding.layoutBottom.progressDownload.setVisibility(View.VISIBLE);
                contentBinding.layoutBottom.ivDownload.setVisibility(View.GONE);
                contentBinding.layoutBottom.progressDownload.setProgress((int) (progress * 100));
                // Attaches this activity's listener to the running task, so its later progress
                // moves this screen's bar.
                FileDownloader.getImpl().replaceListener(downloadID, downloadListener);
            } else if (DownloadManager.getInstance().isCompletedStatus(status)) {
                contentBinding.layoutBottom.ivDownload.setImageResource(R.drawable.play);
                contentBinding.layoutBottom.ivDownload.setVisibility(View.VISIBLE);
                contentBinding.layoutBottom.progressDownload.setVisibility(View.GONE);
            } else {
                // With no active task for the file, the database flag decides between the play
                // image and the download image.
                if (dbRepository.isDownloaded(downloadID)) {

                    contentBinding.layoutBottom.ivDownload.setImageResource(R.drawable.play);
                    contentBinding.layoutBottom.ivDownload.setVisibility(View.VISIBLE);
                    contentBinding.layoutBottom.progressDownload.setVisibility(View.GONE);
                } else {
                    contentBinding.layoutBottom.ivDownload.setImageResource(R.drawable.download);
                    contentBinding.layoutBottom.ivDownload.setVisibility(View.VISIBLE);
                    contentBinding.layoutBottom.progressDownload.setVisibility(View.GONE);
                }
            }
            // The record takes bean's download id, but its bean id and URL come from the service's
            // current item.
            DbDownload download = new DbDownload();
            download.setDownload_id(downloadID);
            download.setBean_id(playData.getPlay_list().get(getPlayService().getCurrentIndex()).getId());
            download.setDownload_url(playData.getPlay_list().get(getPlayService().getCurrentIndex()).getFile_path());
            return download;
        } else {

            // With no download in progress anywhere, the download image is shown without checking
            // the database.
            contentBinding.layoutBottom.ivDownload.setImageResource(R.drawable.download);
            contentBinding.layoutBottom.ivDownload.setVisibility(View.VISIBLE);
            contentBinding.layoutBottom.progressDownload.setVisibility(View.GONE);
        }
        return null;
    }

    @Override
    public void showEmpty() {
        DialogManager.getInstance().showConfirmDialog(this, loginPresenter);
    }

    /**
     * Only switches to the zhanting image when playing; otherwise the button keeps its current
     * image.
     */
    @Override
    public void refreshPlayButton() {
        if (getPlayService().isPlaying()) {
            contentBinding.btnPlay.setImageResource(R.drawable.zhanting);
        }
    }

    /**
     * Progress is in milliseconds and drives both the seek bar and the time label.
     */
    @Override
    public void onPlayProgress(int progress) {
        contentBinding.seekBar.setProgress(progress);
        TextView currentTime = contentBinding.tvCurrentTime;
        long position = progress;
        currentTime.setText(TimeFormatUtil.formatDuration(position));
        // keeps the sleep timer in step when it is set to stop with the track
        if (MusicPlayerState.position == 1) {
            // Example: a 300000 ms track at 290000 gives 8000 ms for the timer. Within the last 2
            // seconds the result is zero or less and the timer is left alone.
            long remaining = getPlayService().getDuration() - position - 2000L;
            if (remaining > 0L) {
                SleepTimer.getInstance().setRemainingTime(remaining);
            }
        }
    }

    /**
     * Shows the bofang image and stops the cover rotation, which onPlayerStart starts again.
     */
    @Override
    public void onPlayerPause() {
        contentBinding.btnPlay.setImageResource(R.drawable.bofang);
        contentBinding.ivCover.pauseRotation();
        DebugUtil.debug("music---onPlayerPause");
    }

    /**
     * Shared by tasks started in onDownloadUpdated and by running tasks re-attached in
     * prepareDownload.
     */
    public FileDownloadListener downloadListener = new FileDownloadListener() {
        @Override
        public void warn(BaseDownloadTask task) {

        }

        @Override
        public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Moves the bar only for the task that belongs to the current item, so other downloads
            // do not change it. Example: 512 of 2048 bytes shows 25.
            if (getPlayService() == null || getPlayService().getCurrentBean() == null) {
                return;
            }
            int downloadID = getDownloadIdFor(getPlayService().getCurrentBean());
            if (task.getId() == downloadID) {
                contentBinding.layoutBottom.progressDownload.setProgress((int) ((soFarBytes / (float) totalBytes) * 100));
            }
        }

        @Override
        public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        public void completed(BaseDownloadTask task) {
            // Any finished task is marked downloaded in the database. The icon changes only when
            // the task matches the current list entry's download id.
            dbRepository.setDownloaded(task.getId(), true);
            if (playData.getPlay_list().size() > getPlayService().getCurrentIndex()) {
                int downloadID = playData.getPlay_list().get(getPlayService().getCurrentIndex()).getDownloadID();

                if (task.getId() == downloadID) {
                    contentBinding.layoutBottom.ivDownload.setImageResource(R.drawable.play);
                    contentBinding.layoutBottom.ivDownload.setVisibility(View.VISIBLE);
                    contentBinding.layoutBottom.progressDownload.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void error(BaseDownloadTask task, Throwable e) {
            // Errors are only logged, and the progress bar stays where it was.
            DebugUtil.debug("download---error-" + e.toString());
        }
    };

    /**
     * Posted 5 seconds after onPlayerStart shows the hint; the tvListen tap removes it before it
     * runs.
     */
    public Runnable hideCacheHintTask = new Runnable() {
        @Override
        public void run() {
            contentBinding.layoutCacheHint.setVisibility(View.GONE);
            AnimationHelper.getInstance().dismissView(MusicPlayActivity.this, contentBinding.layoutCacheHint);
        }
    };

}
