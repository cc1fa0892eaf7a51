package app.data.api

import org.json.JSONObject

/**
 * The result of a backend call: the data of a success, or an error.
 */
sealed class ApiResult<out T> {

    data class ApiSuccess<out T>(val data: T) : ApiResult<T>() {
        val value: T get() = data
    }

    /**
     * [status] is the HTTP status (0 when there was no response), [code] the "code" of the
     * JSON error body (0 when it had none) and [body] that JSON body.
     */
    class ApiError(val message: String?, val throwable: Throwable? = null) : ApiResult<Nothing>() {
        var status: Int = 0
            private set
        var code: Int = 0
            private set
        var body: JSONObject? = null
            private set

        constructor(status: Int, code: Int, data: JSONObject) : this(data.optString("message", null)) {
            this.status = status
            this.code = code
            this.body = data
        }

        constructor(response: JSONObject, code: Int, errorCode: Int) : this(code, errorCode, response)

        override fun toString(): String = "ApiError(status=$status, code=$code, message=$message)"
    }
}
