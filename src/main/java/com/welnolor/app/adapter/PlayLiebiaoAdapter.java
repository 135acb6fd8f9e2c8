/*
 * Shows a list of DetlailBean tracks as rows with title, memo, duration, play count, price badge
 * and a download control, and runs each row's download through FileDownloader. A tap on the
 * download area checks the network and the "islogin" preference. requestMusicUrl then fetches the
 * file URL, assigns a download id if DbRepository has none, and calls downloadItem, which starts
 * the task, binds the holder to DownloadManager and saves a DbDownload record. onBindViewHolder
 * rebuilds each row's download state from DownloadManager and the repository and resumes paused
 * tasks. The holder's callbacks draw progress and mark the record downloaded when a task finishes.
 */
package com.welnolor.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import app.download.DownloadManager;
import app.network.ResultListener;
import app.presenter.PlayApi;
import app.util.DbRepository;
import com.welnolor.app.utils.PerfectClickListener;
import com.welnolor.app.utils.FileUtils;
import com.welnolor.app.utils.DebugUtil;
import app.util.NetworkUtils;
import com.welnolor.app.utils.SPUtils;
import app.util.TimeFormatUtil;
import app.util.ToastUtil;

import com.bumptech.glide.Glide;
import com.welnolor.app.R;
import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.MusicUrl;
import com.welnolor.app.bean.db.DbDownload;
import com.welnolor.app.view.CircularProgressBar;
import com.welnolor.app.view.DownloadViewHolder;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import rx.Subscription;

import java.util.List;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

public class PlayLiebiaoAdapter extends RecyclerView.Adapter<PlayLiebiaoAdapter.ViewHolder> {
    /**
     * Backing list, held by reference; a null list gives zero rows. requestMusicUrl writes file
     * paths and download ids back into these beans.
     */
    public List<DetlailBean> items = null;
    public LayoutInflater inflater;
    public Activity activity;
    /**
     * Receives row clicks, long clicks and onPlayRequired. Row click handlers are attached only if
     * this is set before the row is bound.
     */
    public OnPlayItemListener listener;
    /**
     * Local download records keyed by bean id and download id, used to look up stored ids, URLs
     * and the downloaded flag, and to save new records.
     */
    public DbRepository downloader=null;


    public PlayLiebiaoAdapter(Activity activity, List<DetlailBean> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
        downloader = new DbRepository(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = inflater.inflate(R.layout.item_search_one, viewGroup, false);
        return new ViewHolder(view,activity);
    }

    /**
     * Downloads the item's file_path into an .mp3 path built from its title, with callbacks going
     * to the holder's listener, then saves a matching DbDownload. It expects file_path to be
     * filled already, which requestMusicUrl does before calling. The record is saved with
     * isDownload false; ViewHolder.onDownloadFinished sets it to true when the task completes.
     */
    public final void downloadItem(int position, PlayLiebiaoAdapter.ViewHolder holder){

        String path = FileUtils.createPath(items.get(position).getTitle() + ".mp3");

        // setCallbackProgressTimes(100) caps how many progress callbacks FileDownloader delivers
        // for this task.
        BaseDownloadTask task = FileDownloader.getImpl()
                .create(items.get(position).getFile_path())
                .setPath(path)
                .setCallbackProgressTimes(100)
                .setListener(holder.downloadListener);

        // The task is registered and the holder is bound under holder.downloadId before start(),
        // so the holder is already attached when the task begins.
        DownloadManager.getInstance().addTask(task);
        DownloadManager.getInstance().bindViewHolder(holder.downloadId, holder);

        task.start();
        DebugUtil.debug("download---"+task.getId());

        DbDownload down=new DbDownload();
        down.setBean_id(items.get(position).getId());
        down.setDownload_id(items.get(position).getDownloadID());
        down.setDownload_url(items.get(position).getFile_path());

        down.setTitle(items.get(position).getTitle());
        down.setDes(items.get(position).getMemo());
        down.setTime_length(items.get(position).getTime_length());
        down.setIcon_path(items.get(position).getIcon());
        down.setTime(System.currentTimeMillis());
        down.setPlay_type(1);
        // Type 1 takes the album title, price and parent id from getAlbum(); any other type takes
        // them from getCourse().
        if (items.get(position).getType()==1){
            down.setAlbum_title(items.get(position).getAlbum().getTitle());
            down.setAlbum_price(items.get(position).getAlbum().getPrice());
            down.setParent_id(items.get(position).getAlbum().getId());
        }else{
            down.setAlbum_title(items.get(position).getCourse().getTitle());
            down.setAlbum_price(items.get(position).getCourse().getPrice());
            down.setParent_id(items.get(position).getCourse().getId());
        }

        down.setIsDownlaod(false);
        down.setType(items.get(position).getType());
        down.setPlay_count(items.get(position).getPlay_count());
        down.setDownload_path(path);
        downloader.saveDownload(down);

        // Switches the row to progress mode at once: the progress bar is shown and the download
        // icon and tap area are hidden.
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.downloadIcon.setVisibility(View.GONE);
        holder.downloadLayout.setVisibility(View.GONE);
        ToastUtil.showResShortToast(R.string.add_down_list);

    }

    @Override
    public int getItemCount() {
        if(items != null)
            return items.size();
        else
            return 0;
    }

    /**
     * Asks PlayApi for the playable URL of track id within list_id (the click handler passes the
     * item's type here), then downloads the row at position. On an error callback, or a status
     * other than "y" (case-insensitive), it only shows the play_url_error toast.
     */
    public final void requestMusicUrl(int id, int list_id,ViewHolder holder, int position) {
        new PlayApi().loadMusicUrl(new ResultListener() {
            @Override
            public void onError() {
                ToastUtil.showResShortToast(R.string.play_url_error);
            }
            @Override
            public void onSubscribed(Subscription json) {

            }

            @Override
            public void onSuccess(Object json) {
                MusicUrl bean = (MusicUrl) json;
                if (bean.getStatus().equalsIgnoreCase("y")) {
                    // dir is the download id stored for this bean, and 0 means none. In that case
                    // a new id is built from the URL and the title-based path, saved on the bean
                    // and in the repository, and passed to the holder before downloadItem runs.
                    // Otherwise the bean keeps the id it already holds.
                    int dir = downloader.getDownloadIdByBeanId(items.get(position).getId());
                    // The new URL goes into the bean first because downloadItem reads
                    // getFile_path().
                    items.get(position).setFile_path(bean.getFile_path());
                    if (dir == 0) {
                        String path = FileUtils.createPath(items.get(position).getTitle() + ".mp3");
                        // generateId gives the same id for the same URL and path pair, so it
                        // matches the id of the task that downloadItem creates for that pair.
                        int down = FileDownloadUtils.generateId(bean.getFile_path(), path);
                        items.get(position).setDownloadID(down);
                        holder.update(items.get(position).getDownloadID(), position);
                        downloader.setDownloadId(down,items.get(position).getId());
                    }
                    downloadItem(position, holder);
                } else {
                    ToastUtil.showResShortToast(R.string.play_url_error);
                }

            }

            @Override
            public void onResult(Object o, Object j) {



            }


        }, id, list_id);


    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(PlayLiebiaoAdapter.ViewHolder holder, int position) {

        // Built the same way as in downloadItem, so the status queries below look at the file that
        // task writes.
        String path = FileUtils.createPath(items.get(position).getTitle() + ".mp3");

        // Passes this item's download id and position to the holder before any download state is
        // read through holder.downloadId.
        holder.update(items.get(position).getDownloadID(), position);
        holder.progressBar.setVisibility(View.GONE);
        holder.titleView.setText(items.get(position).getTitle());
        holder.memoView.setText(items.get(position).getMemo());
        // time_length is multiplied by 1000 before formatting; for example, 95 is passed as 95000.
        holder.timeView.setText(TimeFormatUtil.formatDuration(items.get(position).getTime_length()*1000));
        holder.statusView.setVisibility(View.GONE);

        // The formatted play count is preferred. If it is empty, the raw count is shown as text.
        if (TextUtils.isEmpty(items.get(position).getPlay_count_format())){
            holder.playCountView.setText(""+items.get(position).getPlay_count());
        }else{
            holder.playCountView.setText(items.get(position).getPlay_count_format());
        }

        // Default row state; the download checks further down may hide the tap area again.
        holder.downloadLayout.setVisibility(View.VISIBLE);
        holder.actionButton.setVisibility(View.GONE);

        // The price is parsed from the album (type 1) or the course, and any nonzero price shows
        // the badge. If the price fails to parse, or the album or course is missing, the exception
        // lands in the empty catch and the badge keeps its previous visibility.
        try {
            float price=0f;

            if (items.get(position).getType()==1){
                price=Float.valueOf(items.get(position).getAlbum().getPrice());
            }else {
                price=Float.valueOf(items.get(position).getCourse().getPrice());
            }

            if (price == 0) {
                holder.badgeView.setVisibility(View.GONE);
            } else {
                holder.badgeView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {


        }

        Glide
                .with(activity)
                .load(items.get(position).getIcon())
                .placeholder(R.mipmap.hold_img_square)
                .error(R.mipmap.hold_img_square)
                .into(holder.iconView);


        DownloadManager.getInstance().bindViewHolder(holder.downloadId, holder);


        // Task status is checked here, to resume or reattach the task, only while DownloadManager
        // reports active downloads.
        if (DownloadManager.getInstance().isDownloading()) {

            int status = DownloadManager.getInstance().getFileStatus(items.get(position).getDownloadID(), path);

            // 1, 6, 2 and 3: the task is pending, started, connected or in progress
            if (status != FileDownloadStatus.pending && status != FileDownloadStatus.started && status != FileDownloadStatus.connected && status != FileDownloadStatus.progress) {
                // A completed status shows the done icon and marks the record downloaded through
                // onDownloadFinished.
                if (DownloadManager.getInstance().isCompletedStatus(status)) {
                    holder.onDownloadFinished(holder.downloadId);
                } else if (status == FileDownloadStatus.paused) {
                    // paused: show the saved progress and resume the task
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.downloadIcon.setVisibility(View.GONE);
                    holder.downloadLayout.setVisibility(View.GONE);

                    holder.progressBar.setMax(100);
                    // Fraction already downloaded. For example, 300 of 1200 bytes gives 0.25,
                    // which is drawn as 25 on the 100-step bar.
                    float progress = (float) (DownloadManager.getInstance().getDownloadedBytes(items.get(position).getDownloadID()))
                            / DownloadManager.getInstance().getTotalBytes(items.get(position).getDownloadID());
                    holder.progressBar.setProgress((int) (progress * 100));

                    // The resumed task uses the URL stored in the repository for this bean and the
                    // same title-based path, so it targets the same file.
                    String url = downloader.getDownloadUrlByBeanId(items.get(position).getId());

                    BaseDownloadTask task = FileDownloader.getImpl()
                            .create(url)
                            .setPath(path)
                            .setCallbackProgressTimes(100)
                            .setListener(holder.downloadListener);

                    DownloadManager.getInstance().addTask(task);
                    DownloadManager.getInstance().bindViewHolder(holder.downloadId, holder);
                    task.start();
                }
            } else {
                // For an active task, the current progress is drawn and the running task's
                // listener is replaced with this holder's, so later callbacks update this row.
                holder.onDownloadProgress(status,
                        DownloadManager.getInstance().getDownloadedBytes(items.get(position).getDownloadID()),
                        DownloadManager.getInstance().getTotalBytes(items.get(position).getDownloadID()));
                FileDownloader.getImpl().replaceListener(holder.downloadId, holder.downloadListener);
            }
        }


        // A network type of -1 shows the error toast. A logged-in user gets a success toast if the
        // record is already downloaded, and otherwise the URL request starts. Without login,
        // onPlayRequired goes to the listener if one is set. position is the value captured when
        // the row was bound.
        holder.downloadLayout.setOnClickListener(new PerfectClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (NetworkUtils.getNetworkType(activity) == -1) {
                    ToastUtil.showErrorToast();
                } else {
                    if (SPUtils.getBoolean("islogin", false)) {
                        if (downloader.isDownloaded(items.get(position).getDownloadID())) {
                            ToastUtil.showSuccessToast();
                        }else{
                            requestMusicUrl(items.get(position).getId(), items.get(position).getType(), holder, position);
                        }
                    } else {
                        if (listener != null) {
                            listener.onPlayRequired();
                        }
                    }
                }

            }
        });



        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Listeners receive the layout position minus one; for example, the row at
                    // layout position 3 is reported as 2.
                    int holderPos = holder.getLayoutPosition() - 1;
                    listener.onItemClick(holder.itemView, holderPos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int holderPos = holder.getLayoutPosition() - 1;
                    listener.onItemLongClick(holder.itemView, holderPos);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }

        // This final check runs on every bind and overrides the row state set above. The
        // repository's downloaded flag or a completed status shows the done icon. Any other status
        // except INVALID_STATUS shows the progress bar. INVALID_STATUS shows the base download
        // icon with the tap area visible.
        int downloadStatus = DownloadManager.getInstance().getFileStatus(items.get(position).getDownloadID(), path);

        // -3: the file has been downloaded completely
        if (downloader.isDownloaded(items.get(position).getDownloadID()) || downloadStatus == FileDownloadStatus.completed) {
            holder.downloadIcon.setImageResource(R.mipmap.ic_download_complete);

            holder.progressBar.setVisibility(View.GONE);
            holder.downloadIcon.setVisibility(View.VISIBLE);
            holder.downloadLayout.setVisibility(View.VISIBLE);

        } else {
            if (downloadStatus != FileDownloadStatus.INVALID_STATUS) {
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.downloadIcon.setVisibility(View.GONE);
                holder.downloadLayout.setVisibility(View.GONE);
            } else {
                holder.downloadIcon.setImageResource(R.mipmap.ic_download_base);
                holder.progressBar.setVisibility(View.GONE);
                holder.downloadIcon.setVisibility(View.VISIBLE);
                holder.downloadLayout.setVisibility(View.VISIBLE);

            }


        }


    }


    /**
     * Holds the row views plus its own DbRepository, which the download callbacks use to update
     * records.
     */
    public static class ViewHolder extends DownloadViewHolder {

        public TextView titleView;
        public TextView memoView;
        public TextView statusView;
        public TextView timeView;
        public TextView playCountView;
        public LinearLayout downloadLayout;
        public CircularProgressBar progressBar;
        public Button actionButton;
        public ImageView iconView;
        public ImageView badgeView;
        public ImageView downloadIcon;
        public DbRepository downloader;

        public ViewHolder(View view,Context context) {
            super(view);
            bindViews(view);
            downloader = new DbRepository(context);
        }

        public final void bindViews(View view) {
            titleView = view.findViewById(R.id.title);
            memoView = view.findViewById(R.id.memo);
            timeView=view.findViewById(R.id.time);
            iconView = view.findViewById(R.id.icon);
            badgeView = view.findViewById(R.id.badge);
            playCountView=view.findViewById(R.id.play_count);
            statusView = view.findViewById(R.id.tv_status);
            progressBar=view.findViewById(R.id.progressBar);
            downloadLayout=view.findViewById(R.id.download_layout);
            actionButton = view.findViewById(R.id.action);
            downloadIcon=view.findViewById(R.id.download_icon);
        }


        /**
         * Shows the done icon and sets the repository record for this download id to downloaded.
         */
        @Override
        public void onDownloadFinished(int downloadId) {
            downloadIcon.setImageResource(R.mipmap.ic_download_complete);
            progressBar.setVisibility(View.GONE);
            downloadIcon.setVisibility(View.VISIBLE);
            downloadLayout.setVisibility(View.VISIBLE);
            downloader.setDownloaded(downloadId,true);
        }

        /**
         * Draws progress as a percentage of total; for example, 450 of 900 bytes gives 50.
         */
        @Override
        public void onDownloadProgress(int status, long sofar, long total) {

            progressBar.setVisibility(View.VISIBLE);
            downloadIcon.setVisibility(View.GONE);
            downloadLayout.setVisibility(View.GONE);

            progressBar.setProgress(
                    (int) ((float) sofar / total * 100));

        }

        @Override
        public void onDownloadFailed(int downloadId, long soFarBytes, long totalBytes) {

        }
    }

    public void setListener(OnPlayItemListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for row clicks and long clicks. onPlayRequired fires when the download area is
     * tapped without login.
     */
    public interface OnPlayItemListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
        void onPlayRequired();
    }
}
