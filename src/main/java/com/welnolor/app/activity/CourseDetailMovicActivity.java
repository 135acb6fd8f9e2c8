/*
 * Shows a paid video course with its chapter list, player, description tab and comments tab, and
 * handles liking, sharing, commenting and buying. Loading starts in onCreate with a course detail
 * request. showQinziDetail stores the course detail, builds the tabs and requests chapter data for
 * playId. showPlayData stores that data, finds the matching chapter and calls initViews, which
 * sizes the player, fills the horizontal and vertical chapter lists and prepares the player
 * through initPlayer. Chapter changes go through onChapterClick, which checks access before asking
 * the presenter, and through playChapter, which rebuilds the player for an index; auto-advance on
 * completion repeats that work inline. Many handlers use courseDetail and playData without null
 * checks, so they assume both have already arrived.
 */
package com.welnolor.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import app.config.AppConfig;
import app.event.EventBus;
import app.navigation.AnimationHelper;
import app.presenter2.LoginPresenter;
import app.presenter2.QinziPresenter;
import app.ui.dialog.PayPopup;
import app.ui.dialog.PriceDialog;
import app.util.ActivityUtil;
import app.util.AppBarDragUtil;
import app.util.DbRepository;
import com.welnolor.app.utils.PerfectClickListener;
import app.util.DensityUtil;
import app.util.DialogManager;
import app.util.DisplayUtil;
import com.welnolor.app.utils.FileUtils;
import app.util.NetworkUtils;
import com.welnolor.app.utils.SPUtils;
import app.util.ResFormatUtil;
import app.util.ResStringUtil;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.view.MyView;
import app.view.QinziPlayerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.welnolor.app.R;
import com.welnolor.app.adapter.MoviceLiebiaoAdapter;
import com.welnolor.app.adapter.MoviceVerticalLiebiaoAdapter;
import com.welnolor.app.app.CzgApplication;
import com.welnolor.app.base.DetailBaseActivity;
import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.MyBean;
import com.welnolor.app.bean.PayMsg;
import com.welnolor.app.bean.PlayData;
import com.welnolor.app.bean.Share;
import com.welnolor.app.bean.ShareBean;
import com.welnolor.app.bean.course.QinziDetail;
import com.welnolor.app.bean.people.LikeBean;
import com.welnolor.app.databinding.ActivityMoviceDetailPlayBinding;
import com.welnolor.app.fragment.GushiLiuyanFragment;
import com.welnolor.app.fragment.MyFragmentPagerAdapter;
import com.welnolor.app.fragment.ProfileFragment;
import com.example.xrecyclerview.XLinearLayoutManager;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.ArrayList;

public class CourseDetailMovicActivity extends DetailBaseActivity implements MyView, QinziPlayerView {

    /**
     * Holds the latest dialog from showLoading; hideLoading dismisses only this one.
     */
    public Dialog loadingDialog;
    /**
     * Replaced on every showPayPopup call.
     */
    public PayPopup popupWindow;
    /**
     * Chapter play data from showPlayData; its play list drives both chapter adapters and every
     * playback step.
     */
    public PlayData playData;
    public int courseId;
    /**
     * Course detail from showQinziDetail, read for the price, purchase flag, chapter list,
     * description and comments.
     */
    public QinziDetail courseDetail;
    public MoviceLiebiaoAdapter playAdapter;
    public MoviceVerticalLiebiaoAdapter verticalAdapter;
    public DbRepository dbRepository;
    /**
     * Last message from onPayResult, handed to each new pay popup.
     */
    public PayMsg payMsg;
    /**
     * Share content taken from play data, replaced by showShare and used by the poster and share
     * dialogs; it stays null until one of them runs.
     */
    public Share share;
    /**
     * Read from the isAD extra; when true, back leads to MainActivity instead of the previous
     * screen.
     */
    public boolean isAd;
    public ActivityMoviceDetailPlayBinding binding;
    public AnimationDrawable loadingAnimation;

    // MVP
    public LoginPresenter loginPresenter;
    public QinziPresenter coursePresenter;

    public ArrayList<String> tabTitles = new ArrayList<>(2);
    public ArrayList<Fragment> tabFragments = new ArrayList<>(2);
    /**
     * Id of the chapter being played; updated by playChapter and auto-advance, used by
     * showPlayData to find chapterIndex and sent to the comment screen.
     */
    public int playId = 0;
    public int likeId = 0;
    /**
     * Like flag of the current chapter; 0 shows the plain icon and any other value shows the liked
     * icon.
     */
    public int likeStatus = 0;
    /**
     * True when play data reports is_buy == 1 or after onPayStart; it controls trial markers and
     * the buy bar.
     */
    public boolean isBought = false;
    /**
     * Coupon handed to the pay popup, set from the activity result or the pay message, and 0 when
     * none is set.
     */
    public int couponId = 0;
    /**
     * Position of the current chapter in playData's play list.
     */
    public int chapterIndex = 0;
    /**
     * Player height in px, set in initViews and used to size the play list panel.
     */
    public int videoHeight = 0;
    /**
     * Cleared again by the first showQinziDetail after a restart.
     */
    public boolean isRestart = false;

    /**
     * Shared by every clickable view on the screen and routed by view id. Most branches first
     * check the network, and a type of -1 shows an error toast and stops that branch.
     */
    public View.OnClickListener clickListener = new PerfectClickListener() {
        @Override
        public void onSingleClick(View view) {
            Boolean defaultLogin = Boolean.FALSE;
            // The login flag is read once per click. The like branch reads the same preference
            // again.
            boolean isLogin = SPUtils.getBoolean("islogin", defaultLogin);
            switch (view.getId()) {
                case R.id.iv_movic_detail_play_nav:
                    CourseDetailMovicActivity.this.onBackPressed();
                    break;
                case R.id.tv_movice_detail_play_buy:
                    if (NetworkUtils.getNetworkType(CourseDetailMovicActivity.this) == -1) {
                        ToastUtil.showErrorToast();
                        break;
                    }
                    // Logged-in users pay with coins right away, and everyone else is sent to the
                    // login flow.
                    if (isLogin) {
                        // 极速支付
                        if (payHelper != null) {
                            // This uses the course id from playData, so it assumes
                            // showPlayData has already run.
                            payHelper.payByCoin(playData.getCourse().getId());
                        }
                        break;
                    }
                    // 未登录，跳转到登录验证
                    if (loginPresenter != null) {
                        loginPresenter.onRequireLogin();
                    }
                    break;
                case R.id.btn_item_refresh:
                    // Shows the loading layout, then reloads the course detail so the full build
                    // chain runs again.
                    showLoadingState();
                    if (coursePresenter != null) {
                        coursePresenter.loadDetail(courseId, dbRepository);
                    }
                    break;
                case R.id.tv_movic_detail_play_music_title:
                    // 切换视频播放器和标题栏的显示状态
                    AnimationHelper.getInstance().switchViews(CourseDetailMovicActivity.this,
                            binding.playListPanel,
                            binding.titleBar,
                            binding.bottomBuyLayout,
                            isBought);
                    binding.playListPanel.setVisibility(View.GONE);
                    // 恢复AppBar的拖动功能
                    AppBarDragUtil.setDragLocked(binding.appBarLayout, false);
                    break;
                case R.id.tv_movic_detail_play_liuyan:
                    if (NetworkUtils.getNetworkType(CourseDetailMovicActivity.this) == -1) {
                        ToastUtil.showErrorToast();
                        break;
                    }
                    // The comment screen receives the current chapter's playId, not the course id.
                    Intent intentPly = new Intent(CourseDetailMovicActivity.this, MoviceLiuyanActivity.class);
                    intentPly.putExtra("id", playId);
                    intentPly.putExtra("type", 2);
                    CourseDetailMovicActivity.this.startActivity(intentPly);
                    break;
                case R.id.iv_movice_detail_play_dianzan:
                    if (NetworkUtils.getNetworkType(CourseDetailMovicActivity.this) == -1) {
                        ToastUtil.showErrorToast();
                        break;
                    }
                    if (SPUtils.getBoolean("islogin", defaultLogin)) {
                        // likeId records the liked chapter, so showLike marks that chapter.
                        likeId = playData.getPlay_list().get(chapterIndex).getId();
                        if (coursePresenter != null) {
                            coursePresenter.loadSharedQinzi(likeId);
                        }
                        break;
                    }
                    // 未登录，跳转到登录验证
                    if (loginPresenter != null) {
                        loginPresenter.onRequireLogin();
                    }
                    break;
                case R.id.iv_movic_detail_play_share:
                    if (NetworkUtils.getNetworkType(CourseDetailMovicActivity.this) == -1) {
                        ToastUtil.showErrorToast();
                        break;
                    }
                    // Uses share as last set, so before play data or showShare arrives it passes
                    // null.
                    DialogManager.getInstance().showPosterDialog(CourseDetailMovicActivity.this, 0, share, false);
                    break;
                case R.id.tv_movic_detail_play_wangongcan:
                    if (NetworkUtils.getNetworkType(CourseDetailMovicActivity.this) == -1) {
                        ToastUtil.showErrorToast();
                        break;
                    }
                    if (isLogin) {
                        // 购买
                        String money = ResFormatUtil.formatFloatRes(R.string.price_format,
                                Float.valueOf(courseDetail.getCourse().getPrice()) / 10.0F);
                        DialogManager.getInstance().showShareDialog(CourseDetailMovicActivity.this, share, money);
                        break;
                    }
                    // 未登录，跳转到登录验证
                    if (loginPresenter != null) {
                        loginPresenter.onRequireLogin();
                    }
                    break;
                case R.id.rl_movic_detail_play_menu:
                    if (NetworkUtils.getNetworkType(CourseDetailMovicActivity.this) == -1) {
                        ToastUtil.showErrorToast();
                        break;
                    }
                    // 确保AppBar展开
                    binding.appBarLayout.setExpanded(true);
                    AnimationHelper.getInstance().fadeOutAndHide(CourseDetailMovicActivity.this,
                            binding.playListPanel,
                            binding.titleBar,
                            binding.bottomBuyLayout);
                    binding.playListPanel.setVisibility(View.VISIBLE);
                    // 确保播放器容器布局完成后再设置高度
                    binding.playListPanel.post(new Runnable() {
                        @Override
                        public void run() {
                            int screenHeight = DisplayUtil.getScreenHeight(CourseDetailMovicActivity.this);
                            int dp_45 = DensityUtil.dpToPx(45.0F);
                            // For example, a 2340 px tall and 1080 px wide screen gives
                            // videoHeight 607; with 45 dp as 135 px and a 72 px status bar, the
                            // panel gets 2340 - 607 - 135 - 72 = 1526 px and fills the space under
                            // the player.
                            int pHeight = screenHeight - videoHeight - dp_45
                                    - DisplayUtil.getStatusBarHeight(CourseDetailMovicActivity.this);
                            // The cast requires the panel's parent to be a FrameLayout, otherwise
                            // it throws ClassCastException.
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.playListPanel
                                    .getLayoutParams();
                            params.height = pHeight;
                            binding.playListPanel.setLayoutParams(params);
                            // 禁用拖动功能
                            AppBarDragUtil.setDragLocked(binding.appBarLayout, true);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onPayStart() {
        if (coursePresenter != null) {
            coursePresenter.loadQinziDetail(playId, dbRepository);
        }
        ToastUtil.showResShortToast(R.string.pay_success);
        binding.bottomBuyLayout.setVisibility(View.GONE);
        // The cast requires the view pager to be a direct child of a CoordinatorLayout.
        ViewGroup.MarginLayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.viewPager.getLayoutParams();
        layoutParams.bottomMargin = 0;
        binding.viewPager.setLayoutParams(layoutParams);
        playData.setIs_buy(1);
        courseDetail.setIs_buy(1);
        isBought = true;
        float price = Float.valueOf(playData.getCourse().getPrice());
        // A price above 20 gets the rating dialog; 20 or less, 20 included, gets the price dialog.
        if (price > 20.0F) {
            DialogManager.getInstance().showRatingDialog(this, playData.getCourse().getTitle(), price);
        } else {
            showPriceDialog(playData.getCourse().getTitle(), price);
        }
        EventBus.getInstance().post(2, 2);
    }

    @Override
    public void hideDialog() {
        // Only reports a failed payment with a toast.
        ToastUtil.showResShortToast(R.string.pay_failed);
    }

    @Override
    public void showLoginState() {
        DialogManager.getInstance().showContactDialog(this, loginPresenter);
    }

    @Override
    public void onPaySuccess() {
        // Only asks the presenter to reload the course detail.
        if (coursePresenter != null) {
            coursePresenter.loadDetail(courseId, dbRepository);
        }
    }

    @Override
    public void onDownloadChanged() {
        if (verticalAdapter != null) {
            // The refresh is posted to the UI thread because adapter notifications must run there,
            // and the inner check reads the field again when the task runs.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (verticalAdapter != null) {
                        verticalAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void showLike(LikeBean bean) {
        // A status of "y" in any letter case counts as success. Every play list item whose id
        // equals likeId gets the new add value; 1 sets the liked icon, 0 sets the plain icon, and
        // any other value changes only the items. Other statuses show the bean's info text.
        if (bean.getStatus().equalsIgnoreCase("y")) {
            for (DetlailBean item : playData.getPlay_list()) {
                if (item.getId() == likeId) {
                    item.setLike(bean.getAdd());
                }
            }
            if (bean.getAdd() == 1) {
                binding.likeIv.setImageResource(R.mipmap.zan_done);
                ToastUtil.showResShortToast(R.string.zan_add_success);
            } else if (bean.getAdd() == 0) {
                ToastUtil.showResShortToast(R.string.zan_remove_success);
                binding.likeIv.setImageResource(R.mipmap.zan);
            }
        } else {
            ToastUtil.showShortToast(bean.getInfo());
        }
    }

    @Override
    public void hideLoading() {
        Dialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // Any failure switches to the error layout.
        showError();
    }

    @Override
    public void showLoading() {
        // A new dialog is created on every call and replaces the reference. Only the latest one is
        // dismissed by hideLoading.
        loadingDialog = DialogManager.getInstance().createLoadingDialog(this, "", true, true);
        loadingDialog.show();
    }

    @Override
    public void showShare(ShareBean bean) {
        // Overwrites the share that showPlayData took from the play data.
        share = bean.getShare();
    }

    @Override
    public void showProgress(int index) {
        // Both the progress and index callbacks switch playback to the given chapter.
        playChapter(index);
    }

    @Override
    public void showPlayData(PlayData data) {
        // Stored first, because initViews and every playback step read this field.
        playData = data;
        share = data.getShare();
        int isBuy = data.getIs_buy();
        int index = 0;
        if (isBuy == 1) {
            isBought = true;
        } else {
            isBought = false;
        }
        // 定位当前播放的章节
        for (; index < data.getPlay_list().size(); index++) {
            if (data.getPlay_list().get(index).getId() == playId) {
                chapterIndex = index;
                break;
            }
        }
        binding.playTitleTv.setText(data.getPlay_list().get(chapterIndex).getTitle());
        // Runs on every call, so the adapters and the player are rebuilt each time play data
        // arrives.
        initViews();
    }

    @Override
    public void showPlayIndex(int index) {
        playChapter(index);
    }

    /**
     * Builds the description and comments tabs from courseDetail; clearing both lists first stops
     * a repeat call from doubling the tabs.
     */
    public final void initTabs() {
        ProfileFragment profileFragment = ProfileFragment.newInstance(courseDetail.getCourse().getDesc());
        GushiLiuyanFragment liuyanFragment = GushiLiuyanFragment.newInstance(courseDetail.getComment_list());
        tabTitles.clear();
        tabFragments.clear();
        tabTitles.add(ResStringUtil.getStringRes(R.string.qinzi_profile));
        tabTitles.add(ResStringUtil.getStringRes(R.string.qinzi_liuyan));
        tabFragments.add(profileFragment);
        tabFragments.add(liuyanFragment);
        PagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), tabFragments, tabTitles);
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        binding.tabLayout.setTabMode(1);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void onPayCancel() {
        ToastUtil.showResShortToast(R.string.pay_canceled);
    }

    /**
     * Prepares the player for chapterIndex without calling start.
     */
    public final void initPlayer() {
        binding.videoPlayer.setPlayerType(222);
        TxVideoPlayerController controller = new TxVideoPlayerController(CzgApplication.getContext());
        // time_length is multiplied by 1000, so 90 becomes 90000.
        controller.setLenght(playData.getPlay_list().get(chapterIndex).getTime_length() * 1000);
        // Glide is skipped once the activity is destroyed, because Glide rejects loads for a
        // destroyed activity.
        if (!ActivityUtil.isDestroyed(this)) {
            Glide.with(this).load(playData.getPlay_list().get(chapterIndex).getIcon()).placeholder(R.mipmap.hold_img_square)
                    .transition(DrawableTransitionOptions.withCrossFade()).into(controller.imageView());
        }
        binding.videoPlayer.setController(controller);
        // 已下载的本地文件路径
        String localPath = FileUtils.getDownload_path(playData.getPlay_list().get(chapterIndex).getTitle() + ".mp4");
        if (dbRepository.isDownloaded(playData.getPlay_list().get(chapterIndex).getDownloadID()) && localPath.isEmpty()) {
            dbRepository.deleteDownloadById(playData.getPlay_list().get(chapterIndex).getDownloadID());
            ToastUtil.showResShortToast(R.string.toast_downloaded_lost);
        }
        String filePath = playData.getPlay_list().get(chapterIndex).getFile_path();
        // The player receives both the remote file path and the local path.
        binding.videoPlayer.setUp(filePath, localPath);
        binding.videoPlayer.setMoviceInterface(new NiceVideoPlayer.MoviceInterface() {
            @Override
            public void onComplete() {
                // 自动播放下一集
                chapterIndex++;
                // Wraps to the first chapter after the last one; with 5 chapters, index 4 moves to
                // 5 and then to 0.
                if (chapterIndex >= playData.getPlay_list().size()) {
                    chapterIndex = 0;
                }
                // Only a bought course or a trial chapter keeps playing; otherwise playback stops
                // here with chapterIndex already on the next chapter.
                if (courseDetail.getIs_buy() == 1
                        || playData.getPlay_list().get(chapterIndex).getTry_listen() == 1) {
                    // Repeats playChapter's steps inline for the new index.
                    playId = courseDetail.getChapter_list().get(chapterIndex).getId();
                    binding.videoPlayer.release();
                    binding.videoPlayer.setPlayerType(222);
                    String localPath = FileUtils.getDownload_path(
                            playData.getPlay_list().get(chapterIndex).getTitle() + ".mp4");
                    if (dbRepository.isDownloaded(playData.getPlay_list().get(chapterIndex).getDownloadID())
                            && localPath.isEmpty()) {
                        dbRepository.deleteDownloadById(playData.getPlay_list().get(chapterIndex).getDownloadID());
                        ToastUtil.showResShortToast(R.string.toast_downloaded_lost);
                    }
                    String filePath = playData.getPlay_list().get(chapterIndex).getFile_path();
                    TxVideoPlayerController controller = new TxVideoPlayerController(CzgApplication.getContext());
                    controller.setLenght(playData.getPlay_list().get(chapterIndex).getTime_length() * 1000);
                    if (!ActivityUtil.isDestroyed(CourseDetailMovicActivity.this)) {
                        Glide.with(CourseDetailMovicActivity.this)
                                .load(playData.getPlay_list().get(chapterIndex).getIcon()).placeholder(R.mipmap.hold_img_square)
                                .transition(DrawableTransitionOptions.withCrossFade()).into(controller.imageView());
                    }
                    binding.videoPlayer.setController(controller);
                    binding.videoPlayer.setUp(filePath, localPath);
                    binding.videoPlayer.start();
                    playAdapter.setSelectedPosition(chapterIndex);
                    playAdapter.notifyDataSetChanged();
                    verticalAdapter.setSelectedPosition(chapterIndex);
                    verticalAdapter.notifyDataSetChanged();
                    binding.commentCountTv.setText("" + playData.getPlay_list().get(chapterIndex).getComment_count());
                    likeStatus = playData.getPlay_list().get(chapterIndex).getLike();
                    if (likeStatus == 0) {
                        binding.likeIv.setImageResource(R.mipmap.zan);
                    } else {
                        binding.likeIv.setImageResource(R.mipmap.zan_done);
                    }
                    binding.playTitleTv.setText(playData.getPlay_list().get(chapterIndex).getTitle());
                    binding.playCountTv.setText(ResFormatUtil.formatStringRes(R.string.format_pv,
                            playData.getPlay_list().get(chapterIndex).getPlay_count_format()));
                }
            }

            @Override
            public void onStart() {
                // Requests the chapter's page data when playback starts, and any exception is
                // dropped so it cannot stop playback.
                try {
                    if (coursePresenter != null) {
                        coursePresenter.loadQinziPage(playData.getPlay_list().get(chapterIndex).getId());
                    }
                } catch (Exception e) {}
            }
        });
    }

    /**
     * Needs playData, courseDetail and chapterIndex to be set first, since it reads all three
     * without checks.
     */
    public final void initViews() {
        // 播放器按16:9显示
        int screenWidth = DisplayUtil.getScreenWidth(this);
        // For example, a width of 1080 px gives 1080 * 9 / 16 = 607 px, because integer division
        // drops the .5.
        videoHeight = screenWidth * 9 / 16;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, videoHeight);
        binding.videoPlayer.setLayoutParams(params);
        LinearLayoutManager mLayoutManager = new XLinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.playListRecyclerView.setLayoutManager(mLayoutManager);
        // Both adapters wrap the same play list object.
        playAdapter = new MoviceLiebiaoAdapter(this, playData.getPlay_list());
        playAdapter.setHideTrial(isBought);
        // Float.parseFloat throws on a non-numeric price string; a price of exactly 0 marks a free
        // course and hides all trial markers.
        float price = Float.parseFloat(courseDetail.getCourse().getPrice());
        playAdapter.setHideAllTrial(price == 0.0F);
        playAdapter.setSelectedPosition(chapterIndex);
        binding.playListRecyclerView.setAdapter(playAdapter);
        LinearLayoutManager mLayoutManager1 = new XLinearLayoutManager(this);
        mLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        binding.verticalRecyclerView.setLayoutManager(mLayoutManager1);
        verticalAdapter = new MoviceVerticalLiebiaoAdapter(this, playData.getPlay_list(), 2);
        verticalAdapter.setAlbumPurchased(isBought);
        verticalAdapter.setHideTryListen(price == 0.0F);
        verticalAdapter.setSelectedPosition(chapterIndex);
        binding.verticalRecyclerView.setAdapter(verticalAdapter);
        String courseTitle = ResFormatUtil.formatIntRes(R.string.course_chapter_title, playData.getCourse().getChapter_count())
                + playData.getCourse().getTitle();
        binding.courseTitleTv.setText(courseTitle);
        binding.playCountTv.setText(ResFormatUtil.formatStringRes(R.string.format_pv,
                playData.getPlay_list().get(chapterIndex).getPlay_count_format()));
        binding.commentCountTv.setText("" + playData.getPlay_list().get(chapterIndex).getComment_count());
        String chapterCount = playData.getCourse().getChapter_count_now() == playData.getCourse().getChapter_count()
                ? ResFormatUtil.formatIntRes(R.string.finished_count, playData.getCourse().getChapter_count_now())
                : ResFormatUtil.formatIntRes(R.string.finished_count_2, playData.getCourse().getChapter_count_now());
        binding.chapterCountTv.setText(chapterCount);
        binding.shareLayout.setOnClickListener(clickListener);
        initPlayer();
        playAdapter.setClickListener(new MoviceLiebiaoAdapter.ItemActionListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Downloaded chapters stay playable offline; network type -1 blocks only chapters
                // that are not downloaded.
                int downloadId = dbRepository.getDownloadIdByBeanId(playData.getPlay_list().get(position).getId());
                boolean isDownloaded = dbRepository.isDownloaded(downloadId);
                // 无网络且未下载时不能播放
                if (NetworkUtils.getNetworkType(CourseDetailMovicActivity.this) == -1 && !isDownloaded) {
                    ToastUtil.showErrorToast();
                } else {
                    onChapterClick(position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {}
        });
        verticalAdapter.setClickListener(new MoviceVerticalLiebiaoAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int downloadId = dbRepository.getDownloadIdByBeanId(playData.getPlay_list().get(position).getId());
                boolean isDownloaded = dbRepository.isDownloaded(downloadId);
                // 无网络且未下载时不能播放
                if (NetworkUtils.getNetworkType(CourseDetailMovicActivity.this) == -1 && !isDownloaded) {
                    ToastUtil.showErrorToast();
                } else {
                    onChapterClick(position);
                }
            }

            @Override
            public void onLoginRequired() {
                if (loginPresenter != null) {
                    loginPresenter.onRequireLogin();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {}
        });
        likeStatus = playData.getPlay_list().get(chapterIndex).getLike();
        if (likeStatus == 0) {
            binding.likeIv.setImageResource(R.mipmap.zan);
        } else {
            binding.likeIv.setImageResource(R.mipmap.zan_done);
        }
        binding.likeIv.setOnClickListener(clickListener);
        binding.rightBtn.setOnClickListener(clickListener);
        binding.commentBtn.setOnClickListener(clickListener);
        binding.buyBtn.setOnClickListener(clickListener);
        binding.moreListBtn.setOnClickListener(clickListener);
        binding.closeListBtn.setOnClickListener(clickListener);
        binding.buyBtn.setText(ResFormatUtil.formatStringRes(R.string.travel_buy, courseDetail.getCourse().getPrice()));
        if (Float.valueOf(courseDetail.getCourse().getPrice()).floatValue() == 0.0F) {
            // 免费课程不显示购买栏
            binding.bottomBuyLayout.setVisibility(View.GONE);
            binding.rightBtn.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.viewPager.getLayoutParams();
            layoutParams.bottomMargin = 0;
            binding.viewPager.setLayoutParams(layoutParams);
        } else {
            // A paid course always shows the right button, and the buy bar shows only until the
            // course is bought.
            if (isBought) {
                binding.bottomBuyLayout.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.viewPager.getLayoutParams();
                layoutParams.bottomMargin = 0;
                binding.viewPager.setLayoutParams(layoutParams);
            } else {
                binding.bottomBuyLayout.setVisibility(View.VISIBLE);
            }
            binding.rightBtn.setVisibility(View.VISIBLE);
        }
        // A course status other than 1 hides sharing even when the price branch above showed the
        // right button.
        if (courseDetail != null && courseDetail.getCourse() != null && courseDetail.getCourse().getStatus() != 1) {
            binding.shareLayout.setVisibility(View.GONE);
            binding.rightBtn.setVisibility(View.GONE);
        }
        // The content layout replaces the loading layout only after everything is bound.
        showContent();
    }

    public final void onChapterClick(int index) {
        float price = Float.parseFloat(courseDetail.getCourse().getPrice());
        // 未购买、非试听且非免费的章节不能播放
        if (courseDetail.getIs_buy() != 1 && playData.getPlay_list().get(index).getTry_listen() != 1 && price != 0.0F) {
            ToastUtil.showResShortToast(R.string.chapter_need_buy);
        } else {
            if (coursePresenter != null) {
                // Playback is not changed here; this only sends the request to the presenter.
                coursePresenter.loadQinziPlay(playData.getPlay_list().get(index).getId(), index, playData, dbRepository);
            }
        }
    }

    /**
     * Shows one of four mutually exclusive layouts; showError and showLoadingState show the
     * others.
     */
    public final void showContent() {
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.errorLayout.setVisibility(View.GONE);
        binding.loadingLayout.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A request code equal to AppConfig.pageSize reads the yhq_id extra into couponId, or 0
        // when no intent came back, then reopens the pay popup.
        if (requestCode == AppConfig.pageSize) {
            couponId = intent != null ? intent.getIntExtra("yhq_id", 0) : 0;
            float price = Float.valueOf(playData.getCourse().getPrice());
            showPayPopup(playData.getCourse().getTitle(), price);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled in order: the video player manager first, then an open play list panel,
        // then the isAD case, and only then the default.
        if (com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().onBackPressd()) {
            return;
        }
        if (binding.playListPanel.isShown()) {
            AnimationHelper.getInstance().switchViews(this, binding.playListPanel, binding.titleBar,
                    binding.bottomBuyLayout, isBought);
            binding.playListPanel.setVisibility(View.GONE);
            AppBarDragUtil.setDragLocked(binding.appBarLayout, false);
            return;
        }
        if (isAd) {
            // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and removes the screens
            // above it.
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("isStart", true);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        StatusBarUtils.setStatusBarColor(this, R.color.colorPrimaryDark);
        StatusBarUtils.setLightMode(this);
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_movice_detail_play);
        if (getIntent() != null) {
            // Missing extras give course_id 0 and play_id 0. A play_id of 0 is resolved to the
            // first chapter in showQinziDetail.
            courseId = getIntent().getIntExtra("course_id", 0);
            playId = getIntent().getIntExtra("play_id", 0);
            isAd = getIntent().getBooleanExtra("isAD", false);
        }
        dbRepository = new DbRepository(this);
        // The loading image's drawable must be an AnimationDrawable, or this cast throws.
        loadingAnimation = (AnimationDrawable) binding.loadingIv.getDrawable();
        if (!loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
        binding.backBtn.setOnClickListener(clickListener);
        binding.retryBtn.setOnClickListener(clickListener);
        // 初始化Presenter
        loginPresenter = new LoginPresenter(this);
        coursePresenter = new QinziPresenter(this);
        coursePresenter.loadDetail(courseId, dbRepository);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved in the shared AppConfig flag so onRestart can resume playback.
        AppConfig.isVideoPlaying = binding.videoPlayer.isPlaying();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The flag is set before the reload so showQinziDetail only refreshes the comment count
        // instead of rebuilding the tabs and the player.
        isRestart = true;
        if (coursePresenter != null) {
            coursePresenter.loadDetail(courseId, dbRepository);
        }
        if (AppConfig.isVideoPlaying) {
            binding.videoPlayer.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the player through the library's manager each time the screen stops.
        com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void showMyBean(MyBean bean) {
        // Any user data result triggers a course detail reload.
        if (coursePresenter != null) {
            coursePresenter.loadDetail(courseId, dbRepository);
        }
    }

    public final void showError() {
        binding.contentLayout.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.VISIBLE);
        binding.loadingLayout.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void showQinziDetail(QinziDetail bean) {
        this.courseDetail = bean;
        if (isRestart) {
            // 页面恢复时只刷新评论数
            if (bean != null) {
                // Reads the count from the existing playData, not from the new bean.
                binding.commentCountTv.setText("" + playData.getPlay_list().get(chapterIndex).getComment_count());
            }
            isRestart = false;
        } else {
            // initTabs reads courseDetail, so it has to run after the assignment above.
            initTabs();
            if (playId == 0) {
                playId = bean.getChapter_list().get(0).getId();
            }
            if (coursePresenter != null) {
                coursePresenter.loadQinziDetail(playId, dbRepository);
            }
        }
    }

    public final void showLoadingState() {
        if (!loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
        binding.contentLayout.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.GONE);
        binding.loadingLayout.setVisibility(View.VISIBLE);
        binding.emptyLayout.setVisibility(View.GONE);
    }

    public final void showPriceDialog(String title, float price) {
        PriceDialog.Builder builder = new PriceDialog.Builder(this);
        builder.setTitle(title).setPrice(price).setListener(new PriceDialog.Builder.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirming opens the poster dialog with 1 and the course's own share, where the
                // share button passes 0 and the current share.
                DialogManager.getInstance().showPosterDialog(CourseDetailMovicActivity.this, 1,
                        courseDetail.getShare(), false);
            }
        });
        if (!isFinishing()) {
            builder.build().show();
        }
    }

    public final void showPayPopup(String title, float price) {
        // Each call builds a new popup from the current payMsg and couponId, so both must be set
        // before this runs.
        popupWindow = new PayPopup(this, payHelper, title, price, payMsg, couponId, playData.getCourse().getId(), 2);
        popupWindow.showAtLocation(binding.contentLayout, 80, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复窗口透明度
                WindowManager.LayoutParams attributes = CourseDetailMovicActivity.this.getWindow().getAttributes();
                attributes.alpha = 1.0F;
                CourseDetailMovicActivity.this.getWindow().setAttributes(attributes);
            }
        });
    }

    @Override
    public void showEmpty() {
        // Shows a confirm dialog tied to the login presenter instead of an empty layout.
        DialogManager.getInstance().showConfirmDialog(this, loginPresenter);
    }

    /**
     * index selects playId from courseDetail's chapter list and everything else from playData's
     * play list, so both lists must hold the chapters in the same order.
     */
    public final void playChapter(int index) {
        chapterIndex = index;
        playId = courseDetail.getChapter_list().get(index).getId();
        // The old player is released before setup so the new controller and source replace it.
        binding.videoPlayer.release();
        binding.videoPlayer.setPlayerType(222);
        String localPath = FileUtils.getDownload_path(playData.getPlay_list().get(chapterIndex).getTitle() + ".mp4");
        if (dbRepository.isDownloaded(playData.getPlay_list().get(chapterIndex).getDownloadID()) && localPath.isEmpty()) {
            dbRepository.deleteDownloadById(playData.getPlay_list().get(chapterIndex).getDownloadID());
            ToastUtil.showResShortToast(R.string.toast_downloaded_lost);
        }
        String filePath = playData.getPlay_list().get(chapterIndex).getFile_path();
        TxVideoPlayerController controller = new TxVideoPlayerController(CzgApplication.getContext());
        controller.setLenght(playData.getPlay_list().get(index).getTime_length() * 1000);
        if (!ActivityUtil.isDestroyed(this)) {
            Glide.with(this).load(playData.getPlay_list().get(index).getIcon()).placeholder(R.mipmap.hold_img_square)
                    .transition(DrawableTransitionOptions.withCrossFade()).into(controller.imageView());
        }
        binding.videoPlayer.setController(controller);
        binding.videoPlayer.setUp(filePath, localPath);
        binding.videoPlayer.start();
        // Both adapters and the header texts are refreshed to match the new chapter.
        playAdapter.setSelectedPosition(chapterIndex);
        playAdapter.notifyDataSetChanged();
        verticalAdapter.setSelectedPosition(chapterIndex);
        verticalAdapter.notifyDataSetChanged();
        binding.commentCountTv.setText("" + playData.getPlay_list().get(chapterIndex).getComment_count());
        likeStatus = playData.getPlay_list().get(chapterIndex).getLike();
        if (likeStatus == 0) {
            binding.likeIv.setImageResource(R.mipmap.zan);
        } else {
            binding.likeIv.setImageResource(R.mipmap.zan_done);
        }
        binding.playTitleTv.setText(playData.getPlay_list().get(chapterIndex).getTitle());
        binding.playCountTv.setText(ResFormatUtil.formatStringRes(R.string.format_pv,
                playData.getPlay_list().get(chapterIndex).getPlay_count_format()));
    }

    @Override
    public void onPayResult(PayMsg msg) {
        // Stores the message for the popup; a coupon in it replaces couponId, otherwise the
        // earlier coupon stays.
        this.payMsg = msg;
        float price = Float.valueOf(playData.getCourse().getPrice());
        if (msg.getCoupon() != null) {
            couponId = msg.getCoupon().getId();
        }
        showPayPopup(playData.getCourse().getTitle(), price);
    }

    @Override
    public void stopPlayingAnimation() {}

    @Override
    public void startPlayingAnimation() {}

    public void onLoadCancel() {}

    @Override
    public void hideEmpty() {}
}
