/*
 * Stand-in for Tencent Bugly's com.tencent.bugly.beta.Beta (crashreport_upgrade): the upgrade
 * settings, kept as given. With no Bugly server there is never a newer version, so checkUpgrade
 * finds nothing to offer.
 */
package com.tencent.bugly.beta;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Beta {

    public static boolean autoInit = true;
    public static boolean autoCheckUpgrade = true;
    public static long upgradeCheckPeriod = 0;
    public static long initDelay = 3000;
    public static int largeIconId = 0;
    public static int smallIconId = 0;
    public static int defaultBannerId = 0;
    public static File storageDir;
    public static boolean showInterruptedStrategy = true;
    public static List<Class<? extends Activity>> canShowUpgradeActs = new ArrayList<Class<? extends Activity>>();

    public static void checkUpgrade() {
    }
}
