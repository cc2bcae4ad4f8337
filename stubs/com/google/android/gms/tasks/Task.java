/*
 * Stand-in for Google Play services' Task (the sign-in service it comes with cannot be had here):
 * an already finished task, successful when it holds a result.
 */
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return result != null;
    }

    /**
     * A failed task gives null here; Play services throws RuntimeExecutionException instead.
     */
    public TResult getResult() {
        return result;
    }
}
