/*
 * Sends form-encoded POST requests to the server and turns the JSON answers into ApiResponse
 * objects for callbacks. The static methods build a parameter map and call send, which lazily
 * creates one shared instance; post adds device fields when auth is true, encodes the map into the
 * body and hands it to the libGDX network layer. Both answers and failures reach the listener
 * through postRunnable, as a parsed response or as INTERNET_ERROR. sendRequest is gated on
 * consent: until confirmConsent gets a VALID_SUCCESS and stores confirm_end, it sends the consent
 * request in place of the caller's.
 */
package com.selvalor.stroke.drawing.puzzle.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.selvalor.stroke.drawing.puzzle.game.Log2;
import com.selvalor.stroke.drawing.puzzle.game.Prefs;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Cross-platform HTTP client for server communication.
 */
public class ServerClient {

    private static ServerClient instance;

    public interface ResponseListener {
        void onResult(ApiResponse response);
    }

    public enum ResultCode {
        INVALID,
        VALID_SUCCESS,
        VALID_FAIL,
        INTERNET_ERROR,
        CANCEL
    }

    /**
     * The constructor sets message to Texts.errorMessage for INTERNET_ERROR, VALID_FAIL and
     * INVALID, to a fixed text for CANCEL, and leaves it empty for VALID_SUCCESS; parseAnswer may
     * overwrite message and show afterwards.
     */
    public static class ApiResponse {
        public JSONObject json;
        public ResultCode result;
        public boolean show;
        public String message;

        public ApiResponse(JSONObject json, ResultCode result) {
            this.json = json;
            this.result = result;
            this.show = false;
            this.message = "";

            switch (result) {
                case INTERNET_ERROR:
                case VALID_FAIL:
                case INVALID:
                    this.message = Texts.errorMessage;
                    break;
                case CANCEL:
                    this.message = "Canceled Request";
                    break;
            }
        }
    }

    /**
     * Sends install_new with the given guid straight through send, outside the consent gate in
     * sendRequest, and with auth false, so no device fields are added.
     */
    public static void registerInstall(ResponseListener responseLister, String userToken) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "install_new");
        params.put("guid", userToken);

        send(PuzzleGame.gdprApiUrl, responseLister, params, false);
    }

    /**
     * Reports the consent choice once per install, tracked by three prefs. The first call stores
     * time and gdpr_ok and sets confirm_start; retries resend the stored values, so a later
     * gdpr_ok is ignored. Only a VALID_SUCCESS answer sets confirm_end, after which calls return
     * at once.
     */
    public static void confirmConsent(boolean gdpr_ok) {
        if (Prefs.getBoolean("confirm_end")) return;

        if (!Prefs.getBoolean("confirm_start")) {
            // Integer division cuts to whole seconds: a first launch at 1,000,000 ms and a call at
            // 1,045,500 ms store 45.
            Prefs.putLong("time", (System.currentTimeMillis() - Prefs.getLong("first_launch_time")) / 1000);
            Prefs.putBoolean("gdpr", gdpr_ok);
            Prefs.putBoolean("confirm_start", true);
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "confirm_new");
        params.put("guid", Prefs.getString("guid"));
        params.put("time", "" + Prefs.getLong("time"));
        params.put("gdpr", "" + Prefs.getBoolean("gdpr"));

        send(PuzzleGame.gdprApiUrl, new ResponseListener() {
            @Override
            public void onResult(ApiResponse response) {
                if (response != null && response.result == ResultCode.VALID_SUCCESS) {
                    Prefs.putBoolean("confirm_end", true);
                }
            }
        }, params, true);
    }

    /**
     * Send a request to the Liner game API.
     */
    public static void sendRequest(ResponseListener responseLister, HashMap<String, String> params) {
        // While confirm_end is unset, the caller's listener and params are dropped and only the
        // consent request goes out, with the stored gdpr value, so the caller gets no callback for
        // this request.
        if (!Prefs.getBoolean("confirm_end")) {
            confirmConsent(Prefs.getBoolean("gdpr"));
        } else {
            send(PuzzleGame.gdprApiUrl, responseLister, params, true);
        }
    }

    public static void send(String _url, ResponseListener responseLister, HashMap<String, String> _params, boolean auth) {
        // One instance is created on first use and reused by every later send.
        if (instance == null) instance = new ServerClient();
        instance.post(_url, responseLister, _params, auth);
    }

    public void post(String url, final ResponseListener listener, HashMap<String, String> params, boolean auth) {
        Net.HttpRequest httpRequest = new Net.HttpRequest("POST");

        final String url_final = url;
        httpRequest.a(url_final);
        httpRequest.setHeader("Accept", "application/json");
        httpRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
        // setTimeOut takes milliseconds, so a request times out after 15 seconds.
        httpRequest.setTimeOut(15000);

        String data = "";

        if (params == null) {
            params = new HashMap<String, String>();
        }

        // addDeviceInfo writes into the map it is given, so the caller's own map gains the device
        // fields, and any of its keys with the same names are overwritten.
        if (auth) {
            addDeviceInfo(params);
        }

        // Each pair becomes key=value& and the last & is cut off below: {action=session_start}
        // gives action=session_start. Field order follows HashMap iteration, which is not fixed.
        for (HashMap.Entry<String, String> par : params.entrySet()) {
            data += urlEncode(par.getKey()) + "=" + urlEncode(par.getValue()) + "&";
        }

        data = data.substring(0, data.length() - 1);

        Log2.log("request\n" + params.toString());

        final String url_data = data;
        httpRequest.b(url_data);
        Gdx.f.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                if (httpResponse != null) {
                    try {
                        final String result = httpResponse.b();
                        // Only reading the body happens here; parsing and the listener run later
                        // through postRunnable. If reading throws, the request ends as failed.
                        Gdx.a.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                ApiResponse response = parseAnswer(result);
                                if (listener != null) {
                                    listener.onResult(response);
                                }
                            }
                        });
                    } catch (Exception e) {
                        failed(e);
                    }
                }
            }

            // Also called from the catch above, so an error while reading the body reaches the
            // listener the same way as a network failure.
            @Override
            public void failed(final Throwable t) {
                Gdx.a.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        Log2.log("http failed: " + t.getMessage());
                        if (listener != null) {
                            // Any failure reaches the listener as INTERNET_ERROR with a new JSONObject
                            // and the default error text.
                            listener.onResult(new ApiResponse(new JSONObject(), ResultCode.INTERNET_ERROR));
                        }
                    }
                });
            }
        });
    }

    // Form-encodes a key or value; null is sent as the text "null".
    private static String urlEncode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run; if it
            // did, the text would be sent unencoded.
            return String.valueOf(value);
        }
    }

    /**
     * {"success":0,"message":"x"} gives VALID_FAIL with message x, while {"success":0} with no
     * message throws and becomes INVALID. A success that is missing, null or non-zero, such as 1
     * or 2, counts as success.
     */
    private ApiResponse parseAnswer(String json) {
        Log2.log("answer\n" + json);
        ApiResponse resp;

        // A JSONException thrown anywhere in this block makes the whole answer INVALID. The
        // exception is a JSONException from message or show in the success branch, which is caught
        // inside and keeps VALID_SUCCESS.
        try {
            JSONObject jobj = new JSONObject(json);
            if (!jobj.isNull("success") && jobj.getInt("success") == 0) {
                resp = new ApiResponse(jobj, ResultCode.VALID_FAIL);
                resp.show = !jobj.isNull("show") && jobj.getInt("show") == 1;
                resp.message = jobj.getString("message");
            } else {
                resp = new ApiResponse(jobj, ResultCode.VALID_SUCCESS);
                // message is read before show, so when message is missing, message stays empty and
                // show stays false even if the answer has show set to 1.
                try {
                    resp.message = jobj.getString("message");
                    resp.show = !jobj.isNull("show") && jobj.getInt("show") == 1;
                } catch (JSONException e) {
                    // show or message field maybe missing
                }
            }
        } catch (JSONException e) {
            Log2.log(e.getMessage());
            Log2.log("server answer\n==============================");
            Log2.log(json);
            Log2.log("==============================\nend server answer");
            // A new JSONObject is used rather than null, so listeners always get a json object.
            resp = new ApiResponse(new JSONObject(), ResultCode.INVALID);
        }

        return resp;
    }

    /**
     * Adds the AppConfig device, store and locale fields plus a fixed appid, sends
     * isLimitAdTrackingEnabled as 1 or 0, and returns the same map it was given.
     */
    private static HashMap<String, String> addDeviceInfo(HashMap<String, String> params) {

        params.put("advertising_id", AppConfig.deviceIdKey);
        params.put("isLimitAdTrackingEnabled", AppConfig.enabled ? "1" : "0");
        params.put("locale", AppConfig.language);

        String appVersion = AppConfig.appVersion;
        params.put("app_ver", appVersion);
        params.put("alt_id", AppConfig.flavor);
        params.put("store", AppConfig.storeName);
        params.put("device", AppConfig.platform);
        params.put("model", AppConfig.deviceName);
        params.put("brand", AppConfig.brand);
        params.put("os", AppConfig.osVersion);
        params.put("appid", "liner");
        String bundleId = AppConfig.bundleIdKey;
        params.put("package_name", bundleId);

        return params;
    }
}
