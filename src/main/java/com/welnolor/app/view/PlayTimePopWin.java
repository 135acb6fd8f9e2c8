/*
 * Shows a bottom popup that lists six stop-timer options plus a cancel button. The active option
 * is marked by showing its check image and tinting its label, and tapping a row starts the shared
 * SleepTimer with the matching duration. The constructor binds the views and calls initChoice to
 * mark the option already stored in MusicPlayerState.position. It then wires each row to onClick,
 * configures the popup window and dims the host activity's window. The popup stays open after a
 * choice and closes on cancel, on a touch released above the dialog body, or on a touch outside
 * it.
 */
package com.welnolor.app.view;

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

import com.welnolor.app.R;
import app.timer.MusicPlayerState;
import app.timer.SleepTimer;

/**
 * Bottom popup for picking a stop timer; the choice is kept in MusicPlayerState.position as 0 (off), 1
 * (end of current track), 2..5 (15, 30, 60, 90 minutes).
 */
public class PlayTimePopWin extends PopupWindow implements View.OnClickListener{
    private View view;
    private Activity activity;
    /**
     * Optional callback, null until setCloseDS is called; onClick checks it for null before
     * calling it.
     */
    private closeDS closeDS;

    /**
     * Check images, one per option; at most one is visible after onClick runs.
     */
    private ImageView bukaiqi,play_one,play_15,play_30,play_60,play_90;
    private TextView cancel;
    /**
     * Tappable rows whose view ids pick the case in onClick.
     */
    private RelativeLayout ll_bukaiqi,ll_play_one,ll_play_15,ll_play_30,ll_play_60,ll_play_90;
    /**
     * Labels, tinted process_color for the selected option and normal_color for the rest after a
     * tap.
     */
    private TextView txt_bukaiqi,txt_one,txt_15,txt_30,txt_60,txt_90;


    public PlayTimePopWin(Activity context) {
        // The layout is inflated with a null parent, so the root's size comes from the setWidth
        // and setHeight calls below.
        this.view = LayoutInflater.from(context).inflate(
                R.layout.dialog_time_switch, null);
        this.activity = context;
        bukaiqi = view.findViewById(R.id.bukaiqi);
        play_one = view.findViewById(R.id.play_one);
        play_15 = view.findViewById(R.id.play_15);
        play_30 = view.findViewById(R.id.play_30);
        play_60 = view.findViewById(R.id.play_60);
        play_90 = view.findViewById(R.id.play_90);
        cancel = view.findViewById(R.id.cancel);
        ll_bukaiqi = view.findViewById(R.id.ll_bukaiqi);
        ll_play_one = view.findViewById(R.id.ll_play_one);
        ll_play_15 = view.findViewById(R.id.ll_play_15);
        ll_play_30 = view.findViewById(R.id.ll_play_30);
        ll_play_60 = view.findViewById(R.id.ll_play_60);
        ll_play_90 = view.findViewById(R.id.ll_play_90);

        txt_bukaiqi = view.findViewById(R.id.txt_bukaiqi);
        txt_one = view.findViewById(R.id.txt_one);
        txt_15 = view.findViewById(R.id.txt_15);
        txt_30 = view.findViewById(R.id.txt_30);
        txt_60 = view.findViewById(R.id.txt_60);
        txt_90 = view.findViewById(R.id.txt_90);

        setOutsideTouchable(true);
        // The root view's listener dismisses the popup only when a finger is released at a y above
        // the top of dialog_layout, which is the area over the dialog body.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                //计算划过的区域在Y轴上的坐标,
                int top = view.findViewById(R.id.dialog_layout).getTop();
                // Example: if dialog_layout's top is 200 and the finger lifts at y=120, then 120 <
                // 200 and the popup closes; lifting at y=350 keeps it open.
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                // Events that reach this listener are consumed, so down and move events do nothing
                // here and only ACTION_UP is acted on.
                return true;
            }
        });
        // Marks the option recorded by an earlier use of the popup before any row can be tapped.
        initChoice();
        ll_bukaiqi.setOnClickListener(this);
        ll_play_one.setOnClickListener(this);
        ll_play_15.setOnClickListener(this);
        ll_play_30.setOnClickListener(this);
        ll_play_60.setOnClickListener(this);
        ll_play_90.setOnClickListener(this);
        cancel.setOnClickListener(this);
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup takes input focus while it is shown.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.take_botton_anim);
        // Fully transparent background, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x0000000);
        this.setBackgroundDrawable(dw);
        // Makes the host activity's window half transparent behind the popup.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
    }


    @Override
    public void onClick(View view) {
        // Every mark is cleared first, so the tapped row ends up the only one highlighted; a
        // cancel tap leaves every row cleared.
        bukaiqi.setVisibility(View.GONE);
        play_one.setVisibility(View.GONE);
        play_15.setVisibility(View.GONE);
        play_30.setVisibility(View.GONE);
        play_60.setVisibility(View.GONE);
        play_90.setVisibility(View.GONE);

        txt_bukaiqi.setTextColor(activity.getResources().getColor(R.color.normal_color));
        txt_one.setTextColor(activity.getResources().getColor(R.color.normal_color));
        txt_15.setTextColor(activity.getResources().getColor(R.color.normal_color));
        txt_30.setTextColor(activity.getResources().getColor(R.color.normal_color));
        txt_60.setTextColor(activity.getResources().getColor(R.color.normal_color));
        txt_90.setTextColor(activity.getResources().getColor(R.color.normal_color));
        switch (view.getId()){
            case R.id.ll_bukaiqi:
                bukaiqi.setVisibility(View.VISIBLE);
                txt_bukaiqi.setTextColor(activity.getResources().getColor(R.color.process_color));
                // The off option stores 0 and starts SleepTimer with 0 ms. It is the only option
                // that notifies the closeDS listener.
                MusicPlayerState.position = 0;
                startTimer(0*60*1000);
                if(closeDS != null){
                    closeDS.onClose();
                }
                break;
            case R.id.ll_play_one:
                play_one.setVisibility(View.VISIBLE);
                txt_one.setTextColor(activity.getResources().getColor(R.color.process_color));
                MusicPlayerState.position = 1;

                // Time left in the current track: getTime_length() of the playing playList entry
                // is scaled by 1000, then the service's current position is subtracted. Example:
                // 240 * 1000 - 90000 = 150000.
                long duration = MusicPlayerState.playList.get(MusicPlayerState.getPlayService()
                        .getCurrentIndex()).getTime_length()*1000 -
                        MusicPlayerState.getPlayService().getCurrentPosition();
                startTimer(duration);
                break;
            case R.id.ll_play_15:
                play_15.setVisibility(View.VISIBLE);
                txt_15.setTextColor(activity.getResources().getColor(R.color.process_color));
                MusicPlayerState.position = 2;
                // Minutes become milliseconds: 15*60*1000 = 900000. The largest constant,
                // 90*60*1000 = 5400000, still fits in an int before it widens to long.
                startTimer(15*60*1000);
                break;
            case R.id.ll_play_30:
                play_30.setVisibility(View.VISIBLE);
                txt_30.setTextColor(activity.getResources().getColor(R.color.process_color));
                MusicPlayerState.position = 3;
                startTimer(30*60*1000);
                break;
            case R.id.ll_play_60:
                play_60.setVisibility(View.VISIBLE);
                txt_60.setTextColor(activity.getResources().getColor(R.color.process_color));
                MusicPlayerState.position = 4;
                startTimer(60*60*1000);
                break;
            case R.id.ll_play_90:
                play_90.setVisibility(View.VISIBLE);
                txt_90.setTextColor(activity.getResources().getColor(R.color.process_color));
                MusicPlayerState.position = 5;
                startTimer(90*60*1000);
                break;
            // Cancel only closes the popup and leaves MusicPlayerState.position and the running
            // timer unchanged.
            case R.id.cancel:
                dismiss();
                break;
        }
    }


    /**
     * Shows the check for the stored position and tints its label. A value outside 0..5 leaves
     * every check hidden. Label colors are not reset here, so the other labels keep their layout
     * color.
     */
    private void initChoice(){
        bukaiqi.setVisibility(View.GONE);
        play_one.setVisibility(View.GONE);
        play_15.setVisibility(View.GONE);
        play_30.setVisibility(View.GONE);
        play_60.setVisibility(View.GONE);
        play_90.setVisibility(View.GONE);
        switch (MusicPlayerState.position){
            case 0:
                bukaiqi.setVisibility(View.VISIBLE);
                txt_bukaiqi.setTextColor(activity.getResources().getColor(R.color.process_color));
                break;
            case 1:
                play_one.setVisibility(View.VISIBLE);
                txt_one.setTextColor(activity.getResources().getColor(R.color.process_color));
                break;
            case 2:
                play_15.setVisibility(View.VISIBLE);
                txt_15.setTextColor(activity.getResources().getColor(R.color.process_color));
                break;
            case 3:
                play_30.setVisibility(View.VISIBLE);
                txt_30.setTextColor(activity.getResources().getColor(R.color.process_color));
                break;
            case 4:
                play_60.setVisibility(View.VISIBLE);
                txt_60.setTextColor(activity.getResources().getColor(R.color.process_color));
                break;
            case 5:
                play_90.setVisibility(View.VISIBLE);
                txt_90.setTextColor(activity.getResources().getColor(R.color.process_color));
                break;
        }
    }




    /**
     * Every choice goes through the shared SleepTimer singleton, so a new choice replaces the
     * previous one.
     */
    private static void  startTimer(long duration){
        SleepTimer.getInstance().start(duration);
    }


    /**
     * Returns the registered listener, or null if none was set.
     */
    public closeDS getCloseDS() {
        return closeDS;
    }

    /**
     * The listener fires only when the off row is tapped.
     */
    public void setCloseDS(closeDS closeDS) {
        this.closeDS = closeDS;
    }

    /**
     * Callback invoked when the off option is chosen.
     */
    public interface closeDS{
        void onClose();
    }

}
