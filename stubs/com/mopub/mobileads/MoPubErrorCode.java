// Stand-in for the MoPub SDK's error code (ad network, not rebuilt).
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL, NETWORK_FAILURE
}
