package com.alraro.support

/*
 * The live home view model's actions under the names LiveHomePage calls them.
 */

/** Reloads the hot list (first page when refresh). */
fun LiveHomeViewModel.refreshHot(refresh: Boolean) {
    loadHotData(refresh, false)
}

/** Loads the near list in the current province. */
fun LiveHomeViewModel.loadNearData(refresh: Boolean) {
    loadNearData(refresh, null)
}

/** Picks a hot category by its name. */
fun LiveHomeViewModel.selectCategory(name: String) {
    val bean = uiState.value.classList.firstOrNull { it.name == name } ?: return
    selectHotClass(bean.id ?: "")
}

/** Picks the near tab's area ("" for all) and loads its list. */
fun LiveHomeViewModel.selectArea(refresh: Boolean, area: String) {
    loadNearData(refresh, area)
}

/** Reloads the list of the tab on screen. */
fun LiveHomeViewModel.refreshCurrentList() {
    reloadCurrentTab()
}
