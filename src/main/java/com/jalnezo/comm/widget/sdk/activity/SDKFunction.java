package com.jalnezo.comm.widget.sdk.activity;

import android.app.Activity;
import android.os.Bundle;

/** A function that {@link SDKFunctionActivity} runs; a public class with a constructor without arguments. */
public interface SDKFunction {
    /** Runs in the activity, which finishes right after; extras are the intent's (with the app-widget id). */
    void run(Activity activity, Bundle extras);
}
