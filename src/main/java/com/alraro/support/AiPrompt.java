/*
 * Holds one AI prompt entry as an immutable value: an id, a type, the prompt text, its
 * translation, a tag string and a pinned flag. All six fields feed equals, hashCode and toString,
 * so two entries match only when every field matches. Getters expose the text, translation, tags
 * and pinned flag, while id and type are read only by those three methods.
 */
package com.alraro.support;

import java.util.Objects;

/**
 * AI 提示词数据模型。
 */
public final class AiPrompt {

    /**
     * Part of identity, so the same prompt text under two ids counts as two different entries.
     */
    private final int id;
    /** 类型。 */
    private final String type;
    /** 提示词正文。 */
    private final String prompt;
    /** 翻译。 */
    private final String translation;
    /** 标签文本。 */
    private final String tags;
    /** 是否置顶。 */
    private final boolean pinned;

    public AiPrompt(int id, String type, String prompt, String translation, String tags, boolean pinned) {
        this.id = id;
        this.type = type;
        this.prompt = prompt;
        this.translation = translation;
        this.tags = tags;
        this.pinned = pinned;
    }

    public final String getPrompt() { return prompt; }
    public final String getTags() { return tags; }
    public final String getTranslation() { return translation; }
    public final boolean isPinned() { return pinned; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AiPrompt)) return false;
        AiPrompt that = (AiPrompt) o;
        return id == that.id
                && Objects.equals(type, that.type)
                && Objects.equals(prompt, that.prompt)
                && Objects.equals(translation, that.translation)
                && Objects.equals(tags, that.tags)
                && pinned == that.pinned;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31. For example, id 1 starts the
        // chain at 1 * 31 plus the type hash, and equal entries keep equal hashes.
        return ((((Integer.hashCode(id) * 31 + type.hashCode()) * 31 + prompt.hashCode()) * 31
                + translation.hashCode()) * 31 + tags.hashCode()) * 31 + Boolean.hashCode(pinned);
    }

    @Override
    public String toString() {
        return "AiPrompt(id=" + id + ", type=" + type + ", prompt=" + prompt
                + ", translation=" + translation + ", tags=" + tags
                + ", isPinned=" + pinned + ")";
    }
}
