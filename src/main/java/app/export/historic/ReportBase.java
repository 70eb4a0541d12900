package app.export.historic;

import app.i18n.Strings;

/**
 * Base class for writing reports
 */
public abstract class ReportBase {

    /**
     * Returns the headers for a report
     * @return an array with the header names
     */
    public abstract String[] headers();

    /**
     * Returns the file name without accounting for dir paths
     * @return a file name
     */
    public abstract String fileName();

    /**
     * Returns a row of values for the csv file
     * @return  String array with row contents
     */
    public abstract String[] rows();

    /**
     * Text to represent a value that does not apply
     */
    public final String notApplicableText = Strings.getInstance().getString("test_not_applicable");

}
