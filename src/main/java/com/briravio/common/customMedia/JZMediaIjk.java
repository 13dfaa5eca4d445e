/*
 * Plays JiaoZi videos with Android's MediaPlayer. prepare builds a new player for the data
 * source's current URL, registers this object for all of its callbacks and starts an asynchronous
 * prepare; onPrepared then starts playback itself. The control methods hand straight to that
 * player, so they need prepare to have run first. release drops the player, after which only the
 * position and duration getters still answer (with 0). Each player callback is forwarded through
 * post to whichever Jzvd JzvdMgr reports as current when the main thread runs it, not when the
 * event fired.
 */
package com.briravio.common.customMedia;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

/**
 * JiaoZi's media interface over Android's MediaPlayer (in place of ijkplayer), which can loop:
 * with isLoop set, or a looping data source, a video starts over when it ends. The player's
 * events go to the current JiaoZi view on the main thread.
 */
public class JZMediaIjk extends JZMediaInterface implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {
    /** Plays each video over and over. */
    public boolean isLoop = false;
    /**
     * Null before the first prepare and again after release.
     */
    private MediaPlayer mediaPlayer;

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public void prepare() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Looping is fixed when the player is built, so changing isLoop afterwards only takes
            // effect at the next prepare. A looping player restarts at the end rather than
            // stopping.
            mediaPlayer.setLooping(isLoop || jzDataSource.looping);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setDataSource(jzDataSource.getCurrentUrl().toString());
            // Returns at once; the outcome arrives later through onPrepared or onError.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // An exception anywhere in the setup, for example from setDataSource, is only printed.
            // No error reaches the view from here, and the player is left unprepared.
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        try {
            // The cast keeps milliseconds up to Integer.MAX_VALUE (about 24.8 days). An
            // IllegalStateException, thrown when the player is not in a state that allows seeking,
            // is printed and ignored.
            mediaPlayer.seekTo((int) time);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulling the field lets the getters below return 0 instead of calling a released
            // player.
            mediaPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setSpeed(float speed) {
        // PlaybackParams exists only from API 23 (M). On older systems the speed is ignored and
        // playback stays at normal speed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams params = mediaPlayer.getPlaybackParams();
            params.setSpeed(speed);
            mediaPlayer.setPlaybackParams(params);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as the player is ready, before the view hears of it, so the view
        // need not call start after onPrepared.
        mp.start();
        post(() -> current().onPrepared());
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        post(() -> current().onAutoCompletion());
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        post(() -> current().setBufferProgress(percent));
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        post(() -> current().onSeekComplete());
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        post(() -> current().onError(what, extra));
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion; the view gets onError only.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        post(() -> current().onInfo(what, extra));
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // The size is stored on the shared JZMediaManager before posting, so the new width and
        // height are in place when the view's onVideoSizeChanged runs.
        JZMediaManager.instance().currentVideoWidth = width;
        JZMediaManager.instance().currentVideoHeight = height;
        post(() -> current().onVideoSizeChanged());
    }

    private static Jzvd current() {
        // Looked up anew for each event, so each event goes to whichever view is current at that
        // moment.
        return JzvdMgr.getCurrentJzvd();
    }

    /** Runs the event on the main thread, if a JiaoZi view is current by then. */
    private static void post(Runnable event) {
        // The check runs when the main thread handles the event. An event queued for one view is
        // dropped if no view is current by then, and it reaches another view if that view replaced
        // the first in between.
        JZMediaManager.instance().mainThreadHandler.post(() -> {
            if (JzvdMgr.getCurrentJzvd() != null) {
                event.run();
            }
        });
    }
}
