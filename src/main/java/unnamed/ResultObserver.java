package unnamed;

/** Receives the result of a {@link HotDataCall}; onSubscribe is declared under both handle names. */
public abstract class ResultObserver<T> {
    public void onSubscribe(CancelHandle handle) {
        onSubscribe((SubscriptionHandle) handle);
    }

    public void onSubscribe(SubscriptionHandle handle) {
    }

    public abstract void onSuccess(T result);

    public abstract void onError(Throwable e);
}
