package unnamed;

import com.jalnezo.comm.widget.global.app.bean.AllInOneHotResp;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.io.IOException;
import java.util.List;

import io.reactivex.rxjava3.core.Single;

/** The hot-search service (GET /hot?sources=a,b). */
public class HotDataApi {
    /**
     * One fetch of hot lists; the answer is also stored in {@link HotDataCache} under the sources
     * joined with ",".
     */
    public static Single<AllInOneHotResp.DataDTO> fetch(List<String> sources) {
        return Single.fromCallable(() -> {
            String key = String.join(",", sources);
            AllInOneHotResp resp = UsageStatsUtils.fetchJson("hot?sources=" + key, AllInOneHotResp.class);
            if (resp.getCode() != 200 || resp.getData() == null) {
                throw new IOException("code " + resp.getCode());
            }
            HotDataCache.put(key, resp.getData());
            return resp.getData();
        });
    }
}
