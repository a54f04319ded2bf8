package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Names the provider that shows a widget class. */
@Retention(RetentionPolicy.RUNTIME)
public @interface BindProvider {
    Class<?> value();
}
