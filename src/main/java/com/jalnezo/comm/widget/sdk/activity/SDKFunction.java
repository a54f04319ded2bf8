package com.jalnezo.comm.widget.sdk.activity;

import android.app.Activity;
import android.os.Bundle;

/** A function that {@link SDKFunctionActivity} runs; it needs a public no-argument constructor. */
public abstract class SDKFunction {
    public abstract void run(Activity activity, Bundle extras);
}
