/*
 * Lifecycle stages MaxBaseActivity records to decide whether its binding is exposed.
 */
package com.lanmelix.maxclean.master.base

enum class PageState {
    INIT,       // 这里，只完成实例的初始化工作
    RUNNING,    // 这里指的是onCreate方法执行时
    INVISIBLE,  // 这里，指的是onPause方法时
    VISIBLE,    // 这里，指的是onResume方法时
    DESTROY
}
