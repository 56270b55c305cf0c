/*
 * Turns a grayscale luminance image into a black-and-white BitMatrix using a threshold that
 * changes across the image. getBlackMatrix splits the image into 8x8 blocks, computeBlackPoints
 * estimates one black point per block, and fillMatrix averages each block's 5x5 neighbourhood of
 * those estimates and passes that threshold to setBlock, which marks the pixels at or below it.
 * The finished matrix is cached in a field. Images under 40 pixels in either dimension are handed
 * to the base class instead.
 */
package com.alraro.support;

public final class BlockBinarizer extends BinarizerBase {

    /**
     * The three block constants must agree: BLOCK_SIZE is 1 << BLOCK_SIZE_POWER and
     * BLOCK_SIZE_MASK is BLOCK_SIZE - 1, because shifts and masks stand in for division and
     * remainder by 8.
     */
    private static final int BLOCK_SIZE_POWER = 3;
    private static final int BLOCK_SIZE = 8;
    private static final int BLOCK_SIZE_MASK = 7;
    /**
     * At 40 pixels per side the grid has at least 40 >> 3 = 5 blocks per axis, which the 5x5
     * window in fillMatrix needs.
     */
    private static final int MINIMUM_DIMENSION = 40;
    /**
     * A block whose max minus min exceeds this counts as having contrast and keeps its average as
     * its black point.
     */
    private static final int MIN_DYNAMIC_RANGE = 24;

    private BitMatrix matrix;

    public BlockBinarizer(LuminanceSource luminanceSource) {
        super(luminanceSource);
    }

    /**
     * Fills the grid in row-major order, so the up, left and up-left entries that a flat block
     * reads are already set. Assumes luminances is row-major with a stride of width.
     */
    private static int[][] computeBlackPoints(byte[] luminances, int subWidth, int subHeight, int width, int height) {
        int maxYOffset = height - BLOCK_SIZE;
        int maxXOffset = width - BLOCK_SIZE;
        int[][] blackPoints = new int[subHeight][subWidth];
        for (int y = 0; y < subHeight; y++) {
            int yOffset = y << BLOCK_SIZE_POWER;
            // The last row or column of blocks is pulled back inside the image. For example, width
            // 45 gives 6 blocks, and block 5 starts at 37 rather than 40, so it overlaps block 4.
            if (yOffset > maxYOffset) {
                yOffset = maxYOffset;
            }
            for (int x = 0; x < subWidth; x++) {
                int xOffset = x << BLOCK_SIZE_POWER;
                if (xOffset > maxXOffset) {
                    xOffset = maxXOffset;
                }
                int sum = 0;
                int min = 255;
                int max = 0;
                for (int yy = 0, offset = yOffset * width + xOffset; yy < BLOCK_SIZE; yy++, offset += width) {
                    for (int xx = 0; xx < BLOCK_SIZE; xx++) {
                        int pixel = luminances[offset + xx] & 0xFF;
                        sum += pixel;
                        // still looking for good contrast
                        if (pixel < min) {
                            min = pixel;
                        }
                        if (pixel > max) {
                            max = pixel;
                        }
                    }
                    // short-circuit min/max tests once dynamic range is met
                    if (max - min > MIN_DYNAMIC_RANGE) {
                        // finish the rest of the rows quickly
                        for (yy++, offset += width; yy < BLOCK_SIZE; yy++, offset += width) {
                            // The loop above leaves yy at BLOCK_SIZE, so the outer row loop ends
                            // too, and only the sum, not min or max, covers the remaining rows.
                            for (int xx = 0; xx < BLOCK_SIZE; xx++) {
                                sum += luminances[offset + xx] & 0xFF;
                            }
                        }
                    }
                }
                // Shifting by 6 divides the 64-pixel sum by 64, so a sum of 6400 gives 100.
                int average = sum >> (BLOCK_SIZE_POWER * 2);
                // The default estimate is the average of the values in the block.
                int blackPoint = average;
                if (max - min <= MIN_DYNAMIC_RANGE) {
                    // Low variation within the block: default the blackpoint to half the min,
                    // effectively whiting the block out.
                    blackPoint = min / 2;
                    // Use the average of the neighboring black points when the min lies below it.
                    if (y > 0 && x > 0) {
                        // The left neighbour counts twice. For example, up 120, left 110 and
                        // up-left 100 give (120 + 220 + 100) / 4 = 110, so a flat block with min
                        // 90 uses 110 instead of 45. Blocks in the first row or column keep min /
                        // 2.
                        int averageNeighborBlackPoint =
                                (blackPoints[y - 1][x] + (2 * blackPoints[y][x - 1]) + blackPoints[y - 1][x - 1]) / 4;
                        if (min < averageNeighborBlackPoint) {
                            blackPoint = averageNeighborBlackPoint;
                        }
                    }
                }
                blackPoints[y][x] = blackPoint;
            }
        }
        return blackPoints;
    }

    private static void fillMatrix(byte[] luminances, int subWidth, int subHeight, int width, int height,
                                   int[][] blackPoints, BitMatrix newMatrix) {
        int maxYOffset = height - BLOCK_SIZE;
        int maxXOffset = width - BLOCK_SIZE;
        for (int y = 0; y < subHeight; y++) {
            int yOffset = y << BLOCK_SIZE_POWER;
            if (yOffset > maxYOffset) {
                yOffset = maxYOffset;
            }
            // clampIndex keeps the window's centre between 2 and count - 3. With 5 block rows,
            // every y uses centre 2, which covers rows 0 to 4.
            int top = clampIndex(y, subHeight - 3);
            for (int x = 0; x < subWidth; x++) {
                int xOffset = x << BLOCK_SIZE_POWER;
                if (xOffset > maxXOffset) {
                    xOffset = maxXOffset;
                }
                int left = clampIndex(x, subWidth - 3);
                int sum = 0;
                for (int z = -2; z <= 2; z++) {
                    int[] blackRow = blackPoints[top + z];
                    sum += blackRow[left - 2] + blackRow[left - 1] + blackRow[left] + blackRow[left + 1] + blackRow[left + 2];
                }
                // Twenty-five entries are summed, and integer division truncates the mean.
                int average = sum / 25;
                setBlock(luminances, xOffset, yOffset, average, width, newMatrix);
            }
        }
    }

    /**
     * Returns 2 for indices below 2, otherwise the smaller of index and max.
     */
    private static int clampIndex(int index, int max) {
        return index < 2 ? 2 : Math.min(index, max);
    }

    /**
     * Only sets bits and never clears them, so pixels above the threshold stay as the new matrix
     * held them.
     */
    private static void setBlock(byte[] luminances, int xOffset, int yOffset, int threshold, int stride,
                                 BitMatrix matrix) {
        for (int y = 0, offset = yOffset * stride + xOffset; y < BLOCK_SIZE; y++, offset += stride) {
            for (int x = 0; x < BLOCK_SIZE; x++) {
                // Comparison needs to be <= so that black == 0 pixels are black even if the threshold is 0.
                if ((luminances[offset + x] & 0xFF) <= threshold) {
                    matrix.set(xOffset + x, yOffset + y);
                }
            }
        }
    }

    @Override
    public BitMatrix getBlackMatrix() throws NotFoundException {
        // Later calls return the cached matrix without re-reading the source, and this includes a
        // matrix from the base-class fallback.
        if (matrix != null) {
            return matrix;
        }
        LuminanceSource source = getLuminanceSource();
        int width = source.getWidth();
        int height = source.getHeight();
        if (width >= MINIMUM_DIMENSION && height >= MINIMUM_DIMENSION) {
            byte[] luminances = source.getMatrix();
            // Rounds up a partial block. Width 45 gives 5 from the shift, plus one for the 5
            // leftover pixels, so 6 blocks.
            int subWidth = width >> BLOCK_SIZE_POWER;
            if ((width & BLOCK_SIZE_MASK) != 0) {
                subWidth++;
            }
            int subHeight = height >> BLOCK_SIZE_POWER;
            if ((height & BLOCK_SIZE_MASK) != 0) {
                subHeight++;
            }
            int[][] blackPoints = computeBlackPoints(luminances, subWidth, subHeight, width, height);
            BitMatrix newMatrix = new BitMatrix(width, height);
            fillMatrix(luminances, subWidth, subHeight, width, height, blackPoints, newMatrix);
            matrix = newMatrix;
        } else {
            // If the image is too small, fall back to the base binarizer.
            matrix = super.getBlackMatrix();
        }
        return matrix;
    }

}
