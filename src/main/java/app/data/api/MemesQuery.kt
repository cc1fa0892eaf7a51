package app.data.api

/**
 * Paging query parameters (pageToken, pageSize), sent as a query map.
 */
class MemesQuery(pageToken: String?, pageSize: Int = 10) : HashMap<String, String>() {
    init {
        if (pageToken != null) put("pageToken", pageToken)
        put("pageSize", pageSize.toString())
    }
}
