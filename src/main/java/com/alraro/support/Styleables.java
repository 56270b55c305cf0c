/*
 * The attribute arrays and entry indexes for the chat voice layout and the popup layout, all taken
 * from the app's R class. The private constructor keeps the class from being instantiated.
 */
package com.alraro.support;

import com.alraro.main.R;

/** The custom views' attribute sets (res/values/attrs.xml). */
public final class Styleables {
    /**
     * Each array is the set a view reads its attributes against. The index constants under it only
     * address positions within that same array.
     */
    public static final int[] CHAT_VOICE_LAYOUT = R.styleable.ChatVoiceLayout;
    public static final int CHAT_VOICE_LAYOUT_DURATION = R.styleable.ChatVoiceLayout_voice_duration;
    public static final int CHAT_VOICE_LAYOUT_ALIGNMENT = R.styleable.ChatVoiceLayout_voice_alignment;

    /**
     * Popup layout entries: fill colour, arrow offset, stroke width and colour, and arrow width
     * and height.
     */
    public static final int[] POPUP_LAYOUT = R.styleable.PopupLayout;
    public static final int POPUP_LAYOUT_FILL_COLOR = R.styleable.PopupLayout_popup_fill_color;
    public static final int POPUP_LAYOUT_ARROW_OFFSET = R.styleable.PopupLayout_popup_arrow_offset;
    public static final int POPUP_LAYOUT_STROKE_WIDTH = R.styleable.PopupLayout_popup_stroke_width;
    public static final int POPUP_LAYOUT_STROKE_COLOR = R.styleable.PopupLayout_popup_stroke_color;
    public static final int POPUP_LAYOUT_ARROW_WIDTH = R.styleable.PopupLayout_popup_arrow_width;
    public static final int POPUP_LAYOUT_ARROW_HEIGHT = R.styleable.PopupLayout_popup_arrow_height;

    private Styleables() {
    }
}
