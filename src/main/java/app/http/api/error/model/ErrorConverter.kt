package app.http.api.error.model

import com.module.base.network.bean.ErrorInfo
import retrofit2.HttpException

/**
 * Turns a failed request into an ErrorInfo: an HTTP error keeps its status code, anything else
 * (no connection, timeout, bad JSON) gets -1.
 */
object ErrorConverter {
    @JvmStatic
    fun convert(e: Throwable): ErrorInfo =
        ErrorInfo(if (e is HttpException) e.code() else -1, e.message)
}
