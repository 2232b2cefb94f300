package unnamed

import android.animation.TypeEvaluator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * A top-to-bottom gradient from topColor to bottomColor. width and height are its intrinsic size;
 * as a view's background it fills the view.
 */
class GradientBackground(width: Int, height: Int, topColor: Int, bottomColor: Int) :
    GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(topColor, bottomColor)) {

    init {
        setSize(width, height)
    }
}

class GradientColors(val start: Int, val end: Int)

class GradientSize(var width: Int, var height: Int)

class LongEvaluator : TypeEvaluator<Long> {
    override fun evaluate(fraction: Float, startValue: Long, endValue: Long): Long =
        startValue + ((endValue - startValue) * fraction).toLong()
}

/**
 * The page's colour scheme, kept for as long as the activity.
 */
class SchemeViewModel : ViewModel() {
    private val scheme = GradientColors(Color.parseColor("#35CCFF"), Color.parseColor("#409BFF"))

    fun getScheme() = scheme
}

fun ComponentActivity.activityViewModel() = ViewModelProvider(this)[SchemeViewModel::class.java]

/**
 * Text built from plain parts and styled parts: each span of a Style covers its part only.
 */
object SpanText {
    class Style(vararg val spans: Any)

    class Builder private constructor() {
        private val text = SpannableStringBuilder()

        fun append(part: CharSequence) = apply { text.append(part) }

        fun span(part: CharSequence, style: Style) = apply {
            val start = text.length
            text.append(part)
            style.spans.forEach { text.setSpan(it, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }

        fun build(): CharSequence = text

        companion object {
            fun create() = Builder()
        }
    }
}
