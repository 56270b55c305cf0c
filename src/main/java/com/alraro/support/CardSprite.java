package com.alraro.support;

/**
 * One image holding every card face: columns by rows cells, rowOrder naming the suit of each row,
 * cellAspect the width/height of a cell.
 */
public final class CardSprite {
    private final String sheetUrl;
    private final int columns;
    private final int rows;
    private final String rowOrder;
    private final float cellAspect;

    public CardSprite(String sheetUrl, int columns, int rows, String rowOrder, float cellAspect) {
        this.sheetUrl = sheetUrl;
        this.columns = columns;
        this.rows = rows;
        this.rowOrder = rowOrder;
        this.cellAspect = cellAspect;
    }

    public final String getSheetUrl() {
        return sheetUrl;
    }

    public final int getColumns() {
        return columns;
    }

    public final int getRows() {
        return rows;
    }

    public final String getRowOrder() {
        return rowOrder;
    }

    public final float getCellAspect() {
        return cellAspect;
    }
}
