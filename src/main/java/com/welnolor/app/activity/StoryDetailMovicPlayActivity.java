/*
 * Shows one album's video episodes with a player, two episode lists, a description/comment tab
 * pager and pay, like and share actions. Loading runs in stages: onCreate asks AlbumPresenter for
 * the album; showAlbumDetail stores it, builds the tabs and requests play data for play_id;
 * showPlayData finds the episode's index and calls setupViews, which builds the lists and calls
 * initPlayer. Because setupViews reads albumDetail, showAlbumDetail must run before showPlayData.
 * Later episode switches all end in playChapter or in the player's onComplete. These paths share
 * travelCurrentIndex, play_id, playData and albumDetail.
 */
package com.welnolor.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.navigation.AnimationHelper;
import app.config.AppConfig;
import app.event.EventBus;
import app.view.MyView;
import app.view.PlayerView;
import app.presenter2.AlbumPresenter;
import app.presenter2.LoginPresenter;
import app.util.AppBarDragUtil;
import app.util.DbRepository;
import com.welnolor.app.utils.PerfectClickListener;
import app.util.DensityUtil;
import app.util.DialogManager;
import app.util.DisplayUtil;
import com.welnolor.app.utils.FileUtils;
import app.util.ActivityUtil;
import app.util.NetworkUtils;
import com.welnolor.app.utils.SPUtils;
import app.util.ResFormatUtil;
import app.util.ResStringUtil;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.ui.dialog.PayPopup;
import app.ui.dialog.PriceDialog;

import com.welnolor.app.R;
import com.welnolor.app.adapter.MoviceLiebiaoAdapter;
import com.welnolor.app.adapter.MoviceVerticalLiebiaoAdapter;
import com.welnolor.app.base.DetailBaseActivity;
import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.MyBean;
import com.welnolor.app.bean.PayMsg;
import com.welnolor.app.bean.PlayData;
import com.welnolor.app.bean.Share;
import com.welnolor.app.bean.ShareBean;
import com.welnolor.app.bean.people.LikeBean;
import com.welnolor.app.bean.story.AlbumDetailList;
import com.welnolor.app.databinding.ActivityMoviceDetailPlayBinding;
import com.welnolor.app.fragment.GushiLiuyanFragment;
import com.welnolor.app.fragment.MyFragmentPagerAdapter;
import com.welnolor.app.fragment.ProfileFragment;
import com.example.xrecyclerview.XLinearLayoutManager;
import com.google.android.material.tabs.TabLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import rx.Subscription;

import java.util.ArrayList;

/**
 * Receives callbacks as both MyView and PlayerView. Its fields are public and are read and written
 * by the callbacks, the anonymous listeners and clickListener alike.
 */
public class StoryDetailMovicPlayActivity extends DetailBaseActivity implements MyView, PlayerView {
    public ActivityMoviceDetailPlayBinding binding;
    public LoginPresenter loginPresenter;
    public AlbumPresenter presenter;
    public AnimationDrawable animationDrawable;

    public PlayData playData;
    /**
     * Kept parallel with fragment_tabs: the title at index i labels the fragment at index i.
     * setupTabs clears and refills both lists.
     */
    public ArrayList<String> tab_title = new ArrayList<>(2);
    public ArrayList<Fragment> fragment_tabs = new ArrayList<>(2);
    public PayPopup pop_zxcoupon;
    /**
     * Id of the episode to open. It comes from the intent, where 0 means none was requested; in
     * that case showAlbumDetail replaces it with the first story's id. Switching episodes updates
     * it.
     */
    public int play_id = 0;
    /**
     * Set from the current episode just before the like request, then matched in showLike, so the
     * result reaches the liked episode even if the user has since switched.
     */
    public int mLike_id = 0;   //将点赞的ID
    public int mLike = 0;      //是否点了赞
    public Dialog progress_dialog;
    public MoviceLiebiaoAdapter horizontalListAdapter;
    public MoviceVerticalLiebiaoAdapter verticalListAdapter;
    public Share share;
    public PayMsg payMsg;
    /**
     * True only when the play data's is_buy is 1; it drives trial markers, the pay bar and
     * switchViews.
     */
    public boolean mIsBouht = false;
    /**
     * Stays 0 until onPayResult or onActivityResult supplies a coupon; it is passed to each new
     * PayPopup.
     */
    public int couponId = 0; //优惠券ID
    public DbRepository dbRepository;  //段落下载列表
    public AlbumDetailList albumDetail;
    public int aid; //专辑ID
    /**
     * Position of the current episode in playData's play list. Both adapters' selections, the
     * title, the counters and the like icon follow it.
     */
    public int travelCurrentIndex = 0;
    /**
     * Read from the "isAD" extra; when true, back navigation opens MainActivity instead of simply
     * finishing.
     */
    public boolean isAPP = false;
    /**
     * Set by onRestart so that the next showAlbumDetail only refreshes the comment count instead
     * of rebuilding tabs and reloading play data.
     */
    public boolean onRestartFlag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setTransparent(this);

        super.onCreate(savedInstanceState);
        // Inflates the layout and creates the binding; every later binding access depends on this
        // call.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_movice_detail_play);

        //获取专辑ID
        if (getIntent() != null) {
            // Missing extras fall back to 0 and false, and aid is passed to loadAlbum unchanged.
            aid = getIntent().getIntExtra("album_id", 0);
            play_id = getIntent().getIntExtra("play_id", 0);
            isAPP = getIntent().getBooleanExtra("isAD", false);
        }

        // One repository instance serves every presenter call and every download check in this
        // activity.
        dbRepository = new DbRepository(this);

        // The cast requires the loading image's drawable to be an AnimationDrawable; any other
        // drawable throws ClassCastException.
        AnimationDrawable rocketAnimation = (AnimationDrawable) binding.ivMovicDetailPlayLoading.getDrawable();
        //加载动画
        animationDrawable = rocketAnimation;
        // Starting only when not running avoids restarting an animation already in progress;
        // showLoadingState repeats the same check.
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }

        binding.ivMovicDetailPlayNav.setOnClickListener(clickListener);
        binding.btnItemRefresh.setOnClickListener(clickListener);

        loginPresenter = new LoginPresenter(this);

        presenter = new AlbumPresenter(this);
        // Starts the loading chain that leads to showAlbumDetail and then showPlayData.
        if (presenter != null)
            presenter.loadAlbum(aid, dbRepository);
    }

    @Override
    public void stopPlayingAnimation() {
    }

    /**
     * 显示音频信息
     */
    @Override
    public void showPlayData(PlayData playlist) {
        // Keeps the play data and its share object; the share is later used by the poster and
        // share dialogs.
        this.playData = playlist;
        share = playData.getShare();

        if (playData.getIs_buy() == 1) {
            mIsBouht = true;
        } else {
            mIsBouht = false;
        }

        //1.显示初始 travelCurrentIndex 播放的专辑的段落列表
        //2.当用户点击段落列表,再更新 travelCurrentIndex 为用户点击的段落,重新获取后页面UI刷新
        for (int i = 0; i < playlist.getPlay_list().size(); i++) {
            // Linear search for play_id. With ids [11, 12, 13] and play_id 13 the index becomes 2.
            // If no id matches, travelCurrentIndex keeps its previous value, which is 0 on first
            // load.
            int id = playlist.getPlay_list().get(i).getId();
            if (id == play_id) {
                travelCurrentIndex = i;//列表当前跳数
                break;
            }
        }
        //设置标题
        binding.tvMovicDetailPlayName.setText(playData.getPlay_list().get(travelCurrentIndex).getTitle());
        //顶部区
        setupViews();
    }

    /**
     * 显示专辑信息
     */
    @Override
    public void showAlbumDetail(AlbumDetailList albumDetail) {
        // Restart path: stores the new album and clears the flag, but updates only the comment
        // count. That count is taken from the existing playData, not from the new album.
        if (onRestartFlag) {
            this.albumDetail = albumDetail;
            onRestartFlag = false;
            if (this.albumDetail != null) {
                binding.tvMovicDetailPlayFinishedCount.setText("" + playData.getPlay_list().get(travelCurrentIndex).getComment_count());
            }
        } else {
            this.albumDetail = albumDetail;
            setupTabs(); //底部区
            // Falls back to the first story when no episode was requested; an empty story list
            // throws here.
            if (play_id == 0) {// 默认播放首段
                play_id = albumDetail.getStory_list().get(0).getId();
            }
            if (presenter != null) {
                //1.获取音频详情
                presenter.loadAlbumDetail(play_id, dbRepository);
            }
        }
    }

    /**
     * 底部区
     */
    public final void setupTabs() {
        // The description tab gets the album text and the comment tab gets the album's comment
        // list; both fragments are created anew on every call.
        ProfileFragment profileFragment = ProfileFragment.newInstance(albumDetail.getAlbum().getDesc());
        GushiLiuyanFragment gushiLiuyanFragment = GushiLiuyanFragment.newInstance(albumDetail.getComment_list());
        //设置适配器
        tab_title.clear();
        // Clearing both lists first keeps repeated calls from adding duplicate tabs.
        fragment_tabs.clear();
        // 创建Fragment
        tab_title.add(ResStringUtil.getStringRes(R.string.txt_albumitem_back));
        tab_title.add(ResStringUtil.getStringRes(R.string.topic_album_evaluate_title));
        fragment_tabs.add(profileFragment);
        fragment_tabs.add(gushiLiuyanFragment);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragment_tabs, tab_title);
        // A limit of 1 keeps the neighbouring page alive, which with two pages covers both.
        binding.vpMovicDetailPlayMusicTab.setOffscreenPageLimit(1);
        binding.vpMovicDetailPlayMusicTab.setAdapter(adapter);  //自定义的适配器形式装载
        adapter.notifyDataSetChanged();
        //关联
        binding.vpTab.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager builds the tabs from the pager adapter, so their titles come from
        // tab_title.
        binding.vpTab.setupWithViewPager(binding.vpMovicDetailPlayMusicTab);
    }

    /**
     * Prepares the player for the episode at travelCurrentIndex without starting it. The length is
     * scaled by 1000, so 90 becomes 90000.
     */
    public final void initPlayer() {
        //播放器配置，注意：此为全局配置，按需开启
        binding.jzvd.setPlayerType(222);
        //创建控制器
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setLenght(playData.getPlay_list().get(travelCurrentIndex).getTime_length() * 1000);
        // The cover image is loaded into the controller only while the activity is alive.
        if (!ActivityUtil.isDestroyed(this)) {
            Glide.with(this).load(playData.getPlay_list().get(travelCurrentIndex).getIcon()).placeholder(R.mipmap.hold_img_square).transition(DrawableTransitionOptions.withCrossFade()).into(controller.imageView());
        }
        binding.jzvd.setController(controller);
        // The local path is derived from the episode title plus ".mp4"; an empty result is treated
        // as "no local file".
        String path = FileUtils.getDownload_path(playData.getPlay_list().get(travelCurrentIndex).getTitle() + ".mp4");

        // 记录为已下载但本地文件不存在时删除下载记录
        if (dbRepository.isDownloaded(playData.getPlay_list().get(travelCurrentIndex).getDownloadID()) && path.isEmpty()) {
            dbRepository.deleteDownloadById(playData.getPlay_list().get(travelCurrentIndex).getDownloadID());
            ToastUtil.showResShortToast(R.string.toast_downloaded_lost);
        }
        String url = playData.getPlay_list().get(travelCurrentIndex).getFile_path();
        binding.jzvd.setUp(url, path);

        // onStart reports the episode to the presenter, and onComplete advances to the next
        // playable episode.
        binding.jzvd.setMoviceInterface(new NiceVideoPlayer.MoviceInterface() {
            //播放开始
            @Override
            public void onStart() {
                // Any exception from the report is swallowed so that it cannot interrupt playback.
                try {
                    if (presenter != null) {
                        presenter.loadAlbumPage(playData.getPlay_list().get(travelCurrentIndex).getId());
                    }
                } catch (Exception ignored) {
                }
            }

            //播放完成
            @Override
            public void onComplete() {
                // Advances and wraps around. With 5 episodes, index 4 becomes 5 and wraps to 0, so
                // the album loops.
                travelCurrentIndex++;
                if (travelCurrentIndex >= playData.getPlay_list().size()) {
                    travelCurrentIndex = 0;
                }
                // The next episode plays only if the album is bought or that episode allows a
                // trial. Otherwise playback stops, but the index stays advanced and the lists keep
                // their old selection.
                if (albumDetail.getIs_buy() == 1 || playData.getPlay_list().get(travelCurrentIndex).getTry_listen() == 1) {
                    // The story list and the play list are indexed by the same position here.
                    play_id = (albumDetail.getStory_list().get(travelCurrentIndex).getId());
                    // From here on the steps repeat playChapter for the new index: release the old
                    // player, set up a new controller and source, start, then refresh the
                    // selection and labels.
                    binding.jzvd.release();
                    binding.jzvd.setPlayerType(222);
                    String path = FileUtils.getDownload_path(playData.getPlay_list().get(travelCurrentIndex).getTitle() + ".mp4");

                    if (dbRepository.isDownloaded(playData.getPlay_list().get(travelCurrentIndex).getDownloadID()) && path.isEmpty()) {
                        dbRepository.deleteDownloadById(playData.getPlay_list().get(travelCurrentIndex).getDownloadID());
                        ToastUtil.showResShortToast(R.string.toast_downloaded_lost);
                    }
                    String url = playData.getPlay_list().get(travelCurrentIndex).getFile_path();
                    //切换完标题,更新数据
                    TxVideoPlayerController controller = new TxVideoPlayerController(StoryDetailMovicPlayActivity.this);
                    controller.setLenght(playData.getPlay_list().get(travelCurrentIndex).getTime_length() * 1000);
                    if (!ActivityUtil.isDestroyed(StoryDetailMovicPlayActivity.this)) {
                        Glide.with(StoryDetailMovicPlayActivity.this).load(playData.getPlay_list().get(travelCurrentIndex).getIcon()).placeholder(R.mipmap.hold_img_square).transition(DrawableTransitionOptions.withCrossFade()).into(controller.imageView());
                    }
                    binding.jzvd.setController(controller);
                    binding.jzvd.setUp(url, path);
                    //点击播放 并更改标记
                    binding.jzvd.start();
                    horizontalListAdapter.setSelectedPosition(travelCurrentIndex);
                    horizontalListAdapter.notifyDataSetChanged();
                    verticalListAdapter.setSelectedPosition(travelCurrentIndex);
                    verticalListAdapter.notifyDataSetChanged();
                    binding.tvMovicDetailPlayFinishedCount.setText("" + playData.getPlay_list().get(travelCurrentIndex).getComment_count());
                    mLike = playData.getPlay_list().get(travelCurrentIndex).getLike();
                    if (mLike == 0) {
                        binding.ivMoviceDetailPlayDianzan.setImageResource(R.mipmap.zan);
                    } else {
                        binding.ivMoviceDetailPlayDianzan.setImageResource(R.mipmap.zan_done);
                    }
                    binding.tvMovicDetailPlayName.setText(playData.getPlay_list().get(travelCurrentIndex).getTitle());
                    binding.tvMovicDetailPlayPv.setText(ResFormatUtil.formatStringRes(R.string.format_pv, playData.getPlay_list().get(travelCurrentIndex).getPlay_count_format()));
                }
            }
        });
    }

    /**
     * Set to the 16:9 player height in setupViews and used by the menu click to size the episode
     * panel; it stays 0 until setupViews runs.
     */
    public int videoHeight = 0;

    /**
     * 顶部区
     */
    public final void setupViews() {
        int viewWidth = DisplayUtil.getScreenWidth(this);
        // Integer arithmetic gives a 16:9 height; a 1080 px width gives 9720 / 16 = 607.
        videoHeight = viewWidth * 9 / 16;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(viewWidth, videoHeight);
        binding.jzvd.setLayoutParams(linearParams);

        LinearLayoutManager horizontalLayoutManager = new XLinearLayoutManager(this);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvMovicDetailPlayVideoList.setLayoutManager(horizontalLayoutManager);
        //横向列表
        horizontalListAdapter = new MoviceLiebiaoAdapter(this, playData.getPlay_list());
        // Trial markers on the horizontal list are hidden once the album is bought.
        horizontalListAdapter.setHideTrial(mIsBouht);
        // The price string must parse as a float, or this throws NumberFormatException. Only an
        // exact zero such as "0" or "0.00" counts as free.
        float price = Float.parseFloat(albumDetail.getAlbum().getPrice());
        boolean isFree = price == 0;
        // For free albums both lists hide every trial marker; the vertical list gets the same flag
        // below.
        horizontalListAdapter.setHideAllTrial(isFree);//所有都显示非试听
        horizontalListAdapter.setSelectedPosition(travelCurrentIndex);
        binding.rvMovicDetailPlayVideoList.setAdapter(horizontalListAdapter);

        LinearLayoutManager verticalLayoutManager = new XLinearLayoutManager(this);
        verticalLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvMovicDetailPlayVideoList2.setLayoutManager(verticalLayoutManager);
        //竖向列表
        verticalListAdapter = new MoviceVerticalLiebiaoAdapter(this, playData.getPlay_list(), 1);
        verticalListAdapter.setAlbumPurchased(mIsBouht);
        verticalListAdapter.setSelectedPosition(travelCurrentIndex);
        verticalListAdapter.setHideTryListen(isFree); // 所有都显示非试听
        binding.rvMovicDetailPlayVideoList2.setAdapter(verticalListAdapter);

        //更新专辑名字
        String albumTitle = "（" + playData.getAlbum().getChapter_count()
                + "" + ResStringUtil.getStringRes(R.string.chapter)
                + "）" + playData.getAlbum().getTitle();
        binding.tvMovicDetailPlayTitle.setText(albumTitle);
        //阅读量
        binding.tvMovicDetailPlayPv.setText(ResFormatUtil.formatStringRes(R.string.format_pv, playData.getPlay_list().get(travelCurrentIndex).getPlay_count_format()));
        //评论量
        binding.tvMovicDetailPlayFinishedCount.setText("" + playData.getPlay_list().get(travelCurrentIndex).getComment_count());
        //章节更新状态
        String finishedCount;
        // Uses one format when chapter_count_now equals chapter_count and another format
        // otherwise.
        if (playData.getAlbum().getChapter_count_now() == (playData.getAlbum().getChapter_count()))
            finishedCount = ResFormatUtil.formatIntRes(R.string.finished_count, playData.getAlbum().getChapter_count_now());
        else
            finishedCount = ResFormatUtil.formatIntRes(R.string.finished_count_2, playData.getAlbum().getChapter_count_now());
        binding.tvMovicDetailPlayFinished.setText(finishedCount);

        binding.rlMovicDetailPlayMenu.setOnClickListener(clickListener);
        // initPlayer runs after both adapters exist, which onComplete needs when it updates their
        // selection.
        initPlayer();

        //点击段落
        horizontalListAdapter.setClickListener(new MoviceLiebiaoAdapter.ItemActionListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 判断网络状况
                int downloadId = dbRepository.getDownloadIdByBeanId(playData.getPlay_list().get(position).getId());
                boolean isDownloaded = dbRepository.isDownloaded(downloadId);  //是否已下载
                int netType = NetworkUtils.getNetworkType(StoryDetailMovicPlayActivity.this);
                if (netType == -1 && !isDownloaded) {
                    ToastUtil.showErrorToast();
                } else {
                    playPosition(position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

        });
        verticalListAdapter.setClickListener(new MoviceVerticalLiebiaoAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 判断网络状况
                int downloadId = dbRepository.getDownloadIdByBeanId(playData.getPlay_list().get(position).getId());
                boolean isDownloaded = dbRepository.isDownloaded(downloadId);  //是否已下载
                int netType = NetworkUtils.getNetworkType(StoryDetailMovicPlayActivity.this);
                if (netType == -1 && !isDownloaded) {
                    ToastUtil.showErrorToast();
                } else {
                    playPosition(position);
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onLoginRequired() {
                // The vertical adapter can ask for login, which is handed to the login presenter.
                if (loginPresenter != null)
                    loginPresenter.onRequireLogin();
            }
        });
        //点赞
        mLike = playData.getPlay_list().get(travelCurrentIndex).getLike();
        if (mLike == 0) {
            binding.ivMoviceDetailPlayDianzan.setImageResource(R.mipmap.zan);
        } else {
            binding.ivMoviceDetailPlayDianzan.setImageResource(R.mipmap.zan_done);
        }
        // Every button shares clickListener, which dispatches on the view id.
        binding.ivMoviceDetailPlayDianzan.setOnClickListener(clickListener);
        binding.tvMovicDetailPlayWangongcan.setOnClickListener(clickListener);
        binding.tvMovicDetailPlayLiuyan.setOnClickListener(clickListener);
        binding.tvMoviceDetailPlayBuy.setOnClickListener(clickListener);

        binding.ivMovicDetailPlayShare.setOnClickListener(clickListener);
        binding.tvMovicDetailPlayMusicTitle.setOnClickListener(clickListener);

        //购买价格
        binding.tvMoviceDetailPlayBuy.setText(ResFormatUtil.formatStringRes(R.string.travel_buy, albumDetail.getAlbum().getPrice()));
        float price2 = Float.valueOf(albumDetail.getAlbum().getPrice());
        // A free album hides the pay bar and the invite button, and sets the pager's bottom margin
        // to 0 so the pager fills the freed space. A priced album hides the pay bar only when
        // bought, and always shows the invite button.
        if (price2 == 0) {
            binding.rlPaniceMovicDetailPlay.setVisibility(View.GONE);
            binding.tvMovicDetailPlayWangongcan.setVisibility(View.GONE);
            CoordinatorLayout.LayoutParams mParams = (CoordinatorLayout.LayoutParams) binding.vpMovicDetailPlayMusicTab.getLayoutParams();
            mParams.bottomMargin = 0;
            binding.vpMovicDetailPlayMusicTab.setLayoutParams(mParams);
        } else {
            if (mIsBouht) {
                binding.rlPaniceMovicDetailPlay.setVisibility(View.GONE);
                CoordinatorLayout.LayoutParams mParams = (CoordinatorLayout.LayoutParams) binding.vpMovicDetailPlayMusicTab.getLayoutParams();
                mParams.bottomMargin = 0;
                binding.vpMovicDetailPlayMusicTab.setLayoutParams(mParams);
            } else {
                binding.rlPaniceMovicDetailPlay.setVisibility(View.VISIBLE);
            }
            binding.tvMovicDetailPlayWangongcan.setVisibility(View.VISIBLE);
        }
        // Runs after the price branch, so a status other than 1 hides the menu and invite button
        // whatever the price.
        if (albumDetail != null && albumDetail.getAlbum() != null && albumDetail.getAlbum().getStatus() != 1) {
            binding.rlMovicDetailPlayMenu.setVisibility(View.GONE);
            binding.tvMovicDetailPlayWangongcan.setVisibility(View.GONE);
        }
        // Switches from the loading state to the content layout once everything is bound.
        showContent();
    }

    /**
     * 播放某段落
     */
    public final void playPosition(int position) {
        // Blocks an episode only when all three hold: not bought, no trial, price not zero. With
        // price "9.9", is_buy 0 and try_listen 0 a toast appears; with try_listen 1 the episode
        // loads.
        float price = Float.parseFloat(albumDetail.getAlbum().getPrice());
        if (albumDetail.getIs_buy() != 1 && playData.getPlay_list().get(position).getTry_listen() != 1 && price != 0) {
            ToastUtil.showResShortToast(R.string.toast_buy_first);
        } else {
            if (presenter != null) {
                //1.切换段落列表 的 travelCurrentIndex ，并重新获取播放段落音频详情数据
                presenter.loadAlbumPlay(playData.getPlay_list().get(position).getId(), position, playData, dbRepository);
            }
        }
    }

    //播放点击 切换说书章节
    public final void playChapter(int position) {
        // No bounds check: position must be valid in both the story list and the play list. After
        // this line position equals travelCurrentIndex, so the two are used interchangeably below.
        travelCurrentIndex = position;
        play_id = (albumDetail.getStory_list().get(position).getId());
        // The old player is released before the type, controller and source are set again; start
        // follows only after setUp.
        binding.jzvd.release();
        binding.jzvd.setPlayerType(222);
        // 本地文件路径
        String path = FileUtils.getDownload_path(playData.getPlay_list().get(travelCurrentIndex).getTitle() + ".mp4");

        if (dbRepository.isDownloaded(playData.getPlay_list().get(travelCurrentIndex).getDownloadID()) && path.isEmpty()) {
            dbRepository.deleteDownloadById(playData.getPlay_list().get(travelCurrentIndex).getDownloadID());
            ToastUtil.showResShortToast(R.string.toast_downloaded_lost);
        }
        String url = playData.getPlay_list().get(travelCurrentIndex).getFile_path();
        //切换完标题,更新数据
        TxVideoPlayerController controller = new TxVideoPlayerController(StoryDetailMovicPlayActivity.this);
        controller.setLenght(playData.getPlay_list().get(position).getTime_length() * 1000);

        if (!ActivityUtil.isDestroyed(StoryDetailMovicPlayActivity.this)) {
            Glide.with(StoryDetailMovicPlayActivity.this).load(playData.getPlay_list().get(position).getIcon()).placeholder(R.mipmap.hold_img_square).transition(DrawableTransitionOptions.withCrossFade()).into(controller.imageView());
        }
        binding.jzvd.setController(controller);
        binding.jzvd.setUp(url, path);
        //点击播放 并更改标记
        binding.jzvd.start();
        horizontalListAdapter.setSelectedPosition(travelCurrentIndex);
        horizontalListAdapter.notifyDataSetChanged();
        verticalListAdapter.setSelectedPosition(travelCurrentIndex);
        verticalListAdapter.notifyDataSetChanged();
        binding.tvMovicDetailPlayFinishedCount.setText("" + playData.getPlay_list().get(travelCurrentIndex).getComment_count());
        mLike = playData.getPlay_list().get(travelCurrentIndex).getLike();
        if (mLike == 0) {
            binding.ivMoviceDetailPlayDianzan.setImageResource(R.mipmap.zan);
        } else {
            binding.ivMoviceDetailPlayDianzan.setImageResource(R.mipmap.zan_done);
        }
        binding.tvMovicDetailPlayName.setText(playData.getPlay_list().get(position).getTitle());
        binding.tvMovicDetailPlayPv.setText(ResFormatUtil.formatStringRes(R.string.format_pv, playData.getPlay_list().get(position).getPlay_count_format()));
    }

    /**
     * 设置下载status
     */
    @Override
    public void onDownloadChanged() {
        // The update is posted to the UI thread so that callers on other threads can trigger it.
        // The adapter is null until setupViews runs, so both checks skip that case.
        if (verticalListAdapter != null) {
            StoryDetailMovicPlayActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (verticalListAdapter != null) {
                        verticalListAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * 设置点赞
     */
    @Override
    public void showLike(LikeBean likeBean) {
        // A status of "y" in any case counts as success. Each episode whose id equals mLike_id
        // gets the returned add value. Add 1 shows the done icon and add 0 the empty one; other
        // values only update the stored flag.
        if (likeBean.getStatus().equalsIgnoreCase("y")) {
            for (DetlailBean i : playData.getPlay_list()) {
                if (i.getId() == mLike_id) {
                    i.setLike(likeBean.getAdd());
                }
            }
            if (likeBean.getAdd() == 1) {
                binding.ivMoviceDetailPlayDianzan.setImageResource(R.mipmap.zan_done);
                ToastUtil.showResShortToast(R.string.zan_add_success);
            } else if (likeBean.getAdd() == 0) {
                ToastUtil.showResShortToast(R.string.zan_remove_success);
                binding.ivMoviceDetailPlayDianzan.setImageResource(R.mipmap.zan);
            }

        } else {
            // On failure the server's info text is shown as is.
            ToastUtil.showShortToast(likeBean.getInfo());
        }

    }

    /**
     * 设置分享
     */
    @Override
    public void showShare(ShareBean shareBean) {
        this.share = shareBean.getShare();
    }

    @Override
    public void showMyBean(MyBean myBean) {
        // Reloads the album; unless onRestartFlag is set, this rebuilds tabs, lists and player.
        if (presenter != null)
            presenter.loadAlbum(aid, dbRepository);
    }

    @Override
    public void showProgress(int position) {
        // Both progress and index callbacks switch episodes through playChapter.
        playChapter(position);
    }

    @Override
    public void showError(Throwable e) {
        // Delegates to the no-argument overload, which shows the error layout.
        showError();
    }

    @Override
    public void showPlayIndex(int index) {
        playChapter(index);
    }

    @Override
    public void showLoading() {
        // A new dialog is created on every call, and hideLoading dismisses only the one stored
        // last.
        progress_dialog = DialogManager.getInstance().createLoadingDialog(this, "", true, true);
        progress_dialog.show();
    }

    @Override
    public void hideLoading() {
        if (progress_dialog != null) {
            progress_dialog.dismiss();
        }
    }

    public final void showCouponPopup(String title, float price) {
        // Each call builds a new popup with the current payMsg, couponId and album id; payHelper
        // comes from the base class.
        pop_zxcoupon = new PayPopup(this, payHelper, title, price, payMsg, couponId, playData.getAlbum().getId(), 1);
        pop_zxcoupon.showAtLocation(binding.rlActivityMoviceDetailPlayContent, Gravity.BOTTOM, 0, 0);
        pop_zxcoupon.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing resets the window alpha to fully opaque.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
    }

    @Override
    public void onPayResult(PayMsg data) {
        // A coupon in the result replaces couponId; without one, the previous couponId is kept.
        payMsg = data;
        if (payMsg.getCoupon() != null) {
            couponId = payMsg.getCoupon().getId();
        }
        float price = Float.valueOf(albumDetail.getAlbum().getPrice());
        showCouponPopup(albumDetail.getAlbum().getTitle(), price);
    }

    @Override
    public void onPayStart() {
        // Reloads the detail for play_id, then marks both models as bought locally so that
        // playPosition and onComplete allow every episode right away.
        if (presenter != null)
            //2.获取专辑详情
            presenter.loadAlbumDetail(play_id, dbRepository);

        ToastUtil.showResShortToast(R.string.toast_prepare_buy);
        binding.rlPaniceMovicDetailPlay.setVisibility(View.GONE);
        CoordinatorLayout.LayoutParams mParams = (CoordinatorLayout.LayoutParams) binding.vpMovicDetailPlayMusicTab.getLayoutParams();
        mParams.bottomMargin = 0;
        binding.vpMovicDetailPlayMusicTab.setLayoutParams(mParams);

        playData.setIs_buy(1);
        albumDetail.setIs_buy(1);
        float price = Float.valueOf(playData.getAlbum().getPrice());
        // Prices above 20 open the rating dialog; 20 or less opens the price dialog. For example,
        // 25 opens the rating dialog and 20 the price dialog.
        if (price > 20) {
            DialogManager.getInstance().showRatingDialog(this, playData.getAlbum().getTitle(), price);
        } else {
            showPriceDialog(playData.getAlbum().getTitle(), price);
        }
        //发送消息 刷新专辑详情页面
        EventBus.getInstance().post(2, 2);
    }

    public final void showPriceDialog(String title, float price) {
        PriceDialog.Builder builder = new PriceDialog.Builder(this);
        builder.setTitle(title)
                .setPrice(price)
                .setListener(new PriceDialog.Builder.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        DialogManager.getInstance().showPosterDialog(StoryDetailMovicPlayActivity.this, 1, share, false);
                    }

                });
        // The dialog is built and shown only while the activity is not finishing; confirming opens
        // the poster dialog with the current share.
        if (!this.isFinishing()) {
            PriceDialog mDialog = builder.build();
            mDialog.show();
        }
    }

    @Override
    public void onPaySuccess() {
        // Reloads the album so the page reflects the purchase.
        if (presenter != null)
            presenter.loadAlbum(aid, dbRepository);
    }

    @Override
    public void onPayCancel() {
        ToastUtil.showResShortToast(R.string.pay_canceled);
    }

    /**
     * 显示加载中
     */
    public final void showLoadingState() {
        // The four state views are exclusive: showLoadingState, showContent and showError each
        // make one of content, error or loading visible, and the empty view is always hidden.
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }
        binding.rlActivityMoviceDetailPlayContent.setVisibility(View.GONE);
        binding.rlActivityMoviceDetailPlayError.setVisibility(View.GONE);
        binding.rlActivityMoviceDetailPlayLoading.setVisibility(View.VISIBLE);
        binding.srlActivityMoviceDetailPlayEmpty.setVisibility(View.GONE);
    }

    /**
     * 显示主页
     */
    public final void showContent() {
        binding.rlActivityMoviceDetailPlayContent.setVisibility(View.VISIBLE);
        binding.rlActivityMoviceDetailPlayError.setVisibility(View.GONE);
        binding.rlActivityMoviceDetailPlayLoading.setVisibility(View.GONE);
        binding.srlActivityMoviceDetailPlayEmpty.setVisibility(View.GONE);
    }

    /**
     * 显示空数据
     */
    @Override
    public void showEmpty() {
        // The empty callback shows a confirm dialog instead of the empty layout.
        DialogManager.getInstance().showConfirmDialog(this, loginPresenter);
    }

    @Override
    public void hideEmpty() {
    }

    @Override
    public void startPlayingAnimation() {
    }

    @Override
    public void hideDialog() {
        ToastUtil.showResShortToast(R.string.toast_no_buy_plus);
    }

    /**
     * 显示加载错误
     */
    public final void showError() {
        binding.rlActivityMoviceDetailPlayContent.setVisibility(View.GONE);
        binding.rlActivityMoviceDetailPlayError.setVisibility(View.VISIBLE);
        binding.rlActivityMoviceDetailPlayLoading.setVisibility(View.GONE);
        binding.srlActivityMoviceDetailPlayEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onSubscribed(Subscription data) {
    }


    @Override
    public void showLoginState() {
        DialogManager.getInstance().showContactDialog(this, loginPresenter);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result counts only when the request code equals AppConfig.pageSize and data is
        // present. The yhq_id extra defaults to 0, and the coupon popup is reopened with it.
        if (requestCode == AppConfig.pageSize && data != null) {
            couponId = data.getIntExtra("yhq_id", 0);
            float price = Float.valueOf(playData.getAlbum().getPrice());
            showCouponPopup(playData.getAlbum().getTitle(), price);
        }
    }

    /**
     * Buttons are handled in onSingleClick of PerfectClickListener, and the login flag is read
     * from SPUtils once per click.
     */
    public View.OnClickListener clickListener = new PerfectClickListener() {
        @Override
        public void onSingleClick(View view) {
            final boolean isLogin = SPUtils.getBoolean("islogin", false);
            switch (view.getId()) {
                case R.id.iv_movic_detail_play_nav:
                    onBackPressed();
                    break;
                case R.id.tv_movice_detail_play_buy:
                    //判断是否有网络
                    int netType = NetworkUtils.getNetworkType(StoryDetailMovicPlayActivity.this);
                    // A network type of -1 is treated as offline, here and in the other branches.
                    if (netType == -1) {
                        ToastUtil.showErrorToast();
                    } else {
                        if (isLogin) {
                            // Payment needs a login and a non-null payHelper; without a login the
                            // login presenter is asked instead.
                            if (payHelper != null)
                                payHelper.payAlbum(playData.getAlbum().getId());
                        } else if (loginPresenter != null) {
                            loginPresenter.onRequireLogin();
                        }
                    }

                    break;
                case R.id.iv_movice_detail_play_dianzan:
                    //判断是否有网络
                    int type = NetworkUtils.getNetworkType(StoryDetailMovicPlayActivity.this);
                    if (type == -1) {
                        ToastUtil.showErrorToast();
                    } else {
                        // Login is read again here; without it the handler returns early, before
                        // any like request.
                        final boolean isLogin2 = SPUtils.getBoolean("islogin", false);
                        if (!isLogin2) {
                            if (loginPresenter != null)
                                loginPresenter.onRequireLogin();
                            return;
                        }
                        // Remembers which episode was liked so that showLike updates the correct
                        // entry.
                        mLike_id = playData.getPlay_list().get(travelCurrentIndex).getId();
                        if (presenter != null)
                            presenter.loadSharedAlbum(mLike_id); //点赞id
                    }

                    break;
                case R.id.btn_item_refresh:
                    // Retry from the error layout: show loading, then run the whole album load
                    // again.
                    showLoadingState();
                    if (presenter != null)
                        presenter.loadAlbum(aid, dbRepository);
                    break;
                case R.id.rl_movic_detail_play_menu:
                    //判断是否有网络
                    int netType2 = NetworkUtils.getNetworkType(StoryDetailMovicPlayActivity.this);
                    if (netType2 == -1) {
                        ToastUtil.showErrorToast();
                    } else {
                        // Expands the app bar, fades the content out and shows the episode panel.
                        // Its height is set after layout as screen height minus video height minus
                        // 45 dp minus the status bar. For example: 2340 − 607 − 135 (45 dp at
                        // density 3) − 72 = 1526 px.
                        binding.abStoryDetailFragmentTrip.setExpanded(true);
                        AnimationHelper.getInstance().fadeOutAndHide(StoryDetailMovicPlayActivity.this, binding.llActivityMoviceDetailPlayMusic, binding.flActivityMoviceDetailPlayContent, binding.rlPaniceMovicDetailPlay);
                        binding.llActivityMoviceDetailPlayMusic.setVisibility(View.VISIBLE);
                        binding.llActivityMoviceDetailPlayMusic.post(new Runnable() {
                            public void run() {
                                int screenHeight = DisplayUtil.getScreenHeight(StoryDetailMovicPlayActivity.this);
                                int bottomButtonMinHeight = DensityUtil.dpToPx(45);
                                // 计算需要减去的视频底部工具栏和状态栏等固定区域
                                int temp = screenHeight - videoHeight - bottomButtonMinHeight - DisplayUtil.getStatusBarHeight(StoryDetailMovicPlayActivity.this);
                                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.llActivityMoviceDetailPlayMusic.getLayoutParams();
                                lp.height = temp;
                                binding.llActivityMoviceDetailPlayMusic.setLayoutParams(lp);
                                // Locks app bar dragging while the panel is open; the title click
                                // and back navigation unlock it.
                                AppBarDragUtil.setDragLocked(binding.abStoryDetailFragmentTrip, true);
                            }
                        });
                    }
                    break;
                case R.id.tv_movic_detail_play_music_title:
                    // Closes the panel: views switch back, the panel is hidden and dragging is
                    // unlocked, the same steps as in onBackPressed.
                    AnimationHelper.getInstance().switchViews(StoryDetailMovicPlayActivity.this, binding.llActivityMoviceDetailPlayMusic, binding.flActivityMoviceDetailPlayContent, binding.rlPaniceMovicDetailPlay, mIsBouht);
                    binding.llActivityMoviceDetailPlayMusic.setVisibility(View.GONE);
                    AppBarDragUtil.setDragLocked(binding.abStoryDetailFragmentTrip, false);
                    break;
                case R.id.iv_movic_detail_play_share:
                    int type44 = NetworkUtils.getNetworkType(StoryDetailMovicPlayActivity.this);
                    if (type44 == -1) {
                        ToastUtil.showErrorToast();
                    } else {
                        DialogManager.getInstance().showPosterDialog(StoryDetailMovicPlayActivity.this, 0, share, false);
                    }
                    break;
                case R.id.tv_movic_detail_play_wangongcan:
                    //判断是否有网络
                    int netType33 = NetworkUtils.getNetworkType(StoryDetailMovicPlayActivity.this);
                    if (netType33 == -1) {
                        ToastUtil.showErrorToast();
                    } else {
                        if (isLogin) {
                            // The invite figure is the price divided by 10, so "30" gives 3.0.
                            String inviteNumber = ResFormatUtil.formatFloatRes(R.string.invite_number, Float.valueOf(albumDetail.getAlbum().getPrice()) / 10);
                            DialogManager.getInstance().showShareDialog(StoryDetailMovicPlayActivity.this, share, inviteNumber);
                        } else if (loginPresenter != null)
                            loginPresenter.onRequireLogin();
                    }
                    break;
                case R.id.tv_movic_detail_play_liuyan:
                    //判断是否有网络
                    int netType34 = NetworkUtils.getNetworkType(StoryDetailMovicPlayActivity.this);
                    if (netType34 == -1) {
                        ToastUtil.showErrorToast();
                    } else {
                        Intent intents = new Intent(StoryDetailMovicPlayActivity.this, MoviceLiuyanActivity.class);
                        // Opens the comment screen for the current episode with type 1.
                        intents.putExtra("id", playData.getPlay_list().get(travelCurrentIndex).getId());
                        intents.putExtra("type", 1);
                        startActivity(intents);
                    }
                    break;
            }
        }

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores in AppConfig whether the player was playing, for onRestart to read.
        AppConfig.isVideoPlaying = binding.jzvd.isPlaying();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Makes the coming showAlbumDetail take its refresh-only path.
        onRestartFlag = true;
        if (presenter != null)
            presenter.loadAlbum(aid, dbRepository);
        // Playback resumes only when onPause saw it playing.
        if (AppConfig.isVideoPlaying) {
            binding.jzvd.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the player held by NiceVideoPlayerManager whenever the activity stops.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // The player manager handles back first; when it reports the event as handled, nothing
        // else runs.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        // An open episode panel is closed before any navigation happens.
        if (binding.llActivityMoviceDetailPlayMusic.isShown()) {
            AnimationHelper.getInstance().switchViews(StoryDetailMovicPlayActivity.this, binding.llActivityMoviceDetailPlayMusic, binding.flActivityMoviceDetailPlayContent, binding.rlPaniceMovicDetailPlay, mIsBouht);
            binding.llActivityMoviceDetailPlayMusic.setVisibility(View.GONE);
            AppBarDragUtil.setDragLocked(binding.abStoryDetailFragmentTrip, false);
        } else if (isAPP) {
            Intent i = new Intent(this, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity instance when one is
            // in the stack, passing isStart true; this activity then finishes.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            i.putExtra("isStart", true);
            startActivity(i);
            finish();
        } else {
            super.onBackPressed();
        }
    }

}
