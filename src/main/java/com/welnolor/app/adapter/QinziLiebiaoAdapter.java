/*
 * Binds a list of course tracks (DetlailBean) to rows that show the title, icon, duration and play
 * count, plus either a try-listen button or, in download mode, a download control. Taps on a row
 * or on the try-listen button check the network first. They then open playback through
 * PlayNavigator, but only in download mode or for items flagged try_listen == 1. In download mode
 * each bind asks the shared DownloadManager for the track's file status, reattaches running or
 * paused FileDownloader tasks to the row's ViewHolder, and records new downloads in DbRepository.
 * The ViewHolder callbacks then switch the row between the progress ring and the download icon and
 * mark completion in the database.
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
import com.welnolor.app.R;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.db.DbDownload;
import app.download.DownloadManager;
import app.navigation.PlayNavigator;
import app.util.DbRepository;
import com.welnolor.app.utils.PerfectClickListener;
import com.welnolor.app.utils.FileUtils;
import com.welnolor.app.utils.DebugUtil;
import app.util.NetworkUtils;
import app.util.ToastUtil;
import com.welnolor.app.view.CircularProgressBar;
import com.welnolor.app.view.DownloadViewHolder;

import java.util.List;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

public class QinziLiebiaoAdapter extends RecyclerView.Adapter<QinziLiebiaoAdapter.ViewHolder> {
    /**
     * Declares no methods; an instance is only stored by setDownloadListener.
     */
    public interface DownloadListener {
    }

    public DownloadListener downloadListener;
    public List<DetlailBean> items = null;
    /**
     * Id of the track now playing; -1 by default, so no row shows the playing indicator unless an
     * item's id is also -1.
     */
    public int playingId = -1;
    /**
     * When true, rows hide the try-listen button and show download controls, and taps play any
     * item whatever its try_listen flag.
     */
    public boolean downloadMode = false;
    /**
     * Gates startDownload: when false, binding a row that has no task and no downloaded record
     * starts nothing, and only a tap on the download control starts one.
     */
    public boolean autoDownload = false;
    public Activity activity;
    public LayoutInflater inflater;
    public DbRepository dbRepository;

    /**
     * Keeps the activity for Glide and playback, builds the inflater from it and opens its own
     * DbRepository; the list is held by reference.
     */
    public QinziLiebiaoAdapter(Activity activity, List<DetlailBean> list) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = list;
        this.dbRepository = new DbRepository(activity);
    }

    /**
     * Static accessors used by the anonymous listeners in onBindViewHolder; they read adapter
     * state at click time, so a later setItems or setDownloadMode changes what a tap does.
     */
    public static Activity getActivity(QinziLiebiaoAdapter qinziLiebiaoAdapter) {
        return qinziLiebiaoAdapter.activity;
    }

    public static List getItems(QinziLiebiaoAdapter qinziLiebiaoAdapter) {
        return qinziLiebiaoAdapter.items;
    }

    public static boolean isDownloadMode(QinziLiebiaoAdapter qinziLiebiaoAdapter) {
        return qinziLiebiaoAdapter.downloadMode;
    }

    public static DbRepository getDbRepository(QinziLiebiaoAdapter qinziLiebiaoAdapter) {
        return qinziLiebiaoAdapter.dbRepository;
    }

    /**
     * Walks the items and returns false at the first one whose download id the database does not
     * report as downloaded. An empty list leaves the flag at its initial false, so it also returns
     * false.
     */
    public boolean isAllDownloaded() {
        boolean all = false;
        for (DetlailBean entity : this.items) {
            all = this.dbRepository.isDownloaded(entity.getDownloadID());
            if (!all) {
                return false;
            }
        }
        return all;
    }

    @SuppressLint("DefaultLocale")
    public final String formatDuration(long millis) {
        long totalSeconds = millis / 1000;
        long totalMinutes = totalSeconds / 60;
        long hours = totalMinutes / 60;
        long seconds = totalSeconds % 60;
        long minutes = totalMinutes % 60;
        if (hours == 0) {
            return String.format("%02d:%02d", new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)});
        }
        return String.format("%02d:%02d:%02d", new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)});
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Download mode always replaces the try-listen button with the download control.
        if (this.downloadMode) {
            viewHolder.tryListenButton.setVisibility(View.GONE);
            viewHolder.downloadLayout.setVisibility(View.VISIBLE);
        } else {
            // Outside download mode the try-listen button appears only for items flagged 1.
            if (this.items.get(i).getTry_listen() == 1) {
                viewHolder.tryListenButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tryListenButton.setVisibility(View.GONE);
            }
            viewHolder.downloadLayout.setVisibility(View.GONE);
        }
        viewHolder.titleView.setText(this.items.get(i).getTitle());
        // The item's length is multiplied by 1000 because formatDuration takes milliseconds.
        viewHolder.timeView.setText(QinziLiebiaoAdapter.this.formatDuration(this.items.get(i).getTime_length() * 1000));
        viewHolder.playCountView.setText(this.items.get(i).getPlay_count_format());
        ((RequestBuilder) ((RequestBuilder) Glide.with(this.activity).load(this.items.get(i).getIcon()).placeholder(R.mipmap.hold_img_square)).error(R.mipmap.hold_img_square)).into(viewHolder.iconView);
        // No network shows an error toast; otherwise download mode or try_listen == 1 starts
        // playback, and anything else asks the user to buy first. The position i is the one
        // captured at bind time.
        viewHolder.tryListenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.getNetworkType(QinziLiebiaoAdapter.getActivity(QinziLiebiaoAdapter.this)) == -1) {
                    ToastUtil.showErrorToast();
                } else if (QinziLiebiaoAdapter.isDownloadMode(QinziLiebiaoAdapter.this) || ((DetlailBean) QinziLiebiaoAdapter.getItems(QinziLiebiaoAdapter.this).get(i)).getTry_listen() == 1) {
                    new PlayNavigator().playCourseTrack(QinziLiebiaoAdapter.getActivity(QinziLiebiaoAdapter.this), (DetlailBean) QinziLiebiaoAdapter.getItems(QinziLiebiaoAdapter.this).get(i));
                } else {
                    ToastUtil.showResShortToast(R.string.toast_buy_first);
                }
            }
        });
        // Same rule as the try-listen button, but the network check uses the tapped view's context
        // instead of the activity.
        viewHolder.clickableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.getNetworkType(view.getContext()) == -1) {
                    ToastUtil.showErrorToast();
                } else if (QinziLiebiaoAdapter.isDownloadMode(QinziLiebiaoAdapter.this) || ((DetlailBean) QinziLiebiaoAdapter.getItems(QinziLiebiaoAdapter.this).get(i)).getTry_listen() == 1) {
                    new PlayNavigator().playCourseTrack(QinziLiebiaoAdapter.getActivity(QinziLiebiaoAdapter.this), (DetlailBean) QinziLiebiaoAdapter.getItems(QinziLiebiaoAdapter.this).get(i));
                } else {
                    ToastUtil.showResShortToast(R.string.toast_buy_first);
                }
            }
        });
        if (this.playingId == this.items.get(i).getId()) {
            viewHolder.playingIndicator.setVisibility(View.VISIBLE);
        } else {
            viewHolder.playingIndicator.setVisibility(View.GONE);
        }
        // Everything below applies only in download mode.
        if (!this.downloadMode) {
            return;
        }
        // The click handler below rebuilds the same path from the title, so both refer to one
        // file.
        String fileName = FileUtils.createPath(this.items.get(i).getTitle() + ".mp3");
        // Points the holder at this item's download id before it is registered.
        viewHolder.update(this.items.get(i).getDownloadID(), i);
        DownloadManager.getInstance().bindViewHolder(viewHolder.downloadId, viewHolder);
        // Status reconciliation runs only while the manager reports a download in progress;
        // otherwise only the status check at the end sets the icon.
        if (DownloadManager.getInstance().isDownloading()) {
            int fileStatus = DownloadManager.getInstance().getFileStatus(this.items.get(i).getDownloadID(), fileName);
            DebugUtil.debug("download---status" + fileStatus);
            // Active states (pending, started, connected, progress) go to the else branch, which
            // shows progress and moves the running task's callbacks to this holder's listener
            // through replaceListener.
            if (!(fileStatus == FileDownloadStatus.pending || fileStatus == FileDownloadStatus.started || fileStatus == FileDownloadStatus.connected || fileStatus == FileDownloadStatus.progress)) {
                if (DownloadManager.getInstance().isCompletedStatus(fileStatus)) {
                    viewHolder.onDownloadFinished(viewHolder.downloadId);
                } else if (fileStatus == FileDownloadStatus.paused) {
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                    viewHolder.downloadIcon.setVisibility(View.GONE);
                    viewHolder.downloadLayout.setVisibility(View.GONE);
                    viewHolder.progressBar.setMax(100);
                    viewHolder.progressBar.setProgress((int) ((((float) DownloadManager.getInstance().getDownloadedBytes(this.items.get(i).getDownloadID())) / ((float) DownloadManager.getInstance().getTotalBytes(this.items.get(i).getDownloadID()))) * 100.0f));
                    String url = this.dbRepository.getDownloadUrlByBeanId(this.items.get(i).getId());
                    BaseDownloadTask t = FileDownloader.getImpl().create(url).setPath(fileName).setCallbackProgressTimes(100).setListener(viewHolder.downloadListener);
                    DownloadManager.getInstance().addTask(t);
                    DownloadManager.getInstance().bindViewHolder(viewHolder.downloadId, viewHolder);
                    t.start();
                } else if (this.dbRepository.isDownloaded(this.items.get(i).getDownloadID())) {
                    viewHolder.onDownloadFinished(viewHolder.downloadId);
                } else {
                    // Otherwise a new download record is prepared; startDownload saves it and
                    // starts the task only when autoDownload is on.
                    DbDownload download = new DbDownload();
                    download.setBean_id(this.items.get(i).getId());
                    download.setDownload_id(this.items.get(i).getDownloadID());
                    download.setDownload_url(this.items.get(i).getFile_path());
                    download.setTitle(this.items.get(i).getTitle());
                    download.setDes(this.items.get(i).getMemo());
                    download.setTime_length(this.items.get(i).getTime_length());
                    download.setIcon_path(this.items.get(i).getIcon());
                    download.setAlbum_title(this.items.get(i).getCourse().getTitle());
                    download.setAlbum_price(this.items.get(i).getCourse().getPrice());
                    download.setIsDownlaod(false);
                    download.setType(2);
                    download.setTime(System.currentTimeMillis());
                    download.setPlay_type(1);
                    download.setParent_id(this.items.get(i).getCourse().getId());
                    download.setPlay_count(this.items.get(i).getPlay_count());
                    download.setDownload_path(fileName);
                    startDownload(i, fileName, viewHolder, download);
                }
            } else {
                viewHolder.onDownloadProgress(fileStatus, DownloadManager.getInstance().getDownloadedBytes(this.items.get(i).getDownloadID()), DownloadManager.getInstance().getTotalBytes(this.items.get(i).getDownloadID()));
                FileDownloader.getImpl().replaceListener(viewHolder.downloadId, viewHolder.downloadListener);
            }
        }
        // Final copies for the anonymous listener; the tap re-reads the item through getItems, so
        // it sees whatever list is current at click time at this position.
        final int finalI = i;
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.downloadLayout.setOnClickListener(new PerfectClickListener() {
            @Override
            public void onSingleClick(View view) {
                // No network shows an error toast, and an item already downloaded shows a success
                // toast. Otherwise the handler starts a task from the item's file URL, saves a new
                // record, switches to the progress ring and reports that the item was added to the
                // download list.
                if (NetworkUtils.getNetworkType(QinziLiebiaoAdapter.getActivity(QinziLiebiaoAdapter.this)) == -1) {
                    ToastUtil.showErrorToast();
                } else if (QinziLiebiaoAdapter.getDbRepository(QinziLiebiaoAdapter.this).isDownloaded(((DetlailBean) QinziLiebiaoAdapter.getItems(QinziLiebiaoAdapter.this).get(finalI)).getDownloadID())) {
                    ToastUtil.showSuccessToast();
                } else {
                    String fileName = FileUtils.createPath(((DetlailBean) QinziLiebiaoAdapter.getItems(QinziLiebiaoAdapter.this).get(finalI)).getTitle() + ".mp3");
                    // setCallbackProgressTimes(100) limits progress callbacks to about 100 per
                    // download.
                    BaseDownloadTask t = FileDownloader.getImpl().create(((DetlailBean) QinziLiebiaoAdapter.getItems(QinziLiebiaoAdapter.this).get(finalI)).getFile_path()).setPath(fileName).setCallbackProgressTimes(100).setListener(viewHolder.downloadListener);
                    DownloadManager.getInstance().addTask(t);
                    DownloadManager.getInstance().bindViewHolder(finalViewHolder.downloadId, finalViewHolder);
                    t.start();
                    DbDownload download = new DbDownload();
                    download.setBean_id(((DetlailBean) QinziLiebiaoAdapter.getItems(QinziLiebiaoAdapter.this).get(finalI)).getId());
                    download.setDownload_id(((DetlailBean) QinziLiebiaoAdapter.getItems(QinziLiebiaoAdapter.this).get(finalI)).getDownloadID());
                    download.setDownload_url(((DetlailBean) QinziLiebiaoAdapter.getItems(QinziLiebiaoAdapter.this).get(finalI)).getFile_path());
                    download.setTitle(((DetlailBean) QinziLiebiaoAdapter.getItems(QinziLiebiaoAdapter.this).get(finalI)).getTitle());
                    download.setDes(((DetlailBean) QinziLiebiaoAdapter.getItems(QinziLiebiaoAdapter.this).get(finalI)).getMemo());
                    download.setTime_length(((DetlailBean) QinziLiebiaoAdapter.getItems(QinziLiebiaoAdapter.this).get(finalI)).getTime_length());
                    download.setIcon_path(((DetlailBean) QinziLiebiaoAdapter.getItems(QinziLiebiaoAdapter.this).get(finalI)).getIcon());
                    download.setAlbum_title(((DetlailBean) QinziLiebiaoAdapter.getItems(QinziLiebiaoAdapter.this).get(finalI)).getCourse().getTitle());
                    download.setAlbum_price(((DetlailBean) QinziLiebiaoAdapter.getItems(QinziLiebiaoAdapter.this).get(finalI)).getCourse().getPrice());
                    download.setIsDownlaod(false);
                    download.setType(2);
                    download.setTime(System.currentTimeMillis());
                    download.setPlay_type(1);
                    download.setParent_id(((DetlailBean) QinziLiebiaoAdapter.getItems(QinziLiebiaoAdapter.this).get(finalI)).getCourse().getId());
                    download.setPlay_count(((DetlailBean) QinziLiebiaoAdapter.getItems(QinziLiebiaoAdapter.this).get(finalI)).getPlay_count());
                    download.setDownload_path(fileName);
                    // Saved with isDownlaod false; onDownloadFinished later sets the flag through
                    // setDownloaded.
                    QinziLiebiaoAdapter.getDbRepository(QinziLiebiaoAdapter.this).saveDownload(download);
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                    viewHolder.downloadIcon.setVisibility(View.GONE);
                    viewHolder.downloadLayout.setVisibility(View.GONE);
                    ToastUtil.showResShortToast(R.string.add_down_list);
                }
            }
        });
        // Runs on every download-mode bind after the reconciliation above, so its choice of
        // visibility is the one left on screen. Downloaded or completed shows the complete icon,
        // any other valid status shows the progress ring, and INVALID_STATUS shows the plain
        // download icon.
        int fileStatus = DownloadManager.getInstance().getFileStatus(this.items.get(i).getDownloadID(), fileName);
        if (this.dbRepository.isDownloaded(this.items.get(i).getDownloadID()) || fileStatus == FileDownloadStatus.completed) {
            viewHolder.downloadIcon.setImageResource(R.mipmap.ic_download_complete);
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.downloadIcon.setVisibility(View.VISIBLE);
            viewHolder.downloadLayout.setVisibility(View.VISIBLE);
        } else if (fileStatus != FileDownloadStatus.INVALID_STATUS) {
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.downloadIcon.setVisibility(View.GONE);
            viewHolder.downloadLayout.setVisibility(View.GONE);
        } else {
            viewHolder.downloadIcon.setImageResource(R.mipmap.ic_download_base);
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.downloadIcon.setVisibility(View.VISIBLE);
            viewHolder.downloadLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns at once unless autoDownload is on and the item is not yet downloaded. Otherwise it
     * starts the task, shows the progress ring and saves the record it was given; unlike the tap
     * handler it shows no toast.
     */
    public final void startDownload(int position, String filePath, ViewHolder viewHolder, DbDownload download) {
        if (!this.autoDownload || this.dbRepository.isDownloaded(this.items.get(position).getDownloadID())) {
            return;
        }
        BaseDownloadTask t = FileDownloader.getImpl().create(this.items.get(position).getFile_path()).setPath(filePath).setCallbackProgressTimes(100).setListener(viewHolder.downloadListener);
        DownloadManager.getInstance().addTask(t);
        DownloadManager.getInstance().bindViewHolder(viewHolder.downloadId, viewHolder);
        t.start();
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        viewHolder.downloadIcon.setVisibility(View.GONE);
        viewHolder.downloadLayout.setVisibility(View.GONE);
        this.dbRepository.saveDownload(download);
    }

    @Override
    public QinziLiebiaoAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The activity is passed on so each holder opens its own DbRepository.
        return new QinziLiebiaoAdapter.ViewHolder(this.inflater.inflate(R.layout.item_qinzi_liebiao, viewGroup, false), this.activity);
    }

    public void setDownloadListener(QinziLiebiaoAdapter.DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setPlayingId(int i) {
        this.playingId = i;
    }

    public void setDownloadMode(boolean b) {
        this.downloadMode = b;
    }

    public void setAutoDownload(boolean b) {
        this.autoDownload = b;
    }

    /**
     * Replaces the list reference only; the adapter must be notified before rows rebind.
     */
    public void setItems(List<DetlailBean> list) {
        this.items = list;
    }

    /**
     * Row views plus download callbacks; each holder owns a DbRepository so its callbacks can
     * update the database without the adapter.
     */
    public static class ViewHolder extends DownloadViewHolder {
        public TextView titleView;

        public ImageView iconView;

        public TextView timeView;

        public TextView playCountView;

        public Button tryListenButton;

        public TextView playingIndicator;

        public RelativeLayout clickableLayout;

        public CircularProgressBar progressBar;

        public LinearLayout downloadLayout;

        public ImageView downloadIcon;

        public DbRepository dbRepository;

        public ViewHolder(View view, Context context) {
            super(view);
            bindViews(view);
            this.dbRepository = new DbRepository(context);
        }

        /**
         * Looks up each child view of item_qinzi_liebiao once; an id missing from the layout
         * leaves its field null.
         */
        public final void bindViews(View view) {
            this.titleView = (TextView) view.findViewById(R.id.title);
            this.timeView = (TextView) view.findViewById(R.id.time);
            this.iconView = (ImageView) view.findViewById(R.id.icon);
            this.playCountView = (TextView) view.findViewById(com.welnolor.app.R.id.play_nums);
            this.tryListenButton = (Button) view.findViewById(com.welnolor.app.R.id.try_listen);
            this.playingIndicator = (TextView) view.findViewById(com.welnolor.app.R.id.is_playing);
            this.clickableLayout = (RelativeLayout) view.findViewById(com.welnolor.app.R.id.clickable_area);
            this.progressBar = (CircularProgressBar) view.findViewById(com.welnolor.app.R.id.downprogress);
            this.downloadLayout = (LinearLayout) view.findViewById(com.welnolor.app.R.id.downlay);
            this.downloadIcon = (ImageView) view.findViewById(com.welnolor.app.R.id.download);
        }

        @Override
        public void onDownloadFinished(int i) {
            this.downloadIcon.setImageResource(R.mipmap.ic_download_complete);
            this.progressBar.setVisibility(View.GONE);
            this.downloadIcon.setVisibility(View.VISIBLE);
            this.downloadLayout.setVisibility(View.VISIBLE);
            this.dbRepository.setDownloaded(i, true);
        }

        @Override
        public void onDownloadProgress(int status, long soFarBytes, long totalBytes) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.downloadIcon.setVisibility(View.GONE);
            this.downloadLayout.setVisibility(View.GONE);
            this.progressBar.setProgress((int) ((((float) soFarBytes) / ((float) totalBytes)) * 100.0f));
        }

        @Override
        public void onDownloadFailed(int i, long soFarBytes, long totalBytes) {
            if (i == -1) {
                this.downloadIcon.setImageResource(R.mipmap.ic_download_base);
                this.progressBar.setVisibility(View.GONE);
                this.downloadIcon.setVisibility(View.VISIBLE);
                this.downloadLayout.setVisibility(View.VISIBLE);
                ToastUtil.showResShortToast(R.string.download_error);
                DbRepository repository = this.dbRepository;
                repository.deleteDownloadById(this.downloadId);
            }
        }
    }
}
