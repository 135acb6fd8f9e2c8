/*
 * Shows a bottom popup with the current play queue, a play-mode toggle, a history entry and a
 * close button, and dims the host activity while it is open. The play mode is an int preference
 * stored under play_mode, defaulting to 1. updateModeView reads it to draw the icon and label, and
 * switchPlayMode moves it to the next mode, redraws, shows a toast and notifies an optional
 * OnModeChangeListener. Tapping a queue item moves the adapter's selection and reports the index
 * to the host activity. Tapping above the pop_layout panel closes the popup.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Intent;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.timer.MusicPlayerState;
import app.timer.PlayMode;
import app.util.NetworkUtils;
import com.welnolor.app.utils.SPUtils;
import app.util.ToastUtil;
import app.view.DownloadView;

import com.welnolor.app.R;
import com.welnolor.app.activity.PlayHistoryListActivity;
import com.welnolor.app.adapter.PlayMusicLiebiaoAdapter;
import com.example.xrecyclerview.XLinearLayoutManager;

/**
 * 播放列表弹框（切换播放模式、查看播放历史）
 */
public class PlayListPopup extends PopupWindow implements View.OnClickListener{

    public View rootView;
    public Activity activity;
    public ImageView modeIcon;
    public TextView  modeText;
    public TextView  closeView;
    public RelativeLayout modeLayout;
    public RelativeLayout historyLayout;

    public RecyclerView playList;
    public XLinearLayoutManager layoutManager;
    public PlayMusicLiebiaoAdapter adapter;

    public OnModeChangeListener modeListener;

    /**
     * position is the index of the current track; the adapter highlights it and the list scrolls
     * to it.
     */
    public PlayListPopup(Activity context, int position) {
        rootView = LayoutInflater.from(context).inflate(R.layout.pop_play_list_speed, null);
        this.activity = context;

        modeIcon = (ImageView) rootView.findViewById(R.id.iv_play_mode_toggle);
        closeView = (TextView) rootView.findViewById(R.id.tv_close);
        modeText = (TextView) rootView.findViewById(R.id.tv_play_mode_toggle);
        modeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_play_mode_toggle);
        playList = (RecyclerView) rootView.findViewById(R.id.play_music_liebiao);
        historyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_history);
        // Uses activity, modeIcon and modeText, so this call must stay after they are assigned.
        updateModeView();

        playList.setHasFixedSize(true);
        layoutManager = new XLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        playList.setLayoutManager(layoutManager);
        // The adapter wraps the static MusicPlayerState.playList directly, so it shows the
        // player's current queue.
        adapter = new PlayMusicLiebiaoAdapter(context, MusicPlayerState.playList, position);
        playList.setAdapter(adapter);
        playList.smoothScrollToPosition(position);
        adapter.setListener(new PlayMusicLiebiaoAdapter.OnMusicItemListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The host activity must implement DownloadView, or the cast in this handler
                // throws ClassCastException on the first tap.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                ((DownloadView)context).showCount(position);
            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        setOutsideTouchable(true);
        //点击弹框上方的空白处时关闭
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Coordinates are in rootView's space. If pop_layout's top is 400 px, a release at
                // y=250 closes the popup and a release at y=500 does not. Returning true means
                // rootView consumes every touch it receives.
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

        //设置播放模式
        modeLayout.setOnClickListener(this);
        closeView.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        setContentView(rootView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        // Makes the whole activity window half transparent behind the popup.
        params.alpha = 0.5f;
        context.getWindow().setAttributes(params);
    }

    /**
     * 更新播放模式显示
     */
    public final void updateModeView() {
        // An unset preference reads as 1, and PlayMode.valueOf maps the stored int to the icon and
        // label to show.
        switch (PlayMode.valueOf(SPUtils.getInt("play_mode",1))) {
            case SHUFFLE:
                modeIcon.setImageResource(R.drawable.ic_play_shuffle);
                modeText.setText(activity.getString(R.string.shuffle_mode));
                break;
            case SINGLE:
                modeIcon.setImageResource(R.drawable.ic_play_single);
                modeText.setText(activity.getString(R.string.single_mode));
                break;
            case LOOP:
                modeIcon.setImageResource(R.drawable.ic_play_list_loop);
                modeText.setText(activity.getString(R.string.loop_mode));
                break;
        }
    }

    /**
     * 设置模式改变监听器
     */
    public void setModeListener(OnModeChangeListener listener) {
        this.modeListener = listener;
    }

    /**
     * 切换播放模式
     */
    public final void switchPlayMode() {
        // Cycles through 0 loop, 1 shuffle and 2 single. A stored 1 becomes 2, a 2 becomes 3 and
        // wraps to 0, and a 0 becomes 1. Only 3 wraps, so the stored value is expected to be 0, 1
        // or 2.
        int mode = SPUtils.getInt("play_mode", 1) + 1;
        if(mode == 3) mode = 0;
        SPUtils.putInt("play_mode",mode);
        switch (mode) {
            case 0:
                modeIcon.setImageResource(R.drawable.ic_play_list_loop);
                modeText.setText(activity.getString(R.string.loop_mode));
                ToastUtil.showResShortToast(R.string.loop_mode_toast);
                break;
            case 1:
                modeIcon.setImageResource(R.drawable.ic_play_shuffle);
                modeText.setText(activity.getString(R.string.shuffle_mode));
                ToastUtil.showResShortToast(R.string.shuffle_mode_toast);
                break;
            case 2:
                modeIcon.setImageResource(R.drawable.ic_play_single);
                modeText.setText(activity.getString(R.string.single_mode));
                ToastUtil.showResShortToast(R.string.single_mode_toast);
                break;
        }
        // Called after the preference is saved, so the listener can read the new mode from
        // SPUtils.
        if (modeListener != null) {
            modeListener.onModeChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_play_mode_toggle:
                // When the network type is -1, the mode is not changed and an error toast is shown
                // instead.
                if(NetworkUtils.getNetworkType(activity) == -1){
                    ToastUtil.showErrorToast();
                }else{
                    switchPlayMode();
                }
                break;
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.rl_history:
                //显示播放历史界面
                Intent intent = new Intent(activity, PlayHistoryListActivity.class);
                // Opens the history screen and then closes this popup.
                activity.startActivity(intent);
                dismiss();
                break;


        }
    }

    /**
     * 播放模式改变接口
     */
    public interface OnModeChangeListener {
        void onModeChanged();
    }
}
