/*
 * Implements TrackMemeEvent by passing the meme, event and screen source to the repository's
 * sendMemeEvent, returning its Boolean.
 */
package app.usecase

import app.like.usecase.TrackMemeEvent
import app.domain.AuthRepository

class UpdateProfileUseCaseImpl(
    private val repo: AuthRepository
) : TrackMemeEvent {
    override suspend fun execute(params: TrackMemeEvent.Params): Boolean = repo.sendMemeEvent(params.meme, params.event, params.screenSource)
}
