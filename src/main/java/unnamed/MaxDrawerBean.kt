/*
 * Value holder pairing an icon, name and background color with a block to invoke.
 */
package unnamed

data class MaxDrawerBean(
    val icon:Int,
    val name:String,
    val backgroundColor:Int,
    val block:()->Unit
)
