package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Names the design class that lists a widget's options. */
@Retention(RetentionPolicy.RUNTIME)
public @interface WidgetDesign {
    Class<?> value();
}
