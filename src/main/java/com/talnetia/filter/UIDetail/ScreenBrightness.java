/*
 * Reads and sets the display brightness, both as the system setting and for a single window.
 */
package com.talnetia.filter.UIDetail;

import android.content.ContentResolver;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public class ScreenBrightness {


    public static int get_CurrentValueBrightnessValue(ContentResolver cResolver) {
        // Stays 0 when the setting cannot be found, and callers cannot tell that apart from a real
        // value of 0.
        int curBrightnessValue = 0;
        try {
            curBrightnessValue = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            Log.e("Error", "Cannot access system brightness");
            e.printStackTrace();
        }
        return curBrightnessValue;
    }

    /**
     * Writes the system setting first, which needs write-settings permission, then applies the
     * same level to window as a fraction: 128 gives 128 / 255 ≈ 0.50.
     */
    public static void applyScreenBrightness(int brightness,ContentResolver cResolver,Window window) {

        // 255 = max brightness

        Settings.System.putInt(cResolver,Settings.System.SCREEN_BRIGHTNESS, brightness);
        WindowManager.LayoutParams layoutpars = window.getAttributes();
        layoutpars.screenBrightness = brightness / (float)255;
        window.setAttributes(layoutpars);

    }
}
