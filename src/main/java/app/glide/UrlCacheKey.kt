package app.glide

import com.bumptech.glide.load.model.GlideUrl

/**
 * A Glide URL model whose cache key is the given key instead of the URL, so that one image keeps
 * one cache entry when its URL changes (signed or CDN query strings).
 */
class UrlCacheKey(private val key: String, url: String) : GlideUrl(url) {
    override fun getCacheKey(): String = key
}
