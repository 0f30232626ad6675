/*
 * Builds a MarketViewModel from six repository providers under Dagger's Factory contract. The
 * constructor stores each provider. get() resolves all six providers on every call and hands the
 * results to newInstance. newInstance forwards them to the MarketViewModel constructor in the
 * order user, market, setting, exchange, watch list, content.
 */
package di.factory

import com.qualavia.content.repository.ContentRepository
import com.qualavia.exchange.repository.ExchangeRepository
import com.qualavia.market.repository.MarketRepository
import com.qualavia.user.repository.UserRepository
import com.qualavia.watchlist.repository.WatchListRepository
import com.milarex.neobroker.ui.market.MarketViewModel
import settings.SettingRepository

import dagger.internal.Factory

import javax.inject.Provider

/**
 * The constructor takes the exchange provider first, unlike newInstance, which takes the exchange
 * repository fourth, so callers must keep to this parameter order.
 */
class MarketViewModelFactory(
    exchangeRepositoryProvider: Provider<ExchangeRepository>,
    userRepositoryProvider: Provider<UserRepository>,
    marketRepositoryProvider: Provider<MarketRepository>,
    settingRepositoryProvider: Provider<SettingRepository>,
    watchListRepositoryProvider: Provider<WatchListRepository>,
    contentRepositoryProvider: Provider<ContentRepository>
) : Factory<MarketViewModel> {
  private val userRepositoryProvider: Provider<UserRepository>

  private val marketRepositoryProvider: Provider<MarketRepository>

  private val settingRepositoryProvider: Provider<SettingRepository>

  private val exchangeRepositoryProvider: Provider<ExchangeRepository>

  private val watchListRepositoryProvider: Provider<WatchListRepository>

  private val contentRepositoryProvider: Provider<ContentRepository>

  init {
    this.userRepositoryProvider = userRepositoryProvider
    this.marketRepositoryProvider = marketRepositoryProvider
    this.settingRepositoryProvider = settingRepositoryProvider
    this.exchangeRepositoryProvider = exchangeRepositoryProvider
    this.watchListRepositoryProvider = watchListRepositoryProvider
    this.contentRepositoryProvider = contentRepositoryProvider
  }

  override fun `get`(): MarketViewModel {
    // The exchange repository is fetched before the other five, which are fetched while the
    // argument list is built; argument position, not fetch order, decides where each repository
    // lands.
    val exchangeRepository = exchangeRepositoryProvider.get()
    return newInstance(
        userRepositoryProvider.get(),
        marketRepositoryProvider.get(),
        settingRepositoryProvider.get(),
        exchangeRepository,
        watchListRepositoryProvider.get(),
        contentRepositoryProvider.get()
    )
  }

  public companion object {
    /**
     * JvmStatic exposes this as a static method to Java callers; it does no injection and only
     * forwards its arguments.
     */
    @JvmStatic
    public fun newInstance(
      userRepository: UserRepository,
      marketRepository: MarketRepository,
      settingRepository: SettingRepository,
      exchangeRepository: ExchangeRepository,
      watchListRepository: WatchListRepository,
      contentRepository: ContentRepository
    ): MarketViewModel = MarketViewModel(
        userRepository,
        marketRepository,
        settingRepository,
        exchangeRepository,
        watchListRepository,
        contentRepository
    )
  }
}
