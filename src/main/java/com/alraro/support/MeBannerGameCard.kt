/*
 * Builds a profile card as a Compose column with three parts: a banner area, a game icon row shown
 * only while the session's game flag is on, and two feature tiles. The public renderCard wraps
 * renderCardContent. That function keeps the game flag in Compose state and subscribes a
 * GameStatusListener to the default EventBus, so later events can show or hide the game row. The
 * banner area shows remote images when any banner has a URL. Otherwise it shows a bundled bitmap,
 * or a looping ExoPlayer video that follows the lifecycle and page visibility.
 */
package com.alraro.support

import android.net.Uri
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.layout.ContentScale
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.alraro.common.bean.BannerBean
import com.alraro.main.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Draws a 1 dp rule whose gradient is transparent at both ends and half-alpha in the middle; it
 * separates the card's sections.
 */
@Composable
private fun renderDividerLine() =
    Box(
        Modifier.fillMaxWidth()
            .height(1.dp)
            .background(
                Brush.horizontalGradient(
                    listOf(Color.Transparent, Color(0xFFB39DDB).copy(alpha = 0.5f), Color.Transparent)
                )
            )
    )

/**
 * Draws a 100 dp tall tile whose fill and border share the 12 dp corner shape. The caller's
 * modifier comes first, so the Row weight it carries decides the width.
 */
@Composable
private fun renderFeatureCard(title: String, onClick: () -> Unit, modifier: Modifier = Modifier) =
    Box(
        modifier
            .height(100.dp)
            .background(Color(0x30FFFFFF), RoundedCornerShape(12.dp))
            .border(0.75.dp, Color(0x30FFFFFF), RoundedCornerShape(12.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(title, color = Color(0xB3000000), fontSize = 11.sp)
    }

/**
 * Both tiles have weight 1 and a 10 dp gap, so each gets half of the remaining width: (width − 10
 * dp) / 2.
 */
@Composable
private fun renderFeatureCards(onWalletInfoClick: () -> Unit, onSystemInfoClick: () -> Unit) =
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        renderFeatureCard("钱包信息", onWalletInfoClick, Modifier.weight(1f))
        renderFeatureCard("系统信息", onSystemInfoClick, Modifier.weight(1f))
    }

/**
 * Here weight is a fraction passed to fillMaxSize, not a layout weight. The icon fills 3/4 of the
 * square box by default, and Fit keeps its aspect ratio inside that area.
 */
@Composable
private fun renderGameCard(item: GameItem, onClick: () -> Unit, modifier: Modifier = Modifier, weight: Float = 3f / 4f) =
    Box(
        modifier
            .aspectRatio(1f)
            .border(0.75.dp, Color.White, RoundedCornerShape(10.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(item.iconRes),
            contentDescription = item.title,
            modifier = Modifier.fillMaxSize(weight),
            contentScale = ContentScale.Fit
        )
    }

/**
 * Each card has weight 1 and is square, so the row's height follows each card's width. For
 * example, four items give each card (width − 30 dp) / 4.
 */
@Composable
private fun renderGameGrid(gameItems: List<GameItem>, onGameClick: (GameItem) -> Unit) =
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        gameItems.forEach {
            // The lambda captures this iteration's item, so each card reports its own GameItem.
            renderGameCard(it, { onGameClick(it) }, Modifier.weight(1f))
        }
    }

@Composable
private fun renderCardContent(
    banners: List<BannerBean>,
    gameItems: List<GameItem>,
    onBannerClick: (Int) -> Unit,
    onGameClick: (GameItem) -> Unit,
    onWalletInfoClick: () -> Unit,
    onSystemInfoClick: () -> Unit
) {
    // The session supplies the starting value; after that, only GameStatusListener events change
    // it.
    var isLoggedIn by remember { mutableStateOf(UserSession.getInstance().isGameEnabled()) }
    // Keyed on Unit, the listener is registered once on entering composition and unregistered on
    // leaving. Without that, the bus would keep the listener and this state alive after the card
    // is gone.
    DisposableEffect(Unit) {
        val listener = GameStatusListener { isLoggedIn = it }
        EventBus.getDefault().register(listener)
        onDispose { EventBus.getDefault().unregister(listener) }
    }
    renderBannerArea(banners, onBannerClick)
    if (isLoggedIn) {
        Spacer(Modifier.height(8.dp))
        renderDividerLine()
        Spacer(Modifier.height(8.dp))
        // Only the first four items are shown; a shorter list gives wider cards, since the width
        // is split among fewer weights.
        renderGameGrid(gameItems.take(4), onGameClick)
    }
    Spacer(Modifier.height(8.dp))
    renderDividerLine()
    Spacer(Modifier.height(8.dp))
    renderFeatureCards(onWalletInfoClick, onSystemInfoClick)
}

/**
 * Acts as the EventBus subscriber. The MAIN thread mode delivers events on the main thread, so
 * onUpdated writes Compose state from there.
 */
internal class GameStatusListener(private val onUpdated: (Boolean) -> Unit) {
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameStatusChanged(event: GameStatusEvent?) {
        // A missing event value falls back to reading the flag from the session again.
        onUpdated(event?.enabled ?: UserSession.getInstance().isGameEnabled())
    }
}

@Composable
fun renderCard(
    banners: List<BannerBean>,
    gameItems: List<GameItem>,
    onBannerClick: (Int) -> Unit,
    onGameClick: (GameItem) -> Unit,
    onWalletInfoClick: () -> Unit,
    onSystemInfoClick: () -> Unit
) {
    // Padding comes after innerCardBackground, so the background also covers the 10 dp inset.
    Column(
        modifier = Modifier.fillMaxWidth().innerCardBackground().padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        renderCardContent(banners, gameItems, onBannerClick, onGameClick, onWalletInfoClick, onSystemInfoClick)
    }
}

// Shows the remote banner images; without any, a static bitmap of the bundled resource, else the resource as a looping video.
@Composable
private fun renderBannerArea(banners: List<BannerBean>, onBannerClick: (Int) -> Unit) {
    // Recomputed only when banners changes; null and empty URLs are dropped.
    val imageUrls = remember(banners) {
        banners.mapNotNull { bannerBean ->
            bannerBean.imageUrl?.takeIf { it.isNotEmpty() }
        }
    }

    if (imageUrls.isNotEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(BannerDimens.height)
                .clip(RoundedCornerShape(BannerDimens.cornerRadius))
        ) {
            Me_BannerImage(urls = imageUrls, onClick = onBannerClick)
        }
        // The early return keeps the placeholder and video code below out of composition, so no
        // player is built while URLs exist.
        return
    }

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val isVisible = LocalPageVisible.current
    // The lifecycle observer is created only once, so it reads visibility through this updated
    // state instead of the value captured at creation.
    val currentIsVisible by rememberUpdatedState(isVisible)
    // With no key, the bitmap is decoded once while this branch stays in composition. It is scaled
    // to the screen width and to the banner height in pixels, for example 150 dp at density 3
    // gives 450 px; toInt truncates any fraction.
    val staticPlaceholder = remember {
        val widthPx = context.resources.displayMetrics.widthPixels
        val heightPx = (BannerDimens.height.value * context.resources.displayMetrics.density).toInt()
        BitmapLoader.loadScaled(context, R.drawable.banner_placeholder, widthPx, heightPx)
    }

    // Only when decoding returns null does control fall through to the video path, which uses the
    // same resource id.
    if (staticPlaceholder != null) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(BannerDimens.height)
                .clip(RoundedCornerShape(BannerDimens.cornerRadius))
                .clickable { onBannerClick(0) }
        ) {
            Image(
                bitmap = staticPlaceholder.asImageBitmap(),
                contentDescription = "banner",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        return
    }

    // Remembered so that recomposition reuses one player; REPEAT_MODE_ONE loops the single media
    // item.
    val player = remember {
        ExoPlayer.Builder(context)
            .build()
            .apply {
                repeatMode = Player.REPEAT_MODE_ONE
            }
    }
    DisposableEffect(Unit) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // On resume, the player plays only if the page is visible; pausing happens no
                    // matter what.
                    if (currentIsVisible) player.play()
                }
                Lifecycle.Event.ON_PAUSE -> player.pause()
                Lifecycle.Event.ON_DESTROY -> player.release()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // This runs when the branch leaves composition, including when banner URLs arrive later
        // and the early return skips this code. The observer is removed and the player released.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            player.release()
        }
    }

    // Runs once. The URI is built from the package name and the drawable's id, and prepare follows
    // setMediaItem so the item is loaded before play.
    LaunchedEffect(Unit) {
        val uri = Uri.parse("android.resource://${context.packageName}/${R.drawable.banner_placeholder}")
        player.setMediaItem(MediaItem.fromUri(uri))
        player.prepare()
        if (BannerDimens.muted) {
            player.volume = 0f
        }
    }

    // Keyed on visibility, so it runs on first composition and again whenever the page visibility
    // flips.
    LaunchedEffect(isVisible) {
        if (isVisible) {
            player.play()
        } else {
            player.pause()
        }
    }

    // Clicks on the video report index 0, the same as the static placeholder.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(BannerDimens.height)
            .clip(RoundedCornerShape(BannerDimens.cornerRadius))
            .clickable { onBannerClick(0) }
    ) {
        // The factory runs once: it binds the remembered player to a new PlayerView and hides the
        // playback controls.
        AndroidView(
            factory = {
                PlayerView(context).apply {
                    this.player = player
                    useController = false
                    resizeMode = 4
                    // Best effort: overwrite the private surfaceType field, ignoring any failure.
                    try {
                        val field = PlayerView::class.java.getDeclaredField("surfaceType")
                        field.isAccessible = true
                        field.setInt(this, 1)
                    } catch (e: Exception) {
                    }
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}
