package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' Task (com.google.android.gms:play-services-tasks): Play
 * services cannot run here. The stand-ins hand out tasks that are already complete, so a listener
 * runs as soon as it is added.
 */
public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    /** The result; a failed task throws its exception wrapped in a RuntimeException. */
    public abstract TResult getResult();

    /** The result; a failed task throws its exception when it is of the given type. */
    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;

    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);
}
