/*
 * Wires the app's shared objects into one component that screens reach through the application.
 * The constructor turns each AppModule method, and the process-wide connection manager, into a
 * Provider. viewModelFactory then maps each screen's view model class to a provider built from
 * those, and hands the map to ViewModelFactory. Screens call viewModelFactory in their onCreate
 * and pass the result to ViewModelProvider, which asks the factory for the class it needs.
 */
package com.brivano.loadsensing.app.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.bravinex.BraviNexViewModel;
import app.bravinex.BraviNexViewModelFactory;
import app.core.di.ViewModelFactory;
import app.downloaddata.DownloadDataViewModel;
import app.downloaddata.DownloadDataViewModelFactory;
import app.firmwareupdate.ui.FirmwareUpdateViewModel;
import app.firmwareupdate.ui.FirmwareUpdateViewModelProvider;
import app.getlocation.ui.LocationViewModel;
import app.getlocation.ui.LocationViewModelProvider;
import app.jalnotia.JalnoTiaViewModel;
import app.jalnotia.JalnoTiaViewModelProvider;
import app.network.api.AppVersionApi;
import app.ralbevan.RalbeVanViewModel;
import app.ralbevan.RalbeVanViewModelProvider;
import app.settime.ui.SetTimeViewModel;
import app.settime.ui.SetTimeViewModelFactory;
import app.setupwizard.handlers.RadioSetupViewModelFactory;
import app.setupwizard.handlers.SetupWizardViewModel;
import app.ui.calibrationparam.CalibrationViewModel;
import app.ui.calibrationparam.CalibrationViewModelFactory;
import app.ui.changenodeid.ChangeNodeIdViewModel;
import app.ui.changenodeid.ChangeNodeIdViewModelFactory;
import app.ui.filters.DesCipher;
import app.ui.main.listeners.MainViewModel;
import app.ui.main.listeners.MainViewModelFactory;
import app.ui.screens.takesample.listeners.TakeSampleViewModel;
import app.ui.screens.takesample.listeners.TakeSampleViewModelProvider;
import app.ui.sensorsettings.config.SensorSettingsViewModel;
import app.ui.sensorsettings.config.SensorSettingsViewModel_Factory;
import app.ui.splash.PreferencesViewModel;
import app.ui.splash.PreferencesViewModelProvider;
import app.zalvarix.RebootViewModel;
import app.zalvarix.RebootViewModelProvider;
import com.brivano.connection.ConnectionManager;
import com.brivano.loadsensing.app.codes.ConnectionHelper;
import g.i.a.a.j0.e.setlastconfig.SetLastConfigViewModel;
import g.i.a.a.j0.e.setlastconfig.SetLastConfigViewModelProvider;
import ui.screens.exportimport.listeners.ExportImportViewModel;
import ui.screens.exportimport.listeners.ExportImportViewModelFactory;
import ui.screens.factoryreset.listeners.FactoryResetViewModel;
import ui.screens.factoryreset.listeners.FactoryResetViewModelFactory;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * The app's dependency graph: one provider per shared object, and the factory that builds every
 * screen's view model from them.
 */
public class AppComponent implements AppComponentProvider {

    public final AppModule appModule;
    /**
     * These providers are method references, not cached values, so every get() calls the module
     * method again. The cipher provider therefore gives a new DesCipher and the API provider
     * builds a new Retrofit client on each call, while context and preferences are looked up again
     * each time.
     */
    public final Provider<Context> contextProvider;
    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<DesCipher> cipherProvider;
    public final Provider<AppVersionApi> appVersionApiProvider;
    public final Provider<ConnectionManager> connectionManagerProvider;
    public final Provider<g.f.b.k.d> crashlyticsProvider;

    /**
     * The connection manager is the process-wide one that ConnectionHelper keeps, so the module
     * for it has no state and may be null.
     */
    public AppComponent(AppModule appModule, ConnectionManagerModule connectionManagerModule) {
        this.appModule = appModule;
        this.contextProvider = appModule::provideContext;
        this.preferencesProvider = appModule::providePreferences;
        this.cipherProvider = appModule::provideCipher;
        this.appVersionApiProvider = appModule::provideAppVersionApi;
        // Unlike the others, this provider always returns the single UsbConnectionManager that
        // ConnectionHelper created, so every view model given it talks over the same port and sees
        // the same listeners.
        this.connectionManagerProvider = ConnectionHelper::getConnectionManager;
        this.crashlyticsProvider = g.f.b.k.d::a;
    }

    /**
     * Builds a fresh map and factory on every call, so each activity or fragment that calls it
     * gets its own factory. The providers inside still share whatever the component's providers
     * share.
     */
    public ViewModelFactory viewModelFactory() {
        Map<Class<? extends f.q.t>, Provider<f.q.t>> providers = new HashMap<>();
        // Providers built with new here receive the component's providers, not resolved values.
        // The holder instances take no inputs and are the same object in every map.
        put(providers, PreferencesViewModel.class, new PreferencesViewModelProvider(preferencesProvider));
        put(providers, BraviNexViewModel.class, new BraviNexViewModelFactory(connectionManagerProvider,
                appVersionApiProvider, preferencesProvider, contextProvider));
        put(providers, MainViewModel.class, new MainViewModelFactory(contextProvider, crashlyticsProvider));
        put(providers, TakeSampleViewModel.class, TakeSampleViewModelProvider.Holder.INSTANCE);
        put(providers, DownloadDataViewModel.class, new DownloadDataViewModelFactory(contextProvider));
        put(providers, RalbeVanViewModel.class, new RalbeVanViewModelProvider(contextProvider));
        put(providers, SetupWizardViewModel.class, new RadioSetupViewModelFactory(contextProvider,
                preferencesProvider, cipherProvider, crashlyticsProvider));
        put(providers, SensorSettingsViewModel.class, new SensorSettingsViewModel_Factory(contextProvider,
                preferencesProvider, crashlyticsProvider));
        put(providers, FirmwareUpdateViewModel.class, FirmwareUpdateViewModelProvider.Holder.INSTANCE);
        put(providers, SetTimeViewModel.class, SetTimeViewModelFactory.Holder.instance);
        put(providers, FactoryResetViewModel.class, FactoryResetViewModelFactory.InstanceHolder.INSTANCE);
        put(providers, RebootViewModel.class, RebootViewModelProvider.Holder.INSTANCE);
        put(providers, JalnoTiaViewModel.class, JalnoTiaViewModelProvider.Holder.INSTANCE);
        put(providers, CalibrationViewModel.class, CalibrationViewModelFactory.SingletonHolder.INSTANCE);
        put(providers, ChangeNodeIdViewModel.class, ChangeNodeIdViewModelFactory.SingletonHolder.INSTANCE);
        put(providers, LocationViewModel.class, LocationViewModelProvider.Holder.INSTANCE);
        put(providers, SetLastConfigViewModel.class, new SetLastConfigViewModelProvider(contextProvider,
                preferencesProvider, cipherProvider));
        put(providers, ExportImportViewModel.class, ExportImportViewModelFactory.InstanceHolder.INSTANCE);
        return new ViewModelFactory(providers);
    }

    /**
     * The factories have unrelated generic types, so they arrive as Provider<?> and are cast
     * without a check. A wrong pairing of class and provider is not caught here; it only shows up
     * once a value read through the map is used as the requested type.
     */
    @SuppressWarnings("unchecked")
    private static void put(Map<Class<? extends f.q.t>, Provider<f.q.t>> providers,
                            Class<? extends f.q.t> modelClass, Provider<?> provider) {
        providers.put(modelClass, (Provider<f.q.t>) provider);
    }
}
