/*
 * Lets AppLauncher and the tests reach Compose content through its semantics tree. roots finds
 * each Compose host in a view tree, and nodes lays each one out and flattens its unmerged
 * semantics tree, leaving out deactivated nodes. tags, texts, click and type all read or act on
 * that flat list. Every call walks the tree afresh and caches nothing, so results follow the
 * latest composition.
 */
package co.solvaza.psremote

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/** Reaches Compose content in a view tree as a user does: finds nodes by test tag, taps them, types into them, reads texts. */
object ComposeNodes {
    /**
     * Stops at a Compose host, so views nested inside one are not searched for further hosts.
     */
    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lazy lists keep removed rows for reuse, deactivated: those are not on screen. */
    private fun all(node: SemanticsNode): List<SemanticsNode> =
        if (node.layoutInfo.isDeactivated) emptyList() else listOf(node) + node.children.flatMap { all(it) }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    /** Lays out what changed first (there is no drawing here to do it), then walks every node. */
    private fun nodes(view: View) = roots(view).flatMap {
        it.measureAndLayoutForTest()
        // Unmerged, so a text and the tag on its parent come back as separate nodes and a tag
        // lookup finds the tagged node itself.
        all(it.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Nodes without a test tag are skipped.
     */
    fun tags(view: View): List<String> = nodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }

    /**
     * A node can carry several text pieces; all are kept, in order.
     */
    fun texts(view: View): List<String> = nodes(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * When tags repeat, the first match in depth-first order wins.
     */
    private fun find(view: View, tag: String) = nodes(view).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** Taps the node tagged [tag]; false when there is none. */
    fun click(view: View, tag: String): Boolean =
        find(view, tag)?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: false

    /** Replaces the text of the field tagged [tag]; false when there is none. */
    fun type(view: View, tag: String, text: String): Boolean =
        find(view, tag)?.config?.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text)) ?: false
}
