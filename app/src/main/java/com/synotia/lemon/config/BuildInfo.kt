/*
 * Holds a fixed display string joining the version name with its numeric code.
 */
package com.synotia.lemon.config

class BuildInfo {
    val humanReadableVersionCode = "7.8.56 (7856)"
}
