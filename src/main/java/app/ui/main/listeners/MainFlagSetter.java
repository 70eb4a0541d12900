/*
 * Shared Rx Action that sets the static MainActivity.nodesLoaded flag to true when run; nothing
 * here sets it back to false.
 */
package app.ui.main.listeners;

import com.brivano.loadsensing.app.ui.screens.main.MainActivity;

import io.reactivex.rxjava3.functions.Action;

public final class MainFlagSetter implements Action {
    public static final MainFlagSetter INSTANCE = new MainFlagSetter();

    @Override
    public final void run() {
        MainActivity.nodesLoaded = true;
    }
}
