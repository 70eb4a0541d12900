/*
 * Resolves which data-binding class to build for an inflated layout. A static table maps each of
 * sixteen layout resource ids to a dense local constant from 1 to 16. getDataBinder looks that
 * constant up, checks that the root view's tag names the same layout, and constructs the matching
 * binding class with the component and view. Layouts not in the table give null, and
 * collectDependencies supplies the androidx base-adapters mapper as the one dependency. The View[]
 * variant recognises the same ids but has no cases, so it returns null, or throws on a missing
 * tag.
 */
package com.brivano.loadsensing.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivano.loadsensing.app.gteclink.R;
import app.ui.binding.ActivityMainBinding;
import app.ui.binding.ConfigFormBindingImpl;
import app.ui.binding.DataFilterBindingImpl;
import app.ui.binding.DownloadDialogBindingImpl;
import app.ui.binding.FirmwareUpdateBindingImpl;
import app.ui.binding.LaserPointBinding;
import app.ui.binding.MainBinding;
import app.ui.binding.RalbeVanTestBinding;
import app.ui.binding.SensorSettingsBindingImpl;
import app.ui.binding.SetupWizardBindingImpl;
import app.ui.binding.SplashVersionBindingImpl;
import app.ui.binding.TakeSampleBinding2;
import app.ui.binding.TitleToolbarBinding;
import app.ui.binding.ToolbarBackButtonBindingImpl;
import app.ui.binding.ToolbarCloseButtonBindingImpl;
import app.ui.binding.VersionBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Constants start at 1 because SparseIntArray.get returns 0 for a key it lacks, so 0 can only
   * mean an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYDOWNLOADDATA = 1;

  private static final int LAYOUT_ACTIVITYFIRMWAREUPDATE = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYSENSORSETTINGS = 4;

  private static final int LAYOUT_ACTIVITYSETUPWIZARD = 5;

  private static final int LAYOUT_ACTIVITYTAKESAMPLE = 6;

  private static final int LAYOUT_ACTIVITYWELCOMESCREEN = 7;

  private static final int LAYOUT_FRAGMENTDOWNLOADDATA = 8;

  private static final int LAYOUT_FRAGMENTLASERPOINTING = 9;

  private static final int LAYOUT_FRAGMENTRADIOCOVERAGETEST = 10;

  private static final int LAYOUT_FRAGMENTSETLASTCONFIG = 11;

  private static final int LAYOUT_TOOLBARBACKBUTTON = 12;

  private static final int LAYOUT_TOOLBARCLOSEBUTTON = 13;

  private static final int LAYOUT_TOOLBARGETLOCATION = 14;

  private static final int LAYOUT_TOOLBARMAIN = 15;

  private static final int LAYOUT_TOOLBARSPLASH = 16;

  /**
   * Sized for the sixteen entries put below; keys are generated app resource ids and values are
   * the constants above.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Keyed by the R.layout id because that is the id callers pass in as layoutId.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_data, LAYOUT_ACTIVITYDOWNLOADDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_firmware_update, LAYOUT_ACTIVITYFIRMWAREUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sensor_settings, LAYOUT_ACTIVITYSENSORSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setup_wizard, LAYOUT_ACTIVITYSETUPWIZARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_take_sample, LAYOUT_ACTIVITYTAKESAMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome_screen, LAYOUT_ACTIVITYWELCOMESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download_data, LAYOUT_FRAGMENTDOWNLOADDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_laser_pointing, LAYOUT_FRAGMENTLASERPOINTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_radio_coverage_test, LAYOUT_FRAGMENTRADIOCOVERAGETEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_last_config, LAYOUT_FRAGMENTSETLASTCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_back_button, LAYOUT_TOOLBARBACKBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_close_button, LAYOUT_TOOLBARCLOSEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_get_location, LAYOUT_TOOLBARGETLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_main, LAYOUT_TOOLBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_splash, LAYOUT_TOOLBARSPLASH);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds a single mapper, from the androidx base adapters, for callers to consult
    // besides this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: layoutId R.layout.toolbar_main looks up 15 and reaches LAYOUT_TOOLBARMAIN, and with
    // tag layout/toolbar_main_0 it yields a VersionBindingImpl.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not in this table, and the method then returns null without reading
    // the tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout inflated for data binding carries a tag on its root; without one there is nothing
      // to check, so this throws rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Binding class names do not follow the layout names: activity_welcome_screen builds
      // ActivityMainBinding while activity_main builds MainBinding. This switch is therefore the
      // only record of which class belongs to which layout.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDOWNLOADDATA: {
          // The tag must name the same layout with the _0 suffix. Any other tag throws
          // IllegalArgumentException quoting the received tag and never falls through to another
          // case.
          if("layout/activity_download_data_0".equals(tag)) {
            return new DownloadDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRMWAREUPDATE: {
          if("layout/activity_firmware_update_0".equals(tag)) {
            return new FirmwareUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_firmware_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new MainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENSORSETTINGS: {
          if("layout/activity_sensor_settings_0".equals(tag)) {
            return new SensorSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sensor_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETUPWIZARD: {
          if("layout/activity_setup_wizard_0".equals(tag)) {
            return new SetupWizardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setup_wizard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAKESAMPLE: {
          if("layout/activity_take_sample_0".equals(tag)) {
            return new TakeSampleBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_take_sample is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOMESCREEN: {
          if("layout/activity_welcome_screen_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome_screen is invalid. Received: " + tag);
        }
        // Each remaining case follows the same pattern: one accepted tag and one binding class,
        // otherwise an exception.
        case  LAYOUT_FRAGMENTDOWNLOADDATA: {
          if("layout/fragment_download_data_0".equals(tag)) {
            return new DataFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLASERPOINTING: {
          if("layout/fragment_laser_pointing_0".equals(tag)) {
            return new LaserPointBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_laser_pointing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRADIOCOVERAGETEST: {
          if("layout/fragment_radio_coverage_test_0".equals(tag)) {
            return new RalbeVanTestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_radio_coverage_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETLASTCONFIG: {
          if("layout/fragment_set_last_config_0".equals(tag)) {
            return new ConfigFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_last_config is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARBACKBUTTON: {
          if("layout/toolbar_back_button_0".equals(tag)) {
            return new ToolbarBackButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_back_button is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARCLOSEBUTTON: {
          if("layout/toolbar_close_button_0".equals(tag)) {
            return new ToolbarCloseButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_close_button is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARGETLOCATION: {
          if("layout/toolbar_get_location_0".equals(tag)) {
            return new TitleToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_get_location is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARMAIN: {
          if("layout/toolbar_main_0".equals(tag)) {
            return new VersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_main is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARSPLASH: {
          if("layout/toolbar_splash_0".equals(tag)) {
            return new SplashVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_splash is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from the table, since every case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag on that first view throws, the same rule as in the single-view variant.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here has several roots, so there are no cases and even a tagged view of a known
      // layout returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }
}
