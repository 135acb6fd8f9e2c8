/*
 * A list row tied to one download, identified by downloadId. Its downloadListener routes each
 * download callback to the row that currently owns the task: the task's tag when that is a
 * DownloadViewHolder, otherwise this row. The callback reaches it only if that row's downloadId
 * still equals the task's id. update must run on every bind, so a recycled row stops taking events
 * for its old download.
 */
package com.welnolor.app.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * 绑定下载任务的列表条目。downloadListener 把下载框架的回调交给任务当前绑定的条目
 * （DownloadManager.bindViewHolder 把条目设为任务的 tag）；条目已换绑其他任务时回调被丢弃。
 */
public abstract class DownloadViewHolder extends RecyclerView.ViewHolder {
    /**
     * The task id this row shows; holderOf compares it against each callback's task.
     */
    public int downloadId;
    public int position;

    public final FileDownloadListener downloadListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFar, int total) {
            // A pending task is reported through the same path as progress, with its current byte
            // counts.
            progress(task, soFar, total);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFar, int total) {
            DownloadViewHolder holder = holderOf(task);
            if (holder != null) {
                holder.onDownloadProgress(task.getStatus(), soFar, total);
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            DownloadViewHolder holder = holderOf(task);
            if (holder != null) {
                holder.onDownloadFinished(task.getId());
            }
        }

        // A pause is reported through onDownloadFailed with the task's status and byte counts, so
        // subclasses tell a pause apart by status.
        @Override
        protected void paused(BaseDownloadTask task, int soFar, int total) {
            DownloadViewHolder holder = holderOf(task);
            if (holder != null) {
                holder.onDownloadFailed(task.getStatus(), soFar, total);
            }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            // Errors reuse the pause path, taking the byte counts from the task itself, since the
            // error callback supplies none.
            paused(task, task.getSmallFileSoFarBytes(), task.getSmallFileTotalBytes());
        }

        // Warnings are ignored, and no row is notified.
        @Override
        protected void warn(BaseDownloadTask task) {
        }
    };

    public DownloadViewHolder(View itemView) {
        super(itemView);
    }

    public DownloadViewHolder holderOf(BaseDownloadTask task) {
        // The tag wins over this row because a recycled row may now be showing another task, while
        // the task still points at the row bound to it.
        DownloadViewHolder holder = task.getTag() instanceof DownloadViewHolder ? (DownloadViewHolder) task.getTag() : this;
        // A null result means the row has been rebound, for example from id 5 to id 8, so a late
        // callback for task 5 is dropped.
        return holder.downloadId == task.getId() ? holder : null;
    }

    /**
     * Call on every bind so both downloadId and position match the item now shown.
     */
    public void update(int downloadId, int position) {
        this.downloadId = downloadId;
        this.position = position;
    }

    public abstract void onDownloadFinished(int downloadId);

    public abstract void onDownloadProgress(int status, long soFar, long total);

    public abstract void onDownloadFailed(int status, long soFar, long total);
}
