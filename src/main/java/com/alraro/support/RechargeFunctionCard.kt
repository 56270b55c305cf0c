/*
 * Renders the recharge card as a padded, full-width column with the inner card background. The
 * column holds a channel grid, an amount section and a submit section, separated by dividers and
 * followed by a footer. The content composable keeps the selected channel, preset amount, custom
 * amount and two lock flags in local state, and it reports picks to the parent through callbacks.
 * On first load it reports a default channel once. When mode becomes NONE, the amount inputs are
 * cleared.
 */
package com.alraro.support

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alraro.common.bean.CoinBean
import com.alraro.common.bean.PayMethod

// ── 入口 ──────────────────────────────────────────────────────────────────────

@Composable
fun RechargeFunctionCardInner(
    payMethods: List<PayMethod> = emptyList(),
    coinList: List<CoinBean> = emptyList(),
    onChannelPick: (String) -> Unit = {},
    onAmountSubmit: (String) -> Unit = {},
    onCustomAmount: (String) -> Unit = {},
    onSubmit: () -> Unit = {},
    mode: CardMode = CardMode.NONE,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .innerCardBackground()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // All parameters are passed through unchanged, so the content composable's callbacks are
        // exactly the caller's callbacks.
        RechargeFunctionCardContent(
            payMethods         = payMethods,
            coinList           = coinList,
            onChannelPick      = onChannelPick,
            onAmountSubmit     = onAmountSubmit,
            onCustomAmount     = onCustomAmount,
            onSubmit           = onSubmit,
            mode               = mode,
        )
    }
}

// ── 内容 ──────────────────────────────────────────────────────────────────────

@Composable
private fun RechargeFunctionCardContent(
    payMethods: List<PayMethod>,
    coinList: List<CoinBean>,
    onChannelPick: (String) -> Unit,
    onAmountSubmit: (String) -> Unit,
    onCustomAmount: (String) -> Unit,
    onSubmit: () -> Unit,
    mode: CardMode,
) {
    // 支付渠道状态
    var channelId by remember { mutableStateOf("alipay") }
    // A null value means no preset amount is chosen, which is distinct from an empty custom
    // amount.
    var amount by remember { mutableStateOf<String?>(null) }
    var customAmount by remember { mutableStateOf("") }
    var coinLock by remember { mutableStateOf(false) }
    var amountLock by remember { mutableStateOf(false) }
    // This flag makes the default channel pick happen once for the lifetime of this composition,
    // even if payMethods later changes.
    var initialized by remember { mutableStateOf(false) }

    // 首次加载时自动选中第一个或默认渠道
    LaunchedEffect(payMethods) {
        if (!initialized && payMethods.isNotEmpty()) {
            // The preference order is "alipay", then "ali", then the first entry. For example, ids
            // ["wx", "ali"] select "ali".
            val defaultPay = payMethods.firstOrNull { it.id == "alipay" }
                ?: payMethods.firstOrNull { it.id == "ali" }
                ?: payMethods.first()
            // A method whose id is null still yields "alipay" as the selected channel.
            channelId = defaultPay.id ?: "alipay"
            onChannelPick(channelId)
            initialized = true
        } else if (!initialized && payMethods.isEmpty()) {
            // With no methods, the parent is still told "alipay". Because initialized is then set,
            // a later non-empty list does not trigger the default pick again.
            onChannelPick("alipay")
            initialized = true
        }
    }

    // mode 为 NONE 时清空输入
    LaunchedEffect(mode) {
        // Only NONE clears the inputs, and coinLock is left untouched. Since the default mode is
        // NONE, this also runs on first composition.
        if (mode == CardMode.NONE) {
            amount = null
            customAmount = ""
            amountLock = false
        }
    }

    // 渠道映射：PayMethod → ChannelOption
    val channels = remember(payMethods) {
        if (payMethods.isEmpty()) {
            AppLogger.debug("RechargeFunctionCard", "payMethods is empty, no channels available")
            emptyList()
        } else {
            // A null id or name becomes an empty string. Only a status of exactly "0" disables a
            // channel, so a null status still counts as enabled.
            payMethods.map { pm ->
                val id = pm.id
                val name = pm.name
                ChannelOption(
                    id = id ?: "",
                    name = name ?: "",
                    type = paymentChannelType(id, name),
                    enabled = pm.status != "0",
                )
            }
        }
    }

    // coinLock reset when channels change
    LaunchedEffect(channels.size) {
        // The effect is keyed on the list size alone. Replacing the methods with a different list
        // of the same size keeps the lock.
        coinLock = false
    }

    // 当前选中渠道
    val selectedPayMethod = remember(channelId, payMethods) {
        AppLogger.debug("RechargeFunctionCard", ">>> selectedPayMethod计算: channelId=$channelId, payMethods.size=${payMethods.size}")
        // This is null when no method matches channelId, for example before methods arrive while
        // the default "alipay" is selected.
        val result = payMethods.firstOrNull { it.id == channelId }
        AppLogger.debug("RechargeFunctionCard", ">>> selectedPayMethod结果: ${result?.id}, moneylist=${result?.moneylist?.size}")
        result
    }
    val isCustomOnly = selectedPayMethod?.type == "usdt" || channelId == "usdt"

    // 金额列表：由 coinList 映射
    val amountList = remember(coinList, channelId) {
        AppLogger.debug("RechargeFunctionCard", ">>> amountList计算: coinList.size=${coinList.size}")
        if (coinList.isEmpty()) {
            AppLogger.debug("RechargeFunctionCard", "coinList is empty for channel: $channelId")
            emptyList()
        } else {
            AppLogger.debug("RechargeFunctionCard", ">>> 映射amountList: ${coinList.size}条")
            coinList.map { coin ->
                AppLogger.debug("RechargeFunctionCard", ">>> 映射item: money=${coin.money}, give=${coin.give}")
                // A missing money or give becomes "0". For example, money "100" with a null give
                // maps to ("100", "0", false).
                AmountItemData(coin.money ?: "0", coin.give ?: "0", false)
            }
        }
    }

    // When a channel is selected, the preset amount, amount lock and custom text are cleared.
    // coinLock is cleared only if the grid asks for a reset and the lock is set, and then the
    // parent is notified of the new id.
    AppLogger.debug("RechargeFunctionCard", ">>> 渲染RechargeChannelGrid: channels=${channels.size}, amountList=${amountList.size}")

    // ── 渠道选择 ──
    RechargeChannelGrid(
        channels = channels,
        selectedId = channelId,
        locked = coinLock,
        onSelect = { id, resetCoin ->
            channelId = id
            amount = null
            amountLock = false
            customAmount = ""
            if (resetCoin && coinLock) coinLock = false
            onChannelPick(id)
        },
        onToggleLock = {
            coinLock = !coinLock
        },
    )

    Spacer(Modifier.height(14.dp))
    RechargeDivider()
    // Picking a preset clears the custom text and amount lock before forwarding the value. Locking
    // the amount drops the preset, and custom text is forwarded on every change.
    Spacer(Modifier.height(14.dp))

    // ── 金额选择 + 自定义输入 ──
    RechargeInputSection(
        channelId = channelId,
        selectedAmount = amount,
        amountList = amountList,
        coinLock = coinLock,
        amountLock = amountLock,
        customAmount = customAmount,
        onAmountPick = { v ->
            amount = v
            amountLock = false
            customAmount = ""
            onAmountSubmit(v)
        },
        onToggleAmountLock = {
            // 上锁并清空已选金额
            amountLock = true
            amount = null
        },
        onCustomAmountChange = { v ->
            customAmount = v
            onCustomAmount(v)
        },
    )

    Spacer(Modifier.height(14.dp))
    RechargeDivider()
    // The submit section receives both the preset and the custom amount, together with the amount
    // lock, channel and mode.
    Spacer(Modifier.height(14.dp))

    // ── 提交 ──
    RechargeSubmitSection(
        selectedAmount = amount,
        customAmount = customAmount,
        amountLock = amountLock,
        channelId = channelId,
        mode = mode,
        onSubmit = onSubmit,
    )

    Spacer(Modifier.height(14.dp))
    RechargeDivider()
    Spacer(Modifier.height(14.dp))

    // ── 底部 ──
    RechargeFooter()
}
