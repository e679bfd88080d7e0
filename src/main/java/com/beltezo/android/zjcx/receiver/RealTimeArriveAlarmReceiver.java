/*
 * Raises the "arriving" alarm for real-time bus tracking. The broadcast carries a list of route
 * IDs, and each route's upcoming alarm stop is looked up in BusAlarmManager. Each stop whose
 * isAlarmed flag is 0 gets a dialog, vibration and the boarding sound, and is then removed from
 * storage and from real-time monitoring. init acquires the wake and keyguard locks first. They are
 * released by a dialog's button, or straight away when no route triggers or no dialog can be
 * shown.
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
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.alarm.BusAlarmManager;
import com.beltezo.android.zjcx.dao.AlarmStationDao;
import com.beltezo.android.zjcx.dao.entity.AlarmStop;
import com.beltezo.android.zjcx.util.UIUtil;

import java.sql.SQLException;
import java.util.ArrayList;

//到站闹铃通用广播接收者
public class RealTimeArriveAlarmReceiver extends BroadcastReceiver {

    WakeLock wakeLock;
    KeyguardManager mKeyguardManager = null;
    private KeyguardLock mKeyguardLock = null;
    Vibrator vibrator;
    MediaPlayer mediaPlayer;
    AlarmStationDao alarmStationDao;

    @Override
    public void onReceive(final Context context, Intent intent) {
        init(context);
        // The sender must supply the "routeIds" extra, because the loop iterates over it directly.
        ArrayList<Integer> routeIds = (ArrayList<Integer>) intent.getSerializableExtra("routeIds");
        boolean alarmed = false;
        // Several routes can trigger in one broadcast. Each gets its own dialog, while every
        // trigger shares the one vibrator and player created in init.
        for (Integer routeId : routeIds) {
            AlarmStop as = BusAlarmManager.getManager().getUpAlarmStop(routeId);
            if (as != null && as.getIsAlarmed() == 0) {
                alarmed = true;
                showArrivingDialog(context, as);
                vibrator();
                playArrivedAlarmSound();
                switchRealAlarmAndRemoveFromMonitor(context, as);
            }
        }
        // When no route triggered, no dialog exists to release the locks taken in init, so they
        // are released here.
        if (!alarmed) {
            releaseScreen();
        }

    }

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

    /**
     * A failed delete is only logged, so the change broadcast and the removal from BusAlarmManager
     * still happen.
     */
    private void switchRealAlarmAndRemoveFromMonitor(Context context, AlarmStop as) {
        AlarmStationDao alarmDB= new AlarmStationDao(context);
        try {
            alarmDB.delete(as.getStopId(), as.getCityCode());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Tells in-process listeners that the stored alarm stops have changed.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_ALARM_DATA_CHANGE"));
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_ALARM_DATA_CHANGE"));
        BusAlarmManager.getManager().removeRealAlarm(as.getRouteId());
    }

    private void init(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "Beltezo");
        wakeLock.acquire();
        mKeyguardLock = mKeyguardManager.newKeyguardLock("Beltezo");
        mKeyguardLock.disableKeyguard();

        vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        Log.d("RealTimeArriveAlarmRece","初始化音频结束开始");
        // Uses the get-on sound, while ArriveAlarmReceiver plays the get-off sound.
        mediaPlayer = MediaPlayer.create(context, R.raw.getonbusalarm);
        Log.d("RealTimeArriveAlarmRece","初始化音频结束");
    }

    private void vibrator() {
        long[] pattern = {500, 1000, 500, 500, 500, 1000, 500, 500, 500, 1000};
        vibrator.vibrate(pattern, -1);
    }

    private void playArrivedAlarmSound() {
        Log.d("RealTimeArriveAlarmRece","openplay");
        if (mediaPlayer != null) {

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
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
            Log.d("RealTimeArriveAlarmRece","startplay");
        }
    }

    /**
     * The message is formatted from the stop's route name and stop name. The dialog cannot be
     * cancelled, so only its button stops the vibration and sound and releases the screen.
     */
    private void showArrivingDialog(Context context, AlarmStop alarmStop) {

        if (UIUtil.getAppOps(context)){
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            b.setTitle("进站提醒");
            String routeName = alarmStop.getRouteName();
            String stopName = alarmStop.getStopName();
            System.out.println("route" + routeName + ",stop" + stopName);
            b.setMessage(context.getString(R.string.stop_arriving_message, routeName, stopName));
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
            b.setCancelable(false);
            AlertDialog d = b.create();
            d.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            d.show();

        }else {

            Toast.makeText(context, "请打开悬浮窗权限",  Toast.LENGTH_SHORT).show();
            releaseScreen();
        }


    }
}
