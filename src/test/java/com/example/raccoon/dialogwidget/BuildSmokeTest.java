package com.example.raccoon.dialogwidget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {
    @Test
    public void loadsAppResources() {
        assertEquals("Raccoon Widgets", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
