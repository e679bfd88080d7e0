package com.beltezo.android.zjcx;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TabWidget;

import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start, as the README runs it: the stand-in servers, the Application Session and
 * the launcher MainActivity. Prints what the launcher shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherComesUpWithItsFiveTabs() throws Exception {
        Host.prepare();
        assertEquals(Session.class, RuntimeEnvironment.getApplication().getClass());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The "locating" view stays up until AGpsService gives the first fix.
        Host.waitFor("first location fix", () -> {
            Dialog loading = ShadowDialog.getLatestDialog();
            return loading != null && !loading.isShowing();
        });
        TabWidget tabs = main.mTabHost.getTabWidget();
        assertEquals(5, tabs.getTabCount());
        assertEquals("首页\n实时公交\n乘车码\n服务大厅\n个人中心\n", Host.texts(tabs));

        System.out.println("==== launcher screen (MainActivity) ====\n"
                + Host.texts(main.getWindow().getDecorView()) + "====");
    }
}
