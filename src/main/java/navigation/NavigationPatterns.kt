package navigation

import java.util.regex.Pattern

/**
 * The chat page's routes, matched against the URL fragment when back is pressed (see
 * WebViewController.handleBackPress). The page's route table is not in the tree: these patterns
 * follow the targets the controller builds ("/conversations", "/conversations/<id>").
 */
object NavigationPatterns {
    /** The conversation list (or no route at all): the navigation stack is empty. */
    @JvmField
    val rootFragment: Pattern = Pattern.compile("^/?(conversations/?)?$")

    /** A page below one conversation; group 1 is the conversation id. */
    @JvmField
    val conversationChildFragment: Pattern = Pattern.compile("^/conversations/([^/]+)/.+$")

    /** One conversation: back leads to the list. */
    @JvmField
    val listRedirectFragment: Pattern = Pattern.compile("^/conversations/[^/]+/?$")

    /** A top-level page beside the list: back leads to the list too. */
    @JvmField
    val secondaryListRedirectFragment: Pattern = Pattern.compile("^/(?!conversations(/|$))[^/]+/?$")
}
