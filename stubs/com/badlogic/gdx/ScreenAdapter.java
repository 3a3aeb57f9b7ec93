// Engine stand-in (libGDX ScreenAdapter). The shrunk lifecycle methods and their plain
// names are one method each: show a(), render a(float), resize a(int, int), pause b(), hide c(),
// resume d(), dispose e().
package com.badlogic.gdx;

public abstract class ScreenAdapter {
    public void a() {
    }

    public void a(float delta) {
    }

    public void a(int width, int height) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void show() {
        a();
    }

    public void render(float delta) {
        a(delta);
    }

    public void resize(int width, int height) {
        a(width, height);
    }

    public void pause() {
        b();
    }

    public void hide() {
        c();
    }

    public void resume() {
        d();
    }

    public void dispose() {
        e();
    }
}
