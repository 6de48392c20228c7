/*
 * Plays a short beep from a raw resource and vibrates for 200 ms. initialize builds whichever of
 * the player and vibrator is missing, and close releases the player. A player error closes the
 * player and builds a new one. initialize, playBeepSoundAndVibrate, close and onError all lock on
 * the instance, so these steps do not interleave.
 */
package device.feedback;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;

import app.logging.Logger;
import com.sylerio.copy_data.R;

import java.io.Closeable;

public final class BeepManager implements MediaPlayer.OnErrorListener, Closeable {
    public final Context context;
    public MediaPlayer mediaPlayer;
    public Vibrator vibrator;

    public BeepManager(final Context context) {
        this.context = context;
        this.mediaPlayer = null;
        this.initialize();
    }

    public final MediaPlayer buildPlayer(final Context context) {
        final MediaPlayer mediaPlayer = new MediaPlayer();
        // try-with-resources closes the descriptor once the player has taken its data source.
        try (final AssetFileDescriptor openRawResourceFd = context.getResources().openRawResourceFd(R.raw.zxl_beep)) {
            mediaPlayer.setDataSource(openRawResourceFd.getFileDescriptor(), openRawResourceFd.getStartOffset(), openRawResourceFd.getLength());
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
            return mediaPlayer;
        }
        catch (Exception ex) {
            Log.w(Logger.callerTag(), Log.getStackTraceString(ex));
            mediaPlayer.release();
            return null;
        }
    }

    public final synchronized void initialize() {
        if (this.mediaPlayer == null) {
            this.mediaPlayer = this.buildPlayer(this.context);
        }
        if (this.vibrator == null) {
            this.vibrator = (Vibrator)this.context.getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    public synchronized void playBeepSoundAndVibrate() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.start();
        }
        if (this.vibrator != null) {
            this.vibrator.vibrate(200L);
        }
    }

    @Override
    public synchronized void close() {
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.release();
                // Nulling the field makes later plays skip the sound until initialize builds a new
                // player.
                this.mediaPlayer = null;
            }
        } catch (final Exception ex) {
            Logger.error(ex);
        }
    }

    @Override
    public synchronized boolean onError(final MediaPlayer mediaPlayer, final int what, final int extra) {
        this.close();
        this.initialize();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call an
        // OnCompletionListener.
        return true;
    }
}
