package com.heytap.msp.mobad.api.params;

/**
 * Stand-in for the ad SDK's splash parameters (an ad service, not served here): the stand-in
 * fetches nothing, so the timeout is only kept.
 */
public class SplashAdParams {
    long fetchTimeout;

    public static class Builder {
        private final SplashAdParams params = new SplashAdParams();

        public Builder setFetchTimeout(long fetchTimeout) {
            params.fetchTimeout = fetchTimeout;
            return this;
        }

        public SplashAdParams build() {
            return params;
        }
    }
}
