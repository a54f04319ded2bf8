package unnamed;

/** Another name of {@link SubscriptionHandle}. */
public class CancelHandle extends SubscriptionHandle {
}
