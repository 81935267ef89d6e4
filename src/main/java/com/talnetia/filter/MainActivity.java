/*
 * Drives the filter service from one screen. The switches and the floating button send start or
 * stop actions to MainService. The preset icons and the intensity bar write SharedMemory and then
 * resend the start action, so a running service rereads them. The brightness dialog writes the
 * system setting. MainService.STATE, a static flag, tells the screen whether the service is
 * running, so toggling and recolouring read it instead of the switch. Views are bound in onCreate
 * before any listener is attached and are unbound in onDestroy.
 */
package com.talnetia.filter;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talnetia.filter.Service.MainService;
import com.talnetia.filter.UIDetail.Constants;
import com.talnetia.filter.UIDetail.ScreenBrightness;
import com.talnetia.filter.Utilities.SharedMemory.SharedMemory;

import java.util.Arrays;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The main screen: turns the filter on and off, sets its colour temperature, intensity and
 * status-bar layout, and sets the screen brightness. Both seek bars report to this activity.
 */
public class MainActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Twenty-seven bound views. The launcher test counts every View field except intensityseekbar,
     * so adding or removing a binding changes that expected count.
     */
    @BindView(R.id.fabbutton) FloatingActionButton floatingActionButton;
    @BindView(R.id.moonimg) ImageView moonimg;
    @BindView(R.id.moonline) ImageView moonline;
    @BindView(R.id.fireimg) ImageView fireimg;
    @BindView(R.id.fireline) ImageView fireline;
    @BindView(R.id.bulb) ImageView bulbimg;
    @BindView(R.id.bulbline) ImageView bulbline;
    @BindView(R.id.energysaver) ImageView energysaver;
    @BindView(R.id.energysaverline) ImageView energysaverline;
    @BindView(R.id.sunimg) ImageView sunimg;
    @BindView(R.id.sunline) ImageView sunline;
    @BindView(R.id.onoffswitch) SwitchCompat onoffswithc;
    @BindView(R.id.intensitytext) TextView intensitytext;
    @BindView(R.id.tempraturestatusnametxt) TextView tempraturestatusnametxt;
    @BindView(R.id.tempraturestatustextdmy) TextView tempraturestatustextdmy;
    @BindView(R.id.brightnesstextdummy) TextView brightnesstextdummy;
    @BindView(R.id.colorintensitytxtdmy) TextView colorintensitytxtdmy;
    @BindView(R.id.scolortempraturetxtdmy) TextView scolortempraturetxtdmy;
    @BindView(R.id.onofftext) TextView onofftext;
    @BindView(R.id.showonstatustxt) TextView showonstatustxt;
    @BindView(R.id.colorintensitypercentage) TextView colorintensitypercentagetxt;
    @BindView(R.id.brightnesspercentage) TextView brightnesspercentagetxt;
    @BindView(R.id.shareapptxt) TextView shareapptxt;
    @BindView(R.id.settingtxt) TextView settingtxt;
    @BindView(R.id.versiontxt) TextView versiontxt;
    @BindView(R.id.statusswith) SwitchCompat statusswith;
    @BindView(R.id.relativelayoutbritness) RelativeLayout relativelayoutbritness;

    Unbinder unbinder;
    SharedMemory sharedMemory;
    /**
     * Found with findViewById rather than bound, and compared by identity in onProgressChanged to
     * tell the intensity bar from the brightness dialog's bar.
     */
    SeekBar intensityseekbar;
    /**
     * Underline images in preset order; index i must match presets, preset_colors and
     * preset_names.
     */
    ImageView[] lines;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        unbinder = ButterKnife.bind(this);
        sharedMemory = new SharedMemory(this);

        // The state is set before the listener is attached, so restoring it sends no start or stop
        // action.
        onoffswithc.setChecked(MainService.STATE == MainService.ACTIVE);
        onoffswithc.setOnCheckedChangeListener((button, on) -> sendToService(on
                ? Constants.ACTION.STARTFOREGROUND_ACTION : Constants.ACTION.STOPFOREGROUND_ACTION));

        lines = new ImageView[]{moonline, fireline, bulbline, energysaverline, sunline};
        ImageView[] presets = {moonimg, fireimg, bulbimg, energysaver, sunimg};
        String[] colors = getResources().getStringArray(R.array.preset_colors);
        for (int i = 0; i < presets.length; i++) {
            // A final copy of the loop index for the lambda to capture.
            int preset = i;
            presets[i].setOnClickListener(view -> {
                // The colour is stored before recolor runs, because the service rereads it from
                // storage when the start action arrives.
                sharedMemory.setSelectedColor(colors[preset]);
                showPreset(preset);
                recolor();
            });
        }
        // Marks the stored colour's preset; with the default colour this is the bulb, shown as
        // Light bulb.
        showPreset(Arrays.asList(colors).indexOf(sharedMemory.getSelectedColor()));

        intensityseekbar = findViewById(R.id.intensityseekbar);
        // Progress is set before the listener, so startup neither writes the setting back nor
        // resends the start action.
        intensityseekbar.setProgress(sharedMemory.getIntensityseekbar());
        // The default 128 shows as 50%.
        colorintensitypercentagetxt.setText(percent(sharedMemory.getIntensityseekbar()));
        intensityseekbar.setOnSeekBarChangeListener(this);

        // Set before its listener for the same reason as the on/off switch.
        statusswith.setChecked(sharedMemory.getStatusbar());
        statusswith.setOnCheckedChangeListener((button, checked) -> {
            sharedMemory.setStatusbar(checked);
            // The service reads this setting when it is created, so a running one is restarted.
            if (MainService.STATE == MainService.ACTIVE) {
                stopService(new Intent(this, MainService.class));
                sendToService(Constants.ACTION.STARTFOREGROUND_ACTION);
            }
        });

        // Reads the system brightness, 0..255, once; the dialog's bar updates this text
        // afterwards.
        brightnesspercentagetxt.setText(percent(ScreenBrightness.get_CurrentValueBrightnessValue(getContentResolver())));
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the bound fields, so nothing may touch them after this.
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Only flips the switch, whose listener sends the action; if the switch already shows the
     * wanted state, setChecked fires no listener and nothing is sent.
     */
    public void FabButton(View view) {
        onoffswithc.setChecked(MainService.STATE != MainService.ACTIVE);
    }

    public void onopenbrightness(View view) {
        // A fresh bar on each call. Its max of 255 matches the brightness setting's range. Its
        // progress is set before the listener, so opening the dialog applies nothing.
        SeekBar brightness = new SeekBar(this);
        brightness.setMax(255);
        brightness.setProgress(ScreenBrightness.get_CurrentValueBrightnessValue(getContentResolver()));
        brightness.setOnSeekBarChangeListener(this);
        new AlertDialog.Builder(this).setTitle(R.string.brightness).setView(brightness).show();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // One listener serves both bars and ignores fromUser, so a setProgress call from code also
        // stores and applies the value.
        if (seekBar == intensityseekbar) {
            sharedMemory.setIntensityseekbar(progress);
            colorintensitypercentagetxt.setText(percent(progress));
            recolor();
        } else {
            // Any bar other than the intensity bar is the dialog's brightness bar.
            ScreenBrightness.applyScreenBrightness(progress, getContentResolver(), getWindow());
            brightnesspercentagetxt.setText(percent(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    void showPreset(int preset) {
        // Shows only the chosen underline; preset must be an index into preset_names.
        for (int i = 0; i < lines.length; i++) {
            lines[i].setVisibility(i == preset ? View.VISIBLE : View.INVISIBLE);
        }
        tempraturestatusnametxt.setText(getResources().getStringArray(R.array.preset_names)[preset]);
    }

    /**
     * A running service's start action recolours its overlay from the stored settings.
     */
    void recolor() {
        // A stopped service is left alone; the stored settings take effect at its next start.
        if (MainService.STATE == MainService.ACTIVE) {
            sendToService(Constants.ACTION.STARTFOREGROUND_ACTION);
        }
    }

    void sendToService(String action) {
        startService(new Intent(this, MainService.class).setAction(action));
    }

    static String percent(int value) {
        // Integer division on a 0..255 value: 128 gives 12800/255 = 50, 64 gives 25, 255 gives
        // 100.
        return value * 100 / 255 + "%";
    }
}
