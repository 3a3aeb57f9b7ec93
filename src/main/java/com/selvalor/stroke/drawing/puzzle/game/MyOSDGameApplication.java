package com.selvalor.stroke.drawing.puzzle.game;

import android.app.Activity;
import android.app.Application;

/**
 * The application; it knows the launcher activity that is running, for code that must reach the
 * Android UI thread.
 */
public class MyOSDGameApplication extends Application {
    private static Activity activity;

    public static Activity getActivity() {
        return activity;
    }

    static void setActivity(Activity current) {
        activity = current;
    }
}
