package unnamed;

/** Another name of {@link DisplayUtils}. */
public class DisplayUnits extends DisplayUtils {
}
