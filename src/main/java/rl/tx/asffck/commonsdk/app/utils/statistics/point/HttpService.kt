/*
 * Declares the statistics endpoints and their shared Retrofit client, which is built on first use.
 * Both calls post a single form field and parse the reply with Gson into StatisticsResult. A
 * non-2xx HTTP status makes the suspend call throw instead of returning a result.
 */
package rl.tx.asffck.commonsdk.app.utils.statistics.point

import com.blankj.utilcode.util.StringUtils
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rl.tx.asffck.commonsdk.R

/**
 * The statistics server's calls; keySpec is the DES-encrypted event JSON.
 */
interface HttpService {
    @FormUrlEncoded
    @POST("statistics/joinPage")
    suspend fun sendJoinJoinPageRequest(@Field("keySpec") keySpec: String?): StatisticsResult

    @FormUrlEncoded
    @POST("statistics/eventLog")
    suspend fun sendEventLogRequest(@Field("keySpec") keySpec: String?): StatisticsResult
}

class StatisticsResult(val code: Int, val msg: String?) {
    /**
     * Only code 200 counts as success; 500, or a missing code left at 0, both count as failure.
     */
    val isSuccess: Boolean
        get() = code == 200
}

/** The client of the server at the setting statistics_base_url. */
val statisticsRetrofit: Retrofit by lazy {
    // The base URL comes from a string resource, and Retrofit rejects it unless it ends in '/'.
    Retrofit.Builder()
        .baseUrl(StringUtils.getString(R.string.statistics_base_url))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}

val mHttpService: HttpService by lazy { statisticsRetrofit.create(HttpService::class.java) }
