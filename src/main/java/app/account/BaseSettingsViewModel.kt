/*
 * Implements the MemeRemoteSource contract by forwarding each of its three suspend methods to one
 * injected use case. loadNextPage clears the cache, loadMemes wraps its RequestMyData argument in
 * request params, and refresh logs out. No state is kept beyond the use cases, and the calls need
 * no particular order.
 */
package app.account

import app.domain.contracts.RequestMyDataContract
import app.domain.usecases.auth.ClearCacheUseCase
import app.domain.usecases.auth.LogoutUseCase
import app.domain.usecases.auth.RequestMyDataUseCase
import app.profile.RequestMyData
import app.remote.MemeRemoteSource

open class BaseSettingsViewModel(
    private val clearCacheUseCase: ClearCacheUseCase,
    private val requestMyDataUseCase: RequestMyDataUseCase,
    private val logoutUseCase: LogoutUseCase
) : MemeRemoteSource {


    override suspend fun loadNextPage() {
        clearCacheUseCase()
    }

    override suspend fun loadMemes(requestMyDataUseCase: RequestMyData) {
        // The parameter shadows the property of the same name, so "this." is what reaches the
        // injected use case rather than the RequestMyData value.
        this.requestMyDataUseCase(RequestMyDataContract.RequestMyDataParams(requestMyDataUseCase))
    }

    override suspend fun refresh() {
        logoutUseCase()
    }
}
