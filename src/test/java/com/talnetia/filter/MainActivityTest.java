package com.talnetia.filter;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensTheScreenWithEveryViewBound() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.talnetia.filter");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();

        int bound = 0;
        for (Field field : MainActivity.class.getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType()) && field.get(activity) != activity.intensityseekbar) {
                assertNotNull(field.getName(), field.get(activity));
                bound++;
            }
        }
        assertEquals(27, bound);
        assertEquals("Light bulb", activity.tempraturestatusnametxt.getText().toString());
        assertEquals("50%", activity.colorintensitypercentagetxt.getText().toString());

        controller.destroy();
        assertNull(activity.floatingActionButton);
    }
}
