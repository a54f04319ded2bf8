package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Describes a widget class: its id in the registry, its name and its size in cells. */
@Retention(RetentionPolicy.RUNTIME)
public @interface WidgetInfo {
    int widgetId();

    String widgetName();

    String widgetDescription();

    int searchId();

    int needWidth() default 2;

    int needHeight() default 2;

    int previewWidth() default 2;

    int previewHeight() default 2;

    int previewViewApi() default 0;

    String[] tags() default {};
}
