/*
 * Mutable record of three String fields, each null until assigned.
 */
package app.model.texts;

import app.model.base.AbstractRecord;

public class TextFields extends AbstractRecord {

    public String label;
    public String description;
    public String code;

}
