package unnamed;

/** Another name of a list's rows, {@link RemoteListFactory}. */
public class RemoteListAdapter<T> extends RemoteListFactory<T> {
}
