package unnamed

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the binding a screen names as its type argument (MaxBaseActivity<XBinding>) through
 * the binding's static inflate(LayoutInflater). Returns null when no class up the chain names one.
 */
object ViewBindingInflater {
    @JvmStatic
    fun inflate(type: Class<*>, inflater: LayoutInflater): ViewBinding? {
        var current: Class<*>? = type
        while (current != null) {
            val superType = current.genericSuperclass
            if (superType is ParameterizedType) {
                val bindingClass = superType.actualTypeArguments
                    .filterIsInstance<Class<*>>()
                    .firstOrNull { ViewBinding::class.java.isAssignableFrom(it) }
                if (bindingClass != null) {
                    return bindingClass.getMethod("inflate", LayoutInflater::class.java)
                        .invoke(null, inflater) as ViewBinding
                }
            }
            current = current.superclass
        }
        return null
    }
}
