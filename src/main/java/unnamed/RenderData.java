package unnamed;

/** Another name of the render input, {@link RenderParams}. */
public class RenderData extends ListRenderParams {
}
