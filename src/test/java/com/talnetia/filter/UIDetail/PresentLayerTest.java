/*
 * Checks PresentLayer's window calls against Robolectric's shadow window manager, which keeps
 * added views in order. A colour-only call adds a new coloured view. The calls that take a view
 * add or update that same view, and the flag word left by each call is pinned exactly. Any change
 * to the flags PresentLayer sets must change these numbers.
 */
package com.talnetia.filter.UIDetail;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class PresentLayerTest {

    static List<View> views(WindowManager wm) {
        // Views in the order they were added.
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /** The flags as written: the window manager adds hardware acceleration to a window it adds. */
    static int flags(View view) {
        return ((WindowManager.LayoutParams) view.getLayoutParams()).flags & ~WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
    }

    @Test
    public void overlayCallsAddAndUpdateTheirWindows() {
        Context context = RuntimeEnvironment.getApplication();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        PresentLayer presentLayer = new PresentLayer();

        presentLayer.widowlayer(context, 0x40FF8300);
        // The colour is kept on the view's background unchanged, alpha included.
        assertEquals(0x40FF8300, ((ColorDrawable) views(wm).get(0).getBackground()).getColor());

        LinearLayout linearLayout = new LinearLayout(context);
        // Updating a view that was never added: layoutwithoutStatusBar throws, updatewidowlayer does not.
        assertThrows(IllegalArgumentException.class, () -> presentLayer.layoutwithoutStatusBar(context, linearLayout, wm));
        presentLayer.updatewidowlayer(linearLayout, wm);

        presentLayer.widowlayer(context, linearLayout, wm);
        // The colour-only call added index 0, so this view is at index 1.
        assertEquals(linearLayout, views(wm).get(1));
        assertEquals(525720, flags(linearLayout));
        // Each call rewrites the same view's flags, so every expected value depends on the calls
        // before it.
        presentLayer.layoutwithoutStatusBar(context, linearLayout, wm);
        assertEquals(525464, flags(linearLayout));
        presentLayer.updatewidowlayer(linearLayout, wm);
        assertEquals(525592, flags(linearLayout));
    }
}
