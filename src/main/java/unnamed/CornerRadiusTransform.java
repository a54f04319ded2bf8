package unnamed;

/** Another name of {@link RoundedCornersTransform}. */
public class CornerRadiusTransform extends RoundedCornersTransform {
    public CornerRadiusTransform(int radius) {
        super(radius);
    }
}
