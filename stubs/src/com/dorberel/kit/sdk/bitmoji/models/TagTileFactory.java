// Stand-in for the avatar/login kit's TagTileFactory: the colours of the search tag pills.
package com.dorberel.kit.sdk.bitmoji.models;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Only stores its arguments; this stub makes no tag tiles from the colours.
 */
public final class TagTileFactory {

    public static final List<HSVColor> DEFAULT_COLORS = Collections.unmodifiableList(Arrays.asList(
        HSVColor.fromColorInt(0xFF4FC3F7),
        HSVColor.fromColorInt(0xFFAED581),
        HSVColor.fromColorInt(0xFFFFB74D),
        HSVColor.fromColorInt(0xFFBA68C8)));

    private final List<HSVColor> colors;
    private final boolean defaultColors;
    private final boolean randomize;

    public TagTileFactory(List<HSVColor> colors, boolean defaultColors, boolean randomize) {
        this.colors = colors;
        this.defaultColors = defaultColors;
        this.randomize = randomize;
    }
}
