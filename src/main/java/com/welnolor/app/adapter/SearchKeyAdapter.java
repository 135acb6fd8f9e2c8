/*
 * Shows grouped search results in a list of rows and sends taps to album pages, track playback or
 * a download. Each adapter item is a list of SearchList, and only its first element decides the
 * row kind: a section title, a "more" footer, or a single album or track row. TitleHolder and
 * MoreHolder show static rows. OneHolder draws album and track rows and runs the download flow for
 * free tracks: it builds the file path, registers itself with DownloadManager, replays any known
 * status when bound, and keeps a DbDownload record in step through its download callbacks. The
 * host supplies login and "more" callbacks through the two listener setters.
 */
package com.welnolor.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.welnolor.app.utils.PerfectClickListener;
import com.welnolor.app.utils.FileUtils;
import app.util.NetworkUtils;
import com.welnolor.app.utils.SPUtils;
import app.util.ResFormatUtil;
import app.util.ResStringUtil;
import app.util.RoundedCornersTransform;
import app.util.TimeFormatUtil;
import app.util.ToastUtil;
import app.download.DownloadManager;
import app.navigation.PlayNavigator;
import app.util.DbRepository;
import com.bumptech.glide.Glide;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import com.welnolor.app.R;
import com.welnolor.app.activity.StoryDetailActivity;
import com.welnolor.app.activity.StoryDetailMovicPlayActivity;
import com.welnolor.app.activity.StoryFreeListActivity;
import com.welnolor.app.app.CzgApplication;
import com.welnolor.app.bean.SearchList;
import com.welnolor.app.bean.db.DbDownload;
import com.welnolor.app.databinding.ItemSearchMoreBinding;
import com.welnolor.app.databinding.ItemSearchOneBinding;
import com.welnolor.app.databinding.ItemSearchTitleBinding;

import java.util.List;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

/**
 * 更多搜索内容
 */
public class SearchKeyAdapter extends BaseRecyclerViewAdapter<List<SearchList>> {

    /**
     * Picks the row kind from the first SearchList of the item, checked in a fixed order. A
     * non-empty type title wins (1), then the more flag (3), then a one-element list (2). For
     * example, a single element with an empty title and isMore false gives 2. Lists with several
     * elements and none of these flags fall through to the base class's value.
     */
    @Override
    public int getItemViewType(int position) {
        // get(0) assumes every item list has at least one element; an empty list would throw here.
        String title = getItems().get(position).get(0).getType_title();
        if (!TextUtils.isEmpty(title)) {
            return 1;
        }
        if (getItems().get(position).get(0).isMore())
            return 3;
        if (getItems().get(position).size() == 1)
            return 2;
        return super.getItemViewType(position);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each number returned by getItemViewType maps to its holder and layout here, so a new row
        // kind needs a case in both methods.
        switch (viewType) {
            case 1:
                return new TitleHolder(parent, R.layout.item_search_title);
            case 2:
                return new OneHolder(parent, R.layout.item_search_one);
            case 3:
                return new MoreHolder(parent, R.layout.item_search_more);
            default:
                return new OneHolder(parent, R.layout.item_search_more);
        }
    }


    /**
     * Called when an unlogged user taps download; it may stay null, and then the tap does nothing.
     */
    public OnLoginRequiredListener loginListener;

    public void setLoginListener(OnLoginRequiredListener listener) {
        this.loginListener = listener;
    }

    /**
     * Opens the right screen for a tapped row, choosing by album versus track, by album type (1 is
     * audio) and by price. The price string must parse as a float, so "0" and "0.00" both count as
     * free. A malformed string makes Float.valueOf throw inside the click.
     */
    public final void bindClickListener(final View view, SearchList searchList) {
        view.setOnClickListener(new PerfectClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Album rows: a free audio album opens the free list, a priced audio album opens
                // the detail page, and any other type opens the video play page. Each one passes
                // the album id under "album_id".
                if (searchList.isAlbum()) {
                    float price = Float.valueOf(searchList.getAlbum().getPrice());
                    if (searchList.getAlbum().getType() == 1) {
                        if (price == 0) {
                            int i = searchList.getAlbum().getId();
                            Intent intent = new Intent(v.getContext(), StoryFreeListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("album_id", i);
                            intent.putExtras(bundle);
                            v.getContext().startActivity(intent);
                        } else {
                            int i = searchList.getAlbum().getId();
                            Intent intent = new Intent(v.getContext(), StoryDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("album_id", i);
                            intent.putExtras(bundle);
                            v.getContext().startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(view.getContext(), StoryDetailMovicPlayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("album_id", searchList.getAlbum().getId());
                        intent.putExtras(bundle);
                        view.getContext().startActivity(intent);
                    }
                } else {
                    // Track rows use the album nested in the detail bean for price and type. A
                    // free audio track starts playing directly, with no extra screen. A priced one
                    // opens its album's detail page, and a non-audio one opens the video play page
                    // for its album.
                    float price = Float.valueOf(searchList.getDeltailBean().getAlbum().getPrice());
                    if (searchList.getDeltailBean().getAlbum().getType() == 1) {
                        // 音频类型
                        if (price == 0) {
                            new PlayNavigator().playStoryTrack(v.getContext(), searchList.getDeltailBean());
                        } else {
                            Intent intent = new Intent(v.getContext(), StoryDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("album_id", searchList.getDeltailBean().getAlbum().getId());
                            intent.putExtras(bundle);
                            v.getContext().startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(v.getContext(), StoryDetailMovicPlayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("album_id", searchList.getDeltailBean().getAlbum().getId());
                        intent.putExtras(bundle);
                        v.getContext().startActivity(intent);
                    }
                }
            }
        });
        // 设置长按监听
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so no long-press action is
                // attached to these rows.
                return false;
            }
        });
    }

    /**
     * Section header row: it only shows the first element's type title, so its download callbacks
     * do nothing.
     */
    public class TitleHolder extends BaseRecyclerViewHolder<List<SearchList>, ItemSearchTitleBinding> {

        public TitleHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void bindItem(List<SearchList> data, int position) {
            String title = data.get(0).getType_title();
            binding.tvTitle.setText(title);
        }

        @Override
        public void onDownloadProgress(int status, long currentOffset, long total) {

        }

        @Override
        public void onDownloadFinished(int downloadId) {

        }

        @Override
        public void onDownloadFailed(int status, long currentOffset, long total) {

        }
    }

    /**
     * Row for a single album or track, and the only holder that reacts to download events.
     */
    public class OneHolder extends BaseRecyclerViewHolder<List<SearchList>, ItemSearchOneBinding> {

        public OneHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        /**
         * Each holder builds its own repository on the application context, so it can be used from
         * click and download callbacks after binding.
         */
        public DbRepository dbRepository = new DbRepository(CzgApplication.getContext());

        @Override
        public void bindItem(final List<SearchList> data, int position) {
            // Album rows never offer downloads, so the download button and progress bar are
            // hidden. The album info block replaces the track info block.
            if (data.get(0).isAlbum()) {
                //专辑、电影
                Glide.with(binding.ivIcon.getContext()).load(data.get(0).getAlbum().getIcon())
                        .placeholder(R.mipmap.bg_img_default)
                        .error(R.mipmap.bg_img_default)
                        .transform(new RoundedCornersTransform(binding.ivIcon.getContext(), 2))
                        .into(binding.ivIcon);

                // Float concatenation formats the text: a price of "10" shows as "10.0" followed
                // by the currency suffix, and "9.9" shows as "9.9" followed by the suffix.
                float price = Float.valueOf(data.get(0).getAlbum().getPrice());
                if (price == 0) {
                    binding.priceTag.setVisibility(View.GONE);
                    binding.tvPrice.setVisibility(View.GONE);
                    binding.ivStatus.setImageResource(R.mipmap.ic_search_start);
                } else {
                    binding.tvPrice.setText(price + ResStringUtil.getStringRes(R.string.price_kill));
                    binding.priceTag.setVisibility(View.VISIBLE);
                    binding.tvPrice.setVisibility(View.VISIBLE);
                }
                binding.downloadLayout.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.GONE);
                binding.tvTitle.setText(data.get(0).getAlbum().getTitle());
                binding.tvMemo.setText(data.get(0).getAlbum().getMemo());
                binding.albumInfoLayout.setVisibility(View.VISIBLE);
                binding.trackInfoLayout.setVisibility(View.GONE);
                binding.tvStoryCount.setText(ResFormatUtil.formatIntRes(R.string.storycount, data.get(0).getAlbum().getChapter_count()));
            } else {
                // The local file name is the track title plus ".mp3", or ".mp4" when the album
                // type is 2. The click handler below repeats the same rule, so the status lookup
                // and a newly started task use the same path.
                String file_path = FileUtils.createPath(data.get(0).getDeltailBean().getTitle() + ".mp3");
                if (data.get(0).getDeltailBean().getAlbum() != null && data.get(0).getDeltailBean().getAlbum().getType() == 2) {//视频
                    file_path = FileUtils.createPath(data.get(0).getDeltailBean().getTitle() + ".mp4");
                }
                // The task is bound before any status lookup, so that downloadId below refers to this
                // track's download.
                update(data.get(0).getDeltailBean().getDownloadID(), position);
                // Same rounded, placeholder-backed icon loading as album rows, using the track's
                // own icon.
                Glide.with(binding.ivIcon.getContext()).load(data.get(0).getDeltailBean().getIcon())
                        .placeholder(R.mipmap.bg_img_default)
                        .error(R.mipmap.bg_img_default)
                        .transform(new RoundedCornersTransform(binding.ivIcon.getContext(), 2))
                        .into(binding.ivIcon);

                float price = Float.valueOf(data.get(0).getDeltailBean().getAlbum().getPrice());
                // Only free tracks get a download button; priced tracks show the price instead.
                if (price == 0) {//免费
                    binding.priceTag.setVisibility(View.GONE);
                    binding.tvPrice.setVisibility(View.GONE);
                    binding.downloadLayout.setVisibility(View.VISIBLE);
                    binding.progressBar.setVisibility(View.GONE);
                    binding.ivStatus.setImageResource(R.mipmap.ic_download_base);
                    // This holder is registered with the download manager before progress is
                    // replayed. That way later callbacks for downloadId reach this row.
                    DownloadManager.getInstance().bindViewHolder(downloadId, this);
                    // Status is replayed only while DownloadManager reports downloads are active.
                    // Otherwise the row keeps the plain download icon set just above.
                    if (DownloadManager.getInstance().isDownloading()) {
                        int status = DownloadManager.getInstance().getFileStatus(data.get(0).getDeltailBean().getDownloadID(), file_path);
                        // For pending, started, connected or in-progress tasks, the current byte
                        // counts are drawn at once. The task's listener is then replaced so that
                        // later progress reaches downloadListener.
                        if (status == FileDownloadStatus.pending || status == FileDownloadStatus.started || status == FileDownloadStatus.connected || status == FileDownloadStatus.progress) {
                            onDownloadProgress(status, DownloadManager.getInstance().getDownloadedBytes(data.get(0).getDeltailBean().getDownloadID()), DownloadManager.getInstance().getTotalBytes(data.get(0).getDeltailBean().getDownloadID()));
                            FileDownloader.getImpl().replaceListener(downloadId, downloadListener);
                        } else if (DownloadManager.getInstance().isCompletedStatus(status)) {
                            onDownloadFinished(downloadId);
                        } else if (status == FileDownloadStatus.paused) {
                            binding.progressBar.setVisibility(View.VISIBLE);
                            binding.ivStatus.setVisibility(View.GONE);
                            binding.downloadLayout.setVisibility(View.GONE);
                            binding.progressBar.setMax(100);
                            float size = (float) DownloadManager.getInstance().getDownloadedBytes(data.get(0).getDeltailBean().getDownloadID()) / (float) DownloadManager.getInstance().getTotalBytes(data.get(0).getDeltailBean().getDownloadID());
                            binding.progressBar.setProgress((int) (size * 100));
                            String downloadUrl = dbRepository.getDownloadUrlByBeanId(data.get(0).getDeltailBean().getId());
                            BaseDownloadTask task = FileDownloader.getImpl().create(downloadUrl)
                                    .setPath(file_path)
                                    .setCallbackProgressTimes(100)
                                    .setListener(downloadListener);
                            DownloadManager.getInstance().addTask(task);
                            DownloadManager.getInstance().bindViewHolder(downloadId, this);
                            task.start();
                        }
                    }
                    // The tap is checked in order: no network (type -1) shows an error toast, a
                    // logged-out user goes to the login callback, and an already downloaded track
                    // only shows a toast. Only after these checks does a new download start.
                    binding.downloadLayout.setOnClickListener(new PerfectClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            if (NetworkUtils.getNetworkType(CzgApplication.getContext()) == -1) {
                                ToastUtil.showErrorToast();
                            } else {
                                if (SPUtils.getBoolean("islogin", false)) {
                                    boolean downloaded = dbRepository.isDownloaded(data.get(0).getDeltailBean().getDownloadID());
                                    if (downloaded) {
                                        ToastUtil.showShortToast("");
                                    } else {
                                        String file_path = FileUtils.createPath(data.get(0).getDeltailBean().getTitle() + ".mp3");
                                        if (data.get(0).getDeltailBean().getAlbum() != null && data.get(0).getDeltailBean().getAlbum().getType() == 2) {//视频
                                            file_path = FileUtils.createPath(data.get(0).getDeltailBean().getTitle() + ".mp4");
                                        }
                                        // The remote URL is the bean's file_path, and the local
                                        // path is the title-based one rebuilt just above.
                                        // setCallbackProgressTimes(100) caps progress callbacks at
                                        // about 100 for the whole download.
                                        BaseDownloadTask task = FileDownloader.getImpl().create(data.get(0).getDeltailBean().getFile_path())
                                                .setPath(file_path)
                                                .setCallbackProgressTimes(100)
                                                .setListener(downloadListener);
                                        DownloadManager.getInstance().addTask(task);
                                        DownloadManager.getInstance().bindViewHolder(downloadId, OneHolder.this);
                                        task.start();
                                        // The record is saved with the downloaded flag false as
                                        // soon as the task starts. onDownloadFinished later sets it true
                                        // and onDownloadFailed deletes it.
                                        DbDownload download = new DbDownload();
                                        download.setBean_id(data.get(0).getDeltailBean().getId());
                                        download.setDownload_id(data.get(0).getDeltailBean().getDownloadID());
                                        download.setDownload_url(data.get(0).getDeltailBean().getFile_path());
                                        download.setTitle(data.get(0).getDeltailBean().getTitle());
                                        download.setDes(data.get(0).getDeltailBean().getMemo());
                                        download.setTime_length(data.get(0).getDeltailBean().getTime_length());
                                        download.setIcon_path(data.get(0).getDeltailBean().getIcon());
                                        download.setAlbum_title(data.get(0).getDeltailBean().getAlbum().getTitle());
                                        download.setAlbum_price(data.get(0).getDeltailBean().getAlbum().getPrice());
                                        download.setIsDownlaod(false);
                                        // The record stores the local path, the parent album id
                                        // and a play type of 2 for video or 1 otherwise, next to
                                        // the display fields. The downloaded pages can then list
                                        // and play the file later.
                                        download.setType(1);
                                        download.setParent_id(data.get(0).getDeltailBean().getAlbum().getId());
                                        download.setTime(System.currentTimeMillis());
                                        if (data.get(0).getDeltailBean().getAlbum() != null && data.get(0).getDeltailBean().getAlbum().getType() == 2) {//视频
                                            download.setPlay_type(2);
                                        } else {
                                            download.setPlay_type(1);
                                        }
                                        download.setPlay_count(data.get(0).getDeltailBean().getPlay_count());
                                        download.setDownload_path(file_path);
                                        dbRepository.saveDownload(download);
                                        // The row switches to its progress look right away, before
                                        // the first progress callback arrives.
                                        binding.progressBar.setVisibility(View.VISIBLE);
                                        binding.ivStatus.setVisibility(View.GONE);
                                        binding.downloadLayout.setVisibility(View.GONE);
                                        //加入下载列表
                                        ToastUtil.showResShortToast(R.string.join_download_list);
                                    }
                                } else {
                                    // 未登录时调用登录回调
                                    if (loginListener != null) {
                                        loginListener.onLoginRequired();
                                    }
                                }
                            }
                        }
                    });
                } else {//收费
                    // Priced tracks hide every download control and only show the price, formatted
                    // the same way as album prices.
                    binding.tvPrice.setText(price + ResStringUtil.getStringRes(R.string.price_kill));
                    binding.priceTag.setVisibility(View.VISIBLE);
                    binding.tvPrice.setVisibility(View.VISIBLE);
                    binding.downloadLayout.setVisibility(View.GONE);
                    binding.progressBar.setVisibility(View.GONE);
                }
                // These track fields are set for free and priced tracks alike.
                binding.tvTitle.setText(data.get(0).getDeltailBean().getTitle());
                binding.tvMemo.setText(data.get(0).getDeltailBean().getMemo());
                binding.albumInfoLayout.setVisibility(View.GONE);
                binding.trackInfoLayout.setVisibility(View.VISIBLE);
                // The stored length is in seconds and is scaled to milliseconds for the formatter;
                // for example, 125 becomes 125000.
                binding.tvDuration.setText(TimeFormatUtil.formatDuration(data.get(0).getDeltailBean().getTime_length() * 1000));
                binding.tvPlayCount.setText(data.get(0).getDeltailBean().getPlay_count() + "");
                binding.tvAlbum.setText(ResFormatUtil.formatStringRes(R.string.searchch, data.get(0).getDeltailBean().getAlbum().getTitle()));
            }
            // Row taps are bound for both albums and tracks, on the whole item layout rather than
            // the download button.
            bindClickListener(binding.itemLayout, data.get(0));
        }

        @Override
        public void onDownloadProgress(int status, long currentOffset, long total) {
            // Turns byte counts into a whole percentage. For example, 512 of 2048 gives 0.25 and
            // progress 25. If total is 0, float division gives NaN (cast to 0) or infinity (cast
            // to Integer.MAX_VALUE), and the progress bar is left to handle that value.
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.ivStatus.setVisibility(View.GONE);
            binding.downloadLayout.setVisibility(View.GONE);
            float size = (float) currentOffset / (float) total;
            int fage = (int) (size * 100);
            binding.progressBar.setProgress(fage);
        }

        @Override
        public void onDownloadFinished(int downloadId) {
            // Puts the download button back with the completed icon. The stored record is flagged
            // by the id passed in, not by the holder's own id.
            binding.ivStatus.setImageResource(R.mipmap.ic_download_complete);
            binding.progressBar.setVisibility(View.GONE);
            binding.ivStatus.setVisibility(View.VISIBLE);
            binding.downloadLayout.setVisibility(View.VISIBLE);
            if (dbRepository != null) {
                dbRepository.setDownloaded(downloadId, true);
            }
        }

        @Override
        public void onDownloadFailed(int result, long currentOffset, long total) {
            // Only a result of -1 resets the row to the plain download icon, shows an error toast
            // and removes the record. Any other result leaves the row and the database unchanged.
            if (result == -1) {
                binding.ivStatus.setImageResource(R.mipmap.ic_download_base);
                binding.progressBar.setVisibility(View.GONE);
                binding.ivStatus.setVisibility(View.VISIBLE);
                binding.downloadLayout.setVisibility(View.VISIBLE);
                ToastUtil.showResShortToast(R.string.download_error);
                // The record is deleted by the holder's bound downloadId, not by the result value.
                dbRepository.deleteDownloadById(downloadId);
            }
        }
    }

    /**
     * Footer row that asks the host to show more results; it ignores the item data.
     */
    public class MoreHolder extends BaseRecyclerViewHolder<List<SearchList>, ItemSearchMoreBinding> {

        public MoreHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void bindItem(List<SearchList> data, int position) {
            // The tap is forwarded only when a more listener has been set.
            binding.moreLayout.setOnClickListener(new com.welnolor.app.utils.PerfectClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (moreListener != null)
                        moreListener.onMoreClick();
                }
            });
        }

        @Override
        public void onDownloadProgress(int status, long currentOffset, long total) {

        }

        @Override
        public void onDownloadFinished(int downloadId) {
            // 静态布局不需要实现
        }

        @Override
        public void onDownloadFailed(int result, long currentOffset, long total) {
            // 静态布局不需要实现
        }
    }


    /**
     * Set by the host; it stays null until setMoreListener is called, and then "more" taps are
     * ignored.
     */
    public OnMoreClickListener moreListener;

    public void setMoreListener(OnMoreClickListener moreListener) {
        this.moreListener = moreListener;
    }

    /**
     * Lets the host load or open further results when the footer row is tapped.
     */
    public interface OnMoreClickListener {
        void onMoreClick();
    }

    /**
     * Lets the host start a login when an unlogged user tries to download a free track.
     */
    public interface OnLoginRequiredListener {
        void onLoginRequired();
    }
}
