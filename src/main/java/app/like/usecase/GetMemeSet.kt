/*
 * Declares a parameterless use case that returns a plain set of memes.
 */
package app.like.usecase

import app.common.usecase.UseCase
import app.common.usecase.UseCase.NoParams
import com.talvelor.app.domain.entity.Meme

interface GetMemeSet : UseCase<Set<Meme>, NoParams>
