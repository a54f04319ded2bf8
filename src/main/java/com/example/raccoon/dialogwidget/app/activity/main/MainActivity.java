/*
 * Shows the policy text from AppConstants.TEXT above an agree button. Tapping the button records
 * agreement through SDKWidgetProvider.agreePrivacy and closes the screen.
 */
package com.example.raccoon.dialogwidget.app.activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;

import unnamed.AppConstants;

/** The app's screen: the privacy policy with the button that agrees to it. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        TextView text = new TextView(this);
        text.setText(AppConstants.TEXT);
        scroll.addView(text);
        // Zero height with weight 1 gives the scroll view all the height the button leaves, so a
        // long text scrolls while the button stays on screen.
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button agree = new Button(this);
        agree.setText(R.string.agree);
        // Enabled only while the policy isn't yet agreed, so a repeat agreement can't be sent from
        // here.
        agree.setEnabled(!SDKWidgetProvider.isPrivacyAgreed(this));
        agree.setOnClickListener(v -> {
            SDKWidgetProvider.agreePrivacy(this);
            finish();
        });
        root.addView(agree);
        setContentView(root);
    }
}
