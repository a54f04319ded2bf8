package unnamed;

/** What {@link ResultObserver#onSubscribe} is handed when a fetch starts. */
public class SubscriptionHandle {
}
