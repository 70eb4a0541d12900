/*
 * Maps view model error types to dialogs. ERROR_GETTING_RADIO_CONFIG shows a result dialog with
 * the radio-settings error title and the try-again text. Any other value is ignored, and a null
 * value throws NullPointerException in the switch.
 */
package app.ui.main.listeners;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.main.MainActivity;

public final class RadioErrorObserver implements Observer<MainViewModel.ErrorType> {
    public final MainActivity activity;

    public RadioErrorObserver(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final MainViewModel.ErrorType error) {
        switch (error) {
            case ERROR_GETTING_RADIO_CONFIG: {
                activity.showResultDialog(R.string.title_error_getting_radio_settings, R.string.try_again);
                break;
            }
        }
    }
}
