package app.setupwizard.handlers;

import i.a.a.e.d;

import java.util.Map;

/**
 * Stateless shared instance that passes the whole throwable to p.a.a.d.d.
 */
public final class ErrorLogConsumer implements d
{
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public void accept(Object object)
    {
        Throwable error = (Throwable) object;
        Map map = SetupWizardViewModel.errorResultMap;
        p.a.a.d.d(error);
    }
}
