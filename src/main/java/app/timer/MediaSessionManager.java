package app.timer;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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

    public MediaSessionManager(PlayService playService2) {
        this.playService = playService2;
        initSession();
    }

    public final void initSession() {
        try {
            this.session = new MediaSessionCompat(this.playService, "MediaSessionManager");
            this.session.h(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
            this.session.f(callback);
            this.session.e(true);
        } catch (Exception e) {
        }
    }

    public MediaSessionCompat.c_2 callback = new MediaSessionCompat.c_2() {
        @Override
        public void h() {
            playService.togglePlayPause();
        }

        @Override
        public void i() {
            playService.togglePlayPause();
        }

        @Override
        public void B() {
            playService.stop();
        }

        @Override
        public void y() {
            playService.playNext();
        }

        @Override
        public void z() {
            playService.playPreviousForced();
        }

        @Override
        public void s(long pos) {
            playService.seekTo((int) pos);
        }
    };

    public void updateMetadata(final DetlailBean music) {
        if (music == null) {
            this.session.i((MediaMetadataCompat) null);
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= 17) {
                c.b.a.b_2.u(CzgApplication.getContext()).r(music.getIcon()).Q(300, 300).n0(new c.b.a.r.j.c_2<Drawable>() {
                    @Override
                    public void c(@NonNull Drawable resource, @Nullable c.b.a.r.k.d_2<? super Drawable> fc) {
                        Bitmap bit_m = ((BitmapDrawable) resource).getBitmap();
                        int w = bit_m.getWidth();
                        int h = bit_m.getHeight();
                        DebugUtil.debug("bitmap---" + "w--" + w + "--h--" + h);
                        MediaMetadataCompat.b_2 metadataBuilder = new MediaMetadataCompat.b_2().d("android.media.metadata.TITLE", music.getTitle()).c("android.media.metadata.DURATION", music.getTime_length()).b("android.media.metadata.ALBUM_ART", bit_m);
                        if (Build.VERSION.SDK_INT >= 21) {
                            metadataBuilder.c("android.media.metadata.NUM_TRACKS", (long) MusicPlayerState.playList.size());
                        }
                        session.i(metadataBuilder.a());
                    }

                    @Override
                    public void h(@Nullable Drawable placeholder) {

                    }
                });
            } else {
                MediaMetadataCompat.b_2 metadataBuilder = new MediaMetadataCompat.b_2().d("android.media.metadata.TITLE", music.getTitle()).c("android.media.metadata.DURATION", music.getTime_length());
                this.session.i(metadataBuilder.a());
                return;
            }
        } catch (Exception e) {
        }
    }

    public void updatePlaybackState() {
        int state = PlaybackStateCompat.STATE_PAUSED;
        if (this.playService.isPlaying() || this.playService.isPreparing()) {
            state = PlaybackStateCompat.STATE_PLAYING;
        }
        long pos = (long)( this.playService.getCurrentPosition2());
        this.session.j(new PlaybackStateCompat.b_2().b(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_SEEK_TO).c(state, pos, 1.0f).a());
    }

}
