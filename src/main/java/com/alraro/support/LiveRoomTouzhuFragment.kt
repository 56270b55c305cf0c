/*
 * Shows a full-width bottom dialog for betting on the one game named by data.biaoshi. After the
 * activity is created it binds the views and asynchronously loads the play info, which builds the
 * tabs, coin list, selectable-item grid and number row, and it loads the balance separately. The
 * host pushes countdown messages through updateOpenPanel, and a changed issue number refetches the
 * drawn numbers. Confirming turns the checked items into TzBean objects, opens
 * LiveBetConfirmDialog and closes this panel; that dialog's success is passed on to a LiveActivity
 * host.
 */
package com.alraro.support

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alraro.main.R
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.alraro.common.activity.BaseActivity
import com.alraro.common.bean.Coinimg
import com.alraro.common.bean.GameInfoBean
import com.alraro.common.bean.GamePlayInfo
import com.alraro.common.bean.LotteryResult
import com.alraro.common.bean.PublicGameInfoBean
import com.alraro.common.bean.QiPaiTwoBean
import com.alraro.common.bean.Sqkj
import com.alraro.common.bean.TzBean
import com.alraro.live.activity.BettingRecordActivity
import com.alraro.live.activity.LiveActivity
import com.alraro.live.activity.LotteryHistoryActivity
import com.alraro.live.activity.PlayInstructionsActivity
import org.json.JSONObject

class LiveRoomTouzhuFragment(private val data: QiPaiTwoBean) : BaseDialogFragment() {
    /**
     * Assigned only in the getGamePlay success callback, so the tab listener and the init methods
     * that read it must not run before that response arrives.
     */
    private lateinit var gamePlayInfo: GamePlayInfo
    /**
     * Created in initClassifyList; submitBet checks isInitialized because the user can press
     * submit before the play info has loaded.
     */
    private lateinit var classifyAdapter: GameClassifyAdapter

    private val numberAdapter by lazy { NumberAdapter() }
    private lateinit var benqihaoText: TextView
    private lateinit var endTimeText: TextView
    private lateinit var editText: EditText
    /**
     * Stays null until the first countdown message that has an issue number; after that, any
     * different issue number triggers getOpenLottery.
     */
    private var currentIssue: String? = null
    private var TAG: String = "LiveRoomTouzhuFrg"
    private var tabLayout: TabLayout? = null
    /**
     * Kept in a field so that onDestroyView can remove the same instance from the TabLayout.
     */
    private val tabSelectListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Each group's first item supplies the name that is matched against the tab text,
                // the same name initTabs used as the label, so an empty group would throw here.
                gamePlayInfo.wanfa.forEach { listWanfa ->
                    if (listWanfa[0].wanfaname == tab.text) {
                        listWanfa.forEach {
                            // The chosen group's checks are cleared before it is shown, so
                            // returning to a tab never shows earlier selections.
                            it.isChecked = false
                        }
                        classifyAdapter.setData(listWanfa)
                        // Non-local return from the inline forEach, so only the first group whose
                        // name matches is shown.
                        return
                    }
                }
            }
        }

    /**
     * Because the lookup is by tag, the message is silently dropped unless this panel was shown
     * under exactly that tag.
     */
    companion object {
        /** A game's issue ({"msg":[{caipiao, benqihao, daojishi}]}, the answer to GameInfo) to the panel open here. */
        @JvmStatic
        fun updateOpenPanel(manager: FragmentManager, msg: String) {
            (manager.findFragmentByTag("LiveRoomTouzhuDialogFragment") as? LiveRoomTouzhuFragment)?.updateCountdown(msg)
        }
    }

    override fun isCancelable(): Boolean {
        return true
    }

    /**
     * Works only after initViews has set endTimeText, because the countdown text is written to it
     * directly.
     */
    fun updateCountdown(msg: String) {
        AppLogger.log(TAG, "time:$msg")
        val json = JSON.parseObject(msg)
        // The early returns drop a message that does not parse or has no "msg" array.
        json ?: return
        val msgArray = json.getJSONArray("msg") ?: return
        val jsonObject = msgArray.getJSONObject(0) ?: return
        val gameInfo = JSON.parseObject(jsonObject.toString(), GameInfoBean::class.java) ?: return
        // Countdown messages for other games are ignored, so a panel only reacts to its own
        // data.biaoshi.
        if (!TextUtils.equals(gameInfo.caipiao, data.biaoshi)) {
            return
        }

        gameInfo.benqihao?.let { issue ->
            if (TextUtils.isEmpty(issue)) return@let
            // Example: with currentIssue null, "100" is only stored; a later "100" does nothing;
            // "101" stores the new value and refetches the drawn numbers.
            when (currentIssue) {
                null -> {
                    currentIssue = issue
                }

                issue -> {
                    // 不用处理
                }

                else -> {
                    currentIssue = issue
                    // 期数改变了，重新获取开奖号码
                    getOpenLottery()
                }
            }
        }

        gameInfo.daojishi?.let { countdown ->
            if (countdown <= 10) {
                endTimeText.text = getString(R.string.stop_bet)
                return
            }
            // Example: 125 seconds gives 2 and 5, shown as "02:05"; 6000 seconds gives "100:00",
            // since %02d only pads and never truncates.
            val minutes = countdown / 60
            val seconds = countdown % 60
            val format = String.format("%02d:%02d", minutes, seconds)
            endTimeText.text = format
        }
    }

    override fun getStyle(): Int {
        return R.style.dialogStyle
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_layout
    }

    /**
     * Makes the dialog full width, only as tall as its content, and anchored to the bottom of the
     * screen.
     */
    override fun configureWindow(window: Window) {
        window.setWindowAnimations(R.style.windowAnimations)
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    /**
     * Views are bound here rather than at construction, so the lateinit view fields are unusable
     * before this callback.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        editText = findViewById(R.id.et_amount)
        endTimeText = findViewById(R.id.tv_end_time)
        benqihaoText = findViewById(R.id.tv_benqihao)
        val icon = findViewById<RoundedImageView>(R.id.iv_icon)
        ImageLoader.loadStableUrl(icon.context, data.icon, icon)

        bindClicks()
        // The lists are not built here; requestGamePlay builds them later in its callback, while
        // the balance is loaded at the same time by its own request.
        requestGamePlay()
        fetchAvailableBalance()
    }

    private fun requestGamePlay() {
        CommonHttpApi.getGamePlay(data.id.toString(), data.biaoshi, object : ApiCallback() {
            // Inside this callback the parameter data shadows the fragment's data property and
            // holds the response strings.
            override fun onSuccess(code: Int, msg: String?, data: Array<out String?>?) {
                if (code == 0 && data?.isNotEmpty() == true) {
                    // Only the first response string is parsed, and the four init calls below all
                    // read the gamePlayInfo it produces.
                    gamePlayInfo = JSON.parseObject(data[0], GamePlayInfo::class.java)
                    initTabs()
                    initCoinList()
                    initClassifyList()
                    initNumberList()
                } else {
                    // On a non-zero code or an empty response, nothing is built and only the
                    // server message is shown.
                    ToastUtil.show(msg)
                }
            }
        })
    }

    private fun initTabs() {
        tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        // The local copy lets the nullable field be used without being read again.
        val tabLayout = tabLayout
        gamePlayInfo.wanfa.let {
            tabLayout?.let { tab ->
                val lastIndex = it.size
                for (i in 0 until lastIndex) {
                    tab.addTab(
                        tab.newTab().setText(it[i][0].wanfaname)
                    )
                }
                // The listener is added after the tabs because TabLayout selects the first tab it
                // adds; that selection therefore does not fire the listener before classifyAdapter
                // exists.
                tab.addOnTabSelectedListener(tabSelectListener)
            }
        }
    }

    /**
     * coin  金币列表
     */
    private fun initCoinList() {
        val recyclerView = findViewById<RecyclerView>(R.id.rv_coin)
        val coinImgList = gamePlayInfo.coinimg
        val adapter = CoinAdapter(coinImgList)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { item, position ->
            editText.setText((item as Coinimg).coin)
        }
    }

    private fun initClassifyList() {
        val recyclerView = findViewById<RecyclerView>(R.id.rv_classify)
        // The grid starts with the first group, which matches the tab TabLayout selected first.
        val wanfaList = gamePlayInfo.wanfa[0]
        classifyAdapter = GameClassifyAdapter(wanfaList)
        recyclerView.layoutManager = GridLayoutManager(mContext, 4)
        recyclerView.adapter = classifyAdapter

        // The first sqkj entry supplies the issue shown in the header until getOpenLottery
        // replaces it.
        val sqkj: Sqkj = gamePlayInfo.sqkj[0]
        showCurrentIssue(sqkj.expect)
    }

    private fun initNumberList() {
        val recyclerView = findViewById<RecyclerView>(R.id.rv_number)
        // opencode is a comma-separated string, so "3,7,9" becomes the items "3", "7" and "9".
        val numberList = gamePlayInfo.sqkj[0].opencode.split(",")
        recyclerView.adapter = numberAdapter
        numberAdapter.setData(numberList)
    }

    /**
     * 请求开奖号码
     */
    private fun getOpenLottery() {
        // Called only when the issue number changes; a non-zero code is ignored and the old
        // numbers stay.
        CommonHttpApi.getOpenLottery(data.biaoshi, object : ApiCallback() {
            override fun onSuccess(
                code: Int,
                msg: String?,
                data: Array<out String?>?
            ) {
                if (code == 0) {
                    if (data.isNullOrEmpty()) return
                    // The first response string is JSON whose "jiang" field holds another JSON
                    // string, which Gson parses into LotteryResult; org.json throws JSONException
                    // if the outer string is malformed or has no "jiang".
                    val obj = JSONObject(data[0])
                    val jiangStr = obj.getString("jiang")
                    val jiang = Gson().fromJson(jiangStr, LotteryResult::class.java)
                    numberAdapter.setData(jiang.opencode.split(","))
                    showCurrentIssue(jiang.expect)
                }
            }
        })
    }

    private fun bindClicks() {
        findViewById<View>(R.id.btn_submit).setOnClickListener {
            submitBet()
        }
        // 开奖历史
        findViewById<View>(R.id.btn_lottery_history).setOnClickListener {
            LotteryHistoryActivity.launch(mContext, data.biaoshi)
        }
        findViewById<View>(R.id.btn_betting_record).setOnClickListener {
            BettingRecordActivity.launch(mContext, data.biaoshi)
        }
        // 玩法说明
        findViewById<View>(R.id.btn_play_instructions).setOnClickListener {
            PlayInstructionsActivity.launch(mContext, data.content)
        }
        findViewById<View>(R.id.btn_close).setOnClickListener {
            dismiss()
        }
    }

    /**点击“确认”调用。*/
    private fun submitBet() {
        // The amount is only trimmed and checked for emptiness; its format is not checked here.
        val amount = editText.text.toString().trim()
        if (TextUtils.isEmpty(amount)) {
            ToastUtil.show(ResourceUtil.getString(R.string.please_select_bet))
            return
        }
        if (!::classifyAdapter.isInitialized) {
            ToastUtil.show(getString(R.string.lhc_msg_z))
            return
        }
        // 选中的 投注项
        val wanfaList = classifyAdapter.currentList.filterTo(ArrayList()) { it.isChecked }
        // 下注数据
        val listTzBean = wanfaList.mapTo(ArrayList(wanfaList.size)) {
            // The same amount string fills two constructor arguments, and a null rule_type becomes
            // an empty string.
            TzBean(
                it.id,
                data.name,
                it.wanfaname,
                it.name,
                it.peilv,
                amount,
                amount,
                data.biaoshi,
                it.rule_type ?: "",
            )
        }

        // The panel stays open when no item is checked, so the user can still make a selection.
        if (listTzBean.isEmpty()) {
            ToastUtil.show(getString(R.string.lhc_msg_z))
            return
        }
        val dialog = LiveBetConfirmDialog(listTzBean) {
            onBetSuccess(it)
        }
        // The host must be a BaseActivity; the confirm dialog is added to the activity's fragment
        // manager, so it survives the dismiss below.
        dialog.show(
            (mContext as BaseActivity).supportFragmentManager,
            "LiveConfirmTouzhuDialogFragment"
        )
        dismiss()
    }

    private fun onBetSuccess(bean: PublicGameInfoBean) {
        AppLogger.log(TAG,"=========tzSuccess==========")
        // Only a LiveActivity host is told about the success; with any other host the result is
        // only logged.
        if (mContext is LiveActivity) {
            (mContext as LiveActivity).handleBetSuccess(bean)
        }
    }

    private fun fetchAvailableBalance() {
        CommonHttpApi.getBalance(object : ApiCallback() {
            // On code 0 the first string is shown unchanged as the balance; a failure leaves the
            // previous text.
            override fun onSuccess(code: Int, msg: String?, info: Array<out String?>?) {
                if (code == 0) {
                    if (info.isNullOrEmpty()) return
                    findViewById<TextView>(R.id.tv_balance).text = info[0]
                }
            }
        })
    }

    /**
     * Result: the current_round text, then the issue, four spaces, then the time_left text.
     */
    private fun showCurrentIssue(issue: String) {
        benqihaoText.text = StringUtil.concat(
            ResourceUtil.getString(R.string.current_round),
            issue,
            "    ",
            ResourceUtil.getString(R.string.time_left)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Requests are cancelled by tag, so only calls registered under these two tags are stopped
        // when the view goes away.
        CommonHttpApi.cancelRequest("Game_Play")
        CommonHttpApi.cancelRequest("getBalance")
        tabLayout?.removeOnTabSelectedListener(tabSelectListener)
    }

    override fun onStart() {
        super.onStart()
        val context = mContext
        if (context is LiveGameHost) {
            // Each time the panel starts, a LiveGameHost host is asked to send info for this
            // panel's game.
            context.sendGameInfo(data.biaoshi)
        }
        AppLogger.log(TAG, "LiveRoomTouzhuDialogFragment onStart")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val context = mContext
        if (context is LiveGameHost) {
            // When the panel closes, the host is sent this game's id only if the host's current
            // game id differs from it.
            if (!TextUtils.equals(context.liveGameBiaoZhi, data.biaoshi)) {
                context.sendChangeGameInfo(data.biaoshi)
            }
        }
        AppLogger.log(TAG, "LiveRoomTouzhuDialogFragment  onDismiss:${data.biaoshi}")
    }
}
