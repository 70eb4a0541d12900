// Stand-in for androidx.appcompat.app.ActionBar (AndroidX is not served as a jar): hands on to the framework's
// android.app.ActionBar; l(int) = setCustomView(int).
package androidx.appcompat.app;

public class ActionBar {
    private final android.app.ActionBar actionBar;

    public ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void l(int resId) {
        actionBar.setCustomView(resId);
    }
}
