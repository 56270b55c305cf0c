package com.alraro.support;

import com.alraro.main.ui.qipai.table.TableAssets;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One card table: id, seats and where they go, the player's own seat, cards per hand, what each
 * seat shows, chip row, texts, art and the page around the table.
 */
public final class TableConfig {
    private final String id;
    private final int seatCount;
    private final SeatPlacement seatPlacement;
    private final int selfSeatIndex;
    private final int handCardCount;
    private final SeatVisibility seatVisibility;
    private final ChipRowConfig chipRow;
    private final TableTexts texts;
    private final TableAssets assets;
    private final RoomLayoutConfig page;

    public TableConfig(String id, int seatCount, SeatPlacement seatPlacement, int selfSeatIndex, int handCardCount, SeatVisibility seatVisibility, ChipRowConfig chipRow, TableTexts texts, TableAssets assets, RoomLayoutConfig page) {
        this.id = id;
        this.seatCount = seatCount;
        this.seatPlacement = seatPlacement;
        this.selfSeatIndex = selfSeatIndex;
        this.handCardCount = handCardCount;
        this.seatVisibility = seatVisibility;
        this.chipRow = chipRow;
        this.texts = texts;
        this.assets = assets;
        this.page = page;
    }

    // Bits 32, 64 and 128 of mask give seat visibility, chip row and texts their defaults.
    public TableConfig(String id, int seatCount, SeatPlacement seatPlacement, int selfSeatIndex, int handCardCount, SeatVisibility seatVisibility, ChipRowConfig chipRow, TableTexts texts, TableAssets assets, RoomLayoutConfig page, int mask, DefaultConstructorMarker marker) {
        this(id, seatCount, seatPlacement, selfSeatIndex, handCardCount,
                (mask & 32) != 0 ? new SeatVisibility() : seatVisibility,
                (mask & 64) != 0 ? new ChipRowConfig() : chipRow,
                (mask & 128) != 0 ? new TableTexts(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32767, null) : texts,
                assets, page);
    }

    public final String getId() {
        return id;
    }

    public final int getSeatCount() {
        return seatCount;
    }

    public final SeatPlacement getSeatPlacement() {
        return seatPlacement;
    }

    public final int getSelfSeatIndex() {
        return selfSeatIndex;
    }

    public final int getHandCardCount() {
        return handCardCount;
    }

    public final SeatVisibility getSeatVisibility() {
        return seatVisibility;
    }

    public final ChipRowConfig getChipRow() {
        return chipRow;
    }

    public final TableTexts getTexts() {
        return texts;
    }

    public final TableAssets getAssets() {
        return assets;
    }

    public final RoomLayoutConfig getPage() {
        return page;
    }
}
