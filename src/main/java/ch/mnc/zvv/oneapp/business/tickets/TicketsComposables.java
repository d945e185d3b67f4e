/*
 * Holds two shared ComposableLambdaImpl instances, each with a fixed integer key and false:
 * screenContent wraps TicketsScreenLambda.content and titleContent wraps
 * TicketPreviewContent.title.
 */
package ch.mnc.zvv.oneapp.business.tickets;

public abstract class TicketsComposables {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl screenContent =
            new androidx.compose.runtime.internal.ComposableLambdaImpl(1455848468, false, TicketsScreenLambda.content);

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl titleContent =
            new androidx.compose.runtime.internal.ComposableLambdaImpl(-937950445, false, TicketPreviewContent.title);

}
