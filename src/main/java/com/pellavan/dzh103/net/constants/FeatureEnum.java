package com.pellavan.dzh103.net.constants;

/**
 * Features behind the VIP gate (CacheUtils.canUse).
 */
public enum FeatureEnum {
    BEIDOU
}
