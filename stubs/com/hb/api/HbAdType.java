// Stand-in for the ad SDK's ad kinds.
package com.hb.api;

public enum HbAdType {
    INTERSTIAL, BANNER, REWARDVIDEO, FEED, FULLVIDEO
}
