/*
 * Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare (MobTech ShareSDK): the share
 * sheet. show() lists the platforms that are not hidden; when the user picks one, the content is
 * filled in through the ShareContentCustomizeCallback and then shared. There is no WeChat app on
 * this host, so WeChat targets report WechatClientNotExistException, as the real SDK does; SMS
 * hands the text to the messaging app and the other targets hand it to the system share sheet,
 * and both report onComplete.
 */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

public class OnekeyShare {

    /** The action code ShareSDK reports for a share. */
    private static final int ACTION_SHARE = 9;

    private final List<String> hiddenPlatforms = new ArrayList<String>();
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    public void addHiddenPlatform(String platform) {
        hiddenPlatforms.add(platform);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(final Context context) {
        Platform[] all = {new Wechat(), new WechatMoments(), new WechatFavorite(), new QQ(), new SinaWeibo(), new ShortMessage()};
        String[] labels = {"微信好友", "微信朋友圈", "微信收藏", "QQ", "新浪微博", "短信"};
        final List<Platform> shown = new ArrayList<Platform>();
        List<String> shownLabels = new ArrayList<String>();
        for (int i = 0; i < all.length; i++) {
            if (!hiddenPlatforms.contains(all[i].getName())) {
                shown.add(all[i]);
                shownLabels.add(labels[i]);
            }
        }
        new AlertDialog.Builder(context)
                .setTitle("分享")
                .setItems(shownLabels.toArray(new String[shownLabels.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(context, shown.get(which));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void share(Context context, Platform platform) {
        Platform.ShareParams params = new Platform.ShareParams();
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        String name = platform.getName();
        if (Wechat.NAME.equals(name) || WechatMoments.NAME.equals(name) || WechatFavorite.NAME.equals(name)) {
            if (callback != null) {
                callback.onError(platform, ACTION_SHARE, new WechatClientNotExistException());
            }
            return;
        }

        String text = params.getText() == null ? "" : params.getText();
        if (!TextUtils.isEmpty(params.getUrl()) && !text.contains(params.getUrl())) {
            text = text + " " + params.getUrl();
        }
        Intent intent;
        if (ShortMessage.NAME.equals(name)) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", text);
        } else {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, params.getTitle());
            send.putExtra(Intent.EXTRA_TEXT, text);
            intent = Intent.createChooser(send, "分享");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (callback != null) {
            callback.onComplete(platform, ACTION_SHARE, new HashMap<String, Object>());
        }
    }
}
