/*
 * Wraps one Activity so a screen can start other activities, close itself with a result, and swap
 * fragments through fragmentManager. Launchers that need an answer call startActivityForResult
 * with fixed request codes (100 location, 101 coverage test, 102 sampling, 250 setup wizard), so
 * the answer returns to this activity's onActivityResult tagged with that code. The finish methods
 * call setResult before finish, because the caller only gets a result that is set before the
 * activity finishes.
 */
package app.core.di;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;

import androidx.fragment.app.Fragment;

import app.model.sensor.ReadingBatch;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.firmwareupdate.FirmwareUpdateActivity;
import com.brivano.loadsensing.app.ui.screens.getlocation.GetLocationActivity;
import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestActivity;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsActivity;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;
import com.brivano.loadsensing.app.ui.screens.takesample.TakeSampleActivity;
import com.brivano.loadsensing.app.ui.screens.welcomescreen.WelcomeScreenActivity;

import f.n.b.q;
import f.n.b.y;

public class AppNavigator {
  
  public final Activity activity;
  /**
   * Left null by the one-argument constructor, and removeFragment and both replace methods
   * dereference it, so only a navigator built with the two-argument constructor can use them.
   */
  public q fragmentManager;

  public AppNavigator(Activity activity, q fragmentManager) {
    this.activity = activity;
    this.fragmentManager = fragmentManager;
  }

  public AppNavigator(Activity activity) {
    this.activity = activity;
  }

  /**
   * Reports RESULT_FIRST_USER with an empty Intent, so the caller gets a non-null data Intent that
   * carries no extras.
   */
  public void finishWithResult() {
    Intent intent = new Intent();
    activity.setResult(Activity.RESULT_FIRST_USER, intent);
    activity.finish();
  }

  public void finishWithCode(int resultCode) {
    activity.setResult(resultCode);
    activity.finish();
  }

  /**
   * The caller reads the batch back from the returned Intent under "KEY_READING", together with
   * resultCode.
   */
  public void finishWithReading(int resultCode, ReadingBatch readingBatch) {
    Intent intent = new Intent();
    intent.putExtra("KEY_READING", readingBatch);
    activity.setResult(resultCode, intent);
    activity.finish();
  }
  
  /**
   * Looks the fragment up by id through G and does nothing when none is found; the 0, 0 passed to
   * h sit where the replace methods pass slide animations.
   */
  public void removeFragment(final int fragmentId) {
    Fragment fragment = fragmentManager.G(fragmentId);
    if (fragment != null) {
      y transaction = new f.n.b.a(fragmentManager);
      transaction.h(0, 0);
      transaction.f(fragment);
      transaction.d();
    }
  }

  /**
   * Pairs slide-in-right with slide-out-left, the mirror of replaceFragmentBackward, so the two
   * calls read as moving forward and back.
   */
  public void replaceFragmentForward(final Fragment fragment, final int container) {
    y transaction = new f.n.b.a(fragmentManager);
    transaction.h(R.anim.slide_in_right, R.anim.slide_out_left);
    transaction.g(container, fragment);
    transaction.d();
  }

  public void replaceFragmentBackward(final Fragment fragment, final int container) {
    f.n.b.a transaction = new f.n.b.a(fragmentManager);
    transaction.h(R.anim.slide_in_left, R.anim.slide_out_right);
    transaction.g(container, fragment);
    transaction.d();
  }
  
  /**
   * Uses plain startActivity, so this activity gets no result back from the firmware screen.
   */
  public void openFirmwareUpdate(boolean isUpdate) {
    Intent intent = new Intent(activity, FirmwareUpdateActivity.class);
    intent.putExtra("KEY_IS_UPDATE", isUpdate);
    activity.startActivity(intent);
  }

  public void openGetLocation() {
    activity.startActivityForResult(new Intent(activity, GetLocationActivity.class), 100);
  }

  /**
   * Both coverage-test launchers put "KEY_RADIO_TYPE" and "KEY_NODE_LOCATION"; only this one adds
   * the network id and the gateway password.
   */
  public void openRalbeVanTest(Integer networkId, String gatewayPassword, int radioType, Location
          gatewayLocation) {
    Intent intent = new Intent(activity, RalbeVanTestActivity.class);
    intent.putExtra("KEY_RADIO_TYPE", radioType);
    intent.putExtra("KEY_NETWORK_ID", networkId);
    intent.putExtra("KEY_REMOTE_ACCESS_PASSWORD", gatewayPassword);
    intent.putExtra("KEY_NODE_LOCATION", gatewayLocation);
    activity.startActivityForResult(intent, 101);
  }

  /**
   * Shares request code 101 with openRalbeVanTest, so results are told apart only by extras;
   * this one sends cloud login extras instead of network id and gateway password.
   */
  public void openRalbeVanTestWithCloud(String cloudUser, String cloudPassword, int radioType,
                                             Location gatewayLocation) {
    Intent intent = new Intent(activity, RalbeVanTestActivity.class);
    intent.putExtra("KEY_RADIO_TYPE", radioType);
    intent.putExtra("KEY_CLOUD_V2_LOGIN_EMAIL", cloudUser);
    intent.putExtra("KEY_CLOUD_V2_LOGIN_PWD", cloudPassword);
    intent.putExtra("KEY_NODE_LOCATION", gatewayLocation);
    activity.startActivityForResult(intent, 101);
  }

  /**
   * Uses the settings activity's own REQUEST_CODE constant instead of a literal like the other
   * launchers.
   */
  public void openSensorSettings(boolean isSetupWizard) {
    Intent intent = new Intent(activity, SensorSettingsActivity.class);
    intent.putExtra("KEY_IS_FROM_SETUP_WIZARD", isSetupWizard);
    activity.startActivityForResult(intent, SensorSettingsActivity.REQUEST_CODE);
  }

  public void openSetupWizard() {
    activity.startActivityForResult(new Intent(activity, SetupWizardActivity.class), 250);
  }

  /**
   * Differs from openSetupWizard only by the "KEY_IS_FROM_SET_LAST_CONFIG" extra, which is set to
   * true.
   */
  public void openSetupWizardLastConfig() {
    Intent intent = new Intent(activity, SetupWizardActivity.class);
    intent.putExtra("KEY_IS_FROM_SET_LAST_CONFIG", true);
    activity.startActivityForResult(intent, 250);
  }

  /**
   * Both flags are always put, so the sampling screen gets explicit false values rather than
   * missing extras.
   */
  public void openTakeSample(boolean isForSetup, boolean takeSampleAgain) {
    Intent intent = new Intent(activity, TakeSampleActivity.class);
    intent.putExtra("FROM_SETUP_WIZARD_KEY", isForSetup);
    intent.putExtra("TAKE_SAMPLE_AGAIN", takeSampleAgain);
    activity.startActivityForResult(intent, 102);
  }

  /**
   * Closes every activity of the app.
   */
  public void exitApp() {
    activity.finishAffinity();
  }

  /**
   * Finishes this activity right after starting the welcome screen, so back navigation doesn't
   * return here.
   */
  public void openWelcomeScreen() {
    activity.startActivity(new Intent(activity, WelcomeScreenActivity.class));
    activity.finish();
  }
}
