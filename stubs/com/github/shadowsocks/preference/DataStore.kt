// A stand-in for shadowsocks-android's preference.DataStore, not the real library: only the
// selected profile id, kept in memory.
package com.github.shadowsocks.preference

object DataStore {
    @Volatile
    var profileId: Long = 0
}
