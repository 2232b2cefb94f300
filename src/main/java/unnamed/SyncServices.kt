package unnamed

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** Hands the app's sync adapter to the system's sync manager (res/xml/sync_adapter.xml). */
class SyncService : Service() {
    private val adapter by lazy {
        AppContext.context = applicationContext
        AccountSyncAdapter()
    }

    override fun onBind(intent: Intent?): IBinder = adapter.syncAdapterBinder
}

/** Hands the account authenticator to the system's account manager (res/xml/authenticator.xml). */
class AuthenticatorService : Service() {
    private val authenticator by lazy { StubAuthenticator(this) }

    override fun onBind(intent: Intent?): IBinder? = authenticator.iBinder
}
