// Engine stand-in (an asset loader of libGDX); only its parameter type is named.
package com.badlogic.gdx.a.a;

public class o {
    public static class a_2 {
    }
}
