// A stand-in for shadowsocks-android's database.ProfileManager, not the real library: it keeps the
// profiles in memory (no Room database) and numbers them from 1 as the real one's table does.
package com.github.shadowsocks.database

object ProfileManager {
    private val profiles = mutableListOf<Profile>()
    private var nextId = 1L

    fun createProfile(profile: Profile = Profile()): Profile = synchronized(profiles) {
        profile.id = nextId++
        profiles.add(profile)
        profile
    }

    fun getProfile(id: Long): Profile? = synchronized(profiles) { profiles.find { it.id == id } }

    fun getAllProfiles(): List<Profile>? = synchronized(profiles) { profiles.toList() }

    fun clear() = synchronized(profiles) { profiles.clear() }
}
