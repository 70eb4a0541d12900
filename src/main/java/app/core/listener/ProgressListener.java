package app.core.listener;

/**
 * Progress callback: a maximum, the current value, and a reset.
 */
public interface ProgressListener {

    void setProgress(int value);

    void setMax(int value);

    void reset();
}
