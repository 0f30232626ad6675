/*
 * Turns an order-book response into table rows that pair the i-th bid with the i-th ask, each side
 * carrying a depth percentage. The flow emits Loading, calls marketApiHelper.getMarketOrder once
 * per collection, then emits one final state: Success with the row list, the response's Error, or
 * Loading again. Both sides are sorted first. One of three branches is then chosen by comparing
 * list sizes, and each fills the same row list, padding the shorter side with nulls.
 */
package com.qualavia.market.repository

import app.state.Error
import app.state.Loading
import app.state.Success
import com.qualavia.market.model.BidAsk
import com.qualavia.market.model.BidsAsks
import kotlinx.coroutines.flow.flow

internal suspend fun MarketRepositoryImp.getBidsAsks(from: String, symbol: String, limit: String) =
    flow {
        emit(Loading)
        when (val response = marketApiHelper.getMarketOrder(from, symbol, limit)) {
            is Success -> {
                // Holds the rows for both sides despite its name. If the data is not a BidsAsks,
                // the block below is skipped and Success carries this empty list.
                val newBids = ArrayList<BidAsk>()
                (response.data as? BidsAsks)?.run {

                    // Largest entries by second value, taken before sorting. They are read only
                    // when the other side is empty, as the divisor for each row's percentage; in
                    // those branches the non-empty side has at least one entry, so the !! on it
                    // holds.
                    val maxBids = bids.maxByOrNull { it[1] }
                    val maxAsks = asks.maxByOrNull { it[1] }

                    // These are sorted copies. bids and asks are replaced by them, so every branch
                    // reads price and amount in price order.
                    val sortedBids = bids.sortedWith(HighestPriceFirstComparator())
                    val sortedAsks = asks.sortedWith(LowestPriceFirstComparator())
                    bids = sortedBids
                    asks = sortedAsks
                    // Equal sizes include both sides being empty, which leaves the loop with
                    // nothing to do and yields an empty row list.
                    if (bids.size == asks.size) {
                        var totalBidsAmounts = 0.0
                        bids.forEach {
                            totalBidsAmounts += it[1]
                        }

                        var totalAsksAmounts = 0.0
                        asks.forEach {
                            totalAsksAmounts += it[1]
                        }

                        var bidSum = 0.0
                        var askSum = 0.0
                        // Each third value is the running amount so far as a percentage of its
                        // side's total. For example, sorted bid amounts 2, 3 and 5 (total 10) give
                        // 20, 50 and 100, so the last row reads 100.
                        for (i in bids.indices) {
                            bidSum += sortedBids[i][1]
                            askSum += sortedAsks[i][1]
                            newBids.add(
                                BidAsk(
                                    sortedBids[i][0],
                                    sortedBids[i][1],
                                    (bidSum * 100 / totalBidsAmounts).toFloat(),

                                    sortedAsks[i][0],
                                    sortedAsks[i][1],
                                    (askSum * 100 / totalAsksAmounts).toFloat()
                                )
                            )
                        }
                    } else if (asks.size > bids.size) {// asks size > bids size
                        var totalBidsAmounts = 0.0
                        bids.forEach {
                            totalBidsAmounts += it[1]
                        }

                        var totalAsksAmounts = 0.0
                        asks.forEach {
                            totalAsksAmounts += it[1]
                        }

                        var bidSum = 0.0
                        var askSum = 0.0
                        // Runs once per ask. Asks are the longer side, so the bid side runs out
                        // first and is null on the remaining rows.
                        for (i in asks.indices) {

                            askSum += sortedAsks[i][1]
                            // With no bids, bidSum stays zero and the ask percentage becomes the
                            // amount against the largest ask rather than a running total: amounts
                            // 1 and 4 give 25 and 100.
                            if (bids.isEmpty()) {
                                bidSum = 0.0
                                newBids.add(
                                    BidAsk(
                                        null,
                                        null,
                                        null,
                                        asks[i][0],
                                        asks[i][1],
                                        (asks[i][1] * 100 / maxAsks!![1]).toFloat()
                                    )
                                )
                            } else {
                                // The first range matches rows past the last bid. With 3 asks and
                                // 1 bid, row 0 holds both sides and rows 1 and 2 hold only the
                                // ask, whose running percentage keeps growing to 100.
                                when (i) {
                                    //put null to prevent index out of bound in sorted list
                                    in bids.size..Int.MAX_VALUE -> newBids.add(
                                        BidAsk(
                                            null,
                                            null,
                                            null,

                                            asks[i][0],
                                            asks[i][1],
                                            (askSum * 100 / totalAsksAmounts).toFloat()
                                        )
                                    )

                                    else -> {

                                        // bids was replaced by sortedBids above, so bids[i] here
                                        // reads the same entry.
                                        bidSum += sortedBids[i][1]
                                        newBids.add(
                                            BidAsk(
                                                bids[i][0],
                                                bids[i][1],
                                                (bidSum * 100 / totalBidsAmounts).toFloat(),

                                                asks[i][0],
                                                asks[i][1],
                                                (askSum * 100 / totalAsksAmounts).toFloat()
                                            )
                                        )
                                    }
                                }
                            }
                        }

                    } else if (bids.size > asks.size) { // bids size > asks size
                        // Same totals as the forEach loops in the other branches.
                        val totalBidsAmounts = bids.sumOf { it[1] }
                        val totalAsksAmounts = asks.sumOf { it[1] }
                        var bidSum = 0.0
                        var askSum = 0.0
                        // bidSum grows on every row, since bids is the longer side and has an
                        // entry at each index.
                        for (i in bids.indices) {
                            bidSum += bids[i][1]
                            // With no asks, each bid's third value is its own amount against the
                            // largest bid. For example, 2 against a max of 8 gives 25.
                            if (asks.isEmpty()) {
                                askSum = 0.0
                                newBids.add(
                                    BidAsk(
                                        bids[i][0],
                                        bids[i][1],
                                        (bids[i][1] * 100 / maxBids!![1]).toFloat(),

                                        null,
                                        null,
                                        null

                                    )
                                )
                            } else {
                                // As in the other branches, each third value is the running total
                                // as a percentage of that side's total.
                                if (i >= asks.size) {
                                    newBids.add(
                                        BidAsk(
                                            bids[i][0],
                                            bids[i][1],
                                            (bidSum * 100 / totalBidsAmounts).toFloat(),

                                            null,
                                            null,
                                            null
                                        )
                                    )
                                } else {
                                    // The running ask total grows only on rows that still have an ask.
                                    askSum += asks[i][1]

                                    newBids.add(
                                        BidAsk(
                                            bids[i][0],
                                            bids[i][1],
                                            (bidSum * 100 / totalBidsAmounts).toFloat(),

                                            asks[i][0],
                                            asks[i][1],
                                            (askSum * 100 / totalAsksAmounts).toFloat()
                                        )
                                    )
                                }
                            }
                        }
                    }

                }
                // Emitted whether or not the data cast succeeded, with rows in the order set by
                // the comparators.
                emit(Success(newBids))
            }
            is Error -> emit(Error(response.exception, response.errorCode))
            else -> {
                // A response that is neither Success nor Error emits Loading again, so collectors
                // see Loading twice and no final data.
                emit(Loading)
            }
        }
    }
