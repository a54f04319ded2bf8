/*
 * Sends each broadcast to every callback whose filter holds its action. register records the
 * callback and registers this one receiver with the application context once per new action.
 * Registration and dispatch share the callback map under the hub's lock.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The app's one broadcast receiver: hands each broadcast to the callbacks registered for its action. */
public class ReceiverHub extends BroadcastReceiver {
    public static final ReceiverHub INSTANCE = new ReceiverHub();

    public interface Callback {
        void onReceive(Context context, Intent intent);
    }

    /**
     * The LinkedHashMap keeps registration order, which is the order callbacks are called in.
     * Registering the same callback again replaces its filter.
     */
    public final Map<Callback, IntentFilter> callbacks = new LinkedHashMap<>();
    private final Set<String> actions = new HashSet<>();
    private Context registeredContext;

    /** Registers the hub with the application for each action it doesn't listen to yet. */
    public synchronized void register(IntentFilter filter, Callback callback) {
        callbacks.put(callback, filter);
        Context app = UsageStatsUtils.getContext();
        // When the application context changes, the remembered actions are cleared, so each action
        // is registered again with the new context.
        if (app != registeredContext) {
            registeredContext = app;
            actions.clear();
        }
        for (int i = 0; i < filter.countActions(); i++) {
            // Set.add returns false for an action already seen, so two filters with the same
            // action register the receiver only once.
            if (actions.add(filter.getAction(i))) {
                app.registerReceiver(this, new IntentFilter(filter.getAction(i)));
            }
        }
    }

    public synchronized void unregister(Callback callback) {
        // Only drops the callback; the receiver stays registered for its actions.
        callbacks.remove(callback);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Targets are copied under the lock and called outside it, so a callback can register or
        // unregister without changing the map during iteration.
        List<Callback> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Callback, IntentFilter> e : callbacks.entrySet()) {
                if (e.getValue().hasAction(intent.getAction())) {
                    targets.add(e.getKey());
                }
            }
        }
        for (Callback callback : targets) {
            callback.onReceive(context, intent);
        }
    }
}
