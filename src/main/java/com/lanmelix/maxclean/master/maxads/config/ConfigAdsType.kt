/*
 * Four fixed values, one of which each Config carries as adsType.
 */
package com.lanmelix.maxclean.master.maxads.config

enum class ConfigAdsType{
    CP,
    OPEN,
    NATIVE,
    BANNER
}
