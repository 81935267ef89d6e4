/*
 * Keeps a full-screen tinted overlay window alive behind a foreground notification. onCreate
 * attaches linearLayout to the window manager through PresentLayer, swaps its layout params when
 * the status bar setting is on, and tints it from the stored intensity and color. onStartCommand
 * repaints the tint with the current settings and posts the ongoing notification, or stops the
 * service on the stop action. onDestroy removes the overlay. The static STATE tells other code
 * whether the filter is running: it becomes ACTIVE after startForeground and INACTIVE in
 * onDestroy.
 */
package com.talnetia.filter.Service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.talnetia.filter.MainActivity;
import com.talnetia.filter.R;
import com.talnetia.filter.UIDetail.Constants;
import com.talnetia.filter.UIDetail.PresentLayer;
import com.talnetia.filter.Utilities.SharedMemory.SharedMemory;

public class MainService extends Service {

    /**
     * Created in onCreate; settings are read from it again on each start, so changed values take
     * effect.
     */
    SharedMemory sharedMemory;
    public PresentLayer presentLayer;
    /**
     * Static, so all code in the process shares it, and it returns to INACTIVE when the process
     * restarts.
     */
    public static int STATE = 0;
    public static final int ACTIVE = 1;
    public static final int INACTIVE = 0;

    /**
     * Both are set in onCreate and reused by onStartCommand and onDestroy; linearLayout is the
     * single overlay view.
     */
    WindowManager wm;
    LinearLayout linearLayout;


    @Override
    public void onCreate() {
        super.onCreate();

        presentLayer = new PresentLayer();
        sharedMemory = new SharedMemory(getApplicationContext());

        try {

            wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            linearLayout = new LinearLayout(this);

            // Adds linearLayout as an overlay that starts fully transparent, so nothing shows
            // until the tint below is set.
            presentLayer.widowlayer(getApplicationContext(), linearLayout, wm);

            // updateViewLayout needs linearLayout to be attached already, so this step must follow
            // widowlayer.
            if (sharedMemory.getStatusbar()) {
                presentLayer.layoutwithoutStatusBar(getApplicationContext(), linearLayout, wm);
            }

            // intensity becomes the alpha byte of the selected color
            int alpha = sharedMemory.getIntensityseekbar() * 0x01000000;
            // For example, intensity 64 gives 64 × 0x01000000 = 0x40000000, which fills only the
            // top byte. Color.parseColor throws IllegalArgumentException on an unrecognised
            // string; the catch below absorbs it and leaves the overlay transparent.
            int color = Color.parseColor(sharedMemory.getSelectedColor()) ;
            linearLayout.setBackgroundColor(alpha+color);

        } catch (IllegalArgumentException ex) {


        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the notification even if the stop action already did so, and resets STATE so
        // callers see the filter as off.
        stopForeground(true);
        STATE = INACTIVE;
        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        try {
            // removeView throws when the view was never attached, for example when addView failed
            // in onCreate, so the exception is swallowed.
            manager.removeView(linearLayout);

        } catch (Exception e) {

        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        // onCreate has already built linearLayout, so the start action only recolors it and moves
        // the service to the foreground. A sticky restart brings a null intent and starts it too.
        if (intent == null || intent.getAction().equals(Constants.ACTION.STARTFOREGROUND_ACTION)) {


            int alpha = sharedMemory.getIntensityseekbar() * 0x01000000 ;
            int color = Color.parseColor(sharedMemory.getSelectedColor()) ;
            linearLayout.setBackgroundColor(alpha+color);

            // Tapping the notification reopens MainActivity in a fresh task, because NEW_TASK is
            // combined with CLEAR_TASK.
            Intent notificationIntent = new Intent(this, MainActivity.class);
            notificationIntent.setAction(Constants.ACTION.MAIN_ACTION);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent, 0);

            Bitmap icon = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.ic_launcher);
            Notification notification = new NotificationCompat.Builder(this)
                    .setContentTitle("Ya aini")
                    .setTicker("Ya aini ON")
                    .setContentText("ON")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(
                            Bitmap.createScaledBitmap(icon, 128, 128, false))
                    .setContentIntent(pendingIntent).setOngoing(true).build();
            // The fixed id means each start replaces the same notification instead of adding
            // another.
            startForeground(Constants.NOTIFICATION_ID.FOREGROUND_SERVICE,
                    notification);
            STATE = ACTIVE;

        } else if (intent.getAction().equals(Constants.ACTION.STOPFOREGROUND_ACTION)) {

            // stopSelf leads to onDestroy, which removes the overlay and resets STATE.
            stopSelf();
            stopForeground(true);


        } return START_STICKY;

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients drive the service only through start intents.
        return null;
    }
}
