/*
 * Shows saved search entries (DbSearch) as one-line rows of their name and passes taps and long
 * presses to an optional listener. The listener must be set before rows bind, because
 * onBindViewHolder attaches click handlers only when it is non-null.
 */
package com.welnolor.app.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import com.welnolor.app.R;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.app.bean.db.DbSearch;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    /**
     * Swaps the list reference without notifying the RecyclerView.
     */
    public void setItems(List<DbSearch> list) {
        this.items = list;
    }
    public Context context;

    public LayoutInflater inflater;

    public List<DbSearch> items = null;

    public OnItemClickListener itemListener;

    /**
     * Each callback receives the row's view and its layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int i);

        void onItemLongClick(View view, int i);
    }

    public SearchAdapter(Context context, List<DbSearch> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = list;
    }

    /**
     * Static accessor used by the anonymous listeners, so the listener is read at click time
     * rather than at bind time.
     */
    public static SearchAdapter.OnItemClickListener getItemListener(SearchAdapter searchAdapter) {
        return searchAdapter.itemListener;
    }

    public void setItemListener(SearchAdapter.OnItemClickListener onItemClickListener) {
        this.itemListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        List<DbSearch> list = this.items;
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onBindViewHolder(final SearchAdapter.ViewHolder viewHolder, int i) {
        viewHolder.titleView.setText(this.items.get(i).getName());
        if (this.itemListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it reflects moves made since the bind
                    // rather than the bound index i.
                    int layoutPosition = viewHolder.getLayoutPosition();
                    SearchAdapter.getItemListener(SearchAdapter.this).onItemClick(viewHolder.itemView, layoutPosition);
                }
            });
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int layoutPosition = viewHolder.getLayoutPosition();
                    SearchAdapter.getItemListener(SearchAdapter.this).onItemLongClick(viewHolder.itemView, layoutPosition);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SearchAdapter.ViewHolder(this.inflater.inflate(R.layout.item_search, viewGroup, false), this.context);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        /**
         * The context argument is not read.
         */
        public ViewHolder(View view, Context context) {
            super(view);
            bindViews(view);
        }

        public final void bindViews(View view) {
            this.titleView = (TextView) view.findViewById(R.id.title);
        }
    }
}
