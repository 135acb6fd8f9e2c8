/*
 * Wraps another RecyclerView adapter so that header views come before its items and footer views
 * come after them, all in one list. Positions fall into three bands: headers first, then the inner
 * adapter's items shifted by the header count, then footers. getItemViewType gives headers and
 * footers negative types, and onCreateViewHolder turns those types back into the stored views;
 * every other type, and each item bind, goes to the inner adapter at the shifted position. An
 * observer registered in the constructor shifts the inner adapter's change notices the same way.
 * Header and footer rows are made to span the full width in grid and staggered layouts.
 */
package com.example.xrecyclerview;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * The two SparseArrays are held by reference and their sizes are read on every call, so the header
 * and footer counts follow their current contents.
 */
public class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SparseArray<View> headerViews;
    public SparseArray<View> footerViews;
    public RecyclerView.Adapter innerAdapter;
    public WrapAdapter(SparseArray<View> headerViews, SparseArray<View> footerViews, RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        this.headerViews = headerViews;
        this.footerViews = footerViews;
        // With no inner adapter the list shows only headers and footers, and no observer is
        // registered.
        if (innerAdapter != null) {
            // The inner adapter's notices reach the list shifted past the headers.
            innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyItemMoved(fromPosition + getHeadersCount(), toPosition + getHeadersCount());
                }
            });
        }
    }

    public int getFootersCount() {
        return footerViews.size();
    }

    public int getHeadersCount() {
        return headerViews.size();
    }

    /**
     * Footers take the last getFootersCount() positions. Example: 2 headers, 3 items and 1 footer
     * give 6 positions and lastPosition 5, so only position 5 is a footer.
     */
    public boolean isFooter(int position) {
        int lastPosition = getItemCount() - footerViews.size();
        return position < getItemCount() && position >= lastPosition;
    }

    public boolean isHeader(int position) {
        return position >= 0 && position < headerViews.size();
    }

    @Override
    public int getItemCount() {
        return null != innerAdapter ? getHeadersCount() + getFootersCount() + innerAdapter.getItemCount() :
                getHeadersCount() + getFootersCount();
    }

    @Override
    public long getItemId(int position){
        // Header and footer rows return -1, the RecyclerView value for no id. Only item rows
        // delegate, at the position minus the header count.
        if (null != innerAdapter && position >= getHeadersCount()){
            int mPosition = position - getHeadersCount();
            if (mPosition < innerAdapter.getItemCount()){
                return innerAdapter.getItemId(position - getHeadersCount());
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // -5: refresh header, -6 and below: headers, -3: footer
        if (isRefreshHeader(position)) {
            return -5;
        } else if (isHeader(position)) {
            // each header has its own type below the refresh header's, so a recycled or recreated
            // holder gets its own view
            return -5 - position;
        } else if (isFooter(position)) {
            return -3;
        } else {
            // Rows past the headers map to the inner adapter by subtracting the header count. A
            // row with no inner item, or a list with no inner adapter, gets type 0.
            int adjPosition = position - getHeadersCount();
            if (innerAdapter != null) {
                if (adjPosition < innerAdapter.getItemCount()) {
                    return this.innerAdapter.getItemViewType(adjPosition);
                }
            }
            return 0;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager is read only here, so it has to be set on the RecyclerView before
        // this adapter is attached.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The span lookup is set only for a GridLayoutManager and replaces any lookup it already
        // had. Header and footer rows take all spans so they fill a whole row, and items take one
        // span.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (isHeader(position) || isFooter(position))
                            ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header views come already filled in, so they are not bound. Footer rows fall through but
        // are skipped by the count check below.
        if (isHeader(position)) {
            return;
        }

        int adjPosition = position - getHeadersCount();
        if (innerAdapter != null) {
            if (adjPosition < innerAdapter.getItemCount()) {
                this.innerAdapter.onBindViewHolder(holder, adjPosition);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type -5 maps to header key 0, and type -5 - p maps back to header key p, undoing
        // getItemViewType. Example: a header at position 2 has type -7 and gets key 2. Every
        // footer row uses footer key 0.
        if (viewType == -5) {
            return new WrapViewHolder(headerViews.get(0));
        } else if (viewType < -5) {
            return new WrapViewHolder(headerViews.get(-5 - viewType));
        } else if (viewType == -3) {
            return new WrapViewHolder(footerViews.get(0));
        }
        // Any other type came from the inner adapter, which creates the holder itself.
        return this.innerAdapter.onCreateViewHolder(parent, viewType);
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Staggered grids have no span lookup, so full span is set on each header or footer
        // holder's layout params when that row is attached.
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && (isHeader(holder.getLayoutPosition()) || isFooter(holder.getLayoutPosition()))) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    public class WrapViewHolder extends RecyclerView.ViewHolder {
        public WrapViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * getItemViewType checks this before its other cases, so position 0 always gets type -5.
     */
    public boolean isRefreshHeader(int position) {
        return position == 0;
    }
}
