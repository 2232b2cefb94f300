// A stand-in for shadowsocks-android's database.Profile (the shadowsocks VPN core is not served
// here), not the real library: only the fields this app reads and writes.
package com.github.shadowsocks.database

class Profile(
    var id: Long = 0,
    var name: String? = "",
    var host: String = "example.shadowsocks.org",
    var remotePort: Int = 8388,
    var password: String = "",
    var method: String = "chacha20-ietf-poly1305",
)
