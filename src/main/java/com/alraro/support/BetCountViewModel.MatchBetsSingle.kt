/*
 * In a single state update, drops each selected play whose parsed key has this group's tab and
 * button index; all other selections stay.
 */
package com.alraro.support

import kotlinx.coroutines.flow.update

internal fun matchBetsSingle(self: BetCountViewModel, group: BetGroup) {
    self.state.update { state ->
        val keysToRemove = state.selectedPlays.keys.filter { key ->
            val parsed = self.parseKeyStatic(key)
            parsed.tabIndex == group.tabIndex && parsed.buttonIndex == group.buttonIndex
        }.toSet()
        state.copy(selectedPlays = state.selectedPlays - keysToRemove)
    }
}
