package unnamed;

/** Another name of the render input, {@link RenderParams}. */
public class WidgetRequest extends RenderRequest {
}
