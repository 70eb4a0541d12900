package app.setupwizard.handlers;

import i.a.a.e.d;

/**
 * Stateless shared instance that passes any throwable to p.a.a.d.d.
 */
public final class ErrorPrintConsumer implements d
{
    public static final ErrorPrintConsumer INSTANCE = new ErrorPrintConsumer();

    @Override
    public void accept(Object object)
    {
        Throwable error = (Throwable) object;
        p.a.a.d.d(error);
    }
}
