/*
 * Holds the fixed video-center category list and a separate set of disabled keys in one eagerly
 * created singleton. Category is an immutable value of key, label and post flag, and its equality,
 * hash and text form all use all three fields. The list and the set are built once, when the class
 * initializes, and the getters hand back those same objects on every call.
 */
package com.alraro.main.ui.videocenter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.alraro.support.ListAccessors;
import com.alraro.support.SetBuilderKt;

import java.util.List;
import java.util.Set;

/**
 * 视频中心分类配置
 */
public final class VideoCenterCategories {
    public static final VideoCenterCategories instance = new VideoCenterCategories();

    public static final class Category {
        private final String key;

        private final String label;

        private final boolean isPost;

        public Category(String key, String label, boolean isPost) {
            // Both strings are required, so a null key or label fails here before any field is
            // assigned.
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(label, "label");
            this.key = key;
            this.label = label;
            this.isPost = isPost;
        }

        public String getKey() {
            return this.key;
        }

        public String getLabel() {
            return this.label;
        }

        /**
         * Default-argument bridge: when the mask has the 4 bit set, isPost is forced to false. For
         * example, the entries below pass mask 4, and 4 & 4 = 4 is nonzero, so isPost becomes
         * false; a mask of 0 keeps the value that was passed in.
         */
        public /* synthetic */ Category(String str, String str2, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
            this(str, str2, (i & 4) != 0 ? false : z);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Category)) {
                return false;
            }
            Category that = (Category) other;
            if (!Intrinsics.areEqual(this.key, that.key)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.label, that.label)) {
                return false;
            }
            return this.isPost == that.isPost;
        }

        @Override
        public int hashCode() {
            // Combines the same three fields that equals compares, using the usual multiplier of
            // 31, so equal categories always produce equal hashes.
            int result = this.key.hashCode();
            result = (result * 31) + this.label.hashCode();
            return (result * 31) + Boolean.hashCode(this.isPost);
        }

        @Override
        public String toString() {
            String str = this.key;
            String str2 = this.label;
            boolean z = this.isPost;
            return "Category(key=" + str + ", label=" + str2 + ", isPost=" + z + ")";
        }
    }

    /**
     * Built once at class initialization, and callers get the entries back in the order of this
     * array.
     */
    private static final List categories = ListAccessors.listOf(new Category[]{new Category("ai-duanju", "Ai\u77ed\u5267", false, 4, null), new Category("ai-manju", "Ai\u6f2b\u5267", false, 4, null)});

    private static final Set disabledKeys = SetBuilderKt.setOf(new String[]{"ai-huanlian", "ai-mogai"});

    public static final int $stable = 8;

    private VideoCenterCategories() {
    }

    public final Set getDisabledKeys() {
        return disabledKeys;
    }

    public final List<Category> getCategories() {
        return categories;
    }
}
