/*
 * Serializable data holder for a name, a list of ids, a flag, a ConfigAdsType, a dp value and two
 * counts.
 */
package com.lanmelix.maxclean.master.maxads.config

import java.io.Serializable

data class Config(
    val name:String,
    val ids:List<String>,
    val isTurn:Boolean,
    val adsType:ConfigAdsType,
    val bannerRemoveDp:Int, //dp
    val maxShows:Int,
    val maxClicks:Int
) : Serializable
