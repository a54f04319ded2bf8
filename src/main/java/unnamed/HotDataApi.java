package unnamed;

import java.util.List;

/** The hot-search service (GET /hot?sources=a,b). */
public class HotDataApi {
    public static HotDataCall fetch(List<String> sources) {
        return new HotDataCall(sources);
    }
}
