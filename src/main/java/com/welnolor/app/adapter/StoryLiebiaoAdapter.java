/*
 * Binds story rows (title, memo, duration, play count and icon) and runs a per-row download
 * control through DownloadManager, FileDownloader and DbRepository records. Each bind gives the
 * holder its item's download id and registers the holder with DownloadManager. When
 * DownloadManager reports active downloads, the file status decides what happens: a running task
 * is rebound, a finished one is marked, a paused one is resumed, or a new one is started through
 * startDownload. A tap on the action area needs a network and the "islogin" flag, then starts a
 * task and saves a record. The nested ViewHolder's callbacks redraw the row and update the stored
 * record.
 */
package com.welnolor.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import com.welnolor.app.R;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import app.util.DbRepository;
import com.welnolor.app.utils.FileUtils;
import com.welnolor.app.utils.DebugUtil;
import app.util.NetworkUtils;
import com.welnolor.app.utils.PerfectClickListener;
import com.welnolor.app.utils.SPUtils;
import app.util.TimeFormatUtil;
import app.util.ToastUtil;
import app.download.DownloadManager;

import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.db.DbDownload;
import com.welnolor.app.view.CircularProgressBar;
import com.welnolor.app.view.DownloadViewHolder;

import java.util.List;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

public class StoryLiebiaoAdapter extends RecyclerView.Adapter<StoryLiebiaoAdapter.ViewHolder> {
    public LayoutInflater inflater;
    /**
     * May be null; getItemCount then reports 0, but onBindViewHolder and isAllDownloaded index or
     * iterate it directly.
     */
    public List<DetlailBean> beans = null;
    public Activity activity;
    /**
     * Gates only the automatic start inside startDownload; the tap handler starts downloads
     * whatever this value is.
     */
    public boolean downloadEnabled = false;
    public DbRepository downloadHelper;
    public StoryItemListener listener;
    /**
     * -1 means no row is marked; onBindViewHolder shows selectedView only on the row whose bind
     * position equals this value.
     */
    public int selectedPosition = -1;

    public interface StoryItemListener {
        public void onItemClick(View view, int position);

        public void onItemLongClick(View view, int position);

        public void onLoginRequired();
    }

    /**
     * The repository is built from the activity here and shared by every bind and click handler
     * for record lookups and saves.
     */
    public StoryLiebiaoAdapter(Activity activity, List<DetlailBean> beans) {
        this.activity=activity;
        this.inflater = LayoutInflater.from(activity);
        this.beans=beans;
        this.downloadHelper=new DbRepository(activity);
    }

    /**
     * No change notification is sent here, so rows redraw only once the caller notifies the
     * adapter.
     */
    public void setBeans(List<DetlailBean> beans){
        this.beans=beans;
    }

    public void setDownloadEnabled(boolean i){
        this.downloadEnabled=i;
    }

    public void setSelectedPosition(int i){
        this.selectedPosition=i;
    }
    @Override
    public StoryLiebiaoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holderView = inflater.inflate(R.layout.item_search_one, parent, false);
        return new ViewHolder(holderView,activity);
    }


    /**
     * Binding runs in three stages: text and icon, then a status-driven download branch, then a
     * final status check whose visibility settings override the earlier ones.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The local file path comes from the title plus ".mp3"; every branch below passes this
        // same path to FileDownloader and to the status lookup.
        String fileName = FileUtils.createPath(beans.get(position).getTitle()+".mp3");
        // Bind first so holder.downloadId refers to this item before it is registered with
        // DownloadManager and used by the callbacks.
        holder.update(beans.get(position).getDownloadID(), position);
        holder.progressBar.setVisibility(View.GONE);
        holder.titleView.setText(beans.get(position).getTitle());
        holder.memoView.setText(beans.get(position).getMemo());
        // time_length is scaled by 1000 before formatting, so a stored 90 is passed as 90000.
        holder.timeView.setText(TimeFormatUtil.formatDuration(beans.get(position).getTime_length()*1000));
        holder.hintView.setVisibility(View.GONE);
        holder.playCountView.setText(beans.get(position).getPlay_count_format());
        holder.badgeView.setVisibility(View.GONE);
        holder.actionLayout.setVisibility(View.VISIBLE);
        holder.actionButton.setVisibility(View.GONE);


        ((RequestBuilder) ((RequestBuilder) Glide.with(activity)
                .load(beans.get(position).getIcon())
                .placeholder(R.mipmap.hold_img_square))
                .error(R.mipmap.hold_img_square))
                .into(holder.iconView);
        // The holder is registered before any branch below, so callbacks from a task rebound or
        // started here reach this row.
        DownloadManager.getInstance().bindViewHolder(holder.downloadId,holder);
        // With no active download none of the status branches run, and the row's state comes only
        // from the check near the end of this method.
        if(DownloadManager.getInstance().isDownloading()){
            //如果下载任务正在下载任务
            int status= DownloadManager.getInstance().getFileStatus(beans.get(position).getDownloadID(),fileName);
            DebugUtil.debug("download---status"+status);
            // Statuses 1, 6, 2 and 3 count as still running: redraw current progress and reattach
            // holder.downloadListener as the task's listener.
            if(status== FileDownloadStatus.pending || status== FileDownloadStatus.started || status== FileDownloadStatus.connected || status== FileDownloadStatus.progress){
                // task still active: show its progress and rebind the listener
                holder.onDownloadProgress(status, DownloadManager.getInstance().getDownloadedBytes(beans.get(position).getDownloadID()), DownloadManager.getInstance().getTotalBytes(beans.get(position).getDownloadID()));
                // Replacing the listener sends the existing task's callbacks to this holder
                // instead of creating a second task.
                FileDownloader.getImpl().replaceListener(holder.downloadId, holder.downloadListener);
            }else if(DownloadManager.getInstance().isCompletedStatus(status)){
                // A completed status goes through the holder callback, which also flips the stored
                // record to downloaded.
                holder.onDownloadFinished(holder.downloadId);
            }else if(status==FileDownloadStatus.paused){
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.statusIcon.setVisibility(View.GONE);
                holder.actionLayout.setVisibility(View.GONE);
                holder.progressBar.setMax(100);
                // Paused progress is drawn as a percentage, e.g. 3 MB of 12 MB gives 0.25, which
                // becomes 25.
                float progress= (float) DownloadManager.getInstance().getDownloadedBytes(beans.get(position).getDownloadID())/DownloadManager.getInstance().getTotalBytes(beans.get(position).getDownloadID());
                holder.progressBar.setProgress((int)(progress*100));
                // The resumed task takes its URL from the stored record for this bean id, not from
                // the bean's file path, and writes to the same local path.
                String url=downloadHelper.getDownloadUrlByBeanId(beans.get(position).getId());
                final BaseDownloadTask initial = FileDownloader.getImpl()
                        .create(url)
                        .setPath(fileName)
                        .setCallbackProgressTimes(100)
                        .setListener(holder.downloadListener);
                DownloadManager.getInstance().addTask(initial);//添加到下载管理器
                DownloadManager.getInstance().bindViewHolder(holder.downloadId,holder);
                initial.start();
            }else{
                // Any other status, such as no known task, leads to a fresh download unless the
                // record is already marked downloaded; startDownload still does nothing while
                // downloadEnabled is false.
                if(downloadHelper.isDownloaded(beans.get(position).getDownloadID())){
                    holder.onDownloadFinished(holder.downloadId);
                }else{
                    // The record mirrors the one built in the tap handler; getAlbum() is
                    // dereferenced for the album title, price and id.
                    DbDownload dbDownload=new DbDownload();
                    dbDownload.setBean_id(beans.get(position).getId());
                    dbDownload.setDownload_id(beans.get(position).getDownloadID());
                    dbDownload.setDownload_url(beans.get(position).getFile_path());
                    dbDownload.setTitle(beans.get(position).getTitle());
                    dbDownload.setDes(beans.get(position).getMemo());
                    dbDownload.setTime_length(beans.get(position).getTime_length());
                    dbDownload.setIcon_path(beans.get(position).getIcon());
                    dbDownload.setAlbum_title(beans.get(position).getAlbum().getTitle());
                    dbDownload.setAlbum_price(beans.get(position).getAlbum().getPrice());
                    dbDownload.setIsDownlaod(false);
                    dbDownload.setType(1);
                    dbDownload.setTime(System.currentTimeMillis());
                    dbDownload.setPlay_type(1);
                    dbDownload.setParent_id(beans.get(position).getAlbum().getId());
                    dbDownload.setPlay_count(beans.get(position).getPlay_count());
                    dbDownload.setDownload_path(fileName);
                    startDownload(position,fileName,holder,dbDownload);
                }
            }
        }

        // The handler reads the bean through the position captured at bind time, not the holder's
        // current position.
        holder.actionLayout.setOnClickListener(new PerfectClickListener() {
            @Override
            public void onSingleClick(View v) {
                // -1 from getNetworkType means no connection; nothing is queued in that case.
                if (NetworkUtils.getNetworkType(activity) == -1) {
                    ToastUtil.showErrorToast();
                } else {
                    // The login flag comes from preferences and counts as logged out when it is
                    // absent.
                    boolean islog= SPUtils.getBoolean("islogin",false);
                    if(islog){
                        //已登录
                        if (downloadHelper.isDownloaded(beans.get(position).getDownloadID())) {
                            ToastUtil.showSuccessToast();
                        } else {
                            String fileName2=FileUtils.createPath(beans.get(position).getTitle()+".mp3");
                            // Unlike the paused branch, the tap path downloads from the bean's
                            // file path and asks FileDownloader for 100 progress callbacks.
                            final BaseDownloadTask initial = FileDownloader.getImpl()
                                    .create(beans.get(position).getFile_path())
                                    .setPath(fileName2)
                                    .setCallbackProgressTimes(100)
                                    .setListener(holder.downloadListener);
                            DownloadManager.getInstance().addTask(initial);//添加到下载管理器
                            DownloadManager.getInstance().bindViewHolder(holder.downloadId,holder);
                            initial.start();

                            DbDownload dbDownload=new DbDownload();
                            dbDownload.setBean_id(beans.get(position).getId());
                            dbDownload.setDownload_id(beans.get(position).getDownloadID());
                            dbDownload.setDownload_url(beans.get(position).getFile_path());
                            dbDownload.setTitle(beans.get(position).getTitle());
                            dbDownload.setDes(beans.get(position).getMemo());
                            dbDownload.setTime_length(beans.get(position).getTime_length());
                            dbDownload.setIcon_path(beans.get(position).getIcon());
                            dbDownload.setAlbum_title(beans.get(position).getAlbum().getTitle());
                            dbDownload.setAlbum_price(beans.get(position).getAlbum().getPrice());
                            dbDownload.setIsDownlaod(false);
                            dbDownload.setType(1);
                            dbDownload.setTime(System.currentTimeMillis());
                            dbDownload.setPlay_type(1);
                            dbDownload.setParent_id(beans.get(position).getAlbum().getId());
                            dbDownload.setPlay_count(beans.get(position).getPlay_count());
                            dbDownload.setDownload_path(fileName2);

                            // The record is saved with isDownlaod false; onDownloadFinished later flips it
                            // to true by task id.
                            downloadHelper.saveDownload(dbDownload);
                            //显示进度条
                            holder.progressBar.setVisibility(View.VISIBLE);
                            holder.statusIcon.setVisibility(View.GONE);
                            holder.actionLayout.setVisibility(View.GONE);
                            ToastUtil.showResShortToast(R.string.add_down_list);
                        }
                    }else{
                        // Without a listener a logged-out tap has no visible effect.
                        if(listener!=null){
                            listener.onLoginRequired();
                        }
                    }
                }
            }
        });

        // The status is read again here, and this final block sets visibility regardless of what
        // the branches above did.
        int downloadStatus=DownloadManager.getInstance().getFileStatus(beans.get(position).getDownloadID(),fileName);
        // Either source counts as complete: the stored downloaded flag or a completed status from
        // DownloadManager.
        if(downloadHelper.isDownloaded(beans.get(position).getDownloadID()) || downloadStatus==FileDownloadStatus.completed){
            holder.statusIcon.setImageResource(R.mipmap.ic_download_complete);
            holder.progressBar.setVisibility(View.GONE);
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.actionLayout.setVisibility(View.VISIBLE);
        }else{
            // INVALID_STATUS shows the idle download icon; every other unfinished status,
            // including paused, shows the progress bar.
            if(downloadStatus==FileDownloadStatus.INVALID_STATUS){
                holder.statusIcon.setImageResource(R.mipmap.ic_download_base);
                holder.progressBar.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.actionLayout.setVisibility(View.VISIBLE);
            }else {
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.statusIcon.setVisibility(View.GONE);
                holder.actionLayout.setVisibility(View.GONE);
            }
        }

        // Item handlers are attached only if a listener was set before this bind; they read the
        // listener field when clicked.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The reported index is the layout position minus 2, so layout position 5 is
                    // reported as 3 and differs from the bind position.
                    final int p = holder.getLayoutPosition()-2;
                    listener.onItemClick(holder.itemView,p);
                }});
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {

                    final int p = holder.getLayoutPosition()-2;
                    listener.onItemLongClick(holder.itemView,p);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }});
        }

        // The else branch also hides the marker on recycled rows that showed it for an earlier
        // item.
        if(selectedPosition!=-1&&selectedPosition==position){
            holder.selectedView.setVisibility(View.VISIBLE);
        }else{
            holder.selectedView.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        if(beans!=null){
            return beans.size();
        }
        return 0;
    }

    /**
     * Walks the list until the first item not marked downloaded and returns that item's flag, so
     * it is true only when every item is downloaded; an empty list yields false.
     */
    public boolean isAllDownloaded(){
        boolean result=false;
        for(DetlailBean bean:beans){
            result=downloadHelper.isDownloaded(bean.getDownloadID());
            if(!result){
                break;
            }
        }
        return result;
    }


    /**
     * Row views plus download callbacks; it keeps its own DbRepository so the callbacks can update
     * the stored record by download id.
     */
    public static class ViewHolder extends DownloadViewHolder {
        //列表项的内部控件
        public DbRepository helper;
        public TextView titleView,memoView,timeView,playCountView,hintView,selectedView;
        public ImageView iconView,statusIcon,badgeView;
        public CircularProgressBar progressBar;
        public LinearLayout actionLayout;
        public Button actionButton;
        public ViewHolder(View cellView, Context context) {
            super(cellView);
            bindViews(cellView);
            helper=new DbRepository(context);
        }
        public final void bindViews(View view) {
            titleView = (TextView)view.findViewById(R.id.title);
            memoView = (TextView)view.findViewById(R.id.memo);
            timeView = (TextView)view.findViewById(R.id.time);
            iconView = (ImageView)view.findViewById(R.id.icon);
            badgeView = (ImageView)view.findViewById(R.id.price_tag);
            playCountView = (TextView)view.findViewById(R.id.play_count);
            hintView = (TextView)view.findViewById(R.id.album);
            progressBar = (CircularProgressBar)view.findViewById(R.id.progress_bar);
            actionLayout = (LinearLayout)view.findViewById(R.id.download_layout);
            actionButton = (Button) view.findViewById(R.id.price);
            statusIcon = (ImageView)view.findViewById(R.id.download_icon);
            selectedView = (TextView)view.findViewById(R.id.tv_selected);
        }

        @Override
        public void onDownloadFinished(int downloadId) {
            statusIcon.setImageResource(R.mipmap.ic_download_complete);
            progressBar.setVisibility(View.GONE);
            statusIcon.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.VISIBLE);
            helper.setDownloaded(downloadId,true);
        }

        @Override
        public void onDownloadProgress(int status, long downloadedBytes, long totalBytes) {
            progressBar.setVisibility(View.VISIBLE);
            statusIcon.setVisibility(View.GONE);
            actionLayout.setVisibility(View.GONE);
            // Percentage from bytes, e.g. 512 of 2048 bytes gives 25.
            progressBar.setProgress((int)((float)downloadedBytes/totalBytes*100));
        }

        @Override
        public void onDownloadFailed(int status, long downloadedBytes, long totalBytes) {
            // Only status -1 resets the row to the idle icon, shows an error toast and deletes the
            // stored record for the holder's downloadId; other statuses leave the row unchanged.
            if(status== -1){
                statusIcon.setImageResource(R.mipmap.ic_download_base);
                progressBar.setVisibility(View.GONE);
                statusIcon.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.VISIBLE);
                ToastUtil.showResShortToast(R.string.download_error);
                helper.deleteDownloadById(downloadId);
            }
        }
    }

    /**
     * Acts only when downloadEnabled is true and the item is not yet marked downloaded; otherwise
     * no task and no record are created. The task is started before its record is saved.
     */
    public final void startDownload(int position,String fileName,ViewHolder holder,DbDownload dbDownload){
        if (downloadEnabled && !downloadHelper.isDownloaded(beans.get(position).getDownloadID())) {
            final BaseDownloadTask initial = FileDownloader.getImpl().create(beans.get(position).getFile_path()).
                    setPath(fileName).setCallbackProgressTimes(100).setListener(holder.downloadListener);
            DownloadManager.getInstance().addTask(initial);//添加到下载管理器
            DownloadManager.getInstance().bindViewHolder(holder.downloadId,holder);
            initial.start();
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.statusIcon.setVisibility(View.GONE);
            holder.actionLayout.setVisibility(View.GONE);
            downloadHelper.saveDownload(dbDownload);
        }
    }

    public void setListener(StoryItemListener listener) {
        this.listener = listener;
    }
}
