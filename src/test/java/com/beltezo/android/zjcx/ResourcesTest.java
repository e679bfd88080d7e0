package com.beltezo.android.zjcx;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.ArrayAdapter;

import com.base.app.adapter.PBBaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void appResourcesAreLinkedWithThePinnedIds() {
        assertEquals(2131755975, R.id.iv_phone_ing);
        assertEquals(2131755529, R.id.train);
        ArrayAdapter<String> adapter = new PBBaseAdapter<>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, Arrays.asList("a", "b"));
        assertEquals("出行", adapter.getContext().getString(R.string.app_name));
    }
}
