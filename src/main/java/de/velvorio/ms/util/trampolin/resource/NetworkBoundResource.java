package de.velvorio.ms.util.trampolin.resource;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import de.velvorio.ms.util.trampolin.util.Objects;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public abstract class NetworkBoundResource<ResultType, RequestType> {

    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();
    private LiveData<ResultType> dbSource;

    // The database is the single source of truth: the first database value decides whether
    // data is fetched from the network; fetched data is saved and then reloaded from the database.

    @MainThread
    public NetworkBoundResource() {
        result.setValue(Resource.loading(null));
        dbSource = loadFromDb();
        // Only the first database emission decides whether to fetch; the source is removed at once
        // so that decision happens once.
        result.addSource(dbSource, cachedData -> {
                result.removeSource(dbSource);
                if (shouldFetchFromNetwork(cachedData)) {
                    fetchFromNetwork();
                } else {
                    // The same LiveData is added again, and from then on every database change is
                    // published as success.
                    result.addSource(dbSource, savedData -> setValue(Resource.success(savedData)));
                }
        });
    }

    @MainThread
    private void setValue(Resource<ResultType> newResult) {
        // Skips identical resources so observers are not told about repeated values.
        if (!Objects.equals(result.getValue(), newResult)) {
                result.setValue(newResult);
        }
    }

    private void fetchFromNetwork() {
        // While the request runs, cached data is shown together with a loading state.
        result.addSource(dbSource, cachedData -> setValue(Resource.loading(cachedData)));
        createCall()
            // Switch to a background thread to perform a network call.
            .subscribeOn(Schedulers.io())
            // Switch back to the UI thread for detaching the cached database source
            .observeOn(AndroidSchedulers.mainThread())
            // Stop forwarding cached data as soon as the network call emits or fails
            .doOnEach(notification -> {
                // Runs on the main thread, because MediatorLiveData sources must be changed there.
                result.removeSource(dbSource);
            })
            // Switch to a background thread for saving the network call result
            .observeOn(Schedulers.computation())
            // Save the query result to the database
            .doOnNext(this::saveCallResult)
            // Switch to the UI thread for sending of results
            .observeOn(AndroidSchedulers.mainThread())
            // Send new data to the MediatorLiveData
            .subscribe(
                savedData -> {
                    // Reloading from the database keeps it the single source of truth for results
                    // shown after a fetch.
                    dbSource = loadFromDb();
                    result.addSource(dbSource, newData -> setValue(Resource.success(newData)));
                },
                error -> {
                        // dbSource was removed when the error was signalled, so adding it here
                        // delivers the cached data with the error.
                        result.addSource(dbSource, newData -> setValue(onFetchFailed(error, newData)));
                });
    }

    protected Resource<ResultType> onFetchFailed(Throwable error, ResultType data) {
        // IOException indicates a connectivity failure; every other error counts as unexpected.
        ErrorKind kind = (error instanceof IOException) ? ErrorKind.NETWORK : ErrorKind.UNEXPECTED;
        return Resource.error(kind, error.getMessage(), data);
    }

    public void requestNetworkRefresh(boolean force) {
        // result.getValue() is never null after construction, because the constructor sets a
        // loading value.
        if (force || shouldFetchFromNetwork(result.getValue().data)) {
            // The database source is detached first so fetchFromNetwork does not add it a second
            // time.
            result.removeSource(dbSource);
            fetchFromNetwork();
        }
    }

    public LiveData<Resource<ResultType>> getLiveData() {
        return result;
    }

    // Called to save the result of the API response into the database

    @WorkerThread
    protected abstract void saveCallResult(@NonNull RequestType item);

    // Called with the data in the database to decide whether to fetch
    // potentially updated data from the network.
    @MainThread
    protected abstract boolean shouldFetchFromNetwork(@Nullable ResultType data);

    // Called to get the cached data from the database

    @MainThread
    @NonNull
    protected abstract LiveData<ResultType> loadFromDb();

    // Called to create the API call.

    @MainThread
    @NonNull protected abstract Observable<RequestType> createCall();
}
