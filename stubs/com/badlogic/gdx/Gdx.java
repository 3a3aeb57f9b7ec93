// Engine stand-in (libGDX Gdx): the backend's services, under their shrunk and plain names.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
    public static Application a, app;
    public static Graphics b, graphics;
    public static Input d, input;
    public static Files e, files;
    public static Net f, net;
    public static GL20 g, gl;
}
