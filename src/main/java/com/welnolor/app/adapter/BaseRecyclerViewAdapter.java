/*
 * Generic list adapter that hands each item and its position to BaseRecyclerViewHolder.bind,
 * leaving holder creation to subclasses. Its list starts empty and getItems returns that same
 * list, so changes through it or through addItems and clearItems reach the adapter without any
 * notify call; callers must notify themselves.
 */
package com.welnolor.app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.common.core.base.ItemClickListener;
import app.base.Tagged;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    public List<T> items = new ArrayList<>();

    /**
     * Stored for subclasses; nothing here invokes either listener.
     */
    public ItemClickListener<T> onItemClickListener;
    public Tagged<T> onItemLongClickListener;

    public void addItems(List<T> items) {
        this.items.addAll(items);
    }

    public void clearItems() {
        items.clear();
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(ItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(Tagged<T> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }
}
