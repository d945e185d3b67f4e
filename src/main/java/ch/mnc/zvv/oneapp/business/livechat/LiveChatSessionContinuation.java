/*
 * Keeps the state of ChatViewLoader.loadView across a suspension. invokeSuspend stores the result,
 * sets the label's top bit to mark a resume and calls loadView again with this frame.
 */
package ch.mnc.zvv.oneapp.business.livechat;

public final class LiveChatSessionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final ChatViewLoader this$0;


    public LiveChatSessionContinuation(ChatViewLoader loader, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this$0 = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this$0.loadView(null, this);
    }
}
