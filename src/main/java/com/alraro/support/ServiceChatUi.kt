package com.alraro.support

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The customer-service chat page of ServiceChatActivity: a title bar with back and the service's
 * name, the messages of this visit and an input row. Messages are kept for the page's lifetime.
 */
object ServiceChatUi {
    @Composable
    fun drawServiceChatPage(
        serviceUid: String,
        serviceName: String,
        serviceAvatar: String,
        onBack: () -> Unit
    ) {
        val messages = remember(serviceUid) { mutableStateListOf<String>() }
        val input = remember { mutableStateOf("") }
        Column(Modifier.fillMaxSize().background(Color.White)) {
            Box(Modifier.fillMaxWidth().height(48.dp)) {
                Text(
                    "<",
                    Modifier.align(Alignment.CenterStart).clickable { onBack() }.padding(horizontal = 16.dp),
                    fontSize = 20.sp
                )
                Text(serviceName, Modifier.align(Alignment.Center), fontSize = 17.sp)
            }
            LazyColumn(
                Modifier.weight(1f).fillMaxWidth().padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                items(messages) { message ->
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                        Text(message, Modifier.background(Color(0xFFEFEFEF)).padding(10.dp))
                    }
                }
            }
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                TextField(input.value, { input.value = it }, Modifier.weight(1f))
                Button({
                    val text = input.value.trim()
                    if (text.isNotEmpty()) {
                        messages.add(text)
                        input.value = ""
                    }
                }, Modifier.padding(start = 8.dp)) { Text("发送") }
            }
        }
    }
}
