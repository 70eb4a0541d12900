/*
 * Export factory that builds a VwHistoricData from the message list, node id, download timestamp
 * and model name; it does not use the column format argument.
 */
package app.export.historic;

import app.export.historic.ExportFactories.ExportFactory;

import java.util.List;

public final
class ReadingsExportFactory implements ExportFactory {

    public static final ReadingsExportFactory INSTANCE = new ReadingsExportFactory();

    @Override
    public final HistoricData create(final List l,
            final long ln,
            final long l1,
            final String s,
            final HistoricData.NodeKind.Column hr)
    {
        return new VwHistoricData(l, ln, l1, s);
    }

}
