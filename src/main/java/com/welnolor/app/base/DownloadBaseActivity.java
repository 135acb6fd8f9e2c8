/*
 * Registers every activity of this type with the DownloadManager singleton when it is created. It
 * gives subclasses an empty onDownloadChanged hook to override, plus getPlayService, which reads
 * MusicPlayerState.
 */
package com.welnolor.app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.download.DownloadManager;
import app.timer.MusicPlayerState;

import com.welnolor.app.PlayService;

import java.lang.ref.WeakReference;

/** 监听下载服务的页面：下载服务连接或断开时回调 onDownloadChanged */
public abstract class DownloadBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is held through a WeakReference, so the manager's reference alone does not
        // keep a finished activity from being garbage collected.
        DownloadManager.getInstance().attachActivity(new WeakReference<DownloadBaseActivity>(this));
    }

    public void onDownloadChanged() {
    }

    public PlayService getPlayService() {
        return MusicPlayerState.getPlayService();
    }
}
