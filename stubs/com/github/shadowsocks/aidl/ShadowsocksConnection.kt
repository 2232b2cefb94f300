// A stand-in for shadowsocks-android's aidl.ShadowsocksConnection, not the real library: no
// service is bound; a connected callback hears the stand-in tunnel's state changes from Core.
package com.github.shadowsocks.aidl

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService

class ShadowsocksConnection(private val handler: Handler = Handler(Looper.getMainLooper())) {
    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)
    }

    private var callback: Callback? = null

    /** Registers the callback and reports the current state to it, as binding the service does. */
    fun connect(context: Context, callback: Callback) {
        if (this.callback != null) return
        this.callback = callback
        Core.connections.add(this)
        post(Core.state, null, null)
    }

    fun disconnect(context: Context) {
        Core.connections.remove(this)
        callback = null
    }

    internal fun post(state: BaseService.State, profileName: String?, msg: String?) {
        handler.post { callback?.stateChanged(state, profileName, msg) }
    }
}
