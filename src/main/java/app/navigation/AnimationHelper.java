/*
 * Runs view animations loaded from XML resources and changes visibility or layout when each one
 * starts or ends. Every method overrides the resource duration with setDuration and keeps the
 * final frame with setFillAfter(true). Each one also clears the animation in onAnimationEnd, so
 * the view returns to its untransformed state. Callers get a shared instance through getInstance.
 */
package app.navigation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import app.util.DensityUtil;

import com.welnolor.app.R;

public class AnimationHelper {
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, which happens on the first getInstance
         * call.
         */
        public static AnimationHelper instance = new AnimationHelper();

        public static AnimationHelper getInstance() {
            return instance;
        }
    }

    public static AnimationHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 播放动画，结束后把 bottomView 的底边距设为 44dp
     */
    public void slideUpAndHide(Context context, final View animatedView, final View bottomView) {
        Animation slide = AnimationUtils.loadAnimation(context, R.anim.anim_up);
        slide.setDuration(500);
        // fillAfter holds the slid position between the last frame and onAnimationEnd, where
        // clearAnimation drops it.
        slide.setFillAfter(true);
        animatedView.startAnimation(slide);

        // The listener is attached after startAnimation; the animation only begins on the next
        // drawn frame, so onAnimationStart and onAnimationEnd still reach it.
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animatedView.clearAnimation();

                // The cast requires bottomView to sit inside a RelativeLayout; layout params from
                // any other parent type throw ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
                // 44 dp is converted to pixels before it is used as a margin, so the gap has the
                // same physical size at any screen density.
                layoutParams.bottomMargin = DensityUtil.dpToPx(44f);
                bottomView.setLayoutParams(layoutParams);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 播放动画，结束后隐藏 hiddenView
     */
    public void fadeOutAndHide(Context context, final View animatedView, final View ivCover, final View hiddenView) {
        // Uses the same anim_up resource as slideUpAndHide, with 600 ms instead of 500 ms.
        Animation alpha = AnimationUtils.loadAnimation(context, R.anim.anim_up);
        alpha.setDuration(600);
        alpha.setFillAfter(true);
        animatedView.startAnimation(alpha);

        alpha.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // Only hiddenView is hidden; animatedView stays visible and snaps back to its
                // untransformed state once it is cleared.
                hiddenView.setVisibility(View.GONE);
                animatedView.clearAnimation();
            }
        });
    }

    /**
     * 渐隐消失
     */
    public void hideView(Context context, final View view) {
        Animation alpha = AnimationUtils.loadAnimation(context, R.anim.anim_alpha_in);
        alpha.setDuration(1000);
        alpha.setFillAfter(true);
        view.startAnimation(alpha);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // Hiding before clearing means the fill-after frame that is removed is never
                // replaced by a visible, untransformed view.
                view.setVisibility(View.GONE);
                view.clearAnimation();
            }
        });
    }

    /**
     * 动画开始时显示 showViewId，并按 flag 隐藏或显示 hideViewId
     *
     * @param slideCenterPanelId 执行动画的视图
     * @param showViewId         动画开始时显示的视图
     * @param hideViewId         根据 flag 隐藏或显示的视图
     * @param flag               为 true 时隐藏 hideViewId
     */
    public void switchViews(Context context, final View slideCenterPanelId, final View showViewId, final View hideViewId,
                            final boolean flag) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_alpha_in);
        animation.setDuration(400);
        animation.setFillAfter(true);
        slideCenterPanelId.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            // Visibility changes run at the first frame, not at the end: for example, flag true
            // shows showViewId and hides hideViewId, while flag false makes both visible.
            public void onAnimationStart(Animation animation) {
                showViewId.setVisibility(View.VISIBLE);
                if (flag) {
                    hideViewId.setVisibility(View.GONE);
                } else {
                    hideViewId.setVisibility(View.VISIBLE);
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                slideCenterPanelId.clearAnimation();
            }
        });
    }

    /**
     * 显示view
     */
    public void showView(Context context, final View view) {
        Animation alpha = AnimationUtils.loadAnimation(context, R.anim.anim_in);
        alpha.setDuration(500);
        alpha.setFillAfter(true);
        // Visibility is not touched here, so the view must already be visible for the fade-in to
        // be seen.
        view.startAnimation(alpha);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
            }
        });
    }

    /**
     * 隐藏view
     */
    public void dismissView(Context context, final View view) {
        // The view is set to GONE at the end before the animation is cleared, so it does not
        // reappear.
        Animation alpha = AnimationUtils.loadAnimation(context, R.anim.anim_out);
        alpha.setDuration(500);
        alpha.setFillAfter(true);
        view.startAnimation(alpha);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                view.clearAnimation();
            }
        });
    }

}
