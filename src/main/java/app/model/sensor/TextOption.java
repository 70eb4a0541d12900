package app.model.sensor;

import java.util.Objects;

/**
 * One row of a single-choice list, shown by its text. Two options with the same text are equal, so
 * a list can be searched with indexOf(new TextOption(text)).
 */
public class TextOption {
    public final String text;

    public TextOption(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextOption && Objects.equals(text, ((TextOption) o).text);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(text);
    }
}
