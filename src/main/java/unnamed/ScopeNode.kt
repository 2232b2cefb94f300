package unnamed

import kotlinx.coroutines.Job

open class ScopeNodeContext(
    job: Job
):ScopeBase(active = true),ScopeLike{
    override val isInternal: Boolean
        get() = true

    init {
        attach(child = job)
    }

    /**
     * Initialized after the init block, in declaration order, so the job is already attached.
     */
    private val isLeafNode :Boolean = checkAllLinked()

    /**
     * True when every link up to a leaf scope is a ChildNode; any other link gives false.
     */
    private fun checkAllLinked():Boolean{
        var parentNode = link as? ChildNode ?: return false
        var parentScope = parentNode.next
        while (!parentScope.isLeaf){
            parentNode = parentScope.link as? ChildNode ?: return false
            parentScope = parentNode.next
        }
        return true
    }

    override val isLeaf: Boolean
        get() = isLeafNode

}
