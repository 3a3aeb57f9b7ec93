// Engine stand-in (libGDX Base64Coder).
package com.badlogic.gdx.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class Base64Coder {
    /** Decodes Base64 text to a UTF-8 string. */
    public static String b(String text) {
        return new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8);
    }
}
