/*
 * Reports an operation's outcome, as error, success or cancel, to the listener set through
 * setListener.
 */
package no.dravanor.loyaltyapp.components.identity.flow;

public interface OperationHost {
    void setListener(Listener listener);

    interface Listener {
        void onError(Throwable ex);

        void onSuccess();

        void onCancel();
    }
}
