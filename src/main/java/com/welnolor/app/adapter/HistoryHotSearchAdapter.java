/*
 * Inflates one view-binding row per hot keyword and shows its value as the title. Each bind
 * installs new click and long-click handlers that capture that bind's position and pass the row
 * view along. The listener is looked up when the click happens, so it can be set after the adapter
 * is created.
 */
package com.welnolor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.app.bean.Hot_key;
import com.welnolor.app.databinding.ItemHotSearchHistoryBinding;

import java.util.List;

/**
 * Shows the hot search keywords and forwards clicks and long clicks, with the row's position in
 * the keyword list, to an optional listener.
 */
public class HistoryHotSearchAdapter extends RecyclerView.Adapter<HistoryHotSearchAdapter.ViewHolder> {
    /**
     * Built once from the constructor's context and reused for every row.
     */
    public LayoutInflater inflater;
    public List<Hot_key> items;
    /**
     * May be null; clicks and long clicks are then ignored.
     */
    public ItemActionListener listener;

    public interface ItemActionListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public HistoryHotSearchAdapter(Context context, List<Hot_key> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemHotSearchHistoryBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.binding.title.setText(items.get(position).getValue());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(holder.itemView, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (listener != null) {
                    listener.onItemLongClick(holder.itemView, position);
                }
                // Returning false leaves the long press unconsumed, so Android can still treat the
                // release as a normal click.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items != null ? items.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keeps the generated binding so onBindViewHolder reaches the title directly.
         */
        public ItemHotSearchHistoryBinding binding;

        public ViewHolder(ItemHotSearchHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
