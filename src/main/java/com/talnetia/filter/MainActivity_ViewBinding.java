/*
 * Binds MainActivity's layout views into the activity's fields, wires two click handlers, and
 * undoes both on unbind. The constructor looks up each view in source by resource id, casts it to
 * the field's type and stores it on target. The FAB and the brightness row also get listeners that
 * forward to target.FabButton and target.onopenbrightness. Those two views are kept in their own
 * fields so unbind can later detach their listeners. unbind works once per instance: it clears
 * target and refuses a second call.
 */
package com.talnetia.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * T lets a subclass of MainActivity be bound; target stays set until unbind nulls it.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the FAB's click listener.
   */
  private View view2131230749;

  /**
   * Held only so unbind can remove the brightness row's click listener.
   */
  private View view2131230848;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The untyped lookup is used here because the same view serves as both the field and the
    // holder of the click listener.
    view = Utils.findRequiredView(source, R.id.fabbutton, "field 'floatingActionButton' and method 'FabButton'");
    target.floatingActionButton = Utils.castView(view, R.id.fabbutton, "field 'floatingActionButton'", FloatingActionButton.class);
    view2131230749 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run FabButton twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.FabButton(p0);
      }
    });
    target.moonimg = Utils.findRequiredViewAsType(source, R.id.moonimg, "field 'moonimg'", ImageView.class);
    target.moonline = Utils.findRequiredViewAsType(source, R.id.moonline, "field 'moonline'", ImageView.class);
    target.fireimg = Utils.findRequiredViewAsType(source, R.id.fireimg, "field 'fireimg'", ImageView.class);
    target.fireline = Utils.findRequiredViewAsType(source, R.id.fireline, "field 'fireline'", ImageView.class);
    // The field bulbimg binds to id bulb; field names and ids need not match.
    target.bulbimg = Utils.findRequiredViewAsType(source, R.id.bulb, "field 'bulbimg'", ImageView.class);
    target.bulbline = Utils.findRequiredViewAsType(source, R.id.bulbline, "field 'bulbline'", ImageView.class);
    target.energysaver = Utils.findRequiredViewAsType(source, R.id.energysaver, "field 'energysaver'", ImageView.class);
    target.energysaverline = Utils.findRequiredViewAsType(source, R.id.energysaverline, "field 'energysaverline'", ImageView.class);
    target.sunimg = Utils.findRequiredViewAsType(source, R.id.sunimg, "field 'sunimg'", ImageView.class);
    target.sunline = Utils.findRequiredViewAsType(source, R.id.sunline, "field 'sunline'", ImageView.class);
    // Bound as SwitchCompat, so the layout must use that class for this id or the typed lookup
    // fails.
    target.onoffswithc = Utils.findRequiredViewAsType(source, R.id.onoffswitch, "field 'onoffswithc'", SwitchCompat.class);
    target.intensitytext = Utils.findRequiredViewAsType(source, R.id.intensitytext, "field 'intensitytext'", TextView.class);
    target.tempraturestatusnametxt = Utils.findRequiredViewAsType(source, R.id.tempraturestatusnametxt, "field 'tempraturestatusnametxt'", TextView.class);
    target.tempraturestatustextdmy = Utils.findRequiredViewAsType(source, R.id.tempraturestatustextdmy, "field 'tempraturestatustextdmy'", TextView.class);
    target.brightnesstextdummy = Utils.findRequiredViewAsType(source, R.id.brightnesstextdummy, "field 'brightnesstextdummy'", TextView.class);
    target.colorintensitytxtdmy = Utils.findRequiredViewAsType(source, R.id.colorintensitytxtdmy, "field 'colorintensitytxtdmy'", TextView.class);
    target.scolortempraturetxtdmy = Utils.findRequiredViewAsType(source, R.id.scolortempraturetxtdmy, "field 'scolortempraturetxtdmy'", TextView.class);
    target.onofftext = Utils.findRequiredViewAsType(source, R.id.onofftext, "field 'onofftext'", TextView.class);
    target.showonstatustxt = Utils.findRequiredViewAsType(source, R.id.showonstatustxt, "field 'showonstatustxt'", TextView.class);
    // The ids colorintensitypercentage and brightnesspercentage feed fields whose names add a txt
    // suffix.
    target.colorintensitypercentagetxt = Utils.findRequiredViewAsType(source, R.id.colorintensitypercentage, "field 'colorintensitypercentagetxt'", TextView.class);
    target.brightnesspercentagetxt = Utils.findRequiredViewAsType(source, R.id.brightnesspercentage, "field 'brightnesspercentagetxt'", TextView.class);
    target.shareapptxt = Utils.findRequiredViewAsType(source, R.id.shareapptxt, "field 'shareapptxt'", TextView.class);
    target.settingtxt = Utils.findRequiredViewAsType(source, R.id.settingtxt, "field 'settingtxt'", TextView.class);
    target.versiontxt = Utils.findRequiredViewAsType(source, R.id.versiontxt, "field 'versiontxt'", TextView.class);
    target.statusswith = Utils.findRequiredViewAsType(source, R.id.statusswith, "field 'statusswith'", SwitchCompat.class);
    // Like the FAB, this row is both a bound field and a click source.
    view = Utils.findRequiredView(source, R.id.relativelayoutbritness, "field 'relativelayoutbritness' and method 'onopenbrightness'");
    target.relativelayoutbritness = Utils.castView(view, R.id.relativelayoutbritness, "field 'relativelayoutbritness'", RelativeLayout.class);
    view2131230848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onopenbrightness(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of writing into fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the activity drop its view references once it is unbound.
    target.floatingActionButton = null;
    target.moonimg = null;
    target.moonline = null;
    target.fireimg = null;
    target.fireline = null;
    target.bulbimg = null;
    target.bulbline = null;
    target.energysaver = null;
    target.energysaverline = null;
    target.sunimg = null;
    target.sunline = null;
    target.onoffswithc = null;
    target.intensitytext = null;
    target.tempraturestatusnametxt = null;
    target.tempraturestatustextdmy = null;
    target.brightnesstextdummy = null;
    target.colorintensitytxtdmy = null;
    target.scolortempraturetxtdmy = null;
    target.onofftext = null;
    target.showonstatustxt = null;
    target.colorintensitypercentagetxt = null;
    target.brightnesspercentagetxt = null;
    target.shareapptxt = null;
    target.settingtxt = null;
    target.versiontxt = null;
    target.statusswith = null;
    target.relativelayoutbritness = null;

    // The anonymous listeners capture target, so they are removed to stop the views keeping the
    // activity reachable.
    view2131230749.setOnClickListener(null);
    view2131230749 = null;
    view2131230848.setOnClickListener(null);
    view2131230848 = null;

    // Cleared last so the null check above catches any repeat call.
    this.target = null;
  }
}
