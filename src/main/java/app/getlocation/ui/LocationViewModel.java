/*
 * ViewModel for the location screen that declares no fields and so keeps no state.
 */
package app.getlocation.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class LocationViewModel extends ViewModel {

    public LocationViewModel() {
        new MutableLiveData<>();
    }
}
