/*
 * On each broadcast, wakes the screen, lifts the keyguard, shows a system-alert dialog naming the
 * stop from the "stopName" extra, vibrates and plays the get-off sound. init must run first,
 * because it creates the wake lock, keyguard lock, vibrator and media player that the other steps
 * use. The dialog's button stops the vibration, releases the player and calls releaseScreen. When
 * UIUtil.getAppOps fails or building the dialog throws, the screen is released at once, but the
 * vibration and sound still run.
 */
package com.beltezo.android.zjcx.receiver;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.os.Vibrator;
import android.view.WindowManager;
import android.widget.Toast;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.util.UIUtil;

//到站闹铃通用广播接收者
public class ArriveAlarmReceiver extends BroadcastReceiver {

    WakeLock wakeLock;
    KeyguardManager mKeyguardManager = null;
    private KeyguardLock mKeyguardLock = null;
    Vibrator vibrator;
    MediaPlayer mediaPlayer;


    @Override
    public void onReceive(final Context context, Intent intent) {
        init(context);
        String stopName = intent.getStringExtra("stopName");
        showArriveDialog(context,stopName);
        vibrator();
        playArrivedAlarmSound();
    }

    private void init(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the alarm fires while it is off. The lock is
        // released by the dialog's button, or right away when no dialog can be shown.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "Beltezo");
        wakeLock.acquire();
        mKeyguardLock = mKeyguardManager.newKeyguardLock("Beltezo");
        mKeyguardLock.disableKeyguard();

        vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        // MediaPlayer.create returns null when the resource cannot be prepared, which is why
        // playback checks for null.
        mediaPlayer = MediaPlayer.create(context, R.raw.getoffbusalarm);
    }

    private void vibrator() {
        // Vibrator reads the array as alternating off/on durations that start with "off". So this
        // waits 500 ms, then gives five pulses (1000, 500, 1000, 500, 1000 ms) over 6500 ms in
        // total. The repeat index -1 plays the pattern once.
        long[] pattern = {500, 1000, 500, 500, 500, 1000, 500, 500, 500, 1000};
        vibrator.vibrate(pattern, -1);
    }

    private void playArrivedAlarmSound() {
        if (mediaPlayer != null) {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Releases the player after a single playback, so the sound never loops.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(final MediaPlayer mp, int what, int extra) {
                    mp.release();
                    return false;
                }
            });
            mediaPlayer.start();
        }
    }

    private void showArriveDialog(Context context,String stopName) {
        // The dialog uses a system-alert window, so it is only attempted when UIUtil.getAppOps
        // passes. Otherwise the user is asked by toast to grant the overlay permission.
        if (UIUtil.getAppOps(context)){
            try {
                AlertDialog.Builder b = new AlertDialog.Builder(context);
                b.setTitle("到站提醒");
                b.setMessage(context.getString(R.string.stop_arrived_message, stopName));
                b.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        vibrator.cancel();
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        releaseScreen();
                    }
                });
                // The dialog cannot be dismissed with Back, so the button is the only path that
                // stops the vibration and releases the locks.
                b.setCancelable(false);
                AlertDialog d = b.create();
                // A receiver's context has no activity window, so the dialog is given a
                // system-level window type before it is shown.
                d.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                d.show();

            }catch (Exception e){
                releaseScreen();
            }
        }else {

            Toast.makeText(context, "请打开悬浮窗权限",  Toast.LENGTH_SHORT).show();
            releaseScreen();
        }

    }

    /**
     * Releases the wake lock only if it is still held, so repeated calls do nothing harmful, and
     * any error from release is swallowed. The keyguard is then re-enabled.
     */
    private void releaseScreen() {
        try {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        } catch (Throwable th) {
        }
        if (mKeyguardLock != null) {
            mKeyguardLock.reenableKeyguard();
        }
    }
}
