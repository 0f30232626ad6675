/*
 * Counts down from duration seconds in a composable and reports whether it has finished, plus
 * mm:ss text, on each composition. Also holds Gson helpers that turn objects into JSON and back.
 */
package com.milarex.neobroker.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.google.gson.Gson

import kotlinx.coroutines.delay

@Composable
fun MilarexCountDownTimer(duration: Long, remainTime: (Boolean, String) -> Unit) {
    // Because of remember, duration is read only on first composition, and later values are
    // ignored.
    val timeLeft = remember { mutableLongStateOf(duration) }
    // For example, 125 seconds formats as "02:05".
    val timeLeftInTimerFormat = remember {
        mutableStateOf(
            String.format(
                "%02d:%02d",
                timeLeft.longValue / 60,
                timeLeft.longValue % 60
            )
        )
    }
    val isFinished = remember { mutableStateOf(false) }

    // The key is the remaining seconds, so each decrement restarts this effect, and each new
    // launch continues from the current value.
    LaunchedEffect(timeLeft.longValue) {
        if (timeLeft.longValue <= 0L) {
            isFinished.value = true
            return@LaunchedEffect
        }
        while (timeLeft.longValue > 0) {
            delay(1000L)
            timeLeft.longValue--
            isFinished.value = false
            timeLeftInTimerFormat.value = String.format(
                "%02d:%02d", timeLeft.longValue / 60,
                timeLeft.longValue % 60
            )
            if (timeLeft.longValue <= 0L) {
                isFinished.value = true
                break
            }
        }
    }
    // Runs during composition, so the callback fires on every recomposition, not only when the
    // value changes.
    remainTime(isFinished.value, timeLeftInTimerFormat.value)
}

fun fromJson2(json: String, classOF: Class<*>): Any? {
    return Gson().fromJson(json, classOF)
}

fun toJson2(client: Any): String {
    return Gson().toJson(client)
}

fun Any.toJson(): String? = toJson2(this)

/**
 * Reified T supplies the target class at the call site, and the Any? result is cast to T?.
 */
inline fun <reified T> String.fromJson(): T? = fromJson2(this, T::class.java) as T?
