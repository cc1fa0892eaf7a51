/*
 * Declares a parameterless use case that returns a Flow emitting feed items.
 */
package app.like.usecase

import app.common.usecase.UseCase
import app.common.usecase.UseCase.NoParams
import com.talvelor.app.domain.entity.FeedItem
import kotlinx.coroutines.flow.Flow

interface ObserveMemes : UseCase<Flow<FeedItem>, NoParams>
