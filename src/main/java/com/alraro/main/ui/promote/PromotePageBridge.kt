/*
 * Hosts the promote page, a Compose screen, inside an ordinary Android view and feeds it state
 * from ApiClient2 responses. Construction starts the promote-info, rules and first profit-page
 * requests. Their callbacks write Compose mutable state, and Content passes that state to
 * PromotePage, so the page recomposes as each answer arrives. Promote info also starts a Glide
 * bitmap load for the QR image, and a shared sequence counter lets only the newest info request
 * and its image write results. The today-invite list loads lazily and page by page through
 * callbacks given to PromotePage, invite-code binding runs through InviteState, and cancelRequests
 * clears the image load and cancels each named request.
 */
package com.alraro.main.ui.promote

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.alraro.support.ApiCallback
import com.alraro.support.ApiClient2
import com.alraro.support.ImageLoader
import com.alraro.support.ImageRequestOptions
import com.alraro.support.InviteState
import com.alraro.support.Logger3
import com.alraro.support.PromotePage
import com.alraro.support.ProfitRecord
import com.alraro.support.TeamMember
import com.alraro.support.copyToClipboard

class PromotePageBridge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    private val logTag = "PromotePageBridge"

    /**
     * Stays empty until promote info parses, and copyInviteLink refuses to copy while it is blank.
     */
    private var inviteLink by mutableStateOf("")

    private var inviteCode by mutableStateOf("")
    /**
     * Set from the promote-info response. refreshPromoteInfo only refetches while this is true or
     * the QR is still loading.
     */
    private var hasInviteCode by mutableStateOf(false)
    /**
     * Set while a bind request is in flight so further submits return early. Every callback of
     * that request clears it again.
     */
    private var inviteBinding by mutableStateOf(false)
    // 绑定成功后递增，传给 Compose 侧
    private var bindSuccessTick by mutableStateOf(0)
    /**
     * The blank check stops an empty string from reaching the clipboard before promote info has
     * loaded.
     */
    private fun copyInviteCode() {
        if (inviteCode.isBlank()) { Toast.makeText(context, "邀请码暂未获取", Toast.LENGTH_SHORT).show(); return }
        context.copyToClipboard("邀请码", inviteCode)
        Toast.makeText(context, "邀请码已复制", Toast.LENGTH_SHORT).show()
    }
    /**
     * Input is trimmed and upper-cased before any check, so " ab12cd " becomes "AB12CD" and passes
     * the format test, while "AB12C" fails it. A submit made while a bind is in flight is dropped
     * with no toast.
     */
    private fun submitInviteCode(raw: String) {
        val code = raw.trim().uppercase()
        if (inviteBinding) return
        if (code.isEmpty()) { Toast.makeText(context, "请输入邀请码", Toast.LENGTH_SHORT).show(); return }
        // The pattern accepts exactly six characters, each A–Z or 0–9. Upper-casing first means
        // lower-case letters pass, but a character such as "-" or a space inside the code fails.
        if (!Regex("^[A-Z0-9]{6}\$").matches(code)) { Toast.makeText(context, "邀请码为6位大写字母或数字", Toast.LENGTH_SHORT).show(); return }
        // Set before the request starts, so a second tap during the call returns at the
        // inviteBinding check.
        inviteBinding = true
        ApiClient2.bindInviteCode(code, object : ApiCallback() {
            // Inside this callback, code is the server result code; the parameter shadows the
            // submitted invite code.
            override fun onSuccess(code: Int, msg: String, info: Array<String>) {
                inviteBinding = false
                Logger3.debug(logTag, "bindInviteCode response: code=$code, msg=$msg")
                if (code == 0) {
                    // Incrementing gives Compose a new value on every successful bind, even when
                    // nothing else in InviteState changes.
                    bindSuccessTick++
                    Toast.makeText(context, msg.ifBlank { "绑定成功" }, Toast.LENGTH_SHORT).show()
                } else {
                    // For a non-zero result code, the server message is shown if present;
                    // otherwise the code table below picks the text.
                    Toast.makeText(context, bindErrorMessageOf(code, msg), Toast.LENGTH_SHORT).show()
                }
            }
            // A null or blank server message falls back to the generic failure text.
            override fun onServerError(code: Int, msg: String?) { inviteBinding = false; Toast.makeText(context, msg?.ifBlank { "绑定失败" } ?: "绑定失败", Toast.LENGTH_SHORT).show() }
            override fun onError() { inviteBinding = false; Logger3.debug(logTag, "bindInviteCode onError"); Toast.makeText(context, "网络错误，请重试", Toast.LENGTH_SHORT).show() }
            // Only the busy flag is reset here; no toast is shown.
            override fun onLoginInvalid() { inviteBinding = false }
            // The flag is also cleared here, after any of the outcome callbacks, and clearing it
            // twice has no effect.
            override fun onFinishInternal() { inviteBinding = false }
        })
    }

    // 后端错误码 -> 中文提示
    private fun bindErrorMessageOf(code: Int, msg: String?): String {
        // A non-blank server message always wins. The code table is used only when msg is null or
        // blank, so (1004, "") gives the already-bound text and (9999, "") gives the generic
        // failure text.
        if (!msg.isNullOrBlank()) return msg
        return when (code) {
            1001 -> "邀请码不存在"
            1002 -> "今日尝试次数超限，请明天再试"
            1003 -> "邀请码格式错误"
            1004 -> "已绑定上级，不能重复绑定"
            1005 -> "不能绑定自己的邀请码"
            1006 -> "该邀请码属于你的下级，不能形成循环关系"
            1007 -> "系统繁忙，请稍后重试"
            else -> "绑定失败"
        }
    }

    // 展示的二维码地址：后端返回的 info.qr
    private var qrUrl = ""
    /**
     * Holds the bitmap Glide delivered for the current QR target. onLoadCleared sets it back to
     * null when that target is cleared.
     */
    private var qrBitmap by mutableStateOf<Bitmap?>(null)
    /**
     * The Glide target of the latest QR load. It is kept so fetchPromoteInfo and cancelRequests
     * can clear it.
     */
    private var qrRequest: CustomTarget<Bitmap>? = null
    /**
     * Starts true because init fetches promote info at once. Each failure path in fetchPromoteInfo
     * and loadQrImage sets it false.
     */
    private var qrLoading by mutableStateOf(true)

    private var teamCount by mutableStateOf(0)
    private var todayCount by mutableStateOf(0)
    /**
     * Filled by getDoubleValue, so a missing total_profit key reads as 0.0.
     */
    private var totalProfit by mutableStateOf(0.0)

    private var teamList by mutableStateOf<List<TeamMember>>(emptyList())
    private var profitList by mutableStateOf<List<ProfitRecord>>(emptyList())
    
    // 今日邀请分页数据
    private var todayList by mutableStateOf<List<TeamMember>>(emptyList())
    /**
     * Guards loadTodayList against starting a second request while one is running.
     */
    private var todayListLoading by mutableStateOf(false)
    /**
     * True only when the last page returned a full 20 items.
     */
    private var todayListHasMore by mutableStateOf(false)
    /**
     * The last page that loaded successfully. "Load more" asks for this value plus one.
     */
    private var todayListPage by mutableStateOf(1)
    /**
     * Once true, onLoadTodayList stops refetching page 1. It is reset to false on failure, so the
     * next call retries.
     */
    private var todayListLoaded by mutableStateOf(false)
    private var todayListFailed by mutableStateOf(false)
    // 点击"刷新"后重新拉取，成功后提示二维码已刷新
    private var refreshRequested = false

    /**
     * These defaults show until the rules arrive. They are also the per-field fallback when a key
     * is missing from the rules response.
     */
    private var commissionRate by mutableStateOf("5%")
    private var commissionDesc by mutableStateOf("下级中奖金额的 5%，实时到账余额")
    private var inviteRuleDesc by mutableStateOf("通过邀请链接或二维码邀请好友注册，好友注册时自动绑定您的邀请码")
    private var cancelRuleDesc by mutableStateOf("如下级订单发生退单/撤销，已发放的佣金将自动回收")
    private var noticeDesc by mutableStateOf("禁止恶意刷量，一经发现将冻结佣金")

    private var loadFailed by mutableStateOf(false)

    /**
     * fetchPromoteInfo increments this value, and its callbacks and the QR target compare their
     * captured copy against it to drop stale results.
     */
    private var requestSeq = 0

    private fun fetchPromoteInfo() {
        // Example: two quick refreshes capture 1 and 2. If the first response arrives after the
        // second request started, requestSeq is 2, so the first response is ignored.
        val req = ++requestSeq
        // Clearing the old target makes Glide call its onLoadCleared, which nulls qrBitmap, so the
        // old QR disappears until the new image loads.
        qrRequest?.let { Glide.with(context.applicationContext).clear(it) }
        qrRequest = null
        ApiClient2.getPromoteInfo(object : ApiCallback() {
            // Each callback object has its own flag. onFinishInternal uses it to tell whether
            // neither onSuccess nor onError ran.
            private var responded = false
            override fun onSuccess(code: Int, msg: String, info: Array<String>) {
                responded = true
                // The responded flag is set before the stale check, so a stale response still
                // counts as answered.
                if (req != requestSeq) return
                Logger3.debug(logTag, "getPromoteInfo response: code=$code, msg=$msg, info.size=${info.size}")

                // A non-zero code and a success with empty info both mark the load failed and stop
                // the spinner; only their log lines differ.
                if (code != 0 || info.isEmpty()) {
                    if (code == 0) {
                        Logger3.debug(logTag, "getPromoteInfo info is empty")
                        loadFailed = true
                        qrLoading = false
                        return
                    }
                    Logger3.debug(logTag, "getPromoteInfo business error: code=$code, msg=$msg")
                    loadFailed = true
                    qrLoading = false
                    return
                }

                try {
                    // Only the first info element is parsed; any further elements are ignored.
                    val json = com.alibaba.fastjson.JSON.parseObject(info[0])

                    inviteLink = json.getString("invite_link") ?: ""

                    inviteCode = json.getString("code") ?: ""
                    // fastjson's getIntValue returns 0 for a missing key, so has_code can be
                    // absent and a non-blank code such as "ABC123" still makes this true.
                    hasInviteCode = json.getIntValue("has_code") == 1 || inviteCode.isNotBlank()
                    qrUrl = json.getString("qr") ?: ""
                    teamCount = json.getIntValue("team_count")
                    todayCount = json.getIntValue("today_count")
                    totalProfit = json.getDoubleValue("total_profit")
                    loadFailed = false

                    Logger3.debug(logTag, "Parsed: hasCode=$hasInviteCode, teamCount=$teamCount, profit=$totalProfit")
                    // The image load starts before team_list is parsed, using the current
                    // requestSeq.
                    loadQrImage(qrUrl)

                    // A missing team_list gives an empty list, which replaces any earlier members.
                    val teamListJson = json.getJSONArray("team_list")
                    val members = mutableListOf<TeamMember>()
                    if (teamListJson != null) {
                        for (i in 0 until teamListJson.size) {
                            val item = teamListJson.getJSONObject(i)
                            members.add(TeamMember(
                                uid = item.getIntValue("uid"),
                                nickname = item.getString("user_nicename") ?: "",
                                avatar = item.getString("avatar") ?: "",
                                time = item.getString("addtime") ?: ""
                            ))
                        }
                    }
                    teamList = members

                    Logger3.debug(logTag, "Loaded: hasCode=$hasInviteCode, teamCount=$teamCount, profit=$totalProfit")
                    // This is reached only after the whole response parsed, so the "refreshed"
                    // toast appears only for a successful refresh.
                    if (refreshRequested) {
                        refreshRequested = false
                        Toast.makeText(context, "二维码已刷新", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    Logger3.debug(logTag, "Parse error: ${e.message}")
                    loadFailed = true
                    qrLoading = false
                }
            }
            // A network failure on the newest request marks the page failed and asks the user to
            // retry with the refresh action.
            override fun onError() {
                responded = true
                if (req != requestSeq) return
                Logger3.debug(logTag, "getPromoteInfo onError")
                loadFailed = true
                qrLoading = false
                Toast.makeText(context, "网络异常，请点击刷新码重试", Toast.LENGTH_SHORT).show()
            }
            // When the newest request finishes and neither onSuccess nor onError ran, it is
            // treated as a failure, so the QR spinner does not spin forever.
            override fun onFinishInternal() {
                if (req == requestSeq && !responded) {
                    Logger3.debug(logTag, "getPromoteInfo finished without callback (login invalid?)")
                    qrLoading = false
                    loadFailed = true
                }
            }
        })
    }

    /**
     * Only page 1 is ever requested. On an error code, empty info or a parse error the current
     * list is left unchanged.
     */
    private fun loadProfitList() {
        ApiClient2.getProfitList(1, object : ApiCallback() {
            override fun onSuccess(code: Int, msg: String, info: Array<String>) {
                Logger3.debug(logTag, "getProfitList response: code=$code")
                
                if (code != 0 || info.isEmpty()) return
                
                try {
                    val json = com.alibaba.fastjson.JSON.parseObject(info[0])
                    val profitListJson = json.getJSONArray("list")
                    val records = mutableListOf<ProfitRecord>()
                    
                    if (profitListJson != null) {
                        for (i in 0 until profitListJson.size) {
                            val item = profitListJson.getJSONObject(i)
                            records.add(ProfitRecord(
                                id = item.getIntValue("id"),
                                amount = item.getDoubleValue("amount"),
                                type = item.getString("desc") ?: "",
                                time = item.getString("time") ?: ""
                            ))
                        }
                    }
                    profitList = records
                    Logger3.debug(logTag, "Loaded profit list: ${records.size} records")
                } catch (e: Exception) {
                    Logger3.debug(logTag, "Parse profit list error: ${e.message}")
                }
            }
            
            override fun onError() {
                Logger3.debug(logTag, "getProfitList onError，佣金明细保持空态")
            }
        })
    }
    
    /**
     * Each missing key falls back to the same text used at field initialisation. A failed request
     * leaves all defaults in place.
     */
    private fun loadPromoteRules() {
        ApiClient2.getPromoteRules(object : ApiCallback() {
            override fun onSuccess(code: Int, msg: String, info: Array<String>) {
                Logger3.debug(logTag, "getPromoteRules response: code=$code")
                
                if (code != 0 || info.isEmpty()) return
                
                try {
                    val json = com.alibaba.fastjson.JSON.parseObject(info[0])
                    // The rate is taken as a string and shown exactly as sent.
                    commissionRate = json.getString("commission_rate_percent") ?: "5%"
                    commissionDesc = json.getString("commission_desc") ?: "下级中奖金额的 5%，实时到账余额"
                    inviteRuleDesc = json.getString("invite_rule_desc") ?: "通过邀请链接或二维码邀请好友注册，好友注册时自动绑定您的邀请码"
                    cancelRuleDesc = json.getString("cancel_rule_desc") ?: "如下级订单发生退单/撤销，已发放的佣金将自动回收"
                    noticeDesc = json.getString("notice_desc") ?: "禁止恶意刷量，一经发现将冻结佣金"
                    Logger3.debug(logTag, "Loaded rules: rate=$commissionRate")
                } catch (e: Exception) {
                    Logger3.debug(logTag, "Parse rules error: ${e.message}")
                }
            }
            
            override fun onError() {
                Logger3.debug(logTag, "getPromoteRules onError，沿用默认规则文案")
            }
        })
    }

    /**
     * A blank URL, or one that ImageLoader.buildGlideUrl rejects, clears the bitmap and stops the
     * spinner without calling Glide.
     */
    private fun loadQrImage(url: String) {
        if (url.isBlank()) {
            qrBitmap = null
            qrLoading = false
            Logger3.debug(logTag, "loadQrImage: qr url is blank")
            return
        }

        val glideUrl = ImageLoader.buildGlideUrl(url)
        if (glideUrl == null) {
            qrBitmap = null
            qrLoading = false
            Logger3.debug(logTag, "loadQrImage: buildGlideUrl failed, len=${url.length}")
            return
        }

        // The current sequence value is captured without incrementing it, tying this image to the
        // info request that started it.
        val req = requestSeq
        qrLoading = true
        val target = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                if (req != requestSeq) return
                qrBitmap = resource
                qrLoading = false
                Logger3.debug(logTag, "loadQrImage: loaded ${resource.width}x${resource.height}")
            }

            // Clearing a target returns its bitmap to Glide, so stop drawing it here.
            override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {
                qrBitmap = null
            }

            override fun onLoadFailed(errorDrawable: android.graphics.drawable.Drawable?) {
                if (req != requestSeq) return
                qrBitmap = null
                qrLoading = false
                Logger3.debug(logTag, "loadQrImage: load failed")
            }
        }
        // The target is stored before into() runs, so a fetch or cancel that starts afterwards can
        // clear it.
        qrRequest = target

        // Loading through the application context ties the request to the app rather than to an
        // activity. skipMemoryCache(true) bypasses Glide's memory cache for this image.
        Glide.with(context.applicationContext)
            .asBitmap()
            .load(glideUrl)
            .skipMemoryCache(true)
            .apply(ImageRequestOptions.QR_IMAGE)
            .into(target)
    }
    
    /**
     * Page 1 replaces the list and later pages append to it. The loading flag stops concurrent
     * pages from interleaving.
     */
    private fun loadTodayList(page: Int) {
        if (todayListLoading) return
        todayListLoading = true

        ApiClient2.getTodayList(page, object : ApiCallback() {
            override fun onSuccess(code: Int, msg: String, info: Array<String>) {
                todayListLoading = false
                Logger3.debug(logTag, "getTodayList response: code=$code, page=$page")

                // Code 0 with empty info counts as loaded but empty and leaves todayList as it
                // was. A non-zero code marks the list failed and not loaded.
                if (code != 0 || info.isEmpty()) {
                    if (code == 0) {
                        // 今日邀请为空
                        todayListFailed = false
                        todayListLoaded = true
                        return
                    }
                    Logger3.debug(logTag, "getTodayList business error: code=$code, msg=$msg")
                    todayListFailed = true
                    todayListLoaded = false
                    return
                }

                try {
                    val json = com.alibaba.fastjson.JSON.parseObject(info[0])
                    val listJson = json.getJSONArray("list")
                    val items = mutableListOf<TeamMember>()

                    if (listJson != null) {
                        for (i in 0 until listJson.size) {
                            val item = listJson.getJSONObject(i)
                            items.add(TeamMember(
                                uid = item.getIntValue("uid"),
                                nickname = item.getString("user_nicename") ?: "",
                                avatar = item.getString("avatar") ?: "",
                                time = item.getString("addtime") ?: ""
                            ))
                        }
                    }

                    // 追加或替换数据
                    todayList = if (page == 1) items else todayList + items
                    todayListPage = page
                    // A page of 20 or more items enables "load more". For example, 20 items on
                    // page 1 leads to a request for page 2, while 7 items stops paging.
                    todayListHasMore = items.size >= 20
                    todayListFailed = false
                    todayListLoaded = true
                    Logger3.debug(logTag, "Loaded today list: page=$page, size=${items.size}, hasMore=$todayListHasMore")
                } catch (e: Exception) {
                    Logger3.debug(logTag, "Parse today list error: ${e.message}")
                    todayListFailed = true
                    todayListLoaded = false
                }
            }

            override fun onError() {
                todayListLoading = false
                todayListLoaded = false
                todayListFailed = true       // 网络异常
                Logger3.debug(logTag, "getTodayList onError")
            }
            // The loading flag is cleared here too, so it is reset after any of this request's
            // callbacks.
            override fun onFinishInternal() { todayListLoading = false }
        })
    }

    /**
     * A refresh is allowed while the first load is still pending or an invite code exists.
     * Otherwise it only shows a toast. refreshRequested makes the next successful parse announce
     * the refresh.
     */
    private fun refreshPromoteInfo() {
        if (qrLoading || hasInviteCode) {
            refreshRequested = true
            fetchPromoteInfo()
        } else {
            Toast.makeText(context, "当前账号暂无邀请码", Toast.LENGTH_SHORT).show()
        }
    }

    private fun copyInviteLink() {
        if (inviteLink.isBlank()) {
            Toast.makeText(context, "当前账号暂无邀请链接", Toast.LENGTH_SHORT).show()
            return
        }
        context.copyToClipboard("邀请链接", inviteLink)
        Toast.makeText(context, "链接已复制", Toast.LENGTH_SHORT).show()
    }

    /**
     * Sharing only shows a toast; no share action is performed.
     */
    private fun showShareToast() {
        Toast.makeText(context, "分享功能开发中", Toast.LENGTH_SHORT).show()
    }

    
    /**
     * Stays null until setOnClose is called, and the close lambda in Content does nothing while it
     * is null.
     */
    private var onCloseCallback: (() -> Unit)? = null
    fun setOnClose(callback: () -> Unit) { onCloseCallback = callback }

    /**
     * The three requests start without waiting for one another. The today list is not fetched
     * here; PromotePage triggers it through onLoadTodayList.
     */
    init {
        fetchPromoteInfo()
        loadPromoteRules()
        loadProfitList()
    }

    /**
     * Content reads every state field, so a callback writing any of them recomposes the page.
     */
    @Composable
    override fun Content() {
        // onLoadTodayList loads page 1 only while it has not loaded and no request is running, so
        // a failure lets the next call retry. onLoadMoreTodayList requests todayListPage + 1 only
        // while hasMore is true.
        PromotePage(
            inviteLink = inviteLink,
            qrBitmap = qrBitmap,
            qrLoading = qrLoading,
            teamCount = teamCount,
            todayCount = todayCount,
            totalProfit = totalProfit,
            teamList = teamList,
            profitList = profitList,
            commissionRate = commissionRate,
            commissionDesc = commissionDesc,
            inviteRuleDesc = inviteRuleDesc,
            cancelRuleDesc = cancelRuleDesc,
            noticeDesc = noticeDesc,
            loadFailed = loadFailed,
            todayList = todayList,
            todayListLoading = todayListLoading,
            todayListHasMore = todayListHasMore,
            todayListFailed = todayListFailed,
            onLoadTodayList = { if (!todayListLoaded && !todayListLoading) loadTodayList(1) },
            onLoadMoreTodayList = { if (todayListHasMore && !todayListLoading) loadTodayList(todayListPage + 1) },
            onCopyLink = { copyInviteLink() },
            onShare = { showShareToast() },
            onRefreshQr = ::refreshPromoteInfo,
            onClose = { onCloseCallback?.invoke() },
            inviteState = InviteState(
                inviteCode = inviteCode,
                hasCode = hasInviteCode,
                binding = inviteBinding,
                successTick = bindSuccessTick,
                onCopyCode = { copyInviteCode() },
                onSubmit = { raw -> submitInviteCode(raw) }
            )
        )
    }
    
    /**
     * Clearing the Glide target fires onLoadCleared and drops the bitmap. Each ApiClient2 request
     * is then cancelled by the name used for its call.
     */
    fun cancelRequests() {
        qrRequest?.let { Glide.with(context.applicationContext).clear(it) }
        qrRequest = null
        ApiClient2.cancel("getPromoteInfo")
        ApiClient2.cancel("getPromoteRules")
        ApiClient2.cancel("getProfitList")
        ApiClient2.cancel("getTodayList")
        ApiClient2.cancel("bindInviteCode")
    }
}
