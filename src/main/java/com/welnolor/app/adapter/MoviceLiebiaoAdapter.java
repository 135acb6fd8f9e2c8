/*
 * Lists story entries with title, duration, cover and a trial tag, and colours the title of the
 * row at selectedPosition to mark it. Taps and long taps are passed to an ItemActionListener
 * together with the holder's layout position at the moment of the gesture. Two flags can hide the
 * trial tag on every row. The setters only store values, so after changing the flags, the
 * selection or the listener, the caller must refresh the list.
 */
package com.welnolor.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.welnolor.app.R;
import app.util.TimeFormatUtil;

import com.welnolor.app.bean.DetlailBean;

import java.util.List;

/*故事列表的*/
public class MoviceLiebiaoAdapter extends RecyclerView.Adapter<MoviceLiebiaoAdapter.ViewHolder> {

    /**
     * Held by reference; a null list counts as empty.
     */
    public List<DetlailBean> items = null;
    public LayoutInflater inflater;
    public Activity activity;

    public ItemActionListener clickListener;

    /**
     * If either flag is true, the trial tag is hidden on all rows, whatever an item's try_listen
     * value is.
     */
    public boolean hideTrial = false;
    public boolean hideAllTrial = false;

    /**
     * Starts at 0, so the first row is highlighted until a caller sets the playing index.
     */
    public int selectedPosition = 0;


    public MoviceLiebiaoAdapter(Activity activity, List<DetlailBean> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    // 创建 View 时调用
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_movice_liebiao, viewGroup, false);
        return new ViewHolder(view, activity);
    }



    // 绑定 View 时调用
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.title.setText(items.get(position).getTitle());
        // Both branches set a colour, because a recycled holder may still carry the highlight.
        if(selectedPosition == position){
            holder.title.setTextColor(activity.getResources().getColor(R.color.process_color));
        }else{
            holder.title.setTextColor(activity.getResources().getColor(R.color.normal_text_color));
        }

        // Seconds times 1000 gives the milliseconds that formatDuration expects.
        holder.duration.setText(TimeFormatUtil.formatDuration(items.get(position).getTime_length()*1000));
        Glide.with(activity)
                .load(items.get(position).getIcon()) //图片地址
                .placeholder(R.mipmap.hold_img_square)
                .error(R.mipmap.hold_img_square)
                .into(holder.cover); //图片控件
        // Listeners are attached only if a listener is set when the row binds; rows bound earlier
        // get them on their next bind.
        if (clickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, so the position is current even when the row was not
                    // rebound after a change.
                    final int pos = holder.getLayoutPosition();
                    clickListener.onItemClick(holder.itemView, pos);
                }
            });

            // for long click
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int  pos = holder.getLayoutPosition(); //长按位置
                    clickListener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the view's normal click
                    // can still fire when the finger lifts.
                    return false;
                }
            });
        }

        //  是否试听
        if (hideAllTrial){
            // The tag shows only when both flags are false and try_listen equals 1.
            holder.trialTag.setVisibility(View.GONE);
        }else if (hideTrial){
            holder.trialTag.setVisibility(View.GONE);
        }else if (items.get(position).getTry_listen() == 1) {
            holder.trialTag.setVisibility(View.VISIBLE);
        } else {
            holder.trialTag.setVisibility(View.GONE);
        }
    }

    // 条目个数
    @Override
    public int getItemCount() {
        return items !=null ? items.size() :0; //返回数据的长度
    }

    public void setHideTrial(boolean hideTrial) {
        this.hideTrial = hideTrial;
    }

    public void setHideAllTrial(boolean hideAllTrial) {
        this.hideAllTrial = hideAllTrial;
    }

    public void setClickListener(ItemActionListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only stores the index; the old and new rows change colour after they are rebound.
     */
    public void setSelectedPosition(int currentPlayingIndex) {
        this.selectedPosition = currentPlayingIndex;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView cover;
        public TextView duration;
        public ImageView trialTag;


        public ViewHolder(View itemView, Context context) {
            super(itemView);
            bindViews(itemView);
        }

        public final void bindViews(View itemView) {
            title = (TextView) itemView.findViewById(R.id.name);
            duration =  itemView.findViewById(R.id.duration);
             trialTag =  itemView.findViewById(R.id.trial_tag);
            cover =  itemView.findViewById(R.id.icon);

        }
    }


    // 定义接口监听器
    public interface ItemActionListener {
         void onItemClick(View view, int position);
         void onItemLongClick(View view, int position);
    }
}
