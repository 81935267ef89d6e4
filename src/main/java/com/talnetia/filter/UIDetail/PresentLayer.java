/*
 * Builds and updates full-screen translucent system-overlay windows that act as a screen tint. One
 * widowlayer overload creates and adds its own view in a given color. The other adds a
 * LinearLayout owned by the caller, which the caller then recolors and can re-lay out through
 * layoutwithoutStatusBar or updatewidowlayer. Each of these three methods passes a different raw
 * flag mask, and the later two need the view to be added already.
 */
package com.talnetia.filter.UIDetail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class PresentLayer {
    public void widowlayer(Context context, int colorcode) {

        // The view is local to this call, so its color is fixed at creation.
        LinearLayout mView = new LinearLayout(context);
        mView.setOrientation(LinearLayout.VERTICAL);
        mView.setBackgroundColor(colorcode);

        // flags are passed as a raw bit mask
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, 0, 0, WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, 17368856, PixelFormat.TRANSLUCENT);
        // Asks for the button backlight to be off while this window sets the brightness.
        params.buttonBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF;
        params.dimAmount = -1;
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.addView(mView, params);
    }

    /**
     * Adds the caller's own view rather than a new one, so the caller keeps it to recolor and
     * remove later; any failure in addView is swallowed, which leaves the view detached.
     */
    public void widowlayer(Context context, LinearLayout linearLayout, WindowManager wm) {


        try {

            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // Alpha 00 keeps the view invisible until the caller sets a tint.
            linearLayout.setBackgroundColor(Color.parseColor("#00FFFFFF"));

            final WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, 525720
                    , PixelFormat.TRANSLUCENT);
            wm.addView(linearLayout, params);

        } catch (Exception ex) {
        }
    }

    public void layoutwithoutStatusBar(Context context, LinearLayout linearLayout, WindowManager wm) {

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, 525464
                , PixelFormat.TRANSLUCENT);
        // updateViewLayout throws IllegalArgumentException if linearLayout is not attached, and
        // nothing in this method catches it.
        wm.updateViewLayout(linearLayout, params);
    }

    public void updatewidowlayer(LinearLayout linearLayout, WindowManager wm) {

        try {

            // Same size and type as in widowlayer, differing only in the flag mask; errors are
            // swallowed.
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, 525592, PixelFormat.TRANSLUCENT);
            wm.updateViewLayout(linearLayout, params);

        } catch (Exception ex) {
        }
    }
}
