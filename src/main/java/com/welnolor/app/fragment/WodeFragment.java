/*
 * Shows a user profile screen that reads the current user from a LoginPresenter, which is built
 * with this fragment as its MyView, and switches between logged-in and logged-out layouts. Taps on
 * most entries are gated first on network and then on login: offline shows an error toast, logged
 * out asks the presenter to require login, and logged in opens a screen or a web page whose URL
 * comes from the user bean. The fields isLogIn and userInfo are shared state rewritten in
 * onActivityCreated, onResume, showMyBean and hideEmpty, and each of those calls updateUi so the
 * views follow. An event bus subscription starts and stops the play bar's frame animation.
 */
package com.welnolor.app.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.config.AppConfig;
import app.view.MyView;
import app.navigation.PlayNavigator;
import app.timer.MusicPlayerState;
import app.presenter2.LoginPresenter;
import app.event.EventBus;
import app.util.DbRepository;
import app.util.DialogManager;
import app.util.NetworkUtils;
import com.welnolor.app.utils.SPUtils;
import app.util.ResFormatUtil;
import app.util.RoundedCornersTransform;
import app.util.ToastUtil;

import com.welnolor.app.R;
import com.welnolor.app.activity.AccountBindingActivity;
import com.welnolor.app.activity.DownloadActivity;
import com.welnolor.app.activity.MyLikeActivity;
import com.welnolor.app.activity.WebActivity;
import com.welnolor.app.base.BaseFragment;
import com.welnolor.app.bean.MyBean;
import com.welnolor.app.databinding.FragmentWodeBinding;

import rx.functions.Action1;

public class WodeFragment extends BaseFragment<FragmentWodeBinding> implements View.OnClickListener, MyView {
    /**
     * Created in onActivityCreated; updateUi reads the downloading count from it and skips that
     * count while it is still null.
     */
    public DbRepository cacheHelper;

    /**
     * Last user bean seen; it can stay non-null after hideEmpty clears isLogIn, so the click
     * handlers test isLogIn before using it.
     */
    public MyBean userInfo;

    /**
     * Set true only alongside a userInfo whose member is non-null; onActivityCreated and the
     * offline branch of onResume also copy it to the "islogin" preference, while showMyBean and
     * hideEmpty change only the field.
     */
    public boolean isLogIn = false;

    /**
     * Null until onActivityCreated, which is why every click path checks it before calling into
     * it.
     */
    public LoginPresenter presenter;
    /**
     * Kept so stopAnimation can reach it; it stays null until startAnimation first runs, so a stop
     * event arriving before any start does nothing.
     */
    public AnimationDrawable animation;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wode;
    }

    @Override
    public void showLoginState() {
        // Shows the contact dialog and hands it the presenter.
        DialogManager.getInstance().showContactDialog(getActivity(), presenter);
    }

    public void startAnimation() {

        // The cast assumes the play bar's drawable is an AnimationDrawable; the isRunning check
        // leaves an animation already playing untouched instead of starting it again.
        animation = (AnimationDrawable) this.contentBinding.playBar.getDrawable();
        if (!animation.isRunning()) {
            animation.start();
        }
    }

    public void stopAnimation() {
        if (animation != null) {
            animation.stop();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Built before updateUi runs below, so the first render can already show the downloading
        // count.
        cacheHelper = new DbRepository(getActivity());

        // showLoading and showContent bracket the user lookup and login flag setup below.
        showLoading();
        presenter = new LoginPresenter(this);
        // A bean without a member counts as logged out, the same rule showMyBean and onResume
        // apply.
        userInfo = presenter.getCurrentUser();
        if (userInfo != null && userInfo.getMember() != null) {
            isLogIn = true;
            SPUtils.putBoolean("islogin", Boolean.TRUE);
        } else {
            isLogIn = false;
            SPUtils.putBoolean("islogin", Boolean.FALSE);
        }
        showContent();
        // Renders with the flag just computed; this call is also what first attaches the click
        // listeners to the views.
        updateUi();
        subscribeAnimationEvents();
    }

    @Override
    public void onClick(View v) {
        // For the entries below, a network type of -1 is treated as offline and only shows the
        // error toast.
        switch (v.getId()) {
            case R.id.tv_coupon:
                if (NetworkUtils.getNetworkType(getActivity()) != -1) {
                    if (isLogIn) {
                        // When logged in but the bean has no urls object, nothing happens at all:
                        // no page opens and no message is shown.
                        if (userInfo != null && userInfo.getUrls() != null) {
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("url", userInfo.getUrls().getCoupon());
                            intent.putExtra("title", getString(R.string.title_coupon));
                            startActivity(intent);
                        }
                    } else {
                        if (presenter != null) {
                            presenter.onRequireLogin();
                        }
                    }
                } else {
                    ToastUtil.showErrorToast();
                }
                break;
            // Passes the member's login type, unionid, QQ openid and phone to the account binding
            // screen.
            case R.id.iv_account_setting:
                if (NetworkUtils.getNetworkType(getActivity()) != -1) {
                    if (isLogIn) {
                        Intent intent = new Intent(getActivity(), AccountBindingActivity.class);
                        // isLogIn is set only with a non-null member.
                        intent.putExtra("loginType", userInfo.getMember().getLogin_type());
                        intent.putExtra("unionid", userInfo.getMember().getUnionid());
                        intent.putExtra("openid_qq", userInfo.getMember().getOpenid_qq());
                        intent.putExtra("phone", userInfo.getMember().getPhone());
                        startActivity(intent);
                    } else {
                        if (presenter != null) {
                            presenter.onRequireLogin();
                        }
                    }
                } else {
                    ToastUtil.showErrorToast();
                }
                break;
            case R.id.hd_user_icon:
                if (NetworkUtils.getNetworkType(getActivity()) != -1) {
                    // Tapping the avatar only prompts for login; when already logged in it does
                    // nothing.
                    if (!isLogIn) {
                        if (presenter != null) {
                            presenter.onRequireLogin();
                        }
                    }
                } else {
                    ToastUtil.showErrorToast();
                }
                break;
            case R.id.tv_download:
                // Unlike the other entries, login is checked before network here, so a logged-in
                // user opens downloads even offline and the error toast appears only when logged
                // out and offline.
                if(isLogIn){
                    startActivity(new Intent(getActivity(), DownloadActivity.class));
                }else{
                    if(NetworkUtils.getNetworkType(getActivity())!=-1){
                        if (presenter != null) {
                            presenter.onRequireLogin();
                        }
                    }else{
                        ToastUtil.showErrorToast();
                    }
                }
                break;
            case R.id.tv_favorite:
                if (NetworkUtils.getNetworkType(getActivity()) != -1) {
                    if (isLogIn) {
                        startActivity(new Intent(getActivity(), MyLikeActivity.class));
                    } else {
                        if (presenter != null) {
                            presenter.onRequireLogin();
                        }
                    }
                } else {
                    ToastUtil.showErrorToast();
                }
                break;
            case R.id.tv_coins:
                if (NetworkUtils.getNetworkType(getActivity()) != -1) {
                    if (isLogIn) {
                        if (userInfo != null && userInfo.getUrls() != null) {
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("url", userInfo.getUrls().getCash());
                            intent.putExtra("title", getString(R.string.title_coins));
                            startActivity(intent);
                        }
                    } else {
                        if (presenter != null) {
                            presenter.onRequireLogin();
                        }
                    }
                } else {
                    ToastUtil.showErrorToast();
                }
                break;
            case R.id.tv_order:
                if (NetworkUtils.getNetworkType(getActivity()) != -1) {
                    if (isLogIn) {
                        if (userInfo != null && userInfo.getUrls() != null) {
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("url", userInfo.getUrls().getOrder());
                            intent.putExtra("title", getString(R.string.title_order));
                            startActivity(intent);
                        }
                    } else {
                        if (presenter != null) {
                            presenter.onRequireLogin();
                        }
                    }
                } else {
                    ToastUtil.showErrorToast();
                }
                break;
            case R.id.tv_fall:
                if (NetworkUtils.getNetworkType(getActivity()) != -1) {
                    if (isLogIn) {
                        if (userInfo != null && userInfo.getUrls() != null) {
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("url", userInfo.getUrls().getInvite());
                            intent.putExtra("title", getString(R.string.title_fall));
                            startActivity(intent);
                        }
                    } else {
                        if (presenter != null) {
                            presenter.onRequireLogin();
                        }
                    }
                } else {
                    ToastUtil.showErrorToast();
                }
                break;
            case R.id.tv_baby:
                if (NetworkUtils.getNetworkType(getActivity()) != -1) {
                    if (isLogIn) {
                        if (userInfo != null && userInfo.getUrls() != null) {
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("url", userInfo.getUrls().getBaby_info());
                            intent.putExtra("title", getString(R.string.title_baby));
                            startActivity(intent);
                        }
                    } else {
                        if (presenter != null) {
                            presenter.onRequireLogin();
                        }
                    }
                } else {
                    ToastUtil.showErrorToast();
                }
                break;
            // Logout runs with no network or login check; the view state changes here only through
            // later callbacks such as hideEmpty.
            case R.id.btn_logout:
                if (presenter != null) {
                    presenter.logout();
                }
                break;
            case R.id.tv_help:
                if (NetworkUtils.getNetworkType(getActivity()) != -1) {
                    if (isLogIn) {
                        if (userInfo != null && userInfo.getUrls() != null) {
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("url", userInfo.getUrls().getContact());
                            intent.putExtra("title", getString(R.string.title_help));
                            startActivity(intent);
                        }
                    } else {
                        if (presenter != null) {
                            presenter.onRequireLogin();
                        }
                    }
                } else {
                    ToastUtil.showErrorToast();
                }
                break;
            case R.id.play_bar:
                // Opens the last played item with no network or login check.
                new PlayNavigator().openLastPlayed(getContext());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Online, the presenter is asked to restore the login; offline, the user is re-read
        // through the presenter and the flag and preference are recomputed.
        if (NetworkUtils.getNetworkType(getActivity()) != -1) {
            if (presenter != null) {
                presenter.restoreLogin();
            }
        } else {
            if (presenter != null) {
                userInfo = presenter.getCurrentUser();
                if (userInfo != null && userInfo.getMember() != null) {
                    isLogIn = true;
                    SPUtils.putBoolean("islogin", Boolean.TRUE);
                } else {
                    isLogIn = false;
                    SPUtils.putBoolean("islogin", Boolean.FALSE);
                }
            }
        }
        // Runs right away with whatever state the branch above left, including on the online path.
        updateUi();
    }

    @Override
    public void showMyBean(MyBean myBean) {
        // As in onActivityCreated, the user counts as logged in only with a bean and its member.
        isLogIn = myBean != null && myBean.getMember() != null;
        // Stored even when null, replacing the previous user.
        userInfo = myBean;

        // The UI refresh happens before the global URLs are updated on the next lines.
        updateUi();

        // Only a non-null bean updates AppConfig.urls, so a null bean leaves the previously stored
        // URLs in place.
        if (userInfo != null)
            AppConfig.urls = myBean.getUrls();
    }


    @Override
    public void showEmpty() {
        // Shows the confirm dialog, again handing it the presenter.
        DialogManager.getInstance().showConfirmDialog(getActivity(), presenter);
    }

    // Event 1 carries 1 to stop the download animation and 0 to start it.
    public final void subscribeAnimationEvents() {
        // Subscribes to event id 1 as Integer values; values other than 0 and 1 are ignored, and
        // the subscription is passed to addSubscription.
        addSubscription(EventBus.getInstance().observe(1, Integer.class).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                if (integer == 1) {
                    stopAnimation();
                } else if (integer == 0) {
                    startAnimation();
                }
            }
        }));
    }

    /**
     * Re-attaching the listeners on every call is harmless because each setOnClickListener
     * replaces the previous one with this fragment.
     */
    public final void updateUi() {
        contentBinding.tvCoupon.setOnClickListener(this);
        contentBinding.ivAccountSetting.setOnClickListener(this);
        contentBinding.tvDownload.setOnClickListener(this);
        contentBinding.tvFavorite.setOnClickListener(this);
        contentBinding.tvCoins.setOnClickListener(this);
        contentBinding.tvOrder.setOnClickListener(this);
        contentBinding.tvFall.setOnClickListener(this);
        contentBinding.tvBaby.setOnClickListener(this);
        contentBinding.hdUserIcon.setOnClickListener(this);
        contentBinding.btnLogout.setOnClickListener(this);
        contentBinding.tvHelp.setOnClickListener(this);
        contentBinding.playBar.setOnClickListener(this);

        // The count views and the logged-in layout are shown before any text is filled in; their
        // text is written only when userInfo is non-null.
        if (isLogIn) {
            contentBinding.tvBalance.setVisibility(View.VISIBLE);
            contentBinding.tvOrderCount.setVisibility(View.VISIBLE);
            contentBinding.tvLikeCount.setVisibility(View.VISIBLE);
            contentBinding.tvDownloadCount.setVisibility(View.VISIBLE);
            contentBinding.tvCouponCount.setVisibility(View.VISIBLE);
            contentBinding.layoutLoggedIn.setVisibility(View.VISIBLE);
            contentBinding.layoutLoggedOut.setVisibility(View.GONE);


            if (userInfo != null) {
                // isLogIn is set only with a non-null member.
                if (userInfo.getMember().getEx() != null) {
                    // When the member's extra data is null, balance, baby birth and baby sex keep
                    // whatever they showed before.
                    contentBinding.tvBalance.setText(userInfo.getMember().getEx().getBalance());
                    // An empty or missing birth date shows the fixed date_baby string instead of
                    // formatting an empty value into date_format.
                    if (TextUtils.isEmpty(userInfo.getMember().getEx().getBaby_birth())) {
                        contentBinding.tvBabyBirth.setText(R.string.date_baby);
                    } else {
                        contentBinding.tvBabyBirth.setText(ResFormatUtil.formatStringRes(R.string.date_format, userInfo.getMember().getEx().getBaby_birth()));
                    }

                    // "1" shows the male image and "0" the female one, case-insensitively; any
                    // other non-null value leaves the icon as it was.
                    if (userInfo.getMember().getEx().getBaby_sex() == null) {
                        contentBinding.ivBabySex.setVisibility(View.GONE);
                    } else {
                        if (userInfo.getMember().getEx().getBaby_sex().equalsIgnoreCase("1")) {
                            contentBinding.ivBabySex.setImageResource(R.drawable.img_male);
                            contentBinding.ivBabySex.setVisibility(View.VISIBLE);
                        } else if (userInfo.getMember().getEx().getBaby_sex().equalsIgnoreCase("0")) {
                            contentBinding.ivBabySex.setImageResource(R.drawable.img_female);
                            contentBinding.ivBabySex.setVisibility(View.VISIBLE);
                        }
                    }
                }
                contentBinding.tvName.setText(userInfo.getMember().getName());
                // The member ID is prefixed with "ID" and a full-width colon.
                contentBinding.tvId.setText("ID：" + userInfo.getMember().getId());

                // Glide shows user_default while loading and on failure, and rounds the avatar
                // with RoundedCornersTransform using 100.
                com.bumptech.glide.Glide.with(getActivity()).load(userInfo.getMember().getIcon())
                        .placeholder(R.drawable.user_default)
                        .error(R.drawable.user_default)
                        .transform(new RoundedCornersTransform(getActivity(), 100))
                        .into(contentBinding.hdUserIcon);

                // The logout button is shown only here and hidden in the logged-out branch.
                contentBinding.btnLogout.setVisibility(View.VISIBLE);
                // Concatenating with "" builds a String, so setText shows the count itself as
                // text.
                contentBinding.tvOrderCount.setText("" + userInfo.getOrder_count());
                contentBinding.tvLikeCount.setText("" + userInfo.getLike_count());
                contentBinding.tvCouponCount.setText("" + userInfo.getCoupon_count());
                if (cacheHelper != null) {
                    // Unlike the other counts, this one comes from the local repository rather
                    // than from the user bean.
                    int count = cacheHelper.getDownloadingCount();

                    contentBinding.tvDownloadCount.setText("" + count);

                }
            }
        } else {
            // Only visibility changes here; name, ID, balance and avatar keep their old content,
            // which is why hideEmpty resets the avatar itself.
            contentBinding.tvBalance.setVisibility(View.GONE);
            contentBinding.tvOrderCount.setVisibility(View.GONE);
            contentBinding.tvLikeCount.setVisibility(View.GONE);
            contentBinding.tvDownloadCount.setVisibility(View.GONE);
            contentBinding.tvCouponCount.setVisibility(View.GONE);
            contentBinding.layoutLoggedIn.setVisibility(View.GONE);
            contentBinding.layoutLoggedOut.setVisibility(View.VISIBLE);

            contentBinding.btnLogout.setVisibility(View.GONE);
        }
    }


    @Override
    public void hideEmpty() {
        // Clears only the flag: userInfo and the "islogin" preference keep their previous values.
        isLogIn = false;
        updateUi();
        // Set after updateUi because the logged-out branch does not touch the avatar.
        contentBinding.hdUserIcon.setImageResource(R.mipmap.ic_user_head);
        // Playback is stopped as part of returning the screen to its logged-out state.
        MusicPlayerState.stopPlayback();
    }
}
