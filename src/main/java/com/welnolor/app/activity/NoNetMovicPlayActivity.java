/*
 * Plays a local video through the NiceVideoPlayer library as soon as the screen opens, using the
 * path extra as both the source and the title. The shared player manager is released in onStop and
 * gets the back press first.
 */
package com.welnolor.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.welnolor.app.R;
import com.welnolor.app.databinding.ActivityMoviceNonetBinding;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

/**
 * 无网络时播放已下载的视频：extra "path" 为本地 mp4 的绝对路径。
 */
public class NoNetMovicPlayActivity extends AppCompatActivity {
    public ActivityMoviceNonetBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_movice_nonet);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        String path = getIntent().getStringExtra("path");
        binding.videoPlayer.setPlayerType(222);
        binding.videoPlayer.setController(new TxVideoPlayerController(this));
        binding.videoPlayer.setUp(path, path);
        binding.videoPlayer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The manager is reached through a single shared instance, so the player is released
        // whenever the screen stops, not only when it is destroyed.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the player manager reports that it did not use the back
        // press.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }
}
