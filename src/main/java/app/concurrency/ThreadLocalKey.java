/*
 * Coroutine context key tied to one ThreadLocal. Two keys are equal exactly when their thread
 * locals are equal, and hashCode follows the thread local, so keys built from the same ThreadLocal
 * match one another.
 */
package app.concurrency;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalKey implements CoroutineContext.Key {
    public final ThreadLocal<?> threadLocal;

    public ThreadLocalKey(ThreadLocal<?> threadLocal) {
        this.threadLocal = threadLocal;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof ThreadLocalKey)) {
            return false;
        }
        return Intrinsics.areEqual(this.threadLocal, ((ThreadLocalKey)other).threadLocal);
    }

    @Override
    public int hashCode() {
        return this.threadLocal.hashCode();
    }

    @Override
    public String toString() {
        return "ThreadLocalKey(threadLocal=" + this.threadLocal + ')';
    }
}
