// Engine stand-in (libGDX HttpStatus): the status code of an HTTP answer.
package com.badlogic.gdx.net;

public class HttpStatus {
    private final int statusCode;

    public HttpStatus(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
