/*
 * Reads and writes the filter's three settings under fixed keys in one private preferences file,
 * returning a default when a key is unset.
 */
package com.talnetia.filter.Utilities.SharedMemory;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The filter's settings, kept in SharedPreferences so that the screen and the service read the
 * same values and both keep them across restarts.
 */
public class SharedMemory {

    /**
     * Every instance opened with the same file name shares these preferences within the process.
     */
    SharedPreferences sharedPreferences;

    public SharedMemory(Context context) {
        sharedPreferences = context.getSharedPreferences("filter", Context.MODE_PRIVATE);
    }

    /**
     * True when the overlay leaves the status bar uncovered.
     */
    public boolean getStatusbar() {
        return sharedPreferences.getBoolean("statusbar", false);
    }

    public void setStatusbar(boolean statusbar) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // it sees the new value.
        sharedPreferences.edit().putBoolean("statusbar", statusbar).apply();
    }

    /**
     * The overlay's alpha, 0..255.
     */
    public int getIntensityseekbar() {
        // 128 shows as 50% on the screen and, as the tests expect, gives the overlay alpha 0x80.
        return sharedPreferences.getInt("intensityseekbar", 128);
    }

    public void setIntensityseekbar(int intensity) {
        sharedPreferences.edit().putInt("intensityseekbar", intensity).apply();
    }

    /**
     * A colour written #00RRGGBB, one of the screen's presets (the light bulb by default).
     */
    public String getSelectedColor() {
        return sharedPreferences.getString("selectedcolor", "#00FFA757");
    }

    public void setSelectedColor(String color) {
        sharedPreferences.edit().putString("selectedcolor", color).apply();
    }
}
