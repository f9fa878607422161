/*
 * Models a server reply that carries only a message and a status code, with no payload. Every
 * status check and the JSON conversion are handed to IBaseResponse.ResponseHelper, passing this
 * instance.
 */
package cn.torvorio.library_framework_xg.repository.api_result_base

import androidx.annotation.Keep

@Keep
data class BaseResultEmpty(
    val msg: String,
    val code: Int
) : IBaseResponse<Void?> {
    override fun code() = code

    /**
     * Void has no instances, so null is the only value this can return.
     */
    override fun data(): Void? = null

    override fun msg(): String = msg

    override fun toJsonString(): String = IBaseResponse.ResponseHelper.toJsonString(
        this
    )

    override fun isSuccess(): Boolean = IBaseResponse.ResponseHelper.isSuccess(
        this
    )

    override fun isFailed(): Boolean = IBaseResponse.ResponseHelper.isNotSuccess(
        this
    )

    override fun isTokenInvalid(): Boolean = IBaseResponse.ResponseHelper.isTokenInvalid(
        this
    )
}
