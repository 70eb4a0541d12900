package app.core.listener;

/**
 * Wizard step navigation (Activity.setProgress is final, so the shortened names stay): f and e go
 * to an action or destination id (forward, backward), l closes the wizard.
 */
public interface ProgressListener {

    void f(int value);

    void e(int value);

    void l();
}
