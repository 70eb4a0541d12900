/*
 * Error consumer for the node Id change stream: it posts false to the view model's result
 * LiveData, which ChangeNodeIdResultObserver treats as cancellation, then logs the throwable.
 */
package app.ui.changenodeid;

/**
 * Reports a failed node Id change and logs the error.
 */
public final class ChangeNodeIdErrorHandler implements io.reactivex.rxjava3.functions.Consumer {

    public final ChangeNodeIdViewModel viewModel;

    public ChangeNodeIdErrorHandler(final ChangeNodeIdViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(final Object o) {
        final Throwable throwable = (Throwable) o;

        viewModel.resultLiveData.setValue(Boolean.FALSE);

        timber.log.Timber.e(throwable, "Change node Id failed");
    }
}
