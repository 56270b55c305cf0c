package com.alraro.support;

import androidx.core.view.ViewStructureCompat;

/** The view structure a content-capture appear event carries (androidx's ViewStructureCompat). */
final class StructureSnapshot {
    private final ViewStructureCompat structure;

    StructureSnapshot(ViewStructureCompat structure) {
        this.structure = structure;
    }

    ViewStructureCompat getStructure() {
        return structure;
    }
}
