// Stand-in for the NiceVideoPlayer library (com.xiao.nicevideoplayer): the player's overlay, a cover
// image, the length and a play/pause button; a tap plays or pauses. Own code written from the app's calls.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

public class TxVideoPlayerController extends FrameLayout implements View.OnClickListener {
    private final ImageView cover;
    private final ImageView button;
    private final TextView length;
    private NiceVideoPlayer player;

    public TxVideoPlayerController(Context context) {
        super(context);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        button = new ImageView(context);
        button.setImageResource(android.R.drawable.ic_media_play);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        length = new TextView(context);
        length.setTextColor(Color.WHITE);
        addView(length, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setOnClickListener(this);
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    /** The cover image view; the caller loads the picture into it. */
    public ImageView imageView() {
        return cover;
    }

    /** Shows the length, given in milliseconds, as minutes:seconds. */
    public void setLenght(long millis) {
        long seconds = millis / 1000;
        length.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void onClick(View v) {
        if (player == null) return;
        if (player.isPlaying()) player.pause();
        else player.start();
    }

    void onPlayStateChanged(int state) {
        boolean playing = state == NiceVideoPlayer.STATE_PLAYING;
        button.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        cover.setVisibility(state == NiceVideoPlayer.STATE_IDLE ? VISIBLE : GONE);
        length.setVisibility(playing ? GONE : VISIBLE);
    }
}
