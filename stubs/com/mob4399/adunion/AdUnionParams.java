// Stand-in for the ad network's SDK (not the real one, no ads are fetched): written from the plug-in's calls.
package com.mob4399.adunion;

public class AdUnionParams {

    final String appId;

    private AdUnionParams(String appId) {
        this.appId = appId;
    }

    public static class Builder {

        private final String appId;

        public Builder(String appId) {
            this.appId = appId;
        }

        /** Debug output is not kept by the stand-in. */
        public Builder setDebug(boolean debug) {
            return this;
        }

        public AdUnionParams build() {
            return new AdUnionParams(appId);
        }
    }
}
