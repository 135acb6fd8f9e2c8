/*
 * Shows a bottom popup with six sleep-timer choices: off, end of the current track, and 15, 30, 60
 * or 90 minutes. It dims the host activity while open. The chosen option is stored as an index
 * from 0 to 5 in the static MusicPlayerState.position, so updateCheckIcons can mark it again when
 * a new popup is built. Tapping an option clears every mark and text colour, marks the tapped row,
 * stores its index and passes a delay in milliseconds to the SleepTimer singleton. Only the off
 * choice also calls the optional OnCloseListener, and tapping above the pop_layout panel dismisses
 * the popup.
 */
package app.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.timer.MusicPlayerState;
import app.timer.SleepTimer;

import com.welnolor.app.R;

/**
 * 定时关闭弹框
 */
public class SleepTimerPopup extends PopupWindow implements View.OnClickListener{

    public Activity activity;
    public View rootView;

    /**
     * Each option has a check icon, a text label and a clickable row, and updateCheckIcons and
     * onClick handle the three groups in the same option order.
     */
    public ImageView offCheck;
    public ImageView trackEndCheck;
    public ImageView min15Check;
    public ImageView min30Check;
    public ImageView min60Check;
    public ImageView min90Check;

    public TextView closeView;

    public RelativeLayout offLayout;
    public RelativeLayout trackEndLayout;
    public RelativeLayout min15Layout;
    public RelativeLayout min30Layout;
    public RelativeLayout min60Layout;
    public RelativeLayout min90Layout;

    /**
     * Optional; it is called only when the off row is chosen.
     */
    public OnCloseListener closeListener;

    public TextView offText;
    public TextView trackEndText;
    public TextView min15Text;
    public TextView min30Text;
    public TextView min60Text;
    public TextView min90Text;

    public SleepTimerPopup(Activity context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.pop_sleep_mode_toggle, null);
        this.activity = context;

        offCheck = (ImageView) rootView.findViewById(R.id.iv_off_check);
        trackEndCheck = (ImageView) rootView.findViewById(R.id.iv_track_end_check);
        min15Check = (ImageView) rootView.findViewById(R.id.iv_15min_check);
        min30Check = (ImageView) rootView.findViewById(R.id.iv_30min_check);
        min60Check = (ImageView) rootView.findViewById(R.id.iv_60min_check);
        min90Check = (ImageView) rootView.findViewById(R.id.iv_90min_check);

        closeView = (TextView) rootView.findViewById(R.id.tv_close);

        offLayout = (RelativeLayout) rootView.findViewById(R.id.rl_off_toggle);
        trackEndLayout = (RelativeLayout) rootView.findViewById(R.id.rl_track_end_toggle);
        min15Layout = (RelativeLayout) rootView.findViewById(R.id.rl_15min_toggle);
        min30Layout = (RelativeLayout) rootView.findViewById(R.id.rl_30min_toggle);
        min60Layout = (RelativeLayout) rootView.findViewById(R.id.rl_60min_toggle);
        min90Layout = (RelativeLayout) rootView.findViewById(R.id.rl_90min_toggle);

        offText = (TextView) rootView.findViewById(R.id.tv_off_toggle);
        trackEndText = (TextView) rootView.findViewById(R.id.tv_track_end_toggle);
        min15Text = (TextView) rootView.findViewById(R.id.tv_15min_toggle);
        min30Text = (TextView) rootView.findViewById(R.id.tv_30min_toggle);
        min60Text = (TextView) rootView.findViewById(R.id.tv_60min_toggle);
        min90Text = (TextView) rootView.findViewById(R.id.tv_90min_toggle);

        setOutsideTouchable(true);
        //触摸回调
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release above the top of pop_layout, measured in rootView's coordinates,
                // dismisses the popup; for example, with the top at 400 a release at y=120 closes
                // it. Every touch on rootView is consumed.
                int top = rootView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if(event.getAction() == MotionEvent.ACTION_UP){
                    if(y<top){
                        dismiss();
                    }
                }
                return true;
            }
        });
        // Runs after all the check and text views are looked up, because it uses both.
        updateCheckIcons();

        offLayout.setOnClickListener(this);
        trackEndLayout.setOnClickListener(this);
        min15Layout.setOnClickListener(this);
        min30Layout.setOnClickListener(this);
        min60Layout.setOnClickListener(this);
        min90Layout.setOnClickListener(this);
        closeView.setOnClickListener(this);

        setContentView(rootView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        // Keeps the host window half transparent while the popup is shown.
        params.alpha = 0.5f;
        context.getWindow().setAttributes(params);
    }

    /**
     * idleTime is in milliseconds. The 0 from the off choice goes to SleepTimer.start just like
     * every other value.
     */
    public static void scheduleSleep(long idleTime) {
        SleepTimer.getInstance().start(idleTime);
    }

    /**
     * 更新选中状态显示
     */
    public final void updateCheckIcons() {
        // Only the checks are reset here. The text colours keep their layout values, which is
        // enough because the constructor calls this on freshly inflated views.
        offCheck.setVisibility(View.GONE);
        trackEndCheck.setVisibility(View.GONE);
        min15Check.setVisibility(View.GONE);
        min30Check.setVisibility(View.GONE);
        min60Check.setVisibility(View.GONE);
        min90Check.setVisibility(View.GONE);
        // A position outside 0 to 5 leaves every option unmarked.
        switch (MusicPlayerState.position) {
            case 0:
                offCheck.setVisibility(View.VISIBLE);
                offText.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                break;
            case 1:
                trackEndCheck.setVisibility(View.VISIBLE);
                trackEndText.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                break;
            case 2:
                min15Check.setVisibility(View.VISIBLE);
                min15Text.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                break;
            case 3:
                min30Check.setVisibility(View.VISIBLE);
                min30Text.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                break;
            case 4:
                min60Check.setVisibility(View.VISIBLE);
                min60Text.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                break;
            case 5:
                min90Check.setVisibility(View.VISIBLE);
                min90Text.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                break;
        }
    }

    /**
     * 设置关闭定时监听器
     */
    public void setCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    @Override
    public void onClick(View v) {
        // All marks and colours are reset before the switch, so even a close tap clears them.
        // Close leaves position unchanged, so the next popup shows the old choice again.
        offCheck.setVisibility(View.GONE);
        trackEndCheck.setVisibility(View.GONE);
        min15Check.setVisibility(View.GONE);
        min30Check.setVisibility(View.GONE);
        min60Check.setVisibility(View.GONE);
        min90Check.setVisibility(View.GONE);

        offText.setTextColor(activity.getResources().getColor(R.color.normal_text_color));
        trackEndText.setTextColor(activity.getResources().getColor(R.color.normal_text_color));
        min15Text.setTextColor(activity.getResources().getColor(R.color.normal_text_color));
        min30Text.setTextColor(activity.getResources().getColor(R.color.normal_text_color));
        min60Text.setTextColor(activity.getResources().getColor(R.color.normal_text_color));
        min90Text.setTextColor(activity.getResources().getColor(R.color.normal_text_color));

        switch (v.getId()) {
            case R.id.rl_off_toggle:
                offCheck.setVisibility(View.VISIBLE);
                offText.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                MusicPlayerState.position = 0;
                // Starts the timer with 0 and then calls the close listener if one is set; no
                // other choice calls it.
                scheduleSleep(0);
                if(closeListener != null) {
                    closeListener.onClose();
                }
                break;
            case R.id.rl_track_end_toggle:
                trackEndCheck.setVisibility(View.VISIBLE);
                trackEndText.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                MusicPlayerState.position = 1;
                // Computes the delay until the end of the current track: the track length times
                // 1000, minus the player's current position. For example, a length of 240 with a
                // position of 90000 gives 240000 - 90000 = 150000 ms.
                int index = MusicPlayerState.getPlayService().getCurrentIndex();
                long duration2 =MusicPlayerState.playList.get(index).getTime_length()*1000;
                long currentTime = MusicPlayerState.getPlayService().getCurrentPosition();
                long idleTime = duration2 - currentTime;
                scheduleSleep(idleTime);
                break;
            case R.id.rl_15min_toggle:
                min15Check.setVisibility(View.VISIBLE);
                min15Text.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                MusicPlayerState.position = 2;
                // Timed choices pass minutes times 60000 ms. 15 gives 900000, and the largest, 90,
                // gives 5400000, which still fits in an int.
                scheduleSleep(15 * 60000);
                break;
            case R.id.rl_30min_toggle:
                min30Check.setVisibility(View.VISIBLE);
                min30Text.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                MusicPlayerState.position = 3;
                scheduleSleep(30 * 60000);
                break;
            case R.id.rl_60min_toggle:
                min60Check.setVisibility(View.VISIBLE);
                min60Text.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                MusicPlayerState.position = 4;
                scheduleSleep(60 * 60000);
                break;
            case R.id.rl_90min_toggle:
                min90Check.setVisibility(View.VISIBLE);
                min90Text.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                MusicPlayerState.position = 5;
                scheduleSleep(90 * 60000);
                break;
            case R.id.tv_close:
                // Closes the popup without changing position or the timer.
                dismiss();
                break;
        }
    }

    /**
     * 关闭定时回调接口
     */
    public interface OnCloseListener{
        void onClose();
    }
}
