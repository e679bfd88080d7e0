package com.beltezo.android.common.libs;

public final class R {
    public static final class drawable {
        public static final int jpush_ic_richpush_actionbar_back = 0x7f020205;
        public static final int jpush_ic_richpush_actionbar_divider = 0x7f020206;
        public static final int jpush_richpush_btn_selector = 0x7f020207;
        public static final int jpush_richpush_progressbar = 0x7f020208;
    }
    public static final class id {
        public static final int actionbarLayoutId = 0x7f1003b0;
        public static final int fullWebView = 0x7f1003b6;
        public static final int imgRichpushBtnBack = 0x7f1003b2;
        public static final int imgView = 0x7f1003b3;
        public static final int popLayoutId = 0x7f1003ae;
        public static final int pushPrograssBar = 0x7f1003b5;
        public static final int rlRichpushTitleBar = 0x7f1003b1;
        public static final int tvRichpushTitle = 0x7f1003b4;
        public static final int wvPopwin = 0x7f1003af;
    }


    public static final class xml {
        public static final int provider_paths = 0x7f070000;
    }

    public static final class layout {
        public static final int jpush_popwin_layout = 0x7f0400e0;
        public static final int jpush_webview_layout = 0x7f0400e1;
    }

    public static final class string {
        public static final int strNetworkTipsCancelBtn = 0x7f09028b;
        public static final int strNetworkTipsConfirmBtn = 0x7f09028c;
        public static final int strNetworkTipsMessage = 0x7f09028d;
        public static final int strNetworkTipsTitle = 0x7f09028e;
        public static final int strNotificationClickToContinue = 0x7f09028f;
        public static final int strNotificationClickToInstall = 0x7f090290;
        public static final int strNotificationClickToRetry = 0x7f090291;
        public static final int strNotificationClickToView = 0x7f090292;
        public static final int strNotificationDownloadError = 0x7f090293;
        public static final int strNotificationDownloadSucc = 0x7f090294;
        public static final int strNotificationDownloading = 0x7f090295;
        public static final int strNotificationHaveNewVersion = 0x7f090296;
        public static final int strToastCheckUpgradeError = 0x7f090297;
        public static final int strToastCheckingUpgrade = 0x7f090298;
        public static final int strToastYourAreTheLatestVersion = 0x7f090299;
        public static final int strUpgradeDialogCancelBtn = 0x7f09029a;
        public static final int strUpgradeDialogContinueBtn = 0x7f09029b;
        public static final int strUpgradeDialogFeatureLabel = 0x7f09029c;
        public static final int strUpgradeDialogFileSizeLabel = 0x7f09029d;
        public static final int strUpgradeDialogInstallBtn = 0x7f09029e;
        public static final int strUpgradeDialogRetryBtn = 0x7f09029f;
        public static final int strUpgradeDialogUpdateTimeLabel = 0x7f0902a0;
        public static final int strUpgradeDialogUpgradeBtn = 0x7f0902a1;
        public static final int strUpgradeDialogVersionLabel = 0x7f0902a2;
    }

    public static final class style {
        public static final int MyDialogStyle = 0x7f0b00f6;
    }

}
