/*
 * Shows the user's liked stories, each row with title, memo, duration, play count, cover, a lock
 * or completed badge from the album status, and a download control. Binding a row registers its
 * holder with the DownloadManager singleton under holder.downloadId. While downloads are active,
 * binding also restores the row's progress, finished or idle look from the file status, and a
 * paused download is started again with a new task. The download button starts a FileDownloader
 * task whose listener is the holder and saves a DbDownload record through DbRepository. The
 * holder's callbacks then drive the progress ring and mark the record downloaded, or delete it on
 * a failure reported with id -1.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import com.welnolor.app.R;
import app.download.DownloadManager;
import app.util.DbRepository;
import com.welnolor.app.utils.PerfectClickListener;
import com.welnolor.app.utils.FileUtils;
import com.welnolor.app.utils.DebugUtil;
import app.util.NetworkUtils;
import app.util.TimeFormatUtil;
import app.util.ToastUtil;

import com.welnolor.app.bean.db.DbDownload;
import com.welnolor.app.bean.people.like;
import com.welnolor.app.view.CircularProgressBar;
import com.welnolor.app.view.DownloadViewHolder;

import java.util.List;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

/*收藏的内容-故事*/
public class LikeStoryAdapter extends RecyclerView.Adapter<LikeStoryAdapter.ViewHolder> {

    /**
     * Backing list of liked items, held by reference. It may be null, and then getItemCount
     * reports 0; removeItem changes it in place.
     */
    public List<like> items = null;
    /**
     * Repository built from the activity and used by this adapter to look up stored URLs, check
     * whether a story is already downloaded and save new download records.
     */
    public DbRepository downloader;
    public LayoutInflater inflater;
    public Activity activity;
    /**
     * Optional; while it is null, row taps do nothing.
     */
    public ItemClickListener clickListener;

    //创建适配器，传items
    public LikeStoryAdapter(Activity activity, List<like> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
        this.downloader = new DbRepository(activity);
    }

    // 创建 View 时调用
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_like, viewGroup, false);
        return new ViewHolder(view, activity);
    }

    // 绑定 View 时调用
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Album type 2 marks a video, which is saved as .mp4; every other type keeps .mp3.
        String fileLast = ".mp3";
        String fileName = "";
        if(items.get(position).getStory().getAlbum().getType() == 2){//视频
            fileLast = ".mp4";
        }

        // This path must match the one the download button builds, because the status lookup and
        // the paused-resume task below use it. For example, title "Moon" in a type 2 album gives
        // createPath("Moon.mp4").
        fileName = FileUtils.createPath(items.get(position).getStory().getTitle()+fileLast);

        // Hands the story's download id and the row position to the holder before the binding
        // below, which reads holder.downloadId.
        holder.update(items.get(position).getStory().getDownloadID(),position);

      // This list never shows the new badge.
      holder.newBadge.setVisibility(View.GONE);
      holder.title.setText(items.get(position).getStory().getTitle());
      holder.memo.setText(items.get(position).getStory().getMemo());
      // time_length is in seconds and formatDuration takes milliseconds, so 90 becomes 90000.
      holder.time.setText(TimeFormatUtil.formatDuration(items.get(position).getStory().getTime_length()*1000));
      // Joining with an empty string turns the value into text, so setText never takes a number as
      // a resource id.
      holder.playCount.setText(""+items.get(position).getStory().getPlay_count_format());
        // Holders are recycled, so both branches set the lock icon, the title colour and the
        // completed badge. Album status 1 gets the normal colour and the badge; any other status
        // gets the lock and the locked colour.
        if(items.get(position).getStory().getAlbum().getStatus()==1){
            holder.lockIcon.setVisibility(View.GONE);
            holder.title.setTextColor(activity.getResources().getColor(R.color.normal_color));
            holder.completedBadge.setVisibility(View.VISIBLE);
        }else{
            holder.lockIcon.setVisibility(View.VISIBLE);
            holder.title.setTextColor(activity.getResources().getColor(R.color.like_title_locked));
            holder.completedBadge.setVisibility(View.GONE);
        }

        // Loaded as a bitmap, with the same default image used as the placeholder and on error.
        Glide.with(activity)
                .asBitmap()
                .load(items.get(position).getStory().getIcon())
                .placeholder(R.mipmap.bg_img_default)
                .error(R.mipmap.bg_img_default)
                .into(holder.icon);

      //点击听
      holder.container.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // The click handler reads the holder's current adapter position, so rows that were
              // not rebound after removeItem still report their current index.
              int currentPosition = holder.getAdapterPosition();
              // Taps on a row that is being removed or not yet laid out give NO_POSITION and are
              // dropped.
              if (clickListener != null && currentPosition != RecyclerView.NO_POSITION){
                  clickListener.onItemClick(holder.itemView, currentPosition);
              }

          }
      });

        // Binding on every bind makes the manager route progress to the holder that currently
        // shows this row.
        DownloadManager.getInstance().bindViewHolder(holder.downloadId, holder);
    //正在下载
       if( DownloadManager.getInstance().isDownloading()) {
           int status = DownloadManager.getInstance().getFileStatus(items.get(position).getStory().getDownloadID(),fileName);
           DebugUtil.debug("download---status" + status);
           // These four statuses count as an active transfer. The row shows the saved byte counts,
           // and replaceListener sends FileDownloader's further callbacks for this id to this
           // holder's listener.
           if (status == FileDownloadStatus.pending
                   || status == FileDownloadStatus.started
                   || status == FileDownloadStatus.connected
                   || status == FileDownloadStatus.progress) {
               holder.onDownloadProgress(
                       status,
                       DownloadManager.getInstance().getDownloadedBytes(items.get(position).getStory().getDownloadID()),
                       DownloadManager.getInstance().getTotalBytes(items.get(position).getStory().getDownloadID()));
               FileDownloader.getImpl().replaceListener(holder.downloadId, holder.downloadListener);
           } else if (DownloadManager.getInstance().isCompletedStatus(status)) {
               holder.onDownloadFinished(holder.downloadId);
           } else if (status == FileDownloadStatus.paused) {
                   // A paused row shows the saved fraction at once. For example, 3 MB of 12 MB
                   // gives 0.25, which becomes 25 of 100. A new task for the same path is then
                   // started, so binding resumes the download.
                   holder.progressBar.setVisibility(View.VISIBLE);
                   holder.downloadIcon.setVisibility(View.GONE);
                   holder.downloadButton.setVisibility(View.GONE);
                               //重新下载
                               holder.progressBar.setMax(100);
                               float curPro = (float) DownloadManager.getInstance().getDownloadedBytes(items.get(position).getStory().getDownloadID())
                                       / (float) DownloadManager.getInstance().getTotalBytes(items.get(position).getStory().getDownloadID());
                               holder.progressBar.setProgress((int) (curPro * 100));

                               // The URL comes from the stored download record for this story id,
                               // not from the story itself.
                               String url = downloader.getDownloadUrlByBeanId(items.get(position).getStory().getId());
                               //下载链接
                               BaseDownloadTask task = FileDownloader.getImpl().create(url).setPath(fileName).setCallbackProgressTimes(100).setListener(holder.downloadListener);
                               DownloadManager.getInstance().addTask(task);
                               DownloadManager.getInstance().bindViewHolder(holder.downloadId, holder);
                               task.start();
           } else {
               // Any other status shows the plain download icon.
               holder.downloadIcon.setImageResource(R.mipmap.ic_download_base);
               holder.progressBar.setVisibility(View.GONE);
               holder.downloadIcon.setVisibility(View.VISIBLE);
               holder.downloadButton.setVisibility(View.VISIBLE);
           }
       }

      //下载按钮
       holder.downloadButton.setOnClickListener(new PerfectClickListener() {
           @Override
           public void onSingleClick(View v) {
               // The row's current position, as in the click handler above, not the bind-time one.
               int position = holder.getAdapterPosition();
               if (position == RecyclerView.NO_POSITION) {
                   return;
               }
               /*下载*/
               int status = NetworkUtils.getNetworkType(activity);
               if (status == -1) {//无网络
                   ToastUtil.showErrorToast();
               } else {
                   // A story already marked downloaded only gets a success toast; no new task is
                   // started.
                   boolean isDownlaod = downloader.isDownloaded(items.get(position).getStory().getDownloadID());
                   if (isDownlaod) {
                       ToastUtil.showSuccessToast();
                   } else {
                       // Defaults to .mp3 and switches to .mp4 only when the album is present and
                       // of type 2, the same choice made during binding.
                       String fileName = FileUtils.createPath(items.get(position).getStory().getTitle()+".mp3");
                       if(items.get(position).getStory().getAlbum() != null) {
                           //不为空
                           if (items.get(position).getStory().getAlbum().getType() == 2) {
                               fileName = FileUtils.createPath(items.get(position).getStory().getTitle()+".mp4");
                           } else {
                               fileName = FileUtils.createPath(items.get(position).getStory().getTitle()+".mp3");
                           }
                       }
                       //下载链接
                       BaseDownloadTask task = FileDownloader.getImpl().create(items.get(position).getStory().getFile_path()).setPath(fileName).setCallbackProgressTimes(100).setListener(holder.downloadListener);
                       DownloadManager.getInstance().addTask(task);
                       DownloadManager.getInstance().bindViewHolder(holder.downloadId, holder);
                       task.start();

                       // The record is saved with isDownlaod false as soon as the task starts; the
                       // holder's onDownloadFinished sets it to true later, keyed by the download id.
                       DbDownload download = new DbDownload();
                       download.setBean_id(items.get(position).getStory().getId());
                       download.setDownload_id(items.get(position).getStory().getDownloadID());
                       download.setDownload_url(items.get(position).getStory().getFile_path());
                       download.setTitle(items.get(position).getStory().getTitle());
                       download.setDes(items.get(position).getStory().getMemo());
                       download.setTime_length(items.get(position).getStory().getTime_length());
                       download.setIcon_path(items.get(position).getStory().getIcon());

                       download.setIsDownlaod(false);
                       download.setAlbum_title(items.get(position).getStory().getAlbum().getTitle());
                       download.setAlbum_price(items.get(position).getStory().getAlbum().getPrice());
                       download.setType(1);
                       download.setTime(System.currentTimeMillis());
                       // play_type follows the extension choice: 2 for a video album and 1
                       // otherwise, including when there is no album.
                       if(items.get(position).getStory().getAlbum()!=null) {
                           if(items.get(position).getStory().getAlbum().getType() == 2){
                               download.setPlay_type(2);
                           }else{
                               download.setPlay_type(1);
                           }
                       }else{
                           download.setPlay_type(1);
                       }
                       download.setParent_id(items.get(position).getStory().getAlbum().getId());
                       download.setPlay_count(items.get(position).getStory().getPlay_count());
                       // The stored path lets later status lookups and resumes find the same file.
                       download.setDownload_path(fileName);
                       downloader.saveDownload(download);

                       // Switches the row to the progress look right away, before the first
                       // callback arrives.
                       holder.progressBar.setVisibility(View.VISIBLE);
                       holder.downloadIcon.setVisibility(View.GONE);
                       holder.downloadButton.setVisibility(View.GONE);

                       ToastUtil.showResShortToast(R.string.add_down_list);
                   }
               }
           }
       });

    }

    // 条目个数
    @Override
    public int getItemCount() {
        return items !=null ? items.size() :0; //返回数据的长度
    }

    /**
     * Replaces the list without notifying the RecyclerView; the caller must trigger a refresh.
     */
    public void setLikes(List<like> items) {
        this.items = items;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The index must be in range, or List.remove throws. Only the removed row is announced, so the
     * other rows keep their bind-time positions, which is why the click handlers read the position
     * at click time.
     */
    public void removeItem(int index) {
        items.remove(index);
        notifyItemRemoved(index);
    }

    //创建ViewHolder
    public static class ViewHolder extends DownloadViewHolder {

        public TextView title;
        public TextView memo;
        public ImageView icon;
        public RelativeLayout container;

        public ImageView lockIcon;
        public FrameLayout completedBadge;

        public TextView time;
        public TextView playCount;
        public TextView newBadge;
        public ImageView stateIcon;
        /**
         * The holder's own repository, used by the download callbacks to update or delete records.
         */
        public DbRepository downloader;
        public LinearLayout downloadButton;
        public ImageView downloadIcon;
        public CircularProgressBar progressBar;

        public ViewHolder(View view, Context context) {
            super(view);
            bindViews(view);
            downloader = new DbRepository(context);
        }

        /**
         * Looks up every child view once, when the holder is created, so binding needs no lookups.
         */
        public final void bindViews(View itemView) {
            title =  itemView.findViewById(R.id.title);
            memo =  itemView.findViewById(R.id.memo);
            time =  itemView.findViewById(R.id.time);
            icon =  itemView.findViewById(R.id.icon);
            playCount =  itemView.findViewById(R.id.play_count);
             newBadge =  itemView.findViewById(R.id.new_badge);
             stateIcon =  itemView.findViewById(R.id.state_icon);
             container =  itemView.findViewById(R.id.container);

             downloadButton = itemView.findViewById(R.id.download_button);
             downloadIcon =  itemView.findViewById(R.id.download_icon);
             progressBar =
                    itemView.findViewById(R.id.download_progress_bar);
            lockIcon =  itemView.findViewById(R.id.lock_icon);
            completedBadge =  itemView.findViewById(R.id.completed_badge);
        }

        @Override
        public void onDownloadFinished(int id) {
            downloadIcon.setImageResource(R.mipmap.ic_download_complete);
            progressBar.setVisibility(View.GONE);
            downloadIcon.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.VISIBLE);
            downloader.setDownloaded(id, true);
        }

        @Override
        public void onDownloadProgress(int id, long soFarBytes, long totalBytes) {
            progressBar.setVisibility(View.VISIBLE);
            downloadIcon.setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);
            progressBar.setProgress((int) ((float) soFarBytes / (float) totalBytes * 100));
        }

        @Override
        public void onDownloadFailed(int id, long soFarBytes, long totalBytes) {
            if(id == -1){
                downloadIcon.setImageResource(R.mipmap.ic_download_base);
                progressBar.setVisibility(View.GONE);
                downloadIcon.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.VISIBLE);

                ToastUtil.showResShortToast(R.string.download_error);
                downloader.deleteDownloadById(downloadId);
            }
        }
    }

    // 定义接口监听器
    public interface ItemClickListener {
         /**
          * position is the row's adapter position at tap time.
          */
         void onItemClick(View view, int position);
    }
}
