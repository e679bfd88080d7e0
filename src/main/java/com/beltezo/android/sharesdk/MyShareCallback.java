package com.beltezo.android.sharesdk;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * 分享回调: the outcome of a PBShareUtil share. onStart comes when the user has picked a
 * platform, before the content goes out; then one of onComplete, onError or onCancel.
 */
public interface MyShareCallback extends PlatformActionListener {

    void onStart(Platform platform);
}
