package app.network

import com.module.base.BaseResult
import com.welnolor.app.bean.LogOffBean
import com.welnolor.app.bean.OrderRecordBean
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The account calls of the log-off screens; their paths are not in the code, these are the ones
 * the stand-in server answers.
 */
interface AccountService {
    @GET("my/account_balance/")
    suspend fun getOrderBalance(): BaseResult<OrderRecordBean>

    @POST("my/log_off/")
    suspend fun logOff(): BaseResult<LogOffBean>
}
