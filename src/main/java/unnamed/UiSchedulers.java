package unnamed;

import com.xxxlin.core.BaseApplication;

import java.util.concurrent.Executor;

/** The main thread, as an executor. */
public class UiSchedulers {
    public static Executor mainThread() {
        return BaseApplication.handler::post;
    }

    public static Executor main() {
        return mainThread();
    }
}
