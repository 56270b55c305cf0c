/*
 * Runs a betting screen for one game, whose id, code and name arrive as intent extras. loadData
 * fetches the balance, the play configuration and the socket address together; the configuration
 * builds one tab per play group, the price list and the latest result. Selections arrive through
 * setSelectedItems and prices through the price list or updatePriceInputs, and the screen shows
 * count × unit price. The bet button turns each selected item into a TzBean for a confirm dialog,
 * and a confirmed bet reloads the balance. Socket pushes in onAllGameInfo update the issue text
 * and countdown, reload the result when the issue changes, and go on to the open dialog.
 */
package com.alraro.main.activity

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSON
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.alraro.common.activity.BaseActivity
import com.alraro.common.bean.GameInfoBean
import com.alraro.common.bean.GamePlayInfo
import com.alraro.common.bean.GoodsBean
import com.alraro.common.bean.LotteryResult
import com.alraro.common.bean.PublicGameInfoBean
import com.alraro.common.bean.TzBean
import com.alraro.common.bean.UserBean
import com.alraro.common.bean.Wanfa
import com.alraro.common.custom.FreeTextView
import com.alraro.live.bean.GlobalGiftBean
import com.alraro.live.bean.LiveBuyGuardMsgBean
import com.alraro.live.bean.LiveChatBean
import com.alraro.live.bean.LiveDanMuBean
import com.alraro.live.bean.LiveEnterRoomBean
import com.alraro.live.bean.LiveGiftPrizePoolWinBean
import com.alraro.live.bean.LiveLuckGiftWinBean
import com.alraro.live.bean.LiveReceiveGiftBean
import com.alraro.support.ApiCallback
import com.alraro.support.AppLogger
import com.alraro.support.ChatClient
import com.alraro.support.ChatRoomUtils
import com.alraro.support.CommonHttpApi
import com.alraro.support.GameTzFragment
import com.alraro.support.IdRes
import com.alraro.support.InputDialogFragment
import com.alraro.support.LayoutRes
import com.alraro.support.LiveBetConfirmDialog
import com.alraro.support.LotteryNumberAdapter
import com.alraro.support.PriceListAdapter
import com.alraro.support.ResourceIds
import com.alraro.support.ResourceIds2
import com.alraro.support.ResourceUtil
import com.alraro.support.SocketMessageListener
import com.alraro.support.StringIds2
import com.alraro.support.StringUtil
import com.alraro.support.TabPagerAdapter
import com.alraro.support.ToastUtil
import org.json.JSONObject

/**
 * 游戏下注界面
 */
class ActivityGameTz : BaseActivity(), SocketMessageListener {
    companion object

    /**
     * Last countdown parsed from a socket push; 10 or less shows the closed text instead of a
     * clock.
     */
    private var countdownSeconds = 0
    private var endTimeText: TextView? = null
    /**
     * Owned list that setSelectedItems clears and refills, so the caller's list is never kept and
     * this object is never replaced.
     */
    private var selectedItems: MutableList<Wanfa> = ArrayList()
    /**
     * First item of the balance response, kept as text and handed to the input dialog.
     */
    private var balance: String = ""
    private var priceText: TextView? = null
    private var noteText: TextView? = null
    private var balanceText: TextView? = null
    private var btnInputEdit: TextView? = null
    private var contentGroup: Group? = null
    /**
     * Price per selection; stays 0 until one is chosen, which keeps the total at 0 and blocks
     * showBetDialog.
     */
    private var unitPrice = 0
    private var tabMediator: TabLayoutMediator? = null
    private var gameId: String = ""
    private var lotteryCode: String = ""
    private var gameName: String = ""
    private var benqiText: TextView? = null
    private var chatSocket: ChatClient? = null
    /**
     * Mirrors selectedItems.size so totals need not recount the list.
     */
    private var selectedCount: Int = 0
    /**
     * Null until the first matching socket push; later pushes compare against it to spot a new
     * issue.
     */
    private var lastExpect: String? = null
    private var viewPager: ViewPager2? = null
    /**
     * Assigned only when getGamePlay succeeds; setupViewPager and bindPriceAdapter read it and run
     * only after that assignment, and any earlier read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var gamePlayInfo: GamePlayInfo
    /**
     * Kept after showing so onAllGameInfo can forward live game data to the dialog.
     */
    private var touzhuDialog: LiveBetConfirmDialog? = null

    override fun getLayoutId(): Int {
        return LayoutRes.activity_game_tz
    }

    /**
     * Views are looked up before bindClickListeners and loadData because both use these fields; a
     * missing extra becomes an empty string rather than null.
     */
    override fun initData() {
        balanceText = findViewById(IdRes.tv_balance)
        noteText = findViewById(IdRes.tv_note)
        noteText?.setText("0")
        priceText = findViewById(IdRes.tv_price)
        priceText?.setText("0")
        btnInputEdit = findViewById(IdRes.btn_input_edit)
        contentGroup = findViewById(IdRes.group_bet)
        benqiText = findViewById(IdRes.tv_benqi)
        endTimeText = findViewById(IdRes.tv_end_time)
        gameId = intent.getStringExtra("game_id") ?: ""
        lotteryCode = intent.getStringExtra("game_biao_shi") ?: ""
        gameName = intent.getStringExtra("game_name") ?: ""

        setTitle(gameName)

        bindClickListeners()

        loadData()
    }

    /**
     * Built on first access, which happens in bindPriceAdapter once the configuration has loaded.
     */
    private val priceAdapter by lazy { createPriceAdapter() }

    private fun createPriceAdapter(): PriceListAdapter {
        // Tapping a price sets the unit price and refreshes both price views; with coin 10 and 3
        // selections, the total shows 30 and the button shows 10.
        return PriceListAdapter { coinimg ->
            unitPrice = coinimg.coin.toInt()

            priceText ?.setText((selectedCount * unitPrice).toString())
            btnInputEdit?.setText(unitPrice.toString())

        }
    }

    private fun refreshCurrentFragment() {
        // Finds the visible page's fragment by the tag "f" plus the current index, e.g. "f2"; if
        // viewPager is null the tag is "fnull", and if no GameTzFragment has that tag, nothing
        // happens.
        val currentTag = "f${viewPager?.currentItem}"
        val fragment = supportFragmentManager.findFragmentByTag(currentTag) as? GameTzFragment
        fragment?.refresh()
    }

    /**
     * Uses the same tag lookup as refreshCurrentFragment, but asks the page to reload its records.
     */
    private fun refreshRecordsFragment() {
        val currentTag = "f${viewPager?.currentItem}"
        val fragment = supportFragmentManager.findFragmentByTag(currentTag) as? GameTzFragment
        fragment?.refreshRecords()
    }

    /**
     * Runs on load and after each confirmed bet; a non-zero cmd or empty data leaves the previous
     * balance showing.
     */
    private fun fetchBalance() {
        AppLogger.log("ActivityGameTz", "getBalance================")
        CommonHttpApi.getBalance(object : ApiCallback() {
            override fun onSuccess(cmd: Int, s: String, data: Array<out String>) {
                if (cmd == 0 && data.isNotEmpty()) {
                    balance = data[0]
                    balanceText?.setText(balance)
                }
            }
        })
    }

    /**
     * The first data item is a JSON object whose "jiang" field holds a LotteryResult; its opencode
     * is split on commas, so "3,5,8" shows three numbers. A missing "jiang" makes
     * JSONObject.getString throw JSONException.
     */
    private fun fetchLotteryResult() {
        CommonHttpApi.getOpenLottery(
            lotteryCode,
            object : ApiCallback() {
                override fun onSuccess(cmd: Int, s: String, data: Array<out String>) {
                    if (cmd == 0) {
                        if (data.isNotEmpty()) {
                            val json = JSONObject(data[0])
                            val jiangJson = json.getString("jiang")
                            val lotteryResult = Gson().fromJson(jiangJson, LotteryResult::class.java)
                            val numbers = lotteryResult.opencode.split(",")
                            showLotteryNumbers(lotteryResult.expect, numbers)
                        }
                    }
                }
            },
        )
    }

    private fun bindClickListeners() {
        // Hides the bet group while the input dialog is open; updatePriceInputs makes it visible
        // again. The dialog gets the count, price and balance as they are at the time of the tap.
        btnInputEdit?.setOnClickListener {
            contentGroup?.visibility = View.INVISIBLE
            val inputFragment = InputDialogFragment(selectedCount, unitPrice, balance)
            inputFragment.show(supportFragmentManager, "TzInputDialogFragment")
        }

        findViewById<ImageView>(IdRes.iv_records).setOnClickListener {
            refreshRecordsFragment()
        }

        findViewById<FreeTextView>(IdRes.btn_bet).setOnClickListener {
            // Passes the current unit price, which showBetDialog stores again before checking it.
            showBetDialog(unitPrice)
        }

        findViewById<ImageView>(IdRes.iv_refresh).setOnClickListener {
            refreshCurrentFragment()
        }
    }

    /**
     * Needs gamePlayInfo, so it is called only from the getGamePlay success path.
     */
    private fun bindPriceAdapter() {
        findViewById<RecyclerView?>(IdRes.rv_price).adapter = priceAdapter
        priceAdapter.setData(gamePlayInfo.coinimg)
    }

    /**
     * 显示开奖结果
     */
    private fun showLotteryNumbers(opencode: String, numbers: List<String>) {
        // Both callers pass the issue's expect value as the first argument, and it is shown before
        // two spaces and the suffix text.
        findViewById<RecyclerView?>(IdRes.rv_lottery_numbers).adapter = LotteryNumberAdapter(numbers)
        findViewById<TextView>(IdRes.tv_expect).setText(
            StringUtil.concat(opencode, "  ", getString(StringIds2.lottery_result_suffix)),
        )
    }

    /**
     * Creates one tab per play group and labels each tab with the wanfaname of the group's first
     * item, so an empty group throws IndexOutOfBoundsException.
     */
    private fun setupViewPager() {
        viewPager = findViewById(ResourceIds2.view_pager)
        val tabLayout: TabLayout = findViewById(ResourceIds2.tab_layout)
        val names: MutableList<String> = ArrayList()
        val wanfa: List<List<Wanfa>> = gamePlayInfo.wanfa
        for (group in wanfa) {
            names.add(group[0].wanfaname)
        }
        viewPager?.adapter = TabPagerAdapter(this, wanfa.size, wanfa)
        // The mediator is kept so onDestroy can detach it.
        tabMediator = TabLayoutMediator(tabLayout, viewPager!!) { tab, position -> tab.setText(names[position]) }
        tabMediator?.attach()
    }

    /**
     * Starts three requests that do not wait for each other, so the socket can connect before the
     * tabs exist. A failed configuration load only shows a toast with the server message. The
     * result display reads sqkj[0], so that list must not be empty.
     */
    private fun loadData() {
        fetchBalance()
        CommonHttpApi.getGamePlay(
            gameId,
            lotteryCode,
            object : ApiCallback() {
                override fun onSuccess(cmd: Int, s: String, data: Array<out String>) {
                    if (cmd == 0 && data.isNotEmpty()) {
                        gamePlayInfo = JSON.parseObject(data[0], GamePlayInfo::class.java)
                        setupViewPager()
                        showLotteryNumbers(
                            gamePlayInfo.sqkj[0].expect,
                            gamePlayInfo.sqkj[0].opencode.split(","),
                        )
                        bindPriceAdapter()
                        return
                    }
                    ToastUtil.show(s)
                }
            },
        )
        CommonHttpApi.getSocketInfo(object : ApiCallback() {
            override fun onSuccess(cmd: Int, s: String, data: Array<out String>) {
                if (cmd == 0) {
                    if (data.isNotEmpty()) {
                        // The server address comes from the "chatserver" field of the first data
                        // item.
                        val json = JSON.parseObject(data[0])
                        val str = json.getString("chatserver")
                        // This activity is the listener, so socket events arrive in the
                        // SocketMessageListener overrides below; connect is given the game code as
                        // its room.
                        chatSocket = ChatClient(str, this@ActivityGameTz)
                        chatSocket?.connect(lotteryCode)
                        AppLogger.log("ActivityGameTz", "socket connect")
                    }
                }
            }
        })
    }

    /**
     * Stores the price, then rejects the bet when either the price or the count is zero; for
     * example, 2 selections at price 0 give 0 and show the tip.
     */
    fun showBetDialog(price: Int) {
        unitPrice = price
        if (unitPrice * selectedCount == 0) {
            ToastUtil.show(getString(StringIds2.bet_select_tip))
            return
        }

        val tzBeans = mutableListOf<TzBean>()
        // One TzBean per selected item, with the unit price in two fields; a null rule_type
        // becomes an empty string.
        for (item in selectedItems) {
            tzBeans.add(
                TzBean(
                    item.id,
                    ResourceUtil.getString(StringIds2.bet_type_name),
                    item.wanfaname,
                    item.name,
                    item.peilv,
                    unitPrice.toString(),
                    unitPrice.toString(),
                    lotteryCode,
                    item.rule_type ?: "",
                ),
            )
        }
        touzhuDialog = LiveBetConfirmDialog(tzBeans) {
            onBetConfirmed(it)
        }
        touzhuDialog?.show(supportFragmentManager, "LiveConfirmTouzhuDialogFragment")
    }

    /**
     * Ignores the response and only reloads the balance, so the shown balance reflects the bet.
     */
    private fun onBetConfirmed(closeResponse: PublicGameInfoBean) {
        fetchBalance()
    }

    /**
     * Undoes the hiding done by the input button; with price 5 and 4 selections, the button shows
     * 5 and the total shows 20.
     */
    fun updatePriceInputs(price: Int) {
        unitPrice = price
        btnInputEdit?.setText(unitPrice.toString())
        priceText?.setText((unitPrice * selectedCount).toString())
        contentGroup?.visibility = View.VISIBLE
    }

    /**
     * Copies the items instead of keeping the caller's list; with 3 items at price 10, the note
     * shows 3 and the total shows 30.
     */
    fun setSelectedItems(selectedItems: MutableList<Wanfa>) {
        this.selectedItems.clear()
        this.selectedItems.addAll(selectedItems)
        selectedCount = selectedItems.size
        noteText?.setText(selectedCount.toString())
        priceText?.setText((selectedCount * unitPrice).toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.log("ActivityGameTz", "onDestroy")
        // Leaves the room before closing so the leave goes out while the connection is still open.
        if (chatSocket != null) {
            ChatRoomUtils.leaveRoom(chatSocket!!, lotteryCode)
            chatSocket?.close()
        }
        // Cancels requests by tag so late callbacks do not touch views of a finished activity.
        CommonHttpApi.cancelRequest("getBalance")
        CommonHttpApi.cancelRequest("Game_Play")
        CommonHttpApi.cancelRequest("Get_Socket")
        tabMediator?.detach()
    }

    override fun onResume() {
        super.onResume()
        AppLogger.log("ActivityGameTz", "onResume")
    }

    /**
     * Every override from here through onVoiceRoomPushSuccess has an empty body, so onAllGameInfo
     * is the only socket event that changes this screen.
     */
    override fun addFakeFans(list: MutableList<*>?) {
    }

    override fun onAnchorAcceptLinkMic() {
    }

    override fun onAnchorBusy() {
    }

    override fun onAnchorCloseLinkMic(touid: String?, uname: String?) {
    }

    override fun onAnchorInvalid() {
    }

    override fun onAnchorNotResponse() {
    }

    override fun onAnchorRefuseLinkMic() {
    }

    override fun onAudienceApplyLinkMic(u: UserBean?) {
    }

    override fun onAudienceCloseLinkMic(uid: String?, uname: String?) {
    }

    override fun onAudienceLinkMicExitRoom(touid: String?) {
    }

    override fun onAudienceSendLinkMicUrl(uid: String?, uname: String?, playUrl: String?) {
    }

    override fun onBuyGuard(bean: LiveBuyGuardMsgBean?) {
    }

    override fun onChangeTimeCharge(typeVal: Int) {
    }

    override fun onChat(bean: LiveChatBean?) {
    }

    override fun onConnect(successConn: Boolean) {
    }

    override fun onControlMicPosition(uid: String?, position: Int, status: Int) {
    }

    override fun onDisConnect() {
    }

    override fun onEnterRoom(bean: LiveEnterRoomBean?) {
    }

    override fun onGameEbb(obj: com.alibaba.fastjson.JSONObject?) {
    }

    override fun onGameHd(obj: com.alibaba.fastjson.JSONObject?) {
    }

    override fun onGameNz(obj: com.alibaba.fastjson.JSONObject?) {
    }

    override fun onGameZjh(obj: com.alibaba.fastjson.JSONObject?) {
    }

    override fun onGameZp(obj: com.alibaba.fastjson.JSONObject?) {
    }

    override fun onGlobalGift(bean: GlobalGiftBean?) {
    }

    override fun onKick(touid: String?) {
    }

    override fun onLeaveRoom(bean: UserBean?) {
    }

    override fun onLight() {
    }

    override fun onLinkMicAnchorApply(u: UserBean?, stream: String?) {
    }

    override fun onLinkMicAnchorBusy() {
    }

    override fun onLinkMicAnchorClose() {
    }

    override fun onLinkMicAnchorNotResponse() {
    }

    override fun onLinkMicAnchorPlayUrl(pkUid: String?, playUrl: String?) {
    }

    override fun onLinkMicAnchorRefuse() {
    }

    override fun onLinkMicPkApply(u: UserBean?, stream: String?) {
    }

    override fun onLinkMicPkBusy() {
    }

    override fun onLinkMicPkClose() {
    }

    override fun onLinkMicPkEnd(winUid: String?) {
    }

    override fun onLinkMicPkNotResponse() {
    }

    override fun onLinkMicPkRefuse() {
    }

    override fun onLinkMicPkStart(pkUid: String?) {
    }

    override fun onLiveEnd() {
    }

    override fun onLiveGoodsFloat(userName: String?) {
    }

    override fun onLiveGoodsShow(bean: GoodsBean?) {
    }

    override fun onLuckGiftWin(bean: LiveLuckGiftWinBean?) {
    }

    override fun onPrizePoolUp(level: String?) {
    }

    override fun onPrizePoolWin(bean: LiveGiftPrizePoolWinBean?) {
    }

    override fun onRedPack(liveChatBean: LiveChatBean?) {
    }

    override fun onSendDanMu(bean: LiveDanMuBean?) {
    }

    override fun onSendGift(bean: LiveReceiveGiftBean?, chatBean: LiveChatBean?) {
    }

    override fun onSendGiftPk(leftGift: Long, rightGift: Long) {
    }

    override fun onSetAdmin(toUid: String?, isAdmin: Int) {
    }

    override fun onShutUp(touid: String?, content: String?) {
    }

    override fun onSuperCloseLive() {
    }

    override fun onUpdateVotes(uid: String?, addVotes: String?, first: Int) {
    }

    override fun onVoiceRoomApplyUpMic() {
    }

    override fun onVoiceRoomDownMic(uid: String?, type: Int) {
    }

    override fun onVoiceRoomFace(uid: String?, faceIndex: Int) {
    }

    override fun onVoiceRoomHandleApply(
        toUid: String?,
        toName: String?,
        toAvatar: String?,
        position: Int,
    ) {
    }

    override fun onVoiceRoomPushSuccess(uid: String?, pull: String?, userStream: String?) {
    }

    /**
     * Each parse step stops without action on null, and only the first item of the "msg" array is
     * read; pushes for any game whose caipiao differs from lotteryCode are ignored.
     */
    override fun onAllGameInfo(msg: String) {
        AppLogger.log("ActivityGameTz", "onAllGameInfo:$msg")
        val parseObject = JSON.parseObject(msg)
        if (parseObject != null) {
            val msgArray = parseObject.getJSONArray("msg")
            if (msgArray != null) {
                val json = msgArray.getJSONObject(0)
                if (json != null) {
                    val infoBean = JSON.parseObject(json.toString(), GameInfoBean::class.java)
                    if (infoBean != null) {
                        if (TextUtils.equals(infoBean.caipiao, lotteryCode)) {
                            val benqihao = infoBean.benqihao
                            if (!TextUtils.isEmpty(benqihao)) {
                                // The first push only records the issue; a later change, such as
                                // "1001" to "1002", records it and reloads the result, while a
                                // repeat of "1001" does nothing.
                                if (lastExpect == null) {
                                    lastExpect = benqihao
                                } else if (!TextUtils.equals(benqihao, lastExpect)) {
                                    lastExpect = benqihao
                                    fetchLotteryResult() // 获取开奖结果
                                }
                                benqiText?.text = benqihao
                            }

                            val daojishi = infoBean.daojishi
                            if (daojishi != null) {
                                // The countdown is split into minutes and seconds, so 125 shows
                                // "02:05" and anything at 10 or less shows the closed text.
                                countdownSeconds = daojishi.toInt()
                                if (countdownSeconds <= 10) {
                                    endTimeText?.setText(getString(ResourceIds.bet_closed))
                                } else {
                                    val min = countdownSeconds / 60
                                    val sec = countdownSeconds % 60
                                    endTimeText?.setText(
                                        String.format("%02d:%02d", min, sec),
                                    )
                                }
                            }

                            // Forwards the raw message to any dialog that has been created,
                            // whether or not it is still showing.
                            touzhuDialog ?.updateGameInfo(msg)
                        }
                    }
                }
            }
        }
    }
}
