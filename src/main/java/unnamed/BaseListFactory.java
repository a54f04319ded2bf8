package unnamed;

/** Another name of a list's rows, {@link RemoteListFactory}. */
public class BaseListFactory<T> extends RemoteListAdapter<T> {
}
