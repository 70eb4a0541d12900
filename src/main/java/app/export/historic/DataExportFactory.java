/*
 * Export factory that wraps the message list, node id, download timestamp and model name in an
 * Inc360History; it does not use the column format argument.
 */
package app.export.historic;

import app.export.historic.ExportFactories.ExportFactory;

import java.util.List;

public final
class DataExportFactory implements ExportFactory {

    public static final DataExportFactory INSTANCE = new DataExportFactory();

    @Override
    public final HistoricData create(final List l,
            final long ln,
            final long l1,
            final String s,
            final HistoricData.NodeKind.Column hr)
    {
        return new Inc360History(l, ln, l1, s);
    }

}
