/*
 * Static helpers that pass a ConfigList to its own unwrapped and withOrigin methods and return
 * their results unchanged.
 */
package com.typesafe.config;

@com.android.tools.r8.annotations.SynthesizedClassV2(kind = 7, versionHash = "5e5398f0546d1d7afd62641edb14d82894f11ddc41bce363a0c8d0dac82c9c5a")
public final class ConfigList$_CC {
    public static java.lang.Object $default$unwrapped(ConfigList target) {
        return target.unwrapped();
    }
    
    /**
     * The list's withOrigin result is returned typed as ConfigValue.
     */
    public static ConfigValue $default$withOrigin(ConfigList target, ConfigOrigin origin) {
        return target.withOrigin(origin);
    }
}
