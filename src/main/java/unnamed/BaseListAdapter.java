package unnamed;

/** Another name of a list's rows, {@link RemoteListFactory}. */
public class BaseListAdapter<T> extends BaseListFactory<T> {
}
