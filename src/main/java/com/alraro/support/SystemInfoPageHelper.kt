/*
 * A composable page that asks the server for system notices when it enters composition and keeps
 * the answer in remembered state. The page shows a spinner while that state is null, a "no
 * messages" text for an empty list, and otherwise a scrolling list. The success and error
 * callbacks both replace the state with a list, which recomposes the page. Leaving composition
 * cancels the request by the service name.
 */
package com.alraro.support

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.fastjson.JSON
import com.alraro.common.bean.NoticeBean

/** The system messages page: a title bar with back, and the messages the server has for the user. */
object SystemInfoPageHelper {

    /**
     * Passed as both arguments of getRequest, and as the key that cancelRequests takes in
     * onDispose.
     */
    private const val SERVICE = "Message.getSystemNotice"

    @Composable
    fun SystemInfoPage(onBack: () -> Unit, modifier: Modifier = Modifier) {
        // null means still loading. An empty list means either nothing to show or a failed
        // request.
        var messages by remember { mutableStateOf<List<NoticeBean>?>(null) }
        // Keyed on Unit, so the request is made once per entry into composition, not on each
        // recomposition.
        DisposableEffect(Unit) {
            ApiClient.getInstance().getRequest<String>(SERVICE, SERVICE)
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .execute(object : ApiCallback() {
                    override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                        // A non-zero code or a null info is shown as no messages, the same as an
                        // error. Otherwise each string in info is parsed as one NoticeBean JSON
                        // object.
                        messages = if (code == 0 && info != null) {
                            info.map { JSON.parseObject(it, NoticeBean::class.java) }
                        } else {
                            emptyList()
                        }
                    }

                    override fun onError() {
                        messages = emptyList()
                    }
                })
            // Cancels requests under SERVICE when the page leaves composition.
            onDispose { ApiClient.getInstance().cancelRequests(SERVICE) }
        }
        Column(modifier = modifier.background(Color.White)) {
            Row(modifier = Modifier.fillMaxWidth().height(48.dp), verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onBack) { Text("返回") }
                Text("系统消息", fontSize = 17.sp, fontWeight = FontWeight.Bold)
            }
            // Copied into a local val because the delegated property can't be smart cast after the
            // null check.
            val list = messages
            when {
                list == null -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
                list.isEmpty() -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text("暂无消息", color = Color.Gray)
                }
                else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Each notice shows its content, else its txt, else an empty string, and is
                    // followed by a divider.
                    items(list) { notice ->
                        Text(
                            notice.content ?: notice.txt ?: "",
                            modifier = Modifier.fillMaxWidth().padding(16.dp),
                        )
                        HorizontalDivider()
                    }
                }
            }
        }
    }
}
