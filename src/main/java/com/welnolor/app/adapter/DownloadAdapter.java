/*
 * Binds downloaded items to rows and works in two modes. Normally a row tap goes to
 * itemClickListener with the row's current position. In selection mode, tapping a row or its
 * checkbox flips the check flag stored on that DbDownload. After every flip, notifySelection
 * collects all checked items again and passes them to selectionListener.
 */
package com.welnolor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.welnolor.app.R;
import com.welnolor.app.bean.db.DbDownload;

import app.util.TimeFormatUtil;

import java.util.ArrayList;
import java.util.List;

/*已下载的故事/课程：点击播放，编辑模式下勾选*/
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> {
    public Context context;
    // 与 Fragment 持有同一个列表，removeItem 直接删改它
    public List<DbDownload> downloads;
    /**
     * Read only when rows are bound. setSelectionMode does not notify, so rows already on screen
     * change only once they are bound again.
     */
    public boolean selectionMode = false;
    public ItemClickListener itemClickListener;
    public SelectionListener selectionListener;

    public DownloadAdapter(Context context, List<DbDownload> downloads) {
        this.context = context;
        this.downloads = downloads;
    }

    /**
     * Reports the checked items of the new list at once, for example an empty list if none are
     * checked.
     */
    public void setDownloads(List<DbDownload> downloads) {
        this.downloads = downloads;
        notifySelection();
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    /**
     * Later rows shift by one without being bound again. Their click handlers read
     * getAdapterPosition, so they still report the right index.
     */
    public void removeItem(int position) {
        downloads.remove(position);
        notifyItemRemoved(position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final DbDownload download = downloads.get(position);
        holder.title.setText(download.getTitle());
        holder.memo.setText(download.getAlbum_title());
        // The length is multiplied by 1000 in long arithmetic before formatting, for example 90
        // becomes 90000.
        holder.time.setText(TimeFormatUtil.formatDuration(download.getTime_length() * 1000L));
        Glide.with(context).load(download.getIcon_path()).placeholder(R.mipmap.hold_img_square)
                .error(R.mipmap.hold_img_square).into(holder.icon);
        holder.checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        // The checked state comes from the item itself, so a recycled row shows the flag of its
        // new item and not the old one.
        holder.checkBox.setChecked(download.isCheck());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than at bind time because removals
                // move rows. A negative value means the row has no position any more, so the tap
                // is ignored.
                int index = holder.getAdapterPosition();
                if (index < 0) {
                    return;
                }
                if (selectionMode) {
                    // 编辑模式下点击行即勾选/取消
                    download.setCheck(!download.isCheck());
                    holder.checkBox.setChecked(download.isCheck());
                    notifySelection();
                } else if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, index);
                }
            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time this runs the checkbox has already toggled itself, so its new state
                // is copied onto the item.
                download.setCheck(holder.checkBox.isChecked());
                notifySelection();
            }
        });
    }

    /**
     * Scans the whole list on every call, so the listener receives the full current selection
     * rather than a change. Nothing happens without a listener.
     */
    public void notifySelection() {
        if (selectionListener == null) {
            return;
        }
        List<DbDownload> checked = new ArrayList<>();
        for (DbDownload d : downloads) {
            if (d.isCheck()) {
                checked.add(d);
            }
        }
        selectionListener.onSelectionChanged(checked);
    }

    @Override
    public int getItemCount() {
        return downloads != null ? downloads.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ImageView icon;
        public TextView title, memo, time;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.check_box);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            memo = itemView.findViewById(R.id.memo);
            time = itemView.findViewById(R.id.time);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface SelectionListener {
        void onSelectionChanged(List<DbDownload> checkedItems);
    }
}
