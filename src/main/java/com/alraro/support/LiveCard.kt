/*
 * Builds a square, clickable grid card for one live room from a LiveBean. The card shows a
 * Glide-loaded thumbnail with a dark gradient at its foot, two stacked badges at the top-left, and
 * a bottom column with an optional location line and a title badge beside a viewer count. The
 * count is held in state keyed by uid and a LaunchedEffect loop rewrites it at random intervals,
 * so the card recomposes on its own while shown. GameTag and RoomTypeTag are private helpers
 * placed inside LiveCard's inner Box, and RoomTypeTag and the title badge share tagBrush.
 */
package com.alraro.support

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.alraro.common.bean.LiveBean
import com.alraro.main.R
import kotlinx.coroutines.delay

/** Background of the room-type and title badges. */
private val tagBrush = Brush.linearGradient(listOf(Color(0xFFBA57E0), Color(0xFF80A3DE)))

/**
 * Live room grid card.
 *
 * Structure:
 *  ┌──────────────────┐
 *  │  game tag         │  ← over the thumbnail, which has a dark gradient at the bottom
 *  │  room type tag    │
 *  │                   │
 *  │  distance / city  │
 *  │  title   ● count  │
 *  └──────────────────┘
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun LiveCard(
    live: LiveBean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Unused tints
    val glassWhite = Color(0x66FFFFFF)
    val faintWhite = Color(0x40FFFFFF)
    // Solid white, used for the card's 1.3dp rounded outline.
    val borderColor = Color(0xFFFFFFFF)

    // Thumbnail
    val thumbName = live.thumb
    // The URL is rebuilt only when the thumb name changes, and the null check further down shows
    // it can come back null.
    val thumbUrl = remember(thumbName) { ImageLoader.buildGlideUrl(thumbName) }

    // Top-left tags
    val roomType = live.type
    val roomTypeval = live.typeVal
    // A null caipiao, a null name and an empty name all fall back to the fixed label, so GameTag
    // always receives a non-empty string.
    val gameName = live.caipiao?.name.let { if (it.isNullOrEmpty()) "星河秀场" else it }
    // Distance wins over city and blank values count as absent, so a null result hides the
    // location line entirely.
    val cityLabel = live.distance?.takeIf { it.isNotBlank() } ?: live.city?.takeIf { it.isNotBlank() }

    // Bottom bar
    val title = live.title
    // A null uid becomes the empty string, so every card without a uid shares the same remember
    // and effect key.
    val uid = live.uid ?: ""

    // Viewer count, refreshed every 2000–5000 ms while the card is shown.
    val initialCount = remember(uid) { baseCount(uid) }
    // Keyed on uid, so a card reused for another room restarts from that room's base value instead
    // of keeping the old count.
    var fakeCount by remember(uid) { mutableIntStateOf(initialCount) }
    // The loop never ends on its own; Compose cancels it when the card leaves composition or uid
    // changes, and a new loop then starts.
    LaunchedEffect(uid) {
        while (true) {
            // Math.random() is in [0, 1), so the wait falls in [2000, 5000) ms; a draw of 0.5
            // gives 3500 ms.
            val delayMs = (2000 + (Math.random() * 3000)).toLong()
            delay(delayMs)
            fakeCount = nextCount(uid)
        }
    }
    val formatted = formatCount(fakeCount)

    // Modifier order matters here: clip comes before clickable, so the ripple stays inside the
    // rounded corners, and padding comes after both, so the 4dp ring inside the border is still
    // clickable.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(8.dp),
                ambientColor = Color.Transparent,
                spotColor = Color.Transparent
            )
            .border(width = 1.3.dp, color = borderColor, shape = RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(4.dp)
    ) {
        // The inner Box is clipped again so the thumbnail's corners are rounded inside the 4dp
        // inset and not only at the outer border.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(8.dp))
        ) {
            // With no URL, only the gradient and tags are drawn over the empty box. Each load
            // skips Glide's memory cache.
            if (thumbUrl != null) {
                GlideImage(
                    model = thumbUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    requestBuilderTransform = { requestBuilder -> requestBuilder.skipMemoryCache(true) }
                )
            }
            // Gradient overlay at the bottom of the thumb, behind the info rows.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(72.dp)
                    .align(Alignment.BottomCenter)
                    .background(
                        Brush.verticalGradient(
                            listOf(Color.Transparent, Color.Black.copy(alpha = 0.7f))
                        )
                    )
            )

            // Drawn before GameTag, so GameTag sits on top. The 30dp top offset clears the game
            // tag, which takes 4dp padding plus 24dp height, leaving a 2dp gap.
            RoomTypeTag(
                roomType,
                roomTypeval,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 6.dp, top = 30.dp)
            )
            GameTag(
                gameName,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(4.dp)
            )

            // Info rows
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 6.dp, top = 0.dp, end = 6.dp, bottom = 4.dp)
                    .fillMaxWidth()
            ) {
                // The 2dp spacer lives inside this branch, so no empty gap remains when there is
                // no location.
                if (cityLabel != null) {
                    Text(
                        text = cityLabel,
                        color = Color.White.copy(alpha = 0.8f),
                        fontSize = 11.sp,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the title all width left after the count, so the count
                    // keeps its natural width at the right edge and a long title is ellipsized
                    // instead.
                    Box(modifier = Modifier.weight(1f)) {
                        // An empty title leaves this weighted Box blank but still sized, which
                        // keeps the count pinned to the right.
                        if (!title.isNullOrEmpty()) {
                            Box(
                                modifier = Modifier
                                    .align(Alignment.CenterStart)
                                    .clip(RoundedCornerShape(5.dp))
                                    .background(tagBrush)
                                    .padding(horizontal = 6.dp, vertical = 2.dp)
                            ) {
                                Text(
                                    text = live.title,
                                    color = Color.White,
                                    fontSize = 11.sp,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.width(6.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // RoundedCornerShape(50) is 50 percent of the size, so the 6dp box becomes
                        // a circle.
                        Box(
                            modifier = Modifier
                                .size(6.dp)
                                .clip(RoundedCornerShape(50))
                                .background(Color(0xFF05FF9B))
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = formatted!!,
                            color = Color.White.copy(alpha = 0.8f),
                            fontSize = 11.sp
                        )
                    }
                }
            }
        }
    }
}

/** Lottery name on a stretched tag image; the tag widens with the name, never below 110dp. */
@Composable
private fun GameTag(name: String, modifier: Modifier = Modifier) {
    // Width grows 12dp per UTF-16 char on top of 50dp. For example, 4 chars give 98dp, raised to
    // the 110dp floor, and 6 chars give 122dp.
    val tagWidth = remember(name) { name.length * 12 + 50 }
    Box(
        modifier = modifier
            .width(maxOf(110.dp, tagWidth.dp))
            .height(24.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // FillBounds stretches the artwork to whatever width was computed, ignoring its aspect
        // ratio.
        Image(
            painter = painterResource(R.drawable.bg_game_tag),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // The 36dp start padding keeps the text clear of the left part of the tag artwork.
        Text(
            text = name,
            modifier = Modifier.padding(start = 36.dp, end = 6.dp),
            color = Color.White,
            fontSize = 10.sp,
            maxLines = 1
        )
    }
}

/** Room type badge; time-billed rooms also show the price per minute. */
@Composable
private fun RoomTypeTag(type: String?, typeVal: String?, modifier: Modifier = Modifier) {
    // Only type "3" is marked time-based. Null or any code outside "0" to "4" yields an empty
    // label.
    val (text, isTimeBased) = when (type) {
        "0" -> "普通房间" to false
        "1" -> "密码房间" to false
        "2" -> "收费房间" to false
        "3" -> "按时收费" to true
        "4" -> "Vip房间" to false
        else -> "" to false
    }
    // An empty label means the composable emits nothing, so no badge appears for unknown or null
    // types.
    if (text.isEmpty()) return
    Column(modifier = modifier) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(tagBrush)
                .padding(horizontal = 6.dp, vertical = 2.dp)
        ) {
            Text(text = text, color = Color.White, fontSize = 10.sp)
        }
        // The per-minute price badge appears only for type "3" and only when typeVal is non-empty;
        // it shows typeVal followed by a fixed suffix.
        if (isTimeBased && !typeVal.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(2.dp))
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(tagBrush)
                    .padding(horizontal = 6.dp, vertical = 2.dp)
            ) {
                Text(
                    text = "${typeVal}钻/分钟",
                    color = Color.White,
                    fontSize = 9.sp
                )
            }
        }
    }
}
