/*
 * Shows a playlist of DetlailBean items as title and cover rows, highlights the row at
 * selectedPosition, and passes taps to an OnMusicItemListener. The selected index comes from the
 * constructor or from setSelectedPosition. Click handlers are attached during binding only if a
 * listener is already set.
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

import app.util.ActivityUtil;

import com.bumptech.glide.Glide;
import com.welnolor.app.R;
import com.welnolor.app.bean.DetlailBean;

import java.util.List;

public class PlayMusicLiebiaoAdapter extends RecyclerView.Adapter<PlayMusicLiebiaoAdapter.ViewHolder> {
    public List<DetlailBean> items = null;
    /**
     * Index of the highlighted row. setSelectedPosition only stores the new value, so the color
     * changes when rows are bound again.
     */
    public int selectedPosition=0;
    public LayoutInflater inflater;
    public Activity activity;
    public OnMusicItemListener listener;


    public PlayMusicLiebiaoAdapter(Activity activity, List<DetlailBean> items,int position) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items=items;
        this.selectedPosition=position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = inflater.inflate(R.layout.item_dialog_play_liebiao, viewGroup, false);
        return new ViewHolder(view,activity);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if(items != null)
            return items.size();
        else
            return 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(PlayMusicLiebiaoAdapter.ViewHolder holder, int position) {

        holder.titleView.setText(items.get(position).getTitle());
        // The cover image is loaded only while the activity is alive; otherwise the icon view
        // keeps its previous content.
        if (!ActivityUtil.isDestroyed(activity)) {
            Glide
                    .with(activity)
                    .load(items.get(position).getIcon())
                    .placeholder(R.mipmap.hold_img_square)
                    .error(R.mipmap.hold_img_square)
                    .into(holder.iconView);
        }

        // The selected row gets process_color and every other row gets normal_text_color. Both
        // branches set a color, so a recycled row does not keep an old highlight.
        if (selectedPosition==position){
            holder.titleView.setTextColor(activity.getResources().getColor(R.color.process_color));
        }else{
            holder.titleView.setTextColor(activity.getResources().getColor(R.color.normal_text_color));
        }


        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is passed unchanged, unlike PlayLiebiaoAdapter, which
                    // subtracts one.
                    int holderPos = holder.getLayoutPosition() ;
                    listener.onItemClick(holder.itemView, holderPos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int holderPos = holder.getLayoutPosition() ;
                    listener.onItemLongClick(holder.itemView, holderPos);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView iconView;


        public ViewHolder(View view,Context context) {
            super(view);
            bindViews(view);

        }

        public final void bindViews(View view) {
            titleView = view.findViewById(R.id.title);
            iconView=view.findViewById(R.id.icon);

        }
    }

    /**
     * Only stores the index; rows pick up the new highlight the next time they are bound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setListener(OnMusicItemListener listener) {
        this.listener = listener;
    }

    public interface OnMusicItemListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
