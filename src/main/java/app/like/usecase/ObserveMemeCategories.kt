/*
 * Declares a parameterless use case that gives LiveData of a nullable list of MyMeme items.
 */
package app.like.usecase

import androidx.lifecycle.LiveData
import app.common.usecase.UseCase
import app.common.usecase.UseCase.NoParams
import com.talvelor.app.domain.entity.MyMeme

interface ObserveMemeCategories : UseCase<LiveData<List<MyMeme>?>, NoParams>
