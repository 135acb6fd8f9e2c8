/*
 * Binds a list of DetlailBean items into RecyclerView rows that show title, memo, duration, album,
 * play count and icon, plus either a price button or a download control. For free items (album
 * price zero), onBindViewHolder registers the row with the DownloadManager singleton and restores
 * its look from the current FileDownloader status. A click on a free item starts a task and saves
 * a DbDownload record through DbRepository. The nested ViewHolder receives progress, finish and
 * failure callbacks and switches between the circular progress bar and the download icon. Row
 * clicks, long clicks and login prompts go to an optional ItemListener.
 */
package com.welnolor.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welnolor.app.R;
import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.db.DbDownload;
import app.download.DownloadManager;
import app.util.DbRepository;
import com.welnolor.app.utils.PerfectClickListener;
import com.welnolor.app.utils.FileUtils;
import app.util.NetworkUtils;
import com.welnolor.app.utils.SPUtils;
import app.util.ResFormatUtil;
import app.util.TimeFormatUtil;
import app.util.ToastUtil;
import com.welnolor.app.view.CircularProgressBar;
import com.welnolor.app.view.DownloadViewHolder;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.List;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

public class ZuixinAdapter extends RecyclerView.Adapter<ZuixinAdapter.ViewHolder> {
    /**
     * Backing list. When it is null, getItemCount reports zero, but addItems needs it non-null
     * because it appends in place.
     */
    public List<DetlailBean> items = null;

    /**
     * Database access used to look up the stored URL when resuming a paused download, to check
     * whether an item is already downloaded, and to save new download records.
     */
    public DbRepository fileHelper;

    public LayoutInflater inflater;
    public Activity activity;

    /**
     * Optional. When it is null, row click handlers are not installed and a click that needs login
     * does nothing.
     */
    public ItemListener listener;

    public ZuixinAdapter(Activity activity, List<DetlailBean> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
        fileHelper = new DbRepository(activity);
    }

    /**
     * Appends to the current list in place without notifying the RecyclerView, so new rows appear
     * only after the caller triggers a notify call.
     */
    public void addItems(List<DetlailBean> items) {
        this.items.addAll(items);
    }

    public List<DetlailBean> getItems() {
        return this.items;
    }

    @Override
    public ZuixinAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the row's layout params are resolved.
        View view = inflater.inflate(R.layout.item_search_one, parent, false);
        ZuixinAdapter.ViewHolder viewHolder = new ZuixinAdapter.ViewHolder(view, activity);
        return viewHolder;
    }

    @RequiresApi(api = 21)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The target path is the title plus ".mp3", and an album of type 2 switches it to ".mp4";
        // for example, a title of "Intro" gives createPath("Intro.mp3").
        String downloadFileName = FileUtils.createPath(items.get(position).getTitle() + ".mp3");
        if (items.get(position).getAlbum() != null && items.get(position).getAlbum().getType() == 2) {
            downloadFileName = FileUtils.createPath(items.get(position).getTitle() + ".mp4");
        }
        // Gives the recycled holder this item's download id and position first; the holder's
        // downloadId is what the DownloadManager and FileDownloader calls below key on.
        holder.update(items.get(position).getDownloadID(), position);
        // The progress bar starts hidden on every bind; only the active and paused states below
        // reveal it.
        holder.progressBar.setVisibility(View.GONE);
        holder.titleView.setText(items.get(position).getTitle());
        holder.memoView.setText(items.get(position).getMemo());
        // The length is multiplied by 1000 before formatting, so a value of 95 is formatted as
        // 95000.
        holder.timeView.setText(TimeFormatUtil.formatDuration(items.get(position).getTime_length() * 1000));
        holder.albumView.setText(ResFormatUtil.formatStringRes(R.string.album_from_fmt, items.get(position).getAlbum().getTitle()));
        holder.playCountView.setText(items.get(position).getPlay_count_format());
        // The album price string is parsed as a float, and zero selects the free, downloadable
        // layout. A string that does not parse makes Float.valueOf throw NumberFormatException.
        float price = Float.valueOf(items.get(position).getAlbum().getPrice());
        if (price == 0) {//直接下载
            holder.priceView.setVisibility(View.GONE);
            holder.downloadLayout.setVisibility(View.VISIBLE);
            holder.priceButton.setVisibility(View.GONE);
            //获取下载状态
            DownloadManager.getInstance().bindViewHolder(holder.downloadId, holder);
            // When the manager reports no download activity, none of the status branches run and
            // the row keeps the download layout shown just above.
            if (DownloadManager.getInstance().isDownloading()) {
                int downloadStatus = DownloadManager.getInstance().getFileStatus(items.get(position).getDownloadID(), downloadFileName);

                // Pending, started, connected and progress all count as an active download. The
                // row shows the stored progress, and the running task's listener is replaced with
                // this holder's so later updates reach the current view.
                if ((downloadStatus == FileDownloadStatus.pending) || (downloadStatus == FileDownloadStatus.started) || (downloadStatus == FileDownloadStatus.connected) || (downloadStatus == FileDownloadStatus.progress)) {
                    holder.onDownloadProgress(downloadStatus, DownloadManager.getInstance().getDownloadedBytes(items.get(position).getDownloadID()), DownloadManager.getInstance().getTotalBytes(items.get(position).getDownloadID()));
                    FileDownloader.getImpl().replaceListener(holder.downloadId, holder.downloadListener);
                } else if (DownloadManager.getInstance().isCompletedStatus(downloadStatus)) {
                    holder.onDownloadFinished(holder.downloadId);
                } else if (downloadStatus == FileDownloadStatus.paused) {
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.downloadIcon.setVisibility(View.GONE);
                    holder.downloadLayout.setVisibility(View.GONE);
                    holder.progressBar.setMax(100);
                    float progress = (float) DownloadManager.getInstance().getDownloadedBytes(items.get(position).getDownloadID()) / (float) DownloadManager.getInstance().getTotalBytes(items.get(position).getDownloadID());
                    holder.progressBar.setProgress((int) (progress * 100));
                    String url = fileHelper.getDownloadUrlByBeanId(items.get(position).getId());
                    // setCallbackProgressTimes(100) limits how many progress callbacks the task
                    // sends to holder.downloadListener.
                    BaseDownloadTask task = FileDownloader.getImpl().create(url).setPath(downloadFileName).setCallbackProgressTimes(100).setListener(holder.downloadListener);
                    DownloadManager.getInstance().addTask(task);
                    DownloadManager.getInstance().bindViewHolder(holder.downloadId, holder);
                    task.start();
                } else {
                    holder.downloadIcon.setImageResource(R.mipmap.ic_download_base);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.downloadIcon.setVisibility(View.VISIBLE);
                    holder.downloadLayout.setVisibility(View.VISIBLE);
                }
            }
            // The click checks in order: no network (type -1) shows an error toast; not logged in
            // asks the listener for login; already downloaded shows a success toast; otherwise a
            // new download starts.
            holder.downloadLayout.setOnClickListener(new PerfectClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (NetworkUtils.getNetworkType(activity) == -1) {
                        ToastUtil.showErrorToast();
                    } else {
                        if (SPUtils.getBoolean("islogin", false)) {
                            if (fileHelper.isDownloaded(items.get(position).getDownloadID())) {
                                ToastUtil.showSuccessToast();
                            } else {
                                // The path is computed again inside the click with the same title
                                // and extension rule, so it matches the path the bind step used
                                // for the status lookup.
                                String downloadFileName = FileUtils.createPath(items.get(position).getTitle() + ".mp3");
                                if (items.get(position).getAlbum() != null && items.get(position).getAlbum().getType() == 2) {
                                    downloadFileName = FileUtils.createPath(items.get(position).getTitle() + ".mp4");
                                }
                                // A fresh download uses the item's file_path as its URL; this same
                                // URL is stored in the record below, and the paused branch reads
                                // it back to resume.
                                BaseDownloadTask task = FileDownloader.getImpl().create(items.get(position).getFile_path()).setPath(downloadFileName).setCallbackProgressTimes(100).setListener(holder.downloadListener);
                                DownloadManager.getInstance().addTask(task);
                                DownloadManager.getInstance().bindViewHolder(holder.downloadId, holder);
                                task.start();
                                // The record is saved with isDownlaod false. onDownloadFinished
                                // later sets it to downloaded, and a failure with status -1
                                // deletes it by download id.
                                DbDownload download = new DbDownload();
                                download.setBean_id(items.get(position).getId());
                                download.setDownload_id(items.get(position).getDownloadID());
                                download.setDownload_url(items.get(position).getFile_path());
                                download.setTitle(items.get(position).getTitle());
                                download.setDes(items.get(position).getMemo());
                                download.setTime_length(items.get(position).getTime_length());
                                download.setIcon_path(items.get(position).getIcon());
                                download.setIsDownlaod(false);
                                download.setAlbum_title(items.get(position).getAlbum().getTitle());
                                download.setAlbum_price(items.get(position).getAlbum().getPrice());
                                download.setType(1);
                                download.setTime(System.currentTimeMillis());
                                // Play type 2 marks a video album, matching the ".mp4" extension;
                                // every other item is stored as play type 1.
                                if (items.get(position).getAlbum() != null &&  items.get(position).getAlbum().getType() == 2) {
                                    download.setPlay_type(2);
                                } else {
                                    download.setPlay_type(1);
                                }
                                download.setParent_id(items.get(position).getAlbum().getId());
                                download.setPlay_count(items.get(position).getPlay_count());
                                download.setDownload_path(downloadFileName);
                                fileHelper.saveDownload(download);
                                // The row switches to the progress state at once, before the first
                                // progress callback arrives.
                                holder.progressBar.setVisibility(View.VISIBLE);
                                holder.downloadIcon.setVisibility(View.GONE);
                                holder.downloadLayout.setVisibility(View.GONE);
                                ToastUtil.showResShortToast(R.string.add_down_list);
                            }
                        } else {
                            if (listener != null) {
                                listener.onLoginRequired();
                            }
                        }
                    }
                }
            });
        } else {
            // A paid item hides the download control and shows the formatted price on the button
            // instead.
            String priceContent = ResFormatUtil.formatFloatRes(R.string.price_format, price);
            holder.priceView.setVisibility(View.VISIBLE);
            holder.downloadLayout.setVisibility(View.GONE);
            holder.priceButton.setVisibility(View.VISIBLE);
            holder.priceButton.setText(priceContent);
        }
        // The same square placeholder image is shown while loading and when the icon fails to
        // load.
        Glide.with(activity)
                .load(items.get(position).getIcon())
                .placeholder(R.mipmap.hold_img_square)
                .error(R.mipmap.hold_img_square)
                .into(holder.iconView);
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read from the holder when the click happens rather than
                    // captured at bind time, and one is subtracted before it is reported.
                    final int pos = holder.getLayoutPosition() - 1;
                    listener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final int pos = holder.getLayoutPosition() - 1;
                    listener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
        }
        // A maximum of 100 matches the percentage values that onDownloadProgress and the paused
        // branch set.
        holder.progressBar.setMax(100);
    }

    @Override
    public int getItemCount() {
        if (items != null)
            return items.size();
        return 0;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView; a null value makes the item
     * count zero.
     */
    public void setItems(List<DetlailBean> value) {
        this.items = value;
    }

    public void setListener(ItemListener value) {
        this.listener = value;
    }

    /**
     * Row holder driven by download callbacks. It keeps its own DbRepository so completion and
     * failure can update the stored record without the adapter.
     */
    public static class ViewHolder extends DownloadViewHolder {
        public TextView titleView;
        public TextView memoView;
        public TextView timeView;
        public TextView playCountView;
        public TextView albumView;
        public ImageView iconView;
        public ImageView priceView;
        public CircularProgressBar progressBar;
        public LinearLayout downloadLayout;
        public ImageView downloadIcon;
        public Button priceButton;

        public DbRepository helper;

        public ViewHolder(View v, Context context) {
            super(v);
            bindViews(v);
            helper = new DbRepository(context);
        }

        /**
         * Restores the download control with the completed icon and marks the record for this id
         * as downloaded.
         */
        @Override
        public void onDownloadFinished(int downloadId) {
            downloadIcon.setImageResource(R.mipmap.ic_download_complete);
            progressBar.setVisibility(View.GONE);
            downloadIcon.setVisibility(View.VISIBLE);
            downloadLayout.setVisibility(View.VISIBLE);
            helper.setDownloaded(downloadId, true);
        }

        /**
         * Shows the progress ring with soFar/total as a percentage; for example, 512 of 2048 gives
         * 0.25, shown as 25.
         */
        @Override
        public void onDownloadProgress(int status, long soFar, long total) {
            progressBar.setVisibility(View.VISIBLE);
            downloadIcon.setVisibility(View.GONE);
            downloadLayout.setVisibility(View.GONE);
            progressBar.setProgress((int)(((float)soFar / (float)total) * 100));
        }

        /**
         * Only status -1 is handled: the row returns to the base icon, an error toast is shown and
         * the saved record is deleted. Any other failure status leaves the row unchanged.
         */
        @Override
        public void onDownloadFailed(int status, long current, long total) {
            if (status == -1) {
                downloadIcon.setImageResource(R.mipmap.ic_download_base);
                progressBar.setVisibility(View.GONE);
                downloadIcon.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.VISIBLE);
                ToastUtil.showResShortToast(R.string.download_error);
                helper.deleteDownloadById(downloadId);
            }
        }

        /**
         * Looks up each child view by id. The casts require the item layout to use these exact
         * widget types, or a ClassCastException is thrown.
         */
        public final void bindViews(View view) {
            titleView = (TextView) view.findViewById(R.id.title);
            memoView = (TextView) view.findViewById(R.id.memo);
            timeView = (TextView) view.findViewById(R.id.time);
            iconView = (ImageView) view.findViewById(R.id.icon);
            priceView = (ImageView) view.findViewById(R.id.price_tag);
            downloadIcon = (ImageView) view.findViewById(R.id.download_icon);
            playCountView = (TextView) view.findViewById(R.id.play_count);
            albumView = (TextView) view.findViewById(R.id.album);
            progressBar = (CircularProgressBar) view.findViewById(R.id.progress_bar);
            downloadLayout = (LinearLayout) view.findViewById(R.id.download_layout);
            priceButton = (Button) view.findViewById(R.id.price);
        }
    }

    /**
     * Callbacks to the hosting screen. Click positions are the holder's layout position minus one,
     * and onLoginRequired fires when a download is tapped while logged out.
     */
    public interface ItemListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
        void onLoginRequired();
    }
}
