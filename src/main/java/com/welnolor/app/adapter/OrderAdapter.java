/*
 * Lists orders in a RecyclerView, one row per Order, showing its pay time and order number
 * together with the title, memo and icon of the album or course it holds. Rows are inflated from
 * item_order_list and filled in onBindViewHolder. Tapping a row passes that row's Content to the
 * listener given to setOnItemClickListener. addItems appends to the same list the adapter was
 * built with and redraws everything.
 */
package com.welnolor.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welnolor.app.utils.DebugUtil;
import com.welnolor.app.R;
import com.welnolor.app.bean.people.Order;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {
    /**
     * After construction this is the caller's list itself, not a copy, so addItems grows the list
     * the caller passed in.
     */
    public List<Order> items = new ArrayList<>();
    public Activity activity;
    public OnContentClickListener listener;
    public OrderAdapter(Activity activity, List<Order> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Only the Content is passed on, not the tapped view; when no listener is set, taps do
     * nothing.
     */
    private void notifyItemClick(Order.Content content, View view) {
        if (listener != null) {
            listener.onContentClick(content);
        }
    }

    /**
     * Null or empty input returns at once. Otherwise the new orders go after the existing ones and
     * the whole list is redrawn, e.g. 10 rows plus 5 gives 15.
     */
    public void addItems(List<Order> items) {
        if (items == null || items.size() <= 0) {
            return;
        }
        int oldPos = this.items.size();
        int itemCount = items.size();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself; the parent is still
        // passed so the row's layout params resolve against it.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_order_list, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        // A null entry is skipped without touching the row.
        Order item = items.get(position);
        if (item == null) {
            return;
        }
        holder.payTimeView.setText(item.getPayTime());
        // 2131689732 is pay_canceled in this table (CourseDetailMovicActivity); the row shows the order number.
        holder.orderNumView.setText(activity.getResources().getString(R.string.order_number, item.getOrderNum()));
        // content() prefers the album and falls back to the course, so the row shows whichever one
        // the order carries.
        Order.Content content = item.content();
        holder.titleView.setText(content.getTitle());
        DebugUtil.debug("OrderAdapter", content.getTitle());
        holder.memoView.setText(content.getMemo());
        // Loaded as a bitmap; bg_img_default is shown both while loading and when the load fails.
        Glide.with(activity).asBitmap().load(content.getIcon())
                .placeholder(R.mipmap.bg_img_default)
                .error(R.mipmap.bg_img_default)
                .into(holder.iconView);
        // The listener is set again at every bind, so a recycled row reports the content it shows
        // now and not what it showed before.
        holder.itemView.setOnClickListener(view -> notifyItemClick(content, view));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up each row's views once, when the holder is created, so binding does not search the
     * row again.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {
        public TextView orderNumView, titleView, memoView, payTimeView;
        public ImageView iconView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            orderNumView = itemView.findViewById(R.id.tv_order_num);
            titleView = itemView.findViewById(R.id.tv_title);
            memoView = itemView.findViewById(R.id.tv_memo);
            payTimeView = itemView.findViewById(R.id.tv_pay_time);
            iconView = itemView.findViewById(R.id.iv_icon);
        }
    }

    /**
     * Returns the adapter so the call can be chained; a later call replaces the earlier listener.
     */
    public OrderAdapter setOnItemClickListener(OnContentClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnContentClickListener {
        void onContentClick(Order.Content content);
    }
}
