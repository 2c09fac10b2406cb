package meldatro.eventconnectsdk.io;

/**
 * Answer of an asynchronous call: the result, or the error that ended it.
 */
public interface Callback<T> {

    void onSuccess(T result);

    void onError(MeldatroError error);
}
