/*
 * Renders a "my bets" bottom sheet with Jetpack Compose. MyBetBottomSheet puts a LazyColumn inside
 * BaseBottomSheetContainer and derives a near-end flag from the scroll position. It keys a
 * LaunchedEffect on that flag and hands onLoadMore to LoadMoreEffect. Each row reaches
 * MyBetItemCard through MyBetItemContent and itemCard. The card finds the play name in
 * playConfigs, builds a description of the bet from its type and content, and lays out issue,
 * status badge, play, amount and odds. Helpers map status codes and zodiac and element names to
 * display text and colours, and every composable here registers a restart lambda at its end.
 */
package com.alraro.support;

import com.alraro.main.bean.MyBetItem;
import com.alraro.main.bean.PlayConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.draw.ClipKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.unit.Dp;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.RectangleShapeKt;
import kotlin.text.StringsKt;
import androidx.compose.foundation.layout.PaddingKt;
import kotlin.Pair;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.text.Regex;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.material3.TextKt;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.unit.DpKt;

/**
 * 我的投注底部弹窗
 *
 * 显示投注列表，滚动到列表末尾附近时加载更多。
 */
public abstract class MyBetBottomSheetKt {
    // 日志标签
    private static final String TAG = "MyBetBottomSheet";

    // === MyBetBottomSheet：底部弹窗主容器 ===
    // 功能：显示投注列表，支持上拉加载更多
    public static final void MyBetBottomSheet(List items, List playConfigs, boolean isLoading, Function0 onLoadMore, Function0 onDismiss, Composer $composer, int $changed) {
        // A null argument throws here, before any composition group is opened.
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(playConfigs, "playConfigs");
        Intrinsics.checkNotNullParameter(onLoadMore, "onLoadMore");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        Composer composer = $composer.startRestartGroup(-1357561814);
        int $dirty;
        // $changed holds a force flag at bit 0 and then three bits per parameter: items 1-3,
        // playConfigs 4-6, isLoading 7-9, onLoadMore 10-12, onDismiss 13-15. When the caller left
        // a slot at zero, the composer compares the argument itself and writes 4 (changed) or 2
        // (unchanged) into that slot.
        if (($changed & 6) == 0) {
            $dirty = (composer.changedInstance(items) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composer.changedInstance(playConfigs) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= composer.changed(isLoading) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= composer.changedInstance(onLoadMore) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= composer.changedInstance(onDismiss) ? 16384 : 8192;
        }
        // 0x2493 selects the force bit and the low bit of each of the five slots. 9362 means every
        // slot holds 2 and force is clear, so the body is skipped only when all five arguments
        // match the last composition and the composer allows skipping.
        if (($dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1357561814, $dirty, -1,
                        "com.alraro.main.ui.betting.sheets.MyBetBottomSheet (MyBetBottomSheet.kt:86)");
            }
            // Runs every time the body executes, including forced restarts, not only when the data
            // changes.
            AppLogger.debug(TAG, ">>> MyBetBottomSheet: items=" + items.size() + "\u6761, isLoading=" + isLoading);
            // rememberComposableLambda keeps one wrapper instance across recompositions and swaps
            // in this new block each time. The captured items, configs and callbacks are therefore
            // the current ones.
            BaseBottomSheet.BaseBottomSheetContainer("我的投注", onDismiss, null, ComposableLambdaKt.rememberComposableLambda(-2100478420, true, new Function3() {
                // Public wrapper around the private shouldLoadMore reader.
                public static final boolean readShouldLoadMore(State shouldLoadMore$delegate) {
                    return shouldLoadMore(shouldLoadMore$delegate);
                }

                // 最后一个可见项进入列表末尾两项以内时需要加载更多
                private static final boolean computeShouldLoadMore(LazyListState listState) {
                    // Example: with 20 rows the bound is 18, so last visible index 18 gives true
                    // and 17 gives false. With no rows the result is false. With one row the bound
                    // is -1, so even no visible row (-1) gives true; with two rows, true once row
                    // 0 is visible. totalItems also counts the loading footer while it is shown.
                    LazyListLayoutInfo layoutInfo = listState.getLayoutInfo();
                    int totalItems = layoutInfo.getTotalItemsCount();
                    LazyListItemInfo lastVisible = (LazyListItemInfo) CollectionsKt.lastOrNull(layoutInfo.getVisibleItemsInfo());
                    int lastVisibleIndex = lastVisible != null ? lastVisible.getIndex() : -1;
                    if (totalItems > 0) {
                        totalItems -= 2;
                        if (lastVisibleIndex >= totalItems) {
                            return true;
                        }
                    }
                    return false;
                }

                // Reading the value during composition subscribes the caller to the derived state.
                // The caller then recomposes only when the boolean flips, not on every scroll
                // offset change.
                private static final boolean shouldLoadMore(State shouldLoadMore$delegate) {
                    return (Boolean) shouldLoadMore$delegate.getValue();
                }

                // Builds the list DSL: one entry per element of list, each drawn by
                // MyBetItemContent, then a single footer entry while loading is true. Every row
                // gets the item id as its key and the shared null content type.
                private static final Unit lazyListContent(List list, boolean loading, List configs, LazyListScope $this$LazyColumn) {
                    Intrinsics.checkNotNullParameter($this$LazyColumn, "$this$LazyColumn");
                    // LazyColumn rejects duplicate keys, so ids must be distinct within one list.
                    // The key also keeps a row's remembered state attached to its item when rows
                    // shift after more items arrive.
                    Function1 keySelector = given0 -> itemKey((MyBetItem) given0);
                    NoContentType contentType = NoContentType.instance;
                    $this$LazyColumn.items(list.size(), new ItemKeyProvider(keySelector, list), new ItemContentTypeProvider(contentType, list),
                            (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, new MyBetItemContent(list, configs)));
                    // The footer comes after the items, so it raises getTotalItemsCount by one
                    // while shown.
                    if (loading) {
                        $this$LazyColumn.item(null, null, MyBetBottomSheetSingletons.INSTANCE.getLoadingFooter());
                    }
                    return Unit.INSTANCE;
                }

                // The id becomes the lazy-list key, so it is compared by equals across
                // recompositions.
                private static final Object itemKey(MyBetItem it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    return it.getId();
                }

                public final void invoke(ColumnScope $this$BaseBottomSheetContainer, Composer sheetComposer, int sheetChanged) {
                    Intrinsics.checkNotNullParameter($this$BaseBottomSheetContainer, "$this$BaseBottomSheetContainer");
                    // The body may skip only when the force bit is clear, the flags mark the
                    // inputs unchanged, and the composer allows skipping.
                    if ((sheetChanged & 0x11) == 16 && sheetComposer.getSkipping()) {
                        sheetComposer.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2100478420, sheetChanged, -1,
                                "com.alraro.main.ui.betting.sheets.MyBetBottomSheet.<anonymous> (MyBetBottomSheet.kt:93)");
                    }
                    // Starts at the first row with zero offset and returns the same state instance
                    // on later compositions. The derived state remembered below relies on that
                    // instance staying the same.
                    LazyListState listState = LazyListStateKt.rememberLazyListState(0, 0, sheetComposer, 0, 3);
                    sheetComposer.startReplaceGroup(1849434622);
                    Object rememberedState = sheetComposer.rememberedValue();
                    Composer.Companion composerCompanion = Composer.Companion;
                    // Remembered without keys, so the derived state is created once. It recomputes
                    // only when the layout info it reads from listState changes.
                    if (rememberedState == composerCompanion.getEmpty()) {
                        rememberedState = SnapshotStateKt.derivedStateOf(() -> computeShouldLoadMore(listState));
                        sheetComposer.updateRememberedValue(rememberedState);
                    }
                    State shouldLoadMore$delegate = (State) rememberedState;
                    sheetComposer.endReplaceGroup();
                    // Read here so the current flag can serve as the LaunchedEffect key below.
                    Boolean shouldLoadMore = shouldLoadMore(shouldLoadMore$delegate);
                    sheetComposer.startReplaceGroup(-1746271574);
                    // The effect block is rebuilt when isLoading or onLoadMore changes, so
                    // LoadMoreEffect receives the current values. The non-short-circuit | makes
                    // both changed calls run, which keeps the composer's slot reads in a fixed
                    // order.
                    boolean invalid = sheetComposer.changed(isLoading) | sheetComposer.changed(onLoadMore);
                    boolean loading = isLoading;
                    Function0 loadMore = onLoadMore;
                    Object rememberedEffect = sheetComposer.rememberedValue();
                    if (invalid || rememberedEffect == composerCompanion.getEmpty()) {
                        rememberedEffect = new LoadMoreEffect(loading, loadMore, shouldLoadMore$delegate, null);
                        sheetComposer.updateRememberedValue(rememberedEffect);
                    }
                    Function2 effect = (Function2) rememberedEffect;
                    sheetComposer.endReplaceGroup();
                    // Keyed on the boolean value alone, so the effect is cancelled and relaunched
                    // each time shouldLoadMore flips, either false to true or back.
                    EffectsKt.LaunchedEffect(shouldLoadMore, effect, sheetComposer, 0);
                    // Rows are 10 dp apart and the list fills the sheet's width.
                    Arrangement.HorizontalOrVertical verticalArrangement = ComposeCalls.spacedBy(DpKt.getDp(10));
                    Modifier listModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                    sheetComposer.startReplaceGroup(-1746271574);
                    // Same remember pattern: the DSL lambda is rebuilt when items, configs or
                    // isLoading change. The LazyColumn then sees new rows, or the footer appearing
                    // or disappearing.
                    boolean invalidContent = sheetComposer.changedInstance(items) | sheetComposer.changedInstance(playConfigs) | sheetComposer.changed(isLoading);
                    List list = items;
                    boolean showLoading = isLoading;
                    List configs = playConfigs;
                    Object rememberedContent = sheetComposer.rememberedValue();
                    if (invalidContent || rememberedContent == composerCompanion.getEmpty()) {
                        rememberedContent = (Function1) given0 -> lazyListContent(list, showLoading, configs, (LazyListScope) given0);
                        sheetComposer.updateRememberedValue(rememberedContent);
                    }
                    Function1 content = (Function1) rememberedContent;
                    sheetComposer.endReplaceGroup();
                    // Receives the same listState that the derived flag reads, so the flag follows
                    // this list's scrolling.
                    LazyDslKt.LazyColumn(listModifier, listState, null, false, verticalArrangement, null, null, false, null, content, sheetComposer, 24582, 492);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                @Override
                public Object invoke(Object p1, Object p2, Object p3) {
                    // Bridges the erased Function3 call to the typed invoke; the change flags
                    // arrive boxed as p3.
                    invoke((ColumnScope) p1, (Composer) p2, ((Number) p3).intValue());
                    return Unit.INSTANCE;
                }
            }, composer, 54), composer, $dirty >> 9 & 0x70 | 0xc06, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when the body read no observable state. Otherwise the
        // lambda lets Compose rerun just this function with the same arguments.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((restartComposer, force) -> restartMyBetBottomSheet(items, playConfigs, isLoading, onLoadMore, onDismiss, $changed, (Composer) restartComposer, (Integer) force));
        }
    }

    /**
     * Reruns the sheet from its restart scope. OR-ing 1 sets the force bit so the rerun does not
     * skip, and updateChangedFlags adjusts the slot bits for reuse.
     */
    private static final Unit restartMyBetBottomSheet(List items, List playConfigs, boolean isLoading, Function0 onLoadMore, Function0 onDismiss, int $changed, Composer $composer, int $force) {
        MyBetBottomSheet(items, playConfigs, isLoading, onLoadMore, onDismiss, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Computes the row texts first, then emits a card Column holding three children. The header
     * row holds the issue label and value plus the status badge, the play row holds label and
     * value, and the footer row holds amount and odds.
     */
    private static final void MyBetItemCard(MyBetItem item, List playConfigs, Composer $composer, int $changed) {
        int $dirty = $changed;
        Composer composer = $composer.startRestartGroup(804660821);
        // item is compared with changed and playConfigs by instance. The card skips when 0x13
        // equals 18, meaning both are unchanged and force is clear, and the composer allows
        // skipping.
        if (($changed & 6) == 0) {
            $dirty = (composer.changed(item) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composer.changedInstance(playConfigs) ? 32 : 16;
        }
        if (($dirty & 0x13) != 18 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(804660821, $dirty, -1, "com.alraro.main.ui.betting.sheets.MyBetItemCard (MyBetBottomSheet.kt:141)");
            }
            // Finds the first config whose playType equals the item's gamePlayType, compared
            // null-safely with Intrinsics.areEqual. With no match, or a match whose playName is
            // null, the name shown is "-".
            Iterator configIterator = playConfigs.iterator();
            Object found;
            do {
                if (!configIterator.hasNext()) {
                    found = null;
                    break;
                }
                found = configIterator.next();
            } while (!Intrinsics.areEqual(((PlayConfig) found).getPlayType(), item.getGamePlayType()));
            PlayConfig config = (PlayConfig) found;
            String playName;
            if (config == null || (playName = config.getPlayName()) == null) {
                playName = "-";
            }
            // 按玩法类型拼接投注内容的展示文本
            describe: {
                // Multi bets turn commas in multiNumbers into "·" and append the count. For
                // example, play name A with "1,2,3" and count 5 gives "A 1·2·3 (5注)".
                if (item.isMulti() && !StringUtils.isNullOrEmpty(item.getMultiNumbers())) {
                    playName = playName + " " + StringUtils.replace(item.getMultiNumbers(), ",", "·", false, 4, null) + " ("
                            + item.getMultiCount() + "注)";
                } else if (!StringUtils.isNullOrEmpty(item.getMultiNumbers()) && CollectionsKt.listOf(new String[]{"TOP2_DIRECT", "TOP2_GROUP",
                        "TOP3_DIRECT", "TOP3_GROUP"}).contains(item.getGamePlayType())) {
                    // Non-multi TOP2/TOP3 bets with numbers show them the same way but without a
                    // count.
                    playName = playName + " " + StringUtils.replace(item.getMultiNumbers(), ",", "·", false, 4, null);
                } else if (CollectionsKt.listOf(new String[]{"MISS_5", "MISS_7", "MISS_10", "MISS_12"}).contains(item.getGamePlayType())
                        && !StringUtils.isNullOrEmpty(item.getBetContent())) {
                    // Unlike the other branches, this one replaces the configured play name
                    // instead of extending it: content "5,9" gives "自选不中 5·9".
                    playName = "自选不中 " + StringUtils.replace(item.getBetContent(), ",", "·", false, 4, null);
                } else {
                    // Only digits joined by single commas match, so "3,15" becomes "A 3·15". Input
                    // such as "3, 15" or "3,,15" falls through to the zodiac check.
                    if (!StringUtils.isNullOrEmpty(item.getBetContent())) {
                        String betContent = item.getBetContent();
                        if (new Regex("^[0-9]+(,[0-9]+)*$").matches(betContent)) {
                            playName = playName + " " + StringUtils.replace(item.getBetContent(), ",", "·", false, 4, null);
                            break describe;
                        }
                    }
                    notZodiacList: {
                        // Each comma-separated part is upper-cased but not trimmed before the
                        // zodiac-set lookup. If every part is found, the original content goes to
                        // zodiacListToChinese; the first part not found jumps to the play-type
                        // checks below.
                        if (!StringUtils.isNullOrEmpty(item.getBetContent())) {
                            String upperContent = item.getBetContent().toUpperCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(upperContent, "toUpperCase(...)");
                            List parts = StringUtils.split(upperContent, new String[]{","}, false, 0, 6, null);
                            // 所有部分都是生肖时按生肖列表展示
                            allZodiacs: {
                                if (parts == null || !parts.isEmpty()) {
                                    Iterator partIterator = parts.iterator();
                                    String part;
                                    do {
                                        if (!partIterator.hasNext()) {
                                            break allZodiacs;
                                        }
                                        part = (String) partIterator.next();
                                    } while (PlayConfig.RuleType.getVALID_ZODIACS().contains(part));
                                    break notZodiacList;
                                }
                            }
                            playName = playName + " " + zodiacListToChinese(item.getBetContent());
                            break describe;
                        }
                    }
                    // Types containing both ZODIAC and REGULAR use the text after the first
                    // underscore, or the whole type when there is none. zodiacToChinese maps that
                    // text and returns unknown names unchanged.
                    if (StringUtils.contains(item.getGamePlayType(), "ZODIAC", false, 2, null)
                            && StringUtils.contains(item.getGamePlayType(), "REGULAR", false, 2, null)) {
                        playName = playName + " " + zodiacToChinese(StringsKt.substringAfter(item.getGamePlayType(), "_", item.getGamePlayType()));
                    } else if (!StringUtils.isNullOrEmpty(item.getBetContent())) {
                        // The whole content, upper-cased, must be a single element name. Otherwise
                        // nothing is appended and the bare play name is shown.
                        Set<String> validElements = PlayConfig.RuleType.getVALID_ELEMENTS();
                        String betContent = item.getBetContent();
                        Locale locale = Locale.ROOT;
                        String upperCase = betContent.toUpperCase(locale);
                        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                        if (validElements.contains(upperCase)) {
                            String upperCase2 = item.getBetContent().toUpperCase(locale);
                            Intrinsics.checkNotNullExpressionValue(upperCase2, "toUpperCase(...)");
                            playName = playName + " " + elementToChinese(upperCase2);
                        }
                    }
                }
            }
            // Multi bets show the stake times the count, so 2.0 × 5 gives "¥10.00"; single bets
            // show betAmount. Amount and odds are both rounded to two decimals by String.format in
            // the default locale.
            String amountStr = String.format("%.2f",
                    Arrays.copyOf(new Object[]{Double.valueOf(item.isMulti()
                    ? item.getBetAmount() * item.getMultiCount() : item.getBetAmount())}, 1));
            Intrinsics.checkNotNullExpressionValue(amountStr, "format(...)");
            String amountText = "¥" + amountStr;
            String oddsStr = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(item.getOdds())}, 1));
            Intrinsics.checkNotNullExpressionValue(oddsStr, "format(...)");
            String issueText = "第 " + item.getIssue() + " 期";
            // 10 dp is both the card's corner radius and the last padding argument below.
            float cornerRadius = 10;
            RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape(DpKt.getDp(cornerRadius));
            // Fills the background with a gradient between two fixed colours, from Offset(0,0) to
            // an infinite offset, which Compose resolves to the drawn size so the gradient runs
            // corner to corner. Each Offset packs x's float bits in the high half of a long and
            // y's in the low half.
            Brush borderBrush = ComposeCalls.linearGradient(Brush.Companion, CollectionsKt.listOf(new Color[]{ComposeCalls.boxColor(ColorKt.Color(2164260863L)), ComposeCalls.boxColor(ColorKt.Color(1308622847))}),
                    ((long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL),
                    ((long) Float.floatToRawIntBits(Float.POSITIVE_INFINITY) << 32
                    | Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL), 0, 8, null);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Order matters: clip comes before background, so the gradient takes the rounded
            // shape. The 1 dp theme border is drawn on the same shape, and padding, applied last,
            // insets only the content.
            Modifier cardModifier = ComposeCalls.padding(ComposeCalls.border(BackgroundKt.background(ClipKt.clip(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), shape), borderBrush, RectangleShapeKt.getRectangleShape(), 1.0F), DpKt.getDp(1), BettingTheme.getCardBorderColor(),
                    shape), DpKt.getDp(12), DpKt.getDp(cornerRadius));
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.HorizontalOrVertical columnSpacing = ComposeCalls.spacedBy(DpKt.getDp(6));
            Alignment.Companion alignment = Alignment.Companion;
            // The Column is built by hand from here. Each node is started with startReusableNode,
            // created on first composition or reused, and given its measure policy, composition
            // locals, key hash and modifier. It is closed with endNode after its children.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnSpacing, alignment.getStart(), composer, 6);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, cardModifier);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 columnFactory = uiNode.getConstructor();
            // invalidApplier throws when the composer has no applier, so these nodes can only be
            // emitted inside a UI composition.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = composer;
            ComposeCalls.set(columnUpdater, columnPolicy, uiNode.getSetMeasurePolicy());
            ComposeCalls.set(columnUpdater, columnLocals, uiNode.getSetResolvedCompositionLocals());
            ComposeCalls.set(columnUpdater, columnKeyHash, uiNode.getSetCompositeKeyHash());
            ComposeCalls.init(columnUpdater, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(columnUpdater, columnModifier, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // 第一行：期号 + 状态
            Modifier headerRowModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
            // SpaceBetween pushes the issue group to the start and the badge to the end, both
            // centred vertically.
            MeasurePolicy headerRowPolicy = RowKt.rowMeasurePolicy(arrangement.getSpaceBetween(), alignment.getCenterVertically(), composer, 54);
            int headerRowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap headerRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier headerRowMaterialized = ComposedModifierKt.materializeModifier(composer, headerRowModifier);
            Function0 headerRowFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(headerRowFactory);
            } else {
                composer.useNode();
            }
            Composer headerRowUpdater = composer;
            ComposeCalls.set(headerRowUpdater, headerRowPolicy, uiNode.getSetMeasurePolicy());
            ComposeCalls.set(headerRowUpdater, headerRowLocals, uiNode.getSetResolvedCompositionLocals());
            ComposeCalls.set(headerRowUpdater, headerRowKeyHash, uiNode.getSetCompositeKeyHash());
            ComposeCalls.init(headerRowUpdater, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(headerRowUpdater, headerRowMaterialized, uiNode.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            float rowSpacing = 4;
            // The inner row keeps label and value 4 dp apart, aligned to the top.
            MeasurePolicy issueRowPolicy = RowKt.rowMeasurePolicy(ComposeCalls.spacedBy(DpKt.getDp(rowSpacing)), alignment.getTop(), composer, 6);
            int issueRowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap issueRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier issueRowMaterialized = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            Function0 issueRowFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(issueRowFactory);
            } else {
                composer.useNode();
            }
            Composer issueRowUpdater = composer;
            ComposeCalls.set(issueRowUpdater, issueRowPolicy, uiNode.getSetMeasurePolicy());
            ComposeCalls.set(issueRowUpdater, issueRowLocals, uiNode.getSetResolvedCompositionLocals());
            ComposeCalls.set(issueRowUpdater, issueRowKeyHash, uiNode.getSetCompositeKeyHash());
            ComposeCalls.init(issueRowUpdater, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(issueRowUpdater, issueRowMaterialized, uiNode.getSetModifier());
            MyBetLabel("期号", composer, 6);
            MyBetValue(issueText, composer, 0);
            // Closes the issue row, so the badge becomes the header row's second child. The next
            // endNode closes the header row.
            composer.endNode();
            StatusBadge(item.getStatus(), composer, 0);
            composer.endNode();
            // 第二行：玩法
            MeasurePolicy playRowPolicy = RowKt.rowMeasurePolicy(ComposeCalls.spacedBy(DpKt.getDp(rowSpacing)), alignment.getTop(), composer, 6);
            int playRowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap playRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier playRowMaterialized = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            Function0 playRowFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(playRowFactory);
            } else {
                composer.useNode();
            }
            Composer playRowUpdater = composer;
            ComposeCalls.set(playRowUpdater, playRowPolicy, uiNode.getSetMeasurePolicy());
            ComposeCalls.set(playRowUpdater, playRowLocals, uiNode.getSetResolvedCompositionLocals());
            ComposeCalls.set(playRowUpdater, playRowKeyHash, uiNode.getSetCompositeKeyHash());
            ComposeCalls.init(playRowUpdater, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(playRowUpdater, playRowMaterialized, uiNode.getSetModifier());
            MyBetLabel("玩法", composer, 6);
            MyBetValue(playName, composer, 0);
            composer.endNode();
            // 第三行：金额 + 赔率
            Modifier footerRowModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
            // Laid out like the header row: the amount group at the start and the odds text at the
            // end.
            MeasurePolicy footerRowPolicy = RowKt.rowMeasurePolicy(arrangement.getSpaceBetween(), alignment.getCenterVertically(), composer, 54);
            int footerRowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap footerRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier footerRowMaterialized = ComposedModifierKt.materializeModifier(composer, footerRowModifier);
            Function0 footerRowFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(footerRowFactory);
            } else {
                composer.useNode();
            }
            Composer footerRowUpdater = composer;
            ComposeCalls.set(footerRowUpdater, footerRowPolicy, uiNode.getSetMeasurePolicy());
            ComposeCalls.set(footerRowUpdater, footerRowLocals, uiNode.getSetResolvedCompositionLocals());
            ComposeCalls.set(footerRowUpdater, footerRowKeyHash, uiNode.getSetCompositeKeyHash());
            ComposeCalls.init(footerRowUpdater, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(footerRowUpdater, footerRowMaterialized, uiNode.getSetModifier());
            MeasurePolicy amountRowPolicy = RowKt.rowMeasurePolicy(ComposeCalls.spacedBy(DpKt.getDp(rowSpacing)), alignment.getTop(), composer, 6);
            int amountRowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap amountRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier amountRowMaterialized = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            Function0 amountRowFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(amountRowFactory);
            } else {
                composer.useNode();
            }
            Composer amountRowUpdater = composer;
            ComposeCalls.set(amountRowUpdater, amountRowPolicy, uiNode.getSetMeasurePolicy());
            ComposeCalls.set(amountRowUpdater, amountRowLocals, uiNode.getSetResolvedCompositionLocals());
            ComposeCalls.set(amountRowUpdater, amountRowKeyHash, uiNode.getSetCompositeKeyHash());
            ComposeCalls.init(amountRowUpdater, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(amountRowUpdater, amountRowMaterialized, uiNode.getSetModifier());
            MyBetLabel("金额", composer, 6);
            MyBetValue(amountText, composer, 0);
            // Closes the amount row; the odds text that follows is the footer row's second child.
            composer.endNode();
            String oddsText = "赔率 " + oddsStr;
            long oddsFontSize = TextUnitKt.getSp(13);
            ComposeCalls.text(oddsText, null, BettingTheme.labelTextColor(), null, oddsFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    24960, 0, 262122);
            // Closes the footer row, then the card column. Each startReusableNode above needs
            // exactly one matching endNode, in reverse order.
            composer.endNode();
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Reruns only this card with the same item and configs when state read inside it
            // changes.
            endRestartGroup.updateScope((restartComposer, force) -> restartMyBetItemCard(item, playConfigs, $changed, (Composer) restartComposer, (Integer) force));
        }
    }

    private static final Unit restartMyBetItemCard(MyBetItem item, List playConfigs, int $changed, Composer $composer, int $force) {
        MyBetItemCard(item, playConfigs, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws a 13 sp label in the theme's label colour with a full-width colon appended, so "期号"
     * becomes "期号：". It skips when the text is unchanged.
     */
    private static final void MyBetLabel(String text, Composer $composer, int $changed) {
        int $dirty = $changed;
        Composer composer = $composer.startRestartGroup(-1653432207);
        if (($changed & 6) == 0) {
            $dirty = (composer.changed(text) ? 4 : 2) | $changed;
        }
        if (($dirty & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1653432207, $dirty, -1, "com.alraro.main.ui.betting.sheets.MyBetLabel (MyBetBottomSheet.kt:259)");
            }
            String labelText = text + "：";
            long fontSize = TextUnitKt.getSp(13);
            ComposeCalls.text(labelText, null, BettingTheme.labelTextColor(), null, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    24960, 0, 262122);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((restartComposer, force) -> restartMyBetLabel(text, $changed, (Composer) restartComposer, (Integer) force));
        }
    }

    private static final Unit restartMyBetLabel(String text, int $changed, Composer $composer, int $force) {
        MyBetLabel(text, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws a value at 13 sp in the theme's secondary colour. Its own change bits for text ($dirty
     * & 0xe) are forwarded to the Text call so that call can skip too.
     */
    private static final void MyBetValue(String text, Composer $composer, int $changed) {
        Composer composer = $composer.startRestartGroup(910691412);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = $changed | (composer.changed(text) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($dirty & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(910691412, $dirty, -1, "com.alraro.main.ui.betting.sheets.MyBetValue (MyBetBottomSheet.kt:268)");
            }
            long fontSize = TextUnitKt.getSp(13);
            ComposeCalls.text(text, null, BettingTheme.textSecondary(), null, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    $dirty & 0xe | 0x6180, 0, 262122);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((restartComposer, force) -> restartMyBetValue(text, $changed, (Composer) restartComposer, (Integer) force));
        }
    }

    private static final Unit restartMyBetValue(String text, int $changed, Composer $composer, int $force) {
        MyBetValue(text, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Shows the status as a pill: statusText supplies the label and statusColors the background
     * and text colours. Clipping with radius 10 rounds the background, and 10 and 2 dp of padding
     * surround the 12 sp medium-weight text centred in a Box. status must be non-null because both
     * helpers switch on it.
     */
    private static final void StatusBadge(String status, Composer $composer, int $changed) {
        int $dirty = $changed;
        Composer composer = $composer.startRestartGroup(-1730576341);
        if (($changed & 6) == 0) {
            $dirty = (composer.changed(status) ? 4 : 2) | $changed;
        }
        if (($dirty & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1730576341, $dirty, -1, "com.alraro.main.ui.betting.sheets.StatusBadge (MyBetBottomSheet.kt:277)");
            }
            String label = statusText(status);
            Pair colors = statusColors(status);
            long containerColor = ComposeCalls.unboxColor((Color) colors.getFirst());
            long contentColor = ComposeCalls.unboxColor((Color) colors.getSecond());
            Modifier.Companion modifierCompanion = Modifier.Companion;
            float radius = 10;
            Modifier badgeModifier = ComposeCalls.padding(ComposeCalls.background(ClipKt.clip(modifierCompanion, RoundedCornerShapeKt.RoundedCornerShape(DpKt.getDp(radius))), containerColor, RectangleShapeKt.getRectangleShape()), DpKt.getDp(radius), DpKt.getDp(2));
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, badgeModifier);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 boxFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxFactory);
            } else {
                composer.useNode();
            }
            Composer boxUpdater = composer;
            ComposeCalls.set(boxUpdater, boxPolicy, uiNode.getSetMeasurePolicy());
            ComposeCalls.set(boxUpdater, boxLocals, uiNode.getSetResolvedCompositionLocals());
            ComposeCalls.set(boxUpdater, boxKeyHash, uiNode.getSetCompositeKeyHash());
            ComposeCalls.init(boxUpdater, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(boxUpdater, boxModifier, uiNode.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            ComposeCalls.text(label, null, contentColor, null, TextUnitKt.getSp(12), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 1597440, 0, 262058);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((restartComposer, force) -> restartStatusBadge(status, $changed, (Composer) restartComposer, (Integer) force));
        }
    }

    private static final Unit restartStatusBadge(String status, int $changed, Composer $composer, int $force) {
        StatusBadge(status, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    // 供列表项内容类访问私有的 MyBetItemCard
    public static final void itemCard(MyBetItem item, List playConfigs, Composer $composer, int $changed) {
        MyBetItemCard(item, playConfigs, $composer, $changed);
    }

    // 五行英文名转中文，未知时原样返回
    private static final String elementToChinese(String element) {
        // Upper-casing with Locale.ROOT makes matching case-insensitive and independent of the
        // device locale, for example a Turkish dotted i.
        String upper = element.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upper, "toUpperCase(...)");
        switch (upper) {
            case "FIRE":
                return "火";
            case "GOLD":
                return "金";
            case "WOOD":
                return "木";
            case "EARTH":
                return "土";
            case "WATER":
                return "水";
            default:
                break;
        }
        return element;
    }

    // 生肖英文名转中文，未知时原样返回
    private static final String zodiacToChinese(String zodiac) {
        // Same mapping as zodiacListToChinese, but for a single name: "tiger" or "TIGER" gives
        // "虎".
        String upper = zodiac.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upper, "toUpperCase(...)");
        switch (upper) {
            case "MONKEY":
                return "猴";
            case "RABBIT":
                return "兔";
            case "OX":
                return "牛";
            case "DOG":
                return "狗";
            case "PIG":
                return "猪";
            case "RAT":
                return "鼠";
            case "GOAT":
                return "羊";
            case "HORSE":
                return "马";
            case "SNAKE":
                return "蛇";
            case "TIGER":
                return "虎";
            case "DRAGON":
                return "龙";
            case "ROOSTER":
                return "鸡";
            default:
                break;
        }
        return zodiac;
    }

    // 逗号分隔的生肖列表转中文，以“·”连接
    private static final String zodiacListToChinese(String betContent) {
        // Each part is trimmed before lookup, so "rat, tiger" gives "鼠·虎". An unknown part is kept
        // trimmed in its original case. With limit -1, joinToString never truncates, so the "..."
        // is never used.
        Iterable parts = StringUtils.split(betContent, new String[]{","}, false, 0, 6, null);
        Collection names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
        for (String part : (Iterable<String>) parts) {
            String upper = StringUtils.trim(part).toString().toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upper, "toUpperCase(...)");
            String name;
            switch (upper) {
                case "MONKEY":
                    name = "猴";
                    break;
                case "RABBIT":
                    name = "兔";
                    break;
                case "OX":
                    name = "牛";
                    break;
                case "DOG":
                    name = "狗";
                    break;
                case "PIG":
                    name = "猪";
                    break;
                case "RAT":
                    name = "鼠";
                    break;
                case "GOAT":
                    name = "羊";
                    break;
                case "HORSE":
                    name = "马";
                    break;
                case "SNAKE":
                    name = "蛇";
                    break;
                case "TIGER":
                    name = "虎";
                    break;
                case "DRAGON":
                    name = "龙";
                    break;
                case "ROOSTER":
                    name = "鸡";
                    break;
                default:
                    name = StringUtils.trim(part).toString();
                    break;
            }
            names.add(name);
        }
        return CollectionsKt.joinToString(names, "·", "", "", -1, "...", null);
    }

    // 状态对应的（背景色, 文字色）
    private static final Pair statusColors(String status) {
        // CANCELLED and LOSE share the closed theme pair, and WIN and PENDING have their own theme
        // pairs. TIE, ERROR, PAYOUT_ERROR and any other code get the same fixed pair, since the
        // two blocks below build identical colours. A Java switch on a null String throws
        // NullPointerException, so status must be non-null.
        closed: {
            neutral: {
                switch (status) {
                    case "CANCELLED":
                        break closed;
                    case "TIE":
                        break;
                    case "WIN":
                        {
                            Color container = ComposeCalls.boxColor(BettingTheme.winContainer());
                            Color content = ComposeCalls.boxColor(BettingTheme.winContent());
                            return new Pair(container, content);
                        }
                    case "LOSE":
                        break closed;
                    case "PENDING":
                        {
                            Color container = ComposeCalls.boxColor(BettingTheme.pendingContainer());
                            Color content = ComposeCalls.boxColor(BettingTheme.pendingContent());
                            return new Pair(container, content);
                        }
                    case "ERROR":
                        break;
                    case "PAYOUT_ERROR":
                        break;
                    default:
                        break neutral;
                }
                Color container = ComposeCalls.boxColor(ColorKt.Color(445155464));
                Color content = ComposeCalls.boxColor(ColorKt.Color(4287137928L));
                return new Pair(container, content);
            }
            Color container = ComposeCalls.boxColor(ColorKt.Color(445155464));
            Color content = ComposeCalls.boxColor(ColorKt.Color(4287137928L));
            return new Pair(container, content);
        }
        Color container = ComposeCalls.boxColor(BettingTheme.closedContainer());
        Color content = ComposeCalls.boxColor(BettingTheme.closedContent());
        return new Pair(container, content);
    }

    // 状态对应的展示文本
    static final String statusText(String status) {
        // Unknown codes give "-". A null status throws NullPointerException, because the switch
        // calls hashCode on it.
        switch (status) {
            case "CANCELLED":
                return "已取消";
            case "TIE":
                return "平局（退款）";
            case "WIN":
                return "已中奖";
            case "LOSE":
                return "未中奖";
            case "PENDING":
                return "待开奖";
            case "ERROR":
                return "异常";
            case "PAYOUT_ERROR":
                return "结算异常";
            default:
                break;
        }
        return "-";
    }
}
