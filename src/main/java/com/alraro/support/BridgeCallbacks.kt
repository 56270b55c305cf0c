package com.alraro.support

import com.alraro.common.bean.QiPaiOne
import com.alraro.common.bean.QiPaiTwoBean

/**
 * What the games tab's page (QiPaiPage) asks its holder to do; every action does nothing until the
 * holder sets its own (QiPaiViewHolder.bindCallbacks).
 */
class BridgeCallbacks(
    val onBannerClick: (Int) -> Unit = {},
    val onRefreshBalance: () -> Unit = {},
    val onPromoClick: () -> Unit = {},
    val onWalletClick: () -> Unit = {},
    val onConvertClick: () -> Unit = {},
    val onActivitiesClick: () -> Unit = {},
    val onYouYouClick: () -> Unit = {},
    val onHelpClick: () -> Unit = {},
    val onCustomerServiceClick: () -> Unit = {},
    val onMenuSelected: (QiPaiOne, Int) -> Unit = { _, _ -> },
    val onGameClick: (QiPaiTwoBean, Int) -> Unit = { _, _ -> },
    val onQuickEntryClick: (BetCategory) -> Unit = {},
)
