package com.pelmeria.android.util;

import android.support.annotation.NonNull;

import com.pelmeria.android.style.Dp;

/**
 * Spacing for a horizontal list that does not fit its space: the last visible item is cut in
 * half, which shows that the list scrolls.
 */
public class ScrollIndicationUtil {

    /**
     * When all items fit, or there are none, the current values stay. Otherwise the spacing is
     * changed, as little as possible, so that half an item shows at the end; the paddings stay.
     */
    @NonNull
    public static ScrollIndicationResult calculateScrollIndication(@NonNull ScrollIndicationArguments args) {
        ScrollIndicationResult result = new ScrollIndicationResult();
        result.spacing = args.currentSpacing;
        result.paddingStart = args.currentPaddingStart;
        result.paddingEnd = args.currentPaddingEnd;
        float contentWidth = args.currentPaddingStart + args.itemCount * args.itemSize
                + (args.itemCount - 1) * args.currentSpacing + args.currentPaddingEnd;
        if (args.itemCount == 0 || args.itemSize <= 0 || contentWidth <= args.availableSpace) {
            return result;
        }
        // k whole items and their k spacings, then half an item, fill the space after the start
        // padding.
        float space = args.availableSpace - args.currentPaddingStart - args.itemSize / 2;
        int wholeItems = Math.max(1, Math.round(space / (args.itemSize + args.currentSpacing)));
        while (wholeItems > 1 && space / wholeItems - args.itemSize < 0) {
            wholeItems--;
        }
        result.spacing = Math.max(0, space / wholeItems - args.itemSize);
        return result;
    }

    public static class ScrollIndicationArguments {
        @Dp public float availableSpace;
        @Dp public float itemSize;
        @Dp public float currentSpacing;
        @Dp public float currentPaddingStart;
        @Dp public float currentPaddingEnd;
        public int itemCount;
    }

    public static class ScrollIndicationResult {
        @Dp public float spacing;
        @Dp public float paddingStart;
        @Dp public float paddingEnd;
    }
}
