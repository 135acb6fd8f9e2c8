/*
 * Binds the track list of a story album in two modes chosen by downloadMode. In play mode rows
 * show a try-listen button and open the player. In download mode rows show download controls and
 * reconcile their state from DownloadManager, FileDownloader status and DbRepository records.
 * ViewHolder extends DownloadViewHolder and is registered with DownloadManager by download ID, so
 * download callbacks update that row's progress ring and the stored record. The setters only
 * assign fields and do not notify the adapter, so changes appear when the caller next refreshes
 * the rows.
 */
package com.welnolor.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import app.download.DownloadManager;
import app.navigation.PlayNavigator;
import app.util.DbRepository;
import com.welnolor.app.utils.PerfectClickListener;
import com.welnolor.app.utils.FileUtils;
import com.welnolor.app.utils.DebugUtil;
import app.util.NetworkUtils;
import app.util.ToastUtil;

import com.welnolor.app.R;
import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.db.DbDownload;
import com.welnolor.app.view.CircularProgressBar;
import com.welnolor.app.view.DownloadViewHolder;

import java.util.List;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

/**
 * Rows are DetlailBean tracks; positions map directly to indexes in detailList.
 */
public class StoryDetailLiebiaoAdapter extends RecyclerView.Adapter<StoryDetailLiebiaoAdapter.ViewHolder> {
    public Activity activity;
    public List<DetlailBean> detailList = null;//故事数据
    public LayoutInflater inflater;
    /**
     * Compared with each row's id in onBindViewHolder to show the playing marker; the default -1
     * marks no row unless a track id is -1.
     */
    public int playingId = -1;//正在播放的ID
    /**
     * Switches rows between the try-listen button and the download controls, and is the only path
     * into download-status reconciliation during binding.
     */
    public boolean downloadMode = false;//下载管理模式
    /**
     * Read only by startDownload; while false, binding never starts a download by itself.
     */
    public boolean autoDownload = false;//自动下载
    public DbRepository dbRepository;

    public StoryDetailLiebiaoAdapter(Activity activity, List<DetlailBean> detailList) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.detailList = detailList;
        dbRepository = new DbRepository(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_liebiao, parent, false);
        return new ViewHolder(view,activity);
    }
    /**
     * Starts a download only when autoDownload is on and DbRepository has no completed record for
     * the track. The task writes the track's file_path to saveFileName, reports progress up to 100
     * times and feeds the holder's listener. It is registered and the holder bound to
     * DownloadManager before start(), so the first callbacks already find this row. The row then
     * switches to the progress ring and the record is saved.
     */
    public final void startDownload(int index,String saveFileName,ViewHolder holder,DbDownload download){
        if (autoDownload){
            if (!dbRepository.isDownloaded(detailList.get(index).getDownloadID())){
                BaseDownloadTask task = FileDownloader.getImpl()
                        .create(detailList.get(index).getFile_path())
                        .setPath(saveFileName)
                        .setCallbackProgressTimes(100)
                        .setListener(holder.downloadListener);
                DownloadManager.getInstance().addTask(task);
                DownloadManager.getInstance().bindViewHolder(holder.downloadId, holder);
                task.start();
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.downloadStatusIcon.setVisibility(View.GONE);
                holder.downloadButtonLayout.setVisibility(View.GONE);
                dbRepository.saveDownload(download);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Download mode hides the try-listen button for every track; play mode shows it only for
        // tracks whose try_listen flag is 1.
        if (downloadMode){
            holder.tryListenButton.setVisibility(View.GONE);
            holder.downloadButtonLayout.setVisibility(View.VISIBLE);
        }else {
            //判断是否试听
            if (detailList.get(position).getTry_listen()==1){
                holder.tryListenButton.setVisibility(View.VISIBLE);
            }else{
                holder.tryListenButton.setVisibility(View.GONE);
            }
            holder.downloadButtonLayout.setVisibility(View.GONE);
        }
        // Every row sets its text, image and listeners on each bind, because holders are reused
        // across positions.
        holder.titleView.setText(detailList.get(position).getTitle());
        holder.memoView.setText(detailList.get(position).getMemo());
        //更新播放时间
        holder.durationView.setText(formatDuration(detailList.get(position).getTime_length() * 1000));
        //更新收听次数
        holder.playCountView.setText(detailList.get(position).getPlay_count_format());
        //加载图片
        Glide.with(activity).asBitmap().load(detailList.get(position).getIcon())
                .placeholder(R.mipmap.hold_img_square)
                .error(R.mipmap.hold_img_square)
                .into(holder.iconView);

        //试听播放按钮
        holder.tryListenButton.setOnClickListener(new View.OnClickListener() {
            // Offline shows the error toast. Online, play mode refuses tracks without the
            // try-listen flag with the buy-first toast, while download mode lets any track play.
            @Override
            public void onClick(View v) {
                if (NetworkUtils.getNetworkType(v.getContext()) == -1) {//判断是否有网络
                    ToastUtil.showErrorToast();
                } else {
                    if (!downloadMode && detailList.get(position).getTry_listen()!=1){
                        ToastUtil.showResShortToast(R.string.toast_buy_first);
                    }else{
                        PlayNavigator pn = new PlayNavigator();//跳转到播放界面
                        pn.playStoryTrack(activity, detailList.get(position));
                    }
                }
            }
        });
        //播放点击事件
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            // The whole row applies the same network and try-listen rules as the button, so
            // tapping either behaves identically.
            @Override
            public void onClick(View v) {
                if (NetworkUtils.getNetworkType(activity) == -1) {//判断是否有网络
                    ToastUtil.showErrorToast();//没有网络，直接弹出
                } else {//有网络,直接播放
                    if (!downloadMode && detailList.get(position).getTry_listen()!=1){
                        ToastUtil.showResShortToast(R.string.toast_buy_first);
                    }else{
                        PlayNavigator pn = new PlayNavigator();//跳转到播放界面
                        pn.playStoryTrack(activity, detailList.get(position));
                    }
                }
            }
        });
        //更新正在播放状态
        if (playingId == detailList.get(position).getId()){
            holder.playingView.setVisibility(View.VISIBLE);
        }else{
            holder.playingView.setVisibility(View.GONE);
        }
        //判断下载状态
        if (downloadMode) {
            // The save path is derived from the track title plus ".mp3", so status lookups and new
            // tasks for a row use the same file path.
            String saveFileName = FileUtils.createPath(detailList.get(position).getTitle() + ".mp3");
            // update runs before the holder is bound to DownloadManager by holder.downloadId.
            holder.update(detailList.get(position).getDownloadID(), position);
            DownloadManager.getInstance().bindViewHolder(holder.downloadId, holder);
            //更新下载状态
            if (DownloadManager.getInstance().isDownloading()) {
                int status = DownloadManager.getInstance().getFileStatus(detailList.get(position).getDownloadID(), saveFileName);
                DebugUtil.debug("download---status" + status);
                // For an active task, the row gets the current byte counts and FileDownloader's
                // listener for that ID is replaced with this holder's, so later progress reaches
                // the holder now showing the track.
                if (status == FileDownloadStatus.pending
                        || status == FileDownloadStatus.started
                        || status == FileDownloadStatus.connected
                        || status == FileDownloadStatus.progress) {
                    holder.onDownloadProgress(status, DownloadManager.getInstance().getDownloadedBytes(detailList.get(position).getDownloadID()), DownloadManager.getInstance().getTotalBytes(detailList.get(position).getDownloadID()));
                    FileDownloader.getImpl().replaceListener(holder.downloadId, holder.downloadListener);
                } else if (DownloadManager.getInstance().isCompletedStatus(status)) {
                    holder.onDownloadFinished(holder.downloadId);
                } else {
                    // A paused task shows its last ratio (for example 3 MB of 12 MB gives 0.25,
                    // drawn as 25) and is then restarted from the URL stored in DbRepository for
                    // this bean id.
                    if (status == FileDownloadStatus.paused){
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.downloadStatusIcon.setVisibility(View.GONE);
                        holder.downloadButtonLayout.setVisibility(View.GONE);
                        holder.progressBar.setMax(100);
                        // 计算进度，并更新进度条
                        float progressBarScale = (float) DownloadManager.getInstance().getDownloadedBytes(detailList.get(position).getDownloadID()) / (float) DownloadManager.getInstance().getTotalBytes(detailList.get(position).getDownloadID());
                        holder.progressBar.setProgress((int) (progressBarScale * 100));
                        // 开始下载新任务下载...
                        //查询解析地址
                        String  downloadUrl =  dbRepository.getDownloadUrlByBeanId(detailList.get(position).getId());
                        BaseDownloadTask task = FileDownloader.getImpl()
                                .create(downloadUrl)
                                .setPath(saveFileName)
                                .setCallbackProgressTimes(100)
                                .setListener(holder.downloadListener);
                        DownloadManager.getInstance().addTask(task);
                        DownloadManager.getInstance().bindViewHolder(holder.downloadId, holder);
                        task.start();
                    } else if (dbRepository.isDownloaded(detailList.get(position).getDownloadID())){
                        holder.onDownloadFinished(holder.downloadId);
                    }else {
                        // Builds the record for a track with no task and no completed record;
                        // startDownload only uses it when autoDownload is on.
                        DbDownload  download = new DbDownload();
                        download.setBean_id(detailList.get(position).getId());
                        download.setDownload_id(detailList.get(position).getDownloadID());
                        download.setDownload_url(detailList.get(position).getFile_path());
                        download.setTitle(detailList.get(position).getTitle());
                        download.setDes(detailList.get(position).getMemo());
                        download.setTime_length(detailList.get(position).getTime_length());
                        download.setIcon_path(detailList.get(position).getIcon());
                        download.setAlbum_title(detailList.get(position).getAlbum().getTitle());
                        download.setAlbum_price(detailList.get(position).getAlbum().getPrice());
                        download.setIsDownlaod(false);
                        download.setType(1);
                        download.setTime(System.currentTimeMillis());
                        download.setPlay_type(1);
                        download.setParent_id(detailList.get(position).getAlbum().getId());
                        download.setPlay_count(detailList.get(position).getPlay_count());
                        startDownload(position,saveFileName,holder,download);//自动下载
                    }
                }
            }

            //下载点击事件
            holder.downloadButtonLayout.setOnClickListener(new PerfectClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Offline shows the error toast. An already-downloaded track shows the success
                    // toast. Otherwise a task is created and started, the record is saved with its
                    // download_path, the row switches to the progress ring and the "added to list"
                    // toast appears.
                    if (NetworkUtils.getNetworkType(activity)  == -1) {//判断是否有网络
                        ToastUtil.showErrorToast();
                    } else {
                        //验证是否已经下载存在
                        if (dbRepository.isDownloaded(detailList.get(position).getDownloadID())) {
                            ToastUtil.showSuccessToast();
                        } else {
                            String saveFileName = FileUtils.createPath(detailList.get(position).getTitle() + ".mp3");
                            // 创建下载任务
                            BaseDownloadTask task = FileDownloader.getImpl()
                                    .create(detailList.get(position).getFile_path())
                                    .setPath(saveFileName)
                                    .setCallbackProgressTimes(100)
                                    .setListener(holder.downloadListener);
                            DownloadManager.getInstance().addTask(task);
                            DownloadManager.getInstance().bindViewHolder(holder.downloadId, holder);
                            task.start();
                            DbDownload download = new DbDownload();
                            download.setBean_id(detailList.get(position).getId());
                            download.setDownload_id(detailList.get(position).getDownloadID());
                            download.setDownload_url(detailList.get(position).getFile_path());
                            download.setTitle(detailList.get(position).getTitle());
                            download.setDes(detailList.get(position).getMemo());
                            download.setTime_length(detailList.get(position).getTime_length());
                            download.setIcon_path(detailList.get(position).getIcon());
                            download.setAlbum_title(detailList.get(position).getAlbum().getTitle());
                            download.setAlbum_price(detailList.get(position).getAlbum().getPrice());
                            download.setIsDownlaod(false);
                            download.setType(1);
                            download.setTime(System.currentTimeMillis());
                            download.setPlay_type(1);
                            download.setParent_id(detailList.get(position).getAlbum().getId());
                            download.setPlay_count(detailList.get(position).getPlay_count());
                            download.setDownload_path(saveFileName);//设置下载文件保存名称
                            dbRepository.saveDownload(download);
                            holder.progressBar.setVisibility(View.VISIBLE);
                            holder.downloadStatusIcon.setVisibility(View.GONE);
                            holder.downloadButtonLayout.setVisibility(View.GONE);
                            ToastUtil.showResShortToast(R.string.add_down_list);
                        }
                    }
                }
            });

            // Runs after the reconciliation above and sets the final visibility. A completed
            // record or completed file status shows the done icon. INVALID_STATUS shows the
            // start-download icon. Any other status keeps the progress ring.
            int fileStatus = DownloadManager.getInstance().getFileStatus(detailList.get(position).getDownloadID(),saveFileName);
            if (dbRepository.isDownloaded(detailList.get(position).getDownloadID()) || fileStatus==FileDownloadStatus.completed) {
                holder.downloadStatusIcon.setImageResource(R.mipmap.ic_download_complete);
                holder.progressBar.setVisibility(View.GONE);
                holder.downloadStatusIcon.setVisibility(View.VISIBLE);
                holder.downloadButtonLayout.setVisibility(View.VISIBLE);
            }else{
                if (fileStatus==FileDownloadStatus.INVALID_STATUS){//未下载
                    holder.downloadStatusIcon.setImageResource(R.mipmap.ic_download_base);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.downloadStatusIcon.setVisibility(View.VISIBLE);
                    holder.downloadButtonLayout.setVisibility(View.VISIBLE);
                } else {//下载中
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.downloadStatusIcon.setVisibility(View.GONE);
                    holder.downloadButtonLayout.setVisibility(View.GONE);
                }
            }

        }
    }
    /**
     * Holds one row's views and receives DownloadManager callbacks for the download ID it is bound
     * to.
     */
    public static class ViewHolder extends DownloadViewHolder {
        public TextView titleView;
        public TextView durationView;
        public ImageView iconView;
        public TextView memoView;
        public TextView playCountView;
        public Button tryListenButton;
        public TextView playingView;//显示播放标志
        public RelativeLayout itemLayout;//故事选项
        public CircularProgressBar progressBar;//下载进度
        public LinearLayout downloadButtonLayout;//下载按钮
        public ImageView downloadStatusIcon;//下载按钮状态
        public DbRepository dbRepository;

        //构造器
        public ViewHolder(View v,Context context) {
            super(v);
            bindViews(v);
            // Each holder opens its own DbRepository so that callbacks can update records without
            // reaching back into the adapter.
            dbRepository = new DbRepository(context);
        }

        // 下载成功回调
        @Override
        public void onDownloadFinished(int downloadId) {
            downloadStatusIcon.setImageResource(R.mipmap.ic_download_complete);
            progressBar.setVisibility(View.GONE);
            downloadStatusIcon.setVisibility(View.VISIBLE);
            downloadButtonLayout.setVisibility(View.VISIBLE);
            dbRepository.setDownloaded(downloadId, true);
        }

        // 下载进度回调
        @Override
        public void onDownloadProgress(int status, long downloadedBytes, long totalBytes) {
            progressBar.setVisibility(View.VISIBLE);
            downloadStatusIcon.setVisibility(View.GONE);
            downloadButtonLayout.setVisibility(View.GONE);
            // The percentage comes from the byte ratio: 512 of 2048 bytes gives 0.25, so 25. With
            // totalBytes 0 the float division gives NaN or infinity, which the int cast turns into
            // 0 or Integer.MAX_VALUE.
            progressBar.setProgress((int) (((float) downloadedBytes / totalBytes) * 100));
        }

        @Override
        public void onDownloadFailed(int status, long downloadedBytes, long totalBytes) {
            // Only status -1 resets the row and removes the record. Any other failure status
            // leaves the row unchanged. The record removed is keyed on the holder's downloadId
            // field, not on the status argument.
            if (status == -1){//下载失败
                downloadStatusIcon.setImageResource(R.mipmap.ic_download_base);
                progressBar.setVisibility(View.GONE);
                downloadStatusIcon.setVisibility(View.VISIBLE);
                downloadButtonLayout.setVisibility(View.VISIBLE);
                ToastUtil.showResShortToast(R.string.download_error);
                dbRepository.deleteDownloadById(downloadId);
            }
        }

        // 绑定视图
        public final void bindViews(View view) {
            // Looks up every child view once at construction, so binding never repeats
            // findViewById.
            iconView = view.findViewById(R.id.icon);
            titleView = view.findViewById(R.id.title);
            durationView = view.findViewById(R.id.time);
            memoView = view.findViewById(R.id.memo);
            playCountView = view.findViewById(R.id.play_count);
            tryListenButton = view.findViewById(R.id.btn_trylisten);//播放试听
            playingView = view.findViewById(R.id.playing);//标记播放ID
            itemLayout = view.findViewById(R.id.story_item);//故事点击选项
            progressBar = view.findViewById(R.id.circle_progress_bar);//下载进度
            downloadButtonLayout = view.findViewById(R.id.ll_download_button);//下载按钮
            downloadStatusIcon = view.findViewById(R.id.iv_download_status);//下载按钮状态
        }
    }

    /**
     * Stops at the first track that is not downloaded. A list of three tracks where the second is
     * missing returns false after two lookups. An empty list returns false because status starts
     * false.
     */
    public boolean isAllDownloaded(){
        boolean status = false;
        for (DetlailBean task : detailList) {
            status = dbRepository.isDownloaded(task.getDownloadID());
            if (!status){//有一个没下载
                break;
            }
        }
        return status;
    }

    // 格式化时间为string用于显示
    @SuppressLint("DefaultLocale")
    public final String formatDuration(long timeLength) {
        long seconds = timeLength / 1000 % 60;
        long minutes = timeLength / 1000 / 60 % 60;
        long hours = timeLength / 1000 / 60 / 60;
        if (hours == 0) {
            return String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        } else {
            return String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        }
    }

    public void setDetailList(List<DetlailBean> partlist) {
        this.detailList = partlist;
    }
    public void setDownloadMode(boolean downloadModeEnabled) {
        this.downloadMode = downloadModeEnabled;
    }
    public void setAutoDownload(boolean autoDownloadEnabled) {
        this.autoDownload = autoDownloadEnabled;
    }

    public void setPlayingId(int playingId) {
        this.playingId = playingId;
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can exist before setDetailList supplies
        // data.
        return detailList != null ? detailList.size() : 0;
    }

}
