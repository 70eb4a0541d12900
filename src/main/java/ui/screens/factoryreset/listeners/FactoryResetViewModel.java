package ui.screens.factoryreset.listeners;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class FactoryResetViewModel extends ViewModel {

    public final i.a.a.c.a disposables = new i.a.a.c.a();
    /**
     * No initial value, so observers stay silent until the first outcome is posted.
     */
    public final MutableLiveData<Boolean> resetting = new MutableLiveData<>();

    public boolean started = false;

    @Override
    public void onCleared() {
        disposables.d();
    }
}
