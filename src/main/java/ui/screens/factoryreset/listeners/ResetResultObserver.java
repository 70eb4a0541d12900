/*
 * Reacts to the reset outcome on the performing fragment: it sets the hosting activity's result
 * through the fragment's navigator and then finishes that activity.
 */
package ui.screens.factoryreset.listeners;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import app.core.di.AppNavigator;
import com.brivano.loadsensing.app.ui.screens.factoryreset.FactoryResetPerformingFragment;

import java.util.Objects;

/**
 * Ends the activity either way: result RESULT_OK on true, RESULT_CANCELED on false.
 */
public final class ResetResultObserver implements Observer<Boolean> {
  public final FactoryResetPerformingFragment fragment;

  @Override // androidx.lifecycle.Observer
  public final void onChanged(Boolean obj) {
    FactoryResetPerformingFragment factoryResetPerformingFragment = this.fragment;
    Boolean successRes = obj;
    // A null fragment throws here; a null value throws on unboxing in the next step.
    Objects.requireNonNull(factoryResetPerformingFragment);
    if (successRes.booleanValue()) {
      // The progress bar is completed only on success, before the activity closes.
      factoryResetPerformingFragment.binding.progressBar.finishProgress();
      AppNavigator appNavigator = factoryResetPerformingFragment.navigator;
      Intent intent = g.a.a.a.a.m(appNavigator);
      // The result is set before finish so that the caller receives it.
      appNavigator.activity.setResult(Activity.RESULT_OK, intent);
      appNavigator.activity.finish();
      return;
    }
    AppNavigator appNavigator2 = factoryResetPerformingFragment.navigator;
    Intent intent2 = g.a.a.a.a.m(appNavigator2);
    appNavigator2.activity.setResult(Activity.RESULT_CANCELED, intent2);
    appNavigator2.activity.finish();
  }

  public ResetResultObserver(FactoryResetPerformingFragment factoryResetPerformingFragment) {
    this.fragment = factoryResetPerformingFragment;
  }
}
