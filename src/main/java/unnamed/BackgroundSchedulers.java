package unnamed;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.util.concurrent.Executor;

/** Where network work runs. */
public class BackgroundSchedulers {
    public static final Executor io = UsageStatsUtils.IO;
}
