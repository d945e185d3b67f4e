package ch.mnc.zvv.oneapp.repository;

// Suspend state of MulticardRepository.loadVisibleMulticards.
public final class SaveContinuation extends j5.c_2 {
    int label;
    Object result;
    final MulticardRepository owner;

    public SaveContinuation(MulticardRepository multicardRepository, j5.c_2 completion) {
        super(completion);
        this.owner = multicardRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells loadVisibleMulticards this is a resume, so it reuses this object as
        // its frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadVisibleMulticards(this);
    }
}
