/*
 * Shows a full-window dialog with two text links and confirm and cancel buttons, and passes each
 * tap to an ActionListener along with the dialog itself. The constructor inflates the layout first
 * and then attaches the click handlers, because the handlers need the views. show() and dismiss()
 * both run animations: the backdrop fades while the content view plays an animation chosen by
 * animStyle. The window is only removed once the exit animation ends, and dismiss() does nothing
 * while the enter animation is running.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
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

public class ActionDialog extends Dialog {

    public View backdrop;
    public View contentView;

    /**
     * True only while the enter animation plays; its listener sets and clears it, and dismiss()
     * reads it.
     */
    public boolean animating;
    /**
     * 1 selects the slide animations; any other value selects the other in/out pair. It is read
     * each time an animation starts.
     */
    public int animStyle = 1;


    public TextView firstLink;
    public TextView secondLink;
    public Button   confirmButton;
    public Button   cancelButton;

    /**
     * Every click handler calls this directly, so it must not be null.
     */
    public ActionListener listener;

    public ActionDialog(Context context, ActionListener listener) {
        super(context);
        this.listener = listener;
        // initView must run first, because bindListeners uses the view fields that initView
        // assigns.
        initView(context);
        bindListeners();
    }

    public ActionDialog setAnimStyle(int style) {
        animStyle = style;
        return this;
    }

    @Override
    public void dismiss() {
        // A dismiss during the enter animation is dropped, not queued, so a dismiss made right
        // after show() leaves the dialog open.
        if(animating) return;
        // The window stays until the exit animation's end callback removes it.
        playExitAnimation();
    }

    public final void bindListeners() {
        firstLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFirstLink(ActionDialog.this);
            }
        });

        secondLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSecondLink(ActionDialog.this);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm(ActionDialog.this);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               listener.onCancel(ActionDialog.this);
            }
        });
    }

    @SuppressLint("InflateParams")
    public final void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.view_action_dialog, null);

        backdrop = root.findViewById(R.id.v_backdrop);
        contentView = root.findViewById(R.id.ll_container);

        firstLink = (TextView) root.findViewById(R.id.tv_first_link);
        secondLink = (TextView) root.findViewById(R.id.tv_second_link);

        confirmButton = (Button) root.findViewById(R.id.btn_confirm);
        cancelButton = (Button) root.findViewById(R.id.btn_cancel);

        setContentView(root);

        // Clears the default window background so that only the layout, including its backdrop
        // view, is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches do not close the dialog, so only code that calls
        // dismiss(), such as a listener, closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void showAnimated(boolean isAnimation) {
        try {
            // A failure to show is printed and swallowed, and the enter animation still starts
            // afterwards if it was requested.
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isAnimation) {
            playEnterAnimation();
        }
    }

    /**
     * 播放退出动画
     */
    public final void playExitAnimation() {
        AlphaAnimation backdropAnimOut = new AlphaAnimation(0.6f, 0f);
        backdropAnimOut.setDuration(300);
        backdropAnimOut.setInterpolator(new LinearInterpolator());
        backdrop.startAnimation(backdropAnimOut);

        Animation contentAnimOut;
        if (animStyle == 1) {
            contentAnimOut = AnimationUtils.loadAnimation(getContext(), R.anim.pop_action_dialog_slide_out);
        }else {
            contentAnimOut = AnimationUtils.loadAnimation(getContext(), R.anim.pop_action_dialog_out);
        }
        contentAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    // Calls Dialog.dismiss directly, which skips this class's override and its
                    // animating check, so the window closes exactly when the content animation
                    // finishes.
                    ActionDialog.super.dismiss();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentView.startAnimation(contentAnimOut);
    }

    /**
     * 播放进入动画
     */
    public final void playEnterAnimation() {
        // The backdrop fades from transparent to 0.6 opacity over 300 ms at a constant rate, the
        // reverse of the exit fade.
        AlphaAnimation backdropAnimIn = new AlphaAnimation(0f, 0.6f);
        backdropAnimIn.setDuration(300);
        backdropAnimIn.setInterpolator(new LinearInterpolator());

        backdrop.startAnimation(backdropAnimIn);

        Animation contentAnimIn;
        if(animStyle == 1) {
            contentAnimIn = AnimationUtils.loadAnimation(getContext(), R.anim.pop_action_dialog_slide_in);
        }else {
            contentAnimIn = AnimationUtils.loadAnimation(getContext(), R.anim.pop_action_dialog_in);
        }
        // Only the content animation sets the animating flag; the backdrop animation runs
        // alongside it without touching the flag.
        contentAnimIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentView.startAnimation(contentAnimIn);
    }

    @Override
    public void show() {
        // Every plain show() call animates; showAnimated(false) shows the dialog without
        // animation.
        this.showAnimated(true);
    }

    public interface ActionListener {
        void onConfirm(ActionDialog dialog);
        void onCancel(ActionDialog dialog);
        void onFirstLink(ActionDialog dialog);
        void onSecondLink(ActionDialog dialog);
    }
}
