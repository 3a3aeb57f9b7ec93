// Engine stand-in (libGDX Application): logging, the render-thread queue, preferences and exit.
package com.badlogic.gdx;

import android.content.SharedPreferences;

public interface Application {
    void postRunnable(Runnable runnable);

    /** postRunnable */
    void a(Runnable runnable);

    void log(String tag, String message);

    /** log */
    void a(String tag, String message);

    SharedPreferences getPreferences(String name);

    /** exit */
    void d();
}
