// Engine stand-in (libGDX ApplicationListener, shrunk method names).
package com.badlogic.gdx;

public interface ApplicationListener {
    /** create */
    void a();

    void resize(int width, int height);

    /** render */
    void b();

    /** pause */
    void c();

    /** resume */
    void d();

    /** dispose */
    void e();
}
