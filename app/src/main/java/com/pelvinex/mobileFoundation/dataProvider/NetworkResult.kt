package com.pelvinex.mobileFoundation.dataProvider

sealed class NetworkResult<T>{

    class Success<T>(val statusCode: Int, val headers: Headers, val result: T) : NetworkResult<T>()

    class SuccessEmpty<T>(val statusCode: Int, val headers: Headers): NetworkResult<T>()

    class Failure<T>(val error: NetworkError) : NetworkResult<T>()

    /** Runs [block] on a result that carries a body; gives this result back for chaining. */
    inline fun onSuccess(block: Success<T>.() -> Unit): NetworkResult<T> {
        if (this is Success) block()
        return this
    }

    /** Runs [block] on a failed result; gives this result back for chaining. */
    inline fun onFailure(block: Failure<T>.() -> Unit): NetworkResult<T> {
        if (this is Failure) block()
        return this
    }

    /**
     * The empty companion lets extension functions be attached to NetworkResult itself.
     */
    companion object
}
