/*
 * Immutable label with up to three texts and optional start and end icon integers. Each
 * constructor fills a different subset and leaves the rest null, and every constructor leaves
 * endIcon null.
 */
package app.model.sensor;

public class TextLabel {
    public final String primaryText;
    public final String secondaryText;
    public final String tertiaryText;
    public final Integer startIcon;
    public final Integer endIcon;

    public TextLabel(String primaryText, String secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = null;
        this.startIcon = null;
        this.endIcon = null;
    }

    /**
     * Passing a literal null as the third argument does not compile, because it matches both this
     * constructor and the String one.
     */
    public TextLabel(String primaryText, String secondaryText, Integer startIcon) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = null;
        this.startIcon = startIcon;
        this.endIcon = null;
    }

    public TextLabel(String primaryText, String secondaryText, String tertiaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.startIcon = null;
        this.endIcon = null;
    }
}
