// Stand-in for the ZarinPal billing library, because it is not served; receives a finished task's result.
package com.zarinpal.provider.core.future;

public interface FutureCompletionListener<T> {
    void onComplete(TaskResult<T> result);
}
