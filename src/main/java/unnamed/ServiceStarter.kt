/*
 * Initializes the app, then schedules the background job and starts the service.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.coke.newyork.sjob.MasterJobWork
import com.coke.newyork.suanglive.MasterLService

object ServiceStarter {
    @JvmStatic
    fun startServices(context: Context) {
        // 1. 初始化应用
        AppInitializer.initialize(context)

        // Initialization runs outside the try, so its exceptions reach the caller, while failures
        // here are only printed.
        try {
            // 2. 启动后台作业服务
            MasterJobWork.startJob(context)

            // 3. 启动服务
            context.startService(Intent(context, MasterLService::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
