package unnamed;

/** A Runnable that hands the value it was made with to onRun. */
public abstract class ValueRunnable implements Runnable {
    public final Object value;

    public ValueRunnable(Object value) {
        this.value = value;
    }

    public abstract void onRun(Object value);

    @Override
    public void run() {
        onRun(value);
    }
}
