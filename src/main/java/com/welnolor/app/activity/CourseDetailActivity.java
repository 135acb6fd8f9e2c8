/*
 * Shows one course's detail page. onCreate reads the course id from the launching intent, starts
 * the loading animation and asks DetailPresenter to load the course. The loaded QinziDetail
 * reaches showQinziDetail, which fills the header, price and three tabs and switches to the
 * content layout. Payment runs through onPayResult and showCouponPopup, which open a PayPopup.
 * After onPayStart the page hides the pay bar and reloads with isRefreshing set, so only the
 * chapter list is posted on the EventBus. courseDetail, isBought and couponId are shared by these
 * methods, so the detail must have loaded before any pay, share or coupon path runs.
 */
package com.welnolor.app.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import app.config.AppConfig;
import app.ui.dialog.PayPopup;
import app.ui.dialog.PriceDialog;
import app.event.EventBus;
import app.view.MyView;
import app.view.QinziView;
import app.navigation.PlayNavigator;
import app.presenter2.DetailPresenter;
import app.presenter2.LoginPresenter;
import app.util.DbRepository;
import app.util.DialogManager;
import app.util.ActivityUtil;
import app.util.NetworkUtils;
import com.welnolor.app.utils.SPUtils;
import app.util.ResFormatUtil;
import app.util.ResStringUtil;
import app.util.StatusBarUtils;
import app.util.ToastUtil;

import com.welnolor.app.R;
import com.welnolor.app.base.DetailBaseActivity;
import com.welnolor.app.bean.MyBean;
import com.welnolor.app.bean.PayMsg;
import com.welnolor.app.bean.course.QinziDetail;
import com.welnolor.app.databinding.ActivityDetailBinding;
import com.welnolor.app.fragment.GushiLiuyanFragment;
import com.welnolor.app.fragment.MyFragmentPagerAdapter;
import com.welnolor.app.fragment.ProfileFragment;
import com.welnolor.app.fragment.QinziDetailFragment;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 课程详情页
 */
public class CourseDetailActivity extends DetailBaseActivity implements View.OnClickListener, MyView, QinziView {

    public AnimationDrawable loadingAnimation; //加载动画
    public AnimationDrawable playingAnimation; //播放动画
    public LoginPresenter loginPresenter; //登录的Presenter

    public DbRepository dbRepository;
    public DetailPresenter coursePresenter;

    /**
     * Set from the "isAD" intent extra; when true, back navigation goes to MainActivity instead of
     * the previous screen.
     */
    public boolean isAd;
    /**
     * Read from the "course_id" extra, 0 when absent, and passed to every loadDetail call.
     */
    public int courseId;
    /**
     * Null until the first showQinziDetail; the pay, share, coupon and tab-building paths
     * dereference it, so the detail must be loaded before they run.
     */
    public QinziDetail courseDetail;
    public PayMsg payMsg;

    /**
     * Parallel to tabFragments: the title at each index labels the fragment at the same index in
     * the pager.
     */
    public ArrayList<String> tabTitles = new ArrayList<>(3); //Tab的标题
    public ArrayList<Fragment> tabFragments = new ArrayList<>(3); //Tab的Fragment
    /**
     * Taken from is_buy == 1 on the initial load only; read when building the chapter fragment and
     * when deciding whether the pay bar is shown.
     */
    public boolean isBought = false; //是否购买
    /**
     * Coupon passed to PayPopup; 0 until onPayResult or the coupon-picker result supplies one, and
     * a message without a coupon keeps the previous value.
     */
    public int couponId = 0; //优惠券id
    public PayPopup couponPopup; //优惠券PopupWindow
    public OnRefreshListener refreshListener; //页面重新可见时的回调

    public ActivityDetailBinding binding;
    /**
     * True between onPayStart and the next showQinziDetail, which then only posts the new chapter
     * list instead of rebuilding the page.
     */
    public boolean isRefreshing = false;

    /**
     * view的一些操作
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, R.color.titleColor);
        StatusBarUtils.setTransparent(this);
        //设置状态
        super.onCreate(savedInstanceState);
        // The binding must exist before the loading drawable and the click listeners below are
        // looked up from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail);

        //初始化paymentHelper
        dbRepository = new DbRepository(this);
        //初始化view
        loadingAnimation = (AnimationDrawable) binding.loadingImage.getDrawable();
        //播放布局动画
        if (!loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }

        if (getIntent() != null) {
            courseId = getIntent().getIntExtra("course_id", 0);
            isAd = getIntent().getBooleanExtra("isAD", false);
        }

        binding.shareButton.setOnClickListener(this);
        binding.retryButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // If audio is already playing when the page opens, the playing icon animates at once; the
        // service is null-checked before isPlaying is asked.
        if (getPlayService() != null && getPlayService().isPlaying()) {
            startPlayingAnimation();
        }

        loginPresenter = new LoginPresenter(this);
        coursePresenter = new DetailPresenter(this);
        // Loading starts last, after both presenters and the loading animation are ready; the
        // outcome comes back through the view callbacks below.
        coursePresenter.loadDetail(courseId, dbRepository);

    }

    /**
     * 构建Tab的Fragment
     */
    public final void buildTabFragments() {
        // Reads courseDetail and isBought, so showQinziDetail sets both before calling this.
        ProfileFragment profileFragment = ProfileFragment.newInstance(courseDetail.getCourse().getDesc());
        QinziDetailFragment qinziDetailFragment =
                QinziDetailFragment.newInstance(courseDetail.getCourse(), courseDetail.getChapter_list(), isBought);
        GushiLiuyanFragment qinziLiuyanFragment =
                GushiLiuyanFragment.newInstance(courseDetail.getComment_list());

        // Both lists are cleared so a repeated build does not duplicate tabs; the add order makes
        // tab 0 the description, tab 1 the chapter list, which the read_button case jumps to, and
        // tab 2 the comments.
        tabTitles.clear();
        tabFragments.clear();

        tabTitles.add(ResStringUtil.getStringRes(R.string.qinzi_profile));
        // The chapter tab title embeds the chapter count, e.g. a count of 12 is formatted into the
        // qinzi_tab string.
        tabTitles.add(ResFormatUtil.formatIntRes(R.string.qinzi_tab, courseDetail.getCourse().getChapter_count()));
        tabTitles.add(ResStringUtil.getStringRes(R.string.qinzi_liuyan));

        tabFragments.add(profileFragment);
        tabFragments.add(qinziDetailFragment);
        tabFragments.add(qinziLiuyanFragment);
    }

    /**
     * 设置ViewPager和支付栏
     */
    public final void setupViewPager() {
        MyFragmentPagerAdapter fragmentPagerAdapter =
                new MyFragmentPagerAdapter(
                        getSupportFragmentManager(),
                        tabFragments,
                        tabTitles);
        // With three pages, a limit of 2 keeps all tab fragments alive, so switching tabs does not
        // recreate them.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(fragmentPagerAdapter);
        fragmentPagerAdapter.notifyDataSetChanged();
        //设置TabLayout
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        //支付和试听
        binding.payButton.setOnClickListener(this);
        binding.tryListenButton.setOnClickListener(this);
        //支付部分
        binding.payTitleText.setText(courseDetail.getCourse().getTitle());
        // Unlike the header price in showQinziDetail, this passes the raw price string without
        // dividing by 10.
        binding.payPriceText.setText(ResFormatUtil.formatStringRes(R.string.qinzi_price, courseDetail.getCourse().getPrice()));
        //判断是否购买
        if (isBought) {
            binding.payLayout.setVisibility(View.GONE);
            CoordinatorLayout.MarginLayoutParams params = (CoordinatorLayout.LayoutParams) binding.viewPager.getLayoutParams();
            params.bottomMargin = 0;
            binding.viewPager.setLayoutParams(params);
        } else {
            binding.payLayout.setVisibility(View.VISIBLE);
        }
        //分享
        binding.posterButton.setOnClickListener(this);
        binding.playingIcon.setOnClickListener(this);

        if (courseDetail != null && courseDetail.getCourse() != null) {
            // Any status other than 1 hides both the poster and share buttons.
            if (courseDetail.getCourse().getStatus() != 1) { //不可购买
                binding.posterButton.setVisibility(View.GONE);
                binding.shareButton.setVisibility(View.GONE);
            }
        }
    }

    public void setRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public interface OnRefreshListener {
        void refresh();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Runs when the activity comes back from the stopped state, letting a registered listener
        // reload its own data.
        if (refreshListener != null) {
            refreshListener.refresh();
        }
    }

    @Override
    public void onPause() {
        // Umeng session tracking is paired between onPause and onResume.
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    /**
     * 显示内容
     */
    public final void showContentState() {
        // Each of the three state methods makes one of the content, error and loading layouts
        // visible and hides the others, including the empty layout.
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.errorLayout.setVisibility(View.GONE);
        binding.loadingLayout.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);
    }

    /**
     * 显示加载状态
     */
    public final void showLoadingState() {
        // Restarts the loading animation in case it was stopped, e.g. when retry is pressed after
        // an error.
        if (!loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }

        binding.contentLayout.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.GONE);
        binding.loadingLayout.setVisibility(View.VISIBLE);
        binding.emptyLayout.setVisibility(View.GONE);
    }

    /**
     * 显示错误状态
     */
    public final void showErrorState() {
        binding.contentLayout.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.VISIBLE);
        binding.loadingLayout.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void showEmpty() {
        DialogManager.getInstance().showConfirmDialog(this, loginPresenter);
    }

    @Override
    public void showError(Throwable throwable) {
        // Any load failure ends in the error layout, whose retry button reloads through onClick.
        showErrorState();
    }

    @Override
    public void showQinziDetail(QinziDetail detail) {
        if (detail == null) {
            return;
        }
        // During a post-payment refresh the header and tabs already exist, so only the chapter
        // list goes out on event code 2 and the flag is reset for later loads.
        if (isRefreshing) { //刷新课程章节
            EventBus.getInstance().post(2, detail.getChapter_list());
            isRefreshing = false;
        } else { //初始化课程
            showContentState();
            //设置数据
            courseDetail = detail;
            binding.titleText.setText(detail.getCourse().getTitle()); //设置标题
            //加载图片
            if (!ActivityUtil.isDestroyed(this)) {
                Glide.with(this)
                        .load(detail.getCourse().getBanner())
                        .placeholder(R.mipmap.qinzi)
                        .error(R.mipmap.qinzi)
                        .into(binding.bannerImage);
            }

            // The stored price string is divided by 10 for the header, e.g. "300" parses to 300.0
            // and is shown as 30.0 through the qinzi_home_price format.
            String price = ResFormatUtil.formatFloatRes(R.string.qinzi_home_price,
                    Float.valueOf(detail.getCourse().getPrice()) / 10);
            binding.priceText.setText(price);
            //是否购买
            isBought = detail.getIs_buy() == 1;
            //构建Tab的Fragment
            buildTabFragments();
            //设置ViewPager
            setupViewPager();
        }
    }

    @Override
    public void onPayResult(PayMsg msg) {

        // payMsg is stored first because showCouponPopup passes it into the PayPopup; a message
        // without a coupon leaves couponId as it was.
        this.payMsg = msg;
        String price = courseDetail.getCourse().getPrice();
        float priceResult = Float.valueOf(price);
        if (msg.getCoupon() != null) {
            couponId = msg.getCoupon().getId();
        }
        showCouponPopup(courseDetail.getCourse().getTitle(), priceResult);
    }

    @Override
    public void onPayStart() {
        //更新UI
        ToastUtil.showResShortToast(R.string.pay_success);
        //更新支付信息
        binding.payLayout.setVisibility(View.GONE);
        CoordinatorLayout.MarginLayoutParams params = (CoordinatorLayout.LayoutParams) binding.viewPager.getLayoutParams();
        params.bottomMargin = 0;
        binding.viewPager.setLayoutParams(params);
        // Marks the cached detail as bought; the chapter-only refresh below does not touch
        // isBought, and the new chapters reach the fragments only through event code 2.
        courseDetail.setIs_buy(1);

        float finalPriceResult = Float.valueOf(courseDetail.getCourse().getPrice());
        // The raw price picks the follow-up dialog: "30" gives 30.0 > 20 and shows the rating
        // dialog, while "20" is not greater and shows the price dialog.
        if (finalPriceResult > 20) {
            DialogManager.getInstance().showRatingDialog(this, courseDetail.getCourse().getTitle(), finalPriceResult);
        } else {
            showPriceDialog(courseDetail.getCourse().getTitle(), finalPriceResult);
        }

        //更新课程列表
        isRefreshing = true;
        // isRefreshing was set just before this reload so the resulting showQinziDetail takes the
        // chapter-only branch.
        if (coursePresenter != null) {
            coursePresenter.loadDetail(courseId, dbRepository);
        }
    }

    /**
     * The first argument becomes the dialog title and money its price; confirming opens the poster
     * dialog with type 1 and the course's share data.
     */
    public final void showPriceDialog(String price, float money) {
        PriceDialog.Builder dialogBuilder =
                new PriceDialog.Builder(this);
        dialogBuilder.setTitle(price)
                .setPrice(money)
                .setListener(new PriceDialog.Builder.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        DialogManager.getInstance()
                                .showPosterDialog(CourseDetailActivity.this, 1, courseDetail.getShare(), false);
                    }
                });

        // The dialog is skipped while the activity is finishing, since showing it then would have
        // no live window.
        if (!isFinishing()) {
            dialogBuilder.build().show();
        }
    }

    @Override
    public void showMyBean(MyBean bean) {

        // Reloads with isRefreshing unchanged, so unless a payment refresh is pending the whole
        // page is rebuilt.
        if (coursePresenter != null) {
            coursePresenter.loadDetail(courseId, dbRepository);
        }
    }

    public final void showCouponPopup(String title, float fee) {
        // payHelper comes from the base class; the current payMsg, couponId, course id and the
        // constant 2 are passed as they are.
        couponPopup = new PayPopup(
                this,
                payHelper,
                title,
                fee,
                payMsg,
                couponId,
                courseDetail.getCourse().getId(),
                2);
        couponPopup.showAtLocation(binding.contentLayout, Gravity.BOTTOM, 0, 0);
        // Dismissal sets the window alpha back to 1, restoring full window opacity.
        couponPopup.setOnDismissListener(
                new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
    }

    @Override
    public void hideDialog() {
        // Reports a failed payment as a toast; no view state changes.
        ToastUtil.showResShortToast(R.string.pay_failed);
    }

    @Override
    public void onPayCancel() {
        ToastUtil.showResShortToast(R.string.qinzi_pay_denied_msg);
    }

    @Override
    public void showLoginState() {
        DialogManager.getInstance().showContactDialog(this, loginPresenter);
    }

    @Override
    public void onPaySuccess() {
        // Unlike onPayStart, isRefreshing is not set here, so the reloaded detail rebuilds the
        // whole page.
        if (coursePresenter != null) {
            coursePresenter.loadDetail(courseId, dbRepository);
        }
    }

    @Override
    public void startPlayingAnimation() {
        // The drawable is fetched from the icon on each call, and start is skipped when it is
        // already running.
        playingAnimation = (AnimationDrawable) binding.playingIcon.getDrawable();
        if (!playingAnimation.isRunning()) {
            playingAnimation.start();
        }
    }

    @Override
    public void stopPlayingAnimation() {
        // Stops the playing-icon animation, not the loading one; null until startPlayingAnimation
        // has run.
        if (playingAnimation != null) {
            playingAnimation.stop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with the AppConfig.pageSize request code carries the chosen coupon under
        // "yhq_id", 0 if missing; the popup is rebuilt with the undivided price.
        if (requestCode == AppConfig.pageSize && data != null) { //选择优惠券的回调
            couponId = data.getIntExtra("yhq_id", 0);
            String price = courseDetail.getCourse().getPrice();
            float fee = Float.valueOf(price);
            showCouponPopup(courseDetail.getCourse().getTitle(), fee);
        }
    }

    @Override
    public void onBackPressed() {
        // An ad launch goes to MainActivity with isStart set, clearing activities above an
        // existing instance and reusing it if on top, then finishes this page.
        if (isAd) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("isStart", true);
            startActivity(intent);
            CourseDetailActivity.this.finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {

        // Login state is read once per click from shared preferences under "islogin", default
        // false, and gates the buy, share and poster cases.
        boolean isLogin = SPUtils.getBoolean("islogin", false);
        switch (view.getId()) {
            case R.id.buy_button: {
                int networkType = NetworkUtils.getNetworkType(this);
                // A network type of -1 shows the error toast and stops there.
                if (networkType == -1) {
                    ToastUtil.showErrorToast();
                } else {
                    if (isLogin) {
                        if (payHelper != null) {
                            // A logged-in user pays with coins for the course id; otherwise the
                            // login presenter is asked to require login.
                            payHelper.payByCoin(courseDetail.getCourse().getId());
                        }
                    } else {
                        if (loginPresenter != null) {
                            loginPresenter.onRequireLogin();
                        }
                    }
                }
                break;
            }

            case R.id.read_button: {
                // Index 1 is the chapter tab from buildTabFragments; the app bar is also
                // collapsed.
                binding.viewPager.setCurrentItem(1);
                binding.appBarLayout.setExpanded(false);
                break;
            }

            case R.id.favorite_button: { //分享
                int networkType = NetworkUtils.getNetworkType(this);
                if (networkType == -1) {
                    ToastUtil.showErrorToast();
                } else {
                    if (isLogin) {
                        // The share dialog shows the price divided by 10, the same scaling as the
                        // header, e.g. "300" becomes 30.0.
                        float priceTemp = Float.valueOf(courseDetail.getCourse().getPrice());
                        String price =
                                ResFormatUtil.formatFloatRes(R.string.qinzi_share_price,
                                        priceTemp / 10);

                        DialogManager.getInstance().showShareDialog(
                                CourseDetailActivity.this,
                                courseDetail.getShare(),
                                price);
                    } else {
                        if (loginPresenter != null) {
                            loginPresenter.onRequireLogin();
                        }
                    }
                }
                break;
            }

            case R.id.comment_button: {
                int networkType = NetworkUtils.getNetworkType(this);
                if (networkType == -1) {
                    ToastUtil.showErrorToast();
                } else {
                    if (isLogin) {
                        // Poster type 0 here, versus type 1 after a purchase in showPriceDialog.
                        DialogManager.getInstance()
                                .showPosterDialog(
                                        CourseDetailActivity.this,
                                        0,
                                        courseDetail.getShare(),
                                        false);
                    } else {
                        if (loginPresenter != null) {
                            loginPresenter.onRequireLogin();
                        }
                    }
                }
                break;
            }

            case R.id.btn_retry: { //重试
                // Switches to the loading layout before reloading so the error layout is hidden
                // while waiting.
                showLoadingState();
                if (coursePresenter != null) {
                    coursePresenter.loadDetail(courseId, dbRepository);
                }
                break;
            }

            case R.id.cover_image: {
                PlayNavigator playNavigator = new PlayNavigator();
                playNavigator.openLastPlayed(this);
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onDownloadChanged() {
        // Announces download changes on event code 11 with the value 1.
        EventBus.getInstance().post(11, 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
