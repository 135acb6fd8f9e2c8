/*
 * Connects a PlayService to the system media session. Transport controls sent to the session are
 * routed to the service, and the service's state and current item are published as playback state
 * and metadata. The session is built in the constructor, and any exception there is swallowed,
 * leaving session null. updateMetadata and updatePlaybackState dereference session, so they rely
 * on initSession having succeeded. On API 17 and up, metadata is filled asynchronously once Glide
 * has loaded the cover.
 */
package app.timer;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welnolor.app.utils.DebugUtil;

import com.welnolor.app.PlayService;
import com.welnolor.app.app.CzgApplication;
import com.welnolor.app.bean.DetlailBean;
import com.mob.mobapm.instrumentation.MobInstrumented;

@MobInstrumented
public class MediaSessionManager {

    public PlayService playService;
    public MediaSessionCompat session;

    public MediaSessionManager(PlayService playService) {
        this.playService = playService;
        initSession();
    }

    /**
     * The callback field is initialised before the constructor body runs, so setCallback receives
     * a non-null listener here.
     */
    public final void initSession() {
        try {
            this.session = new MediaSessionCompat(this.playService, "MediaSessionManager");
            this.session.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
            this.session.setCallback(callback);
            this.session.setActive(true);
        } catch (Exception e) {
        }
    }

    /**
     * Play and pause both map to togglePlayPause, so each one flips the current state rather than
     * forcing a state.
     */
    public MediaSessionCompat.Callback callback = new MediaSessionCompat.Callback() {
        @Override
        public void onPause() {
            playService.togglePlayPause();
        }

        @Override
        public void onPlay() {
            playService.togglePlayPause();
        }

        @Override
        public void onStop() {
            playService.stop();
        }

        @Override
        public void onSkipToNext() {
            playService.playNext();
        }

        @Override
        public void onSkipToPrevious() {
            playService.playPreviousForced();
        }

        @Override
        public void onSeekTo(long pos) {
            // The position is narrowed from long to int before it reaches the service.
            playService.seekTo((int) pos);
        }
    };

    public void updateMetadata(final DetlailBean music) {
        // A null item clears the session's metadata.
        if (music == null) {
            this.session.setMetadata(null);
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // The cover is scaled to 300 by 300, and metadata is set only once the bitmap is
                // ready. If loading fails, no metadata is set on this path.
                com.bumptech.glide.Glide.with(CzgApplication.getContext()).asBitmap().load(music.getIcon()).override(300, 300).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        int w = bitmap.getWidth();
                        int h = bitmap.getHeight();
                        DebugUtil.debug("bitmap---" + "w--" + w + "--h--" + h);
                        MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder().putString(MediaMetadataCompat.METADATA_KEY_TITLE, music.getTitle()).putLong(MediaMetadataCompat.METADATA_KEY_DURATION, music.getTime_length()).putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // On API 21 and up, the track count is the size of the shared playlist
                            // at the moment the bitmap arrives.
                            metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, MusicPlayerState.playList.size());
                        }
                        session.setMetadata(metadataBuilder.build());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            } else {
                // Below API 17, the metadata carries only the title and duration and is set
                // synchronously.
                MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder().putString(MediaMetadataCompat.METADATA_KEY_TITLE, music.getTitle()).putLong(MediaMetadataCompat.METADATA_KEY_DURATION, music.getTime_length());
                this.session.setMetadata(metadataBuilder.build());
                return;
            }
        } catch (Exception e) {
        }
    }

    public void updatePlaybackState() {
        int state = PlaybackStateCompat.STATE_PAUSED;
        // Preparing is reported as STATE_PLAYING too.
        if (this.playService.isPlaying() || this.playService.isPreparing()) {
            state = PlaybackStateCompat.STATE_PLAYING;
        }
        long pos = this.playService.getCurrentPosition();
        // Every transport action is advertised whatever the state, together with the current
        // position and a speed of 1.0.
        this.session.setPlaybackState(new PlaybackStateCompat.Builder().setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_SEEK_TO).setState(state, pos, 1.0f).build());
    }

}
