// Stand-in for HMS Ads Kit (an ad service that can't be had here): the reward a watched ad grants.
package com.huawei.hms.ads.reward;

public class Reward {
}
