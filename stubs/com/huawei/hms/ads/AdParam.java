// Stand-in for HMS Ads Kit (an ad service that can't be had here): the ad request's parameters.
package com.huawei.hms.ads;

public class AdParam {
    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
