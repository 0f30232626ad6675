/*
 * Checks that the order repository taken from the app's own component refuses to cancel the same
 * order twice. The Backend starts at construction on the API_URL port and shuts down after each
 * test, and signInTheSeededUser stores a login so the order calls are authenticated. The test
 * places one limit buy through orderApiHelper, reads it back from the order history, and cancels
 * it. It then expects the second cancel's final emission to be an Error with HTTP 400.
 */
package com.qualavia.order

import androidx.test.core.app.ApplicationProvider
import app.factory.ProviderFactory
import app.state.Error
import app.state.Success
import backend.Backend
import com.milarex.neobroker.BuildConfig
import com.milarex.neobroker.app.NeoBrokerApp
import com.milarex.neobroker.signInTheSeededUser
import com.qualavia.order.model.OperationType
import com.qualavia.order.model.OrderHistory
import com.qualavia.order.model.OrderType
import com.qualavia.order.repository.OrderRepositoryImp
import di.AppComponentImpl
import java.net.URI
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The order repository as ProviderFactory case 26 builds it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrderRepositoryTest {
    private val backend = Backend().apply { start(URI(BuildConfig.API_URL).port) }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun aCancelOfAnOrderNoLongerOpenIsRefused() = runBlocking {
        signInTheSeededUser(backend)
        val component = ApplicationProvider.getApplicationContext<NeoBrokerApp>().generatedComponent() as AppComponentImpl
        // ProviderFactory is asked for case 26 of the app component and returns the repository
        // together with the helpers it is built with in the app.
        val orders = ProviderFactory(component, 26, 0).get() as OrderRepositoryImp
        orders.orderApiHelper.addOrder(OrderType.LIMIT, "BTCUSDT", OperationType.BUY, 0.001, 60000.0, null, null, null, null)
        // With a new Backend the history holds only the order just placed, which single() below
        // requires.
        val open = (orders.orderApiHelper.getOrderHistory(null, null, null, null, null, null, null, 1, null, null) as Success).data as List<*>
        val id = (open.single() as OrderHistory).id

        // cancelOrder returns a flow, and last() waits for its final emission and ignores any
        // earlier ones.
        assertTrue(orders.cancelOrder(id).last() is Success)
        val again = orders.cancelOrder(id).last() as Error
        assertEquals(400, again.errorCode)
    }
}
