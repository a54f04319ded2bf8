package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Binds a provider to the one widget class it always shows. */
@Retention(RetentionPolicy.RUNTIME)
public @interface BindWidget {
    Class<? extends BaseWidget> value();
}
