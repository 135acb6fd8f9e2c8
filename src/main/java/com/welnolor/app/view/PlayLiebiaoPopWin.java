/*
 * Shows a bottom sheet over the current play queue, with one row that cycles the stored play mode
 * and another that opens play history. The constructor binds the views and paints the mode row
 * from the saved preference. It then builds the list adapter over the shared
 * MusicPlayerState.playList, wires touch and click handling, and dims the host window. Item taps
 * move the adapter's selection and forward the position to the host activity, which is cast to
 * DownloadView. Mode changes are persisted under "play_mode" and then reported to an optional
 * listener.
 */
package com.welnolor.app.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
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
import com.welnolor.app.activity.PlayHistoryListActivity;
import app.view.DownloadView;
import com.welnolor.app.adapter.PlayMusicLiebiaoAdapter;
import app.timer.MusicPlayerState;
import app.timer.PlayMode;
import app.util.NetworkUtils;
import com.welnolor.app.utils.SPUtils;
import app.util.ToastUtil;

import lombok.Getter;
import lombok.Setter;

/**
 * Playlist popup over MusicPlayerState.playList. It highlights index and lets the user switch the play
 * mode or open play history. The Activity passed in must implement IMusicPlayView, because item
 * clicks cast it.
 */
public class PlayLiebiaoPopWin extends PopupWindow implements View.OnClickListener{
	private View view;
	private Activity activity;
	private TextView cancel,txt_type;
	private ImageView play_type;
	/**
	 * Lombok generates setOnPlayModeChange and getOnPlayModeChange for this field. It may stay
	 * null, and switchMode checks for that before calling it.
	 */
	@Setter
	@Getter
	private onPlayModeChange onPlayModeChange;
	private LinearLayoutManager mLayoutManager;
	private RecyclerView recyclerView;
	private PlayMusicLiebiaoAdapter adapter;
	@SuppressLint("InflateParams")
	public PlayLiebiaoPopWin(Activity mContext,int index) {
		this.view = LayoutInflater.from(mContext).inflate(R.layout.dialog_play_liebiao, null);
		activity = mContext;
		play_type = (ImageView) view.findViewById(R.id.play_type);
		cancel = (TextView) view.findViewById(R.id.cancel);
		txt_type = (TextView) view.findViewById(R.id.txt_type);
		ll_play_type = (RelativeLayout) view.findViewById(R.id.ll_play_type);
		recyclerView = (RecyclerView) view.findViewById(R.id.recyc);
		histor_play = (RelativeLayout) view.findViewById(R.id.histor_play);
		// Must run after play_type and txt_type are bound, since it writes to both.
		initPlayMode();
		recyclerView.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(mContext);
		mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
		recyclerView.setLayoutManager(mLayoutManager);
		// The adapter holds MusicPlayerState.playList directly, so index must be a valid position in
		// that list for the scroll on the next lines.
		adapter = new PlayMusicLiebiaoAdapter(mContext, MusicPlayerState.playList,index);
		recyclerView.setAdapter(adapter);
		recyclerView.smoothScrollToPosition(index);
		adapter.setListener(new PlayMusicLiebiaoAdapter.OnMusicItemListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Moves the highlight, then rebinds every row so the old selection clears. The
				// host activity must implement DownloadView, or the cast on the next call throws
				// ClassCastException.
				adapter.setSelectedPosition(position);
				adapter.notifyDataSetChanged();
				((DownloadView)mContext).showCount(position);
			}

			@Override
			public void onItemLongClick(View view, int position) {

			}
		});
		this.setOutsideTouchable(true);
	    this.view.setOnTouchListener(new View.OnTouchListener() {

	        public boolean onTouch(View v, MotionEvent event) {

	            // Dismisses when the finger lifts above the top of dialog_layout, on the
	            // transparent area over the list. Returning true consumes every touch on the root
	            // view.
	            int height = view.findViewById(R.id.dialog_layout).getTop();

	            int y=(int) event.getY();

	            if(event.getAction()==MotionEvent.ACTION_UP){

	                if(y<height){
	                	dismiss();
	                }
	            }                 
	            return true;
	        }
	    });
		ll_play_type.setOnClickListener(this);
		cancel.setOnClickListener(this);
		histor_play.setOnClickListener(this);
	    this.setContentView(this.view);
	    this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	    this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
	    this.setFocusable(true);
	    this.setAnimationStyle(R.style.take_botton_anim); 
	    ColorDrawable dw = new ColorDrawable(0x00000000);
	    this.setBackgroundDrawable(dw);
	    // Halves the opacity of the host activity's window while the sheet is shown.
	    WindowManager.LayoutParams wl = mContext.getWindow().getAttributes();
	    wl.alpha = 0.5f;  
	    mContext.getWindow().setAttributes(wl);

	}
    /**
     * Declared below the constructor but assigned inside it. Field order has no effect here
     * because neither field has an initializer.
     */
    private RelativeLayout ll_play_type;
    private RelativeLayout histor_play;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.ll_play_type:
            	// The play mode can only be changed when NetworkUtils reports a network, meaning any
            	// state other than -1.
            	if(NetworkUtils.getNetworkType(activity)==-1){
    	            ToastUtil.showShortToast("无网络，请检查网络设置");
    	        }else{
    	        	switchMode();
    	        }
                break;
            case R.id.histor_play:
            	// Opens the history screen and closes the sheet.
            	Intent intent = new Intent(activity, PlayHistoryListActivity.class);
            	activity.startActivity(intent);
                dismiss();
                break;
        }
    }
    
    /**
     * 初始化播放模式，单曲，顺序，循环
     */
    private void initPlayMode() {
    	// Maps the stored int through PlayMode.valueOf with default 1. Only LOOP, SINGLE and
    	// SHUFFLE get an icon and label; any other value leaves the views unchanged.
    	PlayMode mode = PlayMode.valueOf(SPUtils.getInt("play_mode", 1));
        switch (mode) {
            case LOOP:
            	play_type.setImageResource(R.mipmap.icon_playmode_through); 
            	txt_type.setText(activity.getString(R.string.xunhuanbof));
                break;
            case SINGLE:
            	play_type.setImageResource(R.mipmap.icon_playmode_single); 
            	txt_type.setText(activity.getString(R.string.danquxunhuan));
                break;
            case SHUFFLE:
            	play_type.setImageResource(R.mipmap.icon_playmode_order);
            	txt_type.setText(activity.getString(R.string.shunxubof));
                break;
            default:break;
        }
    }
    
    /**
     * 切换播放模式。
     */
    private void switchMode() {
    	// Steps 0 → 1 → 2 → 0, so an unset preference reads as 1 and becomes 2. The wrap fires
    	// only at exactly 3, so it relies on stored values staying within 0..2, which the writes
    	// here keep.
    	int current = SPUtils.getInt("play_mode", 1); //获取当前的播放模式
    	int next = current + 1;
    	if(next==3){ //超过最后一种模式时回到第一种
    		next = 0;
    	}
    	SPUtils.putInt("play_mode", next);
	    // These int cases map to icons and labels by number, separately from the PlayMode switch
	    // in initPlayMode. Both switches must agree for the row to look the same after the sheet
	    // is reopened.
	    switch (next) {
	    case 0:
	    	play_type.setImageResource(R.mipmap.icon_playmode_through);  //根据模式设置按钮样式
	    	txt_type.setText(activity.getString(R.string.xunhuanbof)); 
			ToastUtil.showShortToast("已切换至循环播放");
			break;
	    case 1:
	    	play_type.setImageResource(R.mipmap.icon_playmode_order); 
	    	txt_type.setText(activity.getString(R.string.shunxubof)); 
			ToastUtil.showShortToast("已切换至顺序播放");
			break;
	    case 2:
	    	play_type.setImageResource(R.mipmap.icon_playmode_single);
	    	txt_type.setText(activity.getString(R.string.danquxunhuan)); 
			ToastUtil.showShortToast("已切换至单曲循环");
			break;
	    }
	    // Runs after the preference write, so a listener that reads play_mode gets the new value.
	    if(onPlayModeChange != null){
	    	onPlayModeChange.onModeChange();
	    }
    }
    /**
     * The callback carries no argument; the new mode is available only from the play_mode
     * preference.
     */
    public interface onPlayModeChange{
    	void onModeChange();
    }
}
