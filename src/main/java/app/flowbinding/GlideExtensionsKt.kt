/*
 * Glide request helpers that size, crop and cache-key images. Bitmap loads are circle-cropped to a
 * square and signed with their source string. Meme loads derive a target size from the screen
 * width and the item's repostCount to viewCount ratio, then go through loadImageCropped. http URLs
 * are wrapped in UrlCacheKey so the cache key can differ from the URL, and preloadUrls reuses
 * loadAsBitmap so preloaded entries match later bitmap requests.
 */
package app.flowbinding

import android.content.res.Resources
import app.glide.UrlCacheKey
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.talvelor.app.domain.entity.FeedItem
import com.bumptech.glide.signature.ObjectKey
import kotlin.math.ceil

fun <T> RequestBuilder<T>.loadWithSignature(src: Any?, size: Int = 32.dpToPx()): RequestBuilder<T> {
    val options = RequestOptions.bitmapTransform(
            CircleCrop()
            ).override(size, size).diskCacheStrategy(DiskCacheStrategy.ALL)

    return this.apply(options.signature(ObjectKey(src.toString())))
}

/**
 * A radius of zero or less skips rounding and applies no transformation, while the size and
 * signature stay the same.
 */
fun <T> RequestBuilder<T>.loadImageCropped(imageSrc: Any, radius: Int, width: Int, height: Int): RequestBuilder<T> {
    return if (radius > 0) this.apply(
        RequestOptions.bitmapTransform(RoundedCorners(radius))
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .signature(ObjectKey(imageSrc))
    ) else this.apply(
        RequestOptions.noTransformation()
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .signature(ObjectKey(imageSrc))
    )
}

/**
 * With a 1080 px screen, repostCount 4 and viewCount 3, the height is ceil(1080 / 1.333) = 810.
 */
fun <T> RequestBuilder<T>.loadMemeFitWidth(meme: FeedItem, radius: Int = 8.dpToPx()): RequestBuilder<T> {
    val aspectRatio = meme.repostCount.toFloat() / meme.viewCount
    val width = Resources.getSystem().displayMetrics.widthPixels
    val height = ceil(width / aspectRatio).toInt()

    return loadImageCropped(meme.imageUrl, radius, width, height)
}

fun <T> RequestBuilder<T>.loadMemeGridCell(
    meme: FeedItem,
    radius: Int = 4.dpToPx(),
    padding: Int = 6.dpToPx(),
    numberOfColumns: Int = 3
): RequestBuilder<T> {
    val aspectRatio = meme.repostCount.toFloat() / meme.viewCount
    val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    // There is one padding per gap, including both edges: 1080 px, 18 px padding and 3 columns
    // give (1080 - 72) / 3 = 336.
    val width = (screenWidth - padding * (numberOfColumns + 1)) / numberOfColumns
    val height = ceil(width / aspectRatio).toInt()

    return loadImageCropped(meme.imageUrl, radius, width, height)
}

fun RequestManager.loadAsBitmap(model: Any?) =
    asBitmap().loadWithSignature(model).loadUrlWithKey(model.toString())


fun <T> RequestBuilder<T>.loadUrlWithKey(url: String, key: String = url): RequestBuilder<T> {
    return this.load(if (url.startsWith("http")) UrlCacheKey(key, url) else url)
}

fun RequestManager.preloadUrls(urls: Iterable<String>) =
    urls.forEach {
        loadAsBitmap(it).preload()
    }
