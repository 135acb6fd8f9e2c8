/*
 * Keeps one shared DownloadManager that loads saved download tasks from DownloadDao, configures
 * FileDownloader's foreground service and tracks live BaseDownloadTask objects by id in a
 * SparseArray. Screens call attachActivity to bind the downloader service and get a callback on
 * connect and disconnect, and bindViewHolder to attach a list row to a task as its tag. Byte
 * counts and status are read straight from FileDownloader by task id.
 */
package app.download;

import android.app.Notification;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.services.ForegroundServiceConfig;
import com.liulishuo.filedownloader.FileDownloader;

import com.welnolor.app.app.CzgApplication;
import com.welnolor.app.base.DownloadBaseActivity;
import com.welnolor.app.download.DownloadBean;
import com.welnolor.app.view.DownloadViewHolder;
import com.welnolor.app.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class DownloadManager {
    public List<DownloadBean> downloadList;// 数据库中存储的下载任务
    public DownloadDao dao;
    // key=任务id
    // value=下载框架的task
    public SparseArray<BaseDownloadTask> tasks = new SparseArray<>();
    /**
     * Holds the one connection listener currently registered, so registerActivityListener can
     * remove it before it adds a new one.
     */
    public FileDownloadConnectListener listener;

    /**
     * 单例（静态内部类）
     */
    public static DownloadManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Drops any entry under downloadId, then stores the task under its own id; for example,
     * setTask(5, task with id 9) leaves key 9 set and key 5 empty.
     */
    public void setTask(int downloadId, BaseDownloadTask task) {
        if (tasks.get(downloadId) != null) {
            tasks.remove(downloadId);
        }
        tasks.put(task.getId(), task);
    }

    public void addTask(BaseDownloadTask task) {
        tasks.put(task.getId(), task);
    }

    public long getDownloadedBytes(int downloadId) {
        return FileDownloader.getImpl().getSoFar(downloadId);
    }

    /**
     * 返回下载状态
     */
    public int getFileStatus(int downloadId, String targetFilePath) {
        return FileDownloader.getImpl().getStatus(downloadId, targetFilePath);
    }

    public long getTotalBytes(int downloadId) {
        return FileDownloader.getImpl().getTotal(downloadId);
    }

    /**
     * Reports only whether the FileDownloader service is connected; no task's progress is checked.
     */
    public boolean isDownloading() {
        return FileDownloader.getImpl().isServiceConnected();
    }

    /**
     * 尚未就绪时启动下载框架，并注册 Activity 回调
     */
    public void attachActivity(final WeakReference<DownloadBaseActivity> activityRef) {
        // When the service is already connected nothing happens, so any listener registered
        // earlier stays in place.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();
            registerActivityListener(activityRef);
        }
    }

    /**
     * 注册监听回调，已有的监听先移除
     */
    public final void registerActivityListener(final WeakReference<DownloadBaseActivity> activityRef) {
        if (listener != null) {
            FileDownloader.getImpl().removeServiceConnectListener(listener);
        }
        // The activity is held through a WeakReference and checked on each callback, so an
        // activity that has been collected is skipped rather than kept alive.
        listener = new FileDownloadConnectListener() {
            @Override
            public void connected() {
                if (activityRef != null && activityRef.get() != null) {
                    activityRef.get().onDownloadChanged();
                }
            }

            @Override
            public void disconnected() {
                if (activityRef != null && activityRef.get() != null) {
                    activityRef.get().onDownloadChanged();
                }
            }
        };
        FileDownloader.getImpl().addServiceConnectListener(listener);
    }

    /**
     * 从任务表中移除一个task
     */
    public void removeTask(int downloadId) {
        tasks.remove(downloadId);
    }

    /**
     * 将 item view holder 绑定到对应的下载任务
     */
    public void bindViewHolder(int downloadId, DownloadViewHolder holder) {
        BaseDownloadTask task = tasks.get(downloadId);
        if (task == null) {
            return;
        }
        // The holder is stored as the task's tag; when no task is stored under the id, the call
        // does nothing.
        task.setTag(holder);
    }

    /**
     * 判断对应下载状态的标志
     */
    public boolean isCompletedStatus(int status) {
        // Only FileDownloader's completed status counts; every other value, including unknown
        // ones, returns false.
        switch (status) {
            case FileDownloadStatus.completed:
                return true;
        }
        return false;
    }

    /**
     * 从数据库中拿出所有的 下载任务
     */
    public DownloadManager() {
        downloadList = (dao = new DownloadDao()).queryAllTasks();

        // 创建通知
        Notification notification = new NotificationCompat.Builder(CzgApplication.getContext(), "storyDownload")
                .setSmallIcon(R.drawable.app_logo)
                .setContentText(CzgApplication.getContext().getResources().getString(R.string.music_is_downloding))
                .setContentTitle(CzgApplication.getContext().getResources().getString(R.string.app_name)).build();

        // 配置下载框架
        ForegroundServiceConfig downloaderConfig = new ForegroundServiceConfig.Builder()
                .notification(notification)
                .notificationChannelId("storyDownload")
                .notificationChannelName("czgs_story_download")
                .needRecreateChannelId(true)
                .notificationId(R.drawable.app_logo)
                .build();
        // Commits the service configuration with the application context; this runs once, when the
        // holder class creates the singleton.
        FileDownloader.setupOnApplicationOnCreate(CzgApplication.getContext()).foregroundServiceConfig(downloaderConfig).commit();
    }

    /**
     * 静态内部类单例
     */
    public static final class InstanceHolder {
        /**
         * The JVM initializes this holder class on first access, so the instance, together with
         * the database and downloader setup in the constructor, is created lazily and only once.
         */
        public static final DownloadManager instance = new DownloadManager();

        public static DownloadManager getInstance() {
            return instance;
        }
    }
}
