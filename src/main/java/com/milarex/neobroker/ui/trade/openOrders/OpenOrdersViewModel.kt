/*
 * Loads one page of order history for a time window, pairs each result with the exchange overview
 * so every order carries its symbol's information, and publishes the list as Compose state in
 * uiState. onEvent is the entry point. The two fetch intents fill in missing timestamps and call
 * getOrderHistories. SubscribeOrders listens on the private order socket topic and passes each
 * pushed OrderHistory to updateOrderHistory. Socket patches are ignored until a load has published
 * a non-empty list, and they reuse the overview cached by that load. onCleared removes the private
 * deposit, withdraw and transfer topics from the socket repository's topic string and subscribes
 * again.
 */
package com.milarex.neobroker.ui.trade.openOrders

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.date.DateTimeUtils
import com.qualavia.date.DateUtils.getAdjustedDate
import com.qualavia.date.DateUtils.getCurrentDate
import com.qualavia.date.DateUtils.toMilarexDate
import com.qualavia.exchange.model.ExchangeOverview
import com.qualavia.exchange.repository.ExchangeRepository
import com.qualavia.order.model.OrderHistory
import com.qualavia.order.model.OrderStatus
import com.qualavia.order.repository.OrderRepository
import com.qualavia.order.repository.OrderRepositoryFlows.Companion.getOrderHistory
import com.qualavia.socket.model.MarketTopics
import com.qualavia.socket.model.OutcomeStreamError
import com.qualavia.socket.model.OutcomeStreamMessage
import com.qualavia.socket.repository.SocketRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import app.state.Error
import app.state.Loading
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import app.state.Result
import app.state.Success

@HiltViewModel
class OpenOrdersViewModel @Inject constructor(
    private val orderRepository: OrderRepository,
    private val exchangeRepository: ExchangeRepository,
    private val socketRepository: SocketRepository
) : ViewModel() {

    /**
     * Starts as OutcomeEmpty and is always replaced by a new Outcome, never changed in place, so
     * Compose sees every update.
     */
    var uiState by mutableStateOf<Outcome>(OutcomeEmpty)
    /**
     * Cached from the latest Success overview in getOrderHistories; while it is null, every
     * symbolInfo lookup yields null.
     */
    var exchangeOverview: ExchangeOverview? = null

    // Replaces the first order with the same id, or adds it, while the order is still open (a
    // filled or cancelled one leaves the list), and publishes the re-sorted list
    fun updateOrderHistory(updatedItem: OrderHistory) {
        // Only a published success list is patched. An empty list, or one still loading, is left as
        // it is (a cast failure here would end the order subscription).
        if (((uiState as? OutcomeSuccess)?.data as? List<OrderHistory>).isNullOrEmpty()) return

        // Copies the published list so it is not changed in place; the guard above ensures this is
        // a non-empty success list.
        val updatedList = ((uiState as OutcomeSuccess).data as List<OrderHistory>).toMutableList()

        // Only the first entry with this id is removed. For example, with [A(id 1), B(id 2)] and
        // an update for id 2, B is dropped and the new record is appended.
        val index = updatedList.indexOfFirst {  it.id == updatedItem.id  }
        if (index != -1) {
            updatedList.removeAt(index)
        }
        // A status outside STATUS_OPEN_ORDERS means the old entry is removed and nothing is added
        // back.
        if (updatedItem.status in OrderStatus.STATUS_OPEN_ORDERS.toArray()) {
            // The socket record has no symbol information; the cancel button needs it.
            updatedItem.symbolInfo = exchangeOverview?.symbols?.find { it.symbol == updatedItem.symbol }
            updatedList.add(updatedItem)
        }
        // The item was appended at the end, so the whole list is re-sorted with
        // OrderHistoryDateSorter before it is published.
        uiState = OutcomeSuccess(
            updatedList.sortedWith(OrderHistoryDateSorter()).toImmutableList()
        )
    }

    fun onEvent(event: OrderIntent) {
        when (event) {
            is GetOrders -> {
                // Null timestamps get getAdjustedDate's time here, not the one-month default of
                // getOrderHistories; that default only applies when getOrderHistories is called
                // directly.
                getOrderHistories(
                    orderStatus = event.orderStatus,
                    fromtimestampTimestamp = event.fromtimestampTimestamp
                        ?: getAdjustedDate().utcTime,
                    totimestampTimestamp = event.totimestampTimestamp
                        ?: getCurrentDate("yyyy-MM-dd'T'HH:mm:ss'Z'").utcTime,
                    baseAsset = event.baseAsset
                )
            }

            is GetOpenOrders -> {
                getOrderHistories(
                    orderStatus = event.orderStatus,
                    fromtimestampTimestamp = event.fromtimestampTimestamp
                        ?: getAdjustedDate().utcTime,
                    totimestampTimestamp = event.totimestampTimestamp
                        ?: getCurrentDate("yyyy-MM-dd'T'HH:mm:ss'Z'").utcTime,
                    baseAsset = event.baseAsset
                )
            }

            is SubscribeOrders -> {
                // If availableTopics is null or lacks ORDER, nothing is subscribed and no error is
                // reported.
                viewModelScope.launch {
                    socketRepository.availableTopics?.let {
                        if (it.contains(MarketTopics.ORDER)) {
                            socketRepository.subscribe(
                                MarketTopics.ORDER,
                                privateChannel = true,
                                outcome = { outcomeStream ->
                                    when (outcomeStream) {
                                        is OutcomeStreamError -> {
                                            // Stream errors are only logged; uiState keeps its
                                            // current value.
                                            Log.d("MarketViewModel", outcomeStream.message)
                                        }

                                        is OutcomeStreamMessage<*> -> {
                                            // Payloads that are not OrderHistory are ignored.
                                            if (outcomeStream.data is OrderHistory) {
                                                updateOrderHistory(outcomeStream.data as OrderHistory)
                                            }
                                        }
                                        else -> {}
                                    }
                                }
                            )
                        }
                    }
                }
            }

        }
    }

    fun getOrderHistories(
        fromtimestampTimestamp: String = run {
            // The default start is one month back at midnight, with seconds zeroed. Calendar is
            // lenient, so in January month -1 rolls over to December of the previous year.
            val today = Calendar.getInstance().apply {
                set(Calendar.MONTH, get(Calendar.MONTH) - 1) // One month back
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }
            val result = toMilarexDate(today, "yyyy-MM-dd'T'HH:mm:ss'Z'", utc = true)
            result.utcTime
        },
        totimestampTimestamp: String = getCurrentDate("yyyy-MM-dd'T'HH:mm:ss'Z'").utcTime,
        orderStatus: OrderStatus? = null,
        baseAsset :String?  = null
    ) {
        viewModelScope.launch {
            // Both timestamp strings are parsed with the same pattern and sent as the string form
            // of their .time value. Only page 1 is requested.
            orderRepository.getOrderHistory(
                DateTimeUtils.toTimeZoneDate(fromtimestampTimestamp, "yyyy-MM-dd'T'HH:mm:ss'Z'").time.toString(),
                totimestampTimestamp = DateTimeUtils.toTimeZoneDate(totimestampTimestamp, "yyyy-MM-dd'T'HH:mm:ss'Z'").time.toString(),
                orderStatus = orderStatus,
                baseAsset = baseAsset,
                page = 1,
            ).zip(exchangeRepository.getExchangeOverview()) { history, overview ->
                // the overview gives each order its symbol's information
                (overview as? Success)?.let { exchangeOverview = it.data as? ExchangeOverview }
                // zip pairs the nth history result with the nth overview result and stops when
                // either flow ends. The history value passes through unchanged. A non-Success
                // overview leaves the earlier cached exchangeOverview in place.
                history
            }.collectLatest(::outcomeHandler)
        }
    }

    /**
     * Maps each repository result into uiState. Success data is cast unchecked to
     * List<OrderHistory>.
     */
    private fun outcomeHandler(orderHistory: Result) {
        // Each of the three result kinds replaces uiState as a whole.
        uiState = when (orderHistory) {
            is Error -> OutcomeError(orderHistory.exception, orderHistory.errorCode)
            Loading -> OutcomeLoading
            is Success -> {
                // onEach sets symbolInfo on each order and returns the same list. exchangeOverview
                // was updated in the zip lambda just before this emission, so the lookup uses the
                // matching overview. Symbols not found get null.
                OutcomeSuccess(
                    (orderHistory.data as List<OrderHistory>).onEach { order ->
                        order.symbolInfo = exchangeOverview?.symbols?.find { it.symbol == order.symbol }
                    }
                )
            }
        }
    }

    // Removes the private deposit, withdraw and transfer topics and subscribes again with the rest
    override fun onCleared() {
        // A null and an empty topic string are handled alike: both lead to a subscribe call with
        // an empty string.
        if (socketRepository.subscribedTopics != null && socketRepository.subscribedTopics != "") {
            if (socketRepository.subscribedTopics!!.contains("private_data.deposit,private_data.withdraw,private_data.transfer")) {
                // The leading-comma form is checked first so the separator is removed as well. For
                // example, "a,private_data.deposit,private_data.withdraw,private_data.transfer"
                // becomes "a".
                if(socketRepository.subscribedTopics!!.contains(",private_data.deposit,private_data.withdraw,private_data.transfer")){
                    socketRepository.subscribedTopics = socketRepository.subscribedTopics!!.replace(",private_data.deposit,private_data.withdraw,private_data.transfer", "")
                }else{
                    socketRepository.subscribedTopics = socketRepository.subscribedTopics!!.replace("private_data.deposit,private_data.withdraw,private_data.transfer", "")
                }
            }
            socketRepository.subscribe(socketRepository.subscribedTopics!!, false)
        } else {
            socketRepository.subscribe("", false)
        }
        // The socket topics are rewritten before the ViewModel's own cleanup runs.
        super.onCleared()
    }
}
