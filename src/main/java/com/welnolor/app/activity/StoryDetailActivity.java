/*
 * Shows one album's detail page. onCreate reads the album id, builds the views and asks a
 * presenter to load the album, and showAlbumDetail later fills the header, the price and a
 * three-tab pager. Taps go through one onClick switch: the share, poster and purchase actions
 * check the network and then the login, and a user who is not logged in is sent to the login
 * presenter. onPayStart marks the album as bought, sets needRefresh and reloads, so the next
 * showAlbumDetail posts an event instead of rebuilding the pages. Helper methods switch between
 * the content, loading and error views.
 */
package com.welnolor.app.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import app.config.AppConfig;
import app.event.EventBus;
import app.navigation.PlayNavigator;
import app.presenter2.BasePresenter;
import app.presenter2.LoginPresenter;
import app.ui.dialog.PayPopup;
import app.ui.dialog.PriceDialog;
import app.util.DbRepository;
import app.util.DialogManager;
import app.util.ActivityUtil;
import app.util.NetworkUtils;
import com.welnolor.app.utils.SPUtils;
import app.util.ResFormatUtil;
import app.util.ResStringUtil;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.view.AlbumView;
import app.view.MyView;

import com.welnolor.app.R;
import com.welnolor.app.base.DetailBaseActivity;
import com.welnolor.app.bean.MyBean;
import com.welnolor.app.bean.PayMsg;
import com.welnolor.app.bean.story.AlbumDetailList;
import com.welnolor.app.databinding.ActivityDetailBinding;
import com.welnolor.app.fragment.GushiLiuyanFragment;
import com.welnolor.app.fragment.MyFragmentPagerAdapter;
import com.welnolor.app.fragment.ProfileFragment;
import com.welnolor.app.fragment.StoryDetailFragment;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import rx.Subscription;

import java.util.ArrayList;

/**
 * The activity handles taps on its own buttons and is also the view interface the presenters call
 * back into, so click handling and presenter callbacks share the fields below.
 */
public class StoryDetailActivity extends DetailBaseActivity implements View.OnClickListener,
        MyView, AlbumView {
    public ActivityDetailBinding binding;
    public ArrayList<String> titles = new ArrayList<>(3);
    public ArrayList<Fragment> fragments = new ArrayList<>(3);
    /**
     * Coupon id handed to the pay popup. It stays 0 until a pay result carries a coupon or a
     * result Intent returns one.
     */
    public int couponId = 0;
    /**
     * Set by onPayStart just before its reload, then read and cleared by the next showAlbumDetail.
     */
    public boolean needRefresh = false;
    /**
     * Last payment message from onPayResult, forwarded to the pay popup.
     */
    public PayMsg payMsg;
    /**
     * Recomputed on each full load from getIs_buy() == 1. It decides whether the buy bar shows and
     * is passed to the chapter fragment.
     */
    public boolean isBought = false;
    public LoginPresenter loginPresenter;
    public int albumId;
    /**
     * Null until the first non-null load. The share, poster and buy taps check for that; the
     * payment callbacks and onActivityResult read it directly.
     */
    public AlbumDetailList albumDetail;
    public BasePresenter detailPresenter;
    /**
     * Taken from the "isAD" extra; it changes what the back action does.
     */
    public boolean isAd;
    public AnimationDrawable coverAnimation;
    public PayPopup payPopup;
    public AnimationDrawable loadingAnimation;
    /**
     * Optional hook called from onRestart, set only through setRestartListener.
     */
    public RestartListener restartListener;
    public DbRepository readHistory;

    @Override
    public void onBackPressed() {
        // When opened with isAd, back goes to MainActivity instead of the previous screen.
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and drops everything
        // above it, the isStart extra is passed along, and this activity finishes.
        if (isAd) {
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
    public void onClick(View view) {
        // Login state is read on every tap from preferences under the islogin key, defaulting to
        // false.
        boolean isLogin = SPUtils.getBoolean("islogin", false);
        switch (view.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.favorite_button:
                // A network type of -1 shows the error toast and returns before the login check
                // runs.
                if (NetworkUtils.getNetworkType(this) == -1) {
                    ToastUtil.showErrorToast();
                    return;
                }

                if (isLogin) {
                    if (albumDetail == null) {
                        break;
                    }
                    // The share text embeds the stored price divided by 10, so a price string of
                    // "150" gives 15.0 to the format resource. Float.valueOf throws
                    // NumberFormatException if the string is not a number.
                    String share = ResFormatUtil.formatFloatRes(R.string.share_content,
                            (Float.valueOf(albumDetail.getAlbum().getPrice()) / 10));

                    DialogManager.getInstance().showShareDialog(this,
                            albumDetail.getShare(), share);
                } else {
                    if (loginPresenter != null) {
                        loginPresenter.onRequireLogin();
                    }
                }
                break;
            case R.id.comment_button:
                if (NetworkUtils.getNetworkType(this) == -1) {
                    ToastUtil.showErrorToast();
                    return;
                }

                if (isLogin) {
                    if (albumDetail == null) {
                        break;
                    }
                    // Passes 0 as the second argument, where the price dialog's confirm passes 1.
                    DialogManager.getInstance().showPosterDialog(this, 0, albumDetail.getShare(), false);
                } else {
                    if (loginPresenter != null) {
                        loginPresenter.onRequireLogin();
                    }
                }
                break;
            case R.id.buy_button:
                if (NetworkUtils.getNetworkType(this) == -1) {
                    ToastUtil.showErrorToast();
                    return;
                }
                if (isLogin) {
                    if (payHelper != null && albumDetail != null) {
                        // Login is checked first; payHelper comes from the base class and may be
                        // null, and the album may still be loading; then the tap does nothing.
                        payHelper.payAlbum(albumDetail.getAlbum().getId());
                    }
                } else {
                    if (loginPresenter != null) {
                        loginPresenter.onRequireLogin();
                    }
                }
                break;
            case R.id.read_button:
                // Jumps to index 1, which setupFragments fills with the chapter list, and
                // collapses the app bar.
                binding.viewPager.setCurrentItem(1);
                binding.appBarLayout.setExpanded(false);
                break;
            case R.id.cover_image:
                new PlayNavigator().openLastPlayed(this);
                break;
            case R.id.btn_retry:
                // Retry shows the loading view and repeats the load from onCreate. The answer
                // comes back through showAlbumDetail or showError.
                showLoading();
                if (detailPresenter != null) {
                    detailPresenter.loadAlbum(albumId, readHistory);
                }
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Status bar styling is applied before super.onCreate and the content view.
        StatusBarUtils.setStatusBarColor(this, R.color.transparent);
        StatusBarUtils.setLightMode(this);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail);

        // If the extras are missing, albumId stays 0 and isAd stays false.
        if (getIntent() != null) {
            albumId = getIntent().getIntExtra("album_id", 0);
            isAd = getIntent().getBooleanExtra("isAD", false);
        }
        // initViews must run before the load: it creates detailPresenter and readHistory, and the
        // next call uses both.
        initViews();
        if (detailPresenter != null) {
            detailPresenter.loadAlbum(albumId, readHistory);
        }
    }


    @Override
    public void showAlbumDetail(AlbumDetailList albumDetailList) {
        // A reload after a purchase only broadcasts the story list
        if (needRefresh) {
            // The posted list comes from the stored albumDetail rather than from albumDetailList,
            // and the pages are not rebuilt, so the view keeps the state onPayStart set.
            EventBus.getInstance().post(2, albumDetail.getStory_list());
            needRefresh = false;
        } else {
            // A null result returns early and leaves the loading or earlier view on screen.
            if (albumDetailList == null) {
                return;
            }
            showContent();
            // Stored before Glide and fragment setup run, because both read the field rather than
            // the parameter.
            this.albumDetail = albumDetailList;

            binding.title.setText(albumDetailList.getAlbum().getTitle());

            // The banner image loads only while the activity is alive.
            if (!ActivityUtil.isDestroyed(this)) {
                Glide.with(this)
                        .load(albumDetail.getAlbum().getBanner())
                        .placeholder(R.drawable.holder)
                        .error(R.drawable.holder)
                        .into(binding.bannerImage);
            }


            // The displayed price uses the same divide-by-10 scaling as the share text.
            float price = Float.valueOf(albumDetail.getAlbum().getPrice()) ;
            binding.priceText.setText(ResFormatUtil.formatFloatRes(R.string.price_float, price / 10));

            // Reset before the check, so only the latest load decides isBought.
            isBought = false;
            if (albumDetail.getIs_buy() == 1) {
                isBought = true;
            }

            // The fragments must be built first, because the pager adapter wraps the same titles
            // and fragments lists.
            setupFragments();
            setupViewPager();
        }
    }

    /**
     * Rebuilds the tab lists in a fixed order: description, chapters (given isBought), then
     * comments; the read button depends on chapters being at index 1. Both lists are cleared first
     * so a reload does not append a second set of tabs.
     */
    public final void setupFragments() {
        ProfileFragment profile = ProfileFragment.newInstance(albumDetail.getAlbum().getDesc());
        StoryDetailFragment story = StoryDetailFragment.newInstance(albumDetail.getAlbum(), albumDetail.getStory_list(),isBought);
        GushiLiuyanFragment comment = GushiLiuyanFragment.newInstance(albumDetail.getComment_list());

        titles.clear();
        fragments.clear();
        titles.add(ResStringUtil.getStringRes(R.string.profile));
        // The chapter tab title includes the album's chapter count.
        titles.add(ResFormatUtil.formatIntRes(R.string.chapters, albumDetail.getAlbum().getChapter_count()));
        titles.add(ResStringUtil.getStringRes(R.string.comment));
        fragments.add(profile);
        fragments.add(story);
        fragments.add(comment);

    }

    public final void setupViewPager() {
        // A new adapter is made on every full load over the shared lists. An offscreen limit of 2
        // keeps all three pages alive around any selected tab.
        PagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        binding.shareButton.setOnClickListener(this);
        binding.commentButton.setOnClickListener(this);
        binding.bottomTitle.setText(albumDetail.getAlbum().getTitle());
        binding.bottomPrice.setText(ResFormatUtil.formatStringRes(R.string.detail_price,
                albumDetail.getAlbum().getPrice()));
        // When the album is bought, the buy bar is hidden and the pager's bottom margin is set to
        // 0. The params are cast to CoordinatorLayout ones, so the pager must sit directly in a
        // CoordinatorLayout.
        if (isBought) {
            binding.buyBar.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams marginLayoutParams = (CoordinatorLayout.LayoutParams)
                    binding.viewPager.getLayoutParams();
            marginLayoutParams.bottomMargin = 0;
            binding.viewPager.setLayoutParams(marginLayoutParams);
        } else {
            binding.buyBar.setVisibility(View.VISIBLE);
        }

        binding.readButton.setOnClickListener(this);
        binding.coverImage.setOnClickListener(this);

        if (null != albumDetail && null != albumDetail.getAlbum()) {
            // Any album status other than 1 hides the read button and its status text.
            if (albumDetail.getAlbum().getStatus() != 1) {

                binding.readButton.setVisibility(View.GONE);
                binding.readStatusText.setVisibility(View.GONE);
            }
        }

    }

    public void setRestartListener(RestartListener restartListener) {
        this.restartListener = restartListener;
    }

    /**
     * Each of the three view switchers makes one of content, error or loading visible and hides
     * the other two plus the empty view.
     */
    public final void showContent() {
        binding.contentView.setVisibility(View.VISIBLE);
        binding.errorView.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
    }

    public final void showError() {
        binding.contentView.setVisibility(View.GONE);
        binding.errorView.setVisibility(View.VISIBLE);
        binding.loadingView.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
    }

    public final void showLoading() {
        // loadingAnimation is assigned in initViews, so this must not run earlier; the animation
        // is started only if it is not already running.
        if (!loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
        binding.contentView.setVisibility(View.GONE);
        binding.errorView.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.emptyView.setVisibility(View.GONE);
    }

    /**
     * Confirming opens the poster dialog for the current album with 1 as its second argument. The
     * dialog is shown only while the activity is not finishing.
     */
    public final void showPriceDialog(final String albumTitle, float albumPrice) {
        PriceDialog.Builder builder = new PriceDialog.Builder(this);
        builder.setTitle(albumTitle)
                .setPrice(albumPrice)
                .setListener(new PriceDialog.Builder.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        DialogManager.getInstance().showPosterDialog(StoryDetailActivity.this, 1,
                                StoryDetailActivity.this.albumDetail.getShare(), false);
                    }
                });

        if (!isFinishing()) {
            builder.build().show();
        }
    }

    public final void showPayPopup(String title, float f) {

        // Each call builds a new popup holding the current payMsg, couponId and album id, and
        // shows it anchored to the bottom of the content view.
        payPopup = new PayPopup(this, payHelper,
                title, f, payMsg, couponId, albumDetail.getAlbum().getId(), 1);
        payPopup.showAtLocation(binding.contentView, Gravity.BOTTOM, 0, 0);
        payPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the popup resets the window alpha to 1.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void showError(Throwable e) {
        showError();
    }

    @Override
    public void startPlayingAnimation() {
        // The cover drawable must be an AnimationDrawable or the cast throws. The reference is
        // kept so stopPlayingAnimation can stop it later.
        coverAnimation = (AnimationDrawable) binding.coverImage.getDrawable();
        if (!coverAnimation.isRunning()) {
            coverAnimation.start();
        }
    }

    @Override
    public void stopPlayingAnimation() {
        // coverAnimation stays null until startPlayingAnimation has run once.
        if (null != coverAnimation) {
            coverAnimation.stop();
        }
    }

    public final void initViews() {
        // Starts the spinner immediately, since the page opens in its loading state before any
        // data arrives.
        loadingAnimation = (AnimationDrawable) binding.loadingImage.getDrawable();
        if (!loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }

        readHistory = new DbRepository(this);
        binding.readStatusText.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.favoriteButton.setOnClickListener(this);

        // If the play service already exists and is playing, the cover animation starts at once.
        if (null != getPlayService() && getPlayService().isPlaying()) {
            startPlayingAnimation();
        }

        // Both presenters take this activity as their view and are created last, after
        // readHistory.
        loginPresenter = new LoginPresenter(this);
        detailPresenter = new BasePresenter(this);
    }





    @Override
    public void onPause() {
        // Analytics session tracking is tied to pause and resume.
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onSubscribed(Subscription apiResponse) {

    }

    @Override
    public void showMyBean(MyBean myBean) {
        // Receiving user data triggers a fresh album load.
        if (detailPresenter != null) {
            detailPresenter.loadAlbum(albumId, readHistory);
        }
    }

    @Override
    public void showEmpty() {
        DialogManager.getInstance().showConfirmDialog(this, loginPresenter);
    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void showLoginState() {
        DialogManager.getInstance().showContactDialog(this, loginPresenter);
    }

    @Override
    public void onPayStart() {
        // Treats the album as bought at once: it hides the buy bar, sets is_buy to 1 and removes
        // the pager's bottom margin, as setupViewPager does for bought albums.
        ToastUtil.showResShortToast(R.string.payment_is_loading);
        binding.buyBar.setVisibility(View.GONE);
        albumDetail.setIs_buy(1);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.viewPager.getLayoutParams();
        params.bottomMargin = 0;
        binding.viewPager.setLayoutParams(params);

        float price = Float.valueOf(albumDetail.getAlbum().getPrice()) ;
        // The comparison uses the raw price before the divide-by-10 scaling, so a stored 30 (shown
        // as 3.0) opens the rating dialog, while 20 or less opens the price dialog.
        if (price > 20) {
            DialogManager.getInstance().showRatingDialog(this, albumDetail.getAlbum().getTitle(), price);
        } else {
            showPriceDialog(albumDetail.getAlbum().getTitle(), price);
        }

        // After the event post, needRefresh is set before the reload so that its reply takes the
        // broadcast-only branch of showAlbumDetail.
        EventBus.getInstance().post(2, 2);
        needRefresh = true;

        if (detailPresenter != null) {
            detailPresenter.loadAlbum(albumId, readHistory);
        }

    }

    @Override
    public void onPaySuccess() {
        if (detailPresenter != null) {
            detailPresenter.loadAlbum(albumId, readHistory);
        }
    }

    @Override
    public void hideDialog() {
        ToastUtil.showResShortToast(R.string.payment_is_fail);
    }

    @Override
    public void onPayResult(PayMsg payMsg) {
        // Keeps the message and, if it carries a coupon, that coupon's id; without a coupon, the
        // previous couponId stays.
        this.payMsg = payMsg;
        if (payMsg.getCoupon() != null) {
            this.couponId = payMsg.getCoupon().getId();
        }
        float price = Float.valueOf(albumDetail.getAlbum().getPrice()) ;
        showPayPopup(albumDetail.getAlbum().getTitle(), price);
    }

    @Override
    public void onPayCancel() {
        ToastUtil.showResShortToast(R.string.payment_is_cancel);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is compared against AppConfig.pageSize. A result with no Intent is
        // ignored.
        if (requestCode == AppConfig.pageSize && data != null) {
            // The returned coupon id replaces the current one (0 if the extra is absent), and the
            // pay popup reopens with it.
            couponId = data.getIntExtra("yhq_id", 0);
            float price = Float.valueOf(albumDetail.getAlbum().getPrice()) ;
            showPayPopup(albumDetail.getAlbum().getTitle(), price);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // With no listener set, a restart does nothing here.
        if (restartListener != null) {
            restartListener.refresh();
        }
    }

    @Override
    public void onDownloadChanged() {
        // Download changes are only forwarded on the event bus with id 11.
        EventBus.getInstance().post(11, 1);
    }

    public interface RestartListener {
        void refresh();
    }
}
