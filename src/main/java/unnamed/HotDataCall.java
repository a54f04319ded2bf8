package unnamed;

import com.jalnezo.comm.widget.global.app.bean.AllInOneHotResp;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * One fetch of hot lists from the server, started by subscribe: the work runs on the subscribeOn
 * executor, stores the answer in {@link HotDataCache} under the sources joined with ",", and the
 * observer is called on the observeOn executor. runOn/deliverOn/observe are the same three.
 */
public class HotDataCall {
    private final List<String> sources;
    private Executor worker = Runnable::run, receiver = Runnable::run;

    public HotDataCall(List<String> sources) {
        this.sources = sources;
    }

    public HotDataCall subscribeOn(Executor executor) {
        worker = executor;
        return this;
    }

    public HotDataCall observeOn(Executor executor) {
        receiver = executor;
        return this;
    }

    public void subscribe(ResultObserver<AllInOneHotResp.DataDTO> observer) {
        observer.onSubscribe(new CancelHandle());
        worker.execute(() -> {
            try {
                String key = String.join(",", sources);
                AllInOneHotResp resp = UsageStatsUtils.fetchJson("hot?sources=" + key, AllInOneHotResp.class);
                if (resp.getCode() != 200 || resp.getData() == null) {
                    throw new IOException("code " + resp.getCode());
                }
                HotDataCache.put(key, resp.getData());
                receiver.execute(() -> observer.onSuccess(resp.getData()));
            } catch (Exception e) {
                receiver.execute(() -> observer.onError(e));
            }
        });
    }

    public HotDataCall runOn(Executor executor) {
        return subscribeOn(executor);
    }

    public HotDataCall deliverOn(Executor executor) {
        return observeOn(executor);
    }

    public void observe(ResultObserver<AllInOneHotResp.DataDTO> observer) {
        subscribe(observer);
    }
}
