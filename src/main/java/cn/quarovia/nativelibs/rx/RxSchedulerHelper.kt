package cn.quarovia.nativelibs.rx

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Thread switches for the device observables: the work runs off the main thread and the results
 * are delivered on it.
 */
object RxSchedulerHelper {

    /**
     * For blocking native calls: each subscription gets a thread of its own.
     */
    fun <T> newThreadToMain(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * For HTTP requests to the device server.
     */
    fun <T> ioToMain(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }
}
