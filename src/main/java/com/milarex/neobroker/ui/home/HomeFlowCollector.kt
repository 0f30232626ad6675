package com.milarex.neobroker.ui.home

import com.qualavia.content.model.ContentItem
import com.qualavia.content.model.ContentMedia
import kotlinx.coroutines.flow.FlowCollector
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import app.state.Result

// kind selects which state of the view model the emitted result updates
class HomeFlowCollector(
    private val viewModel: HomeViewModel,
    private val kind: Int
) : FlowCollector<Result<*>> {
    /**
     * Kind 0 updates contents, 1 updates the request state, and any other value stores the raw
     * result.
     */
    override suspend fun emit(value: Result<*>) {
        when (kind) {
            0 -> {
                when (value) {
                    is Result.Loading -> {
                        viewModel.contentsState.value = OutcomeLoading
                    }

                    is Result.Success -> {
                        // Null data gives OutcomeIdle, while a list with no SLIDESHOW items gives
                        // a success holding an empty list.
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
                            // Media keep content order: contents with 3 and 2 slideshow media give
                            // one list of 5.
                            OutcomeSuccess(mediaPayloads.toList())
                        } ?: OutcomeIdle
                    }

                    is Result.Error -> {
                        viewModel.contentsState.value = OutcomeError(
                            value.exception,
                            value.errorCode
                        )
                    }
                }
            }

            1 -> {
                when (value) {
                    is Result.Loading -> {
                        viewModel.requestState.value = Result.Loading
                    }

                    is Result.Success -> {
                        viewModel.requestState.value = Result.Success(value.data)
                    }

                    is Result.Error -> {
                        viewModel.requestState.value = Result.Error(
                            value.exception,
                            value.errorCode
                        )
                    }
                }
            }

            else -> {
                viewModel.resultState.value = value
            }
        }
    }
}
