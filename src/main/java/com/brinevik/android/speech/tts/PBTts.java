/*
 * Wraps one iFlytek SpeechSynthesizer as a static singleton that speaks text and reports start and
 * completion to a caller's OnSpeakListener. getInstance builds it once, creating the synthesizer.
 * Each speak call first rebuilds all synthesis parameters in setParam, then starts speaking with
 * this object as the synthesizer listener, whose callbacks forward to the latest OnSpeakListener.
 * When the speech service is missing, checkYuJi copies a bundled installer package from assets to
 * storage on a background thread and launches the system installer.
 */
package com.brinevik.android.speech.tts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.brinevik.android.speech.common.ApkInstaller;
import com.brinevik.android.speech.common.AssetsCopyTOSDcard;
import com.brinevik.android.speech.common.Config;
import com.brinevik.android.speech.common.FucUtil;

public class PBTts  implements SynthesizerListener {
    private static PBTts instance;
    private static String TAG = PBTts.class.getSimpleName();
    private SpeechSynthesizer mTts;
    private Context mContext;

    private PBTts(Context context){
        this.mContext = context;
        // The synthesizer is created here, but its initialization result arrives later through
        // mTtsInitListener, which only shows a toast on a nonzero code.
        this.init();
    }

    /**
     * The context passed on the first call is kept for the lifetime of the instance; contexts
     * passed later are ignored.
     */
    public static PBTts getInstance(Context context) {
        if (instance==null){
            instance = new PBTts(context);
        }

        return instance;
    }

    /**
     * 直接从网络安装语音引擎，
     * 如果没有安装，这里会提示用户安装
     *
     * @param context Activity
     */
    public void installByInternet(Activity context) {

        if (!SpeechUtility.getUtility().checkServiceInstalled()) {
            ApkInstaller apkInstaller = new ApkInstaller(context);
            apkInstaller.install();
        }
    }

    /**
     * check 如果没有安装，查看是否有引擎，安装apk
     *
     * @param context Context
     */
    public PBTts checkYuJi(Context context, final AssetsCopyTOSDcard.OnCopyListener listener) {
        // Without the bundled package nothing happens and the listener is never called; with the
        // service already installed, the listener gets true at once.
        if (hasAsset()) {
            boolean isInstalled = SpeechUtility.getUtility().checkServiceInstalled();
            if (isInstalled) {
                listener.onComplete(true);
            } else {
                final AssetsCopyTOSDcard assetsCopyTOSDcard = new AssetsCopyTOSDcard(context);
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        String rootPath = Config.rootFolder("apk/");
                        // The asset name has no slash, so the copy lands at rootPath plus that
                        // name, the same path handed to install.
                        final String path = rootPath + "com.iflytek.vflynote.apk";
                        if (assetsCopyTOSDcard.AssetToSD("com.iflytek.vflynote.apk", rootPath, listener)) {
                            install(path);
                        }
                    }
                });
            }
        }

        return instance;
    }

    void install(String path){
        if (!SpeechUtility.getUtility().checkServiceInstalled()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uir = Uri.parse("file://" + path);
            intent.setDataAndType(uir, "application/vnd.android.package-archive");
            mContext.startActivity(intent);
            // The app's own process is ended right after the installer activity is requested.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * 查看asset 中是否有语音引擎的安装包
     */
    boolean hasAsset() {
        boolean has = false;

        try {
            // Only the top level of assets is listed, and any error counts as the package being
            // absent.
            String[] pathList = mContext.getAssets().list("");

            for (String path : pathList) {
                if (TextUtils.equals(path, "com.iflytek.vflynote.apk")) {
                    has = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return has;
    }


    /**
     * 初始化
     */
    public void init() {
        //初始化合成对象
        mTts = SpeechSynthesizer.createSynthesizer(mContext, mTtsInitListener);
    }

    /**
     * xiaoyan is also the voice checkLocalResource looks for when deciding whether local synthesis
     * is possible.
     */
    private String voicer = "xiaoyan";
    private String mEngineType = "cloud";
    private boolean readAsDigit = true;


    public void setNumberReadMode(int mode) {

        // Mode 1 makes setParam send rdn 1; any other value sends rdn 2.
        if (mode == 1) {
            readAsDigit = false;
        } else {
            readAsDigit = true;
        }
    }

    /**
     * Replaced on every speak call, so callbacks go to the listener given most recently.
     */
    OnSpeakListener speakListener;

    public void speak(final String text, OnSpeakListener speakListener) {

        setParam();
        this.speakListener = speakListener;
        // Passes this object as the listener, so synthesizer events arrive in the override methods
        // below.
        int code = mTts.startSpeaking(text, this);

        // 21001：组件未安装，不提示
        if (code != 0 && code != 21001) {
            showTip("语音合成失败,错误码: " + code);
        }
    }

    public void stop() {
        mTts.stopSpeaking();
    }

    public boolean isSpeaking() {
        return mTts.isSpeaking();
    }

    /**
     * 初始化监听。
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "InitListener init() code = " + code);
            if (code != 0) {
                showTip("初始化失败,错误码：" + code);
            }
        }
    };

    /**
     * The local resource check runs at most once. localChecked is set before checking, so a failed
     * first check keeps synthesis on the cloud engine for the instance's lifetime.
     */
    boolean hasLocal = false;
    private boolean localChecked = false;

    /**
     * 参数设置
     */
    private void setParam() {

        // 清空参数
        mTts.setParameter("params", null);

        if (!hasLocal && !localChecked) {
            localChecked = true;
            // On the first speak, this check may open the engine settings screen as a side effect.
            String result = FucUtil.checkLocalResource();
            hasLocal = TextUtils.isEmpty(result);
        }

        if (hasLocal) {
            //根据合成引擎设置相应参数
            mTts.setParameter("engine_type", "local");
        } else {
            mTts.setParameter("engine_type", "cloud");
        }

        System.out.println(mTts.getParameter("engine_type"));
        //设置发音人
        mTts.setParameter("voice_name", voicer);
        //设置合成语速
        String speed = "60";
        mTts.setParameter("speed", speed);
        //设置合成音调
        String pitch = "50";
        mTts.setParameter("pitch", pitch);
        //设置合成音量
        String volume = "100";
        mTts.setParameter("volume", volume);
        //设置播放器音频流类型
        String streamType = "3";
        mTts.setParameter("stream_type", streamType);
        // 设置播放合成音频打断音乐播放
        String request_audio_focus = "true";
        mTts.setParameter("request_audio_focus", request_audio_focus);
        mTts.setParameter("audio_format", "pcm");
        // All utterances use the same tts.pcm path under the PBSpeech folder.
        mTts.setParameter("tts_audio_path", Config.rootFolder("tts.pcm"));

        if (readAsDigit)
            mTts.setParameter("rdn", "2"); //数字以数字形式合成 英文，1 数字以文字形式合成,如: 20060102 读成 二零零六 零一零二  ,2 数字以数字形式合成 英文  20060102 读成 20060102
        else
            mTts.setParameter("rdn", "1");
    }

    private void showTip(final String str) {
        Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
    }


    public void onDestroy() {
        // Stops any current speech, then releases the synthesizer.
        mTts.stopSpeaking();
        // 退出时释放连接
        mTts.destroy();
    }

    @Override
    public void onSpeakBegin() {
        Log.i(TAG, "onSpeakBegin");
        // Forwards to the listener from the latest speak call.
        speakListener.onSpeakBegin();
    }

    @Override
    public void onSpeakPaused() {

    }

    @Override
    public void onSpeakResumed() {

    }

    @Override
    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

    }

    @Override
    public void onSpeakProgress(int percent, int beginPos, int endPos) {

    }

    @Override
    public void onCompleted(SpeechError speechError) {
        Log.i(TAG, "onCompleted" + speechError);
        // Passes the synthesizer's error object through unchanged, and skips the call when no
        // speak has set a listener.
        if (this.speakListener != null)
            this.speakListener.onSpeakComplete(speechError);
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

    }

    /**
     * Callback pair that a caller of speak supplies; both run from the synthesizer listener
     * methods in this class.
     */
    public interface OnSpeakListener {
        public void onSpeakBegin();

        public void onSpeakComplete(SpeechError speechError);
    }

}
