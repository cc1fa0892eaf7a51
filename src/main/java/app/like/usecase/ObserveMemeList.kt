/*
 * Declares a parameterless use case that gives LiveData of a nullable list whose entries may also
 * be null.
 */
package app.like.usecase

import androidx.lifecycle.LiveData
import app.common.usecase.UseCase
import app.common.usecase.UseCase.NoParams
import com.talvelor.app.domain.entity.Meme

interface ObserveMemeList : UseCase<LiveData<List<Meme?>?>, NoParams>
