package app.usecase

import app.like.usecase.TrackMemeEvent
import repository.AuthRepository

class UpdateProfileUseCaseImpl(
    private val repo: AuthRepository
) : TrackMemeEvent {
    /**
     * Passes meme, event and screenSource through and returns the repository's Boolean.
     */
    override suspend fun execute(params: TrackMemeEvent.Params): Boolean = repo.trackMemeEvent(params.meme, params.event, params.screenSource)
}
