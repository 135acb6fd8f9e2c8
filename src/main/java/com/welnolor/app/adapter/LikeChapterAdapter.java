/*
 * Shows liked course chapters using the row layout and view holder of LikeStoryAdapter, marking
 * each row open or locked by its course status. Each row has a download button. When the device is
 * online and the chapter is not yet downloaded, it starts a FileDownloader task for the chapter's
 * file path and registers the task and holder with DownloadManager so progress reaches the row. It
 * then saves a DbDownload record marked as not yet downloaded. The holder is bound to
 * DownloadManager again on every bind, so a recycled row follows the download of its current
 * chapter.
 */
package com.welnolor.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import com.welnolor.app.R;
import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.db.DbDownload;
import com.welnolor.app.bean.people.like;
import com.welnolor.app.utils.FileUtils;
import com.welnolor.app.utils.PerfectClickListener;

import app.download.DownloadManager;
import app.util.DbRepository;
import app.util.NetworkUtils;
import app.util.TimeFormatUtil;
import app.util.ToastUtil;

import java.util.List;

/*收藏的内容-课程章节：行与 LikeStoryAdapter 相同，数据取自 like.getChapter()*/
public class LikeChapterAdapter extends RecyclerView.Adapter<LikeStoryAdapter.ViewHolder> {
    public List<like> items;
    public Activity activity;
    /**
     * Local download records, used both to check whether a chapter is downloaded and to save new
     * records.
     */
    public DbRepository downloader;
    public LikeItemClickListener listener;

    public LikeChapterAdapter(Activity activity, List<like> items) {
        this.activity = activity;
        this.items = items;
        this.downloader = new DbRepository(activity);
    }

    /**
     * Does not notify, so the rows change only after the caller refreshes the adapter.
     */
    public void setLikes(List<like> items) {
        this.items = items;
    }

    public void setListener(LikeItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Removes the item from the list held here, which is the list passed in, and animates only
     * that row.
     */
    public void removeItem(int index) {
        items.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public LikeStoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LikeStoryAdapter.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_like, parent, false), activity);
    }

    @Override
    public void onBindViewHolder(final LikeStoryAdapter.ViewHolder holder, final int position) {
        final DetlailBean chapter = items.get(position).getChapter();
        // A course of type 2 gets a .mp4 file and any other type a .mp3 file, named after the
        // chapter title. A chapter titled Intro in a type 2 course gets the path FileUtils builds
        // for Intro.mp4.
        final String fileName = FileUtils.createPath(chapter.getTitle() + (chapter.getCourse().getType() == 2 ? ".mp4" : ".mp3"));
        // Points the holder at this chapter's download id before DownloadManager binds it below.
        holder.update(chapter.getDownloadID(), position);
        holder.newBadge.setVisibility(View.GONE);
        holder.title.setText(chapter.getTitle());
        holder.memo.setText(chapter.getMemo());
        holder.time.setText(TimeFormatUtil.formatDuration(chapter.getTime_length() * 1000));
        holder.playCount.setText("" + chapter.getPlay_count_format());
        // Course status 1 hides the lock, shows the completed badge and uses the normal title
        // colour. Any other status shows the lock with the locked colour.
        boolean open = chapter.getCourse().getStatus() == 1;
        holder.lockIcon.setVisibility(open ? View.GONE : View.VISIBLE);
        holder.completedBadge.setVisibility(open ? View.VISIBLE : View.GONE);
        holder.title.setTextColor(activity.getResources().getColor(open ? R.color.normal_color : R.color.like_title_locked));
        Glide.with(activity).asBitmap().load(chapter.getIcon()).placeholder(R.mipmap.bg_img_default).error(R.mipmap.bg_img_default).into(holder.icon);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time; a row without a position is being removed and does not
                // report a click.
                int current = holder.getAdapterPosition();
                if (listener != null && current != RecyclerView.NO_POSITION) {
                    listener.onItemClick(holder.itemView, current);
                }
            }
        });

        // Runs on every bind, so a recycled holder is attached to the task of its new chapter, if
        // there is one.
        DownloadManager.getInstance().bindViewHolder(holder.downloadId, holder);
        // The icon follows the stored download flag, so a download that has just started keeps the
        // base icon until that flag is set.
        holder.downloadIcon.setImageResource(downloader.isDownloaded(chapter.getDownloadID()) ? R.mipmap.ic_download_complete : R.mipmap.ic_download_base);
        holder.downloadButton.setOnClickListener(new PerfectClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A network type of -1 shows the error toast and stops. A chapter already recorded
                // as downloaded only shows the success toast.
                if (NetworkUtils.getNetworkType(activity) == -1) {
                    ToastUtil.showErrorToast();
                } else if (downloader.isDownloaded(chapter.getDownloadID())) {
                    ToastUtil.showSuccessToast();
                } else {
                    // The task reports progress through the holder's listener up to 100 times. It
                    // is registered and the holder is bound before start, so the manager already
                    // knows the task when callbacks begin.
                    BaseDownloadTask task = FileDownloader.getImpl().create(chapter.getFile_path()).setPath(fileName).setCallbackProgressTimes(100).setListener(holder.downloadListener);
                    DownloadManager.getInstance().addTask(task);
                    DownloadManager.getInstance().bindViewHolder(holder.downloadId, holder);
                    task.start();

                    // 课程章节的下载记录：type 2，完成后由 onDownloadFinished 置为已下载
                    DbDownload download = new DbDownload();
                    download.setBean_id(chapter.getId());
                    download.setDownload_id(chapter.getDownloadID());
                    download.setDownload_url(chapter.getFile_path());
                    download.setTitle(chapter.getTitle());
                    download.setDes(chapter.getMemo());
                    download.setTime_length(chapter.getTime_length());
                    download.setIcon_path(chapter.getIcon());
                    download.setAlbum_title(chapter.getCourse().getTitle());
                    download.setAlbum_price(chapter.getCourse().getPrice());
                    download.setIsDownlaod(false);
                    download.setType(2);
                    download.setTime(System.currentTimeMillis());
                    // Play type 2 for courses of type 2 and 1 for all others, matching the file
                    // extension chosen above.
                    download.setPlay_type(chapter.getCourse().getType() == 2 ? 2 : 1);
                    download.setParent_id(chapter.getCourse().getId());
                    download.setPlay_count(chapter.getPlay_count());
                    download.setDownload_path(fileName);
                    // Saved as soon as the task starts, so the record exists while the file is
                    // still downloading.
                    downloader.saveDownload(download);

                    // Replaces the download button with the progress bar right away on this row.
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.downloadIcon.setVisibility(View.GONE);
                    holder.downloadButton.setVisibility(View.GONE);
                    ToastUtil.showResShortToast(R.string.add_down_list);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public interface LikeItemClickListener {
        void onItemClick(View view, int position);
    }
}
