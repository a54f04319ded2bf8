package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A widget's design: the options that the widget reads, in titled sections, as the designer shows
 * them. A design class extends it and adds its sections in its constructor (Context).
 */
public class DesignSpec {
    public static final int TEXT = 0, NUMBER = 1, COLOR = 2, SWITCH = 3;
    public final List<Section> sections = new ArrayList<>();

    public static class Section {
        public final String title;
        public final Option[] options;

        Section(String title, Option[] options) {
            this.title = title;
            this.options = options;
        }
    }

    public static class Option {
        public final String key, label;
        public final int kind;
        public final Object def;

        Option(String key, String label, int kind, Object def) {
            this.key = key;
            this.label = label;
            this.kind = kind;
            this.def = def;
        }
    }

    public void section(String title, Option... options) {
        sections.add(new Section(title, options));
    }

    public static Option text(String key, String label, String def) {
        return new Option(key, label, TEXT, def);
    }

    public static Option number(String key, String label, int def) {
        return new Option(key, label, NUMBER, def);
    }

    public static Option color(String key, String label, int def) {
        return new Option(key, label, COLOR, def);
    }

    public static Option toggle(String key, String label, boolean def) {
        return new Option(key, label, SWITCH, def);
    }
}
