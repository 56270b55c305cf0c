/*
 * Renders a membership purchase screen in Jetpack Compose and keeps the locally cached nobility
 * level in step with server data. MemberCenterPage holds all screen state in remembered
 * MutableStates. A one-time LaunchedEffect requests balances, the nobility list and the current
 * nobility info, and the passed-in callbacks get the states they fill, so results recompose the
 * page. The list is filtered to ids 4 through 7 and shown as PackageCards; the selected index
 * drives the header, the cost shown in both balance items, the benefit list and the package id the
 * pay button sends to Dispatcher.buyNobility. parseTimestampMillis and syncNobility form a
 * separate path that merges a server nobility id and expiry into UserSession's user and writes it
 * to CacheManager2.
 */
package com.alraro.support

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.fastjson.JSON
import com.alraro.main.bean.NobilityBean
import com.alraro.main.bean.NobilityInfoBean
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Notifications
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/** 会员中心 — 渐变背景 + 玻璃态卡片 + 套餐选择 + 权益列表 */

/* ════════ 套餐卡片 ════════ */

@Composable
fun PackageCard(pkg: PackageItem, selected: Boolean, showFirstPrice: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Selection switches border, fill and text to the purple accent. showFirstPrice picks
    // firstPrice over price, and the page passes !nobility, so users without nobility see the
    // first-purchase price.
    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .border(if (selected) 0.75.dp else 1.dp, if (selected) Color(0xFF7E57C2) else Color(0x99FFFFFF), RoundedCornerShape(8.dp))
            .background(if (selected) Color(0x207E57C2) else Color(0x10FFFFFF))
            .clickable(onClick = onClick)
            .padding(horizontal = 4.dp, vertical = 12.dp)
    ) {
        Text(pkg.name, color = if (selected) Color(0xFF7E57C2) else Color(0xFF333333), fontSize = 14.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        Spacer(Modifier.height(6.dp))
        Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            Text("￥ ", color = if (selected) Color(0xFF7E57C2) else Color(0xFF333333), fontSize = 12.sp, fontWeight = FontWeight.Bold)
            // Only the number changes with showFirstPrice; the currency prefix above stays fixed.
            Text(if (showFirstPrice) pkg.firstPrice else pkg.price, color = if (selected) Color(0xFF7E57C2) else Color(0xFF333333), fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/* ════════ 余额选择 ════════ */

@Composable
fun SelectableBalanceItem(label: String, value: String, subValue: String, selected: Boolean, enabled: Boolean, onClick: () -> Unit) {
    // Unselected items get a transparent, zero-width border and a transparent fill. Text turns
    // grey only when the item is neither selected nor enabled, so a selected item stays purple
    // even if disabled.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(if (selected) Color(0x207E57C2) else Color.Transparent)
            .border(if (selected) 0.75.dp else 0.dp, if (selected) Color(0xFF7E57C2) else Color.Transparent, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Text(label, color = Color(0xFF666666), fontSize = 12.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(4.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // subValue is printed directly before value on one row; the page passes the package
            // cost as subValue and the balance as value.
            Text(subValue, color = if (selected) Color(0xFF7E57C2) else if (!enabled) Color(0xFF999999) else Color(0xFF7E57C2), fontSize = 12.sp)
            Text(value, color = if (selected) Color(0xFF7E57C2) else if (!enabled) Color(0xFF999999) else Color(0xFF7E57C2), fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * 解析到期时间为 Unix 秒：纯数字（大于 1e11 视为毫秒）或 yyyy-MM-dd HH:mm[:ss] 格式，无法解析时返回 0。
 */
internal fun parseTimestampMillis(s: String?): Long {
    // Null or blank input short-circuits to 0 before any parsing.
    val t = s?.trim()
    if (t.isNullOrEmpty()) return 0L
    // Whole-number input returns here without date parsing: 1700000000000 is over 1e11 and becomes
    // 1700000000, while 1700000000 is returned as is.
    t.toLongOrNull()?.let { n ->
        // 大于 1e11 视为毫秒，折算为秒
        val sec = if (n > 100_000_000_000L) n / 1000L else n
        return sec
    }
    // The seconds pattern is tried first because parse(String) reads from the start and need not
    // consume the whole text, so the shorter pattern alone would drop the seconds from full
    // timestamps.
    val patterns = arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")
    for (p in patterns) {
        try {
            // Parsing uses the default locale and the device's default time zone, so the same text
            // can yield different seconds on devices in different zones.
            val date = SimpleDateFormat(p, Locale.getDefault()).parse(t)
            if (date != null) return date.time / 1000L
        } catch (_: ParseException) { /* next */ }
    }
    // Reached when neither pattern parses, for example text using slashes as separators.
    return 0L
}

/** 同步本地贵族状态：本地未过期且等级更高时保留本地 ID，到期时间取较大者 */
internal fun syncNobility(nobilityId: Int, expire: String) {
    // Returns without changes when no user is held in the session.
    val user = UserSession.instance.user ?: return
    val nowSec = System.currentTimeMillis() / 1000
    // Local nobility counts as valid only with a positive expiry that has not yet passed; both
    // sides are Unix seconds.
    val localValid = user.nobilityExpiretime > 0 && user.nobilityExpiretime >= nowSec
    val newMillis = parseTimestampMillis(expire)
    // The server level wins when it is equal or higher, or whenever the local level has lapsed.
    val shouldUpdateLevel = nobilityId >= user.nobilityId || !localValid
    // Expiry never moves backwards: a parsed server value is used only if later, and an
    // unparseable one (0) keeps the local value.
    val finalExpire = if (newMillis > 0L) {
        maxOf(user.nobilityExpiretime, newMillis)
    } else {
        user.nobilityExpiretime
    }
    // Example: local id 6 valid until T, server id 5 expiring at T-100, so the level is kept, the
    // expiry is not later, and nothing is written. With server expiry T+100 instead, the id stays
    // 6 but the expiry moves to T+100.
    if (!shouldUpdateLevel && newMillis <= user.nobilityExpiretime) {
        Log.e(
            "MemberCenter",
            "服务端 nobilityId=$nobilityId < 本地 ${user.nobilityId} 且未过期，保留高位"
        )
        return
    }
    if (shouldUpdateLevel) {
        user.nobilityId = nobilityId
    }
    user.nobilityExpiretime = finalExpire
    // The whole user object is serialized with fastjson and stored under the userInfo key.
    CacheManager2.instance.put("userInfo", JSON.toJSONString(user))
    Log.e("MemberCenter", "已同步本地 nobilityId=${user.nobilityId}, expire=${user.nobilityExpiretime}")
}

/* ════════ 单个权益项 ════════ */

@Composable
fun BenefitItemView(benefit: BenefitItem, modifier: Modifier = Modifier) {
    // 图标 + 标题 + 描述，竖直居中排列
    Column(modifier = modifier.padding(vertical = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The title doubles as the icon's content description.
        Icon(imageVector = benefit.icon, contentDescription = benefit.title, modifier = Modifier.size(24.dp), tint = Color(0xFFD2B98F))
        Spacer(Modifier.height(6.dp))
        Text(benefit.title, color = Color(0xFFD2B98F), fontSize = 12.sp, fontWeight = FontWeight.Bold)
        Text(benefit.desc, color = Color(0xFF999999), fontSize = 10.sp, fontWeight = FontWeight.Bold)
    }
}

/* ============  图标映射  ============ */

private fun benefitIcon(title: String): ImageVector {
    // Keyword checks run in order and the first match wins; titles with no known keyword fall back
    // to the star icon.
    return when {
        title.contains("勋章") -> Icons.Default.Star
        title.contains("特效") -> Icons.Default.Favorite
        title.contains("客服") -> Icons.Default.Phone
        title.contains("加速") -> Icons.Default.KeyboardArrowUp
        title.contains("喇叭") -> Icons.Default.Notifications
        title.contains("隐身") -> Icons.Default.Lock
        else -> Icons.Default.Star
    }
}

/**
 * Maps nobility ids 4 through 7 to their drawables; any other id gets the earl drawable.
 */
private fun nobilityIconRes(id: String): Int {
    return when (id) {
        "4" -> DrawableIds.earl
        "5" -> DrawableIds.marquis
        "6" -> DrawableIds.duke
        "7" -> DrawableIds.king
        else -> DrawableIds.earl
    }
}

/* ════════ 玻璃卡片 ════════ */

@Composable
fun GlassCard(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // 玻璃态圆角卡片
    Box(modifier = modifier
        .clip(RoundedCornerShape(16.dp))
        .border(0.75.dp, Color(0x99FFFFFF), RoundedCornerShape(16.dp))
        .background(Color.Transparent),
        contentAlignment = Alignment.TopStart
    ) { content() }
}

/* ════════ 内部描边卡 ════════ */

@Composable
fun InnerCard(content: @Composable () -> Unit) {
    // Clipping comes before border and background, so the fill and the child content both stay
    // inside the rounded corners.
    Box(modifier = Modifier.fillMaxWidth()
        .clip(RoundedCornerShape(12.dp))
        .border(1.dp, Color(0x99FFFFFF), RoundedCornerShape(12.dp))
        .background(Color(0x10FFFFFF)),
        contentAlignment = Alignment.TopStart
    ) { content() }
}

/* ════════ 主页面 ════════ */

@Composable
fun MemberCenterPage() {
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    // walletBalance and balance hold display strings filled by WalletBalanceCallback. payType 1
    // means the diamond balance and 2 the wallet; selectedIndex indexes into packages.
    val walletBalance = remember { mutableStateOf("0") }
    val balance = remember { mutableStateOf("0") }
    val nobilityList = remember { mutableStateOf<List<NobilityBean>>(emptyList()) }
    val nobilityInfo = remember { mutableStateOf<NobilityInfoBean?>(null) }
    val payType = remember { mutableStateOf(1) }
    val selectedIndex = remember { mutableStateOf(0) }
    // isPaying is set before the buy request and also handed to NobilityBuyCallback; while it is
    // true the pay button ignores taps.
    val isPaying = remember { mutableStateOf(false) }

    // 后端贵族列表为空时使用默认套餐，否则取 id 为 4~7 的条目转为 UI 套餐
    val packages = remember(nobilityList.value) {
        // Default packages are used until the list arrives or when the server returns none; their
        // four prices are equal within each package.
        if (nobilityList.value.isEmpty()) { listOf(
            PackageItem("4", "伯爵天卡", "30", "30", "30", "30", 1, "20", DrawableIds.earl),
            PackageItem("5", "侯爵周卡", "66", "66", "66", "66", 7, "50", DrawableIds.marquis),
            PackageItem("6", "公爵月卡", "128", "128", "128", "128", 30, "100", DrawableIds.duke),
            PackageItem("7", "国王年卡", "368", "368", "368", "368", 165, "300", DrawableIds.king)
        ) } else {
            // Ids are compared numerically for filtering, so an entry with a missing or
            // non-numeric id is dropped. If every entry falls outside 4 to 7, the package row is
            // empty.
            nobilityList.value.filter { bean ->
                val id = bean.id?.toIntOrNull() ?: 0
                id in 4..7
            }.map { bean ->
                val name = when (bean.id) {
                    "4" -> "伯爵天卡"
                    "5" -> "侯爵周卡"
                    "6" -> "公爵月卡"
                    "7" -> "国王年卡"
                    else -> (bean.name ?: "") + "月卡"
                }
                // Missing first or renew prices fall back to the base price and then to "0";
                // originalPrice is always the base price.
                PackageItem(
                    id = bean.id ?: "",
                    name = name,
                    price = bean.price ?: "0",
                    firstPrice = bean.first_price ?: bean.price ?: "0",
                    renewPrice = bean.rennew_price ?: bean.price ?: "0",
                    originalPrice = bean.price ?: "0",
                    days = bean.days,
                    giftDiamond = bean.gift_diamond ?: "0",
                    iconRes = nobilityIconRes(bean.id ?: "4")
                )
            }
        }
    }

    // getOrNull guards against selectedIndex pointing past a shorter package list after the server
    // list replaces the defaults.
    val pkgSelected = packages.getOrNull(selectedIndex.value)
    // Nobility info that has not arrived yet counts as not noble, so first prices and the open
    // label are shown.
    val nobility = nobilityInfo.value?.isNobility ?: false
    // Shows the server's expiry text unchanged, or a not-opened label when the info or the field
    // is missing.
    val expireText = remember(nobilityInfo.value) { nobilityInfo.value?.nobility_expiretime ?: "未开通" }

    // 权益列表：所选套餐的 list 转为 BenefitItem，为空时使用默认权益
    val benefits = remember(pkgSelected) {
        // Benefits come from the raw list entry whose id matches the package. Default packages
        // find no entry while the list is empty, so the six default benefits appear.
        val item = if (pkgSelected == null) null else nobilityList.value.firstOrNull { it.id == pkgSelected.id }
        val list = item?.list
        if (list.isNullOrEmpty()) listOf(
            BenefitItem(Icons.Default.Star, "贵族勋章", "专属身份标识"),
            BenefitItem(Icons.Default.Favorite, "开通特效", "进房金光闪耀"),
            BenefitItem(Icons.Default.Phone, "专属客服", "7×24小时服务"),
            BenefitItem(Icons.Default.KeyboardArrowUp, "等级加速", "每日更多经验"),
            BenefitItem(Icons.Default.Notifications, "平台喇叭", "专属广播特效"),
            BenefitItem(Icons.Default.Lock, "进场隐身", "自由进出直播间")
        ) else
        list.map { BenefitItem(benefitIcon(it.title ?: ""), it.title ?: "", it.des ?: "") }
    }

    // Keyed on Unit, so the three requests fire once when the page enters composition and not on
    // recomposition.
    LaunchedEffect(Unit) {
        CommonHttpApi.getBalanceFull(WalletBalanceCallback(walletBalance, balance))
        Dispatcher.getNobilityList(NobilityListCallback(nobilityList))
        Dispatcher.getNobilityInfo(NobilityInfoCallback(nobilityInfo))
    }

    // 渐变背景
    val bgBrush = Brush.horizontalGradient(listOf(Color(0x267E57C2), Color(0x99F1D5EA), Color(0x80FFFFFF)))

    // 滚动内容区
    Box(modifier = Modifier.fillMaxSize().background(bgBrush)) {
        // Padding is applied after verticalScroll, so the 60dp top gap scrolls away with the
        // content.
        Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState).padding(top = 60.dp, bottom = 24.dp).padding(horizontal = 16.dp)) {
            GlassCard(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
                    InnerCard {
                        Row(modifier = Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                            // The header shows the selected package's icon and name with the
                            // expiry text; the icon and spacer are skipped when nothing is
                            // selected.
                            val current = packages.getOrNull(selectedIndex.value)
                            if (current != null) {
                                Image(painter = painterResource(current.iconRes), contentDescription = current.name, modifier = Modifier.size(40.dp))
                                Spacer(Modifier.width(12.dp))
                            }
                            Column {
                                Text(current?.name ?: "", color = Color(0xFF333333), fontSize = 14.sp, fontWeight = FontWeight.Bold)
                                Text(expireText, color = Color(0xFF999999), fontSize = 12.sp)
                            }
                        }
                    }
                    Spacer(Modifier.height(12.dp))
                    InnerCard {
                        Row(modifier = Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // Each card takes equal weight in the row. A tap only updates
                            // selectedIndex, which recomputes pkgSelected, the benefits and the
                            // pay callback.
                            packages.forEachIndexed { index, pkg ->
                                PackageCard(pkg, index == selectedIndex.value, !nobility, { selectedIndex.value = index }, Modifier.weight(1f))
                            }
                        }
                    }
                    Spacer(Modifier.height(12.dp))
                    InnerCard {
                        Row(modifier = Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                            val current = packages.getOrNull(selectedIndex.value)
                            // Cost is the renew price for current nobles and the first price
                            // otherwise. For example, a noble choosing a package with renewPrice
                            // 100 sees 100 in both items.
                            val cost = current?.let { if (nobility) it.renewPrice else it.firstPrice } ?: "0"
                            // Both items are always enabled; choosing one sets payType to 1 for
                            // diamonds or 2 for the wallet.
                            SelectableBalanceItem("钻石", balance.value, cost, payType.value == 1, true) { payType.value = 1 }
                            SelectableBalanceItem("钱包", walletBalance.value, cost, payType.value == 2, true) { payType.value = 2 }
                        }
                    }
                    Spacer(Modifier.height(12.dp))

                    // 支付按钮（立即开通/立即续费/支付中/请选择支付方式）
                    val payTextStr = when {
                        isPaying.value -> "支付中..."
                        payType.value == 0 -> "请选择支付方式"
                        nobility -> "立即续费"
                        else -> "立即开通"
                    }
                    // The button is clickable only while no payment is in flight and a pay type is
                    // set.
                    val enabledBtn = !isPaying.value && payType.value != 0
                    // The click lambda is rebuilt only when the selected package changes. It reads
                    // payType through the state object at click time, so it still sees the latest
                    // pay type.
                    val payClick: () -> Unit = remember(pkgSelected) {
                        {
                            if (pkgSelected != null) {
                                LogUtil.d("MemberCenter", "支付开始: pkg.id=${pkgSelected.id}, payType=${if (payType.value == 1) 1 else 2}")
                                isPaying.value = true
                                // Any pay type other than 1 is sent as 2.
                                val type = if (payType.value == 1) 1 else 2
                                // The callback is handed the paying flag, nobility info and both
                                // balance states.
                                Dispatcher.buyNobility(pkgSelected.id, type, NobilityBuyCallback(isPaying, nobilityInfo, walletBalance, balance))
                            }
                        }
                    }
                    // The gradient is grey when no pay type is chosen and purple otherwise.
                    // clickable(enabled) blocks taps while paying even though the button stays
                    // purple.
                    Box(
                        modifier = Modifier.fillMaxWidth().height(46.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(
                                Brush.verticalGradient(
                                    if (payType.value == 0) listOf(Color(0xFF999999), Color(0xFFBBBBBB))
                                    else listOf(Color(0xFF7E57C2), Color(0xFFB39DDB))
                                )
                            )
                            .clickable(enabled = enabledBtn, onClick = payClick),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(payTextStr, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    }
                    Spacer(Modifier.height(12.dp))
                    InnerCard {
                        Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
                            // Benefits stack vertically, one full-width item per row.
                            benefits.forEach { BenefitItemView(it, Modifier.fillMaxWidth()) }
                        }
                    }
                }
            }
        }
    }
}
