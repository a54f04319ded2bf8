package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.jalnezo.comm.widget.sdk.activity.SDKFunction;

/** Sends the user to the system's notification-access settings, where the app's listener is turned on. */
public class NotificationAccessFunction extends SDKFunction {
    @Override
    public void run(Activity activity, Bundle extras) {
        activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }
}
