/*
 * Reacts to audio focus changes on behalf of a PlayService. A permanent loss pauses or stops
 * playback, a transient loss does the same and remembers to resume, and a duckable loss halves the
 * music stream volume. Regaining focus undoes whichever of these happened and then clears the
 * saved state. requestFocus registers this listener for STREAM_MUSIC.
 */
package app.timer;

import android.content.Context;
import android.media.AudioManager;

import androidx.annotation.NonNull;

import com.welnolor.app.PlayService;

/**
 * AudioFocus(音频焦点)，一般用于接听电话时需要暂停音频的播放。
 */
public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    public AudioManager audioManager;
    /**
     * Set only when a transient loss interrupted active playback; read and cleared on the next
     * gain.
     */
    public boolean resumeOnFocusGain;
    public PlayService playService;
    /**
     * The volume before ducking; 0 means no duck is waiting to be undone.
     */
    public int savedVolume;

    public AudioFocusHelper(@NonNull PlayService playService) {
        this.playService = playService;
        this.audioManager = (AudioManager) playService.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Stops while still preparing, pauses while playing, and does nothing otherwise.
     */
    public final void togglePlayback() {
        if (this.playService.isPreparing()) {
            this.playService.stop();
        } else if (this.playService.isPlaying()) {
            this.playService.pause();
        }
    }

    /* (non-Javadoc)
     * @see android.media.AudioManager.OnAudioFocusChangeListener#onAudioFocusChange(int)
     */
    @Override
    public void onAudioFocusChange(final int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (!this.isPlaybackActive() && this.resumeOnFocusGain) {
                    this.playService.togglePlayPause();
                }
                final int originalVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Restores the volume only if it still equals exactly the halved value. For
                // example, 7 ducked to 3 comes back to 7, but if the user changed it to 5 it stays
                // at 5.
                if (this.savedVolume > 0 && originalVolume == (this.savedVolume / 2)) {
                    this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.savedVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }
                this.resumeOnFocusGain = false;
                this.savedVolume = 0;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                if (this.isPlaybackActive()) {
                    this.togglePlayback();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (this.isPlaybackActive()) {
                    this.togglePlayback();
                    this.resumeOnFocusGain = true;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                final int currentVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (this.isPlaybackActive() && currentVolume > 0) {
                    this.savedVolume = currentVolume;
                    // Uses integer halving, so a volume of 1 ducks to 0.
                    this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.savedVolume / 2, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }
                break;
        }
    }

    /**
     * True only when the system grants focus.
     */
    public boolean requestFocus() {
        return (AudioManager.AUDIOFOCUS_REQUEST_GRANTED ==
                this.audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN));
    }

    public final boolean isPlaybackActive() {
        return (this.playService.isPreparing() || this.playService.isPlaying());
    }
}
