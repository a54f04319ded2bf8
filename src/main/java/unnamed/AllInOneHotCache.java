package unnamed;

/** Another name of {@link HotDataCache}. */
public class AllInOneHotCache extends HotDataCache {
}
