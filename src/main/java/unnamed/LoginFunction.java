package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;
import com.jalnezo.comm.widget.sdk.activity.SDKFunction;

/**
 * Stand-in for the account sign-in, which can't be had: it signs the user in at once (kept across
 * restarts) and sends ACTION_LOGIN to the widgets.
 */
public class LoginFunction extends SDKFunction {
    @Override
    public void run(Activity activity, Bundle extras) {
        BaseApp.instance.setLoggedIn(true);
        SDKWidgetProvider.dispatchAction(activity, "ACTION_LOGIN", null);
    }
}
