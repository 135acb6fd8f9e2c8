/*
 * Shows a consent dialog that cannot be cancelled and forwards taps on two links and two buttons
 * to an ActionClickListener, so the caller decides what each one does. Showing fades a mask view
 * in and plays a slide-in (bottom gravity) or scale-in (center gravity) on the container.
 * Dismissing plays the matching exit animations and removes the window only when the content
 * animation ends. mIsAnimating is set only during the entry animation, so a dismiss requested
 * while the dialog is still appearing is ignored. setGravity has to be called before show or
 * dismiss for it to choose the animations they load.
 */
package com.welnolor.app.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.welnolor.app.R;

public class PrivacyDialog extends Dialog {
    /**
     * Any gravity other than GRAVITY_BOTTOM selects the scale animations.
     */
    public static final int GRAVITY_BOTTOM = 1;
    public static final int GRAVITY_CENTER = 2;

    private View mMaskView;
    private View mDialogView;
    private TextView mUserlinkTv;
    private TextView mPrivacylinkTv;
    private Button mOkBtn;
    private Button mCancelBtn;

    /**
     * True from the start to the end of the entry content animation; dismiss() returns early while
     * it is set.
     */
    private boolean mIsAnimating;
    private int mGravity = GRAVITY_BOTTOM;
    /**
     * Called on every click without a null check, so it must be non-null.
     */
    private ActionClickListener mListener;

    public interface ActionClickListener {
        void onUserLinkClick(PrivacyDialog dialog);
        void onPrivacyLinkClick(PrivacyDialog dialog);
        void onAgreeClick(PrivacyDialog dialog);
        void onDisagreeClick(PrivacyDialog dialog);
    }

    public PrivacyDialog(Context context, ActionClickListener listener) {
        super(context);
        mListener = listener;
        setupViews(context);
        setupListener();
    }

    /**
     * Returns this for chaining, as in new PrivacyDialog(ctx,
     * l).setGravity(GRAVITY_CENTER).show().
     */
    public PrivacyDialog setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    @Override
    public void show() {
        show(true);
    }

    /**
     * An exception from super.show() is logged and swallowed, and the entry animation still starts
     * when requested.
     */
    public void show(boolean animation) {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (animation) startShowAnim();
    }

    @Override
    public void dismiss() {
        // While the entry animation runs the call is dropped. Otherwise the window is closed only
        // after the hide animation ends.
        if (mIsAnimating) return;
        startHideAnim();
    }

    /**
     * Closes the window at once, with no animation and no mIsAnimating check.
     */
    public void dismissWithoutAnim() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupViews(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null);
        mMaskView = contentView.findViewById(R.id.ds_dialog_mask_view);
        mDialogView = contentView.findViewById(R.id.ds_dialog_container_layout);
        mUserlinkTv = contentView.findViewById(R.id.tv_user_link);
        mPrivacylinkTv = contentView.findViewById(R.id.tv_privacy_link);
        mOkBtn = contentView.findViewById(R.id.btn_ok);
        mCancelBtn = contentView.findViewById(R.id.btn_cancel);
        setContentView(contentView);
        // Transparent window background, so the mask view provides the dimming.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither the back key nor an outside touch can close the dialog; closing is left to the
        // listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void setupListener() {
        mUserlinkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onUserLinkClick(PrivacyDialog.this);
            }
        });
        mPrivacylinkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onPrivacyLinkClick(PrivacyDialog.this);
            }
        });
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAgreeClick(PrivacyDialog.this);
            }
        });
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onDisagreeClick(PrivacyDialog.this);
            }
        });
    }

    private void startShowAnim() {
        // Mask alpha goes from 0 to 0.6 over 300 ms at a constant rate.
        AlphaAnimation alphaAnim = new AlphaAnimation(0, 0.6f);
        alphaAnim.setDuration(300);
        alphaAnim.setInterpolator(new LinearInterpolator());
        mMaskView.startAnimation(alphaAnim);
        Animation contentAnim;
        if (mGravity == GRAVITY_BOTTOM) {
            contentAnim=AnimationUtils.loadAnimation(getContext(), R.anim.anim_trans_in);
        } else {
            contentAnim=AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_in);
        }
        contentAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Blocks dismiss() until the content finishes entering.
                mIsAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mDialogView.startAnimation(contentAnim);
    }

    private void startHideAnim() {
        // Reverse of the entry: the mask alpha goes from 0.6 to 0 over 300 ms.
        AlphaAnimation alphaAnim = new AlphaAnimation(0.6f, 0);
        alphaAnim.setDuration(300);
        alphaAnim.setInterpolator(new LinearInterpolator());
        mMaskView.startAnimation(alphaAnim);
        Animation contentAnim;
        if (mGravity == GRAVITY_BOTTOM) {
            contentAnim=AnimationUtils.loadAnimation(getContext(), R.anim.anim_trans_out);
        } else {
            contentAnim=AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_out);
        }
        contentAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    // Calls the Dialog implementation directly, because this class's dismiss()
                    // would start the hide animation again instead of closing.
                    PrivacyDialog.super.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mDialogView.startAnimation(contentAnim);
    }
}
