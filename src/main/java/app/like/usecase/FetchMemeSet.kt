/*
 * Declares a parameterless use case whose result is an ApiResult wrapping a set of memes.
 */
package app.like.usecase

import app.data.api.ApiResult
import app.common.usecase.UseCase
import app.common.usecase.UseCase.NoParams
import com.talvelor.app.domain.entity.Meme

interface FetchMemeSet : UseCase<ApiResult<Set<Meme>>, NoParams>
