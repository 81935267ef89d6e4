/*
 * Robolectric tests that drive MainActivity as a user would and then play the system's part for
 * MainService. Each service intent the screen starts is delivered by hand to a service controller.
 * The overlay window the service adds is read back from the shadow window manager for its colour
 * and flags. Settings persist between activities within a test through SharedPreferences, and
 * MainService.STATE carries the running state across screens, so several tests open a fresh
 * activity to check what it restores.
 */
package com.talnetia.filter;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.talnetia.filter.Service.MainService;
import com.talnetia.filter.UIDetail.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static ActivityController<MainActivity> open(Intent intent) {
        // setup runs create, start and resume and makes the activity visible.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    static Intent launcher() {
        // Uses the package's launch intent, so the manifest's launcher entry is part of what is
        // tested.
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.talnetia.filter");
    }

    /** The binder's listeners take no click until the main looper has run after the last one. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the floating button and runs the service as Android would for the intent it sent. */
    static ServiceController<MainService> toggle(MainActivity activity, ServiceController<MainService> service) {
        click(activity.floatingActionButton);
        return run(service);
    }

    static ServiceController<MainService> run(ServiceController<MainService> service) {
        // Takes the oldest started-service intent not yet taken. A null controller gets a newly
        // built and created service; an existing one receives the command with flags 0 and start
        // id 1.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        return (service == null ? Robolectric.buildService(MainService.class).create() : service)
                .withIntent(intent).startCommand(0, 1);
    }

    static View overlay(Context context) {
        // Returns null when no system overlay is attached, as after the service is destroyed.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY) return view;
        }
        return null;
    }

    static int color(ServiceController<MainService> service) {
        return ((ColorDrawable) overlay(service.get()).getBackground()).getColor();
    }

    static boolean coversStatusBar(ServiceController<MainService> service) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay(service.get()).getLayoutParams();
        // The overlay covers the status bar exactly when FLAG_LAYOUT_IN_SCREEN is set.
        return (params.flags & WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN) != 0;
    }

    @Test
    public void launcherOpensTheScreenWithEveryViewBound() throws Exception {
        ActivityController<MainActivity> controller = open(launcher());
        MainActivity activity = controller.get();

        int bound = 0;
        // The fields are package-private, so reflection reads them from this package without
        // setAccessible. The lines array is not a View and the seek bar is not bound, so both are
        // left out.
        for (Field field : MainActivity.class.getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType()) && field.get(activity) != activity.intensityseekbar) {
                assertNotNull(field.getName(), field.get(activity));
                bound++;
            }
        }
        // 27 is the number of @BindView fields.
        assertEquals(27, bound);
        assertEquals("Light bulb", activity.tempraturestatusnametxt.getText().toString());
        // The default intensity 128 gives 128*100/255 = 50%.
        assertEquals("50%", activity.colorintensitypercentagetxt.getText().toString());

        controller.destroy();
        // Unbinding nulls the bound fields.
        assertNull(activity.floatingActionButton);
    }

    @Test
    public void floatingButtonTurnsTheOverlayOnAndOff() {
        MainActivity activity = open(launcher()).get();
        ServiceController<MainService> service = toggle(activity, null);
        // Alpha 0x80 comes from the default intensity 128; the rest is the default colour.
        assertEquals(0x80FFA757, color(service));
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Ya aini", notification.extras.getString(Notification.EXTRA_TITLE));

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Constants.ACTION.MAIN_ACTION, tap.getAction());
        // The notification's intent opens a screen whose switch reads the static running state.
        assertTrue(open(tap).get().onoffswithc.isChecked());

        // The switch turns off, so the stop action is delivered to the same service.
        toggle(activity, service);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertNull(overlay(service.get()));
        assertFalse(open(launcher()).get().onoffswithc.isChecked());

        // The system restarts the sticky service with no intent: the filter comes back on.
        service = Robolectric.buildService(MainService.class).create();
        // A null intent, as the system delivers when it restarts the service.
        service.get().onStartCommand(null, 0, 1);
        assertEquals(0x80FFA757, color(service));
        assertTrue(open(launcher()).get().onoffswithc.isChecked());
        service.destroy();
    }

    @Test
    public void presetRecoloursTheRunningOverlay() {
        MainActivity activity = open(launcher()).get();
        ServiceController<MainService> service = toggle(activity, null);
        // A plain listener, so no looper idle is needed; recolor queues a start intent, which run
        // then delivers.
        activity.fireimg.performClick();
        assertEquals(0x80FF8300, color(run(service)));
        assertEquals("Candle", activity.tempraturestatusnametxt.getText().toString());
        assertEquals(View.VISIBLE, activity.fireline.getVisibility());
        assertEquals(View.INVISIBLE, activity.bulbline.getVisibility());
        service.destroy();
    }

    @Test
    public void intensityRecoloursTheRunningOverlay() {
        MainActivity activity = open(launcher()).get();
        ServiceController<MainService> service = toggle(activity, null);
        // setProgress from code fires the shared listener; 64*100/255 = 25%.
        activity.intensityseekbar.setProgress(64);
        assertEquals(0x40FFA757, color(run(service)));
        assertEquals("25%", activity.colorintensitypercentagetxt.getText().toString());
        service.destroy();
    }

    @Test
    public void statusBarSwitchRestartsTheOverlayWithTheStatusBarUncovered() {
        MainActivity activity = open(launcher()).get();
        ServiceController<MainService> service = toggle(activity, null);
        assertTrue(coversStatusBar(service));

        activity.statusswith.setChecked(true);
        // Robolectric records the stop without destroying the service. The test destroys the old
        // one itself, and run builds a new one because the setting is read at creation.
        assertNotNull(shadowOf(activity).getNextStoppedService());
        service.destroy();
        service = run(null);
        assertFalse(coversStatusBar(service));
        service.destroy();
    }

    @Test
    public void settingsLastWhenTheScreenOpensAgain() {
        ActivityController<MainActivity> first = open(launcher());
        first.get().sunimg.performClick();
        // Each change is written to SharedPreferences, which outlive the destroyed activity within
        // the test.
        first.get().intensityseekbar.setProgress(255);
        first.get().statusswith.setChecked(true);
        first.destroy();

        MainActivity again = open(launcher()).get();
        assertEquals("Sunlight", again.tempraturestatusnametxt.getText().toString());
        assertEquals(View.VISIBLE, again.sunline.getVisibility());
        assertEquals(255, again.intensityseekbar.getProgress());
        assertEquals("100%", again.colorintensitypercentagetxt.getText().toString());
        assertTrue(again.statusswith.isChecked());
    }

    @Test
    public void brightnessRowSetsTheScreenBrightness() throws Exception {
        MainActivity activity = open(launcher()).get();
        // The setting is unset here, so it reads as 0.
        assertEquals("0%", activity.brightnesspercentagetxt.getText().toString());

        click(activity.relativelayoutbritness);
        // 51 of 255 gives window brightness 0.2 and 51*100/255 = 20%.
        brightnessBar().setProgress(51);
        assertEquals(51, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(0.2f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals("20%", activity.brightnesspercentagetxt.getText().toString());

        // The second dialog reads the setting back, so its bar starts at 51.
        click(activity.relativelayoutbritness);
        assertEquals(51, brightnessBar().getProgress());
    }

    static SeekBar brightnessBar() {
        // setView places the bar as the only child of the dialog's custom panel.
        return (SeekBar) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
    }
}
