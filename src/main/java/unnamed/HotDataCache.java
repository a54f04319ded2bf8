package unnamed;

import com.jalnezo.comm.widget.global.app.bean.AllInOneHotResp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The last hot lists fetched, keyed by the requested sources joined with ",". */
public class HotDataCache {
    private static final Map<String, AllInOneHotResp.DataDTO> CACHE = new ConcurrentHashMap<>();

    public static AllInOneHotResp.DataDTO get(String key) {
        return CACHE.get(key);
    }

    public static void put(String key, AllInOneHotResp.DataDTO data) {
        CACHE.put(key, data);
    }
}
