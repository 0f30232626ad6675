/*
 * Validates the step inputs and starts verification when the verify button is pressed. On the
 * first valid press it builds one VerifyOauthField per step into the shared list, and on every
 * valid press it copies the current input texts and challenges into that list. With no challenge
 * yet it runs the important login for step 0 through onImportantLoginInvoke; once a challenge is
 * held it sends the whole list to viewModel.verifyFields. Any empty required input, or an empty
 * step list, only sets isShowErrorFieldMessage, which the screen content turns into a toast.
 */
package com.milarex.neobroker.ui.oauth.authStep

import androidx.compose.runtime.MutableState
import com.qualavia.auth.model.SectionType
import com.qualavia.auth.model.Step
import com.google.gson.Gson
import com.milarex.neobroker.ui.oauth.AuthStepViewModel
import com.milarex.neobroker.ui.oauth.VerifyOauthField

class StartVerificationHandler(
    private val verifyOauthFieldList: MutableList<VerifyOauthField>,
    private val onImportantLoginInvoke: (String?, SectionType, Int, Pair<String, String>?, Int?, Boolean) -> Unit,
    private val sectionType: SectionType?,
    private val viewModel: AuthStepViewModel,
    private val steps: MutableState<List<Step>>,
    private val firstInputValue: MutableState<String>,
    private val secondInputValue: MutableState<String>,
    private val thirdInputValue: MutableState<String>,
    private val lastChallenge: MutableState<String>,
    private val isShowErrorFieldMessage: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val verifyOauthFieldList = this.verifyOauthFieldList
        val currentSteps = this.steps.value
        val firstField = this.firstInputValue.value
        val secondField = this.secondInputValue.value
        val thirdField = this.thirdInputValue.value
        // Values are read once here for the checks; the update loop below reads the states again.
        val currentChallenge = this.lastChallenge.value

        if (currentSteps.isNotEmpty()) {
            // The list is built only while it is empty. Later calls recheck the inputs and then
            // go to the update loop.
            if (verifyOauthFieldList.size <= 0) {
                // Only 1 to 3 steps are supported, and each case requires every input up to its
                // step count to be filled before any field is added.
                when (currentSteps.size) {
                    1 -> {
                        if (firstField.isNullOrEmpty()) {
                            isShowErrorFieldMessage.value = true
                            return
                        } else {
                            if (verifyOauthFieldList.size == 1) {

                            } else {
                                // For a single step, an empty challenge is stored as null.
                                verifyOauthFieldList.add(
                                    VerifyOauthField(
                                        type = currentSteps[0].type,
                                        challenge = if (currentChallenge.isNullOrEmpty()) null else currentChallenge,
                                        code = firstField
                                    )
                                )
                            }
                        }
                    }

                    2 -> {
                        if (firstField.isNullOrEmpty() || secondField.isNullOrEmpty()) {
                            isShowErrorFieldMessage.value = true
                            return
                        } else {
                            // The first field takes the current challenge and the second none; the
                            // loop below may change both.
                            verifyOauthFieldList.add(
                                VerifyOauthField(
                                    type = currentSteps[0].type,
                                    challenge = currentChallenge,
                                    code = firstField
                                )
                            )

                            verifyOauthFieldList.add(
                                VerifyOauthField(
                                    type = currentSteps[1].type,
                                    challenge = null,
                                    code = secondField
                                )
                            )
                        }
                    }

                    3 -> {
                        if (firstField.isNullOrEmpty() || secondField.isNullOrEmpty() || thirdField.isNullOrEmpty()) {
                            isShowErrorFieldMessage.value = true
                            return
                        } else {
                            verifyOauthFieldList.add(
                                VerifyOauthField(
                                    type = currentSteps[0].type,
                                    challenge = currentChallenge,
                                    code = firstField
                                )
                            )

                            verifyOauthFieldList.add(
                                VerifyOauthField(
                                    type = currentSteps[1].type,
                                    challenge = null,
                                    code = secondField
                                )
                            )

                            // Unlike the second field, the third starts with the current
                            // challenge.
                            verifyOauthFieldList.add(
                                VerifyOauthField(
                                    type = currentSteps[2].type,
                                    challenge = currentChallenge,
                                    code = thirdField
                                )
                            )
                        }
                    }

                    else -> {
                        // Four or more steps always count as an error, and the list stays empty.
                        isShowErrorFieldMessage.value = true
                        return
                    }
                }

            } else if (listOf(firstField, secondField, thirdField).take(currentSteps.size).any { it.isNullOrEmpty() }) {
                // Once the list exists, only the inputs up to the step count are checked. With 2
                // steps and inputs "123", "" and "", take(2) gives "123" and "", so the error flag
                // is set.
                isShowErrorFieldMessage.value = true
                return
            }

            // Reaching here means the inputs passed, so the flag is cleared and the toast effect
            // can fire again on the next failure.
            isShowErrorFieldMessage.value = false
            if (verifyOauthFieldList.isNotEmpty()) {
                // Each pass overwrites the codes with the latest input text, so edits made after
                // the list was built are sent.
                steps.value.forEachIndexed { index, step ->
                    when (index) {
                        0 -> {
                            verifyOauthFieldList[index].code = firstInputValue.value
                            // The first field's challenge follows the newest challenge only while
                            // that field is not completed.
                            if (lastChallenge.value.isNotEmpty()) {
                                if (verifyOauthFieldList[index].isCompleted.not()) {
                                    verifyOauthFieldList[index].challenge = lastChallenge.value
                                }
                            }
                        }

                        1 -> {
                            // The second field carries the last challenge only when the first
                            // field is completed, as after a password step; otherwise its
                            // challenge is reset to null. The field is updated in place, or
                            // appended if the list is shorter.
                            val field = verifyOauthFieldList[index - 1]
                            val fieldCompletedChallenge = if (field.isCompleted) {
                                lastChallenge.value
                            } else {
                                null
                            }

                            if (verifyOauthFieldList.size > index) {
                                verifyOauthFieldList[index].code = secondInputValue.value
                                verifyOauthFieldList[index].challenge = fieldCompletedChallenge
                            } else {
                                verifyOauthFieldList.add(
                                    VerifyOauthField(
                                        type = step.type,
                                        challenge = fieldCompletedChallenge,
                                        code = secondInputValue.value
                                    )
                                )
                            }
                        }

                        2 -> {
                            // For the third field only the code is refreshed; an appended field
                            // starts with no challenge.
                            if (verifyOauthFieldList.size > index) {
                                verifyOauthFieldList[index].code = thirdInputValue.value
                            } else {
                                verifyOauthFieldList.add(
                                    VerifyOauthField(
                                        type = step.type,
                                        challenge = null,
                                        code = thirdInputValue.value
                                    )
                                )
                            }
                        }
                    }
                }

                Gson().toJson(verifyOauthFieldList)
                // With an empty challenge, step 0 goes through onImportantLoginInvoke with its
                // server field name and the first input, start index 0, confirm index 0 and no
                // resend.
                if (lastChallenge.value.isEmpty()) {
                    val step = steps.value[0]
                    onImportantLoginInvoke(
                        step.type,
                        sectionType ?: SectionType.DEFAULT,
                        0,
                        Pair(
                            step.serverFieldName,
                            firstInputValue.value.orEmpty()
                        ),
                        0,
                        false
                    )
                } else {
                    // With a challenge held, all fields are verified together; the cast throws
                    // ClassCastException if the shared list is another MutableList type.
                    viewModel.verifyFields(verifyOauthFieldList as ArrayList<VerifyOauthField>)
                }
            }
        } else {
            // With no steps loaded yet, pressing verify only shows the field error.
            isShowErrorFieldMessage.value = true
        }
    }
}
