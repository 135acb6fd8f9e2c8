/*
 * Binds a list of video items (DetlailBean) to rows showing title, duration, thumbnail, play
 * count, a try-listen tag and a circular download control. onBindViewHolder fills each row, links
 * its holder to the shared DownloadManager under the item's download ID, and derives the download
 * icon from DownloadManager status and the DbRepository record. Tapping the download area checks
 * network, the login flag, any stored record and purchase or try-listen rights, then starts a
 * FileDownloader task whose listener is the row's holder and saves a DbDownload row. The holder's
 * callbacks update the progress UI and mark or delete that record. Owners set purchase, tag,
 * selection and listener state before rows bind.
 */
package com.welnolor.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import app.download.DownloadManager;
import app.util.DbRepository;
import com.welnolor.app.utils.PerfectClickListener;
import com.welnolor.app.utils.FileUtils;
import app.util.NetworkUtils;
import com.welnolor.app.utils.SPUtils;
import app.util.TimeFormatUtil;
import app.util.ToastUtil;

import com.welnolor.app.R;
import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.db.DbDownload;
import com.welnolor.app.view.CircularProgressBar;
import com.welnolor.app.view.DownloadViewHolder;

import java.util.List;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

public class MoviceVerticalLiebiaoAdapter extends RecyclerView.Adapter<MoviceVerticalLiebiaoAdapter.ViewHolder> {
    /**
     * Backing list read by position on every bind and click; it is held as given, not copied, and
     * null is allowed and yields an empty list.
     */
    public List<DetlailBean> data = null;
    public LayoutInflater inflater;
    public DbRepository dbHelper; // 数据库辅助类
    /**
     * When true every item may be downloaded and the try-listen tag is hidden; otherwise only
     * items with try_listen == 1 may be downloaded.
     */
    public boolean albumPurchased = false;//是否已购买专辑
    public boolean hideTryListen = false; // 是否隐藏试听标签
    public Activity activity;
    public ItemClickListener clickListener; // 接收item的点击事件
    /**
     * Row whose title is drawn in blue; defaults to the first row.
     */
    public int selectedPosition = 0; // 选中的索引
    /**
     * Picks which parent, album (1) or course (anything else), supplies the title, price and
     * parent ID saved with a download.
     */
    public int type = 1;//分类 1专辑 2课程

    public MoviceVerticalLiebiaoAdapter(Activity activity, List<DetlailBean> data, int type) {
        // 初始化
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.data = data;
        this.type = type;
        // The adapter keeps its own repository, separate from the one each ViewHolder builds.
        this.dbHelper = new DbRepository(activity);
    }

    // 供内部类访问的静态方法
    public static ItemClickListener getClickListener(MoviceVerticalLiebiaoAdapter adapter) {
        return adapter.clickListener;
    }

    public static Activity getActivity(MoviceVerticalLiebiaoAdapter adapter) {
        return adapter.activity;
    }

    public static List<DetlailBean> getData(MoviceVerticalLiebiaoAdapter adapter) {
        return adapter.data;
    }

    public static DbRepository getDbHelper(MoviceVerticalLiebiaoAdapter adapter) {
        return adapter.dbHelper;
    }

    public static boolean isAlbumPurchased(MoviceVerticalLiebiaoAdapter adapter) {
        return adapter.albumPurchased;
    }

    public static int getType(MoviceVerticalLiebiaoAdapter adapter) {
        return adapter.type;
    }

    // 创建新的 ViewHolder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_movice_vertical_liebiao, parent, false);
        ViewHolder viewHolder = new ViewHolder(view, activity);
        return viewHolder;
    }

    //绑定数据
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Builds the local .mp4 path from the item title; the same title-based path is used for
        // the status lookup here and for new tasks, so two items with equal titles map to one
        // file.
        String fileName = FileUtils.createPath(data.get(position).getTitle() + ".mp4");

        // Called first so the holder carries this item's download ID before viewHolder.downloadId
        // is read further down.
        viewHolder.update(data.get(position).getDownloadID(), position);
        viewHolder.titleView.setText(data.get(position).getTitle());

        // Every branch sets a colour explicitly, because a recycled row would otherwise keep the
        // blue from its previous item.
        if (selectedPosition == position) {
            viewHolder.titleView.setTextColor(activity.getResources().getColor(R.color.blue));
        } else {
            viewHolder.titleView.setTextColor(activity.getResources().getColor(R.color.class_list_color));
        }

        // The stored length is multiplied by 1000 before formatting, e.g. 90 becomes 90000.
        viewHolder.durationView.setText(TimeFormatUtil.formatDuration(data.get(position).getTime_length() * 1000));

        // The default icon is shown while loading and again if loading fails.
        Glide.with(activity)
                .load(data.get(position).getIcon())
                .placeholder(R.drawable.movice_icon_default)
                .error(R.drawable.movice_icon_default)
                .into(viewHolder.iconView);

        viewHolder.playCountView.setText(data.get(position).getPlay_count_format());

        // 在相应的ViewHolder的item_view上 若设置有点击事件, 则执行以下代码
        if (clickListener != null) {
            // Listeners are installed only when clickListener was set before binding; setting it
            // later takes effect on the next bind.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                //注册点击事件
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured, so it follows rows
                    // that moved after binding.
                    int adapterPosition = viewHolder.getLayoutPosition();
                    clickListener.onItemClick(viewHolder.itemView, adapterPosition);
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                //注册长按事件
                @Override
                public boolean onLongClick(View v) {
                    int adapterPosition = viewHolder.getLayoutPosition();
                    clickListener.onItemLongClick(viewHolder.itemView, adapterPosition);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
        // Registers this holder with DownloadManager under its download ID so that progress for
        // that ID reaches this row.
        DownloadManager.getInstance().bindViewHolder(viewHolder.downloadId, viewHolder);
        //正在后台下载中
        if (DownloadManager.getInstance().isDownloading()) {
            // This block runs only while DownloadManager reports an active download; otherwise
            // only the status check at the end shapes the icon.
            final int status = DownloadManager.getInstance().getFileStatus(data.get(position).getDownloadID(), fileName);
            // 根据状态值显示不同的UI
            if (status == FileDownloadStatus.pending || status == FileDownloadStatus.started || status == FileDownloadStatus.connected || status == FileDownloadStatus.progress) {
                // 下载中，显示进度
                viewHolder.onDownloadProgress(status, DownloadManager.getInstance().getDownloadedBytes(data.get(position).getDownloadID()), DownloadManager.getInstance().getTotalBytes(data.get(position).getDownloadID()));
            } else if (DownloadManager.getInstance().isCompletedStatus(status)) {
                // 下载完成，显示完成时的UI
                viewHolder.onDownloadFinished(viewHolder.downloadId);
            } else if (status == FileDownloadStatus.paused) {
                //开始下载
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                // A paused task is drawn with its last progress, e.g. 250 of 1000 bytes gives 0.25
                // and a bar at 25 out of 100.
                viewHolder.statusIcon.setVisibility(View.GONE);

                // 设置进度条的最大值和当前进度
                viewHolder.progressBar.setMax(100);
                long downloadedBytes = DownloadManager.getInstance().getDownloadedBytes(data.get(position).getDownloadID());
                long totalBytes = DownloadManager.getInstance().getTotalBytes(data.get(position).getDownloadID());
                float progress = (float) downloadedBytes / (float) totalBytes;
                viewHolder.progressBar.setProgress((int) (progress * 100));


                // The URL comes from the stored download record looked up by the item's bean ID,
                // not from the item's file_path.
                String downloadUrl = dbHelper.getDownloadUrlByBeanId(data.get(position).getId());
                // 创建下载任务
                BaseDownloadTask downlaodTask = FileDownloader.getImpl()
                        .create(downloadUrl)
                        .setPath(fileName)
                        .setCallbackProgressTimes(100)
                        .setListener(viewHolder.downloadListener);

                // 添加新任务
                DownloadManager.getInstance().addTask(downlaodTask); // 添加到任务列表
                // After addTask the holder is bound again, and the new task, reporting to this
                // holder's listener, is started, so binding a paused row sets it running.
                DownloadManager.getInstance().bindViewHolder(viewHolder.downloadId, viewHolder);

                // 开始下载
                downlaodTask.start();
            }

        }

        //下载按钮点击事件
        viewHolder.downloadLayout.setOnClickListener(new PerfectClickListener() {
            // PerfectClickListener delivers onSingleClick; the handler reads data, dbHelper,
            // albumPurchased and type at click time through the static accessors, but uses the
            // position captured when the row was bound.
            @Override
            public void onSingleClick(View v) {
            //判断当前网络是否可用
            int netWorkInt = NetworkUtils.getNetworkType(getActivity(MoviceVerticalLiebiaoAdapter.this));
                // A network type of -1 means no connection; an error toast is shown and nothing is
                // started.
                if (netWorkInt == -1) {
                    // Shown when no network is available; no download is attempted.
                    ToastUtil.showErrorToast();
                } else {
                    //判断是否登录
                    if (SPUtils.getBoolean("islogin", false)) {

                        //判断是否已经存在于数据库中
                        if (getDbHelper(MoviceVerticalLiebiaoAdapter.this).isDownloaded(getData(MoviceVerticalLiebiaoAdapter.this).get(position).getDownloadID())) {
                            // An item already recorded as downloaded only gets a success toast; no
                            // second task is created.
                            ToastUtil.showSuccessToast();
                        } else {//下载文件
                            // Download is allowed when the album is purchased or the item is
                            // marked for try-listen (try_listen == 1).
                            if (isAlbumPurchased(MoviceVerticalLiebiaoAdapter.this) || getData(MoviceVerticalLiebiaoAdapter.this).get(position).getTry_listen() == 1) {//开启下载
                                //判断是否已经存在于数据库中
                                if (!getDbHelper(MoviceVerticalLiebiaoAdapter.this).isDownloaded(getData(MoviceVerticalLiebiaoAdapter.this).get(position).getDownloadID())) {

                                    // The file path is rebuilt from the title at click time and
                                    // saved below as download_path.
                                    String fileNameTemp = FileUtils
                                            .createPath(getData(MoviceVerticalLiebiaoAdapter.this).get(position).getTitle() + ".mp4");

                                    // 创建下载任务
                                    BaseDownloadTask downloadTask = FileDownloader.getImpl()
                                            .create(getData(MoviceVerticalLiebiaoAdapter.this).get(position).getFile_path())
                                            .setPath(fileNameTemp)
                                            .setCallbackProgressTimes(100)
                                            .setListener(viewHolder.downloadListener);
                                    // 添加新任务
                                    DownloadManager.getInstance().addTask(downloadTask); // 添加到任务列表

                                    // The holder is bound under its download ID before start, so
                                    // the task's callbacks find this row.
                                    DownloadManager.getInstance().bindViewHolder(viewHolder.downloadId, viewHolder);
                                    // 开始下载
                                    downloadTask.start();

                                    // 将下载信息保存到数据库中
                                    DbDownload download = new DbDownload();
                                    download.setBean_id(getData(MoviceVerticalLiebiaoAdapter.this).get(position).getId());
                                    download.setDownload_id(getData(MoviceVerticalLiebiaoAdapter.this).get(position).getDownloadID());
                                    download.setDownload_url(getData(MoviceVerticalLiebiaoAdapter.this).get(position).getFile_path());
                                    download.setTitle(getData(MoviceVerticalLiebiaoAdapter.this).get(position).getTitle());
                                    download.setDes(getData(MoviceVerticalLiebiaoAdapter.this).get(position).getMemo());
                                    download.setTime_length(getData(MoviceVerticalLiebiaoAdapter.this).get(position).getTime_length());
                                    download.setIcon_path(getData(MoviceVerticalLiebiaoAdapter.this).get(position).getIcon());
                                    download.setTime(System.currentTimeMillis());
                                    // Play type is fixed at 2 for downloads saved from this list.
                                    download.setPlay_type(2);
                                    // Type 1 takes title, price and parent ID from the item's
                                    // album; any other type reads them from its course, so the
                                    // matching parent must be non-null.
                                    if (getType(MoviceVerticalLiebiaoAdapter.this) == 1) {
                                        download.setAlbum_title(getData(MoviceVerticalLiebiaoAdapter.this).get(position).getAlbum().getTitle());
                                        download.setAlbum_price(getData(MoviceVerticalLiebiaoAdapter.this).get(position).getAlbum().getPrice());
                                        download.setParent_id(getData(MoviceVerticalLiebiaoAdapter.this).get(position).getAlbum().getId());
                                    } else {
                                        download.setAlbum_title(getData(MoviceVerticalLiebiaoAdapter.this).get(position).getCourse().getTitle());
                                        download.setAlbum_price(getData(MoviceVerticalLiebiaoAdapter.this).get(position).getCourse().getPrice());
                                        download.setParent_id(getData(MoviceVerticalLiebiaoAdapter.this).get(position).getCourse().getId());
                                    }
                                    download.setIsDownlaod(false);
                                    download.setType(getType(MoviceVerticalLiebiaoAdapter.this));
                                    download.setPlay_count(getData(MoviceVerticalLiebiaoAdapter.this).get(position).getPlay_count());
                                    download.setDownload_path(fileNameTemp);
                                    getDbHelper(MoviceVerticalLiebiaoAdapter.this).saveDownload(download);

                                    // Shows the progress bar at once, before the first progress
                                    // callback arrives.
                                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                                    viewHolder.statusIcon.setVisibility(View.GONE);
                                    ToastUtil.showResShortToast(R.string.downloading_please_go_download_list_view_to_check);
                                }
                            } else {
                                // 未购买且不可试听
                                ToastUtil.showResShortToast(R.string.buy_to_download);
                            }
                        }
                    } else {
                        // When the login flag is false the owner is asked to handle login; with no
                        // listener set the tap does nothing.
                        if (clickListener != null) {
                            clickListener.onLoginRequired();
                        }
                    }
                }

            }
        });
        // Tag order: hidden if hideTryListen, else hidden if purchased, else shown only for
        // try_listen == 1.
        if (hideTryListen) {
            viewHolder.tryListenTag.setVisibility(View.GONE); // 隐藏标签
        } else if (albumPurchased) {
            viewHolder.tryListenTag.setVisibility(View.GONE); // 隐藏标签
        } else if (data.get(position).getTry_listen() == 1) {
            viewHolder.tryListenTag.setVisibility(View.VISIBLE); // 显示标签
        } else {
            viewHolder.tryListenTag.setVisibility(View.GONE); // 隐藏标签
        }

        // Queried again, independent of isDownloading, so icon state is set for every row on every
        // bind.
        final int status = DownloadManager.getInstance().getFileStatus(data.get(position).getDownloadID(), fileName);

        // The row counts as done if either the database flag or the downloader status says so.
        if (dbHelper.isDownloaded(data.get(position).getDownloadID()) || status == FileDownloadStatus.completed) {
            viewHolder.statusIcon.setImageResource(R.drawable.class_downloaded_icon); // 已完成的图标
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.statusIcon.setVisibility(View.VISIBLE);
        } else {
            // Any other known status shows the progress bar; its value is set here only for paused
            // tasks and otherwise comes from progress callbacks.
            if (status != FileDownloadStatus.INVALID_STATUS) {
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                viewHolder.statusIcon.setVisibility(View.GONE);
            } else {
                // 未开始下载，显示开始下载的UI
                viewHolder.statusIcon.setImageResource(R.drawable.class_downloadstar_icon); // 未下载的图标
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.statusIcon.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (data != null) return data.size();
        else return 0;
    }


    /**
     * These setters only change fields; rows reflect them on their next bind, so callers must
     * refresh the adapter.
     */
    public void setAlbumPurchased(boolean purchased) {
        albumPurchased = purchased;
    }

    public void setHideTryListen(boolean hide) {
        hideTryListen = hide;
    }

    // 设置点击事件的方法
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    // 订阅item点击事件的接口
    public interface ItemClickListener {
        void onItemClick(View view, int position); // 点击事件回调

        void onItemLongClick(View view, int position); // 长按事件回调

        void onLoginRequired(); // 登录回调

    }

    // 表示按下了哪一行
    public void setSelectedPosition(int position) {
        // Only stores the index; rows are recoloured when next bound.
        selectedPosition = position;
    }

    /**
     * Row holder that is also the download listener: DownloadViewHolder callbacks from the task
     * drive this row's icon, progress bar and database flag.
     */
    public static class ViewHolder extends DownloadViewHolder {
        public ImageView iconView; // 图标视图
        public CircularProgressBar progressBar; // 进度条视图
        public FrameLayout downloadLayout; // 下载布局容器
        public ImageView statusIcon; // 下载状态图标视图
        public TextView titleView; // 标题文本视图
        public TextView durationView; // 持续时间文本视图
        public TextView playCountView; // 播放量视图
        public ImageView tryListenTag;//试听标签

        /**
         * Per-holder repository used by the callbacks to mark or delete this row's download
         * record.
         */
        public DbRepository dbHelper;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            // Views are looked up once per holder, not per bind.
            bindViews(itemView);
            dbHelper = new DbRepository(context);
        }

        @Override
        public void onDownloadFinished(int position) {
            statusIcon.setImageResource(R.drawable.class_downloaded_icon); // 已完成的图标
            progressBar.setVisibility(View.GONE);
            statusIcon.setVisibility(View.VISIBLE);
            dbHelper.setDownloaded(position, true);
        }

        @Override
        public void onDownloadProgress(int position, long downloadedBytes, long totalBytes) {
            // 更新下载进度的UI
            progressBar.setVisibility(View.VISIBLE);
            statusIcon.setVisibility(View.GONE);
            // Progress is the fraction times 100, truncated, e.g. 512 of 2048 bytes gives 25.
            float progress = (float) downloadedBytes / (float) totalBytes;
            progressBar.setProgress((int) (progress * 100));
        }

        @Override
        public void onDownloadFailed(int errorCode, long downloadedBytes, long totalBytes) {
            // 当下载错误时，显示下载失败的UI，注意进行错误处理和提示

            if (errorCode == -1) {
                statusIcon.setImageResource(R.drawable.class_downloadstar_icon); // 未下载的图标
                progressBar.setVisibility(View.GONE);
                statusIcon.setVisibility(View.VISIBLE);
                ToastUtil.showResShortToast(R.string.download_error);
                // Removing the record lets a later tap pass the isDownloaded check and start a new
                // download.
                dbHelper.deleteDownloadById(downloadId);
            }
        }

        /**
         * Final so that the constructor's call cannot be overridden by a subclass.
         */
        public final void bindViews(View itemView) {
            titleView = (TextView) itemView.findViewById(R.id.item_vertical_liebiao_title);
            durationView = (TextView) itemView.findViewById(R.id.item_vertical_liebiao_time_length);
            tryListenTag = (ImageView) itemView.findViewById(R.id.item_vertical_liebiao_try_listen);
            iconView = (ImageView) itemView.findViewById(com.welnolor.app.R.id.icon);
            playCountView = (TextView) itemView.findViewById(R.id.liebiao_item_playCount);
            progressBar = itemView.findViewById(R.id.circular_progress_bar);
            downloadLayout = itemView.findViewById(R.id.download_circular_progress_bar_container);
            statusIcon = itemView.findViewById(R.id.download_status_icon);
        }
    }
}
