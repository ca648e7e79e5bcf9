package com.pelvinex.mobileFoundation.dataProvider

sealed class NetworkResult<T>{

    class Success<T>(val statusCode: Int, val headers: Headers, val result: T) : NetworkResult<T>()

    class SuccessEmpty<T>(val statusCode: Int, val headers: Headers): NetworkResult<T>()

    class Failure<T>(val error: NetworkError) : NetworkResult<T>()

    /**
     * The empty companion lets extension functions be attached to NetworkResult itself.
     */
    companion object
}
