/*
 * Routes a flow's emitted results into one state of HomeViewModel, fixed per instance by kind. For
 * contents, Loading, Success and Error become the matching Outcome types and a content list is
 * reduced to its slideshow media. Saving items keep the Result types, and any other kind writes
 * the value unchanged into the user state.
 */
package com.milarex.neobroker.ui.home

import com.qualavia.content.model.ContentItem
import com.qualavia.content.model.ContentMedia
import kotlinx.coroutines.flow.FlowCollector
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success

// kind selects which state of the view model the emitted result updates
class HomeFlowCollector(
    private val viewModel: HomeViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    /**
     * Kind 0 updates contents, 1 updates the saving items state, and any other value stores the raw
     * result as the user state.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A value that is none of Loading, Success or Error matches no branch and leaves
                // the contents state as it was.
                when (value) {
                    is Loading -> {
                        viewModel.contentsState.value = OutcomeLoading
                    }

                    is Success -> {
                        // Null data gives OutcomeIdle. Otherwise the media of every SLIDESHOW item
                        // are gathered in content order. For example, take a first content with
                        // one SLIDESHOW item of two media and one other item, and a second content
                        // whose SLIDESHOW item has null media: the result is a success holding
                        // those two media.
                        viewModel.contentsState.value = (value.data as List<ContentItem>?)?.let {
                            val mediaPayloads = mutableListOf<ContentMedia>()
                            it.forEach { content ->
                                content.items.forEach { item ->
                                    if (item.type == "SLIDESHOW") {
                                        item.value.media?.forEach { media ->
                                            mediaPayloads.add(media)
                                        }
                                    }
                                }
                            }
                            OutcomeSuccess(mediaPayloads.toList())
                        } ?: OutcomeIdle
                    }

                    is Error -> {
                        viewModel.contentsState.value = OutcomeError(
                            value.exception,
                            value.errorCode
                        )
                    }
                }
            }

            1 -> {
                when (value) {
                    is Loading -> {
                        viewModel.savingItemsState.value = Loading
                    }

                    is Success -> {
                        // A new Success is built around the same data rather than reusing the
                        // emitted instance.
                        viewModel.savingItemsState.value = Success(value.data)
                    }

                    is Error -> {
                        viewModel.savingItemsState.value = Error(
                            value.exception,
                            value.errorCode
                        )
                    }
                }
            }

            else -> {
                // A null value, or one that is not a Result, makes this cast throw.
                viewModel.userState.value = value as Result
            }
        }
    }
}
